/*
 * Builds a single alpha animator that fades a view from a configurable start alpha up to fully
 * opaque.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Provides a fade-in animation for UI elements.
 */
public class FadeInAnimationProvider implements AnimatorFactory {
    private final float startAlpha;

    public FadeInAnimationProvider() {
        this(DEFAULT_ALPHA);
    }

    public FadeInAnimationProvider(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    /**
     * Used by the no-argument constructor, so the default fade starts fully transparent.
     */
    private static final float DEFAULT_ALPHA = 0f;

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        return new Animator[]{fadeIn};
    }


}

/*
 * Builds one animator that moves the view's translationY from its measured height to zero, so the
 * view slides up into place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInAnimation implements AnimatorFactory {
    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                view, "translationY", view.getMeasuredHeight(), 0);
        return new Animator[]{translationY};
    }
}

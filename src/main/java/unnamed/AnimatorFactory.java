/*
 * Builds the animators to run on a given view.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * 为视图生成动画
 */
public interface AnimatorFactory {
    Animator[] createAnimators(View view);
}

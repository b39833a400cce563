/*
 * Hooks app bar collapse state into a refresh layout's callback when the given view is a
 * CoordinatorLayout. It turns off the refresh layout's own nested scrolling and adds an offset
 * listener to each direct AppBarLayout child. Each listener reports two flags: whether the bar is
 * fully expanded and whether it is fully collapsed. Any throwable during setup is swallowed, so a
 * failure leaves the layout partly or wholly unhooked without notice.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

/**
 * CoordinatorLayout 帮助类
 */
public class CoordinatorLayoutHelper {

    public static void configureNestedScroll(View view, RefreshKernel swipePageRecyclerWrapper, CoordinatorLayoutListener callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                // Nested scrolling is switched off before the listeners are attached, so the
                // refresh layout gets collapse state only from the callback.
                swipePageRecyclerWrapper.getRefreshLayout().setEnableNestedScroll(false);
                addOffsetListeners((ViewGroup) view,callback);
            }
        } catch (Throwable e) {
            // 静默处理异常
        }
    }

    private static void addOffsetListeners(ViewGroup coordinatorLayout,CoordinatorLayoutListener callback) {
        int i;
        // Walks direct children from last to first and adds a listener to every AppBarLayout
        // found. App bars nested deeper are not searched. Each call adds new listeners, and
        // nothing here removes them.
        for (i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View childAt = coordinatorLayout.getChildAt(i);
            if (childAt instanceof AppBarLayout) {
                ((AppBarLayout) childAt).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // Addition binds before the comparison, so the second flag is (range +
                        // offset) <= 0. With range 300: offset 0 gives (true, false), -300 gives
                        // (false, true), and -120 gives (false, false).
                        callback.onCoordinatorUpdate(verticalOffset>=0, appBarLayout.getTotalScrollRange() + verticalOffset<=0);
                    }
                });
            }
        }
    }

}

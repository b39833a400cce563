/*
 * Contract for the content view inside a pull-to-refresh layout. It exposes the view and its
 * scrollable child, answers whether refresh or load-more may start, receives touch events, and
 * follows the spinner offset the layout supplies.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 操控刷新视图的接口
 */

public interface RefreshContent {

    /**
     * 获取 刷新视图
     */
    @NonNull
    View getView();

    /**
     * Toggles whether load-more may start while the content does not fill the view.
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    /**
     * 设置滚动边界判断器
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider scrollBoundaryDecider);

    /**
     * 获取真正用于滚动的View
     */
    @NonNull
    View getScrollableView();

    /**
     * 移动 Spinner 偏移量
     */
    void moveSpinner(int spinner, int duration, int dragging);

    /**
     * 创建偏移量移动动画的更新监听器
     */
    ValueAnimator.AnimatorUpdateListener createSpinnerUpdateListener(int spinner);

    boolean canLoadMore();

    void handleTouchEvent(MotionEvent e);

    boolean canRefresh();

    /**
     * Receives the layout kernel together with the fixed header and footer views.
     */
    void setupLayout(RefreshKernel host, View fixedHeader, View fixedFooter);
}

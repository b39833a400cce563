/*
 * Applies one of four integer modes to the gone state of three views in a list item, whose ids
 * subclasses supply along with a layout id. It also decides whether the item should show when view
 * B exists.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 按模式统一控制item中各图标的可见状态
 */

public abstract class ViewVisibilityHelper {
    public static final int MODE_NONE = 1;
    public static final int MODE_HIDE_A = 2;
    public static final int MODE_HIDE_B = 3;
    public static final int MODE_HIDE_C = 4;
    /**
     * Any other value makes bindVisibility change nothing.
     */
    private int mode = MODE_NONE;//1 都不隐藏,2隐藏A,3隐藏C,4隐藏B

    /**
     * B图标存在时是否显示，默认不显示,用户可自己重置
     */
    private boolean keepVisible = false;

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract @IdRes
    int getViewIdB();

    protected abstract @IdRes
    int getViewIdA();

    protected abstract @IdRes
    int getViewIdC();


    private void setViewCGone(BaseViewHolder holder, boolean isGone) {
        int id = getViewIdC();
        holder.setGone(id, isGone);
    }

    private void setViewAGone(BaseViewHolder holder, boolean isGone) {
        int id = getViewIdA();
        holder.setGone(id, isGone);
    }

    private void setViewBGone(BaseViewHolder holder, boolean isGone) {
        int id = getViewIdB();
        // An id of 0 means the item has no view B, so its visibility is left alone.
        if (id != 0) {
            holder.setGone(id, isGone);
        }
    }

    /**
     * No range check; values outside 1 to 4 are stored as given.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public final void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
    }

    public int getMode() {
        return mode;
    }


    public void bindVisibility(BaseViewHolder holder) {
        // Each listed mode sets all three views, so a recycled holder never keeps a state left
        // over from an earlier mode.
        switch (mode) {
            case MODE_NONE: {
                setViewAGone(holder, false);
                setViewCGone(holder, false);
                setViewBGone(holder, false);
                break;
            }
            case MODE_HIDE_A: {
                setViewAGone(holder, true);
                setViewCGone(holder, false);
                setViewBGone(holder, false);
                break;
            }
            case MODE_HIDE_B: {
                setViewAGone(holder, false);
                setViewCGone(holder, true);
                setViewBGone(holder, false);
                break;
            }
            case MODE_HIDE_C: {
                setViewAGone(holder, false);
                setViewCGone(holder, false);
                setViewBGone(holder, true);
                break;
            }
        }
    }

    @Deprecated
    public boolean isKeepVisible() {
        return keepVisible;
    }

    public final boolean shouldDisplay() {
        int viewId = getViewIdB();
        if (viewId == 0) {
            //B图标不存在,肯定得显示
            return true;
        }
        // With view B present, display follows keepVisible, which stays false unless
        // setKeepVisible changed it.
        return keepVisible;
    }
}

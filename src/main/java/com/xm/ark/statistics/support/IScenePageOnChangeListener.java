/*
 * Remembers, per ViewPager page position, the SceneAdPath that was current when that page was last
 * selected. On each selection it gives the page's AdDownloadManager the current path and a flag
 * saying whether that path differs from the recorded one. Subclasses supply the handler and the
 * current path through the two abstract methods, and may override onSceneChanged, which runs after
 * the records are updated.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 场景广告页面切换监听器
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * 记录当前页面位置
     */
    private int currentPosition;

    /**
     * Page position to the last recorded path. A position with no entry is compared against
     * defaultPath instead.
     */
    private Map<Integer, SceneAdPath> pathMap = new HashMap<>();

    /**
     * 默认路径
     */
    private SceneAdPath defaultPath;

    /**
     * A null on either side counts as a change, so a page with no record and a null defaultPath is
     * always reported as changed.
     */
    private boolean isSamePath(SceneAdPath newPath, SceneAdPath oldPath) {
        return newPath != null && oldPath != null
                && Objects.equals(oldPath.getActivityEntrance(), newPath.getActivityEntrance())
                && Objects.equals(oldPath.getActivitySource(), newPath.getActivitySource());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AdDownloadManager lastPageAdHandler = getPageAdHandler(position);
        SceneAdPath currentPath = getCurrentPath();
        // 与该页上次记录的路径比较，判断路径是否变化
        if (lastPageAdHandler != null) {
            // On the first selection of page 2 no entry exists, so defaultPath stands in. If
            // defaultPath is null, updateAdPath receives true.
            SceneAdPath oldPath = pathMap.get(position);
            if(oldPath == null) {
                oldPath = defaultPath;
            }
            lastPageAdHandler.updateAdPath(currentPath, !isSamePath(currentPath, oldPath));
        }
        // The path is recorded even when the page has no handler, so a later selection of that
        // page compares against it.
        pathMap.put(position, new SceneAdPath(currentPath));
        this.currentPosition = position;

        // The hook runs only after currentPosition and pathMap reflect the new page.
        onSceneChanged();
    }

    /**
     * 当前页面更改时的回调
     */
    public void onSceneChanged() {

    }

    public abstract AdDownloadManager getPageAdHandler(int pagePosition);

    public abstract SceneAdPath getCurrentPath();
}

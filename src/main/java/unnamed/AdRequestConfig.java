/*
 * Server-returned configuration for in-app guides, filled by fastjson into public fields.
 * shownGuideIds is left out of serialization in both directions and only tracks guides marked
 * shown on this instance.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用内引导的配置（服务端返回）：引导列表、拉起次数与间隔、各触发方式的开关
 */
public class AdRequestConfig {

    public boolean success;
    public String guideId;
    public int maxLaunchCount;
    public int intervalSeconds;
    public boolean installInApp;
    public List<GuideDetail> guides;

    public boolean lockScreenEnabled;
    public boolean lockScreenAllowed;
    public boolean networkEnabled;
    public boolean reconnectAllowed;

    @JSONField(serialize = false, deserialize = false)
    private final Set<String> shownGuideIds = new HashSet<>();

    public List<GuideDetail> getGuides() {
        return guides;
    }

    /**
     * 记录该引导已展示
     */
    public void markShown(String guideId) {
        // Null ids are ignored, and a repeated id leaves the set unchanged.
        if (guideId != null) {
            shownGuideIds.add(guideId);
        }
    }

    /**
     * isEnabled and isAllowed expose the lock-screen flags, not a general switch.
     */
    public boolean isEnabled() {
        return lockScreenEnabled;
    }

    public boolean isAllowed() {
        return lockScreenAllowed;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public boolean isReconnectAllowed() {
        return reconnectAllowed;
    }
}

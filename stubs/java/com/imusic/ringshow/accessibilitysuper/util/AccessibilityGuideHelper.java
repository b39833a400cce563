// Stand-in for the accessibility-super library's guide helper (vendor library, not on Maven Central).
package com.imusic.ringshow.accessibilitysuper.util;

public class AccessibilityGuideHelper {

    private static final AccessibilityGuideHelper INSTANCE = new AccessibilityGuideHelper();

    public static AccessibilityGuideHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 释放引导资源；此替代实现不持有资源
     */
    public void release() {
    }
}

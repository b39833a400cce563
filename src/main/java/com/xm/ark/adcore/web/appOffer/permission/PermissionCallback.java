package com.xm.ark.adcore.web.appOffer.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallback {

    /**
     * @param granted     是否全部授予
     * @param deniedAgain 拒绝且不再询问
     */
    void onResult(boolean granted, boolean deniedAgain);
}

/*
 * Process-wide single slot: save overwrites any earlier request, and peek returns the latest one,
 * or null if none was saved.
 */
package com.xm.ark.base.common.ad;

/**
 * 保存待执行的奖励翻倍请求，供通用奖励弹窗取用
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    /**
     * 取出当前的翻倍请求，不移除
     */
    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}

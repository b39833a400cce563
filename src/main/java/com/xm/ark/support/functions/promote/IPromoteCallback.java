package com.xm.ark.support.functions.promote;

/**
 * 推广链接结果
 */
public interface IPromoteCallback {

    /**
     * @param success 是否取到链接
     * @param link    链接，失败时为空
     */
    void getLinkResult(boolean success, String link);
}

package com.xm.ark.support.functions.zjtxSignInDialog.data;

import lombok.Data;

/**
 * 关闭签到弹窗时是否展示广告
 */
@Data
public class ZjtxSignInShowAdBean {

    /** 1 展示 */
    private int isShow;
}

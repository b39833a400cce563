package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 签到翻倍结果
 */
public class SignInDoubleBean implements Serializable {


}

/*
 * Public-field holder for one error's type and message.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 错误统计
 */
public class ErrorStatBean {

    public String errorType;

    public String errorMessage;
}

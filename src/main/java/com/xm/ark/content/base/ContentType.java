/*
 * Kinds of content; INFO_BAIDU is the only constant defined.
 */
package com.xm.ark.content.base;

/**
 * 内容类型
 */
public enum ContentType {
    INFO_BAIDU
}

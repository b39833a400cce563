/*
 * Immutable row holding a name, a display value and a code, all set once in the constructor.
 */
package com.xm.ark.debug.check;

/**
 * 接入检查的一项结果：code 为 {@link Integer#MIN_VALUE} 表示只是信息，不是问题
 */
public class CheckItem {

    public final String name;

    public final String value;

    public final int code;

    public CheckItem(String name, String value, int code) {
        this.name = name;
        this.value = value;
        this.code = code;
    }
}

/*
 * Each constant stores a type string produced by StringDecoder.decode when the enum class
 * initializes, and getType returns that stored value unchanged.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

/**
 * 内容配置里的内容类型（值为服务端下发的隐藏串）
 */
public enum ContentConfigType {
    INFO(StringDecoder.decode("")),
    HOT_SEARCH(StringDecoder.decode(""));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

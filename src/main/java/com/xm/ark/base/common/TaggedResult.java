/*
 * BaseEvent whose tag is stored as what, always paired with data.
 */
package com.xm.ark.base.common;

/**
 * 带标记的结果
 */
public class TaggedResult<T> extends BaseEvent<T> {

    public TaggedResult(int tag, T data) {
        super(tag, data);
    }
}

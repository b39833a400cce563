/*
 * Holds one key, condition and value as strings; it has only getters, so nothing here sets them.
 */
package com.test.rommatch.entity;

/**
 * 权限配置中的一项机型特征：键、比较条件和值
 */
public class FeatureItem {

    private String key;
    private String condition;
    private String value;

    public String getKey() {
        return key;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }
}

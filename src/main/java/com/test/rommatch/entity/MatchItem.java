/*
 * Holds a rule's feature items and two lists of permission ids, one returned by getPermissions and
 * one by getAllpermissions; each is null if never filled.
 */
package com.test.rommatch.entity;

import java.util.List;

/**
 * 权限配置中的一条匹配规则：全部特征都符合时使用其中的权限列表
 */
public class MatchItem {

    private List<FeatureItem> feature_items;
    private List<Integer> permissions;
    private List<Integer> allpermissions;

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}

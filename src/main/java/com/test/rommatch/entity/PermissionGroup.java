/*
 * Groups permissions under a name and a code, with a description, an enabled flag, an expanded
 * flag, a count and a map from integer keys to AutoPermission. Instances come from the full
 * constructor or from Builder, which collects the same seven values through chainable setters and
 * hands them to that constructor in build. count is stored as given and is never derived from the
 * size of the map.
 */
package com.test.rommatch.entity;

import java.util.Map;

/**
 * Description: 权限组
 */

public class PermissionGroup {

    /**
     * 是否可用
     */
    private boolean enabled;
    /**
     * 是否展开
     */
    private boolean expanded;
    /**
     * 权限名称
     */
    private String name;

    private String code;

    /**
     * 权限描述
     */
    private String description;
    /**
     * 权限中权限数量
     */
    private int count;
    /**
     * 权限列表
     */
    private Map<Integer, AutoPermission> permissions;


    /**
     * Takes name, then code, then description, all three Strings, so swapping them still compiles
     * but stores the wrong values; Builder avoids this by naming each one.
     */
    public PermissionGroup(boolean enabled, boolean expanded, String name,String code ,String description, int count, Map<Integer, AutoPermission> permissions) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.name = name;
        this.code = code;
        this.description = description;
        this.count = count;
        // The map reference is stored as passed, so any later change the caller makes to that map
        // shows through getPermissions; setPermissions replaces the reference the same way.
        this.permissions = permissions;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Map<Integer, AutoPermission> getPermissions() {
        return permissions;
    }

    public void setPermissions(Map<Integer, AutoPermission> permissions) {
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Fields left unset keep Java defaults in build: false for both flags, 0 for count, and null
     * for the strings and the map. Every with method returns this, so calls chain, and each call
     * to build makes a new group from the current values.
     */
    public static class Builder {
        private boolean enabled;
        private boolean expanded;
        private String name;
        private String code;
        private String description;
        private int count;
        private Map<Integer, AutoPermission> permissions;

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withCode(String code){
            this.code = code;
            return this;
        }

        public Builder withExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public Builder withPermissions(Map<Integer, AutoPermission> permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionGroup build() {
            return new PermissionGroup(enabled, expanded, name,code, description, count, permissions);
        }
    }
}

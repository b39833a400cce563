/*
 * Mutable event carrying type and action strings plus an org.json JSONObject payload. All three
 * stay null until set, so receivers check them before use.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * 传给页面的数据事件
 */
public class PageDataEvent {

    private String type;
    private String action;
    private JSONObject data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}

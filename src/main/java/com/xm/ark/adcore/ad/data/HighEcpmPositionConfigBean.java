/*
 * Maps config JSON into two lists of high-price ad position settings: failed pools under
 * "errorPoolConfigs" and successful ones under "poolConfigs". The declared element type of each
 * list decides which subclass fastjson creates for its items.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 高价广告位配置
 *
 */
public class HighEcpmPositionConfigBean {

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        @JSONField(name = "msg")
        public String errorMsg;

        public boolean isSuccess() {
            // Success is recorded only by the runtime subclass, not by any field; this is true
            // just for SuccessPositionConfigItem instances.
            return this instanceof SuccessPositionConfigItem;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }
}

/*
 * EventBus event that wraps a WebMessage; filterApp posts it with what 0.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 发给网页的消息事件（what 0）
 */
public class WebMessageEvent extends BaseEvent<WebMessage> {

    public WebMessageEvent(int what, WebMessage data) {
        super(what, data);
    }
}

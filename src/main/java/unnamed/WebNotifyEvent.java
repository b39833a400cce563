/*
 * EventBus event whose data is a string, paired with a what code.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 网页通知事件（what 0，数据为网页接口的唯一标识）
 */
public class WebNotifyEvent extends BaseEvent<String> {

    public WebNotifyEvent(int what, String data) {
        super(what, data);
    }
}

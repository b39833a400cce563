/*
 * EventBus event that carries a user id string with a what code.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 用户 id 变化事件（what 1 为登录）
 */
public class UserIdChangeEvent extends BaseEvent<String> {

    public UserIdChangeEvent(int what, String data) {
        super(what, data);
    }
}

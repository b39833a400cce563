package unnamed;

import com.xm.ark.content.xiaoman.scene.XiaomanModule;

/**
 * 内容 SDK 用的用户 id：已登录用户的 id，未登录时为设备 Android ID
 */
public class UserIdProvider {

    public static String getUserId() {
        return XiaomanModule.getUserId();
    }
}

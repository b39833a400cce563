package unnamed;

import android.os.Bundle;

/**
 * 发送 Handler 消息
 */
public interface MessageSender {

    void sendBundle(int what, Bundle data);

    void sendWithArgs(int what, int arg1, Object obj);

    void sendObject(int what, Object obj);

    void sendArg(int what, int arg1);
}

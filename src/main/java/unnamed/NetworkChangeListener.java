package unnamed;

import android.net.NetworkInfo;

/**
 * 网络状态监听接口
 *
 */
public interface NetworkChangeListener {
    /**
     * 表示与网络断开了连接
     *
     * @param info 与网络断开连接的详细信息
     */
    void onDisconnected(NetworkInfo info);

    /**
     * 表示与网络连接成功
     *
     * @param info 连接网络的详细信息
     */
    void onConnected(NetworkInfo info);
}

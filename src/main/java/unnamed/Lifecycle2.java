package unnamed;

import android.content.Context;

/**
 * 需要生命周期模块的接口
 */
public interface Lifecycle2 {
    /**
     * 初始化
     *
     * @param application 上下文
     */
    void init(Context application);

    void start();

    void stop();

    void release();
}

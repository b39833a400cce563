package unnamed;

import android.content.Context;

/**
 * 应用内引导的触发模块（锁屏事件、网络重连）：init 时注册，start 后生效，stop/release 后停止
 */
final class GuideViewImpl implements Lifecycle2 {

    private final BaseModule[] modules;

    GuideViewImpl(GuideController controller) {
        modules = new BaseModule[]{new LsEventAdWorker(controller), new NetworkReconnectLoader(controller)};
    }

    @Override
    public void init(Context application) {
        for (BaseModule module : modules) {
            module.registerReceiver(application);
        }
    }

    @Override
    public void start() {
        for (BaseModule module : modules) {
            module.setActive(true);
        }
    }

    @Override
    public void stop() {
        for (BaseModule module : modules) {
            module.setActive(false);
        }
    }

    @Override
    public void release() {
        stop();
    }
}

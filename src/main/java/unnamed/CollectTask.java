/*
 * Runnable that starts a collection on its collector only while TaskOwner reports no registration.
 */
package unnamed;

/**
 * 在采集线程执行一次采集：未在采集时开始采集
 */
class CollectTask implements Runnable {

    private final BackgroundCollector collector;

    CollectTask(BackgroundCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        if (!TaskOwner.getInstance().isRegistered()) {
            collector.startCollect();
        }
    }
}

/*
 * Base for event reporters: each instance registers its event name and type with the shared
 * ReportDispatcher when built, and report passes its arguments unchanged to that dispatcher.
 */
package unnamed;

public abstract class AbstractReporter implements AdEventReporter2, EventReportable, AdSdkMarker {

    public AbstractReporter() {
        // The abstract getters are called here, before any subclass constructor runs, so subclass
        // instance fields are not yet set.
        ReportDispatcher.getInstance().register(getEventName(), getEventType());
    }

    @Override
    public final void report(String packageId, int eventType, int adSource, String positionId, String adId) {
        ReportDispatcher.getInstance().report(packageId, eventType, adSource, positionId, adId);
    }

    /**
     * 获取上报的事件类型
     */
    protected abstract int getEventType();

    /**
     * 获取事件名称
     */
    protected abstract String getEventName();

}

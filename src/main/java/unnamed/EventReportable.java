package unnamed;

/**
 * 可经 ReportDispatcher 上报的广告事件
 */
public interface EventReportable {
}

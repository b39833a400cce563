/*
 * Mutable holder of device, location and app fields for a stats payload. devices starts as an
 * empty list, so callers can append to it without a null check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * StatsPayload 的参数
 */
final class StatsPayloadBuilder {
    String manufacturer;
    String imei;
    String androidId;
    String oaid;
    double longitude;
    double latitude;
    String appMarket;
    String appSecret;
    long appStartTime;
    long appDuration;
    String deviceSn;
    String deviceModel;
    List<String> devices = new ArrayList<>();
}

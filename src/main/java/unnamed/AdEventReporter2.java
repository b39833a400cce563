/*
 * Contract for reporting an ad scene's load status, token and message.
 */
package unnamed;

public interface AdEventReporter2 {

    int STATUS_IDLE = 0;
    int STATUS_LOADED = 1;
    int STATUS_FAILED = 2;
    int STATUS_CACHED = 3;

    void report(String sceneAdId, int status, int adSourceId, String msg, String token);
}

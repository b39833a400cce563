/*
 * Contract for writing named events with JSON data and for flushing them.
 */
package unnamed;

import org.json.JSONObject;

public interface EventSink {

    void flush();

    void write(final String event, final JSONObject data);
}

/*
 * Batches events for upload. write wraps each event and adds it to pending. flush moves pending
 * into sending and hands one batch object to the sink. enqueue, called with the server's reply,
 * clears sending.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待上报事件的队列：flush 时把积攒的事件打包交给下层上报；服务端确认后丢弃已发出的事件
 */
class EventQueue {

    private final JsonCallback sink;
    private final List<JSONObject> pending = new ArrayList<>();
    private final List<JSONObject> sending = new ArrayList<>();

    EventQueue(JsonCallback sink) {
        this.sink = sink;
    }

    /**
     * A JSON error drops only this one event.
     */
    synchronized void write(String event, JSONObject data) {
        try {
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), event);
            item.put(StringDecoder.decode(""), data);
            pending.add(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void flush() {
        JSONObject batch;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            JSONArray array = new JSONArray();
            for (JSONObject item : pending) {
                array.put(item);
            }
            // Sent items stay in sending until a reply arrives.
            sending.addAll(pending);
            pending.clear();
            batch = new JSONObject();
            try {
                batch.put(StringDecoder.decode(""), array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called outside the lock, so other threads can keep writing while the sink works.
        sink.onJsonResult(batch);
    }

    /**
     * 服务端已收到：丢弃已发出的事件
     */
    synchronized void enqueue(JSONObject response) {
        // The response content is not examined: any reply clears every sent item.
        sending.clear();
    }
}

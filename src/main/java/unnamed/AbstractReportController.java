/*
 * Buffers report events in an EventQueue and sends JSON payloads by POST to the endpoint a
 * subclass supplies. write and flush pass straight through to the queue, which is constructed with
 * this controller. onJsonResult builds each POST through newBuilder. Every request built by
 * newBuilder also hands the JSON it produced in transformJson back to the queue once the server
 * answers successfully, before any success listener runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 上报数据的 controller。
 */
abstract class AbstractReportController extends BaseNetController implements JsonCallback, EventSink {

    /**
     * 上报的事件队列。
     */
    private final EventQueue eventQueue = new EventQueue(this);

    protected AbstractReportController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        this.eventQueue.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 以 POST 方式将 json 上报到 getEndpoint()。
     */
    @Override
    public void onJsonResult(JSONObject json) {
        // The success and fail listeners here only log, so a failed upload is not re-queued by
        // this method; on success, newBuilder's internal listener still enqueues the JSON that was
        // sent.
        this.newBuilder()
                .setUrl(this.getEndpoint())
                .setJson(json)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                })
                .setFailListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    }
                })
                .build()
                .request();
    }

    @Override
    public final void write(String event, JSONObject jsonObject) {
        this.eventQueue.write(event, jsonObject);
    }

    /**
     * 获取服务器地址。
     *
     * @return url
     */
    protected abstract String getEndpoint();

    /**
     * 以一个内部 listener 创建 builder。
     * 内部 listener 的回调交给 eventQueue 处理。
     */
    protected final JsonNetRequest.Builder newBuilder() {
        // The internal listener receives the request's transformed JSON rather than the server
        // response, so the queue is given the payload that went out.
        return new JsonNetRequest.Builder(this.mContext)
                .setInternalListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        eventQueue.enqueue(response);
                    }
                });
    }
}

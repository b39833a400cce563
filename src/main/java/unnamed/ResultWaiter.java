/*
 * Holds a lock object and a JSON result slot that a waiting thread and a filling callback share.
 * parseResult turns the callback's string into JSON.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 同步等待一个异步结果：回调写入 result 后唤醒等待者
 */
class ResultWaiter {

    final Object lock = new Object();
    JSONObject result;

    static JSONObject parseResult(String result) {
        if (result == null) {
            return null;
        }
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return null;
        }
    }
}

/*
 * Callback that receives one string result from an asynchronous operation.
 */
package unnamed;

/**
 * 字符串结果回调
 */
public interface ResultCallback {
    void onResult(String result);
}

/*
 * Callback receiving either a success value of type T or an error message.
 */
package unnamed;

/**
 * 结果回调接口
 */
public interface ResultCallback2<T> {
    void onSuccess(T value);

    void error(String msg);
}

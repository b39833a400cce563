/*
 * Generic one-method callback that receives a result of type T.
 */
package unnamed;

/**
 * 状态回调
 */
public interface BooleanCallback<T> {
    void onResult(T value);
}

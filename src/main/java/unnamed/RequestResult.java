/*
 * Immutable success-or-failure result. It can only be built through success(data) or failure(), so
 * a failed result always carries null data.
 */
package unnamed;

/**
 * 请求结果：成功时带数据
 */
public class RequestResult<T> {

    private final boolean success;
    private final T data;

    private RequestResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    /**
     * success(null) is allowed and still reports success, so test isSuccess rather than whether
     * the data is null.
     */
    public static <T> RequestResult<T> success(T data) {
        return new RequestResult<>(true, data);
    }

    public static <T> RequestResult<T> failure() {
        return new RequestResult<>(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}

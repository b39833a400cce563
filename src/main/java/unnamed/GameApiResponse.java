/*
 * Generic game API reply that holds an optional error and typed data.
 */
package unnamed;

/**
 * 小游戏接口的返回：结果码与数据
 */
public class GameApiResponse<T> {

    private Error error;
    private T data;

    public boolean isSuccess() {
        // A missing error object and an error code of 0 both count as success.
        return error == null || error.code == 0;
    }

    public Error getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public static class Error {
        public int code;
        public String message;

        public String getMessage() {
            return message;
        }
    }
}

/*
 * Holds one response: a numeric code, a message, string headers and an object data map, all fixed
 * at construction.
 */
package unnamed;

import java.util.HashMap;

public class ApiResponse {
    private final int code;
    private final String message;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> data;

    public ApiResponse(int code, String message, HashMap<String, String> headers, HashMap<String, Object> data) {
        this.code = code;
        this.message = message;
        // The maps are stored as given, so changes made through the caller's reference or a
        // getter's result show up here.
        this.headers = headers;
        this.data = data;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getMessage() {
        return message;
    }

}

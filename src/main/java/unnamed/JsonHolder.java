/*
 * Holds a Gson JsonObject for subclasses to fill; toJsonString serializes its current state.
 */
package unnamed;

import com.google.gson.JsonObject;

public class JsonHolder {
    protected JsonObject json = new JsonObject();

    public String toJsonString() {
        return json.toString();
    }
}

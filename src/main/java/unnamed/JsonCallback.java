/*
 * Single-method callback that receives a JSONObject result.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
  void onJsonResult(JSONObject jsonObject);
}

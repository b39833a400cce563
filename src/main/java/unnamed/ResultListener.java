/*
 * Receives either a result, given as a type plus a content id, or an error string.
 */
package unnamed;

public interface ResultListener {
    void onResult(String type, String contentId);

    void onError(String error);
}

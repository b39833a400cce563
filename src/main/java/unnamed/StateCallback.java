/*
 * Callback reporting progress as an integer percentage and, separately, completion.
 */
package unnamed;

public interface StateCallback {
    void onProgress(int percentage);

    void onComplete();
}

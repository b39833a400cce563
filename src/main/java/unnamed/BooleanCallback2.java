/*
 * Single-method callback that delivers one boolean result.
 */
package unnamed;

public interface BooleanCallback2 {

    void onResult(boolean result);
}

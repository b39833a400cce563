/*
 * Single-method callback for a shake event.
 */
package unnamed;

/**
 * 摇一摇回调
 */
public interface ShakeListener {
    void onShake();
}

/*
 * Single-method callback that is invoked when a web page closes.
 */
package unnamed;

/**
 * 网页关闭回调
 */
public interface WebCloseListener {
    void onClose();
}

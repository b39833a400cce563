/*
 * Attachable that only records whether it is attached, and clears its target on detach.
 */
package unnamed;

/**
 * 默认的下载提供者：自己不产生下载事件，只持有附着的回调（由 Attachable.target 保存）
 */
public class DefaultAdProvider extends Attachable {

    private boolean attached;

    @Override
    void onAttach() {
        attached = true;
    }

    @Override
    void onDetach() {
        attached = false;
        target = null;
    }
}

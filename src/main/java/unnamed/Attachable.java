/*
 * Base for objects that store an attach target and then run the subclass's onAttach hook; the
 * package-private constructor allows subclasses only within this package.
 */
package unnamed;

public abstract class Attachable {

    AttachTarget target;

    Attachable() {
    }

    /**
     * 触发附着事件
     *
     */
    public void attach(AttachTarget target) {
        // The target is stored before the hook runs, so onAttach can already read it.
        this.target = target;
        onAttach();
    }


    /** 附着事件 */
    abstract void onAttach();

    /** 脱离事件 */
    abstract void onDetach();
}

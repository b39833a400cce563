/*
 * Holds one integer constant, assigned zero in the static initializer.
 */
package unnamed;

public class AliveTags {

    /**
     * 默认状态
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        String tag = "ALIVE3." + AliveTags.class.getSimpleName();
    }
}

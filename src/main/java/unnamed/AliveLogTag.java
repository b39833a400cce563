/*
 * Exposes DEFAULT_VALUE, which the static initializer fixes at 0.
 */
package unnamed;

/**
 * 描述: 存活要用的log tag
 */
public class AliveLogTag {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        String defaultValue = "ALIVE2." + AliveLogTag.class.getSimpleName();
    }
}

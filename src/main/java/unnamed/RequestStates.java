/*
 * Holds two int state constants, 1 and 2, and no behaviour.
 */
package unnamed;

public final class RequestStates {
    public static final int STATE_A = 1;
    public static final int STATE_B = 2;

}

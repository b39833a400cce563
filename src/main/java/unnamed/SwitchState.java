/*
 * Holds two static flags and calls AppContextHolder.notifyChange whenever either flag is set while
 * the other is already true, even when the new value is false; resetStates clears both flags
 * without notifying.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;

public class SwitchState {
    private static boolean sStateA;
    private static boolean sStateB;

    public static void setStateA(boolean state) {
        sStateA = state;
        if (sStateB) {
            AppContextHolder.notifyChange(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public static void setStateB(boolean state) {
        sStateB = state;
        if (sStateA) {
            AppContextHolder.notifyChange(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public static void resetStates() {
        sStateA = false;
        sStateB = false;
    }
}

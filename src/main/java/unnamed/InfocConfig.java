package unnamed;

import com.cm.base.infoc.model.InfocState;

/**
 * Infoc 上报的状态与调试开关（未开启时为关闭状态）
 */
public class InfocConfig {

    private static volatile InfocState state = InfocState.CLOSED;
    private static volatile boolean debug;

    public static InfocState getState() {
        return state;
    }

    public static void setState(InfocState newState) {
        state = newState;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}

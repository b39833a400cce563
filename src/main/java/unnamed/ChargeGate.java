package unnamed;

/**
 * Whether the next charging broadcast may open the charge page: set by the web page's switch
 * (ChargeHandleState.setFlag), read and cleared by ChargeReceiver.
 */
public final class ChargeGate {

    public static volatile boolean open;

    private ChargeGate() {
    }
}

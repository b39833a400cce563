// Stand-in for the anti-fraud SDK's init state: flags by key, and a latch released once.
package risk.core.device.internal;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

public class InitState {

    public final SparseBooleanArray flags;
    public final CountDownLatch latch = new CountDownLatch(1);

    public InitState(int capacity) {
        flags = new SparseBooleanArray(capacity);
    }
}

// Stand-in for the lock-screen SDK's listener interface (com.didi.union); the vendor SDK is not
// available. Only the member the program implements.
package com.didi.union;

import android.content.Context;
import android.content.Intent;

public interface LAListener {

    void lock(Context context, Intent intent, String isLock);
}

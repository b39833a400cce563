/*
 * Exposes a routed LockScreenApi implementation that forwards each call to ComponentServiceProxy
 * or ComponentProxy and keeps no state of its own. Setup goes through the six-argument init, while
 * the Context-only init does nothing. The listener given to setLockListener is wrapped in an
 * LAListener, so the proxy's lock callbacks reach it with the same three arguments.
 */
package com.obraren.tool.function

import android.app.Application
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.didi.union.LAListener
import com.obraren.tool.utils.LogUtils2
import unnamed.ComponentProxy
import unnamed.ComponentServiceProxy
import unnamed.LockScreenApi
import unnamed.ThreeArgFunction

@Route(path = "/toollockscreen/provider/LAService")
class LockScreenProvider : LockScreenApi {

    override fun init(
        application: Application,
        dexKey: String,
        prdId: String,
        lsContentId: String,
        testMode: Boolean,
        netMode: Int
    ) {
        ComponentServiceProxy.init(application,dexKey,prdId,lsContentId,testMode,netMode)
        // Logcat output from the proxy follows the debug flag of LogUtils2, read once when init
        // runs.
        ComponentServiceProxy.setLogcatEnabled(LogUtils2.isDebug())
    }

    override fun init(context: Context) {
    }

    override fun isInitialized(): Boolean {
        return ComponentProxy.isServiceInitialized()
    }

    override fun setLAEnabled(enabled: Boolean) {
        ComponentServiceProxy.setLAEnabled(enabled)
    }

    override fun setLockListener(listener: ThreeArgFunction<in Context, in Intent, in String, Unit>) {
        ComponentServiceProxy.setLock(object : LAListener {
            override fun lock(context: Context, intent: Intent, isLock: String){
                listener.invoke(context, intent, isLock)
            }
        })
    }
}

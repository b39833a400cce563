/*
 * Registers this receiver at runtime for one broadcast action and one data scheme, both decoded
 * constants. When a matching intent arrives, it logs and passes the scheme-specific part of the
 * intent's data to the StatPackageManager singleton's onPackageAdded. registerFilter must run with
 * a context before any broadcast can arrive.
 */
package com.xm.ark.statistics.statpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public final class StatPackageReceiver extends BroadcastReceiver {

    public void registerFilter(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));

        // 设置优先级
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Sensors Data auto-track helper sees every broadcast first, including ones the action
        // check below rejects.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent != null && intent.getAction() != null
                && StringDecoder.decode("").equals(intent.getAction())) {
            LogUtils.logd(StatPackageManager.TAG, StringDecoder.decode(""));
            // getSchemeSpecificPart drops the scheme and colon from the data URI, so "x:abc"
            // yields "abc".
            StatPackageManager.getInstance(context).onPackageAdded(intent.getData().getSchemeSpecificPart());
        }
    }
}

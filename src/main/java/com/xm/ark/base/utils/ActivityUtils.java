/*
 * Starts an activity indirectly by handing its intent to AlarmManager with a trigger time of now.
 * Before scheduling, adapterOs may change the intent by reflection, depending on
 * Build.MANUFACTURER. The intent is wrapped in a PendingIntent with a fixed request code. Creation
 * is bracketed by PushAutoTrackHelper hooks so the analytics SDK observes it.
 */
package com.xm.ark.base.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * <p>
 * Activity 工具类
 * </p>
 */
public class ActivityUtils {

    /**
     * 按手机厂商通过反射调整Intent
     *
     * @param intent Intent对象
     */
    public static void adapterOs(Intent intent) {
        // Compared case-insensitively with equalsIgnoreCase; a manufacturer that matches neither
        // branch leaves the intent unchanged.
        String manufacturer = Build.MANUFACTURER;
        if (StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
            try {
                Class clz = intent.getClass();
                // getDeclaredMethod searches only the intent's own runtime class, not its
                // superclasses. Any lookup or invoke failure is printed and ignored, so the intent
                // is then scheduled as it was.
                Method method = clz.getDeclaredMethod(StringDecoder.decode(""), int.class);
                method.invoke(intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
            try {
                Class clz = intent.getClass();
                Method method = clz.getDeclaredMethod(StringDecoder.decode(""), boolean.class);
                method.invoke(intent, true);
                // Runs only if the first reflective call succeeded, since an exception jumps past
                // it to the catch.
                intent.getClass().getDeclaredMethod(StringDecoder.decode(""), boolean.class).invoke(intent, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过创建闹钟方式启动Activity
     *
     * @param context 上下文
     * @param intent  Intent对象
     */
    public static void startActivityByAlarm(Context context, Intent intent) {
        adapterOs(intent);
        // The hooks receive the same arguments as getActivity, so the analytics wrapper sees
        // exactly the PendingIntent being created.
        PushAutoTrackHelper.hookIntentGetActivity(context, 10104, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code is the constant 10104 and the flag is FLAG_UPDATE_CURRENT, so a later
        // call with a matching intent updates the existing PendingIntent's extras rather than
        // creating a second one.
        PendingIntent pending = PendingIntent.getActivity(context, 10104, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pending, context, 10104, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 通过AlarmManager以当前时间启动Activity
        AlarmManager am = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        long cn = Calendar.getInstance().getTimeInMillis();
        // From KITKAT on, set may be delivered late, so setExact keeps the launch at the current
        // time; older versions deliver set exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, cn, pending);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, cn, pending);
        }
    }

}

/*
 * Reports process memory as one line of text, and separately offers a static routine that clears
 * input method state for an activity. The constructor stores the activity manager service, a
 * one-element array holding this process's pid, and a method taking int[] found by reflection.
 * getMemoryInfoString calls that method through getProcessMemoryInfo, then appends Java heap and
 * native heap figures. A constructor failure is swallowed and leaves the method null, so
 * getMemoryInfoString then returns null.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.obraren.charge_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {

    private Method getProcessMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    public MemoryMonitor(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            int myPid = android.os.Process.myPid();
            pids = new int[]{myPid};
            Class activityManagerClass = Class.forName(StringDecoder.decode(""));
            getProcessMemoryInfoMethod = activityManagerClass.getDeclaredMethod(StringDecoder.decode(""), new Class[]{int[].class});
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the InputMethodManager, reflectively calls a public method taking an IBinder with
     * the decor view's window token, then sets a declared field of the manager to null. The loop
     * makes at most four passes, because repeat is 1 to 4 and the test fails at 5. It stops once
     * the field is cleared. An exception in a pass is printed and the next pass retries. A null
     * manager just uses up the passes.
     */
    public static void fixInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMgr;
        int repeat = 0;
        while (++repeat != 5) {
            try {
                inputMgr = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
                if (inputMgr != null) {
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(""), IBinder.class);
                    if (method != null) {
                        method.invoke(inputMgr, activity.getWindow().getDecorView().getWindowToken());
                    }
                    Field fInputMethodManager = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (fInputMethodManager != null) {
                        fInputMethodManager.setAccessible(true);
                        fInputMethodManager.set(inputMgr, null);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Invokes the stored method on the activity manager with the pid array, and element 0 is this
     * process's entry because the array holds one pid. It returns null when the method was not
     * found, when the call throws or returns null, or when an empty result makes the index throw.
     */
    private Debug.MemoryInfo getProcessMemoryInfo() {
        if (getProcessMemoryInfoMethod != null) {
            try {
                Debug.MemoryInfo[] meminfo = (Debug.MemoryInfo[]) getProcessMemoryInfoMethod.invoke(activityManager, pids);
                if (meminfo != null) {
                    return meminfo[0];
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    public String getMemoryInfoString() {
        String result = null;
        Debug.MemoryInfo memInfo = getProcessMemoryInfo();
        if (memInfo != null) {
            // Reads Debug.MemoryInfo fields in three groups (Dalvik, native, other), and each
            // group gives PSS, shared dirty and private dirty.
            result = StringDecoder.decode("") + memInfo.dalvikPss +
                    StringDecoder.decode("") + memInfo.dalvikSharedDirty +
                    StringDecoder.decode("") + memInfo.dalvikPrivateDirty +
                    StringDecoder.decode("") + memInfo.nativePss +
                    StringDecoder.decode("") + memInfo.nativeSharedDirty +
                    StringDecoder.decode("") + memInfo.nativePrivateDirty +
                    StringDecoder.decode("") + memInfo.otherPss +
                    StringDecoder.decode("") + memInfo.otherSharedDirty +
                    StringDecoder.decode("") + memInfo.otherPrivateDirty +
                    StringDecoder.decode("");

            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();    //可用空间
            // The units differ. Total and used Java heap are bytes divided by 1024 twice, so
            // 8388608 gives 8.0, while free heap is divided only once, so 2097152 gives 2048.0.
            result = result + StringDecoder.decode("") + totalMemory / 1024.0F / 1024.0F + StringDecoder.decode("");
            result = result + StringDecoder.decode("") + (totalMemory - freeMemory) / 1024.0F / 1024.0F + StringDecoder.decode("");
            result = result + StringDecoder.decode("") + freeMemory / 1024.0F + StringDecoder.decode("");
            // Shifting right by 10 divides by 1024, so native heap size, allocated and free are
            // whole kilobytes: 3145728 bytes gives 3072.
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;

            result = result + StringDecoder.decode("") + nativeHeapSize + StringDecoder.decode("") + nativeHeapAllocatedSize + StringDecoder.decode("") + nativeHeapFreeSize
                    + StringDecoder.decode("");
        }

        return result;
    }


}

/*
 * Writes info-level log lines only while AppContextHolder reports debug mode; both helpers apply
 * that same check.
 */
package com.xm.ark.support.functions.widget;

import android.util.Log;

import com.xm.ark.adcore.core.AppContextHolder;

class Logger {

    static void logInfo(String tag,String msg){
        if (AppContextHolder.isDebugEnabled()){
            Log.i(tag,msg);
        }
    }

    static void logInfoIfEnabled(String tag,String msg){
        if (AppContextHolder.isDebugEnabled()){
            Log.i(tag,msg);
        }
    }

}

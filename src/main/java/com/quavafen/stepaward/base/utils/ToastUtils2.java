/*
 * Shows text toasts through one shared Toast that is created lazily from the application context
 * and reused, so each call replaces the text and shows it again. The work is handed to
 * BackgroundExecutor along with the async flag, and show always passes false.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

import unnamed.BackgroundExecutor;

public class ToastUtils2 {


    private static Toast toast;

    public static void show(Context context, final String message) {
        showToast(context, message, false);
    }

    public static void showToast(final Context context, final String message, boolean async) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Double-checked creation under the class lock ensures only one Toast is made when
                // calls race, and using the application context keeps the caller's context out of
                // the static field.
                if (toast == null) {
                    synchronized (ToastUtils2.class) {
                        if (toast == null) {
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                        }
                    }
                }
                toast.setText(message);
                toast.show();
            }
        }, async);
    }
}

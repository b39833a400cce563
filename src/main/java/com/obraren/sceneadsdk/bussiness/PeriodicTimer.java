package com.obraren.sceneadsdk.bussiness;

import android.os.Handler;
import android.os.HandlerThread;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 周期定时器
 */
class PeriodicTimer implements Runnable {

    private long periodMillis;

    private Runnable task;
    private Handler handler;

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(this, periodMillis);
        }
    }

    public void start(long delayMillis) {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        this.periodMillis = delayMillis;
        handler.postDelayed(this, delayMillis);
    }

    public void stop() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }
}

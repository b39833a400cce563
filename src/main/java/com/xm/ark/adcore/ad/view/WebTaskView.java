/*
 * A horizontal progress bar that moves forward one step every 300 ms while it is kept alive, and
 * marks the task finished when it reaches 100. Callers extend the live window with keepAlive on
 * user activity. One runnable on the main-thread handler does the stepping, stops itself when the
 * window runs out, and is restarted by the next keepAlive. reset clears progress for a new page;
 * release drops pending ticks.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.xm.ark.adcore.utils.common.TaskProgressNotifier;

import unnamed.TaskStateHelper;

/**
 * 浏览任务进度：用户在网页上滑动、点击时计时前进，满后任务完成
 */
public class WebTaskView extends FrameLayout {

    private static final int MAX_PROGRESS = 100;
    private static final long TICK = 300L;

    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Deadline in elapsedRealtime milliseconds; a tick after it stops the loop. Zero means not
     * alive.
     */
    private long aliveUntil;
    private int progress;
    /**
     * Prevents posting a second copy of the runnable, which would double the rate.
     */
    private boolean ticking;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // When the window has run out, ticking stops without completing. Progress stays where
            // it is until keepAlive resumes it.
            if (SystemClock.elapsedRealtime() > aliveUntil || progress >= MAX_PROGRESS) {
                ticking = false;
                return;
            }
            progress++;
            progressBar.setProgress(progress);
            TaskProgressNotifier.notifyProgress(progress);
            // Example: at 99 a tick makes 100, sends the notification, marks the task finished and
            // hides the view. Reaching 100 from 0 takes 100 ticks of 300 ms, so at least 30
            // seconds of kept-alive time.
            if (progress >= MAX_PROGRESS) {
                ticking = false;
                TaskStateHelper.setTaskFinished(true);
                setVisibility(GONE);
                return;
            }
            handler.postDelayed(this, TICK);
        }
    };

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX_PROGRESS);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 在接下来的 duration 毫秒内继续计时
     */
    public void keepAlive(long duration) {
        // max keeps a later deadline from being shortened. For example, keepAlive(5000) followed
        // shortly by keepAlive(1000) still runs for about 5 seconds.
        aliveUntil = Math.max(aliveUntil, SystemClock.elapsedRealtime() + duration);
        if (!ticking && progress < MAX_PROGRESS) {
            ticking = true;
            handler.postDelayed(tickRunnable, TICK);
        }
    }

    /**
     * 换页后重新计时
     */
    public void reset() {
        handler.removeCallbacks(tickRunnable);
        ticking = false;
        aliveUntil = 0;
        progress = 0;
        progressBar.setProgress(0);
    }

    /**
     * Progress and the deadline are kept, so a later keepAlive resumes from the current value.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        ticking = false;
    }
}

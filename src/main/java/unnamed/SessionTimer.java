/*
 * Tracks one keyed session's start, duration, creation and last-mark times and stores them as one
 * underscore-joined string under the key through NetworkUtil. switchKey saves the current session
 * and then loads the next key, while end records the elapsed time, saves and clears.
 */
package unnamed;

import android.content.Context;

public class SessionTimer {
    private String key;
    private long startTime;
    private long duration;
    private Context context;
    private long createdTime;
    private long lastTime;

    public SessionTimer(Context context) {
        this.context = context;
        reset();
    }

    @Override
    public String toString() {
        if (key != null) {
            // Stored form is key_start_duration_created_last; load reads the fields back by
            // position 1 to 4.
            return key + "_" + startTime + "_" + duration + "_" + createdTime + "_" + lastTime;
        }
        return "";
    }

    public String getKey() {
        return key;
    }

    public long getDuration() {
        return duration;
    }

    public void end() {
        accumulate();
        save();
        reset();
    }

    //标记时间
    public void markLastTime() {
        lastTime = System.currentTimeMillis();
    }

    public void switchKey(String newKey) {
        save();
        reset();
        load(newKey);
    }

    public long getStartTime() {
        return startTime;
    }

    public void reset() {
        this.key = null;
        startTime = 0;
        duration = 0;
        createdTime = 0;
        lastTime = 0;
    }

    public void save() {
        if (key != null) {
            NetworkUtil.putString(context, key, toString());
        }
    }

    public long getLastTime() {
        return lastTime;
    }

    public void load(String key) {
        String value = NetworkUtil.getString(context, key, "none");
        // A stored "none" or a missing value starts a new session with start, created and last all
        // set to now.
        if (value != null && !"none".equals(value)) {
            try {
                String[] values = value.split("_");
                this.key = key;
                this.startTime = Long.valueOf(values[1]);
                this.duration = Long.valueOf(values[2]);
                this.createdTime = Long.valueOf(values[3]);
                this.lastTime = Long.valueOf(values[4]);
            } catch (Exception e) {
            }
        } else {
            reset();
            //如果没有，首次启动时间
            this.key = key;
            this.lastTime = this.createdTime = this.startTime = System.currentTimeMillis();
        }
    }

    public void accumulate() {
        // Overwrites instead of adding: start 1000 and now 6000 give 5000, whatever duration held
        // before.
        this.duration = System.currentTimeMillis() - startTime;
    }
}

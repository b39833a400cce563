/*
 * Keeps the latest reward time in a volatile field, so a read on any thread sees the latest write.
 */
package unnamed;

/**
 * 最近一次获得奖励的时间（毫秒，0 表示还没有）
 */
public class RewardTimeRecorder {

    private static volatile long lastTime;

    public static long getLastTime() {
        return lastTime;
    }

    public static void setLastTime(long time) {
        lastTime = time;
    }
}

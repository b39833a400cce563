/*
 * Counts down a fixed number of ticks with an RxJava interval, passing the remaining count to
 * onTick on the Android main thread and running onFinish once zero has been emitted. A Builder
 * gathers the settings, and the private constructor copies them into final fields. start
 * subscribes for the full duration. pause disposes that subscription and adds the last tick index
 * into accumulatedTicks. resume then subscribes for only the ticks left and lowers each value by
 * that total. The two flags and the two tick counters are shared between these calls and the
 * stream callbacks.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.LogUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    // 总时长，默认60个刻度
    private final long durationTicks;
    // 间隔的时间, 默认1个刻度
    private final long periodTicks;
    // 初始时间, 默认执行0个刻度
    private final long initialDelay;
    //　时间单位，默认是秒
    private final TimeUnit timeUnit;
    // 时间走完职尾时执行的Action
    private final Action onFinish;
    // 每间隔一个刻度时的动作
    private final Consumer<Long> onTick;
    // 出现异常时的动作
    private final Consumer<Throwable> onError;

    /**
     * Subscription of the current countdown. start and resume only subscribe again when it is null
     * or already disposed, so a second start while counting does not open a second stream.
     */
    private Disposable disposable;

    /**
     * Index of the latest interval value, written inside map on the interval's thread; pause adds
     * it to accumulatedTicks.
     */
    private long elapsedTicks = 0;
    /**
     * Ticks counted before earlier pauses. resume shortens its run by this amount and lowers every
     * emitted value by it.
     */
    private long accumulatedTicks = 0;

    /**
     * pause sets this to true, and resume, reset and stop clear it, so a true value marks a paused
     * timer.
     */
    private volatile boolean running = false;
    /**
     * Set when the start stream is subscribed and cleared by reset; pause does nothing until it is
     * set.
     */
    private volatile boolean subscribed = false;

    public static Builder builder() {
        return new Builder();
    }

    private CountdownTimer(Builder builder) {
        this.durationTicks = builder.durationTicks;
        this.periodTicks = builder.periodTicks;
        this.initialDelay = builder.initialDelay;
        this.timeUnit = builder.timeUnit;
        this.onFinish = builder.onFinish;
        this.onTick = builder.onTick;
        this.onError = builder.onError;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Acts only while counting, meaning not paused and already subscribed. stop disposes the
     * stream but keeps the counters, because running is still false when it runs. Example: pausing
     * right after value 14 of a 60-tick run leaves accumulatedTicks at 14.
     */
    public void pause() {
        if (!running && subscribed) {
            stop();
            running = true;
            accumulatedTicks += elapsedTicks;
            LogUtils2.log(StringDecoder.decode("") + accumulatedTicks);
        }
    }

    /**
     * Clears progress and both flags without disposing the stream; it runs on completion, on stop
     * while paused, and on a resumed run's error.
     */
    public void reset() {
        running = false;
        accumulatedTicks = 0;
        elapsedTicks = 0;
        subscribed = false;
    }

    public CountdownTimer start() {
        // A paused timer restarts from the full duration here instead of resuming.
        if (running) {
            return restart();
        }
        if (disposable == null || disposable.isDisposed()) {
            // take(durationTicks + 1) passes the values 0 through durationTicks, so with the
            // default 60 the callback sees 60 down to 0, which is 61 emissions, before completing.
            disposable = Observable.interval(initialDelay, periodTicks, timeUnit)
                    .subscribeOn(Schedulers.single())
                    .take(durationTicks + 1)
                    .map(value -> {
                        elapsedTicks = value;
                        return durationTicks - value;
                    })
                    .doOnSubscribe(disposable1 -> subscribed = true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        // Zero is the last value, so the paused total is cleared before onTick
                        // receives it.
                        if (time == 0) {
                            accumulatedTicks = 0;
                        }

                        if (onTick != null) {
                            onTick.accept(time);
                        }
                    }, throwable -> {
                        if (onError != null) {
                            onError.accept(throwable);
                        }
                    }, () -> {
                        // reset runs before onFinish, so the callback sees a cleared timer.
                        reset();
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    });
        }
        return this;
    }

    public void resume() {
        // Continues only a paused timer. This stream has no doOnSubscribe, so subscribed keeps the
        // true value set by start.
        if (!running) {
            return;
        }
        running = false;
        if (disposable == null || disposable.isDisposed()) {
            // The run is shortened by the ticks already counted, and each value is shifted down by
            // the same amount. With 60 ticks and accumulatedTicks 14, take(47) passes values 0 to
            // 46, and the callback sees 46 down to 0.
            disposable = Observable.interval(initialDelay, periodTicks, timeUnit)
                    .subscribeOn(Schedulers.single())
                    .take(durationTicks + 1 - accumulatedTicks)
                    .map(value -> {
                        elapsedTicks = value;
                        return durationTicks - value - accumulatedTicks;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        if (time == 0) {
                            accumulatedTicks = 0;
                        }

                        if (onTick != null) {
                            onTick.accept(time);
                        }
                    }, throwable -> {
                        // Unlike the start stream, a failure here clears progress before onError
                        // runs.
                        reset();
                        if (onError != null) {
                            onError.accept(throwable);
                        }
                    }, () -> {
                        reset();
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    });
        }
    }

    public CountdownTimer restart() {
        // stop disposes the stream, and clears progress if the timer is paused. start then
        // subscribes again because the disposable is now disposed.
        stop();
        return start();
    }

    public void stop() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Progress is cleared only when paused. pause depends on this, because it calls stop while
        // running is still false, so its counters survive.
        if (running) {
            reset();
        }
    }

    /**
     * Defaults are 60 ticks of one second each with no initial delay. Callbacks left null are
     * skipped. The int setters widen into long fields.
     */
    public static final class Builder {
        // 总时长，默认60个刻度
        private long durationTicks = 60;
        // 间隔的时间, 默认1个刻度
        private long periodTicks = 1;
        // 初始时间, 默认执行0个刻度
        private long initialDelay = 0;
        //　时间单位，默认是秒
        private TimeUnit timeUnit = TimeUnit.SECONDS;
        // 时间走完职尾时执行的Action
        private Action onFinish;
        // 每间隔一个刻度时的动作
        private Consumer<Long> onTick;
        // 出现异常时的动作
        private Consumer<Throwable> onError;

        Builder() {
        }

        public Builder setDurationTicks(int durationTicks) {
            this.durationTicks = durationTicks;
            return this;
        }

        public Builder setOnFinish(Action onFinish) {
            this.onFinish = onFinish;
            return this;
        }

        public Builder setOnError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setPeriodTicks(int periodTicks) {
            this.periodTicks = periodTicks;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setOnTick(Consumer<Long> onTick) {
            this.onTick = onTick;
            return this;
        }

        public CountdownTimer build() {
            return new CountdownTimer(this);
        }
    }
}

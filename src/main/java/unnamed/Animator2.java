package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class Animator2 implements Cloneable {

    ArrayList<AnimatorListener> listeners = null;

    /**
     * 自定义动画的开始
     */
    public void onStart() {
    }

    /**
     * Check if the animation has been started
     */
    public boolean isStarted() {
        return isRunning();
    }

    /**
     * 自定义动画的结束
     */
    public void onEnd() {
    }

    /**
     * 自定义动画的取消
     */
    public void cancel() {
    }

    /**
     * 设置动画的目标对象
     */
    public void setTarget(Object target) {

    }

    /**
     * @return 动画过渡的持续时间
     */
    public abstract long getDuration();

    /** 设置动画的持续时间 */
    public abstract Animator2 setDuration(long duration);

    public abstract void setStartDelay(long delay);

    /**
     * @return 开始动画所需要的延迟时间
     */
    public abstract long getStartDelay();

    /**
     * 设置插值器
     *
     * @param value 插值器
     */
    public abstract void setInterpolator(Interpolator value);

    /**
     * 内部使用浅复制, 监听器列表会被复制一份
     */
    public Animator2 clone() {
        try {
            final Animator2 anim = (Animator2) super.clone();
            if (listeners != null) {
                final ArrayList<AnimatorListener> oldListeners = listeners;
                anim.listeners = new ArrayList<AnimatorListener>();
                int numListeners = oldListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    anim.listeners.add(oldListeners.get(i));
                }
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public void setupStartValues() {
    }

    public void setupEndValues() {
    }


    /**
     * A listener interface that can be used to get notification of
     * events that happen during the playing of an animation.
     * Add the instance through
     * {@link Animator2#addListener(Animator2.AnimatorListener)}.
     *
     */
    public interface AnimatorListener {

        /**
         * Notifies the start of the animation.
         *
         * @param animation The started animation.
         */
        void onStart(Animator2 animation);

        /**
         * Notifies the end of the animation.
         *
         * @param animation The animation which reached its end.
         */
        void onEnd(Animator2 animation);

        /**
         * Notifies the cancellation of the animation.
         *
         * @param animation The animation which was canceled.
         */
        void onCancel(Animator2 animation);

        /**
         * Notifies the repetition of the animation.
         *
         * @param animation The animation which was repeated.
         */
        void onRepeat(Animator2 animation);
    }

    /**
     * Whether this animator is running or not 运行其动画返回true或者false
     */
    public abstract boolean isRunning();

    /**
     * The set of listeners to be sent events through the life of an animation.
     *
     * @return the list of listeners of this {@code Animator2}, or null if there are none.
     * @see #addListener(Animator2.AnimatorListener)
     */
    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    /**
     * Removes the given listener from the set of listeners that will be notified
     * of key events in the animation.
     *
     * @param listener the listener to remove from the current set of listeners
     *                 for this animation.
     */
    public void removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    /**
     * Adds a listener to the set of listeners that are sent events through the life of an
     * animation.
     *
     * @param listener the listener to be added to the current set of listeners for this animation.
     */
    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(listener);
    }

    /**
     * Removes all listeners from this object.
     */
    public void removeAllListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

}

/*
 * Base class for countdown text that holds its TextView weakly; subclasses draw each second in
 * render.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时文字：持有显示倒计时的 TextView，子类负责显示每一秒
 */
public abstract class CountdownTextHolder {

    private final WeakReference<TextView> textViewRef;

    public CountdownTextHolder(TextView textView) {
        this.textViewRef = new WeakReference<>(textView);
    }

    /**
     * Returns null once the view has been garbage-collected, so render must check for it.
     */
    public TextView getTextView() {
        return textViewRef.get();
    }

    public abstract void render(int second);
}

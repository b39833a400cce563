/*
 * Writes the countdown second into the held TextView using a decoded format string. Once the count
 * drops below zero, it hides the view.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.utils.common.ViewUtils;

public class CountTextRenderer extends CountdownTextHolder {

    public CountTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int second) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("CFxB"), second));
        }
        // A negative second is still written to the text before the view is hidden. Zero stays
        // visible.
        if (second < 0) {
            ViewUtils.hide(textView);
        }
    }
}

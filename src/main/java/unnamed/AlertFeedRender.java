/*
 * Feed ad renderer that contributes only its container layout, ad_style_alert, to BaseFeedRender.
 * Each view accessor returns null, so the base class is given no banner, tag, title, image,
 * description, button, close or click view from that layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.wallpaper.R;
import com.xm.ark.adcore.ad.view.style.BaseFeedRender;

public class AlertFeedRender extends BaseFeedRender {
    public AlertFeedRender(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ad_style_alert;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Any change that needs a view from the layout must look it up and return it here or in
        // the matching accessor below.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return null;
    }
}

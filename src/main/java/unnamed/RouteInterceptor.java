/*
 * ARouter interceptor that redirects marked URIs when a user session exists. A postcard whose URI
 * contains a decoded marker is rewritten. If a second marker appears, the text after it is
 * URL-decoded and rejoined to its prefix, then the whole URL is URL-encoded. With a non-empty
 * access token, the interceptor navigates to a decoded route carrying the encoded URL and
 * interrupts the original navigation. Without a token, or for any other URI, the postcard
 * continues unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.charge_obraren.StringDecoder;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 *  跳转拦截器
 *
 */
@Interceptor(priority = 11,name = "")
public class RouteInterceptor implements IInterceptor {

    private String TAG = this.getClass().getSimpleName();

    private Context context;
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String encodeUrl = null;

        boolean isLandingPageUri = false;
        Uri uri = postcard.getUri();
        if (uri != null && uri.toString().contains(StringDecoder.decode(""))) {
            isLandingPageUri = true;
            String urlStr = uri.toString();
            if (urlStr.contains(StringDecoder.decode(""))) {
                // The cut falls 9 characters past the first match, and the prefix uses the same
                // offset, so rejoining the two parts loses no characters.
                String encodeStr = urlStr.substring(urlStr.indexOf(StringDecoder.decode("")) + 9);
                String decodeStr = URLDecoder.decode(encodeStr);
                String prefix = urlStr.substring(0, urlStr.indexOf(StringDecoder.decode("")) + 9);
                urlStr = prefix + decodeStr;
                encodeUrl = URLEncoder.encode(urlStr);

            } else {
                encodeUrl = URLEncoder.encode(urlStr);
            }
        }
        if (isLandingPageUri) {
            if (!TextUtils.isEmpty(UserSession.getAccessToken())) {
                try {
                    if (encodeUrl != null) {
                        ARouter.getInstance().build(Uri.parse(StringDecoder.decode("") + encodeUrl))
                                .navigation();
                    } else {
                        ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation();
                    }
                } catch (Exception e) {

                }
                // Reached even when the redirect throws, so for a logged-in user the original
                // route is stopped in every case on this branch.
                callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}

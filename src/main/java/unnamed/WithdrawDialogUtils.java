/*
 * Starts the SDK's CommonWebViewActivity with a URL, a title and a title-visibility flag. The
 * confirm method is just a second entry to the same launch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.web.CommonWebViewActivity;

/**
 * 提现网页（SDK 的网页容器），键名与 CommonWebViewActivity 读取的一致
 */
public class WithdrawDialogUtils {

    public static void open(Context context, String url, boolean showTitle, String title) {
        // A null context or an empty URL opens nothing and reports nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(""), title);
        intent.putExtra(StringDecoder.decode(""), showTitle);
        intent.putExtra(StringDecoder.decode(""), url);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 提现确认页
     */
    public static void showWithdrawConfirm(Context context, String url, boolean showTitle, String title) {
        open(context, url, showTitle, title);
    }
}

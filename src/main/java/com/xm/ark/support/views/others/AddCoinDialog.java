/*
 * Short-lived coin gain dialog: open reads the coin count from the JSON data, then on the main
 * thread picks a host activity, shows the count in a digit TickerView with the coin unit, and
 * closes the dialog after AUTO_DISMISS_MS.
 */
package com.xm.ark.support.views.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 金币增加提示，两秒后自动关闭
 */
public class AddCoinDialog extends Dialog {

    private static final long AUTO_DISMISS_MS = 2000L;

    private AddCoinDialog(Context context, int coin) {
        super(context, R.style.TranslucentDialog);
        setContentView(R.layout.scenesdk_add_coin_dialog);
        TickerView coinText = findViewById(R.id.add_coin_ticker);
        coinText.setText(String.valueOf(coin));
        CoinUnitUtils.setCoinUnit((TextView) findViewById(R.id.add_coin_unit));
    }

    /**
     * 可在任意线程调用（JS 接口线程），弹窗在主线程打开
     */
    public static void open(Context context, JSONObject data) {
        if (data == null) {
            return;
        }
        // optInt yields 0 when the key is missing or not a number, so the dialog then shows 0.
        final int coin = data.optInt(StringDecoder.decode(""));
        new Handler(Looper.getMainLooper()).post(() -> {
            // A non-activity context falls back to the top activity, because a dialog needs an
            // activity window.
            Context host = context instanceof Activity ? context : ActivityUtils.getTopActivity();
            if (host == null || ((Activity) host).isFinishing()) {
                return;
            }
            AddCoinDialog dialog = new AddCoinDialog(host, coin);
            dialog.show();
            dialog.getWindow().getDecorView().postDelayed(() -> {
                // Checked so a dialog the user already closed is not dismissed twice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }, AUTO_DISMISS_MS);
        });
    }
}

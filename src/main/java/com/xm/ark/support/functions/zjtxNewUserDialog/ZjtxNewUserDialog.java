/*
 * Shows a full-screen new-user reward dialog as an Activity. onCreate inflates the layout, reads a
 * ZjtxNewUserDialogBean from the launching Intent, fills in the title and exchange text, and then
 * wires the close and open buttons to onClick. Either button reports a tracking event built from
 * the bean and closes the screen without an exit animation. The back key is swallowed, so the
 * buttons are the only way out.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 中控提现新人弹窗
 */
public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

    private static final String logTag = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    private ZjtxNewUserDialogBean bean;
    private ImageView closeButton;
    private TextView exchangeText;
    private ImageView openButton;

    /**
     * The JSON string extra wins over the serializable extra when both are present. If neither is
     * set, a toast is shown and bean stays null, and bindViews then handles that by closing the
     * screen.
     */
    private void parseConfig() {
        Intent t = getIntent();
        if (t.getStringExtra(CONFIG_STRING) != null) {
            bean = JSON.parseObject(t.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        } else if (t.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            bean = (ZjtxNewUserDialogBean) t.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one analytics event whose properties are the click name plus the bean's reward, coin
     * source and source title. It therefore must only run after parseConfig has filled bean.
     */
    private void reportClick(String clickName) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), clickName);
        map.put(StringDecoder.decode(""), String.valueOf(bean.getReward()));
        map.put(StringDecoder.decode(""), bean.getCoinFrom());
        map.put(StringDecoder.decode(""), bean.getFromTitle());
        StatisticsManager.getInstance(this).trackEvent(StringDecoder.decode(""), map);
    }

    private void bindViews() {
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(bean.getRedpackTitle());
        ((TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).setText(bean.getExchange());
    }

    /**
     * Passing 0 for both animation resources makes the screen close without the default exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close and open ids report a click, each with its own name; any other view still
        // falls through to finish.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            reportClick(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            reportClick(StringDecoder.decode(""));
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        this.closeButton = (ImageView) this.findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        this.exchangeText = (TextView) this.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        this.openButton = (ImageView) this.findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        // parseConfig must run before bindViews, because bindViews reads the bean it sets and
        // finishes the screen when that bean is null.
        parseConfig();
        bindViews();

        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open until the user taps one of the two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

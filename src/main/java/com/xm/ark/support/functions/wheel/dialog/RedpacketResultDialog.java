/*
 * Shows a full-screen result dialog, which cannot be cancelled with the back key, after a red
 * packet is claimed. show(String) stores the amount, and each onStart then writes the amount and a
 * derived exchange line. onStart also fetches the user's current coin balance through IUserService
 * and shows it when the response arrives. The continue button dismisses the dialog. The stored
 * amount must be an integer string: onStart parses it with Integer.valueOf, which throws on null
 * or non-numeric text.
 */
package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.reward_download.view.RewardDialogBase;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

public class RedpacketResultDialog extends RewardDialogBase implements View.OnClickListener {

    private TextView rewardText;
    private TextView exchangeText;

    private String rewardAmount;

    private TextView remainMoneyText;

    public RedpacketResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.scenesdk_wheel_redpacket_result_dialog_layout);
        // The back key cannot close the dialog; only the continue button does.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rewardText = findViewById(R.id.reward_tv);
        exchangeText = findViewById(R.id.tv_exchange);

        // A font that fails to load is ignored and the default typeface is kept.
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), StringDecoder.decode(""));
            rewardText.setTypeface(typeFace);
        } catch (Exception e) {
        }
        initSize();
        StatusBarUtil.translateDialog(getWindow());

        remainMoneyText = findViewById(R.id.remain_money_tv);
        findViewById(R.id.continue_btn).setOnClickListener(this);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the texts reflect the latest amount passed to show.
        rewardText.setText(rewardAmount);

        int reward = Integer.valueOf(rewardAmount);
        // Amounts of 100 and above are formatted as reward / 10000; for example, 2500 gives 0.25.
        // Smaller amounts get a fixed text instead.
        if (reward >= 100) {
            exchangeText.setText(String.format(StringDecoder.decode(""), reward * 1f / 10000f));
        } else {
            exchangeText.setText(StringDecoder.decode(""));
        }

        // Fetched asynchronously each time the dialog starts. If the request fails, the balance
        // text keeps whatever it showed before.
        ModuleService.getService(IUserService.class)
                .getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // 目前账户数量
                        remainMoneyText.setText(String.format(StringDecoder.decode(""), userInfoBean.getUserCoin().getCoin()));
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    public void show(String rewardAmount) {
        // Stored before super.show() so that onStart, which runs during show, can read it.
        this.rewardAmount = rewardAmount;
        super.show();
    }
}

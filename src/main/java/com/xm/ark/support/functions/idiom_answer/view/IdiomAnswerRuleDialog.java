/*
 * Fixed-width dialog that lists numbered rule texts and a close button. onCreate takes each
 * non-empty entry of rules, replaces two placeholder patterns with the coin unit and the app name,
 * formats the result with its position number and adds it to the rule container as a styled
 * TextView.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.reward_download.view.RewardDialogBase;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;

public class IdiomAnswerRuleDialog extends RewardDialogBase {

    /**
     * Four rule texts; empty entries are skipped when the list is built.
     */
    private static final String[] rules = {
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
            };


    public IdiomAnswerRuleDialog(Context context) {
        super(context, R.style.SceneSdkCustomDialog50, R.layout.scenesdk_idiom_answer_rule_layout);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A width of 317dp converted to pixels; the height stays as the window attributes give it.
        lp.width = PxUtils.dip2px(317);

        window.setAttributes(lp);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSize();

        LinearLayout ruleContainer = findViewById(R.id.rule_container);
        for (int index = 0; index < rules.length; index++) {
            String rule = rules[index];
            if (!TextUtils.isEmpty(rule)) {
                // replaceAll treats its first argument as a regular expression; every match is
                // replaced by the coin unit, then by the app name on the next line.
                rule = rule.replaceAll(StringDecoder.decode(""), CoinUnitUtils.getCoinUnit());
                rule = rule.replaceAll(StringDecoder.decode(""), AppUtils.getAppName(getContext(), getContext().getPackageName()));

                TextView ruleText = new TextView(getContext());
                // Opaque ARGB text color; size 15 is in sp, and line spacing is 1.1 times the line
                // height plus 1px.
                ruleText.setTextColor(0xFFA46513);
                ruleText.setTextSize(15);
                ruleText.setLineSpacing(1, 1.1f);

                // The number comes from the array position (index + 1), so a skipped empty rule
                // leaves its number unused.
                ruleText.setText(String.format(Locale.SIMPLIFIED_CHINESE, StringDecoder.decode(""), (index + 1), rule));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // A 7dp gap separates each rule from the view above it.
                params.topMargin = PxUtils.dip2px(7f);

                ruleContainer.addView(ruleText, params);
            }
        }
        // The close button dismisses the dialog through onCloseClicked, which also tracks the
        // click.
        findViewById(R.id.close_btn).setOnClickListener(v -> onCloseClicked(v));

    }

}

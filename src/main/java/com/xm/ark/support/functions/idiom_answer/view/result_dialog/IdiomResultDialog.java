/*
 * Result dialog for an idiom answer: show stores the result and opens the dialog, and onStart
 * fills it, choosing the correct-answer layout with its coin count when the award is positive and
 * the wrong-answer layout otherwise. Both buttons only dismiss, and destroy dismisses and drops
 * the stored result.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.adcore.ad.reward_download.view.RewardDialogBase;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;

/**
 * 答题结果弹窗：答对时展示获得的金币，答错时提示答错
 */
public class IdiomResultDialog extends RewardDialogBase {

    private AnswerResultData resultData;

    public IdiomResultDialog(Activity activity) {
        super(activity, R.style.TranslucentDialog, R.layout.scenesdk_idiom_answer_result_dialog_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.continue_btn).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a result passed through show, the layouts keep their inflated state.
        if (resultData == null) {
            return;
        }
        int coin = resultData.getAwardCoin();
        View rightLayout = findViewById(R.id.result_right_layout);
        View wrongLayout = findViewById(R.id.result_wrong_layout);
        // Example: awardCoin 30 shows the right layout with 30, while awardCoin 0 or below shows
        // only the wrong layout.
        rightLayout.setVisibility(coin > 0 ? View.VISIBLE : View.GONE);
        wrongLayout.setVisibility(coin > 0 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.result_coin_tv)).setText(String.valueOf(coin));
        CoinUnitUtils.setCoinUnit((TextView) findViewById(R.id.result_coin_unit_tv));
    }

    public void show(AnswerResultData resultData, SceneAdPath adPath) {
        this.resultData = resultData;
        // The result is stored even when the base dialog reports itself destroyed; only the
        // opening is skipped.
        if (!isDestroy()) {
            show();
        }
    }

    public void destroy() {
        if (isShowing()) {
            dismiss();
        }
        resultData = null;
    }
}

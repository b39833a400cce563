/*
 * Translucent dialog shown before a video ad and refilled on each show(bean) call: it hides the
 * tips line when the bean has no tips text and always writes the coin count.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 看视频前的过渡弹窗：提示即将播放视频以及可得的金豆
 */
public class WatchAdDelegateDialog extends Dialog {

    public WatchAdDelegateDialog(Context context) {
        super(context, R.style.TranslucentDialog);
        setContentView(R.layout.scenesdk_watch_ad_delegate_dialog);
        // Back press cannot close it, so whoever opens it has to dismiss it.
        setCancelable(false);
    }

    public void show(VideoAdTransitionBean bean) {
        TextView tipsText = findViewById(R.id.watch_ad_tips_tv);
        if (TextUtils.isEmpty(bean.getTips())) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setText(bean.getTips());
            tipsText.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.watch_ad_coin_tv)).setText(String.valueOf(bean.getCoin()));
        show();
    }
}

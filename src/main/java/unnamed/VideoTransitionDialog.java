/*
 * A non-cancelable loading dialog. After creation it starts a Lottie animation following a short
 * delay and a repeating text animation, and it closes itself five seconds after onStart. The timer
 * made in onCreate drives the text. dismiss cancels that timer and removes the pending auto-close,
 * so a manual or automatic close stops both.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频转场加载窗口
 */
public class VideoTransitionDialog extends Dialog {
    private Timer timer;
    private int dotCount = 1;
    private StringBuilder textBuilder = new StringBuilder();
    /**
     * One Runnable instance is kept so the object posted in onStart is the same one dismiss
     * removes.
     */
    private Runnable dismissTask = this::dismissIfShowing;

    public VideoTransitionDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        setCancelable(false);

    }



    /**
     * 开始播放加载文字动画
     */
    private void startLoadingAnimation(final TextView textView) {

        // If the dialog was dismissed before this posted call runs, timer is null and no text
        // animation starts.
        if (timer != null) {
            timer.schedule(new TimerTask() {

                // dotCount runs 1, 2, 3, 0 after the modulo. Three ticks set the three texts and
                // the fourth leaves the text as it is, so one cycle takes four 500 ms ticks.
                private void updateText(TextView textView) {
                    dotCount = dotCount % 4;
                    if (dotCount == 1) {
                        textView.setText(StringDecoder.decode(""));
                    } else if (dotCount == 2) {
                        textView.setText(StringDecoder.decode(""));
                    } else if (dotCount == 3) {
                        textView.setText(StringDecoder.decode(""));
                    }
                    dotCount++;
                }

                @Override
                public void run() {
                    // The timer thread can't touch views, so each update is posted to the UI
                    // thread.
                    textView.post(() -> updateText(textView));
                }
            }, 0, 500);
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Set to null so a late startLoadingAnimation finds no timer.
        timer = null;
        // Removes the pending auto-close so it can't fire after a manual dismiss.
        BackgroundExecutor.removeCallbacks(dismissTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_transition, null));

        timer = new Timer();
        LottieAnimationView mLottieAnimationView = findViewById(R.id.lottie_view);

        // 延迟加载动画
        mLottieAnimationView.postDelayed(() -> {
            mLottieAnimationView.setAnimation(StringDecoder.decode(""));
            mLottieAnimationView.playAnimation();
        }, 300);

        final TextView textView = findViewById(R.id.loading_text);
        // 开始播放文字的变化动画
        textView.post(() -> startLoadingAnimation(textView));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开启自动关闭倒计时
        BackgroundExecutor.postDelayed(dismissTask, 5000);
    }
}

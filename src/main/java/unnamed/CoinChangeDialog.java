package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.support.views.ticker.TickerView;

/**
 * 数值变化动画弹框
 */
public class CoinChangeDialog extends Dialog {

    private ImageView coinIcon;

    public interface OnFlyEndListener {

        /**
         * 飞行动画结束
         */
        void onAnimationEnd();
    }

    private ValueAnimator animator;

    public CoinChangeDialog(Context context, String showText,
                            final View destView, final OnFlyEndListener onFlyEndListener) {
        super(context, R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_coin_change_perceive, null, false);
        coinIcon = rootView.findViewById(R.id.iv_coin);
        TickerView tvCoin = rootView.findViewById(R.id.tv_coin);
        tvCoin.setText(StringDecoder.decode(""));
        tvCoin.setText(showText);
        setContentView(rootView);
        setOnDismissListener(CoinChangeDialog.this::onDialogDismiss);
        coinIcon.post(() -> animateToView(destView, onFlyEndListener));
    }

    /**
     * 弹框消失回调
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        BackgroundExecutor.removeCallbacks(dismissRunnable);
        if (animator == null) {
            return;
        }
        BackgroundExecutor.postDelayed(this::startAnimation, 300L);
    }

    private void hideIcon() {
        coinIcon.setVisibility(View.INVISIBLE);
    }

    private Runnable dismissRunnable = this::dismissIfShowing;

    /**
     * 金币飞到指定控件
     * 1.悬浮窗加入一个View, 并绘制图标
     * 2.动画结束时移除该View
     * 3.onAnimationEnd 回调
     */
    private void animateToView(View destView, final OnFlyEndListener onFlyEndListener) {
        if (destView == null) {
            return;
        }
        int[] srcLocation = new int[2];
        coinIcon.getLocationOnScreen(srcLocation);
        Log.e(StringDecoder.decode(""), srcLocation[0] + StringDecoder.decode("") + srcLocation[1]);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringDecoder.decode(""));
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View flyView = inflater.inflate(R.layout.dialog_coin_change_perceive_2, null);

        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.x = srcLocation[0];
        layoutParams.y = srcLocation[1] - StatusBarUtil.getStatusBarHeight(getContext());
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        flyView.setLayoutParams(layoutParams);

        windowManager.addView(flyView, layoutParams);

        flyView.post(this::hideIcon);

        int[] destLocation = new int[2];
        destView.getLocationOnScreen(destLocation);

        animator = ValueAnimator.ofInt(layoutParams.y, destLocation[1] - StatusBarUtil.getStatusBarHeight(getContext()));
        animator.setDuration(600L);
        animator.addUpdateListener(animation -> {
            int y1 = (int) animation.getAnimatedValue();
            layoutParams.y = y1;
            layoutParams.x = (int) (srcLocation[0] - (srcLocation[0] - destLocation[0]) * animation.getAnimatedFraction());
            flyView.setAlpha((float) (1.0 - animation.getAnimatedFraction() * 0.6));
            flyView.setScaleX((float) (1.0 - animation.getAnimatedFraction() * 0.6));
            flyView.setScaleY((float) (1.0 - animation.getAnimatedFraction() * 0.6));
            windowManager.updateViewLayout(flyView, layoutParams);
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (flyView != null) {
                    windowManager.removeViewImmediate(flyView);
                }
                if (onFlyEndListener != null) {
                    onFlyEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            cancel();
        }
    }

    private void startAnimation() {
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setWindowAnimations(R.style.perceive_dialog_animation);
    }

    @Override
    public void show() {
        super.show();
        BackgroundExecutor.postDelayed(dismissRunnable, 2000L);
    }
}

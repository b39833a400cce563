package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;
import com.obraren.charge_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.ResourceIdProvider;
import unnamed.SignatureHelper;

public class GuideToastHelper {

    private static Toast currentToast;

    private static Object proxyTarget;

    private static Toast guideToast;

    static {
        guideToast = new Toast(RomMatchManager.getInstance().getContext());
        guideToast.setView(new GuideToastView(RomMatchManager.getInstance().getContext())
                .setLogo(SignatureHelper.getAppIcon(RomMatchManager.getInstance().getContext(),
                        RomMatchManager.getInstance().getContext().getPackageName())));
        guideToast.setDuration(Toast.LENGTH_LONG);
    }

    private static long lastShowTime;

    private static Handler handler;

    private static Runnable repeatRunnable;

    private static Runnable timeoutRunnable;

    private static boolean disabled = false;

    /**
     * 标记已取消，之后不再调度HTML提示
     */
    public static void markCancelled() {
        cancelled = true;
    }

    /**
     * 立即显示帮助弹窗
     */
    public static void showGuideNow(CharSequence content) {
        if (RomMatchManager.getInstance().getContext() == null) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        ((GuideToastView) guideToast.getView()).setContent(content);
        guideToast.setGravity(Gravity.CENTER, 0, 0);
        guideToast.show();
    }

    /**
     * 显示弹窗
     */
    public static void showGuideToast(CharSequence content) {
        showGuideTip(content, false);
    }

    /**
     * 显示定制toast
     */
    public static void showCustomToast() {

        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RomMatchManager.getInstance().getContext() == null) {
                    return;
                }
                View rootview = LayoutInflater.from(RomMatchManager.getInstance().getContext()).inflate(ResourceIdProvider.getLayoutId(RomMatchManager.getInstance().getConfigType()), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight() + 100);
                rootview.findViewById(R.id.root).setLayoutParams(lp);
                rootview.requestLayout();

                Toast customToast = new Toast(RomMatchManager.getInstance().getContext());
                customToast.setGravity(Gravity.CENTER, 0, 0);
                customToast.setDuration(Toast.LENGTH_LONG);
                customToast.setView(rootview);

                guideToast.cancel();
                customToast.show();
            }
        });

    }

    /**
     * 显示标准同步toast
     */
    public static void showSyncToast(CharSequence text, int length) {
        if (RomMatchManager.getInstance().getContext() == null) {
            return;
        }

        if (disabled) {
            return;
        }

        View rootView = LayoutInflater.from(RomMatchManager.getInstance().getContext()).inflate(R.layout.toast_mine_sync, null);
        TextView tvMessage = rootView.findViewById(R.id.tv_message);
        tvMessage.setText(text);

        Toast toast = new Toast(RomMatchManager.getInstance().getContext());
        WindowManager wm = (WindowManager) RomMatchManager.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(length);
        toast.setView(rootView);
        toast.show();
    }

    /**
     * 显示弹窗并设置文案，5秒内只显示一次 isVivo: 是vivo手机true , 其他false
     */
    public static void showGuideTip(CharSequence content, boolean isVivo) {
        if (RomMatchManager.getInstance().getContext() == null) {
            return;
        }

        if (disabled) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastShowTime > 5000L) {
            lastShowTime = now;
            if (StringDecoder.decode("").equals(content.toString())) {
                ((GuideToastView) guideToast.getView()).refreshTips();
            } else {
                ((GuideToastView) guideToast.getView()).setContent(content);
                ((GuideToastView) guideToast.getView()).selectLayout(isVivo);
            }
            guideToast.setGravity(Gravity.TOP, 0, ScreenUtils2.dpToPx(140));
            currentToast = guideToast;
            guideToast.show();
        }
    }


    /**
     * 通过代理显示Toast，失败时显示上一次的Toast
     */
    public static void showViaProxy(Toast toast) {
        if (RomMatchManager.getInstance().getContext() == null) {
            return;
        }
        try {
            Method method = Toast.class.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            if (proxyTarget == null) {
                proxyTarget = method.invoke(null);
                Class<?> proxyInterface = Class.forName(StringDecoder.decode(""));
                Object proxyObject = Proxy.newProxyInstance(
                        toast.getClass().getClassLoader(),
                        new Class[]{proxyInterface},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                if (StringDecoder.decode("").equals(method.getName())
                                        || StringDecoder.decode("").equals(method.getName())) {
                                    args[0] = StringDecoder.decode("");
                                }
                                return method.invoke(proxyTarget, args);
                            }
                        });

                Field staticField = Toast.class.getDeclaredField(StringDecoder.decode(""));
                staticField.setAccessible(true);
                staticField.set(null, proxyObject);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (currentToast != null) {
                currentToast.show();
            }
        }
    }

    /**
     * 开始循环弹出吐司
     * <p>
     * 1.6秒后首次弹出，之后每5050毫秒重新弹出，60秒后停止
     */
    public static void startRepeating(CharSequence sequence, boolean isVivo) {
        disabled = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (repeatRunnable == null) {
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!disabled) {
                        showGuideTip(sequence, isVivo);
                        handler.postDelayed(repeatRunnable, 5050L);
                    }
                }
            };
        }
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    release();
                }
            };
        }
        handler.postDelayed(repeatRunnable, 1600);
        handler.postDelayed(timeoutRunnable, 60000);
    }

    private static boolean cancelled = false;

    private static boolean pending = false;

    /**
     * 调度启动弹窗
     */
    public static void scheduleToast(CharSequence content) {
        startRepeating(content, false);
    }

    /**
     * 长显示同步
     */
    public static void showLongSyncToast(CharSequence content) {
        showSyncToast(content, Toast.LENGTH_LONG);
    }

    /**
     * 重置Toast
     */
    public static void reset() {
        pending = false;
        cancelled = false;
    }

    /**
     * 释放Toast
     */
    public static void release() {
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(repeatRunnable);
        }
        timeoutRunnable = null;
        handler = null;
        repeatRunnable = null;
        disabled = true;
    }

    /**
     * 延迟显示HTML提示
     */
    public static void scheduleHtmlTip(boolean must) {
        if (disabled) {
            return;
        }
        if (must) {
            pending = true;
        }
        if (pending && !cancelled) {
            String html = "";
            if (RomDetector.isTypeDefault()){
                html =  StringDecoder.decode("") + ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("") +
                        ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("") +
                        RomMatchManager.getInstance().getContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
            }else if (RomDetector.isTypeOne() && RomDetector.isDefaultRomAndroid8()){
                html =  StringDecoder.decode("") + ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("") +
                        ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("") +
                        RomMatchManager.getInstance().getContext().getResources().getString(R.string.accessibility_name) + StringDecoder.decode("") + ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("");
            }else {
                 html =  StringDecoder.decode("") + ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("") +
                        ResourceIdProvider.getTipText(RomMatchManager.getInstance().getConfigType()) + StringDecoder.decode("") +
                         RomMatchManager.getInstance().getContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
            }
            final String tipHtml = html;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideToastHelper.showGuideToast(Html.fromHtml(tipHtml));
                }
            }, 1600);
        }
    }
}

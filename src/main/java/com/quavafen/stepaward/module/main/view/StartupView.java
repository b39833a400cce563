/*
 * Launch screen view: a white FrameLayout with an ad container filling all but a bottom strip, and
 * a strip showing the app's own icon and label. showSplashAd loads a splash ad into that container
 * through AdWorker and shows it once loaded; when the ad closes or fails, finish runs the caller's
 * callback once. The owner must call destroy to release the worker and drop the callback.
 */
package com.quavafen.stepaward.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 启动页：上方放开屏广告，下方显示应用图标和名称
 */
public class StartupView extends FrameLayout {

    private final FrameLayout adContainer;
    private AdWorker adWorker;
    private Runnable onFinish;

    public StartupView(Context context) {
        this(context, null);
    }

    public StartupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);

        float density = getResources().getDisplayMetrics().density;
        // 110 dp in pixels, e.g. density 3 gives 330 px; the same value is the ad container's
        // bottom margin and the strip's height, so the two never overlap.
        int bottomHeight = (int) (110 * density);

        adContainer = new FrameLayout(context);
        LayoutParams adParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adParams.bottomMargin = bottomHeight;
        addView(adContainer, adParams);

        LinearLayout brand = new LinearLayout(context);
        brand.setOrientation(LinearLayout.HORIZONTAL);
        brand.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        name.setTextColor(Color.BLACK);
        name.setPadding((int) (10 * density), 0, 0, 0);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // Icon and label come from the package's ApplicationInfo, so the strip shows the installed
        // app's own branding with no extra resources.
        icon.setImageDrawable(info.loadIcon(pm));
        name.setText(info.loadLabel(pm));
        // 44 dp square, e.g. 132 px at density 3.
        int iconSize = (int) (44 * density);
        brand.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        brand.addView(name);
        addView(brand, new LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    /**
     * 加载并展示开屏广告，广告关闭、加载或展示失败时回调 onFinish（只回调一次）；没有广告位时直接回调
     */
    public void showSplashAd(Activity activity, String adPosition, Runnable onFinish) {
        // Stored first so the empty-placement branch below still reports through finish.
        this.onFinish = onFinish;
        if (TextUtils.isEmpty(adPosition)) {
            finish();
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        adWorker = new AdWorker(activity, new SceneAdRequest(adPosition), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // null once destroy has run, so a load that completes after destruction does not
                // show the ad.
                if (adWorker != null) {
                    adWorker.show(activity);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Loaded only after adWorker is assigned, so onAdLoaded can see the worker.
        adWorker.load();
    }

    private void finish() {
        // Clears the field before running the callback, so a second event such as a close after a
        // show failure, or a re-entrant call, does nothing.
        Runnable callback = onFinish;
        onFinish = null;
        if (callback != null) {
            callback.run();
        }
    }

    public void destroy() {
        // Dropping the callback first means no finish reaches the owner after destroy, even if the
        // SDK still reports an event.
        onFinish = null;
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}

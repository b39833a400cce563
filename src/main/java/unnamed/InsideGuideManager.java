package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import c.x.s.InsideGuideService;
import c.x.s.ig.InsideGuideInstallActivity;

import com.android.volley.Response;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInsideGuide;
import com.xm.ark.base.services.function.insideguide.InsideGuideDetail;
import com.xm.ark.base.services.function.insideguide.InsideGuideDownloadListener;
import com.xm.ark.base.services.function.insideguide.InsideGuideError;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.AndroidIdUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class InsideGuideManager implements GuideController, FunctionInsideGuide {
    private static InsideGuideManager instance;
    private static final Object lock = new Object();

    private static String userAgent;
    private static String cachedMacAddress;
    private static String systemAgent;
    private static String cachedValue;
    private static String androidId;

    private static final String logTag = InsideGuideService.TAG;

    private int status;

    private GuideNetController netController;

    private final Context context;

    private final GuideRequester guideRequester;

    private InsideGuideDownloadListener downloadListener;

    private boolean downloaded = false;
    private boolean downloading = false;

    private boolean installing = false;

    private boolean needRefresh = false;

    private boolean forceClosed = false;

    //last response
    private AdRequestConfig guideResponse;
    //guide selected for download and install
    private GuideDetail currentDetail;

    private final Lifecycle2 guideView;

    private InsideGuideManager(Context context) {
        this.context = context.getApplicationContext();
        this.guideView = new GuideViewImpl(this);
        this.guideRequester = new GuideRequester(context);

        initComponents(context);
    }

    private void initComponents(Context context) {
        guideView.init(context);

        GuideInitializer initializer = new GuideInitializer();
        initializer.initialize(context);
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new InsideGuideManager(context);
                }
            }
        }
        return instance;
    }

    private static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    private static boolean makeEligibilities() {
        return checkEligibility(true);
    }
    // An odd last character of the Android ID qualifies when shouldHit is true, an even one otherwise.
    private static boolean checkEligibility(boolean shouldHit) {
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId;
        if (application != null) {
            androidId = NetSeverUtils.getAndroidId(application);
        }else {
            androidId = "";
        }
        if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        char lastChar = androidId.charAt(androidId.length() - 1);
        boolean result = lastChar % 2 == 1;
        if (!shouldHit){
            result = !result;
        }
        LogUtils.logd(null, StringDecoder.decode("") + lastChar + StringDecoder.decode(""));
        return result;
    }

    private static void initUserAgent(final Context context) {
        if (userAgent == null && systemAgent == null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        systemAgent = System.getProperty(StringDecoder.decode(""));
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    private static String getUserAgent() {
        return userAgent;
    }

    private static String getSystemAgent() {
        return systemAgent;
    }


    private static String getVersionName(Context context) {
        String version = "";

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    private static String getAndroidIdFromSettings(Context context) {
        if (androidId != null) {
            return androidId;
        } else {
            boolean disableAndroidId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
            if (disableAndroidId) {
                return "";
            } else {
                String id = null;
                if (context != null) {
                    id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
                    androidId = id;
                }

                return id;
            }
        }
    }


    private static String getCachedMacAddress(Context context) {
        if (cachedMacAddress != null) {
            return cachedMacAddress;
        } else {
            String mac = null;
            if (Build.VERSION.SDK_INT < 23) {
                mac = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < 24) {
                mac = readMacFromShell();
            } else {
                mac = getMacAddress();
            }

            if (mac != null) {
                cachedMacAddress = mac;
            }

            return mac;
        }
    }
    private static void playTextAnimation(TextView text, AnimatorListenerAdapter listener) {
        AnimatorSet localAnimatorSet = new AnimatorSet();
        ObjectAnimator button_rotation = ObjectAnimator.ofFloat(text, StringDecoder.decode(""), new float[]{0.0F, 360.0F});
        button_rotation.setDuration(250L);
        ObjectAnimator button_scole_x = ObjectAnimator.ofFloat(text, StringDecoder.decode(""), new float[]{0.2F, 1.0F});
        button_scole_x.setDuration(250L);
        ObjectAnimator button_scole_y = ObjectAnimator.ofFloat(text, StringDecoder.decode(""), new float[]{0.2F, 1.0F});
        button_scole_y.setDuration(250L);
        button_scole_y.addListener(listener);
        localAnimatorSet.play(button_scole_x).with(button_scole_y).after(button_rotation);
        localAnimatorSet.start();
    }

    // Animates the view's layout height from its current height to targetHeight.
    private static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        final int startHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100.0F;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, Integer.valueOf(startHeight), Integer.valueOf(targetHeight));
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    private static Bundle makeTransitionBundle(Activity activity, View view, String name){
        List<Pair<View, String>> ps = new ArrayList<>();
        if (view != null) {
            ps.add(Pair.create(view, name));
        }
        Pair<View, String>[] ms = ps.toArray(new Pair[ps.size()]);
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ms).toBundle();
    }

    private static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    private static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager localCM = (ConnectivityManager)context.getSystemService(StringDecoder.decode(""));
                if (localCM != null) {
                    NetworkInfo localNI = localCM.getActiveNetworkInfo();
                    if (localNI != null && localNI.isConnected()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private static String getSimOperator(Context context) {
        String simOperator = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(""));
                simOperator = tm.getSimOperator();
            } catch (Throwable e) {
            }
        }

        return simOperator;
    }

    private static String getSimCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
            country = null;
        }

        if (country == null || country.equals(""))
            country = Locale.getDefault().getCountry().toLowerCase();

        return country;
    }
    private static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    private static String getDeviceId(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String devId = AndroidIdUtils.getAndroidId(mContext, service.getPrdId());
            if (!TextUtils.isEmpty(devId)) {
                return devId;
            }
        }
        String deviceId = androidId;
        if (deviceId != null) {
            return deviceId;
        }
        boolean disableAndroidId = service.isDisableAndroidId();
        if (disableAndroidId) {
            return "";
        }
        deviceId = getAndroidIdFromSettings(mContext);
        if (!TextUtils.isEmpty(deviceId)) {
            androidId = deviceId;
        }
        return deviceId;
    }



    private static String getCountryAndLanguage(Context context) {
        Locale locale = Locale.getDefault();
        String countryIso = null;

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                countryIso = tm.getSimCountryIso();
                if (countryIso != null && !countryIso.equals("")) {
                    countryIso = String.format(StringDecoder.decode(""), new Object[]{locale.getLanguage().toLowerCase(), countryIso.toLowerCase()});
                }
            }
        } catch (Throwable e) {
        }

        if (countryIso == null || countryIso.equals("")) {
            Object[] obj = new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()};
            countryIso = String.format(StringDecoder.decode(""), obj);
        }

        if (countryIso == null) {
            countryIso = StringDecoder.decode("");
        }

        return countryIso;
    }


    private static boolean isLargeScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int screenLayout = configuration.screenLayout & 15;
        return screenLayout >= 3;
    }


    private static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "";
        } else {
            WifiManager manager = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            WifiInfo wifiInfo = null;

            try {
                wifiInfo = manager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (wifiInfo == null) {
                return null;
            } else {
                String mac = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    mac = mac.toUpperCase(Locale.ENGLISH);
                }

                return mac;
            }
        }
    }

    private static String probeConnectivity(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(StringDecoder.decode(""));
        } catch (Exception e) {
        }
        return "";
    }

    private static boolean checkConnectivityQuietly(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService(StringDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    // Returns true when the app op is allowed; always true below API 19.
    private static boolean isAppOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                appOps.checkOpNoThrow(StringDecoder.decode(""), appInfo.uid, appInfo.packageName);
                return appOps.checkOpNoThrow(StringDecoder.decode(""), appInfo.uid, appInfo.packageName) == 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private static String readMacFromShell() {
        try {
            Process proc = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader irs = new InputStreamReader(proc.getInputStream());
            LineNumberReader input = new LineNumberReader(irs);

            String ret = input.readLine();
            if (ret != null) {
                return ret.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getMacAddress() {
        try {
            Enumeration<NetworkInterface> ne = NetworkInterface.getNetworkInterfaces();

            NetworkInterface ni;
            do {
                ni = ne.nextElement();
                if (ni == null) {
                    return "";
                }
            } while(!ni.getName().equalsIgnoreCase(StringDecoder.decode("")));

            byte[] macRaw = ni.getHardwareAddress();
            if (macRaw == null) {
                return "";
            }

            StringBuilder res1 = new StringBuilder();
            for(int i = 0; i < macRaw.length; ++i) {
                byte b = macRaw[i];
                res1.append(String.format(StringDecoder.decode(""), new Object[]{b}));
            }

            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }

            return res1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void fetchGuideList() {

        AdCacheUtils.checkExpiry(context);

        if (guideResponse != null && !needRefresh) {
            return;
        }

        needRefresh = false;

        guideRequester.requestGuides(new Response.Listener<AdRequestConfig>() {
            @Override
            public void onResponse(AdRequestConfig response) {
                try {
                    if (!response.success) {
                        return;
                    }

                    int launchCount = AdCacheUtils.getLaunchCount(context);
                    if (launchCount > response.maxLaunchCount) {
                        return;
                    }

                    List<GuideDetail> details = response.guides;
                    if (details == null || details.isEmpty()) {
                        return;
                    }

                    guideResponse = response;

                    for (int i = 0; i < response.guides.size(); i++) {
                        GuideDetail detail = response.guides.get(i);
                        if (AppUtils.isAppInstall(context, detail.getPackageName())) {
                            continue;
                        }

                        String key = AdCacheUtils.buildCacheKey(detail.getUrl());
                        String localFile = IConstants.Path.DOWNLOAD_DIR + File.separator + key;
                        AdCacheUtils.saveString(context, detail.getBannerUrl());

                        InsideGuideManager.this.currentDetail = detail;
                        InsideGuideManager.this.currentDetail.setLocalPath(localFile);

                        downloaded = AdCacheUtils.isValidFile(localFile);
                        if (!downloaded) {
                            startDownload(detail);
                        }

                        break;
                    }

                    if (currentDetail == null) {
                        LogUtils.logd(logTag, StringDecoder.decode(""));
                    }
                } catch (Exception e) {
                    LogUtils.loge(InsideGuideManager.class.getSimpleName(), e);
                }
            }
        });
    }

    private void startDownload(final GuideDetail detail) {
        if (downloading || detail == null) {
            return;
        }

        downloading = true;
        FileDownloader.getImpl().create(detail.getUrl())
                .setPath(detail.getLocalPath())
                .setTag(detail.getPackageName())
                .setForceReDownload(true).setAutoRetryTimes(10)
                .setListener(new FileDownloadSampleListener() {
                    long startTime = 0;

                    @Override
                    protected void started(BaseDownloadTask task) {
                        if ((task.getTag() instanceof String)
                                && detail.getPackageName().equals(task.getTag())) {
                            downloaded = false;
                            startTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if ((task.getTag() instanceof String)
                                && detail.getPackageName().equals(task.getTag())) {
                            LogUtils.logd(logTag, soFarBytes + StringDecoder.decode("") + totalBytes);
                            if (downloadListener != null) {
                                downloadListener.downloading(detail, soFarBytes * 100f / totalBytes);
                            }
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if ((task.getTag() instanceof String)
                                && detail.getPackageName().equals(task.getTag())) {
                            downloaded = true;
                            downloading = false;
                            int duration = (int) (System.currentTimeMillis() - startTime) / 1000;

                            GuideStatistics.getInstance()
                                    .event(StringDecoder.decode(""))
                                    .seconds(duration)
                                    .packageName(detail.getPackageName())
                                    .report();

                            guideView.stop();
                            if (downloadListener != null) {
                                downloadListener.downloadFinish(detail);
                            }
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if ((task.getTag() instanceof String)
                                && detail.getPackageName().equals(task.getTag())) {
                            downloading = false;
                            downloaded = false;
                            if (downloadListener != null) {
                                downloadListener.downloadNeed(detail, new InsideGuideError(1));
                            }
                        }
                    }
                })
                .start();
    }

    private static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private static void shakeView(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, -5.0F, 0.0F, 0.0F);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100L);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        view.startAnimation(translateAnimation);
    }
    private static AnimationSet createSlideInAnimation(Context mContext) {
        AnimationSet slide = new AnimationSet(mContext, null);
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(250);

        slide.addAnimation(slideIn);
        return slide;
    }

    private static AnimationSet createSlideOutAnimation(Context mContext) {
        AnimationSet slide = new AnimationSet(mContext, null);
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideOut.setDuration(250);

        slide.addAnimation(slideOut);
        return slide;
    }

    private static AnimationSet createShowAnimation(Context mContext) {
        AnimationSet show = new AnimationSet(mContext, null);
        AlphaAnimation showWithAlpha = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation showWithScale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showWithAlpha.setDuration(100);
        showWithScale.setDuration(150);

        show.addAnimation(showWithAlpha);
        show.addAnimation(showWithScale);
        show.setInterpolator(new BounceInterpolator());
        return show;
    }

    private static AnimationSet createHideAnimation(Context mContext) {
        AnimationSet hide = new AnimationSet(mContext, null);
        AlphaAnimation hideWithAlpha = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation hideWithScale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideWithAlpha.setDuration(100);
        hideWithScale.setDuration(150);

        hide.addAnimation(hideWithAlpha);
        hide.addAnimation(hideWithScale);
        hide.setInterpolator(new OvershootInterpolator());
        return hide;
    }

    private static AnimationSet createZoomAnimation(Context mContext) {
        AnimationSet zoom = new AnimationSet(mContext, null);
        AlphaAnimation zoomWithAlpha = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation zoomWithScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomWithScale.setDuration(3000);
        zoomWithScale.setFillAfter(true);
        zoomWithScale.setFillBefore(false);

        zoomWithScale.setInterpolator(new BounceInterpolator());
        zoom.addAnimation(zoomWithScale);
        return zoom;
    }

    @Override
    public boolean isIdle() {
        return status == 0;
    }

    @Override
    public AdRequestConfig getResponse() {
        return guideResponse;
    }

    @Override
    public void download() {
        startDownload(currentDetail);
    }

    @Override
    public void forceClose() {
        this.forceClosed = true;
    }

    @Override
    public void guideAttribution(@Nullable InsideGuideDetail detail) {
        if (detail instanceof GuideDetail) {
            recordAttribution((GuideDetail) detail);
        } else {
            LogUtils.loge(logTag, StringDecoder.decode(""));
        }
    }

    @NonNull
    @Override
    public List<InsideGuideDetail> guideList() {
        List<GuideDetail> list = guideResponse == null ? null : guideResponse.getGuides();
        if (list != null) {
            LinkedList<InsideGuideDetail> c = new LinkedList<>();
            for (GuideDetail detail : list) {
                if (AppUtils.isAppInstall(context, detail.getPackageName())) {
                    continue;
                }
                c.add(detail);
            }
            return c;
        }
        return new ArrayList<>();
    }

    @Override
    public void install(String targetApk) {
        if (downloadListener != null && currentDetail != null) {
            if (AdCacheUtils.isBlank(currentDetail.getLocalPath())) {
                LogUtils.logd(logTag, StringDecoder.decode(""));
                return;
            }
            File file = new File(currentDetail.getLocalPath());
            if (!file.exists() || !file.isFile()) {
                downloadListener.downloadNeed(currentDetail, new InsideGuideError(2));
                return;
            }
        }

        tryInstall(true);
    }

    @Override
    public synchronized void tryInstall(boolean forceInstall) {
        if (installing) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }
        if (!downloaded) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }
        if (guideResponse == null) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }
        if (!guideResponse.success) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }
        if (currentDetail == null) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }
        if (AppUtils.isAppInstall(context, currentDetail.getPackageName())) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }
        if (AdCacheUtils.isBlank(currentDetail.getLocalPath())) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }

        long now = System.currentTimeMillis();
        long storedTimestamp = AdCacheUtils.getStoredTimestamp(context);
        int interval = (int) ((now - storedTimestamp) / 1000);

        // 未强制安装时，检查拉起次数上限与间隔时间
        if (!forceInstall) {
            int launchCount = AdCacheUtils.getLaunchCount(context);
            if (launchCount > guideResponse.maxLaunchCount || interval < guideResponse.intervalSeconds) {
                boolean debug = ModuleService.getService(IModuleSceneAdService.class).isDebug();
                if (debug) {
                    if (AdCacheUtils.getLaunchCount(context) > guideResponse.maxLaunchCount) {
                        LogUtils.logd(logTag, StringDecoder.decode(""));
                    }
                    if (interval < guideResponse.intervalSeconds) {
                        LogUtils.logd(logTag, StringDecoder.decode(""));
                    }
                }
                return;
            }
        }

        installing = true;

        // 刷新被拉起次数
        if (!forceInstall) {
            AdCacheUtils.refreshLaunchCount(context);
            AdCacheUtils.saveTimestamp(context, System.currentTimeMillis());
        }

        final Context param = this.context;
        if (!forceInstall && guideResponse.installInApp) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    InsideGuideInstallActivity.guideInstallApp(param, currentDetail.getLocalPath(), guideResponse.guideId);
                }
            });

            GuideStatistics.getInstance()
                    .event(StringDecoder.decode(""))
                    .packageName(currentDetail.getPackageName())
                    .guideId(guideResponse.guideId)
                    .report();
        } else {
            guideResponse.markShown(guideResponse.guideId);
            recordAttribution(currentDetail);

            AppUtils.gotoInstallByAlarm(param, new File(currentDetail.getLocalPath()));

            GuideStatistics.getInstance()
                    .event(StringDecoder.decode(""))
                    .packageName(currentDetail.getPackageName())
                    .guideId(guideResponse.guideId)
                    .report();
        }

        installing = false;
    }

    @Override
    public void setDownloadListener(InsideGuideDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void refresh() {
        this.needRefresh = true;
        fetchGuideList();
    }

    @Override
    public GuideDetail check() {
        return currentDetail;
    }

    public void recordAttribution(@Nullable GuideDetail detail) {
        String appId = detail == null ? null : detail.getAppId();
        String slotId = detail == null ? null : detail.getSlotId();

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId)) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
            return;
        }

        if (netController == null) {
            netController = new GuideNetController(context);
        }

        String extra = detail == null ? null : detail.getExtra();
        netController.postJson(slotId, appId, extra);
    }

    public void setStatus(int intStatus) {
        this.status = intStatus;
        if (intStatus == 0) {
            guideView.start();

            GuideStatistics.getInstance()
                    .event(StringDecoder.decode(""))
                    .report();

        } else if (intStatus == 1) {
            guideView.release();

            fetchGuideList();
        }
    }

    public String getCurrentPackageName() {
        if (currentDetail == null) {
            return null;
        }
        return currentDetail.getPackageName();
    }

    @Override
    public boolean isForceClosed() {
        return forceClosed;
    }
}

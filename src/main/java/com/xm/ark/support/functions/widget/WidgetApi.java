/*
 * Gives the host app its widget setup calls. prepare registers a view generator and, on Android O
 * and later, requests the server switches for the guide dialog unless a request already succeeded
 * today. checkAndShowGuideConfirmDialog must come after prepare. While that request is running,
 * the check is kept as a pending action, and the response handler runs it on the UI thread once
 * state reaches 2. The dialog shows only when it has not been shown, auto-show is on, it was not
 * dismissed and no prompt was made today; otherwise the callback's onSkipShow is called.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 *
 * 对外提供桌面相关接口实现类
 */
public class WidgetApi {

    /**
     * Extends OnDismissListener, so it also receives dialog dismissal; onSkipShow is called
     * whenever the dialog is not shown.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener  {
        void onSkipShow();
    }

    /**
     * Holds only one deferred check, so a second call while the request is in flight replaces the
     * first.
     */
    private static Runnable pendingAction;
    /**
     * -1 before prepare, 0 while prepare starts, 1 while the request is in flight, and 2 when
     * checks may run at once.
     */
    private static int state=-1;

    private static void showGuideDialogIfNeeded(Context context, FragmentManager manager, CheckCallback callback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean hasShown = spUtil.isGuideShown();   //是否已经展示过等待用户确认
        boolean isAutoShow = spUtil.isGuideAutoShow(); //是否打开自动展示
        boolean isDismissedByUser = spUtil.isDismissed();  //是否被用户主动拒绝
        boolean isPrompted = spUtil.isPromptShownToday(); //今日是否提示过
        // Example: not shown yet, auto-show on and not dismissed, but already prompted today,
        // makes this false, and the isPrompted branch calls onSkipShow.
        if (!hasShown && isAutoShow && !isDismissedByUser && !isPrompted) {
            WidgetGuideDialog.show(manager, builder, callback);
            StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            // Recording today's prompt makes a second check on the same day skip the dialog.
            spUtil.markPromptShownToday();
        }else {
            // The conditions are tested in the same order as in the show test, so only the first
            // failing one is logged.
            if (hasShown){
                Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
                if (callback!=null){
                    callback.onSkipShow();
                }
            }else if (!isAutoShow){
                Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
                if (callback!=null){
                    callback.onSkipShow();
                }
            }else if (isDismissedByUser){
                Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
                if (callback!=null){
                    callback.onSkipShow();
                }
            }else if (isPrompted){
                Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
                if (callback!=null){
                    callback.onSkipShow();
                }
            }
        }
    }

    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager manager, CheckCallback callback) {
        checkAndShowGuideConfirmDialog(context,manager,callback,null);
    }

    private static void onPrepareResponse(Context context,boolean success,JSONObject response,VolleyError error){
        if (success){
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            // Recorded only on success, so after a failed request the next prepare call requests
            // again.
            spUtil.markDialogShownToday();
            Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode("")+response);
            boolean isDialogEnable = response.optBoolean(StringDecoder.decode(""));
            boolean isOpenChecked=response.optBoolean(StringDecoder.decode(""));
            spUtil.setDialogEnabled(isDialogEnable);
            spUtil.setFlag(isOpenChecked);
        }else {
            error.printStackTrace();
        }
        // Set on both success and failure, so a pending check still runs, using whatever values
        // were stored before.
        state=2;
        if (pendingAction!=null){
            // The action runs on the UI thread and is cleared afterwards, so it runs at most once.
            ThreadUtils.runInUIThread(()->{
                pendingAction.run();
                pendingAction=null;
            });
        }
    }

    public static void prepare(Context context, IWidgetViewGenerator generator){
        state=0;
        setWidgetViewGenerator(generator);
        // Below Android O no request is made, and checks are treated as ready.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            Logger.logInfoIfEnabled(NewAppWidget.TAG,StringDecoder.decode(""));
            state=2;
            return;
        }
        WidgetSpUtil spUtil=WidgetSpUtil.getInstance(context);
        //判断是否需要网络请求
        if (!spUtil.isDialogShownToday()){
            state=1;
            Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
            WidgetNetController controller=new WidgetNetController(context);
            controller.sendRequest(response -> onPrepareResponse(context,true,response,null),
                    error -> onPrepareResponse(context,false,null,error));
        }else {
            Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
            state=2;
        }
    }



    /**
     * A null target is ignored, which leaves any earlier target in place.
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> target){
        if (target!=null){
            EmptyWidget.setClickTarget(context,target);
        }
    }

    public static void setWidgetViewGenerator(IWidgetViewGenerator generator){
        // A null generator is ignored, which leaves any earlier listener registered.
        if (generator!=null){
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context, int type) {
                    generator.onDisable(context,type);
                }

                @Override
                public void onEnable(Context context, int type) {
                    generator.onEnable(context,type);
                }

                @Override
                public void onReceive(Context context, Intent intent, int type) {
                    generator.onReceive(context,intent,type);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids, int type) {
                    generator.onUpdate(context,appWidgetManager,ids,type);
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    // The generator builds new widget views each time NewAppWidget updates.
                    return generator.generateWidgetView(context);
                }
            });
            // The same generator also receives EmptyWidget's lifecycle events.
            EmptyWidget.setWidgetCallback(generator);
        }
    }

    public static void checkAndShowGuideConfirmDialog(Context context,FragmentManager manager, CheckCallback callback, @Nullable  WidgetGuideDialog.Builder builder){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logInfoIfEnabled(NewAppWidget.TAG,StringDecoder.decode(""));
            if (callback!=null){
                callback.onSkipShow();
            }
            return;
        }
        // Calling this before prepare throws IllegalStateException.
        if (state==-1){
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        if (state!=2){
            pendingAction=()->showGuideDialogIfNeeded(context,manager,callback,builder);
        }else {
            showGuideDialogIfNeeded(context,manager,callback,builder);
        }
    }


}

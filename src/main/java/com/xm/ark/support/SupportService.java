/*
 * Implements the support module service by turning each request into an activity launch, a wheel
 * fragment, or a call into a helper such as FunctionEntrance, ExtraRewardController, AddCoinDialog
 * or JddFirstDialog. Launch methods build an explicit Intent to a dialog or page activity and
 * attach the amount, bean or raw string plus the SceneAdPath as extras. They also add
 * FLAG_ACTIVITY_NEW_TASK so a non-activity context can start the activity. Some launches go
 * through AppUtils.startActivitySafely, while others call startActivity on the application context
 * from AppContextHolder directly. The class keeps no fields of its own; only openWheel writes
 * shared state, storing its parameter in AppContextHolder before launching.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.idiom_answer.IdiomAnswerActivity;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.wheel.WheelActivity1;
import com.xm.ark.support.functions.wheel.WheelFragment;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {


    @Override
    public void LaunchGeneralDialog(Context context, int type, String winningAmount, SceneAdPath path) {
        // Starts the winning dialog with the amount string and path as extras, launched through
        // startActivitySafely from the caller's context.
        Intent intent = new Intent();
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog.class);
        } else {
            intent.setClass(context, com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog.class);
        }

        intent.putExtra(StringDecoder.decode(""), winningAmount);
        intent.putExtra(StringDecoder.decode(""), path);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity; setFlags replaces
        // any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public Fragment generateWheelFragment(SceneAdPath path) {
        // Delegates to the two-argument overload with the guide area shown.
        return generateWheelFragment(path, true);
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    @Override
    public void launchIdiomAnswer(Context context, Intent intent) {
        startActivityCommon(context, IdiomAnswerActivity.class, intent);
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        startActivityCommon(context, WithdrawActivity.class, null);
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {

        // Gets the controller with the application context rather than a caller context; the
        // decision itself is made by the controller.
        ExtraRewardController ins = ExtraRewardController.getIns(AppContextHolder.getContext());
        //是否需要显示红包弹框
        return ins.needShowPlayEndDialog(adModuleExcitationBean);
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject data) {
        AddCoinDialog.open(context, data);
    }

    @Override
    public void openJddDialog(Context context, int type, long coinCount, SceneAdPath path) {
        JddFirstDialog.open(context, type, coinCount, path);
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
    }

    @Override
    public void openWheel(String param, SceneAdPath path) {
        try {
            // The parameter is stored in AppContextHolder before the launch, so it is already set
            // when the activity starts. Any exception, including a failed startActivity, is logged
            // and swallowed, so the caller never sees an error.
            AppContextHolder.setWheelParam(param);

            Intent intent = new Intent();
            intent.setClass(AppContextHolder.getContext(), com.xm.ark.support.functions.wheel.WheelActivity1.class);
            intent.putExtra(StringDecoder.decode(""), path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);

        } catch (Exception e) {
            LogUtils.loge(null, e);
            e.printStackTrace();
        }
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String scenes) {

        // Delegates to the controller obtained with the application context; the scene string is
        // passed through unchanged.
        ExtraRewardController ins = ExtraRewardController.getIns(AppContextHolder.getContext());

        ins.recordLastAutoShowRewardDialogTime(scenes);
    }

    @Override
    public void showGeneralWinningDialog(String data, @NonNull SceneAdPath path) {
        try {
            // Malformed JSON ends in the catch below and no dialog opens. optString returns an
            // empty string for a missing key, so the dialog still opens with an empty amount.
            // Exceptions other than JSONException, such as a failed launch, are not caught here.
            JSONObject jsonObject = new JSONObject(data);
            String amount = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(AppContextHolder.getContext(), com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), amount);
            intent.putExtra(StringDecoder.decode(""), path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean data, @NonNull SceneAdPath path) {
        // Passes the bean itself as an extra, so GeneralWinningDialogBean must be Parcelable or
        // Serializable for putExtra to accept it.
        Intent intent = new Intent(AppContextHolder.getContext(), com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        AppContextHolder.getContext().startActivity(intent);
    }


    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
        // Launches directly from the application context without startActivitySafely, so a launch
        // failure propagates to the caller.
        Intent intent = new Intent(AppContextHolder.getContext(), com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }


    @Override
    public void showSignInDialog(String data, SceneAdPath path) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String signData = jsonObject.optString(StringDecoder.decode(""));
            // optInt returns 0 for a missing or non-numeric type. For example, a type of 1 opens
            // ZjtxSignInDialog, while 0, 2 or an absent type all open SignInDialog.
            int type = jsonObject.optInt(StringDecoder.decode(""));
            //1 用ZjtxSignInDialog，其他用SignInDialog
            if (type == 1) {
                Intent intent = new Intent(AppContextHolder.getContext(), com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), signData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), path);
                AppContextHolder.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(AppContextHolder.getContext(), com.xm.ark.support.functions.signInDialog.SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), signData);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), path);
                AppContextHolder.getContext().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showZjtxNewUserDialog(String taskInfo) {
        Intent intent = new Intent();
        // taskInfo is passed on as the raw string without parsing, and the launch goes through
        // startActivitySafely.
        intent.setClass(AppContextHolder.getContext(), com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), taskInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AppContextHolder.getContext(), intent);

    }

    /**
     * 通过路径结合各类参数生成转盘Fragment
     *
     * @param path         路径
     * @param showGuidArea 是否显示新手引导区域
     */
    @Override
    public Fragment generateWheelFragment(SceneAdPath path, boolean showGuidArea) {

        // The guide flag goes into the arguments Bundle, which the framework keeps across fragment
        // recreation; the path is handed over through setAdPath instead.
        WheelFragment wheelFragment = new WheelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(""), showGuidArea);
        wheelFragment.setAdPath(path);
        wheelFragment.setArguments(bundle);
        return wheelFragment;
    }

    @Override
    public void openWheel(Context context, Intent intent) {
        // Unlike openWheel(String, SceneAdPath), this overload uses the caller's context and
        // intent and stores no wheel parameter.
        startActivityCommon(context, WheelActivity1.class, intent);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean data, @NonNull SceneAdPath path) {
        // Same launch as the bean-based showGeneralWinningDialog2, with the bean and path attached
        // as extras from the application context.
        Intent intent = new Intent(AppContextHolder.getContext(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        AppContextHolder.getContext().startActivity(intent);
    }

    @Override
    public void showSignInDialog(SignInDialogBean data, SceneAdPath path) {
        // Takes an already-built bean instead of JSON, so it always opens SignInDialog without any
        // type check.
        Intent intent = new Intent(AppContextHolder.getContext(), com.xm.ark.support.functions.signInDialog.SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Reuses the caller's intent so its extras reach the target, and creates an empty intent when
     * given null. setClass overwrites any component the caller set, and setFlags leaves only
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void startActivityCommon(Context context, Class<?> activity, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);

    }
}

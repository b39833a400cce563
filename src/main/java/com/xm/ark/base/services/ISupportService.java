/*
 * Declares a module service for opening pages and activities from a Context and Intent, building
 * wheel fragments, and showing reward, sign-in and winning dialogs tied to a SceneAdPath. Several
 * operations are overloaded. openWheel takes either a Context and Intent or a source string and a
 * scene, and generateWheelFragment takes a path with or without a boolean.
 * showGeneralWinningDialog and showSignInDialog each take either raw JSON text or a bean. The
 * nested EmptyService implements every method by writing one warning with a null tag; the fragment
 * methods return null and needShowPlayEndDialog returns false.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

@Keep
public interface ISupportService extends IModuleService {


    void openSignFuliActivity(Context context, Intent intent);

    /**
     * 隐私政策
     *
     * @param context
     */
    void launchPolicyPage(Context context);

    /**
     * 用户协议
     *
     * @param context
     */
    void launchAgreementPage(Context context);

    void launchIdiomAnswer(Context context, Intent intent);

    /**
     * 提现
     *
     * @param activity
     */
    void launchWithdrawActivity(Context activity);

    /**
     * This overload takes a context and intent; the other openWheel overload takes a source string
     * and a SceneAdPath instead.
     */
    void openWheel(Context activity, Intent intent);

    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * One message is reused by every method below, so the log alone cannot tell which call was
         * made.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void launchIdiomAnswer(Context context, Intent intent) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchPolicyPage(Context context) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchAgreementPage(Context context) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchWithdrawActivity(Context context) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public Fragment generateWheelFragment(SceneAdPath scene, boolean autoDestroy) {
            LogUtils.logw(null, ERROR_MSG);
            return null;
        }

        @Override
        public void openWheel(Context activity, Intent intent) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showZjtxNewUserDialog(String scene) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void LaunchGeneralDialog(Context mActivity, int mBoxNum1, String mBoxNum2, SceneAdPath mSceneAdPath){
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openWheel(String url, SceneAdPath path) {
            // This overload receives the wheel source as url and, like the intent overload, only
            // logs.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public Fragment generateWheelFragment(SceneAdPath path) {
            LogUtils.logw(null, ERROR_MSG);
            return null;
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
            LogUtils.logw(null, ERROR_MSG);
            // False is the answer for any bean, including null.
            return false;
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject requestObj) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String positionId) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openJddDialog(Context context, int addCoin, long addTime, SceneAdPath sceneAdPath) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showGeneralWinningDialog(String jsonContent, @NonNull SceneAdPath path) {
            // The JSON-text and bean overloads of showGeneralWinningDialog behave identically
            // here; the path is marked @NonNull but is not read.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean generalDialogBean, @NonNull SceneAdPath path) {
            // showGeneralWinningDialog2 takes the same argument types as the bean overload of
            // showGeneralWinningDialog, and both only log here.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
            LogUtils.logw(null, ERROR_MSG);
        }

        /**
         * Like the winning dialog, the sign-in dialog has a JSON-text overload and a
         * SignInDialogBean overload, and both come down to a warning.
         */
        @Override
        public void showSignInDialog(String jsonContent, SceneAdPath path) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean generalDialogBean, @NonNull SceneAdPath path) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath path) {
            LogUtils.logw(null, ERROR_MSG);
        }
    }

    /**
     * 超级转盘
     *
     * @param scene
     */
    Fragment generateWheelFragment(SceneAdPath scene);

    void showZjtxNewUserDialog(String action);

    void LaunchGeneralDialog(Context mActivity,int mBoxNum1,String mBoxNum2,SceneAdPath mSceneAdPath);

    void openWheel(String wheelAdSource, SceneAdPath scene);

    boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean);

    void openAddCoinDialog(Context context, JSONObject requestObj);

    /**
     * Takes the position ID whose last automatic reward-dialog time is to be stored; EmptyService
     * stores nothing.
     */
    void recordLastAutoShowRewardDialogTime(String positionId);

    void openJddDialog(Context context, int addCoin, long addTime, SceneAdPath sceneAdPath);

    void showGeneralWinningDialog(String jsonContent, @NonNull SceneAdPath path);

    void showGeneralWinningDialog2(GeneralWinningDialogBean generalDialogBean, @NonNull SceneAdPath path);

    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath path);

    void showSignInDialog(String jsonContent, SceneAdPath path);

    void showGeneralWinningDialog(GeneralWinningDialogBean generalDialogBean, @NonNull SceneAdPath path);

    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath path);


    /**
     * The flag is named newGenerate in this declaration and autoDestroy in EmptyService; only the
     * parameter types and their order bind the override.
     */
    Fragment generateWheelFragment(SceneAdPath position, boolean newGenerate);
}

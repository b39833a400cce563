/*
 * Static helpers that send mini-program requests through the WeChat OpenSDK, using the host app id
 * from AppContextHolder. launchMiniProgram opens a mini program directly. shareMiniProgram first
 * loads a thumbnail with Universal Image Loader, then builds and sends a share message on a worker
 * thread. Both return without doing anything when the mini-program user name is empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {

    /**
     * isOnlineVersion true selects the released mini program, false the preview build; an empty
     * path leaves req.path unset rather than sending an empty string.
     */
    public static void launchMiniProgram(Context context, String userName, String path, boolean isOnlineVersion) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppContextHolder.getAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = isOnlineVersion ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        // The boolean returned by sendReq is discarded, so callers get no result.
        api.sendReq(req);
    }

    /**
     * gitId serves as the mini-program user name. Only onLoadingComplete is overridden, so the
     * share is sent only when the image actually finishes loading; a failed or cancelled load
     * sends nothing.
     */
    public static void shareMiniProgram(final Context context, final String gitId, final String path, final String imageUrl, final String title, final boolean isOnlineVersion) {
        if (TextUtils.isEmpty(gitId)) {
            return;
        }
        ImageLoader.getInstance().loadImage(imageUrl, ImageOptionUtils.getDefaultOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, View view, final Bitmap bitmap) {
                // The message is built and sent on a global worker thread instead of the image
                // loader's callback thread; the loaded bitmap is used as the thumbnail without
                // resizing here.
                ThreadUtils.runInGlobalWorkThread(() -> {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, AppContextHolder.getAppId());
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = StringDecoder.decode("");
                    miniProgramObj.miniprogramType = isOnlineVersion ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                    miniProgramObj.userName = gitId;
                    miniProgramObj.path = path;
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = title;
                    msg.setThumbImage(bitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    // WXSceneSession sends the share to a single chat rather than to Moments or
                    // favourites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                });
            }
        });
    }
}

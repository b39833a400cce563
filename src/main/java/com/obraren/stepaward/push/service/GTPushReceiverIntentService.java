/*
 * Receives the Getui client id and stores it as the registration id for push channel 1.
 */
package com.obraren.stepaward.push.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.obraren.stepaward.push.PushTokenStore;

/**
 * 个推消息服务：保存个推的推送 id（通道 1）
 */
public class GTPushReceiverIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Any earlier id for channel 1 is replaced.
        PushTokenStore.getInstance(context).saveRegId(1, clientId);
    }
}

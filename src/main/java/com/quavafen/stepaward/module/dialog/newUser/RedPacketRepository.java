/*
 * Requests the new-people red packet reward over the network and hands the outcome to observers: a
 * successful NewPeopleReward goes to rewardLive, a failure message to errorLive. Both values are
 * set on the main thread through mainHandler, so observers need not switch threads. Each
 * requestReward call sends its own request; nothing merges repeated calls.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.stepaward.module.main.bean.NewPeopleReward;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.base.live.Live;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.response.IResponse;

/**
 * 新人红包奖励请求，结果和错误信息通过 Live 交给页面
 */
public class RedPacketRepository {

    /**
     * Bound to the main looper so setValue runs on the UI thread whatever thread the network
     * callback uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Live<NewPeopleReward> rewardLive = new Live<>();
    private final Live<String> errorLive = new Live<>();

    public Live<NewPeopleReward> getRewardLive() {
        return rewardLive;
    }

    public Live<String> getErrorLive() {
        return errorLive;
    }

    /**
     * @param redEnvelopeType 红包类型
     * @param ecpm            广告 ecpm
     * @param amountFlag      1 翻倍，0 正常
     */
    public void requestReward(int redEnvelopeType, String ecpm, int amountFlag) {
        // The int arguments are sent as decimal strings, e.g. amountFlag 1 becomes "1"; ecpm is
        // passed through as given.
        NetworkClient.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), String.valueOf(redEnvelopeType))
                .addParam(StringDecoder.decode(""), ecpm)
                .addParam(StringDecoder.decode(""), String.valueOf(amountFlag))
                .enqueue(new IResponse<NewPeopleReward>() {
                    @Override
                    public void onSuccess(NewPeopleReward reward) {
                        mainHandler.post(() -> rewardLive.setValue(reward));
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        // Only msg reaches observers; errCode is dropped.
                        mainHandler.post(() -> errorLive.setValue(msg));
                    }
                });
    }
}

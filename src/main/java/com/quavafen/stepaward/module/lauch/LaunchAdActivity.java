/*
 * Activity that reads the launch source from its intent, logs it, and lets StartupView load and
 * show a splash ad at AdConfig's placement; the activity finishes itself through the callback when
 * the ad closes or fails. onDestroy releases the StartupView's ad worker.
 */
package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.business.utils.LogUtils2;
import com.quavafen.stepaward.databinding.ActivityLaunchAdBinding;
import com.obraren.charge_obraren.StringDecoder;

import unnamed.AdConfig;

/**
 * 广告启动页：由 ChargeApplication 的自启动/定时任务处理器打开（extra 为启动来源），展示开屏广告，广告结束后关闭
 */
public class LaunchAdActivity extends AppCompatActivity {

    private ActivityLaunchAdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 与 ChargeApplication 写入时同一个键
        String source = getIntent().getStringExtra(StringDecoder.decode(""));
        LogUtils2.log("LaunchAdActivity", "launch from " + source);

        binding.startupview.showSplashAd(this, AdConfig.getAdPlaceId(), this::finish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also clears StartupView's pending callback, so an ad event arriving after destruction
        // does not call finish again.
        binding.startupview.destroy();
    }
}

/*
 * Launcher activity that shows the launch layout, forwards the intent's extras to MainActivity,
 * starts it and finishes itself, all within onCreate.
 */
package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.databinding.ActivityLaunchBinding;
import com.quavafen.stepaward.module.main.MainActivity;

/**
 * 启动页（应用入口）：显示启动画面后进入主页。应用关闭了开屏广告（SceneAdParams.splashEnabled(false)），这里不加载广告
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLaunchBinding binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = new Intent(this, MainActivity.class);
        // Extras are copied only when present, so a plain launch starts MainActivity with no
        // extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing here removes this activity from the back stack, so Back from the main page
        // does not return to the launch screen.
        finish();
    }
}

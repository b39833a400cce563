package com.obraren.sceneadsdk.matrix;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

public class MatrixActivity extends AppCompatActivity {

    private String targetPackage;
    private String payload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // 窗口居上左侧
        window.setGravity(Gravity.TOP | Gravity.START);
        // 窗口的宽高
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        Bundle extras = getIntent().getExtras();
        targetPackage = null;
        if (null != extras) {
            targetPackage = extras.getString(StringDecoder.decode(""));
            payload = extras.getString(StringDecoder.decode(""));
        }
        LogUtils.logi(null, StringDecoder.decode("") + targetPackage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logi(null, StringDecoder.decode(""));
    }

    @Override
    protected void onResume() {
        super.onResume();

        MatrixLauncher.deliver(this, targetPackage, payload);
        finish();
    }
}

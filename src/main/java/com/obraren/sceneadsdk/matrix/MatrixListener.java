package com.obraren.sceneadsdk.matrix;

import androidx.annotation.Nullable;

/**
 * 监听器
 */
public interface MatrixListener {

    void onLaunchRequested(@Nullable String packageName, @Nullable String data);
    void onDataReceived(@Nullable String packageName, @Nullable String data);
}

package com.quavafen.wallpaper.realpage.details.view.real;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 壁纸详情页（WallpaperAdController 的宿主）
 */
public class LazyWallpaperActivity extends AppCompatActivity {
}

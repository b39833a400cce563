package com.quavafen.stepaward.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 应用页面的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
}

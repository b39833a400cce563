/*
 * Base activity that gets its view from a ViewBinding supplied by the subclass. onCreate sets the
 * binding's root as the content view, then calls initView and then initData.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * 使用 ViewBinding 的页面基类：创建视图后依次调用 initView、initData
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until onCreate has called getBinding.
     */
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views are set up before initData runs, so data code can update them.
        initView();
        initData();
    }

    public abstract VB getBinding(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();
}

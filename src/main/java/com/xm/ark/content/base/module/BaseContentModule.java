/*
 * Base for content modules. It stores the Application and params and lets subclasses start a
 * third-party SDK through nativeInit. init records both values and keeps nativeInit's result in
 * mInit. checkInit retries with the stored values while mInit is false.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;

/**
 * 内容模块基类：保存初始化参数，由子类初始化第三方 SDK
 */
public abstract class BaseContentModule implements IContentModule {

    protected Application mApplication;
    protected ContentParams mContentParams;
    protected boolean mInit;

    @Override
    public void init(Application application, ContentParams params) {
        mApplication = application;
        mContentParams = params;
        mInit = nativeInit(application, params);
    }

    /**
     * 初始化第三方 SDK
     *
     * @return 是否初始化成功
     */
    public boolean nativeInit(Application application, ContentParams params) {
        // Reports failure by default, so without an override mInit stays false and checkInit
        // retries on every call.
        return false;
    }

    /**
     * 未初始化成功时再尝试一次
     */
    protected boolean checkInit() {
        // A non-null mApplication means init has run; before that there are no stored values to
        // retry with.
        if (!mInit && mApplication != null) {
            mInit = nativeInit(mApplication, mContentParams);
        }
        return mInit;
    }

    @Override
    public Context getApplicationContent() {
        return mApplication;
    }
}

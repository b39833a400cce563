/*
 * Common contract for every entry in Module's registry: Module.init calls init on each one, and
 * getCode and codeName identify the module.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;
import com.obraren.step_obraren.StringDecoder;

/**
 * 内容模块.
 */
public interface IContentModule {

    /**
     * 初始化
     */
    void init(Application application, ContentParams params);

    /**
     * 获取模块类型
     */
    int getCode();

    /**
     * 获取模块名
     */
    String codeName();

    /**
     * 获取ApplicationContext
     */
    Context getApplicationContent();


    /**
     * Base for each interface's DefaultModule: the code is fixed at Integer.MAX_VALUE and the name
     * at one decoded constant, so fallbacks cannot be told apart by these two values.
     */
    class BaseDefaultModule extends BaseContentModule {

        @Override
        public String codeName() {
            return StringDecoder.decode("");
        }

        @Override
        public int getCode() {
            return Integer.MAX_VALUE;
        }
    }
}

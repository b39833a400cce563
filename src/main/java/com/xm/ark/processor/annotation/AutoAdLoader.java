/*
 * Type annotation giving a loader's ad source and ad type. CLASS retention keeps it in class files
 * for the processor but not for runtime reflection.
 */
package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个广告加载器类，注解处理器据此生成广告源与广告类型到加载器的映射
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoAdLoader {

    String adSource();

    int adType();
}

package com.xm.ark.base.services.function.insideguide;

/**
 * 一个可引导安装的应用
 */
public interface InsideGuideDetail {
}

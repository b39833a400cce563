/*
 * Holds the log tag shared by the in-app install guide code.
 */
package c.x.s;

/**
 * 应用内安装引导功能的公共定义
 */
public class InsideGuideService {

    public static final String TAG = "InsideGuide";
}

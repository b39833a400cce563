/*
 * Sets the status bar colour and icon mode through Activity methods, a layout-params field and a
 * View flag that are looked up by reflection once, in the static initializer. It falls back to
 * window flags when those members are absent. setStatusBarColor tries the int-taking method first;
 * otherwise it picks dark or light icons from the colour's luminance and routes through
 * setStatusBarMode, setWindowStatusBarColor or setDarkModeFlag. Any failed lookup leaves null or
 * 0, which callers check or tolerate.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.charge_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    private static Method intStatusBarMethod;
    private static Method boolStatusBarMethod;
    /**
     * 通过反射获取的WindowManager.LayoutParams字段
     */
    private static Field layoutParamsField;

    /**
     * 通过反射获取的View系统UI标志
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try, so one failure does not stop the rest; a failed lookup
        // leaves its field null.
        try {
            intStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            boolStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutParamsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) reads a static field; if it is missing the flag stays 0, so ORing or
            // clearing it later changes nothing.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     *  反射WindowManager.LayoutParams中存在的一些字段赋值
     */
    private static void applyLayoutParamsField(Window window, int color) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (layoutParamsField != null) {
            try {
                // Writes and calls setAttributes only when the value differs, so repeated calls
                // with the same colour leave the window untouched.
                if (layoutParamsField.getInt(attributes) != color) {
                    layoutParamsField.set(attributes, color);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置状态栏图标颜色模式 modeWindow：方法不存在时，是否尝试Window模式设置
     */
    private static void setStatusBarMode(Activity activity, boolean isDarkText, boolean modeWindow) {
        Method method = boolStatusBarMethod;
        // The reflected boolean-taking method is preferred; the window fallback runs only when
        // modeWindow is true, otherwise nothing happens.
        if (method != null) {
            try {
                method.invoke(activity, isDarkText);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (modeWindow){
            setWindowLightStatusBar(activity.getWindow(), isDarkText);
        }
    }

    public static void setWindowLightStatusBar(Window window, boolean dark) {
        // Below API 23 the flag is set in the layout params by field name; from 23 on, the decor
        // view's system UI flag is toggled and the reflected params field is reset to 0.
        if (Build.VERSION.SDK_INT < 23) {
            modifyFlagByName(window.getAttributes(), StringDecoder.decode(""), dark);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setLightStatusBarFlag(decorView, dark);
                applyLayoutParamsField(window, 0);
            }
        }
    }

    /**
     *  获取背景是否比图标暗
     *
     * @param color  背景颜色
     * @param thresh 阈值
     */
    public static boolean isColorDarkerThan(int color, int thresh) {
        return computeLuminance(color) < thresh;
    }

    /**
     * 设置状态栏图标颜色模式
     */
    public static void setDarkModeFlag(Activity activity, boolean mode) {
        setStatusBarMode(activity, mode, true);
    }

    /**
     * Reads an int mask from the field called name and a second int field of the same params
     * object, sets or clears the mask in the second, and returns true only when that changed it;
     * any failure is printed and returns false.
     */
    private static boolean modifyFlagByName(WindowManager.LayoutParams attr, String name, boolean state) {
        try {
            Field flagField = attr.getClass().getDeclaredField(name);
            flagField.setAccessible(true);
            int flag = flagField.getInt(attr);

            Field targetField = attr.getClass().getDeclaredField(StringDecoder.decode(""));
            targetField.setAccessible(true);
            int targetValue = targetField.getInt(attr);

            int modifiedFlags = state ? targetValue | flag : targetValue & ~flag;
            if (targetValue != modifiedFlags) {
                targetField.setInt(attr, modifiedFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void setLightStatusBarFlag(View decorView, boolean darkMode) {
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // True ORs the flag in, false clears it; setSystemUiVisibility is skipped when nothing
        // changes.
        int modifiedFlags = darkMode ? systemUiVisibility | lightStatusBarFlag : systemUiVisibility & ~lightStatusBarFlag;
        if (modifiedFlags != systemUiVisibility) {
            decorView.setSystemUiVisibility(modifiedFlags);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Method method = intStatusBarMethod;
        if (method != null) {
            try {
                method.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Without the int method, a luminance under 50 selects dark mode; e.g. black gives 0
            // (dark), pure red gives 75 (not dark).
            boolean isDarkMode = isColorDarkerThan(color, 50);
            if (layoutParamsField != null) {
                // modeWindow equals isDarkMode here, so the window fallback for icon mode only
                // runs for dark colours.
                setStatusBarMode(activity, isDarkMode, isDarkMode);
                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                setDarkModeFlag(activity, isDarkMode);
            }
        }
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            applyLayoutParamsField(window, color);
            // Above API 22 the light flag is always set, whatever the colour.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setLightStatusBarFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int computeLuminance(int color) {
        // Weights 38, 75 and 15 sum to 128, so shifting by 7 divides by 128 and keeps the result
        // in 0 to 255; white 0xFFFFFF gives 255, and alpha bits are masked out.
        return (((color & 0x00FF0000) >> 16) * 38
                + ((color & 0x0000FF00) >> 8) * 75
                + (color & 0x000000FF) * 15) >> 7;
    }

}

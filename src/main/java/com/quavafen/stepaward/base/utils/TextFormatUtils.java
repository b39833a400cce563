/*
 * Holds static helpers for text: regex cleanup and matching, hard-wrapping text to a TextView's
 * width, UTF-style URL encoding and decoding, and masking the middle of a string. setWrappedText
 * depends on cleanText and measures with the TextView's own Paint, so the wrap follows its current
 * font and size.
 */
package com.quavafen.stepaward.base.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obraren.charge_obraren.StringDecoder;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * @desc 文字格式处理工具类
 */
public class TextFormatUtils {

    /**
     * Applies four regex replacements in sequence, then deletes every match of a final pattern and
     * trims; a null text throws NullPointerException.
     */
    public static String cleanText(String text) {
        String filtered = text.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

        String usefulContent = StringDecoder.decode("");

        Pattern p = Pattern.compile(usefulContent);
        return p.matcher(filtered).replaceAll("").trim();
    }

    public static boolean isMatch(String code) {
        String regex = StringDecoder.decode("");
        // String.matches requires the whole code to match the pattern, not just a substring.
        return code.matches(regex);
    }

    /**
     * 设置自适应长度换行
     */
    public static void setAutoWrappedText(TextView tv, String rawText) {
        setWrappedText(tv, rawText, 0);
    }

    /**
     * 自适应长度换行
     *
     * @param width   0表示自动宽度
     */
    public static void setWrappedText(TextView tv, String rawText, int width) {

        // Wrapping works on the cleaned text, while the early-exit paths below show rawText
        // unchanged.
        String textFilterAll = cleanText(rawText);

        Paint paint = tv.getPaint();
        int maxTextWidth = width;
        if (maxTextWidth == 0) {
            tv.setText(rawText);
            // tv必须先使用measure算法计算控件大小
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tv.measure(widthMeasureSpec, heightMeasureSpec);
            maxTextWidth = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        }
        // A zero or negative width, e.g. a view whose padding is as wide as its content, cannot
        // wrap, so the raw text is shown as is.
        if ((int) maxTextWidth <= 0) {
            tv.setText(rawText);
            return;
        }

        // Carriage returns are removed first so that "\r\n" endings split into the same lines as
        // "\n".
        String[] lines = textFilterAll.replaceAll("\r", "").split("\n");
        StringBuilder fixedText = new StringBuilder();
        for (String line : lines) {
            float lineWidth = paint.measureText(line);
            if (lineWidth <= maxTextWidth) {
                fixedText.append(line);
            } else {
                float totalWidth = (float) 0.0;
                // Characters are added until the summed width passes the limit; e.g. with a limit
                // of 100 and 30-pixel characters, the fourth brings the total to 120, so a newline
                // is inserted and i-- makes the loop handle that character again as the first of a
                // fresh line.
                for (int i = 0; i != line.length(); ++i) {
                    char ch = line.charAt(i);
                    float chw = paint.measureText(String.valueOf(ch));
                    totalWidth += chw;
                    if (totalWidth <= maxTextWidth) {
                        fixedText.append(ch);
                    } else {
                        fixedText.append("\n");
                        i--;
                        totalWidth = (float) 0.0;
                    }
                }
            }
            fixedText.append("\n");
        }

        // 原文不以换行结尾时去掉末尾多加的换行
        if (textFilterAll.endsWith("\n") == false) {
            fixedText.deleteCharAt(fixedText.length() - 1);
        }

        tv.setText(fixedText.toString());
    }

    /**
     * URL编码
     */
    public static String urlEncode(String content) {
        // Null or empty input is returned unchanged, and an encoding failure also returns the
        // input as given.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String result = content;
        try {
            result = URLEncoder.encode(content, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * URL解码
     */
    public static String urlDecode(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String result = content;
        try {
            // A regex replacement runs before decoding; if decoding then fails, the result keeps
            // that replacement rather than the original content.
            result = content.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            result = URLDecoder.decode(result, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将文本中间的字符进行遮盖
     */
    public static String maskMiddleChars(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        int length = content.length();
        //如果文本的长度小于3，传入的文本返回
        if (length < 3) {
            return content;
        }

        StringBuffer text = new StringBuffer();
        //首字符是content中下标为0的字符
        text.append(String.valueOf(content.charAt(0)));
        //循环拼接文本中间的字符
        for (int i = 0; i < length - 2; i++) {
            text.append(String.valueOf(StringDecoder.decode("")));
        }
        //尾字符是文本中最后一个字符
        text.append(String.valueOf(content.charAt(length - 1)));

        return text.toString();
    }
}

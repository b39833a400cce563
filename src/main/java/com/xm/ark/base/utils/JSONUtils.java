/*
 * Pretty-prints JSON text in a single character scan, with no parsing or validation.
 */
package com.xm.ark.base.utils;

/**
 * JSON 工具
 */
public class JSONUtils {

    /**
     * 按层级缩进格式化 JSON 字符串（字符串值里的括号和逗号保持原样）
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String indent = "    ";
        int level = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // An unescaped quote toggles string mode; inside a string every character is copied
            // as-is, so braces, commas and spaces in values are left alone.
            if (c == '"' && !escaped) {
                inString = !inString;
            }
            // A backslash escapes only the next character, so \" stays inside the string and \\
            // does not escape what follows it.
            escaped = inString && c == '\\' && !escaped;
            if (inString) {
                sb.append(c);
            } else if (c == '{' || c == '[') {
                sb.append(c).append('\n');
                level++;
                appendIndent(sb, indent, level);
            } else if (c == '}' || c == ']') {
                sb.append('\n');
                // Clamped at 0 so an unbalanced closer cannot make the indent negative.
                level = Math.max(0, level - 1);
                appendIndent(sb, indent, level);
                sb.append(c);
            } else if (c == ',') {
                sb.append(c).append('\n');
                appendIndent(sb, indent, level);
            } else if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, String indent, int level) {
        for (int i = 0; i < level; i++) {
            sb.append(indent);
        }
    }
}

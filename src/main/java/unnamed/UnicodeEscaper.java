/*
 * Escapes a string one code point at a time. The subclass supplies each replacement, and unchanged
 * code points are copied through. The input object itself is returned when nothing needed
 * escaping.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * 按 Unicode 码点转义的 StringMapper：子类给出每个码点的替换（null 表示不转义）
 */
public abstract class UnicodeEscaper extends StringMapper {

    protected UnicodeEscaper() {
    }

    protected abstract char[] escapeCodePoint(int cp);

    @Override
    public String transform(String input) {
        Preconditions.checkNotNull(input);
        // The builder is created on the first escaped code point, so strings that need no escaping
        // are never copied.
        StringBuilder out = null;
        int index = 0;
        int len = input.length();
        while (index < len) {
            int cp = input.codePointAt(index);
            // A surrogate pair advances two chars, so a supplementary character reaches
            // escapeCodePoint as one code point.
            int next = index + Character.charCount(cp);
            char[] escaped = escapeCodePoint(cp);
            if (escaped != null) {
                if (out == null) {
                    out = new StringBuilder(len + 16);
                    out.append(input, 0, index);
                }
                out.append(escaped);
            } else if (out != null) {
                out.append(input, index, next);
            }
            index = next;
        }
        return out == null ? input : out.toString();
    }
}

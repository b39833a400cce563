/*
 * Builds a lookup table indexed by char from a replacement map and uses it to escape single chars.
 * A table hit wins, a char inside [safeMin, safeMax] passes through unchanged, and any other char
 * goes to the subclass's escapeUnsafe.
 */
package unnamed;

import java.util.Map;

/**
 * 按替换表转义字符的 CharEscaper：表中有的字符用表中的替换，
 * 落在安全区间内的不转义，其余交给 escapeUnsafe
 */
public abstract class ArrayCharEscaper extends CharEscaper {

    private final char[][] replacements;
    private final char safeMin;
    private final char safeMax;

    protected ArrayCharEscaper(Map<Character, String> replacementMap, char safeMin, char safeMax) {
        char max = 0;
        for (Character c : replacementMap.keySet()) {
            if (c > max) {
                max = c;
            }
        }
        // The table length is the highest mapped char plus one, so keys '<' and '&' give length
        // 61; an empty map gives length 0.
        char[][] table = new char[replacementMap.isEmpty() ? 0 : max + 1][];
        for (Map.Entry<Character, String> entry : replacementMap.entrySet()) {
            table[entry.getKey()] = entry.getValue().toCharArray();
        }
        this.replacements = table;
        // An inverted range becomes an empty one (min MAX_VALUE, max MIN_VALUE), so no char counts
        // as safe.
        if (safeMax < safeMin) {
            safeMax = Character.MIN_VALUE;
            safeMin = Character.MAX_VALUE;
        }
        this.safeMin = safeMin;
        this.safeMax = safeMax;
    }

    @Override
    protected final char[] escapeChar(char c) {
        if (c < replacements.length) {
            char[] chars = replacements[c];
            if (chars != null) {
                return chars;
            }
        }
        if (c >= safeMin && c <= safeMax) {
            return null;
        }
        return escapeUnsafe(c);
    }

    protected abstract char[] escapeUnsafe(char c);
}

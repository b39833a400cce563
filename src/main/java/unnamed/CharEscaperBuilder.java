package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A builder for simple, fast escapers.
 * <p>
 * Add replacement mappings with {@link #add} then call {@link #build} to construct and
 * return a corresponding {@link StringMapper}.
 */
@Beta
@GwtCompatible
public final class CharEscaperBuilder {

    private final Map<Character, String> replacements;
    private int maxChar;

    public CharEscaperBuilder() {
        this.maxChar = -1;
        this.replacements = new HashMap();
    }

    public char[][] toCharArrays() {
        char[][] result = new char[this.maxChar + 1][];
        Iterator<Map.Entry<Character, String>> iterator = this.replacements.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Character, String> entry = iterator.next();
            result[entry.getKey()] = entry.getValue().toCharArray();
        }

        return result;
    }

    @CanIgnoreReturnValue
    public CharEscaperBuilder addAll(char[] chars, String value) {
        com.google.common.base.Preconditions.checkNotNull(value);
        char[] array = chars;
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char c = array[i];
            this.add(c, value);
        }

        return this;
    }

    @CanIgnoreReturnValue
    public CharEscaperBuilder add(char c, String replacement) {
        this.replacements.put(c, com.google.common.base.Preconditions.checkNotNull(replacement));
        if (c > this.maxChar) {
            this.maxChar = c;
        }

        return this;
    }

    public StringMapper build() {
        return new ArrayEscaper(this.toCharArrays());
    }

    private static class ArrayEscaper extends CharEscaper {

        private final char[][] replacements;
        private final int replacementsLength;

        ArrayEscaper(char[][] replacements) {
            this.replacements = replacements;
            this.replacementsLength = replacements.length;
        }

        @Override
        protected char[] escapeChar(char c) {
            return c < this.replacementsLength ? this.replacements[c] : null;
        }

        @Override
        public String transform(String s) {
            int slen = s.length();

            for (int index = 0; index < slen; ++index) {
                char c = s.charAt(index);
                if (c < this.replacements.length && this.replacements[c] != null) {
                    return this.escapeSlow(s, index);
                }
            }

            return s;
        }
    }
}

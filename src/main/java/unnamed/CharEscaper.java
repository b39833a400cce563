/*
 * Escapes a string one character at a time: subclasses map each char to a replacement array, or to
 * null to keep it. transform scans until the first char that needs escaping and returns the input
 * itself when none does. Otherwise escapeSlow builds the result in a buffer taken from
 * CharArrayPool.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible
public abstract class CharEscaper extends StringMapper {

    private static final int BUFFER_GROWTH_FACTOR = 2;

    protected CharEscaper() {
    }

    protected abstract char[] escapeChar(char c);

    /**
     * A negative size means the requested length overflowed int; otherwise the first index chars
     * already written are copied into the larger array.
     */
    private static char[] growBuffer(char[] dest, int index, int size) {
        if (size < 0) {
            throw new AssertionError("Cannot increase internal buffer any further");
        } else {
            char[] copy = new char[size];
            if (index > 0) {
                System.arraycopy(dest, 0, copy, 0, index);
            }

            return copy;
        }
    }

    @Override
    public String transform(String s) {
        com.google.common.base.Preconditions.checkNotNull(s);
        int slen = s.length();

        for (int index = 0; index < slen; ++index) {
            char[] r = this.escapeChar(s.charAt(index));
            if (r != null) {
                return this.escapeSlow(s, index);
            }
        }

        return s;
    }

    /**
     * lastEscape starts at 0, so chars before the first escaped index are copied as an ordinary
     * skipped run. With '<' mapped to &lt;, a<b copies a, then &lt;, then the tail b.
     */
    protected final String escapeSlow(String s, int index) {
        int slen = s.length();

        char[] dest = CharArrayPool.take();

        int destIndex = 0;
        int lastEscape = 0;

        for (; index < slen; ++index) {
            char[] r = this.escapeChar(s.charAt(index));
            if (r != null) {
                int rlen = r.length;
                int charsSkipped = index - lastEscape;
                int sizeNeeded = destIndex + charsSkipped + rlen;
                if (dest.length < sizeNeeded) {
                    // The buffer grows with room for twice the remaining input, so later escapes
                    // rarely need another copy.
                    dest = growBuffer(dest, destIndex, sizeNeeded + (slen - index) * 2);
                }

                if (charsSkipped > 0) {
                    s.getChars(lastEscape, index, dest, destIndex);
                    destIndex += charsSkipped;
                }

                // An empty replacement writes nothing yet still advances lastEscape, so that char
                // is dropped.
                if (rlen > 0) {
                    System.arraycopy(r, 0, dest, destIndex, rlen);
                    destIndex += rlen;
                }

                lastEscape = index + 1;
            }
        }

        int charsLeft = slen - lastEscape;
        if (charsLeft > 0) {
            int sizeNeeded = destIndex + charsLeft;
            if (dest.length < sizeNeeded) {
                dest = growBuffer(dest, destIndex, sizeNeeded);
            }

            s.getChars(lastEscape, slen, dest, destIndex);
            destIndex += charsLeft;
        }

        return new String(dest, 0, destIndex);
    }
}

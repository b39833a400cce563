package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static utility methods pertaining to {@link StringMapper} instances.
 */
@Beta
@GwtCompatible
public final class Escapers {
    private Escapers() {
    }

    /**
     * {@link StringMapper} that always returns the input string.
     */
    private static final StringMapper identityEscaper = new CharEscaper() {
        @Override public String transform(String s) {
            return Preconditions.checkNotNull(s);
        }

        @Override protected char[] escapeChar(char c) {
            return null;
        }
    };

    public static String escape(CharEscaper escaper, char c) {
        return toStringOrNull(escaper.escapeChar(c));
    }

    /**
     * Returns a new String object for the given array of characters or null if the array is null.
     */
    private static String toStringOrNull(char[] chars) {
        return (chars == null) ? null : new String(chars);
    }

    /**
     * Returns a builder for creating simple escapers.
     */
    public static EscaperBuilder newBuilder() {
        return new EscaperBuilder();
    }

    /**
     * A builder for simple escapers.
     */
    @Beta
    public static final class EscaperBuilder {

        private final Map<Character, String> replacementMap = new HashMap<>();
        private char safeMin = Character.MIN_VALUE;
        private char safeMax = Character.MAX_VALUE;
        private String safeChars = null;

        private EscaperBuilder() {
        }

        /**
         * Builds a new escaper based on the current builder state.
         */
        public StringMapper build() {
            return new ArrayCharEscaper(replacementMap, safeMin, safeMax) {
                // Cache the replacement as a character array to avoid having to recompute it
                // every time escapeUnsafe is called.
                private final char[] safeCharArray = (safeChars != null) ? safeChars.toCharArray() : null;

                @Override protected char[] escapeUnsafe(char c) {
                    return safeCharArray;
                }
            };
        }

        /**
         * Adds a replacement string for a single character.
         */
        @CanIgnoreReturnValue
        public EscaperBuilder addReplacement(char c, String replacement) {
            Preconditions.checkNotNull(replacement);
            replacementMap.put(c, replacement);
            return this;
        }

        /**
         * Sets the replacement used for characters outside the safe range that have no
         * specific replacement.
         *
         * @return the instance of EscaperBuilder for chaining calls
         */
        @CanIgnoreReturnValue
        public EscaperBuilder setSafeChars(@NullableDecl String safeChars) {
            this.safeChars = safeChars;
            return this;
        }

        /**
         * Sets the safe range for the escaper. If a character does not have a specific replacement and
         * is outside the given range it will be escaped.
         *
         * @return the instance of EscaperBuilder for chaining calls
         */
        @CanIgnoreReturnValue
        public EscaperBuilder setSafeRange(char safeMin, char safeMax) {
            this.safeMin = safeMin;
            this.safeMax = safeMax;
            return this;
        }
    }

    /**
     * Returns a {@link StringMapper} instance that returns strings unchanged.
     */
    public static StringMapper identity() {
        return identityEscaper;
    }

    /**
     * Converts a {@code CharEscaper} to a {@code UnicodeEscaper}. A {@code UnicodeEscaper} is
     * returned as is; any other kind of escaper is rejected.
     */
    static UnicodeEscaper asUnicodeEscaper(StringMapper escaper) {
        Preconditions.checkNotNull(escaper);
        if (escaper instanceof UnicodeEscaper) {
            return (UnicodeEscaper) escaper;
        } else if (escaper instanceof CharEscaper) {
            return toUnicodeEscaper((CharEscaper) escaper);
        }
        throw new IllegalArgumentException(
                "Cannot create a UnicodeEscaper from: " + escaper.getClass().getName());
    }

    /**
     * Returns a {@link UnicodeEscaper} that escapes supplementary code points via their surrogate chars.
     */
    private static UnicodeEscaper toUnicodeEscaper(final CharEscaper escaper) {
        return new UnicodeEscaper() {
            @Override protected char[] escapeCodePoint(int cp) {
                if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    return escaper.escapeChar((char) cp);
                } else {
                    // Decompose the code point into a 2 char array
                    char[] surrogateChars = new char[2];
                    Character.toChars(cp, surrogateChars, 0);
                    char[] hiChars = escaper.escapeChar(surrogateChars[0]);
                    char[] loChars = escaper.escapeChar(surrogateChars[1]);
                    if (hiChars == null && loChars == null) {
                        return null;
                    }
                    // expand the result (including nulls) into a char array
                    int hiCount = hiChars != null ? hiChars.length : 1;
                    int loCount = loChars != null ? loChars.length : 1;
                    char[] output = new char[hiCount + loCount];
                    if (hiChars != null) {
                        for (int n = 0; n < hiChars.length; ++n) {
                            output[n] = hiChars[n];
                        }
                    } else {
                        output[0] = surrogateChars[0];
                    }
                    if (loChars != null) {
                        for (int n = 0; n < loChars.length; ++n) {
                            output[hiCount + n] = loChars[n];
                        }
                    } else {
                        output[hiCount] = surrogateChars[1];
                    }
                    return output;
                }
            }
        };
    }

    public static String escapeCodePoint(UnicodeEscaper escaper, int cp) {
        return toStringOrNull(escaper.escapeCodePoint(cp));
    }
}

/*
 * Builds keys from a decoded prefix, a second decoded segment and a process id, and declares two
 * groups of constants whose values come from StringDecoder.decode.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public class KeyBuilder {

    /**
     * Decoded once, when the class is first initialized.
     */
    private static String prefix = StringDecoder.decode("");

    /**
     * The middle segment is decoded again on every call; the pid is appended in decimal, so pid 42
     * ends the key with "42" and a negative pid adds a minus sign.
     */
    public static String keyFor(int pid) {
        return prefix + StringDecoder.decode("") + pid;
    }

    public interface KeyBuilderStrings {
        String constant1 = StringDecoder.decode("");

        String constant2 = StringDecoder.decode("");

        String constant3 = StringDecoder.decode("");

        String constant4 = StringDecoder.decode("");

        String constant5 = StringDecoder.decode("");

        String constant6 = StringDecoder.decode("");

        String constant7 = StringDecoder.decode("");

        String constant8 = StringDecoder.decode("");

        String constant9 = StringDecoder.decode("");

        String constant10 = StringDecoder.decode("");

        String constant11 = StringDecoder.decode("");
    }

    public interface KeyBuilderStringsSub {
        String constant1 = StringDecoder.decode("");

        String constant2 = StringDecoder.decode("");

        String constant3 = StringDecoder.decode("");

        String constant4 = StringDecoder.decode("");
    }
}

/*
 * Twelve string constants, each produced by StringDecoder.decode when the interface is first
 * initialized.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface ConfigKeys4 {

    /**
     * Interface fields are implicitly public static final, so every class that uses these keys
     * shares the same decoded values.
     */
    String KEY_1 = StringDecoder.decode("");
    String KEY_2 = StringDecoder.decode("");
    String KEY_3 = StringDecoder.decode("");
    String KEY_4 = StringDecoder.decode("");
    String KEY_5 = StringDecoder.decode("");
    String KEY_6 = StringDecoder.decode("");
    String KEY_7 = StringDecoder.decode("");
    String KEY_8 = StringDecoder.decode("");
    String KEY_9 = StringDecoder.decode("");
    String KEY_10 = StringDecoder.decode("");
    String KEY_11 = StringDecoder.decode("");
    String KEY_12 = StringDecoder.decode("");
}

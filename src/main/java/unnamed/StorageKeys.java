/*
 * Holds six string constants, each decoded once when the interface is first initialized.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface StorageKeys {
    String PREF_KEY_1 =  StringDecoder.decode("");
    String PREF_KEY_2 =  StringDecoder.decode("");
    String PREF_KEY_3 =  StringDecoder.decode("");
    String PREF_KEY_4 =  StringDecoder.decode("");
    String PREF_KEY_5 =  StringDecoder.decode("");
    String PREF_KEY_6 =  StringDecoder.decode("");
}

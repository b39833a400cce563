/*
 * Exposes one string constant whose value comes from a decoder call.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface AppKeys {
    String KEY = StringDecoder.decode("");
}

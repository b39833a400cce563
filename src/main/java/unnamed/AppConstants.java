/*
 * Holds one shared constant, defaultKey, decoded once at interface initialization.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface AppConstants {
    String defaultKey = StringDecoder.decode("");
}

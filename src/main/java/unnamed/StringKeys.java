/*
 * Eight configuration key constants, each produced by StringDecoder once when the interface is
 * initialised; code refers to them only by field name.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface StringKeys {
    String configKey1 = StringDecoder.decode("");
    String configKey2 = StringDecoder.decode("");
    String configKey3 = StringDecoder.decode("");
    String configKey4 = StringDecoder.decode("");
    String configKey5 = StringDecoder.decode("");
    String configKey6 = StringDecoder.decode("");
    String configKey7 = StringDecoder.decode("");
    String configKey8 = StringDecoder.decode("");
}

/*
 * Declares string constants whose values come from StringDecoder.decode, run once when each
 * interface is first used; the nested interface holds three more.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface ChargeStrings {

    String value1 = StringDecoder.decode("");

    String value2 = StringDecoder.decode("");

    String value3 = StringDecoder.decode("");

    String value4 = StringDecoder.decode("");

    public interface  ChargeStringsSub {

        String value1 = StringDecoder.decode("");

        String value2 = StringDecoder.decode("");

        String value3 = StringDecoder.decode("");
    }
}

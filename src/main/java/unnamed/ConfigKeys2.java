/*
 * Fourteen string constants, each computed once by StringDecoder.decode when the interface is
 * initialised and then shared by every reader. As interface fields they are implicitly public,
 * static and final, so none can be reassigned.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface ConfigKeys2 {

    String configKey1 = StringDecoder.decode("");

    String configKey2 = StringDecoder.decode("");

    String configKey3 = StringDecoder.decode("");

    String configKey4 = StringDecoder.decode("");

    String configKey5 = StringDecoder.decode("");

    String configKey6 = StringDecoder.decode("");

    String configKey7 = StringDecoder.decode("");

    String configKey8 = StringDecoder.decode("");

    String configKey9 = StringDecoder.decode("");

    String configKey10 = StringDecoder.decode("");

    String configKey11 = StringDecoder.decode("");

    String configKey12 = StringDecoder.decode("");

    String configKey13 = StringDecoder.decode("");

    String configKey14 = StringDecoder.decode("");

}

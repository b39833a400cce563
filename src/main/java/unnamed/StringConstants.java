package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface StringConstants {
    String STRING_1 = StringDecoder.decode("");
    String STRING_2 = StringDecoder.decode("");
    String STRING_3 = StringDecoder.decode("");
    String STRING_4 = StringDecoder.decode("");
    String STRING_5 = StringDecoder.decode("");
    String STRING_6 = StringDecoder.decode("");
    String STRING_7 = StringDecoder.decode("");
    String STRING_8 = StringDecoder.decode("");
    String STRING_9 = StringDecoder.decode("");
    String STRING_10 = StringDecoder.decode("");
    String STRING_11 = StringDecoder.decode("");
}

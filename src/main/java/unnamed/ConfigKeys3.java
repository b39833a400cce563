/*
 * Groups string constants into nested interfaces, and each value comes from a decoder call rather
 * than a literal. Because the initializers are method calls, the fields are not compile-time
 * constants. Each nested interface runs its decodes when it is first initialized, and callers read
 * the values at run time instead of having them inlined.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface ConfigKeys3 {

    interface ReportKeys {

        String KEY_0 = StringDecoder.decode("");
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
        String KEY_5 = StringDecoder.decode("");
        String KEY_6 = StringDecoder.decode("");
        String KEY_7 = StringDecoder.decode("");
        String KEY_8 = StringDecoder.decode("");
        String KEY_9 = StringDecoder.decode("");

    }

    interface ErrorKeys {

        String KEY_0 = StringDecoder.decode("");

        String KEY_1 = StringDecoder.decode("");
    }

    interface ShareKeys{
        String KEY = StringDecoder.decode("");
    }

    /**
     * Holds two further groups, one for targets and one for events.
     */
    interface NavKeys{
        interface NavTargetKeys{
            String KEY_0 = StringDecoder.decode("");

            String KEY_1 = StringDecoder.decode("");
        }

        interface NavEventKeys{
            String KEY_0 = StringDecoder.decode("");

            String KEY_1 = StringDecoder.decode("");

            String KEY_2 = StringDecoder.decode("");

            String KEY_3 = StringDecoder.decode("");
        }
    }
}

/*
 * Holds string constants for two named stores, each with a store name and a nested KEY interface
 * of key names, all decoded when the class is initialized.
 */
package com.xm.ark.base.utils.sp;

import com.obraren.step_obraren.StringDecoder;

public interface ISpConst {
    interface Other {
        String NAME_COMMON = StringDecoder.decode("");

        interface KEY {
            String KEY_APP_FIRST_LAUNCH_TIME = StringDecoder.decode("");
        }
    }

    interface Web {
        String NAME = StringDecoder.decode("");

        interface KEY {
            String WEB_KEY_VALUE = StringDecoder.decode("");
        }
    }
}

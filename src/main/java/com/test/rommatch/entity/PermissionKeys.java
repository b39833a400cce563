/*
 * Holds shared constants: top-level String keys, more String keys grouped in nested interfaces,
 * and small int codes. Each String is produced at run time by StringDecoder.decode, so it is set
 * when its interface is initialized, while the int fields are compile-time constants. Interface
 * fields are implicitly public, static and final, and nested interfaces are implicitly static, so
 * callers write names such as PermissionKeys.ActionKeys.KEY_1.
 */
package com.test.rommatch.entity;

import com.obraren.charge_obraren.StringDecoder;

public interface PermissionKeys {
    /**
     * Because decode runs during initialization, the first read of any top-level String field runs
     * all of these decode calls. If one of them throws, the failure surfaces as an
     * ExceptionInInitializerError at that first read.
     */
    String KEY_01 = StringDecoder.decode("");
    String KEY_02 = StringDecoder.decode("");
    String KEY_03 = StringDecoder.decode("");
    String KEY_04 = StringDecoder.decode("");
    String KEY_05 = StringDecoder.decode("");
    String KEY_06 = StringDecoder.decode("");
    String KEY_07 = StringDecoder.decode("");
    String KEY_08 = StringDecoder.decode("");
    String KEY_09 = StringDecoder.decode("");
    String KEY_10 = StringDecoder.decode("");
    String KEY_11 = StringDecoder.decode("");
    String KEY_12 = StringDecoder.decode("");
    String KEY_13 = StringDecoder.decode("");
    String KEY_14 = StringDecoder.decode("");
    String KEY_15 = StringDecoder.decode("");
    String KEY_16 = StringDecoder.decode("");
    String KEY_17 = StringDecoder.decode("");
    String KEY_18 = StringDecoder.decode("");
    String KEY_19 = StringDecoder.decode("");
    String KEY_20 = StringDecoder.decode("");
    String KEY_21 = StringDecoder.decode("");
    String KEY_22 = StringDecoder.decode("");
    String KEY_23 = StringDecoder.decode("");
    String KEY_24 = StringDecoder.decode("");
    String KEY_25 = StringDecoder.decode("");
    String KEY_26 = StringDecoder.decode("");
    String KEY_27 = StringDecoder.decode("");
    String KEY_28 = StringDecoder.decode("");
    String KEY_29 = StringDecoder.decode("");
    String KEY_30 = StringDecoder.decode("");
    String KEY_31 = StringDecoder.decode("");

    /**
     * Compile-time int constants are copied into the code that reads them, so a changed value here
     * reaches other classes only after they are also recompiled.
     */
    interface StatusCodes {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
        int VALUE_FOUR = 4;
        int VALUE_FIVE = 5;
        int VALUE_SIX = 6;
    }

    /**
     * Each nested interface is initialized on its own. Reading ActionKeys.KEY_1 runs only the five
     * decode calls declared here, not those of the outer interface or of the other groups.
     */
    interface ActionKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
        String KEY_5 = StringDecoder.decode("");
    }

    interface DialogKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
    }

    interface TipKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
    }

    interface ResultKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
    }

    interface ErrorKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
        String KEY_5 = StringDecoder.decode("");
        String KEY_6 = StringDecoder.decode("");
    }

    interface ToastKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
    }

    interface MessageKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
    }

    interface TitleKeys {
        String KEY_1 = StringDecoder.decode("");
    }

    interface LabelKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
    }

    interface HintKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
    }

    interface ButtonKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
    }

    interface ItemKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
        String KEY_5 = StringDecoder.decode("");
    }

    interface LinkKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
    }

    interface UrlKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
    }

    /**
     * Reading INT_ONE or INT_TWO does not initialize PermissionKeys, since constant variables are
     * resolved at compile time, so none of the decode calls run for them.
     */
    int INT_ONE = 1;
    int INT_TWO = 2;
}

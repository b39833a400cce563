/*
 * Groups thirty-six string constants, each produced by a StringDecoder.decode call.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 统一存放常量字符串
 */
public interface StringConstants2 {
    /**
     * Because these values come from method calls, none is a compile-time constant. They are not
     * inlined into callers; all thirty-six are computed together when the interface is first
     * initialized, which happens on first access to any of them. Types that implement this
     * interface can use the names unqualified.
     */
    String STRING_CONSTANT_01 = StringDecoder.decode("");
    String STRING_CONSTANT_02 = StringDecoder.decode("");
    String STRING_CONSTANT_03 = StringDecoder.decode("");
    String STRING_CONSTANT_04 = StringDecoder.decode("");
    String STRING_CONSTANT_05 = StringDecoder.decode("");
    String STRING_CONSTANT_06 = StringDecoder.decode("");
    String STRING_CONSTANT_07 = StringDecoder.decode("");
    String STRING_CONSTANT_08 = StringDecoder.decode("");
    String STRING_CONSTANT_09 = StringDecoder.decode("");
    String STRING_CONSTANT_10 = StringDecoder.decode("");
    String STRING_CONSTANT_11 = StringDecoder.decode("");
    String STRING_CONSTANT_12 = StringDecoder.decode("");
    String STRING_CONSTANT_13 = StringDecoder.decode("");
    String STRING_CONSTANT_14 = StringDecoder.decode("");
    String STRING_CONSTANT_15 = StringDecoder.decode("");
    String STRING_CONSTANT_16 = StringDecoder.decode("");
    String STRING_CONSTANT_17 = StringDecoder.decode("");
    String STRING_CONSTANT_18 = StringDecoder.decode("");
    String STRING_CONSTANT_19 = StringDecoder.decode("");
    String STRING_CONSTANT_20 = StringDecoder.decode("");
    String STRING_CONSTANT_21 = StringDecoder.decode("");
    String STRING_CONSTANT_22 = StringDecoder.decode("");
    String STRING_CONSTANT_23 = StringDecoder.decode("");
    String STRING_CONSTANT_24 = StringDecoder.decode("");
    String STRING_CONSTANT_25 = StringDecoder.decode("");
    String STRING_CONSTANT_26 = StringDecoder.decode("");
    String STRING_CONSTANT_27 = StringDecoder.decode("");
    String STRING_CONSTANT_28 = StringDecoder.decode("");
    String STRING_CONSTANT_29 = StringDecoder.decode("");
    String STRING_CONSTANT_30 = StringDecoder.decode("");
    String STRING_CONSTANT_31 = StringDecoder.decode("");
    String STRING_CONSTANT_32 = StringDecoder.decode("");
    String STRING_CONSTANT_33 = StringDecoder.decode("");
    String STRING_CONSTANT_34 = StringDecoder.decode("");
    String STRING_CONSTANT_35 = StringDecoder.decode("");
    /**
     * A change to any value here takes effect only through the StringDecoder call, so its argument
     * must stay in the form that decode expects.
     */
    String STRING_CONSTANT_36 = StringDecoder.decode("");
}

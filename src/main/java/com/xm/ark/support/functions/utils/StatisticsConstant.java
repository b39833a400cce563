/*
 * Holds three public string constants, each made by StringDecoder.decrypt once, when the class is
 * loaded.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringDecoder;

public class StatisticsConstant {
    public static final String WheelFragment_Activity = StringDecoder.decrypt("HA==");

    public static final String IdiomAnswerFragment_Activity = StringDecoder.decrypt("Hw==");

    public static final String SdkSignFuliActivity_Activity = StringDecoder.decrypt("GA==");
}

/*
 * Identifies the device's ROM family once and caches the result in static fields. matchesRom
 * probes a series of decoded keys by running an external command for each and reading the first
 * output line. The first non-empty answer fixes romName and is kept as lastRawValue. If no key
 * answers, Build.DISPLAY is checked for the default type's marker; otherwise the upper-cased
 * manufacturer becomes the name. The isType checks, getRomVersion and getRomName trigger this
 * detection lazily on first use and afterwards read the cache.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ROM 类型检测 使用方法:调用 isTypeXxx 函数.
 */
public class RomDetector {

    public final static String romTypeOne = StringDecoder.decode("");
    public final static String romTypeTwo = StringDecoder.decode("");
    public final static String romTypeDefault = StringDecoder.decode("");
    public final static String romTypeThree = StringDecoder.decode("");
    public final static String romTypeFive = StringDecoder.decode("");
    public final static String romTypeFour = StringDecoder.decode("");
    public final static String romTypeSix = StringDecoder.decode("");

    /**
     * Null until matchesRom first runs; it is never reset afterwards.
     */
    private static String romName;
    /**
     * The output line or display string behind romName; getRomVersion returns it as the ROM
     * version.
     */
    private static String lastRawValue;
    private static final String keyOne = StringDecoder.decode("");
    private static final String keyTwo = StringDecoder.decode("");
    private static final String keyThree = StringDecoder.decode("");
    private static final String keyFive = StringDecoder.decode("");
    private static final String keyFour = StringDecoder.decode("");

    /**
     * Runs a command built with the given argument and returns the first line of its output.
     * @param arg argument appended to the command
     * @return first output line, or null on an I/O error
     */
    public static String execAndReadLine(String arg){
        BufferedReader br = null;
        try {
            // The decoded command prefix is concatenated with arg and run as a separate process,
            // and only the first line of its standard output is read.
            Process p = Runtime.getRuntime().exec(StringDecoder.decode("") + arg);
            br= new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            // readLine returns null when the command prints nothing, which matchesRom treats as no
            // answer via TextUtils.isEmpty.
            return br.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isTypeOne() {
        return matchesRom(romTypeOne);
    }

    public static boolean isTypeTwo() {
        return matchesRom(romTypeTwo);
    }

    public static boolean isTypeThree() {
        return matchesRom(romTypeThree);
    }

    public static boolean isTypeFour() {
        return matchesRom(romTypeFour);
    }

    public static boolean isTypeFive() {
        return matchesRom(romTypeFive);
    }

    public static boolean isTypeSix() {
        // Matches either the sixth type name or a second decoded name.
        return matchesRom(romTypeSix) || matchesRom(StringDecoder.decode(""));
    }

    public static boolean isTypeDefault() {
        return matchesRom(romTypeDefault);
    }

    public static boolean isDefaultRomAndroid8() {
        // Compares the cached raw ROM value, not romName, against a decoded constant. The SDK
        // check is a lower bound at API 26, or 29 in the next method.
        return StringDecoder.decode("").equals(getRomVersion()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isDefaultRomAndroid10() {
        return StringDecoder.decode("").equals(getRomVersion()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean matchesRom(String romType) {
        // Once detected, each later call is a plain string comparison with no process spawned.
        if (romName != null) {
            return romName.equals(romType);
        }
        // Each probe assigns lastRawValue inside its condition, so the kept value comes from the
        // first key that answered. Probe order decides which family wins when several keys
        // respond.
        if (!TextUtils.isEmpty(lastRawValue = execAndReadLine(keyOne))) {
            romName = romTypeOne;
        } else if (!TextUtils.isEmpty(lastRawValue = execAndReadLine(keyTwo))) {
            romName = romTypeTwo;
        } else if (!TextUtils.isEmpty(lastRawValue = execAndReadLine(keyThree))) {
            romName = romTypeThree;
        } else if (!TextUtils.isEmpty(lastRawValue = execAndReadLine(keyFive))) {
            romName = romTypeFour;
        } else if (!TextUtils.isEmpty(lastRawValue = execAndReadLine(keyFour))) {
            romName = romTypeFive;
        } else {
            // Build.DISPLAY is upper-cased before the substring test, so the default marker only
            // matches in its upper-case form.
            lastRawValue = Build.DISPLAY;
            if (lastRawValue.toUpperCase().contains(romTypeDefault)) {
                romName = romTypeDefault;
            } else {
                lastRawValue = StringDecoder.decode("");
                // romName can hold a value outside the romType constants here; an isType check
                // returns true only if the upper-cased manufacturer equals that type's name.
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(romType);
    }

    public static String getRomVersion() {
        if (lastRawValue == null) {
            // An empty type only forces detection; the boolean result is discarded.
            matchesRom("");
        }
        return lastRawValue;
    }

    public static String getRomName() {
        if (romName == null) {
            matchesRom("");
        }
        return romName;
    }
}

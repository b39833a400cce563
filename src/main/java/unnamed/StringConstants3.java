/*
 * Declares fifty-six string constants for other classes to read by field name. Each constant's
 * value comes from passing a literal to StringDecoder.decode at runtime. Nothing else is declared
 * here: no methods and no other fields.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

/**
 * Interface fields are implicitly public static final. These initializers are method calls rather
 * than compile-time constants, so readers are not given inlined copies. The values are computed
 * once, when the interface is first initialized. Reading any field triggers that initialization.
 * Merely implementing the interface does not.
 */
public interface StringConstants3 {
    /**
     * Initializers run in declaration order from here downward. If decode throws for any one of
     * them, initialization fails with ExceptionInInitializerError. Every later access to any
     * constant then fails with NoClassDefFoundError, not just access to the broken one.
     */
    String stringConstant1 = StringDecoder.decode("");

    String stringConstant2 = StringDecoder.decode("");

    String stringConstant3 = StringDecoder.decode("");

    String stringConstant4 = StringDecoder.decode("");

    String stringConstant5 = StringDecoder.decode("");

    String stringConstant6 = StringDecoder.decode("");

    String stringConstant7 = StringDecoder.decode("");

    String stringConstant8 = StringDecoder.decode("");

    String stringConstant9 = StringDecoder.decode("");

    String stringConstant10 = StringDecoder.decode("");

    String stringConstant11 = StringDecoder.decode("");

    String stringConstant12 = StringDecoder.decode("");

    String stringConstant13 = StringDecoder.decode("");

    String stringConstant14 = StringDecoder.decode("");

    String stringConstant15 = StringDecoder.decode("");

    String stringConstant16 = StringDecoder.decode("");

    String stringConstant17 = StringDecoder.decode("");

    String stringConstant18 = StringDecoder.decode("");

    String stringConstant19 = StringDecoder.decode("");

    String stringConstant20 = StringDecoder.decode("");

    String stringConstant21 = StringDecoder.decode("");

    String stringConstant22 = StringDecoder.decode("");

    String stringConstant23 = StringDecoder.decode("");

    String stringConstant24 = StringDecoder.decode("");

    String stringConstant25 = StringDecoder.decode("");

    String stringConstant26 = StringDecoder.decode("");

    String stringConstant27 = StringDecoder.decode("");

    String stringConstant28 = StringDecoder.decode("");

    String stringConstant29 = StringDecoder.decode("");

    String stringConstant30 = StringDecoder.decode("");

    String stringConstant31 = StringDecoder.decode("");

    String stringConstant32 = StringDecoder.decode("");

    String stringConstant33 = StringDecoder.decode("");

    String stringConstant34 = StringDecoder.decode("");

    String stringConstant35 = StringDecoder.decode("");

    String stringConstant36 = StringDecoder.decode("");

    String stringConstant37 = StringDecoder.decode("");

    String stringConstant38 = StringDecoder.decode("");

    String stringConstant39 = StringDecoder.decode("");

    String stringConstant40 = StringDecoder.decode("");

    String stringConstant41 = StringDecoder.decode("");

    String stringConstant42 = StringDecoder.decode("");

    String stringConstant43 = StringDecoder.decode("");

    String stringConstant44 = StringDecoder.decode("");

    String stringConstant45 = StringDecoder.decode("");

    String stringConstant46 = StringDecoder.decode("");

    String stringConstant47 = StringDecoder.decode("");

    String stringConstant48 = StringDecoder.decode("");

    String stringConstant49 = StringDecoder.decode("");

    String stringConstant50 = StringDecoder.decode("");

    String stringConstant51 = StringDecoder.decode("");

    String stringConstant52 = StringDecoder.decode("");

    String stringConstant53 = StringDecoder.decode("");

    String stringConstant54 = StringDecoder.decode("");

    String stringConstant55 = StringDecoder.decode("");

    /**
     * A new constant is added by appending another decode call. Because each value is computed at
     * initialization, changing one literal does not require recompiling the classes that read the
     * field.
     */
    String stringConstant56 = StringDecoder.decode("");
}

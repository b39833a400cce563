/*
 * Single-method contract that derives one string from an input string.
 */
package unnamed;

public interface StringGenerator {
    String generate(String data);
}

/*
 * Makes a string id from the URL's String.hashCode, so "a" gives "97"; a null url throws.
 */
package unnamed;

public class StringHashGenerator implements StringGenerator {

    @Override
    public String generate(String url) {
        return String.valueOf(url.hashCode());
    }
}

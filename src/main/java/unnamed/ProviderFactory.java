package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public class ProviderFactory {

    public static Attachable create(final String key) {
        // Both the matching key and any other key yield the default provider
        if (key.equals(StringDecoder.decode(""))) {
            return new DefaultAdProvider();
        }
        return new DefaultAdProvider();
    }
}

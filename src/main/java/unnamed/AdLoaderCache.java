package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdLoaderRegistry {
    String KEY = StringDecoder.decode("");

    void add(String key, AdLoader adLoader);

    boolean contains(String keyword);

    void remove(String name);

    void put(String from, AdLoader adLoader);

    AdLoader get(String key);

    AdLoader peek(String key);
}

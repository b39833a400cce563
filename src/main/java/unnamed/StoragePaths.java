package unnamed;

import android.os.Environment;

import com.obraren.charge_obraren.StringDecoder;

import java.io.File;

/**
 * 存储常见路径的地方
 *
 */
public interface StoragePaths {


    String externalDir = Environment.getExternalStorageDirectory().getPath();

    String appDir = externalDir + File.separator + StringDecoder.decode("");

    /** The app's folder with a trailing separator: file names are appended to it (FileUtils). */
    String BASE_DIR = appDir + File.separator;


    interface StorageKeys{
        String primaryKey = StringDecoder.decode("");
        String secondaryKey = StringDecoder.decode("");
    }

    interface CacheKeys{
        String cacheKey = StringDecoder.decode("");
    }

}

/*
 * Builds fixed directory paths under the device's shared external storage root once, when the
 * class is initialized. The app directory sits directly under that root, and every other path is a
 * child of the app directory. Nothing here creates the directories on disk.
 */
package unnamed;

import android.os.Environment;

import com.obraren.charge_obraren.StringDecoder;

import java.io.File;

public class StoragePaths2 {
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    public static final String appDir = externalStorageDir + File.separator + StringDecoder.decode("");
    public static final String cacheDir = appDir + File.separator + StringDecoder.decode("");
    public static final String logDir = appDir + File.separator + StringDecoder.decode("");
    public static final String imageDir = appDir + File.separator + StringDecoder.decode("");
    public static final String videoDir = appDir + File.separator + StringDecoder.decode("");
    public static final String tempDir = appDir + File.separator + StringDecoder.decode("");
    public static final String downloadDir = appDir + File.separator + StringDecoder.decode("");
    public static final String dataDir = appDir + File.separator + StringDecoder.decode("");
}

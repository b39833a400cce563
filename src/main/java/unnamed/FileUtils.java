/*
 * Resolves a name through a FileLocator. deleteFile returns true only if the file exists and is
 * deleted, and getExistingFile returns null when the file is absent.
 */
package unnamed;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteFile(String name, FileLocator locator) {
        File dir = locator.get(name);
        return dir != null && dir.exists() && dir.delete();
    }

    public static File getExistingFile(String name, FileLocator locator) {
        File dir = locator.get(name);
        return dir != null && dir.exists() ? dir : null;
    }
}

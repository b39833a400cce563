/*
 * Deletes a file or a whole directory tree through one shared instance, removing children before
 * their parent because a directory must be empty to be deleted.
 */
package unnamed;

import java.io.File;

/**
 * 删除缓存文件（目录连同其内容）
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // The result is only this entry's own delete; if any child failed, this directory stays
        // non-empty and false comes back.
        return file.delete();
    }
}

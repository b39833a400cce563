/*
 * Accepts only File entries that are directories, for use as a FileFilter.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * 目录过滤器，仅接受目录文件。
 */
final class DirectoryFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}

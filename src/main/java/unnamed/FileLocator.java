/*
 * Maps a name to a File; the interface does not say whether that file exists.
 */
package unnamed;

import java.io.File;

/**
 * 按名称找到文件
 */
public interface FileLocator {
    File get(String name);
}

package unnamed;

import java.io.File;

/**
 * 有容量限制的磁盘缓存：子类决定新加入的文件是否在限制之内
 */
public abstract class LimitedDiskCache {

    protected abstract boolean isWithinLimit(File nowAddedFile, long nowAddedFileSize, int reservedSize);
}

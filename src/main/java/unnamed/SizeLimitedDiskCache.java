/*
 * Limits a disk cache by file size. The constructor rejects a non-positive maxSize, and
 * isWithinLimit compares only the added file's size with maxSize.
 */
package unnamed;

import java.io.File;

public class SizeLimitedDiskCache extends LimitedDiskCache {

    private final long maxSize;

    public SizeLimitedDiskCache(long maxSize) {
        if (maxSize <= 0L) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean isWithinLimit(File nowAddedFile, long nowAddedFileSize, int reservedSize) {
        return nowAddedFileSize <= maxSize;
    }
}

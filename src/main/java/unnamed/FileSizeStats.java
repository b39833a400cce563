/*
 * Holder for a callback that maps a file operation, name, path and size to an int size bucket.
 */
package unnamed;

/**
 * 文件大小分档统计
 */
public class FileSizeStats {

    /**
     * 按文件大小给出档位
     */
    public interface SizeBucketListener {
        int classify(int operation, String fileName, String filePath, long fileSize);
    }
}

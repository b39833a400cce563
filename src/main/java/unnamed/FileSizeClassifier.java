package unnamed;

public class FileSizeClassifier implements FileSizeStats.SizeBucketListener {

    private static final long ONE_MB = 1048576L;
    private static final long FIVE_MB = 5242880L;
    private static final long FIFTY_MB = 52428800L;
    private static final long HUNDRED_MB = 104857600L;

    @Override
    public int classify(int operation, String fileName, String filePath, long fileSize) {
        if (fileSize < ONE_MB) {
            return 1;
        }
        if (fileSize < FIVE_MB) {
            return 2;
        }
        if (fileSize < FIFTY_MB) {
            return 3;
        }
        if (fileSize < HUNDRED_MB) {
            return 4;
        }
        return 5;
    }
}

/*
 * Reads fields from a RandomAccessFile at given offsets into a ByteBuffer that the caller
 * supplies.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * 按偏移读取二进制文件
 */
public class BinaryReader {

    private final RandomAccessFile file;

    public BinaryReader(RandomAccessFile file) {
        this.file = file;
    }

    /**
     * 在 offset 处读 4 字节，按 buffer 的字节序解释为无符号数
     */
    public long readInt32(ByteBuffer buffer, long offset) throws IOException {
        buffer.clear();
        file.seek(offset);
        file.readFully(buffer.array(), 0, 4);
        // The buffer must be backed by an array of at least 4 bytes. The mask keeps a value such
        // as 0xFFFFFFFF as 4294967295 rather than -1.
        return buffer.getInt(0) & 0xffffffffL;
    }
}

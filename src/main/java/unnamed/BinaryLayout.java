/*
 * Field holders for a binary file: a header flag for byte order, and entries made of a key and a
 * value.
 */
package unnamed;

/**
 * 二进制文件结构：文件头（字节序）与表项（键、值）
 */
public class BinaryLayout {

    public static class Header {
        public boolean bigEndian;
    }

    public static class Entry {
        public long key;
        public long value;
    }
}

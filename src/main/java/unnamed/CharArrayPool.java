/*
 * Gives each thread a single 1024-char buffer, and every take on that thread returns the same
 * array.
 */
package unnamed;

/**
 * 每个线程一块复用的字符缓冲区
 */
final class CharArrayPool {

    private static final int SIZE = 1024;

    private static final ThreadLocal<char[]> BUFFER = ThreadLocal.withInitial(() -> new char[SIZE]);

    static char[] take() {
        return BUFFER.get();
    }
}

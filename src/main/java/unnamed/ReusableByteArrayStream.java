/*
 * A ByteArrayOutputStream that exposes its internal buffer and can fill it straight from a
 * ByteBuffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ReusableByteArrayStream extends ByteArrayOutputStream {
    public ReusableByteArrayStream() {
        super();
    }

    /**
     * Accepts only an array of exactly the current length. count is kept, so the new array is read
     * as holding the same number of valid bytes.
     */
    public boolean replaceBuffer(byte[] newBuffer) {
        if (newBuffer != null && newBuffer.length == buf.length) {
            buf = newBuffer;
            return true;
        }
        return false;
    }

    public int capacity() {return buf.length;}

    public void readFrom(java.nio.ByteBuffer buffer, int length) throws IOException {
        // When the free tail fits, bytes go straight into buf. Otherwise they go through a
        // temporary array, and write grows buf.
        if (buf.length - count >= length) {
            buffer.get(buf, count, length);
            count += length;
        } else {
            byte[] temp = new byte[length];
            buffer.get(temp);
            write(temp);
        }
    }

    public byte[] getBuffer() {return buf;}

    public void readAll(ByteBuffer byteBuffer) throws IOException {
        readFrom(byteBuffer, byteBuffer.remaining());
    }

    public ReusableByteArrayStream(int size) {
        super(size);
    }
}

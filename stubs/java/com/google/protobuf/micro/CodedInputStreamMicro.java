// Stand-in for the micro protocol-buffers runtime (com.google.protobuf.micro): reads the
// protocol-buffers wire format from a byte array. Malformed input raises IllegalStateException.
package com.google.protobuf.micro;

import java.nio.charset.StandardCharsets;

/**
 * Malformed input throws the unchecked IllegalStateException, and no method declares a throws
 * clause; the library throws InvalidProtocolBufferMicroException, a checked IOException.
 */
public final class CodedInputStreamMicro {

    private final byte[] buffer;

    private int position;

    private CodedInputStreamMicro(byte[] buffer) {
        this.buffer = buffer;
    }

    public static CodedInputStreamMicro newInstance(byte[] buffer) {
        return new CodedInputStreamMicro(buffer);
    }

    /**
     * @return the next field tag, or 0 at the end of the input
     */
    public int readTag() {
        if (position >= buffer.length) {
            return 0;
        }
        int tag = readRawVarint32();
        if (tag == 0) {
            throw new IllegalStateException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public int readUInt32() {
        return readRawVarint32();
    }

    public boolean readBool() {
        return readRawVarint32() != 0;
    }

    public String readString() {
        int size = readRawVarint32();
        checkAvailable(size);
        String value = new String(buffer, position, size, StandardCharsets.UTF_8);
        position += size;
        return value;
    }

    boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            // A group is accepted when its end-group tag or the end of input is reached, and that
            // tag's field number is never matched against the start tag, unlike the library, which
            // throws in both cases.
            case 3:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IllegalStateException("Protocol message tag had invalid wire type.");
        }
    }

    private void skip(int size) {
        checkAvailable(size);
        position += size;
    }

    private void checkAvailable(int size) {
        if (size < 0 || position + size > buffer.length) {
            throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly.");
        }
    }

    private int readRawVarint32() {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            checkAvailable(1);
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("Protocol message contained a malformed varint.");
    }
}

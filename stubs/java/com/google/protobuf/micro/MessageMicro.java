// Stand-in for the micro protocol-buffers runtime (com.google.protobuf.micro), which no registry
// here serves: the base class of a generated message, with the members the tree uses.
package com.google.protobuf.micro;

import java.io.IOException;

public abstract class MessageMicro {

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input);

    public MessageMicro mergeFrom(byte[] data) {
        return mergeFrom(CodedInputStreamMicro.newInstance(data));
    }

    /**
     * Skips a field this message does not know. Returns false at the end of a group.
     */
    protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) {
        return input.skipField(tag);
    }
}

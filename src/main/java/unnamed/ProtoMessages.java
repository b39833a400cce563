/*
 * Defines a protobuf micro message with four optional scalar fields and one repeated string field.
 * Each setter also raises a presence flag. writeTo, getSerializedSize and mergeFrom all follow
 * those flags and the same field numbers 1 to 5, so the three must change together. getCachedSize
 * reuses the size stored by the latest getSerializedSize call.
 */
package unnamed;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ProtoMessages {

    public static final class Message2 extends MessageMicro {

        /**
         * Field 1; written only when hasMode is true, so a value of 0 that was set explicitly is
         * still sent.
         */
        private int mode = 0;

        private boolean hasMode;

        private boolean enabled = false;

        private boolean hasEnabled;

        private int count = 0;

        private boolean hasCount;

        private boolean flag = false;

        private boolean hasFlag;

        /**
         * Starts as the shared immutable empty list, and addItem swaps in an ArrayList on the
         * first add. Adding through getItemList() before that throws
         * UnsupportedOperationException.
         */
        private List<String> items = Collections.emptyList();

        /**
         * -1 means no size has been computed yet; getCachedSize then computes it.
         */
        private int cachedSize = -1;

        public static Message2 parseFrom(byte[] data) {
            return (Message2) (new Message2()).mergeFrom(data);
        }

        public static Message2 readFrom(CodedInputStreamMicro input) {
            return (new Message2()).mergeFrom(input);
        }

        public Message2 setMode(int mode) {
            this.hasMode = true;
            this.mode = mode;
            return this;
        }

        public boolean hasMode() {
            return this.hasMode;
        }

        public int getMode() {
            return this.mode;
        }

        public Message2 setEnabled(boolean enabled) {
            this.hasEnabled = true;
            this.enabled = enabled;
            return this;
        }

        public boolean hasEnabled() {
            return this.hasEnabled;
        }

        public boolean getEnabled() {
            return this.enabled;
        }

        public Message2 setCount(int count) {
            this.hasCount = true;
            this.count = count;
            return this;
        }

        public boolean hasCount() {
            return this.hasCount;
        }

        public int getCount() {
            return this.count;
        }

        public Message2 setFlag(boolean flag) {
            this.hasFlag = true;
            this.flag = flag;
            return this;
        }

        public boolean hasFlag() {
            return this.hasFlag;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public List<String> getItemList() {
            return this.items;
        }

        public int getItemCount() {
            return this.items.size();
        }

        public Message2 addItem(String item) {
            // Null is rejected up front, so the list never holds a null item for writeTo or the
            // size calculation.
            if(item == null) {
                throw new NullPointerException();
            } else {
                if(this.items.isEmpty()) {
                    this.items = new ArrayList();
                }

                this.items.add(item);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            // Fields are written in field-number order, and each scalar only when its presence
            // flag is set.
            if(this.hasMode()) {
                output.writeUInt32(1, this.getMode());
            }

            if(this.hasEnabled()) {
                output.writeBool(2, this.getEnabled());
            }

            if(this.hasCount()) {
                output.writeInt32(3, this.getCount());
            }

            if(this.hasFlag()) {
                output.writeBool(4, this.getFlag());
            }

            // Each item is written as its own field 5 entry, so an empty list writes nothing.
            Iterator iterator = this.getItemList().iterator();

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                output.writeString(5, item);
            }

        }

        @Override
        public int getSerializedSize() {
            int total = 0;
            if(this.hasMode()) {
                total += CodedOutputStreamMicro.computeUInt32Size(1, this.getMode());
            }

            if(this.hasEnabled()) {
                total += CodedOutputStreamMicro.computeBoolSize(2, this.getEnabled());
            }

            if(this.hasCount()) {
                total += CodedOutputStreamMicro.computeInt32Size(3, this.getCount());
            }

            if(this.hasFlag()) {
                total += CodedOutputStreamMicro.computeBoolSize(4, this.getFlag());
            }

            // Items are sized without tags here; the tags are added in one step below.
            int size = 0;
            Iterator iterator = this.getItemList().iterator();

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                size += CodedOutputStreamMicro.computeStringSizeNoTag(item);
            }

            total += size;
            // Field 5's tag, (5 << 3) | 2 = 42, fits in one varint byte, so each item costs one
            // tag byte; for items ["ab"] the total is 1 tag + 1 length byte + 2 = 4.
            total += 1 * this.getItemList().size();
            this.cachedSize = total;
            return total;
        }

        @Override
        public int getCachedSize() {
            if(this.cachedSize < 0) {
                this.getSerializedSize();
            }

            return this.cachedSize;
        }

        public Message2 mergeFrom(CodedInputStreamMicro input) {
            while(true) {
                // Tags are the field number shifted left three bits plus the wire type: 8, 16, 24
                // and 32 are fields 1 to 4 as varints, and 42 is field 5 length-delimited.
                int tag = input.readTag();
                switch(tag) {
                    // A zero tag marks the end of input.
                    case 0:
                        return this;

                    case 8:
                        this.setMode(input.readUInt32());
                        break;

                    case 16:
                        this.setEnabled(input.readBool());
                        break;

                    case 24:
                        this.setCount(input.readInt32());
                        break;

                    case 32:
                        this.setFlag(input.readBool());
                        break;

                    // Each occurrence appends, so merging into an existing message adds to its
                    // items, while scalar fields are overwritten.
                    case 42:
                        this.addItem(input.readString());
                        break;

                    default:
                        // Unrecognized tags are skipped, and parsing stops when parseUnknownField
                        // returns false.
                        if(!this.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Delegates to mergeFrom(input), returning this same instance.
         */
        public MessageMicro a(CodedInputStreamMicro input) {
            return this.mergeFrom(input);
        }
    }
}

/*
 * Reads one 8-byte table entry, a 4-byte key and then a 4-byte value, in the byte order the header
 * gives.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetTableEntry extends BinaryLayout.Entry
{
    public OffsetTableEntry(BinaryReader cinstrm, BinaryLayout.Header header, long table_offset, int relative_entry) throws IOException
    {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // For example, table offset 256 and entry 3 put the key at 280 and the value at 284.
        long entry_loc = table_offset + (relative_entry * 8);
        key = cinstrm.readInt32(bb, entry_loc);
        value = cinstrm.readInt32(bb, entry_loc + 4);
    }
}

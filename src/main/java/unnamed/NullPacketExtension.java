/*
 * A packet extension whose single overridden method returns null.
 */
package unnamed;

import com.xiaomi.smack.packet.u112a;

final class NullPacketExtension extends u112a {

    @Override
    public String ᑵ() {
        return null;
    }
}

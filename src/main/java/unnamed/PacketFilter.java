/*
 * Declares one boolean check, accept, applied to a u2cad packet.
 */
package unnamed;

import com.xiaomi.smack.packet.u2cad;

public interface PacketFilter {
    boolean accept(u2cad packet);
}

// Stand-in for a class of the Xiaomi push SDK (com.xiaomi.smack.packet; obfuscated name as the
// code uses it): a packet.
package com.xiaomi.smack.packet;

public class u2cad {
}

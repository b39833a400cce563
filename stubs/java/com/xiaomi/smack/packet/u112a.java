// Stand-in for a class of the Xiaomi push SDK (com.xiaomi.smack.packet; the SDK ships with
// obfuscated names and this is the one the code uses): a packet extension.
package com.xiaomi.smack.packet;

public abstract class u112a {

    public abstract String ᑵ();
}

// Stand-in for the iQiyi ad SDK's entry point: its client finds no ad.
package com.mcto.sspsdk;

public class QySdk {

    private static final QyClient CLIENT = new QyClient();

    public static QyClient getAdClient() {
        return CLIENT;
    }
}

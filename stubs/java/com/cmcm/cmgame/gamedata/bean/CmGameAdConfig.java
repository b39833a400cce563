// Stand-in for the Cheetah game SDK's ad config bean.
package com.cmcm.cmgame.gamedata.bean;

public class CmGameAdConfig {

    private boolean fromRemote;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}

// Stand-in for the Cheetah game SDK's game info bean.
package com.cmcm.cmgame.gamedata.bean;

public class CmGameSdkInfo {

    private boolean fromRemote;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}

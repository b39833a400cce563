// Stand-in for the Cheetah game SDK's quit-recommend bean.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmQuitRecommendInfo {

    private boolean fromRemote;
    private List<QuitRecommendItemBean> quitGameList;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public static class QuitRecommendItemBean {
    }
}

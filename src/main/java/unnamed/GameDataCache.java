package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

/**
 * 小游戏配置的内存缓存
 */
public class GameDataCache {

    private static volatile CmGameAdConfig gameAdConfig;
    private static volatile CmQuitRecommendInfo quitRecommendInfo;
    private static volatile CmGameSdkInfo gameSdkInfo;
    private static volatile CmGameClassifyTabsInfo classifyTabsInfo;

    public static CmGameAdConfig getGameAdConfig() {
        return gameAdConfig;
    }

    public static void setGameAdConfig(CmGameAdConfig config) {
        gameAdConfig = config;
    }

    public static CmQuitRecommendInfo getQuitRecommendInfo() {
        return quitRecommendInfo;
    }

    public static void setQuitRecommendInfo(CmQuitRecommendInfo info) {
        quitRecommendInfo = info;
    }

    public static CmGameSdkInfo getGameSdkInfo() {
        return gameSdkInfo;
    }

    public static void setGameSdkInfo(CmGameSdkInfo info) {
        gameSdkInfo = info;
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static void setClassifyTabsInfo(CmGameClassifyTabsInfo info) {
        classifyTabsInfo = info;
    }
}

package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

/**
 * 小游戏数据接口的返回
 */
public class GameDataResponse extends GameApiResponse<CmGameSdkInfo> {
}

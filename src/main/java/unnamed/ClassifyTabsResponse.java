package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;

/**
 * 小游戏分类标签接口的返回
 */
public class ClassifyTabsResponse extends GameApiResponse<CmGameClassifyTabsInfo> {
}

package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;

/**
 * 小游戏接口的返回：结果码与数据
 */
public class ClassifyTabsResponse {

    private Error error;
    private CmGameClassifyTabsInfo data;

    public boolean isSuccess() {
        return error == null || error.code == 0;
    }

    public Error getError() {
        return error;
    }

    public CmGameClassifyTabsInfo getData() {
        return data;
    }

    public static class Error {
        public int code;
        public String message;

        public String getMessage() {
            return message;
        }
    }
}

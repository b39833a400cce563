package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

/**
 * 小游戏接口的返回：结果码与数据
 */
public class GameDataResponse {

    private Error error;
    private CmGameSdkInfo data;

    public boolean isSuccess() {
        return error == null || error.code == 0;
    }

    public Error getError() {
        return error;
    }

    public CmGameSdkInfo getData() {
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

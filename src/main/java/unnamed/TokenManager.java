/*
 * Singleton holding a token and a restore payload in memory only. The setters turn null into an
 * empty string, so the getters never return null.
 */
package unnamed;

/**
 * 小游戏支付的令牌与恢复数据（内存中保存）
 */
public class TokenManager {

    private static final TokenManager INSTANCE = new TokenManager();

    /**
     * volatile so a value set on one thread is read on others without locking.
     */
    private volatile String token = "";
    private volatile String restorePayload = "";

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getRestorePayload() {
        return restorePayload;
    }

    public void setRestorePayload(String restorePayload) {
        this.restorePayload = restorePayload == null ? "" : restorePayload;
    }
}

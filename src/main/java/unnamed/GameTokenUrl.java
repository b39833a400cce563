/*
 * Supplies the fixed HTTPS endpoint used to request a token for third-party games.
 */
package unnamed;

public class GameTokenUrl {
    public static String getTokenUrl() {
        return "https://gamepay.cmcm.com/v1/thirdgame/getToken";
    }
}

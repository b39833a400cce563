/*
 * Callback that shows the game guide for a given activity page.
 */
package unnamed;

import android.app.Activity;

/**
 * 按页面展示游戏引导
 */
public interface ActivityCallback {
    void showGameGuide(Activity activity);
}

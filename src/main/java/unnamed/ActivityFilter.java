/*
 * Predicate that decides, through matches, whether a given Activity qualifies.
 */
package unnamed;

import android.app.Activity;

public interface ActivityFilter {

    /**
     * 判断该activity是否符合
     */
    boolean matches (Activity activity);
}

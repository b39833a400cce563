/*
 * BaseAdCheck variant whose handle returns false for every context and ad unit.
 */
package unnamed;

import android.content.Context;

public class DefaultAdCheck extends BaseAdCheck{
    @Override
    public boolean handle(Context context, String adUnit) {
        return false;
    }
}

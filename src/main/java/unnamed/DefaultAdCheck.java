package unnamed;

import android.content.Context;

public class DefaultAdCheck extends BaseAdCheck{
    @Override
    public boolean canShow(Context context, String adUnit) {
        return false;
    }
}

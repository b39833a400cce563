/*
 * Event carrying an ad load state in its extra value (0 idle, 1 loading, 2 success), with optional
 * data.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AdResult extends BaseEvent<Object> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;

    public AdResult(int extra) {
        super(extra);
    }

    public AdResult(int extra, Object data) {
        super(extra, data);
    }
}

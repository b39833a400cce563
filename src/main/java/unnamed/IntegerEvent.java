/*
 * BaseEvent carrying an Integer payload, always tagged with type TYPE, which is 1.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class IntegerEvent extends BaseEvent<Integer> {

    public IntegerEvent(Integer data) {
        super(TYPE, data);
    }

    public static final int TYPE = 1;
}

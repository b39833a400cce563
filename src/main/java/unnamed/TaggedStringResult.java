/*
 * A TaggedResult that carries a String value, built from an int tag and that string.
 */
package unnamed;

import com.xm.ark.base.common.TaggedResult;

/**
 * 字符串为值的结果
 */
public class TaggedStringResult extends TaggedResult<String> {
    public static final int TYPE_STRING = 1;

    public TaggedStringResult(int tag, String data) {
        super(tag, data);
    }
}

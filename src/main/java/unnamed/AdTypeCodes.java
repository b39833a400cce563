/*
 * Named integer codes 1 through 12 on top of BaseCode; CODE_TWELVE is set apart by a blank line
 * but simply continues the sequence.
 */
package unnamed;

import com.xm.ark.base.common.BaseCode;

public class AdTypeCodes extends BaseCode {
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
    public static final int CODE_TEN = 10;
    public static final int CODE_ELEVEN = 11;

    public static final int CODE_TWELVE = 12;

    /**
     * Each constructor forwards unchanged to BaseCode's constructor with the same parameters.
     */
    public AdTypeCodes(int code, Object data) {
        super(code, data);
    }

    public AdTypeCodes() {
        super();
    }

    public AdTypeCodes(int code) {
        super(code);
    }
}

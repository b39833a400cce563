/*
 * Immutable pair of ad display type and layer, set once in the constructor and exposed through
 * getters.
 */
package unnamed;

/**
 * 广告展示参数：类型与层级
 */
public class AdConfig2 {

    private final int type;
    private final int layer;

    public AdConfig2(int type, int layer) {
        this.type = type;
        this.layer = layer;
    }

    public int getType() {
        return type;
    }

    public int getLayer() {
        return layer;
    }
}

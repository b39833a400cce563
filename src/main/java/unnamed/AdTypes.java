/*
 * Integer ad type codes that the loader factories compare against a position config's ad type.
 */
package unnamed;

public interface AdTypes {
    // 广告类型（位置类型）
    int TYPE_1 = 1;
    int TYPE_2 = 2; // 激励视频
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_11 = 11;
    int TYPE_12 = 12;
}

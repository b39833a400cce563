/*
 * Plain holder for one ROM's id, name and feature list, filled through setters. Only the id can be
 * read back, and toString prints all three fields.
 */
package unnamed;

/**
 * 一个 ROM 的配置：id、名称与特征列表
 */
public class RomEntry {

    private int id;
    private String name;
    private FeatureList features;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFeatures(FeatureList features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "{ RomEntry : id = " + id + " name = " + name + " features = " + features + " }";
    }
}

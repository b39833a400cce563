package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission-setting rules of a ROM: for each permission type, how to open its settings page
 * (RomMatchManager.getIntentByType).
 */
public class RuleSet {

    private String romName;
    private int version;
    private List<RuleItem> items = new ArrayList<>();

    public String getRomName() {
        return romName;
    }

    public void setRomName(String romName) {
        this.romName = romName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<RuleItem> getItems() {
        return items;
    }

    public void setItems(List<RuleItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }
}

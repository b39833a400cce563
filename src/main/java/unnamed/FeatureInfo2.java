/*
 * Plain holder pairing an int version with an insertion-ordered map from integer keys to RomEntry
 * values; the map reference is stored and returned as given, and toString prints both.
 */
package unnamed;

import java.util.LinkedHashMap;

public class FeatureInfo2 {
    private int version;
    private LinkedHashMap<Integer, RomEntry> romMap;

    @Override
    public String toString() {
        return "{ FeatureInfo" + " : mVersion = " + version + " mRomMap = " + romMap + " }";
    }

    public void setRomMap(LinkedHashMap<Integer, RomEntry> romMap) {
        this.romMap = romMap;
    }

    public int getVersion() {
        return version;
    }

    public LinkedHashMap<Integer, RomEntry> getRomMap() {
        return romMap;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

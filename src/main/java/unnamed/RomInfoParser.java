/*
 * Lazy singleton that reads rom_match_config.json, first from the SD-card directory and then from
 * assets. It builds a FeatureInfo2 holding a version and an ordered map of RomEntry objects keyed
 * by rom id. Each entry carries a FeatureList of key, value and condition items. The state field
 * tracks progress through RomStatus values. getState and getRomConfig start a parse whenever no
 * config is held, and reset drops the config so the next access parses again.
 */
package unnamed;

import android.content.Context;
import android.util.JsonReader;

import com.imusic.ringshow.accessibilitysuper.util.PathUtil;
import com.test.rommatch.util.RomMatchManager;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * 解析配置文件
 */

public class RomInfoParser {

    /**
     * Created on the first getInstance call; the context passed to any later call is ignored.
     */
    private static RomInfoParser instance;

    private String tag = "RomInfoParser";

    private FeatureInfo2 romConfig;

    /**
     * Starts IDLE; parseConfig sets LOADING and then LOADED or FAILED, and reset passes through
     * RESET back to IDLE.
     */
    private int state = RomStatus.IDLE;

    private Context context;

    private RomInfoParser() {}

    public static RomInfoParser getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        return instance = new RomInfoParser(context);
    }

    /**
     * A failed parse leaves romConfig null, so each later call here tries the files again.
     */
    public int getState() {
        if (romConfig == null) {
            parseConfig();
        }
        return state;
    }

    /**
     * Unlike getState, this parses again even when a config is already loaded, discarding it
     * first; it skips only while loading or resetting.
     */
    public void ensureParsed() {
        if (state != RomStatus.LOADING && state != RomStatus.RESET) {
            parseConfig();
        }
    }

    protected int parseConfig() {
        // Re-entry guard: while a parse or reset is under way, the current state is returned and
        // romConfig is left alone.
        if (state == RomStatus.RESET || state == RomStatus.LOADING) {
            return state;
        }
        // Cleared before reading, so callers see null rather than the earlier config while this
        // parse runs or if it fails.
        romConfig = null;
        state = RomStatus.LOADING;

        //先尝试从SD卡读取配置文件
        JsonReader reader = RomFileReader.openFromDir(PathUtil.getSdCardDir(), "rom_match_config.json");
        // A copy on the SD card, when present, takes precedence over the bundled asset file.
        if (reader == null) {
            ImLogger.infoTagged(tag, "permisison.json no found in sd card");
            //再尝试从assets目录读取
            reader = RomFileReader.openFromAssets(context, "rom_match_config.json");
            ImLogger.infoTagged(tag, "rom_match_config.json");
        }
        if (reader != null) {
            try {
                reader.beginObject();
                FeatureInfo2 tempRomConfig = new FeatureInfo2();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Top-level keys other than version and rom_items are skipped with skipValue,
                    // as are unknown keys at the entry and feature levels.
                    if ("version".equals(name)) {
                        tempRomConfig.setVersion(reader.nextInt());
                    } else if ("rom_items".equals(name)) {
                        reader.beginArray();
                        // LinkedHashMap keeps entries in file order; a repeated rom_id replaces
                        // the earlier entry but keeps the earlier position.
                        LinkedHashMap<Integer, RomEntry> tempRomMap = new LinkedHashMap<>();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            RomEntry tempRomInfo = new RomEntry();
                            while (reader.hasNext()) {
                                String name0 = reader.nextName();
                                if ("rom_id".equals(name0)) {
                                    tempRomInfo.setId(reader.nextInt());
                                } else if ("rom_name".equals(name0)) {
                                    tempRomInfo.setName(reader.nextString());
                                } else if ("feature_items".equals(name0)) {
                                    reader.beginArray();
                                    FeatureList tempFeatureList = new FeatureList();
                                    while (reader.hasNext()) {
                                        reader.beginObject();
                                        FeatureList.FeatureItem2 tempFeatureInfo = new FeatureList.FeatureItem2();
                                        while (reader.hasNext()) {
                                            String name1 = reader.nextName();
                                            if ("key".equals(name1)) {
                                                tempFeatureInfo.setKey(reader.nextString());
                                            } else if ("value".equals(name1)) {
                                                tempFeatureInfo.setValue(reader.nextString());
                                            } else if ("condition".equals(name1)) {
                                                tempFeatureInfo.setCondition(reader.nextString());
                                            } else {
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();
                                        tempFeatureList.add(tempFeatureInfo);
                                    }
                                    reader.endArray();
                                    tempRomInfo.setFeatures(tempFeatureList);
                                } else {
                                    reader.skipValue();
                                }
                            }
                            // The map is set on the config after every entry, so once the array
                            // ends it holds them all; an empty rom_items array never calls
                            // setRomMap.
                            tempRomMap.put(tempRomInfo.getId(), tempRomInfo);
                            reader.endObject();
                            tempRomConfig.setRomMap(tempRomMap);
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // romConfig is assigned only after the closing brace is read, so a read that fails
                // with IOException leaves it null and state FAILED.
                romConfig = tempRomConfig;
                state = RomStatus.LOADED;
            } catch (IOException e) {
                e.printStackTrace();
                state = RomStatus.FAILED;
            }
        } else {
            // Neither the SD card nor assets produced a reader.
            state = RomStatus.FAILED;
        }
        return state;
    }

    /**
     * 重置以重新解析配置
     */
    public void reset() {
        // Only a loaded config outside a parse is reset. RESET is set during the clear so
        // parseConfig and ensureParsed skip, then IDLE lets the next access parse lazily.
        if (romConfig != null && state != RomStatus.LOADING) {
            state = RomStatus.RESET;
            romConfig.getRomMap().clear();
            romConfig = null;
            state = RomStatus.IDLE;
        }
    }

    /**
     * Returns null when parsing fails or another parse is still LOADING.
     */
    public FeatureInfo2 getRomConfig() {
        if (romConfig == null) {
            parseConfig();
        }
        return romConfig;
    }

    /**
     * Uses the application context so the singleton does not hold on to an Activity. If
     * getApplicationContext returns null, the given context is kept. A null argument falls back to
     * RomMatchManager's context.
     */
    private RomInfoParser(Context context) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        } else {
            this.context = RomMatchManager.getInstance().getContext();
        }
    }




}

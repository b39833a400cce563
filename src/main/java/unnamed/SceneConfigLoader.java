/*
 * Builds a SceneConfig2 for one scene id and one ROM id from a JSON asset. load opens the asset
 * and parseConfig reads the version and then takes the scene_items entry whose scene_id matches.
 * It copies that entry's texts and flags and sets the permission list, first from
 * request_permissions and then from each rom_items entry whose rom_ids contain the ROM id. When
 * RomMatchManager already holds registered permissions, their types replace the configured list.
 * Missing keys leave fields unchanged, and any parse error makes load return null.
 */
package unnamed;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.util.IoUtils;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomMatchManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneConfigLoader {

    /**
     * Simple class name, used as the log tag when load fails.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * File name looked for inside the directory given to openRuleFile; load reads a different,
     * fixed asset name.
     */
    private static final String sceneFileNameKey = "cm_cn_scenes.json";
    /**
     * Scene picked from scene_items by its scene_id.
     */
    private int sceneId;
    /**
     * ROM matched against rom_ids; its decimal string is also the key of a ROM-specific permission
     * list.
     */
    private int romId;

    private static final String versionKey = "version";
    private static final String sceneItemsKey = "scene_items";

    private static final String sceneIdKey = "scene_id";
    private static final String scanProgressTextKey = "scan_progress_text";
    private static final String scanProgressSubTextKey = "scan_progress_sub_text";
    private static final String fixProgressTextKey = "fix_progress_text";
    private static final String fixProgressSubTextKey = "fix_progress_sub_text";
    private static final String problemTitleKey = "problem_title";
    private static final String problemSubTitleKey = "problem_sub_title";
    private static final String problemTitleManuallyKey = "problem_title_manually";
    private static final String problemSubTitleManuallyKey = "problem_sub_title_manually";
    private static final String problemItemTitleManuallyKey = "problem_item_title_manually";
    private static final String problemButtonTextKey = "problem_button_text";
    private static final String problemButtonTextManuallyKey = "problem_button_text_manually";
    private static final String successTitleKey = "success_title";
    private static final String successSubTitleKey = "success_sub_title";
    private static final String successButtonTextKey = "success_button_text";
    private static final String failTitleKey = "fail_title";
    private static final String failSubTitleKey = "fail_sub_title";
    private static final String failButtonTextKey = "fail_button_text";
    private static final String successAutoTextKey =  "success_auto_text";
    private static final String failAutoTextKey =  "fail_auto_text";
    private static final String successManuallyTextKey =  "success_manually_text";
    private static final String failManuallyTextKey =  "fail_manually_text";
    private static final String manuallyGuideTextKey =  "manually_guide_text";
    private static final String descriptionKey =  "description";
    private static final String miuiSummaryKey =  "miui_summary";
    private static final String productSpecKey =  "product_spec";
    private static final String productNameKey =  "product_name";
    private static final String needScanKey =  "need_scan";
    private static final String needUiKey =  "need_ui";

    private static final String accessibilityServiceNameKey =  "accessibility_service_name";
    private static final String requestPermissionsKey =  "request_permissions";
    private static final String romItemsKey =  "rom_items";
    private static final String romIdsKey =  "rom_ids";
    private static final String defaultPermissionsKey =  "default_permissions";


    private static final String itemKey = "key";
    private static final String valueKey = "value";
    private static final String idKey = "id";
    private static final String textKey = "text";

    public SceneConfigLoader(int sceneId, int romId) {
        this.sceneId = sceneId;
        this.romId = romId;
    }

    /**
     * Opens scenes_config.json from the app assets through the context held by RomMatchManager; a
     * failure is printed and yields null, and the caller owns the stream and must close it.
     */
    private InputStream openRuleAsset() {

        AssetManager assetManager = RomMatchManager.getInstance()
                .getContext().getResources().getAssets();
        InputStream in = null;
        try {
            in = assetManager.open("scenes_config.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Looks for the scenes file inside the directory fileName; gives null for an empty name or a
     * missing file, otherwise an open stream the caller must close.
     */
    private InputStream openRuleFile(String fileName) throws FileNotFoundException {

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        File file = new File(fileName, sceneFileNameKey);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = new FileInputStream(file);
        return in;
    }

    /**
     * Returns null when the asset can't be opened or parsing throws, since sceneConfig is assigned
     * only after parseConfig returns; the finally block closes the stream in every case.
     */
    public SceneConfig2 load() {
        InputStream in = null;
        SceneConfig2 sceneConfig = null;
        try {
            in =  openRuleAsset();
            if (in != null) {
                sceneConfig = parseConfig(in);
            }
        }  catch (Exception e) {
            e.printStackTrace();
            ImLogger.debugTagged(tag, " parseRuleFile openRuleFile fail");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sceneConfig;
    }

    /**
     * Without scene_items or a matching scene, the result carries only the version, if present, so
     * a missing scene still returns a non-null config.
     */
    private SceneConfig2 parseConfig(InputStream in) throws IOException, JSONException {
        SceneConfig2 sceneConfig = new SceneConfig2();
        // The whole stream is read into one string first; text that isn't valid JSON throws here.
        JSONObject json = new JSONObject(IoUtils.readAsString(in));

        if (json.has(versionKey)) {
            int version = json.getInt(versionKey);
            sceneConfig.setVersion(version);
        }

        if (!json.has(sceneItemsKey)) {
            return sceneConfig;
        }

        JSONArray scenes = json.getJSONArray(sceneItemsKey);
        // Only the first scene with a matching id is used; later entries with the same id are
        // ignored.
        JSONObject sceneItem = findSceneById(scenes, sceneId);

        if (sceneItem == null) {
            return sceneConfig;
        }

        applyBaseFields(sceneConfig, sceneItem);

        // request_permissions is applied before any rom_items, so a matching ROM item can
        // overwrite the list it sets.
        if (sceneItem.has(requestPermissionsKey)) {
            JSONObject requestPermissions = sceneItem.getJSONObject(requestPermissionsKey);
            applyPermissions(sceneConfig, requestPermissions);
        }

        // ROM-specific items override the permissions when their rom_ids contain the current ROM
        if (sceneItem.has(romItemsKey)) {
            JSONArray items = sceneItem.getJSONArray(romItemsKey);
            if (items!=null) {
                // Every matching item is applied in order, so when two match, the later list is
                // kept. Example: for romId 5, rom_ids [3, 5] matches, and that item's "5" array,
                // or else its default_permissions, becomes the list.
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item != null && matchesRom(item)) {
                        applyPermissions(sceneConfig, item);
                    }
                }
            }
        }

        return sceneConfig;
    }

    /**
     * Returns the first entry whose scene_id equals the target. An entry without scene_id counts
     * as 0, so a target of 0 matches it. An element that isn't an object makes getJSONObject
     * throw, which ends the whole load.
     */
    private JSONObject findSceneById(JSONArray scenes, int targetSceneId) throws JSONException {
        if (scenes == null) {
            return null;
        }
        for (int i = 0; i < scenes.length(); i++) {

            JSONObject scene = scenes.getJSONObject(i);
            if (scene == null) {
                continue;
            }

            int id = scene.has(sceneIdKey) ? scene.getInt(sceneIdKey) : 0;
            if (id != targetSceneId) {
                continue;
            }
            return scene;
        }
        return null;
    }

    /**
     * True only when rom_ids exists and holds romId; an item without rom_ids never applies, and a
     * non-numeric element throws, which fails the load.
     */
    private boolean matchesRom(JSONObject item) throws JSONException {
        if (!item.has(romIdsKey)) {
            return false;
        }

        JSONArray romIds = item.getJSONArray(romIdsKey);
        if (romIds == null) {
            return false;
        }

        for (int i = 0; i < romIds.length(); i++) {
            if (romIds.getInt(i) == romId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the texts, service name, description, summary, product spec and the two flags. Absent
     * keys leave the field unchanged, except need_ui, which falls back to 1.
     */
    private void applyBaseFields(SceneConfig2 sceneConfig, JSONObject item) throws
            JSONException {

        if (item == null) {
            return;
        }

        applyTexts(sceneConfig, item);

        if (item.has(accessibilityServiceNameKey)) {
            sceneConfig.setAccessibilityServiceName(item.getString(accessibilityServiceNameKey));
        }
        if (item.has(descriptionKey)) {
            sceneConfig.setDescription(item.getString(descriptionKey));
        }
        if (item.has(miuiSummaryKey)) {
            sceneConfig.setMiuiSummary(item.getString(miuiSummaryKey));
        }
        if (item.has(productSpecKey)) {
            // Built fresh each time, so product_spec replaces any earlier spec instead of merging
            // with it; entries missing key or value are skipped, and a repeated key keeps the last
            // value.
            HashMap<String, String> productSpec = new HashMap<>();
            JSONArray productSpecJA = item.getJSONArray(productSpecKey);
            if (productSpecJA != null) {
                for (int i = 0; i < productSpecJA.length(); i++) {
                    JSONObject scene = productSpecJA.getJSONObject(i);
                    if (scene == null || !scene.has(itemKey) || !scene.has(valueKey)) {
                        continue;
                    }
                    // Some keys take their value from the running app instead of the config
                    if (scene.getString(itemKey).equals(productNameKey)) {
                        // For product_name the configured value is ignored and the app signature
                        // is stored instead; the two new_product keys both take getPackageName2.
                        productSpec.put(scene.getString(itemKey), RomMatchManager.getAppSignature());
                    } else if (scene.getString(itemKey).equals("new_product_data")) {
                        productSpec.put(scene.getString(itemKey), RomMatchManager.getPackageName2());
                    } else if (scene.getString(itemKey).equals("new_product_extra")) {
                        productSpec.put(scene.getString(itemKey), RomMatchManager.getPackageName2());
                    } else {
                        productSpec.put(scene.getString(itemKey), scene.getString(valueKey));
                    }
                }
            }
            sceneConfig.setProductSpec(productSpec);
        }
        // need_scan stays unset when absent, unlike need_ui below.
        if (item.has(needScanKey)) {
             sceneConfig.setNeedScan(item.getInt(needScanKey));
        }
        if (item.has(needUiKey)) {
            sceneConfig.setNeedUi(item.getInt(needUiKey));
        } else {
            sceneConfig.setNeedUi(1);
        }
    }

    /**
     * Each plain text key found in item is copied as is, while the five list keys must hold arrays
     * of id/text objects, which parseTextMap turns into maps.
     */
    private void applyTexts(SceneConfig2 sceneConfig, JSONObject item) throws JSONException {

        if (item.has(scanProgressTextKey)) {
            sceneConfig.setScanProgressText(item.getString(scanProgressTextKey));
        }
        if (item.has(scanProgressSubTextKey)) {
            sceneConfig.setScanProgressSubText(item.getString(scanProgressSubTextKey));
        }
        if (item.has(fixProgressTextKey)) {
            sceneConfig.setFixProgressText(item.getString(fixProgressTextKey));
        }
        if (item.has(fixProgressSubTextKey)) {
            sceneConfig.setFixProgressSubText(item.getString(fixProgressSubTextKey));
        }
        if (item.has(problemTitleKey)) {
            sceneConfig.setProblemTitle(item.getString(problemTitleKey));
        }
        if (item.has(problemSubTitleKey)) {
            sceneConfig.setProblemSubTitle(item.getString(problemSubTitleKey));
        }
        if (item.has(problemTitleManuallyKey)) {
            sceneConfig.setProblemTitleManually(item.getString(problemTitleManuallyKey));
        }
        if (item.has(problemSubTitleManuallyKey)) {
            sceneConfig.setProblemSubTitleManually(item.getString(problemSubTitleManuallyKey));
        }
        if (item.has(problemItemTitleManuallyKey)) {
            sceneConfig.setProblemItemTitleManually(item.getString(problemItemTitleManuallyKey));
        }
        if (item.has(problemButtonTextKey)) {
            sceneConfig.setProblemButtonText(item.getString(problemButtonTextKey));
        }
        if (item.has(problemButtonTextManuallyKey)) {
            sceneConfig.setProblemButtonTextManually(item.getString(problemButtonTextManuallyKey));
        }
        if (item.has(successTitleKey)) {
            sceneConfig.setSuccessTitle(item.getString(successTitleKey));
        }
        if (item.has(successSubTitleKey)) {
            sceneConfig.setSuccessSubTitle(item.getString(successSubTitleKey));
        }
        if (item.has(successButtonTextKey)) {
            sceneConfig.setSuccessButtonText(item.getString(successButtonTextKey));
        }
        if (item.has(failTitleKey)) {
            sceneConfig.setFailTitle(item.getString(failTitleKey));
        }
        if (item.has(failSubTitleKey)) {
            sceneConfig.setFailSubTitle(item.getString(failSubTitleKey));
        }
        if (item.has(failButtonTextKey)) {
            sceneConfig.setFailButtonText(item.getString(failButtonTextKey));
        }
        if (item.has(successAutoTextKey)) {
            JSONArray jsonObject = item.getJSONArray(successAutoTextKey);
            sceneConfig.setSuccessAutoText(parseTextMap(jsonObject));
        }
        if (item.has(failAutoTextKey)) {
            JSONArray jsonObject = item.getJSONArray(failAutoTextKey);
            sceneConfig.setFailAutoText(parseTextMap(jsonObject));
        }
        if (item.has(successManuallyTextKey)) {
            JSONArray jsonObject = item.getJSONArray(successManuallyTextKey);
            sceneConfig.setSuccessManuallyText(parseTextMap(jsonObject));
        }
        if (item.has(failManuallyTextKey)) {
            JSONArray jsonObject = item.getJSONArray(failManuallyTextKey);
            sceneConfig.setFailManuallyText(parseTextMap(jsonObject));
        }
        if (item.has(manuallyGuideTextKey)) {
            JSONArray jsonObject = item.getJSONArray(manuallyGuideTextKey);
            sceneConfig.setManuallyGuideText(parseTextMap(jsonObject));
        }
        // Only the presence of product_name counts here; the stored name is always the app
        // signature.
        if (item.has(productNameKey)) {
            sceneConfig.setProductName(RomMatchManager.getAppSignature());
        }
    }

    /**
     * Takes the array under the ROM id key, for example "7" when romId is 7, and otherwise
     * default_permissions; with neither, the earlier list stays. It runs once for
     * request_permissions and again for each matching rom_items entry, and each run can overwrite
     * the one before.
     */
    private void applyPermissions(SceneConfig2 sceneConfig, JSONObject item) throws JSONException {
        if (item == null) {
            return;
        }

        // The list for the current ROM id wins over the default list
        JSONArray permissions = null;
        if (item.has(String.valueOf(romId))) {
            permissions = item.getJSONArray(String.valueOf(romId));
        } else if (item.has(defaultPermissionsKey)) {
            permissions = item.getJSONArray(defaultPermissionsKey);
        }

        if (permissions == null) {
            return;
        }
        // Already registered permissions replace the configured list
        HashMap<Integer, AutoPermission> permissionMap = RomMatchManager.permissionMap;
        // With nothing registered, the configured ids are copied in order, so [2, 5, 9] gives {2,
        // 5, 9}; a non-numeric entry throws and fails the load.
        if (permissionMap.isEmpty()) {
            int[] defaultPermissions = new int[permissions.length()];
            for (int i = 0; i < permissions.length(); i++) {
                defaultPermissions[i] = permissions.getInt(i);
            }
            sceneConfig.setDefaultPermissions(defaultPermissions);
        } else {
            // The array is sized from permissionMap but filled from permissionList, so the list
            // must hold no more entries than the map; a shorter list leaves trailing zeros.
            int index = 0;
            int[] defaultPermissions = new int[permissionMap.size()];
            for (AutoPermission autoPermission : RomMatchManager.permissionList) {
                defaultPermissions[index++] = autoPermission.getType();
            }
            sceneConfig.setDefaultPermissions(defaultPermissions);
        }
    }

    /**
     * Maps each element's id to its text. Elements missing either key are skipped, a repeated id
     * keeps the last text, and an element that isn't an object throws. Example:
     * [{id:1,text:"a"},{id:1,text:"b"}] gives {1="b"}.
     */
    private Map<Integer, String> parseTextMap(JSONArray jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < jsonObject.length(); i++) {
            JSONObject scene = jsonObject.getJSONObject(i);
            if (scene.has(idKey) && scene.has(textKey)) {
                map.put(scene.getInt(idKey), scene.getString(textKey));
            }
        }
        return map;
    }
}

package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.imusic.ringshow.accessibilitysuper.util.PathUtil;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.DeviceInfo;
import com.test.rommatch.util.MainHandler;
import com.test.rommatch.util.PermissionUtils2;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomMatchManager;
import com.obraren.charge_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionConfigLoader {

    public static void loadConfig(Context context, Consumer<Optional<Map<String, List<Integer>>>> callback) {

        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {

            try {
                InputStream stream = null;
                if (PermissionUtils2.isPermissionGranted(StringDecoder.decode(""
                ), context)) {
                    File file = new File(PathUtil.getBaseDir(), StringDecoder.decode(""
                    ));
                    if (file.exists() && file.canRead()) {
                        stream = new FileInputStream(file);
                    }
                }
                if (stream == null) {
                    AssetManager assets = context.getAssets();
                    if (assets != null) {
                        stream = assets.open(StringDecoder.decode(""));
                    }
                }

                if (stream == null && callback != null) {
                    MainHandler.post(() -> callback.accept(Optional.empty()));
                    return;
                }


                InputStreamReader reader = new InputStreamReader(stream);
                PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
                if (config != null) {
                    List<MatchItem> items = config.getMatch_items();
                    for (MatchItem item : items) {
                        if (matchesAllFeatures(item)) {
                            Map<String, List<Integer>> data = new HashMap<>();
                            data.put(StringDecoder.decode(""), item.getPermissions());
                            data.put(StringDecoder.decode(""), item.getAllpermissions());
                            if (callback != null) {
                                MainHandler.post(() -> callback.accept(Optional.ofNullable(data)));
                            }
                            return;

                        }
                    }
                }


                if (callback != null) {
                    MainHandler.post(() -> callback.accept(Optional.empty()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    MainHandler.post(() -> callback.accept(Optional.empty()));
                }
            }

        });
    }

    private static boolean matchesAllFeatures(MatchItem item) {
        if (item == null) {
            return true;
        }
        List<FeatureItem> feature_items = item.getFeature_items();

        for (FeatureItem featureItem : feature_items) {
            String key = featureItem.getKey();
            boolean matched = true;
            // 先按 hashCode 分派，再用 equals 确认
            switch (key.hashCode()) {
                case -40165511:
                    if (key.equals(StringDecoder.decode(""))) {
                        matched = matchesRomName(featureItem);
                    }
                    break;
                case -290659267:
                    if (key.equals(StringDecoder.decode(""))) {
                        matched = matchesRomVersion(featureItem);
                    }
                    break;
                case -1627656662:
                    if (key.equals(StringDecoder.decode(""))) {
                        matched = matchesSdkInt(featureItem);
                    }
                    break;
                case 113104:
                    if (key.equals(StringDecoder.decode(""))) {
                        matched = matchesInstalledApp(featureItem);
                    }
                    break;

            }

            if (!matched) {
                return false;
            }


        }

        return true;
    }

    private static boolean matchesRomName(FeatureItem featureItem) {
        featureItem.getKey();
        String value = featureItem.getValue();
        String condition = featureItem.getCondition();

        boolean result = false;
        String romName = DeviceInfo.getModel();
        switch (condition.hashCode()) {
            case -567445985:
                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = value.split(StringDecoder.decode(""
                    ));
                    if (split == null) {
                        return false;
                    }
                    List list = Arrays.asList(split);
                    if (list == null) {
                        return false;
                    }
                    result = list.contains(romName);
                }


                break;
            case -1295482945:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = TextUtils.equals(value, romName);
                }


                break;

            case 3511:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = !TextUtils.equals(value, romName);
                }


                break;
        }

        return result;
    }

    private static boolean matchesRomVersion(FeatureItem featureItem) {
        featureItem.getKey();
        String value = featureItem.getValue();
        String condition = featureItem.getCondition();

        boolean result = false;
        int romVersionCode = DeviceInfo.getFeatureCount(RomMatchManager.getInstance().getContext());
        switch (condition.hashCode()) {
            case -567445985:
                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = value.split(StringDecoder.decode(""
                    ));
                    if (split == null) {
                        return false;
                    }
                    List list = Arrays.asList(split);
                    if (list == null) {
                        return false;
                    }
                    result = list.contains(String.valueOf(romVersionCode));
                }


                break;
            case -1295482945:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = TextUtils.equals(value, String.valueOf(romVersionCode));
                }


                break;
            case 3318169:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = romVersionCode < Integer.valueOf(value);
                }


                break;
            case 3449:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = romVersionCode <= Integer.valueOf(value);
                }


                break;
            case 283601914:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = romVersionCode > Integer.valueOf(value);
                }


                break;
            case 3294:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = romVersionCode >= Integer.valueOf(value);
                }


                break;
            case 3511:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = romVersionCode != Integer.valueOf(value);
                }


                break;


        }

        return result;
    }

    private static boolean matchesSdkInt(FeatureItem featureItem) {
        featureItem.getKey();
        String value = featureItem.getValue();
        String condition = featureItem.getCondition();

        boolean result = false;
        int sdkInt = DeviceInfo.getSdkInt();
        switch (condition.hashCode()) {
            case -567445985:
                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = value.split(StringDecoder.decode(""
                    ));
                    if (split == null) {
                        return false;
                    }
                    List list = Arrays.asList(split);
                    if (list == null) {
                        return false;
                    }
                    result = list.contains(String.valueOf(sdkInt));
                }


                break;
            case -1295482945:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = TextUtils.equals(value, String.valueOf(sdkInt));
                }


                break;
            case 3318169:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = sdkInt < Integer.valueOf(value);
                }


                break;
            case 3449:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = sdkInt <= Integer.valueOf(value);
                }


                break;
            case 283601914:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = sdkInt > Integer.valueOf(value);
                }


                break;
            case 3294:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = sdkInt >= Integer.valueOf(value);
                }


                break;
            case 3511:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = sdkInt != Integer.valueOf(value);
                }


                break;
        }

        return result;
    }

    private static boolean matchesInstalledApp(FeatureItem featureItem) {
        featureItem.getKey();
        String value = featureItem.getValue();
        String condition = featureItem.getCondition();

        boolean result = false;
        switch (condition.hashCode()) {
            case -567445985:
                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = value.split(StringDecoder.decode(""
                    ));
                    if (split == null) {
                        return false;
                    }
                    List list = Arrays.asList(split);
                    if (list == null) {
                        return false;
                    }

                    for (Object pkg : list) {
                        boolean matchesRom = RomDetector.matchesRom((String) pkg);
                        if (matchesRom) {
                            result = true;
                            break;
                        }
                    }
                }

                break;
            case -1295482945:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = RomDetector.matchesRom(value);
                }


                break;
            case 3511:
                if (condition.equals(StringDecoder.decode(""))) {
                    result = !RomDetector.matchesRom(value);
                }


                break;
        }

        return result;
    }

}

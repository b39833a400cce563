/*
 * Reads an assets file of ad platform app id configs, decodes it as a UTF-8 JSON array and returns
 * a map keyed by platform name. A read or parse error is logged, and the method still returns a
 * map, which may be empty, never null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.base.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各广告平台的应用 ID 配置：读 assets 里的配置文件（JSON 数组），按平台名索引；读不到时为空
 */
public class AdSourceConfigParser {

    private static final String CONFIG_FILE = StringDecoder.decode("");

    public static Map<String, AdSourceIDConfig> parseConfigs() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = Utils.getApp().getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 4096-byte chunks until read returns -1, so the whole file is buffered before
            // it is decoded.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            List<AdSourceIDConfig> list = JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8), AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig config : list) {
                    // Entries without a platform are skipped; for a repeated platform, the later
                    // entry replaces the earlier one.
                    if (config != null && config.platform != null) {
                        configs.put(config.platform, config);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logw(AdSourceIdConfigManager.logTag, String.valueOf(e.getMessage()));
        }
        return configs;
    }
}

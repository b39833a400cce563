/*
 * Wraps an InfoParams, a ContentConfig and a source string, and turns them into request objects
 * for the Baidu CPU ad APIs. buildRequestParam and buildCpuAdRequest both take the user id from
 * UserIdProvider and dark mode from the params. Only buildCpuAdRequest maps the params' text size.
 * It also uses the scene id parsed from the source to choose between setting a local city and
 * setting a list scene. The other getters pass values straight through from the params or the
 * config.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xm.ark.content.base.info.InfoExpandListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

public final class ContentAdParams {

    private final InfoParams params;
    private final ContentConfig config;
    private final String source;

    public ContentAdParams(@NonNull InfoParams params, @NonNull ContentConfig config, @NonNull String source) {
        this.params = params;
        this.config = config;
        this.source = source;
    }

    public InfoExpandListener getExpandListener() {
        return params.getInfoExpandListener();
    }

    /**
     * Always uses REGULAR font size and always passes the local city. buildCpuAdRequest differs:
     * it applies the text size mapping and the scene rules.
     */
    public CPUWebAdRequestParam buildRequestParam() {
        String userId = UserIdProvider.getUserId();
        boolean darkMode = params.isDarkMode();
        String localCity = params.getLocalCity();
        return new CPUWebAdRequestParam.Builder()
                .setCustomUserId(userId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(darkMode)
                .setCityIfLocalChannel(localCity)
                .build();
    }

    public boolean isDarkMode() {
        return params.isDarkMode();
    }

    /**
     * SMALL and LARGE map to their matching sizes; any other text size gives REGULAR.
     */
    public CpuLpFontSize getLpFontSize() {
        switch (params.getTextSize()) {
            case SMALL:
                return CpuLpFontSize.SMALL;
            case LARGE:
                return CpuLpFontSize.LARGE;
        }
        return CpuLpFontSize.REGULAR;
    }

    public ContentConfig getConfig() {
        return config;
    }

    public CPUAdRequest buildCpuAdRequest() {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setCustomUserId(UserIdProvider.getUserId());
        builder.setLpFontSize(getLpFontSize());
        builder.setLpDarkMode(params.isDarkMode());
        // Scene 1080 gets the local city. Scene 1090, which is also the fallback for a non-numeric
        // source, gets list scene 19. Any other number sets neither.
        int sceneId = getSceneId();
        if (sceneId == 1080) {
            builder.setCityIfLocalChannel(params.getLocalCity());
        } else if (sceneId == 1090) {
            builder.setListScene(19);
        }
        return builder.build();
    }

    /**
     * Parses source as a decimal int, so "1080" gives 1080. A non-numeric value such as "abc"
     * falls back to 1090.
     */
    public int getSceneId() {
        try {
            return Integer.parseInt(source);
        }catch (Exception ignored){}

        return 1090;
    }

    public int getRequestTimeout() {
        return params.getRequestTimeout();
    }

    public int getPageSize() {
        return params.getPageSize();
    }
    public String getSourceId() {
        return config.sourceId;
    }
}

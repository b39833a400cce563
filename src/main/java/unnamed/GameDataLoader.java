/*
 * Refreshes remote game SDK data: ad config, quit recommendations, game info and classify tabs.
 * Each loader hands ud05.ᄪ a task whose run body obtains a response from u159d, parses it with
 * Gson, and stores it in GameDataCache marked as remote. It also writes a JSON copy into the
 * directory from uec3.ᘁ when there is one, and ᘁ returns the task's label. Game info and tabs are
 * stored only when they differ from the cached value, and are then announced by a local broadcast.
 * Every exception inside a task is caught and logged rather than rethrown.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.utils.u123a;
import com.cmcm.cmgame.utils.u159d;
import com.cmcm.cmgame.utils.u3b2;
import com.cmcm.cmgame.utils.ud05;
import com.cmcm.cmgame.utils.uec3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDataLoader {
    /**
     * Both endpoints are fixed at class load from the prefix returned by u123a.ᄪ().
     */
    private static final String GAME_INFO_URL = u123a.ᄪ() + "/xyx_sdk/config/get_game_info";
    private static final String CLASSIFY_TABS_URL = u123a.ᄪ() + "/xyx_sdk/config/get_classify_tabs";

    public static void loadGameAdConfig(final String appId, final boolean isInternationalVersion) {
        // The international flag selects one shared default file; otherwise the appId is part of
        // the path.
        final String gameAdConfigUrl = isInternationalVersion ?
                "https://superman.cmcm.com/gamesdk/default/cmgamesdk_ad_config.json" :
                "https://superman.cmcm.com/gamesdk/" + appId + "/cmgamesdk_ad_config.json";
        ud05.ᄪ(new ud05.u3f7() {
            @Override
            public void run() {
                try {
                    String response = u159d.ᄪ(gameAdConfigUrl, null, null);
                    Log.i("gamesdk_GameData", "getGameAdConfigData got response:" + response.length());
                    // Only a non-empty response is parsed, and it replaces the cached ad config
                    // with no comparison.
                    if (!TextUtils.isEmpty(response)) {
                        CmGameAdConfig gameAdConfig = new Gson().fromJson(response, CmGameAdConfig.class);
                        gameAdConfig.setFromRemote(true);
                        GameDataCache.setGameAdConfig(gameAdConfig);
                        File cacheExternalDir = uec3.ᘁ(u123a.Ỻ());
                        if (cacheExternalDir != null) {
                            // The raw response text is written, not a re-serialized copy, under a
                            // fixed file name appended to u3b2.ᘁ of the directory path.
                            uec3.Ϸ(u3b2.ᘁ(cacheExternalDir.getPath()) + "cmgamenet_ad_config.json", response);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetGameAdConfigData error", e);
                }
            }

            @Override
            public String ᘁ() {
                return "getGameAdConfigData";
            }
        });
    }

    public static void loadQuitRecommendInfo(final String appId, final boolean isInternationalVersion) {
        final String recommendListUrl = isInternationalVersion ?
                "https://superman.cmcm.com/gamesdk/default/cmgamesdk_quit_recommend_info.json" :
                "https://superman.cmcm.com/gamesdk/" + appId + "/cmgamesdk_quit_recommend_info.json";
        ud05.ᄪ(new ud05.u3f7() {
            @Override
            public void run() {
                try {
                    String response = u159d.ᄪ(recommendListUrl, null, null);
                    Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response:" + response.length());
                    if (!TextUtils.isEmpty(response)) {
                        // A TypeToken keeps the element type, so Gson builds a list of
                        // QuitRecommendItemBean rather than untyped maps.
                        List<CmQuitRecommendInfo.QuitRecommendItemBean> gameList = new Gson().fromJson(response,
                                new TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>(){}.getType());
                        // The list is wrapped in a new CmQuitRecommendInfo, which is what the
                        // cache holds.
                        CmQuitRecommendInfo quitRecommendInfo = new CmQuitRecommendInfo();
                        quitRecommendInfo.setFromRemote(true);
                        quitRecommendInfo.setQuitGameList(gameList);
                        GameDataCache.setQuitRecommendInfo(quitRecommendInfo);
                        File cacheExternalDir = uec3.ᘁ(u123a.Ỻ());
                        if (cacheExternalDir != null) {
                            uec3.Ϸ(u3b2.ᘁ(cacheExternalDir.getPath()) + "cmgamenet_quit_recommend_info.json", response);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetQuitRecommendInfoData error", e);
                }
            }

            @Override
            public String ᘁ() {
                return "getQuitRecommendInfoData";
            }
        });
    }

    /**
     * 加载游戏信息
     */
    public static void loadGameData() {
        final String GAME_URL = GAME_INFO_URL;
        // A URL without an http: or https: scheme is logged, and nothing is scheduled.
        if (TextUtils.isEmpty(GAME_URL) || !(GAME_URL.startsWith("http:") || GAME_URL.startsWith("https:"))) {
            Log.i("gamesdk_GameData", "getGameData error and url: " + GAME_URL);
            return;
        }

        ud05.ᄪ(new ud05.u3f7() {
            @Override
            public void run() {
                try {
                    // Three request parameters: the app id, a fixed ver of 0, and uid sent as a
                    // decimal string.
                    Map<String, Object> params = new HashMap<>(3);
                    params.put("app_id", u123a.ⶎ());
                    params.put("ver", 0);
                    params.put("uid", Long.toString(u123a.ᤛ()));
                    GameDataResponse response = u159d.ᘁ(GameDataLoader.GAME_INFO_URL, params, GameDataResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            CmGameSdkInfo curData = GameDataCache.getGameSdkInfo();
                            CmGameSdkInfo netData = response.getData();
                            // Values are compared by their Gson JSON text. With nothing cached,
                            // toJson(null) yields the text null, so any non-null network data
                            // counts as new.
                            if (!TextUtils.equals(new Gson().toJson(curData), new Gson().toJson(netData))) {
                                Log.i("gamesdk_GameData", "getGameData success and net data is not equal to local data");

                                // The remote flag is set after the comparison, then the value
                                // replaces the cached one.
                                netData.setFromRemote(true);
                                GameDataCache.setGameSdkInfo(netData);

                                // 缓存json数据到本地
                                File cacheExternalDir = uec3.ᘁ(u123a.Ỻ());
                                if (cacheExternalDir != null) {
                                    // Unlike the ad config, this file holds netData re-serialized
                                    // by Gson, not the raw response.
                                    uec3.Ϸ(u3b2.ᘁ(cacheExternalDir.getPath()) + "cmgamenetinfo.json", new Gson().toJson(netData));
                                }
                                // The broadcast goes out only after the cache and file are
                                // updated, so receivers can read the new value from GameDataCache.
                                LocalBroadcastManager.getInstance(u123a.Ỻ()).sendBroadcast(new Intent("action_game_info_update"));
                            } else {
                                Log.i("gamesdk_GameData", "getGameData success and net data is equal to local data");
                            }
                        } else {
                            // A non-success response is logged with its error message and changes
                            // nothing.
                            Log.e("gamesdk_GameData", "Request " + GAME_URL + " error and ret:" + response.getError().getMessage());
                        }
                    } else {
                        Log.e("gamesdk_GameData", "Request " + GAME_URL + " error");
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetGameData error", e);
                }
            }

            @Override
            public String ᘁ() {
                return "getGameData";
            }
        });
    }

    /**
     * 加载游戏分类Tabs信息
     */
    public static void loadClassifyTabs() {
        final String CLASSIFY_URL = CLASSIFY_TABS_URL;
        // Same scheme check as loadGameData, applied to the classify tabs endpoint.
        if (TextUtils.isEmpty(CLASSIFY_URL) || !(CLASSIFY_URL.startsWith("http:") || CLASSIFY_URL.startsWith("https:"))) {
            Log.i("gamesdk_GameData", "getGameClassifyData error and url: " + CLASSIFY_URL);
            return;
        }

        ud05.ᄪ(new ud05.u3f7() {
            @Override
            public void run() {
                try {
                    Map<String, Object> params = new HashMap<>(3);
                    params.put("app_id", u123a.ⶎ());
                    params.put("ver", 0);
                    params.put("uid", Long.toString(u123a.ᤛ()));
                    ClassifyTabsResponse response = u159d.ᘁ(GameDataLoader.CLASSIFY_TABS_URL, params, ClassifyTabsResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            CmGameClassifyTabsInfo curData = GameDataCache.getClassifyTabsInfo();
                            CmGameClassifyTabsInfo netData = response.getData();
                            // Change detection, caching and the file copy follow loadGameData,
                            // with their own file name and broadcast action.
                            if (!TextUtils.equals(new Gson().toJson(curData), new Gson().toJson(netData))) {
                                Log.i("gamesdk_GameData", "getGameClassifyData success and net data is not equal to local data");

                                netData.setFromRemote(true);
                                GameDataCache.setClassifyTabsInfo(netData);

                                // 缓存json数据到本地
                                File cacheExternalDir = uec3.ᘁ(u123a.Ỻ());
                                if (cacheExternalDir != null) {
                                    uec3.Ϸ(u3b2.ᘁ(cacheExternalDir.getPath()) + "cmgamenet_classify_info.json", new Gson().toJson(netData));
                                }
                                LocalBroadcastManager.getInstance(u123a.Ỻ()).sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
                            } else {
                                Log.i("gamesdk_GameData", "getGameClassifyData success and net data is equal to local data");
                            }
                        } else {
                            Log.e("gamesdk_GameData", "Request " + CLASSIFY_URL + " error and ret:" + response.getError().getMessage());
                        }
                    } else {
                        Log.e("gamesdk_GameData", "Request " + CLASSIFY_URL + " error");
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetGameClassifyData error", e);
                }
            }

            @Override
            public String ᘁ() {
                return "getGameClassifyData";
            }
        });
    }
}

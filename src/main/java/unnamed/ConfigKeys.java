/*
 * Holds configuration key strings as interface constants, grouped by area into nested interfaces,
 * with every value produced by a StringDecoder.decode call. Because the values come from a method
 * call rather than literals, they are not compile-time constants and are never inlined into
 * callers. Each interface decodes all of its own fields once, when it is first initialized. Nested
 * interfaces initialize separately, so reading a field of one group does not decode the fields of
 * the others.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 所有 key 通过 StringDecoder 混淆存储
 */
public interface ConfigKeys {

    /**
     * These two top-level fields belong to ConfigKeys itself and are decoded only when one of them
     * is first read, independently of the nested groups.
     */
    String API_BASE_URL_KEY = StringDecoder.decode("");
    String ENCRYPT_KEY_KEY = StringDecoder.decode("");

    /**
     * Like every field in this file, these fields are implicitly public static final. If decode
     * throws for any field, the whole group fails to initialize: the first read raises
     * ExceptionInInitializerError and later reads raise NoClassDefFoundError.
     */
    interface PayKeys {
        String key_login_wx_key = StringDecoder.decode("");
        String cache_key_pay_server_order_id = StringDecoder.decode("");
        String cache_key_balance = StringDecoder.decode("");
    }

    interface LoginKeys {
        String key_ok_login_key = StringDecoder.decode("");
        String key_wx_app_id = StringDecoder.decode("");
        String key_wx_app_secret = StringDecoder.decode("");
    }

    interface ShareKeys {
        String shareAppId = StringDecoder.decode("");
        String shareSecret = StringDecoder.decode("");
        String shareAccountId = StringDecoder.decode("");
    }

    interface AdKeys {
        String AdAppid = StringDecoder.decode("");
        String AdPlacementId = StringDecoder.decode("");
        String coord_abroad_ad_config_key = StringDecoder.decode("");
    }

    interface StatisticsKeys {
        String track_music2_changed_key = StringDecoder.decode("");
        String track_game_hearth_beat_key = StringDecoder.decode("");
    }

    /**
     * CacheKeys and UserKeys both declare AES_KEY_ALIAS. They are separate constants, each decoded
     * from its own argument, so a caller must qualify the name with the group to choose one.
     */
    interface CacheKeys {
        String AES_KEY_ALIAS = StringDecoder.decode("");
    }

    interface DownloadKeys {
        String track_show_game_install_plugin_key = StringDecoder.decode("");
        String track_load_game_failed_key = StringDecoder.decode("");
    }

    interface UserKeys {
        /**
         * This field shares its simple name with CacheKeys.AES_KEY_ALIAS, so an unqualified
         * reference inside a type that implements both groups is ambiguous and does not compile.
         */
        String AES_KEY_ALIAS = StringDecoder.decode("");
        String AES_IV_KEY_ALIAS = StringDecoder.decode("");
    }

    interface NetworkKeys {
        String KEY_PROXY_ENABLED = StringDecoder.decode("");
    }

    /**
     * The four fields here are independent strings; nothing in this interface relates the min,
     * max, ecpm and id keys to each other or checks them.
     */
    interface GameKeys {
        String MAGIC_KEY_MIN = StringDecoder.decode("");
        String MAGIC_KEY_MAX = StringDecoder.decode("");
        String MAGIC_KEY_ECPM = StringDecoder.decode("");
        String MAGIC_KEY_ID = StringDecoder.decode("");
    }

    interface ApiKeys {
        String USER_AGENT_KEY = StringDecoder.decode("");
        String ENCRYPT_ALGORITHM_KEY = StringDecoder.decode("");
    }

    /**
     * The eight endpoint fields are decoded together the first time any one of them is read.
     */
    interface EndpointKeys {
        String signature_aes_key = StringDecoder.decode("");
        String signature_aes_iv = StringDecoder.decode("");
        String OAID_OTA_URL_KEY = StringDecoder.decode("");
        String API_PATH_CONTENT_KEY = StringDecoder.decode("");
        String API_PATH_USER_RANK_KEY = StringDecoder.decode("");
        String API_PATH_GAME_KEY = StringDecoder.decode("");
        String API_PATH_RECOMMEND_KEY = StringDecoder.decode("");
        String API_PATH_REWARD_KEY = StringDecoder.decode("");
    }

    interface SettingsKeys {
        String key_settings_last_install_app_time = StringDecoder.decode("");
    }

    interface UpdateKeys {
        String url_version_fmt_key = StringDecoder.decode("");
    }

    interface TrackingKeys {
        String adinfo_applist_key = StringDecoder.decode("");
        String adinfo_apptime_key = StringDecoder.decode("");
        String TRACK_BATTERY_CHANGED = StringDecoder.decode("");
        String track_listen_click_event = StringDecoder.decode("");
        String adinfo_installapp_time_key = StringDecoder.decode("");
        String adinfo_installapp_share_key = StringDecoder.decode("");
    }

    /**
     * This is the largest group, with eleven keys; a key added here is decoded along with all the
     * others the first time any RemoteConfigKeys field is read.
     */
    interface RemoteConfigKeys {
        String track_remote_config_fetch = StringDecoder.decode("");
        String track_remote_config_show = StringDecoder.decode("");
        String track_remote_config_play = StringDecoder.decode("");
        String track_remote_config_change = StringDecoder.decode("");
        String track_remote_config_gMenuFetch = StringDecoder.decode("");
        String track_remote_config_gMenuShow = StringDecoder.decode("");
        String track_remote_config_gMenuClick = StringDecoder.decode("");
        String track_remote_config_grid_game_fetch = StringDecoder.decode("");
        String track_remote_config_grid_game_show = StringDecoder.decode("");
        String track_remote_config_grid_game_item_show = StringDecoder.decode("");
        String track_remote_config_grid_game_item_click = StringDecoder.decode("");
    }

    interface PlayerKeys {
        String log_play_failed_key = StringDecoder.decode("");
        String url_game_preload_check_key = StringDecoder.decode("");
        String url_get_abroad_angle_key = StringDecoder.decode("");
        String track_game_vpn_play_list = StringDecoder.decode("");
        String track_game_vpn_play_report = StringDecoder.decode("");
    }

    interface ErrorKeys {
        String track_helper_crash_log = StringDecoder.decode("");
        String track_helper_crash_without_report_log = StringDecoder.decode("");
    }
}

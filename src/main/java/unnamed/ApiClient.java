/*
 * Static request helpers for the home screen. Each one builds a full URL from a decoded path via
 * NetworkConfig, sends it through NetworkRequests and hands the typed result to the caller's
 * IResponse. Fetches use GET, while the calendar report and the guide reward claim use POST. None
 * of these methods adds parameters of its own.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * 首页接口：底部 tab、日历提醒、新手引导奖励、签到次数
 */
public class ApiClient {

    /**
     * 获取首页 tab 列表
     */
    public static void getTabs(IResponse<List<MainTabBean>> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * 获取日历提醒配置
     */
    public static void requestCalendar(IResponse<CalendarResponse> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * 上报已写入日历提醒
     */
    public static void reportCalendar(IResponse<CalendarResponse> response) {
        // Uses the same response type as the calendar fetch, but is sent as a POST with no body
        // built here.
        NetworkRequests.postRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * 领取新手引导奖励
     */
    public static void requestGuideReward(IResponse<GuideRewardInfo> response) {
        NetworkRequests.postRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * 获取签到次数
     */
    public static void requestSignCount(IResponse<Integer> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }
}

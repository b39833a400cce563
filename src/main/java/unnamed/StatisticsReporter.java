/*
 * Sends analytics events through StatisticsManager, each built as a JSONObject of string fields.
 * Every reporter except reportConfig starts with the app version code from AppInfo, and all add
 * the Android SDK level, then fixed decoded values and caller data such as joined URL lists, a
 * list diff, a config map or a message. Keys, fixed values and event names all come from
 * StringDecoder.decode. Each method catches JSONException, prints it and still sends the object
 * with whatever fields were already put, so a failure partway through yields a partial event.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计Sdk上报的所有打点类。
 */
public class StatisticsReporter {

	/**
	 * 上报List解析信息点
	 *
	 * @param listJson List原始数据
	 * @param isSuccess 是否解析成功
	 */
	public static void reportListStatus(Context context, List<String> listJson, boolean isSuccess) {
		// listJson must not be null, since the loop dereferences it; each entry is followed by the
		// same decoded suffix, so the suffix also trails the last URL.
		StringBuilder serverUrlBuilder = new StringBuilder();
		for (String url : listJson) {
			serverUrlBuilder.append(url);
			serverUrlBuilder.append(StringDecoder.decode(""));
		}
		String serverListJson = serverUrlBuilder.toString();
		// The local field is "" when parsing succeeded or the list is empty; only a failure with
		// at least one entry sends the decoded value, e.g. false with two URLs.
		String localListJson = isSuccess || listJson.size() <= 0 ? "" : StringDecoder.decode("");
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), serverListJson);
			object.put(StringDecoder.decode(""), localListJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even if put threw, so the event may carry fewer fields than listed above.
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报本地与服务端的列表
	 */
	public static void reportListDiff(Context context, List<String> local, List<String> server) {
		// Null and empty lists both become "", so the receiver cannot tell them apart.
		String localListJson = joinList(local);
		String listJson = joinList(server);

		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			// Local and server lists share one field, each preceded by a decoded marker, e.g.
			// local [a] and server [a, b] give marker + "[a]" + marker + "[a, b]".
			object.put(StringDecoder.decode(""), StringDecoder.decode("") + localListJson + StringDecoder.decode("") + listJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报基础信息
	 */
	public static void reportBasicInfo(Context context) {
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			// Carries only fixed values besides version and SDK level, so calls differ only by
			// when they are sent.
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报基础信息
	 */
	public static void reportStartup(Context context) {
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			// Same layout as reportBasicInfo but with two more fixed fields.
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报下载的Plugin的Url
	 */
	public static void reportPluginUrls(Context context, List<PluginListBean> list) {
		// list must not be null; each bean contributes its URL plus the decoded suffix, so an
		// empty list sends an empty string.
		StringBuilder pluginListBuilder = new StringBuilder();
		for (PluginListBean item : list) {
			pluginListBuilder.append(item.getUrl());
			pluginListBuilder.append(StringDecoder.decode(""));
		}
		String pluginListJson = pluginListBuilder.toString();
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), pluginListJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报config
	 */
	public static void reportConfig(Context context, int switchControl, Map<String, Boolean> monitorMap) {
		JSONObject object = new JSONObject();
		try {
			// No version code here; the first field is the caller's switch value turned into text,
			// e.g. 1 becomes "1".
			object.put(StringDecoder.decode(""), String.valueOf(switchControl));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			// The map is serialized to a JSON string, e.g. {"x":true}, and stored as text rather
			// than as a nested object.
			String monitorListJson = new JSONObject(monitorMap).toString();
			object.put(StringDecoder.decode(""), monitorListJson);
			object.put(StringDecoder.decode(""), AppInfo.getChannel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报错误信息
	 */
	public static void reportError(Context context, String msg) {
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			// Same field layout as reportFailure, with the channel from AppInfo before the
			// message.
			object.put(StringDecoder.decode(""), AppInfo.getChannel());
			object.put(StringDecoder.decode(""), msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	private static String joinList(List<String> localList) {
		if (localList == null || localList.size() <= 0) {
			return "";
		} else {
			// Arrays.toString gives the bracketed, comma-space form, e.g. [a, b] becomes "[a, b]",
			// and a null element prints as "null".
			return Arrays.toString(localList.toArray(new String[0]));
		}
	}

	/**
	 * 为一个事件上报，如果一个事件附带自定义Value用 reportEventWithMessage()
	 */
	public static void reportEvent(Context context) {
		// Only fixed fields are sent; reportEventWithMessage adds a caller message to the same
		// layout.
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报失败信息
	 */
	public static void reportFailure(Context context, String msg) {
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			object.put(StringDecoder.decode(""), AppInfo.getChannel());
			// A null msg leaves this field out, because JSONObject.put with a null value removes
			// the mapping.
			object.put(StringDecoder.decode(""), msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 记录事件
	 */
	public static void reportEventWithMessage(Context context, String msg) {
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			object.put(StringDecoder.decode(""), StringDecoder.decode(""));
			// msg is stored as passed, with no trimming or length limit applied here.
			object.put(StringDecoder.decode(""), msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}

	/**
	 * 上报下载的Plugin的Url
	 */
	public static void reportPluginUrlsTagged(Context context, List<PluginListBean> list) {
		StringBuilder pluginListBuilder = new StringBuilder();
		// Builds the same suffix-joined URL text as reportPluginUrls, but sends it in a single
		// field behind a decoded prefix instead of beside separate fixed fields.
		for (PluginListBean item : list) {
			pluginListBuilder.append(item.getUrl());
			pluginListBuilder.append(StringDecoder.decode(""));
		}
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
			object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			object.put(StringDecoder.decode(""), StringDecoder.decode("") + pluginListBuilder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), object);
	}
}

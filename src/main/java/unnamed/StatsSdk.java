package unnamed;

import android.content.Context;

/** Statistics SDK entry */
public class StatsSdk {
	public static synchronized void setLogEnabled(boolean enableLog) {
		StatsLog.setEnabled(enableLog);
	}

	/**
	 * Reports an ad event, requires init first
	 */
	public static synchronized void onAdEvent(UroiAdParams hasAsid) {
		if(!initialized) {
			StatsLog.log("UROIStatsSdk", "onAdEvent" , "need init first");
			return;
		}
		try {
			StatisticsReporter2.report(hasAsid);
		}catch (Throwable re){
			StatsLog.logError("UROIStatsSdk","onAdEvent", "exception", re);
		}
	}

	/**
	 * init may get some information
	 * @param context Context Application Context
	 */
	public static synchronized void init(Context context, String adSdkVersion) {
		if(!initialized) {
			try {
				StatisticsReporter2.init(context, adSdkVersion);
				initialized = true;
			}catch (Throwable re){
				StatsLog.Sdk.error("UROIStatsSdk","init", "exception", re);
			}
		}

		StatsLog.Sdk.info("UROIStatsSdk","init", "success versionName\u3010", "2.0.0_5.3.0", "\u3011");
	}

	/** @return Version name of this SDK */
	public static synchronized String getSdkVersion() {
		return "2.0.0_5.3.0";
	}
	private static volatile boolean initialized;  // default false
}

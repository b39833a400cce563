/*
 * Static facade that forwards each call to McsImpl and logs through SdkLogger. A static block
 * writes one version line when the class is loaded.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class MclSdk {
	public static final String TAG = "MCLSDK";

	public static void log(String msg) {
		SdkLogger.getInstance().info(msg);
	}

	public interface BundleCallback {
		boolean accept(Bundle bundle);
	}

	public static String getVersion() {
		return McsImpl.getVersion();
	}

	public static boolean isValid(String msg, long time) {
		return McsImpl.isValid(msg, time);
	}

	public static void setBundleCallback(BundleCallback callback) {
		McsImpl.setBundleCallback(callback);
	}

	public static long getLastUpdate() {
		return McsImpl.getLastUpdate();
	}

	public static void fetch(int code, ResultCallback callback) {
		McsImpl.fetch(code, callback);
	}

	public static void registerListener(BooleanCallback<Boolean> callback) {
		McsImpl.registerListener(callback);
	}

	public static void unregisterListener(BooleanCallback<Boolean> callback) {
		McsImpl.unregisterListener(callback);
	}

	/**
	 * Builds a new McsImpl on every call, whereas every other method here uses McsImpl's static
	 * members.
	 */
	public static void init(Context context, String mac, String imei) {
		new McsImpl().init(context, mac, imei);
	}

	static {
		// Runs once when the class is first loaded, before any facade method runs.
		SdkLogger.getInstance().info("MCLSDK : 2.0.0");
	}
}

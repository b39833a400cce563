/*
 * Static logging helpers gated by the logEnabled flag. When the flag is on, errors are reported
 * through InfocReporter as records with layout 6 and table "85", unless InfocConfig reports the
 * CLOSED state, with a cap on how many are sent. When the flag is off, errors are only written to
 * logcat.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Process;
import android.util.Log;

import com.cm.base.infoc.base.InfocReporter;
import com.cm.base.infoc.model.InfocRecord;
import com.cm.base.infoc.model.InfocState;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class InfocLogger {
	/**
	 * Counts reported errors for the whole process and is never reset.
	 */
	private static int reportedErrorCount = 0;
	public static boolean logEnabled = false;

	public static void logWithPidTid(String logMessage) {
		if (logEnabled) {
			Log.e("infoc_log", logMessage + "   " + "PID:" + Process.myPid()
					+ " TID:" + Process.myTid());
		}
	}

	public static void logDebug(String msg) {
		if (logEnabled) {
			Log.d("infoc_log", msg);
		}
	}

	public static void reportError(String err) {
		// With logging off, the error goes to logcat only and is never reported.
		if (!logEnabled) {
			Log.e("infoc_log", err);
			return;
		}
		// The cap is checked before the increment, so counts 0 through 10 pass, giving at most 11
		// reports per process.
		if (InfocConfig.getState() != InfocState.CLOSED && reportedErrorCount <= 10) {
			ContentValues values = new ContentValues();
			values.put("err_code", Integer.valueOf(0));
			values.put("msg", err);
			InfocRecord request = new InfocRecord();
			request.layout = 6;
			request.tableName = "85";
			request.values = values;
			InfocReporter.getInstance().report(request);
			reportedErrorCount++;
		}
	}

	public static void reportException(Exception ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The full stack trace text becomes the reported message.
		ex.printStackTrace(pw);
		String err = sw.toString();
		reportError(err);
	}

	public static void logStrict(String s) {
		if (logEnabled) {
			// In debug configuration a strict message throws instead of logging, so the caller
			// fails at once.
			if (InfocConfig.isDebug()) {
				throw new RuntimeException(s);
			} else {
				Log.e("infoc_log", s);
			}
		}
	}

}

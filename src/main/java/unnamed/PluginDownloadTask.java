/*
 * Downloads a plugin file to a fixed path, checks its MD5 against the bean, and retries or reports
 * through a listener. start() counts an attempt and calls the subclass's download();
 * processDownload() then validates the file, deletes an invalid one and restarts while canRetry()
 * holds. When no retry is started, it either passes the plugin id and path to the listener or
 * calls onFailure, depending on canRetry().
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.utils.log.LogUtils;

import java.io.File;

public abstract class PluginDownloadTask implements DownloadTask2 {
	private PluginListBean bean;
	protected Context context;

	private int retryCount;
	static final int MAX_RETRY_COUNT = 3;
	private ResultListener listener;
	private String filePath;

	PluginDownloadTask(Context context, PluginListBean bean, String filePath) {
		this.filePath = filePath;
		this.bean = bean;
		this.context = context;
		this.retryCount = 0;
	}

	protected boolean canRetry() {
		// Because start() increments before downloading, the checks after attempts one to three
		// see 1..3 and may retry; the check after a fourth attempt sees 4 and goes to onFailure.
		return retryCount <= MAX_RETRY_COUNT;
	}

	void processDownload() {
		boolean canRetry = canRetry();
		boolean failed = false;

		// A valid file only reaches onResult while canRetry was true at entry; otherwise onFailure
		// runs even for a valid file.
		if (!isFileValid()) {
			deleteFile();
			if (canRetry) {
				failed = true;
				retry();
			}
		}

		if (!failed) {
			if (canRetry) {
				if (listener != null) {
					listener.onResult(getPluginId(), filePath);
				}
			} else {
				onFailure(StringDecoder.decode(""));
			}
		}
	}

	protected String getUrl() {
		return bean.getUrl();
	}

	abstract void download(String url, String destinationFile);

	void logWarning(String warning) {
		LogUtils.logw(StringDecoder.decode(""), warning);
	}

	String getPluginId() {
		return bean.getId();
	}

	@Override
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	void deleteFile() {
		File file = new File(filePath);
		if (file.exists() && file.canWrite()) {
			file.delete();
		}
	}

	@Override
	public void start() {
		// Incrementing before download means canRetry() sees the number of attempts already made,
		// including this one.
		retryCount++;
		download(getUrl(), filePath);
	}

	void onFailure(String errorMsg) {
		logWarning(StringDecoder.decode("") + getUrl());
		if (listener != null) {
			listener.onError(errorMsg);
		}
	}

	protected void retry() {
		start();
	}

	private static final String TAG = StringDecoder.decode("");

	void logInfo(String s) {
		LogUtils.logi(StringDecoder.decode(""), s);
	}

	protected int getRetryCount() {
		return this.retryCount;
	}

	boolean isFileValid() {
		File file = new File(filePath);
		if (file.exists() && file.canRead()) {
			String md5 = PluginFileManager.computeMd5(file);
			// Case is ignored, so upper- and lowercase hex digests compare equal.
			return getMd5().equalsIgnoreCase(md5);
		} else {
			return false;
		}
	}

	String getMd5() {
		return this.bean.getMd5();
	}
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * <p>Background information collection on a dedicated handler thread.</p>
 */
public class BackgroundCollector {

	private static BackgroundCollector instance;

	/**
	 * Lazily created singleton instance
	 *
	 * @return the shared instance
	 */
	public static BackgroundCollector getInstance() {
		if (null == instance) {
			instance = new BackgroundCollector();
		}
		return instance;
	}

	/** start collect */
	final void startCollect() {
		TaskOwner.getInstance().register(appContext);
		running = true;
	}

	/** stop collect */
	final void stopCollect() {
		TaskOwner.getInstance().unregister();
		running = false;
	}

	// region Grabber Handler
	public void requestUpdate() {
		if(null == handler) return;
		handler.post(new CollectTask(this));
	}


	/**
	 * Initializes once; AppConfig is initialized on every call
	 * @param context context to use
	 */
	public void init(Context context) {
		this.appContext = context;
		AppConfig.init(context);
		if(!started) {
			started = true;
			workerThread = new HandlerThread("metoknlp_cl");
			workerThread.start();
			handler = new Handler(workerThread.getLooper());
			listener = new TargetRunner(this);
			AppConfig.getInstance().addListener(listener);
			if(AppThreads.getInstance().isReady()) {
				requestUpdate();
			}
		}
	}
	// endregion

	/**
	 * Delegates flush to TaskOwner
	 */
	public void flush() {
		TaskOwner.getInstance().flush();
	}

	// Is running
	private boolean running;
	private HandlerThread workerThread;
	private boolean started;
	private Handler handler;
	private Context appContext;
	private Action2 listener;
}

package com.velnotia.server.ctswhich.huyimagicoapath.proxy10;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import cn.proxy.mall.LifecycleProxyFactory;

import com.obraren.step_obraren.StringDecoder;

/**
 * Host activity that forwards its lifecycle callbacks to a proxy; finishes itself if no proxy is available.
 */
public class ProxyHost10Activity extends FragmentActivity {
	private final IActivityLifecycle lifecycleDelegate;

	public ProxyHost10Activity() {
		lifecycleDelegate = LifecycleProxyFactory.getProxy(StringDecoder.decode(""));
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.setActivity(this);
	}

	@Override
	public void finish() {
		super.finish();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.finish();
	}

	@Override
	public Resources getResources() {
		if (lifecycleDelegate == null) {
			return super.getResources();
		}
		return lifecycleDelegate.getResources(super.getResources());
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		if (lifecycleDelegate == null) {
			return;
		}
		if (lifecycleDelegate.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (lifecycleDelegate == null) {
			finish();
			return;
		}
		lifecycleDelegate.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onDetachedFromWindow();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onPause();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onResume();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onStop();
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (lifecycleDelegate == null) {
			return;
		}
		lifecycleDelegate.onWindowFocusChanged(hasFocus);
	}
}

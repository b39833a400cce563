/*
 * Declares a module service that launches an ad by ID, type and SceneAdPath, and produces an
 * ad-source object typed only as Object.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface ITuiaAdService extends IModuleService {
	
	void launchTuia(Context context, String adId , int type, SceneAdPath path);
	
	Object generateTuiaFoxAdSource();
	
	@Keep
	final class EmptyService extends BaseModuleService implements ITuiaAdService {
		public static final String ERROR_MSG = StringDecoder.decode("");

		/**
		 * Does nothing, not even logging, unlike most EmptyService methods in this package.
		 */
		@Override
		public void launchTuia(Context context, String adId, int type,
				SceneAdPath path) {
			
			
		}

		@Override
		public Object generateTuiaFoxAdSource() {
			// Returns a new non-null Object on each call, so two results are never the same
			// instance.
			return new Object();
		}
		
		
	}
}

/*
 * Declares a content module offering only the video API, with a fallback that Module registers
 * whenever the implementation resolved by name is missing or cannot be created.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;
import com.obraren.step_obraren.StringDecoder;

public interface IKsModule extends IContentModule, VideoApi {

    final class DefaultModule extends BaseDefaultModule implements IKsModule {

        @Override
        public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
            // Logs the call as unsupported; nothing is loaded or played.
            ContentLog.notSupport(StringDecoder.decode(""));
        }
    }
}

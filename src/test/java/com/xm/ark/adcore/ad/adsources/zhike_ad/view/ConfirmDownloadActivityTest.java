/*
 * Checks that the download confirmation screen does not stay open without its download-info extra,
 * and that with the extra it shows until its cancel button is tapped, which finishes it.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xm.ark.R;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDownloadActivityTest {

    @Test
    public void needsTheDownloadInfoExtraAndCancelCloses() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), ConfirmDownloadActivity.class);
        // setup() drives the activity through create, start and resume, so finishing already here
        // means it gave up before showing.
        assertTrue(Robolectric.buildActivity(ConfirmDownloadActivity.class, bare).setup().get().isFinishing());

        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setAppName("Steps");
        info.setDownloadUrl("https://example.com/steps.apk");
        // Copying the bare intent keeps its target, so the extra is the only difference between
        // the two starts.
        Intent intent = new Intent(bare).putExtra(ConfirmDownloadActivity.EXTRA_DOWNLOAD_INFO, info);
        ConfirmDownloadActivity screen = Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.cancel_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}

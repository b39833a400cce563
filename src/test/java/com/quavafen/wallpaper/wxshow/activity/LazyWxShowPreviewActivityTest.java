/*
 * Checks the wallpaper preview page. It pages through the wallpaper records saved in
 * WallPaperPrefs and swaps its action buttons for a preview bar and back. A dialog check confirms
 * that AdAlertDialog takes an ad view out of its LinearLayout parent. A second test makes
 * ShadowMediaPlayer fail for one video's proxy address and checks that VideoPlayView then shows
 * its play button.
 */
package com.quavafen.wallpaper.wxshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.utils.VideoCacheHelper;
import com.quavafen.wallpaper.utils.WallPaperPrefs;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.quavafen.wallpaper.view.dialog.AdAlertDialog;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowPreviewActivityTest {

    /**
     * Uses the same URL for the full and small sources; the test pairs type 1 with the .mp4
     * address.
     */
    private static WallPaperSourceBean.RecordsBean wallpaper(long id, int type, String url) {
        WallPaperSourceBean.RecordsBean bean = new WallPaperSourceBean.RecordsBean();
        bean.setId(id);
        bean.setType(type);
        bean.setTitle("wallpaper " + id);
        bean.setSourceUrl(url);
        bean.setSourceUrlSmall(url);
        return bean;
    }

    @Test
    public void pagesThroughTheWallpapersTheListKeptAndTogglesThePreview() {
        Host.setUp();
        // the list page keeps its wallpapers before it opens the preview
        WallPaperPrefs.setRecords(Arrays.asList(wallpaper(11, 0, "https://img.example/a.jpg"),
                wallpaper(12, 1, "https://img.example/b.mp4"), wallpaper(13, 0, "https://img.example/c.jpg")));

        // The page is opened with a bare intent, so its records must come from WallPaperPrefs, set
        // just above.
        LazyWxShowPreviewActivity preview = Robolectric.buildActivity(LazyWxShowPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LazyWxShowPreviewActivity.class)).setup().get();
        // Idling lets the pager lay out its first item.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pager = preview.findViewById(R.id.recycler_view);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Position 0 holds the first saved record, id 11, so the saved order is kept.
        LazyWallpaperDisplayView first = (LazyWallpaperDisplayView) pager.getLayoutManager().findViewByPosition(0);
        assertEquals(11, first.getData().getId());

        View buttons = preview.findViewById(R.id.cl_button);
        View previewBar = preview.findViewById(R.id.cl_preview);
        // Preview hides the buttons and shows the bar; clicking the bar restores them.
        preview.findViewById(R.id.iv_preview).performClick();
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.VISIBLE, previewBar.getVisibility());
        previewBar.performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.GONE, previewBar.getVisibility());
        // the ad view of the close-hint dialog may still sit in a linear layout of the page
        LinearLayout adHolder = new LinearLayout(preview);
        FrameLayout adView = new FrameLayout(preview);
        adHolder.addView(adView);
        new AdAlertDialog(preview).setAdLayout(adView);
        // After setAdLayout, adView's parent is no longer the holder, so it can be added elsewhere
        // without Android's error for a child that already has a parent.
        assertNotSame(adHolder, adView.getParent());
    }

    @Test
    public void aVideoThePlayerCannotOpenOffersItsPlayButton() {
        Host.setUp();
        LazyWxShowPreviewActivity preview = Robolectric.buildActivity(LazyWxShowPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LazyWxShowPreviewActivity.class)).setup().get();
        // the preview page's player, given a video whose address can't be opened
        ShadowMediaPlayer.addException(DataSource.toDataSource(VideoCacheHelper.getProxyUrl("https://img.example/b.mp4")),
                new IOException("unreachable"));
        // The exception is registered for VideoCacheHelper's proxy address, not the raw URL,
        // because the data source string must match what the player opens for the shadow to fail
        // it.
        VideoPlayView player = new VideoPlayView(preview);
        player.play(wallpaper(12, 1, "https://img.example/b.mp4"), true);
        // Idling lets the failure reported by the shadow player reach the view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.btn_play).getVisibility());
    }
}

/*
 * Opens the list page, forces a refresh, and checks that a failed category request ends the
 * refresh with an empty list. It then checks that the top-right button opens the settings page.
 * The wait loop moves looper time and also sleeps in real time, because the failing request may
 * come back on another thread before the page reacts.
 */
package com.quavafen.wallpaper.wxshow.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowListActivityTest {

    @Test
    public void listEndsItsRefreshWhenTheCategoriesFailAndOpensTheSettings() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        LazyWxShowListActivity list = Robolectric.buildActivity(LazyWxShowListActivity.class).setup().get();
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_fresh);
        // autoRefresh(0) starts refreshing with no delay, so the state leaves None and must come
        // back to it.
        refresh.autoRefresh(0);
        // the category request ends in its error: the list stays empty and the refresh ends
        for (int i = 0; i < 100 && refresh.getState() != RefreshState.None; i++) {
            // Runs at most 100 rounds of 100 ms looper time plus 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // iv_right is the button that opens the settings page.
        list.findViewById(R.id.iv_right).performClick();
        assertEquals(LazyWxShowSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

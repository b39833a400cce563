/*
 * Puts a news widget on a shadow AppWidgetManager and checks its content and its header click.
 * FeatureSwitch is given cached news and hot-word JSON before the widget is created, since the
 * widget and the search page read those lists. The widget shows the first two news entries' titles
 * and counts. Its header opens NewSearchActivity, whose hot-word list holds the three cached words
 * while the web view stays hidden.
 */
package com.quavafen.toolwidget.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.toolwidget.R;
import com.quavafen.toolwidget.activity.NewSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FeatureSwitch;

@RunWith(RobolectricTestRunner.class)
public class NewsAppWidgetTest {

    @Test
    public void showsTwoNewsAndItsHeaderOpensTheHotWordList() {
        Application app = RuntimeEnvironment.getApplication();
        // the lists the widgets keep until fresh ones arrive
        FeatureSwitch.setNewsJson("[{\"hotTitle\":\"rain tomorrow\",\"hotCount\":1200,\"hotImage\":\"\"},"
                + "{\"hotTitle\":\"new bridge\",\"hotCount\":345,\"hotImage\":\"\"}]");
        // Three hot words; the search page's item count of 3 below comes from this list.
        FeatureSwitch.setHotWordListJson("[{\"hotTitle\":\"a\",\"hotCount\":3},{\"hotTitle\":\"b\",\"hotCount\":2},"
                + "{\"hotTitle\":\"c\",\"hotCount\":1}]");

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget runs the provider's update with this layout, so the views are filled by the
        // time they are read.
        int id = shadowOf(manager).createWidget(NewsAppWidget.class, R.layout.widget_news_5x2);
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("rain tomorrow", ((TextView) widget.findViewById(R.id.tv_news_title1)).getText().toString());
        // hotCount 1200 is shown as the plain text 1200, with no grouping or unit.
        assertEquals("1200", ((TextView) widget.findViewById(R.id.tv_news_content1)).getText().toString());
        assertEquals("new bridge", ((TextView) widget.findViewById(R.id.tv_news_title2)).getText().toString());
        assertEquals("345", ((TextView) widget.findViewById(R.id.tv_news_content2)).getText().toString());

        widget.findViewById(R.id.widget_rl_header).performClick();
        // Idling lets the click's effects run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());

        NewSearchActivity page = Robolectric.buildActivity(NewSearchActivity.class, search).setup().get();
        RecyclerView hotWords = page.findViewById(R.id.rv_hot);
        assertEquals(View.VISIBLE, hotWords.getVisibility());
        // Opened from the header with no query, the page shows the hot list and keeps the web view
        // gone.
        assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
        assertEquals(3, hotWords.getAdapter().getItemCount());
    }
}

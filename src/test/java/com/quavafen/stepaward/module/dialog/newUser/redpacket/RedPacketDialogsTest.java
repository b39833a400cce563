/*
 * Drives the two new-user red-packet screens on Robolectric's paused main looper. Building the
 * main screen starts the red-packet page, whose countdown text is then read after fixed looper
 * advances. The result page is run through its timed stages, from loading to the double-reward
 * offer to its close button. idleFor moves only the looper clock, so each assertion depends on the
 * total looper time since setup.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogsTest {

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void newUserRedPacketOpensFromTheMainScreenAndCountsDown() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Building MainActivity is what starts the red-packet page; the test reads the started
        // intent and builds the page from it.
        assertEquals(NewPeopleRedPacketDialog.class.getName(), next.getComponent().getClassName());

        NewPeopleRedPacketDialog dialog = Robolectric.buildActivity(NewPeopleRedPacketDialog.class, next).setup().get();
        TextView time = dialog.findViewById(R.id.new_people_tv_time);
        // The text reads 5 after 1 s and 2 after 3 s more, so the counter drops by one each
        // second.
        idleFor(1000);
        assertEquals("5", time.getText().toString());
        idleFor(3000);
        assertEquals("2", time.getText().toString());
        // By 4 s the finger animation is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.new_people_lottie_finger).getVisibility());
    }

    @Test
    public void resultOffersTheDoubleVideoAfterFiveSecondsThenLetsClose() throws Exception {
        Host.setUp();
        RedPacketResultDialog dialog = Robolectric.buildActivity(RedPacketResultDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPacketResultDialog.class)).setup().get();
        // the reward request ends in its error: the page says so
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            // Real sleep is added to looper time because the failed request may come back on
            // another thread before it is posted to the main looper.
            idleFor(10);
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.shownToastCount() > 0);

        View close = dialog.findViewById(R.id.red_packet_iv_close);
        // The loop above already moved some looper time, so the 4 s and 1.1 s steps straddle the
        // five-second switch from loading to the double offer.
        idleFor(4000);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.red_packet_group_loading).getVisibility());
        idleFor(1100);
        assertEquals(View.GONE, dialog.findViewById(R.id.red_packet_group_loading).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.red_packet_group_double).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.red_packet_group_withdraw).getVisibility());
        assertTrue(close.getVisibility() != View.VISIBLE);
        // The close button stays hidden after the switch and appears only after 3.1 s more.
        idleFor(3100);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Clicking close finishes the page.
        assertTrue(dialog.isFinishing());
    }
}

/*
 * Runs two ad workers for the same position, whose config is already cached, and checks that their
 * loads answer one after the other in call order. It then checks that a further load of the first
 * worker, after both have answered, gets an answer of its own. Both listeners only record
 * failures, so every answer counted here is a failure.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PositionConfigCache;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    @Test
    public void workersOfOneInnerPositionTakeTurnsAndEachHearsItsAnswer() throws Exception {
        Host.setUp();
        // the position's config as an earlier successful request left it
        PositionConfigCache.put("5005", JSON.parseObject("{\"vadPosId\":\"v5\",\"adPositionType\":2,"
                + "\"configs\":[{\"adPlatform\":\"\",\"adId\":\"a\",\"adType\":2}]}", PositionConfigBean.class));
        // Each listener appends its worker's name, so the list records the order in which the
        // answers arrived.
        List<String> heard = new ArrayList<>();
        AdWorker first = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("5005"), null, new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                heard.add("first");
            }
        });
        AdWorker second = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("5005"), null, new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                heard.add("second");
            }
        });
        first.loadAd();
        second.loadAd();
        // Robolectric's paused main looper runs posted work only when idled, so each of up to 150
        // rounds drains it and then sleeps 20 ms for background work, about three seconds in all.
        for (int i = 0; i < 150 && heard.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("first", "second"), heard);

        // a later load of the first one is not held up by the finished round
        first.loadAd();
        // The limit is now three entries, so this loop waits only for the one new answer.
        for (int i = 0; i < 150 && heard.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("first", "second", "first"), heard);
    }
}

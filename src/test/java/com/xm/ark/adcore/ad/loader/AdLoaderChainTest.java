package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AdWorker loading a position from its config: the config's layers become a chain of
 * AdStratifyGroups, each loader asks its ad SDK (a stand-in that has no ad), and the
 * worker's listener hears one failure once every layer has failed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderChainTest {

    /** Two layers of our platform (the hidden platform name is ""), a bidding layer, one unknown platform. */
    private static final String CONFIG = "{\"adPosName\":\"home\",\"stgId\":\"s1\",\"adPositionType\":6,"
            + "\"bidConfigs\":["
            + "{\"adPlatform\":\"\",\"adId\":\"b1\",\"adType\":2,\"property\":5},"
            + "{\"adPlatform\":\"\",\"adId\":\"b2\",\"adType\":5,\"property\":5}],"
            + "\"configs\":["
            + "{\"adPlatform\":\"\",\"adId\":\"a1\",\"adType\":2,\"outSort\":1,\"inSort\":5},"
            + "{\"adPlatform\":\"\",\"adId\":\"a2\",\"adType\":1,\"outSort\":1,\"inSort\":9},"
            + "{\"adPlatform\":\"elsewhere\",\"adId\":\"x1\",\"adType\":2,\"outSort\":2,\"inSort\":1},"
            + "{\"adPlatform\":\"\",\"adId\":\"a3\",\"adType\":7,\"outSort\":3,\"inSort\":1}]}";

    private final List<String> failures = new ArrayList<>();
    private int loaded;

    @Before
    public void setUp() {
        Host.setUp();
    }

    private AdWorker worker(String adPosId) {
        return new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(adPosId), null, new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                failures.add(msg);
            }

            @Override
            public void onAdLoaded() {
                loaded++;
            }
        });
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && failures.isEmpty() && loaded == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> adIds(AdStratifyGroup group) {
        List<String> ids = new ArrayList<>();
        for (AdLoader loader : group.loaders) {
            ids.add(loader.getPositionId());
        }
        return ids;
    }

    @Test
    public void everyLoaderOfEveryLayerFailsInTurnThenTheListenerHearsOneFailure() throws Exception {
        AdWorker worker = worker("2002");
        worker.loadWithPositionConfig(JSON.parseObject(CONFIG, HighEcpmPositionConfigBean.SuccessPositionConfigItem.class), 0, 0);
        awaitAnswer();

        // bidding layer first, then the normal layers by outSort, each by inSort (higher first);
        // the platform that is not built in gets no loader and its layer is left out
        AdStratifyGroup bidding = worker.getLoaderChain();
        AdStratifyGroup first = bidding.getNextGroup();
        AdStratifyGroup last = first.getNextGroup();
        assertEquals(AdStratifyGroup.TYPE_BIDDING, bidding.getGroupType());
        assertEquals(List.of("b1", "b2"), adIds(bidding));
        assertEquals(List.of("a2", "a1"), adIds(first));
        assertEquals(List.of("a3"), adIds(last));
        assertNull(last.getNextGroup());

        for (AdStratifyGroup group = bidding; group != null; group = group.getNextGroup()) {
            assertTrue(group.isFinished());
            for (AdLoader loader : group.loaders) {
                assertTrue(loader.getPositionId() + " was asked", loader.mHasLoadResult);
                // the loader knows the position it loads for
                assertEquals(6, loader.getPositionType());
                assertEquals("2002", loader.getStatisticsAdBean().getPositionId());
            }
        }
        assertEquals(List.of("3"), failures);
        assertEquals(0, loaded);
        assertNull(worker.getCurrentLoader());
        assertTrue(worker.isChainFinished());
    }

    @Test
    public void positionWithoutLoadersOrWithAFailedConfigFailsWithoutAChain() throws Exception {
        // a strategy with no ad sources: the position's name is the failure
        worker("3003").loadWithPositionConfig(JSON.parseObject("{\"adPosName\":\"empty\",\"stgId\":\"s2\"}",
                HighEcpmPositionConfigBean.SuccessPositionConfigItem.class), 0, 0);
        awaitAnswer();
        assertEquals(List.of("empty"), failures);

        // only platforms that are not built in: no chain, the worker reports the position
        failures.clear();
        AdWorker none = worker("3004");
        none.loadWithPositionConfig(JSON.parseObject("{\"configs\":[{\"adPlatform\":\"elsewhere\",\"adId\":\"x\",\"adType\":2}]}",
                HighEcpmPositionConfigBean.SuccessPositionConfigItem.class), 0, 0);
        awaitAnswer();
        assertEquals(1, failures.size());
        assertNull(none.getLoaderChain());

        // the config service answered with an error for this position: its message is the failure
        failures.clear();
        worker("3005").loadWithPositionConfig(JSON.parseObject("{\"msg\":\"no fill\",\"configs\":[{\"adPlatform\":\"\",\"adId\":\"a\",\"adType\":2}]}",
                HighEcpmPositionConfigBean.ErrorPositionConfigItem.class), 0, 0);
        awaitAnswer();
        assertEquals(List.of("no fill"), failures);
        assertEquals(0, loaded);
    }
}

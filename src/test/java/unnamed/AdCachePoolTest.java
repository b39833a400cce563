/*
 * Exercises the ad cache pools through both AdCachePool and the AdCacheManager accessors, using
 * loaders built from JSON position configs by AdLoaderFactory. The tests check several things:
 * each accessor hands back one pool per kind; the normal pool orders by outSort and the high-ecpm
 * pool by ecpm; a taken loader stays until attachLoader or put releases it; entries expire after
 * thirty minutes of clock time; and the shared pool tracks session ids. Each test uses its own
 * key, so entries left by one test do not meet another's.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The three ad caches that AdWorker and AdLoader take loaders from: normal (per position),
 * high-ecpm (per position type) and shared (per position type).
 */
@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    /** A loader of our ad platform (its hidden name is "") as the chain factory makes it. */
    private static AdLoader loader(String adId, int outSort, int inSort, double ecpm) {
        // The config item is parsed from JSON, so the loader carries the given adId, outSort,
        // inSort and ecpm; adType 2 and the platform name are the same for every loader here.
        PositionConfigBean.PositionConfigItem item = JSON.parseObject("{\"adPlatform\":\"\",\"adType\":2,\"adId\":\"" + adId
                + "\",\"outSort\":" + outSort + ",\"inSort\":" + inSort + ",\"ecpm\":" + ecpm + "}",
                PositionConfigBean.PositionConfigItem.class);
        // The ad source is looked up by the same platform name as the item, and every loader is
        // created for position "pos".
        return AdLoaderFactory.create(RuntimeEnvironment.getApplication(), AdSourceManager.getInstance().getAdSource(""),
                item, new AdEventListener(), null, "pos");
    }

    @Test
    public void eachCallerGetsTheSamePoolForItsKindAndThePoolsAreApart() {
        // Each manager accessor must return the very same pool object as the matching AdCachePool
        // factory, and getInstance gives the high-ecpm pool.
        assertSame(AdCachePool.normalPool(), AdCacheManager.getCachePool());
        assertSame(AdCachePool.highEcpmPool(), AdCacheManager.getHighEcpmPool());
        assertSame(AdCachePool.highEcpmPool(), AdCachePool.getInstance());
        assertSame(AdCachePool.sharePool(), AdCacheManager.getSharePool());

        AdLoader loader = loader("n1", 1, 1, 1.0);
        // A loader put in the normal pool under "apart" must not appear in the shared or high-ecpm
        // pool under that key.
        AdCachePool.normalPool().putCache("apart", loader);
        assertSame(loader, AdCacheManager.getCachePool().peekCache("apart"));
        assertNull(AdCachePool.sharePool().peekShared("apart"));
        assertFalse(AdCachePool.highEcpmPool().hasCache("apart"));
    }

    @Test
    public void theBestPlacedComesFirstAndStaysUntilItIsShown() {
        // second has outSort 2 and ecpm 9.0, first has outSort 1 and ecpm 1.0; first is put in
        // last, so insertion order is not what makes it win.
        AdLoader second = loader("p2", 2, 1, 9.0);
        AdLoader first = loader("p1", 1, 3, 1.0);
        AdCachePool.normalPool().putCache("order", second);
        AdCachePool.normalPool().putCache("order", first);

        // the lower layer (outSort) wins over a higher price in the normal pool
        assertSame(first, AdCachePool.normalPool().peekCache("order"));
        assertTrue(first.isCache());
        // takeCache returns the head without removing it: two takes in a row give the same loader.
        assertSame(first, AdCachePool.normalPool().takeCache("order"));
        assertSame(first, AdCachePool.normalPool().takeCache("order"));

        // showing a cached loader releases it from its pool (AdLoader.show)
        AdCacheManager.getCachePool().attachLoader("order", first);
        // Once attachLoader has released first, the next take gives second; releasing second too
        // leaves the key with nothing to peek.
        assertSame(second, AdCachePool.normalPool().takeCache("order"));
        AdCacheManager.getCachePool().attachLoader("order", second);
        assertNull(AdCachePool.normalPool().peekCache("order"));
    }

    @Test
    public void highEcpmPoolPutsTheHighestPriceFirst() throws Exception {
        // loaders cached while their worker fills the high-ecpm pool are marked for it
        AdWorker filler = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pool"), null, new AdEventListener());
        filler.loadWithPositionConfig(JSON.parseObject("{\"msg\":\"none\"}", HighEcpmPositionConfigBean.ErrorPositionConfigItem.class), 0, 0);
        // cheap is ecpm 2.0 with outSort 1, dear is 8.0 with outSort 3, and alsoDear is 8.0 with
        // outSort 4. The expected order is dear, alsoDear, cheap: price decides first and the
        // lower layer breaks a tie.
        AdLoader cheap = loader("h1", 1, 1, 2.0);
        AdLoader dear = loader("h2", 3, 1, 8.0);
        AdLoader alsoDear = loader("h3", 4, 1, 8.0);
        cheap.setTargetWorker(filler, "s");
        dear.setTargetWorker(filler, "s");
        alsoDear.setTargetWorker(filler, "s");
        AdCachePool.highEcpmPool().putHighEcpm("6", cheap);
        AdCachePool.highEcpmPool().putHighEcpm("6", dear);
        AdCachePool.highEcpmPool().putHighEcpm("6", alsoDear); // the same price: the lower layer stays first

        assertTrue(dear.isHighEcpmPoolCache());
        assertSame(dear, AdCachePool.highEcpmPool().peekHighEcpm("6"));
        assertSame(dear, AdCachePool.highEcpmPool().takeHighEcpm("6"));
        // put after a take releases dear, so the next take moves on to alsoDear, and likewise from
        // alsoDear to cheap.
        AdCacheManager.getHighEcpmPool().put("6", dear);
        assertSame(alsoDear, AdCachePool.highEcpmPool().takeHighEcpm("6"));
        AdCacheManager.getHighEcpmPool().put("6", alsoDear);
        assertSame(cheap, AdCachePool.highEcpmPool().takeHighEcpm("6"));
    }

    @Test
    public void aCachedLoaderExpiresAfterThirtyMinutes() {
        AdLoader loader = loader("e1", 1, 1, 1.0);
        AdCachePool.normalPool().putCache("expire", loader);

        // 29 minutes is inside the thirty-minute limit, so the entry is still there; two more
        // minutes make 31, past it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertSame(loader, AdCachePool.normalPool().peekCache("expire"));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertNull(AdCachePool.normalPool().peekCache("expire"));
        // hasLoader returning false shows the expired entry is dropped from the pool, not only
        // hidden from peekCache.
        assertFalse(AdCachePool.normalPool().hasLoader("expire"));
    }

    @Test
    public void sharedPoolKnowsWhichSessionsLoadersItHolds() {
        AdLoader loader = loader("s1", 1, 1, 1.0);
        loader.setSessionId("session-a");
        AdCachePool.sharePool().storeLoader("4", loader);

        // hasSharedRequest matches session and position type together: session-b has no loader
        // stored for "4".
        assertTrue(AdCachePool.sharePool().hasSharedRequest("session-a", "4"));
        assertFalse(AdCachePool.sharePool().hasSharedRequest("session-b", "4"));
        assertTrue(AdCachePool.sharePool().hasPositionType("4"));
        assertSame(loader, AdCachePool.sharePool().takeShared("4"));
        // attachSharedLoader releases the taken loader; with it gone, position type "4" holds
        // nothing.
        AdCacheManager.getSharePool().attachSharedLoader("4", loader);
        assertFalse(AdCachePool.sharePool().hasPositionType("4"));
    }
}

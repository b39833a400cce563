/*
 * Parses sample config-service JSON with fastjson and checks which getter each server key reaches,
 * which defaults hold for keys left out, when a position counts as empty, and how the high-ECPM
 * answer divides into successful and failed pool items. Several getters are named unlike their
 * keys, so the assertions pair them up.
 */
package com.xm.ark.adcore.ad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The position config as the config service sends it, read into the fields AdWorker and the
 * loader chain use.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionConfigBeanTest {

    @Test
    public void serverFieldsLandWhereTheLoadingReadsThem() {
        // Keys and getters differ in name: supportCacheStatus feeds isEnableCache, highStatus
        // feeds isEnableCacheHighEcpmAdPool and configs feeds getAdConfig, and within an item
        // outSort, inSort and ecpm feed getPriorityS, getWeightL and getThirdEcpm.
        PositionConfigBean config = JSON.parseObject("{\"vadPosId\":\"v9\",\"adPositionType\":6,\"stgId\":\"s1\","
                + "\"supportCacheStatus\":true,\"highStatus\":true,\"showLimit\":3,"
                + "\"configs\":[{\"adPlatform\":\"\",\"adId\":\"a1\",\"adType\":2,\"outSort\":2,\"inSort\":7,"
                + "\"ecpm\":1.5,\"property\":5,\"bestWaiting\":4000},"
                + "{\"adPlatform\":\"\",\"adId\":\"a2\",\"adType\":1}],"
                + "\"bidConfigs\":[{\"adPlatform\":\"\",\"adId\":\"b1\",\"adType\":2}]}", PositionConfigBean.class);

        assertEquals("v9", config.getVAdPosId());
        assertEquals(6, config.getAdPositionType());
        assertTrue(config.isEnableCache());
        assertTrue(config.isEnableCacheHighEcpmAdPool());
        assertEquals(3, config.getShowLimit());
        assertEquals(1, config.getBidConfigs().size());
        assertFalse(config.isEmpty());

        PositionConfigBean.PositionConfigItem item = config.getAdConfig().get(0);
        assertEquals("a1", item.getAdId());
        assertEquals(2, item.getPriorityS());
        assertEquals(7, item.getWeightL());
        assertEquals(Double.valueOf(1.5), item.getThirdEcpm());
        assertEquals(5, item.getProperty());
        assertEquals(4000, item.getBestWaiting());

        // what the service leaves out
        PositionConfigBean.PositionConfigItem plain = config.getAdConfig().get(1);
        // The second item sets only platform, id and type, so these are the bean's own defaults:
        // the boxed ECPM stays null, the wait is 10000, the style 2 and the ECPM limit
        // Integer.MAX_VALUE.
        assertNull(plain.getThirdEcpm());
        assertEquals(10000, plain.getBestWaiting());
        assertEquals(2, plain.getAdStyle());
        assertEquals(Integer.MAX_VALUE, plain.getEcpmLimit());
        assertNull("no show limit, no show record", plain.getRecordShowCountKey());
    }

    @Test
    public void aPositionIsEmptyOnlyWithoutAnyAdSource() {
        // Emptiness looks at both source lists: absent lists and empty lists both count as empty,
        // while one bidding source alone makes the position non-empty.
        assertTrue(JSON.parseObject("{\"stgId\":\"s1\"}", PositionConfigBean.class).isEmpty());
        assertTrue(JSON.parseObject("{\"configs\":[],\"bidConfigs\":[]}", PositionConfigBean.class).isEmpty());
        assertFalse(JSON.parseObject("{\"bidConfigs\":[{\"adId\":\"b\"}]}", PositionConfigBean.class).isEmpty());
    }

    @Test
    public void highEcpmConfigSplitsIntoLoadableAndFailedPositions() {
        // poolConfigs fills successPoolConfigs while errorPoolConfigs keeps its name; bidEcpm
        // arrives as bidLimitEcpm and msg as errorMsg.
        HighEcpmPositionConfigBean bean = JSON.parseObject("{"
                + "\"poolConfigs\":[{\"adPoolId\":\"p1\",\"adPositionType\":6,\"bidEcpm\":12.5,"
                + "\"configs\":[{\"adId\":\"a1\"}]}],"
                + "\"errorPoolConfigs\":[{\"adPoolId\":\"p2\",\"adPositionType\":4,\"msg\":\"no fill\"}]}",
                HighEcpmPositionConfigBean.class);

        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem ok = bean.successPoolConfigs.get(0);
        assertTrue(ok.isSuccess());
        assertEquals("p1", ok.getAdPoolId());
        assertEquals(Double.valueOf(12.5), ok.bidLimitEcpm);
        assertEquals("a1", ok.getAdConfig().get(0).getAdId());

        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem failed = bean.errorPoolConfigs.get(0);
        // isSuccess tells the two kinds of item apart, and a failed item still carries its
        // position type.
        assertFalse(failed.isSuccess());
        assertEquals(4, failed.getAdPositionType());
        assertEquals("no fill", failed.errorMsg);
    }
}

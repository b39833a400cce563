/*
 * Checks SupportService's rule for auto-showing the play-end dialog. The dialog is wanted only
 * when the bean has a module name and no usable awards left. Once
 * recordLastAutoShowRewardDialogTime marks a module, that module is refused for the rest of the
 * day, while other modules still qualify.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {

    /**
     * Builds the minimal bean the rule reads: module name and usable award count, nothing else
     * set.
     */
    private static AdModuleExcitationBean box(String module, int usableCount) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName(module);
        bean.setUsableAwardCount(usableCount);
        return bean;
    }

    /** 每日开箱：可用次数用完时播放结束弹框每个模块每天只自动弹一次 */
    @Test
    public void playEndDialogShowsOncePerDayWhenNoBoxLeft() {
        Host.setUp();
        ISupportService service = ModuleService.getService(ISupportService.class);
        assertTrue(service instanceof SupportService);

        assertTrue(service.needShowPlayEndDialog(box("idiom", 0)));
        assertFalse(service.needShowPlayEndDialog(box("idiom", 2)));
        // An empty module name and a null bean both answer false rather than throwing.
        assertFalse(service.needShowPlayEndDialog(box("", 0)));
        assertFalse(service.needShowPlayEndDialog(null));

        // The record is kept per module name: afterwards "idiom" is refused, while "wheel", never
        // recorded, still passes with zero awards.
        service.recordLastAutoShowRewardDialogTime("idiom");
        assertFalse(service.needShowPlayEndDialog(box("idiom", 0)));
        assertTrue(service.needShowPlayEndDialog(box("wheel", 0)));
    }
}

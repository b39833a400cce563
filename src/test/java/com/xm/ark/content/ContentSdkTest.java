/*
 * Checks that Host.setUp leaves the content SDK with AdDownloadManager as its api, and that
 * Module.get maps each module interface to its implementation. ICsjModule has no implementation,
 * so it falls back to its nested DefaultModule. The last checks confirm that the modules were
 * initialised with the application and not only constructed.
 */
package com.xm.ark.content;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.content.AdDownloadManager;
import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.content.baidu.BaiduModule;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.ICsjModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.juxiangwan.JuXiangWanModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    /** 应用启动时初始化内容 SDK：模块表里是树中的各模块（没有实现的用默认模块），各模块已初始化，接口可用 */
    @Test
    public void startInitialisesContentModules() {
        Host.setUp();
        assertTrue(ContentSdk.api() instanceof AdDownloadManager);

        assertTrue(Module.get(IBaiduModule.class) instanceof BaiduModule);
        // Two classes share the simple name XiaomanModule in different packages, so fully
        // qualified names keep the novel module and the scene module apart.
        assertTrue(Module.get(IXiaomanNovelModule.class) instanceof com.xm.ark.content.xiaoman.novel.XiaomanModule);
        assertTrue(Module.get(IXiaomanSceneModule.class) instanceof com.xm.ark.content.xiaoman.scene.XiaomanModule);
        assertTrue(Module.get(IJuXiangWanSceneModule.class) instanceof JuXiangWanModule);
        assertTrue(Module.get(ICsjModule.class) instanceof ICsjModule.DefaultModule);

        // getApplicationContent (the name as it stands) being non-null shows init ran on these
        // modules.
        assertNotNull(Module.get(IBaiduModule.class).getApplicationContent());
        assertNotNull(Module.get(IJuXiangWanSceneModule.class).getApplicationContent());
    }
}

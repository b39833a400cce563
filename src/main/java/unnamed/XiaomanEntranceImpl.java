/*
 * Reports show and click statistics for one scene through ContentStatistics, tagging each request
 * with the scene given at construction.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;

/**
 * 小满场景入口：曝光与点击统计
 */
public class XiaomanEntranceImpl implements XiaomanEntrance {

    private final String scene;

    public XiaomanEntranceImpl(String scene) {
        this.scene = scene;
    }

    @Override
    public void statShow() {
        // A fresh request is built on every call, and nothing is kept between reports.
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), scene)
                .request23();
    }

    @Override
    public void statClick() {
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), scene)
                .request23();
    }
}

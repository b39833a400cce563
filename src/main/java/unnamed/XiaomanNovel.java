/*
 * Gives the novel SDK a new XiaomanFragment on each loadFragment call, with the content config
 * attached as a serializable argument. The activity and novel params passed to the constructor are
 * kept in fields.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.novel.NovelLoader;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.xiaoman.novel.XiaomanFragment;

/**
 * 小满小说页：XiaomanFragment 容器，配置放在参数里（阅读页由小说 SDK 提供）
 */
public class XiaomanNovel implements NovelLoader {

    private final Activity activity;
    private final NovelParams novelParams;
    private final ContentConfig contentConfig;

    public XiaomanNovel(Activity activity, NovelParams novelParams, ContentConfig contentConfig) {
        this.activity = activity;
        this.novelParams = novelParams;
        this.contentConfig = contentConfig;
    }

    @Override
    public Fragment loadFragment() {
        XiaomanFragment fragment = new XiaomanFragment();
        Bundle arguments = new Bundle();
        // The config is stored under a key from StringDecoder, so the fragment has to read it back
        // with the same decoded key. ContentConfig must be Serializable for putSerializable to
        // accept it.
        arguments.putSerializable(StringDecoder.decode(""), contentConfig);
        fragment.setArguments(arguments);
        return fragment;
    }
}

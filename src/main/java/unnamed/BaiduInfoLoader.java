/*
 * InfoLoader that builds a new BaiduInfoFragment for each requested channel. Each fragment gets
 * the stored InfoParams, and the channel id and ContentConfig go in as fragment arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

/**
 * 百度信息流：按频道生成 BaiduInfoFragment
 */
public class BaiduInfoLoader implements InfoLoader {

    private final Context context;
    private final InfoParams params;
    private final ContentConfig contentConfig;

    public BaiduInfoLoader(Context context, InfoParams params, ContentConfig contentConfig) {
        this.context = context;
        this.params = params;
        this.contentConfig = contentConfig;
    }

    @Override
    public Fragment loadFragment(String channelId) {
        // A fresh fragment is made on every call, so callers never share an instance.
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        fragment.setParams(params);
        Bundle arguments = new Bundle();
        // 频道在前、配置在后：键名相同时以配置为准，频道再从配置取
        arguments.putString(StringDecoder.decode(""), channelId);
        // ContentConfig has to be Serializable to go into the Bundle, and a recreated fragment
        // gets both values back from its arguments.
        arguments.putSerializable(StringDecoder.decode(""), contentConfig);
        fragment.setArguments(arguments);
        return fragment;
    }
}

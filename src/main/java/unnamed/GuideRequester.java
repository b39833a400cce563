package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import c.x.s.InsideGuideService;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 应用内引导列表请求
 */
final class GuideRequester extends BaseNetController {

    GuideRequester(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestGuides(final Response.Listener<AdRequestConfig> listener) {
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(response -> listener.onResponse(JSON.parseObject(response.toString(), AdRequestConfig.class)))
                .Fail(error -> LogUtils.loge(InsideGuideService.TAG, error.getMessage()))
                .build()
                .request();
    }
}

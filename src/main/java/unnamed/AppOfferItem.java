/*
 * Holds one app-offer ad entry (link, title, image address and offer type) filled in through
 * setters. toJson writes only the link and the type into a new JSONObject; if a put fails, the
 * error is logged and the partly filled object is still returned.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.web.appOffer.constant.AppOfferType;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description AppOffer的单条数据广告实体
 */
public class AppOfferItem {
    private String url;
    private String title;
    private String imageUrl;
    /**
     * Starts from a decoded default instead of null, so toJson always has a type value even when
     * setType is never called.
     */
    private String type = StringDecoder.decode("");

    public String getUrl() {
        return url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Title and image address are left out of the JSON.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), this.url);
            jsonObject.put(StringDecoder.decode(""), this.type);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        return jsonObject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(@AppOfferType String type) {
        this.type = type;
    }
}

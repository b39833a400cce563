/*
 * Holds a bid response whose JSON keys are mapped to fields through fastjson JSONField names, with
 * the price kept as a string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponseBean {

    @JSONField(name = "status_code")
    public String statusCode;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "price")
    public String price;

    @JSONField(name = "reason")
    public String reason;

    @JSONField(name = "adm")
    public String adMarkup;

    @JSONField(name = "win_notice_url")
    public List<String> winNoticeUrls;
    
}

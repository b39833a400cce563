/*
 * Data holder that fastjson fills from a bid response. It maps the short JSON keys bidid, nbr and
 * seatbid, and inside each bid the keys nurl, lurl and price.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

// 广告竞价，返回值；
public class BidResponse3{
    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "nbr")
    public String noBidReason;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    public static class SeatBid{
        @JSONField(name = "bid")
        public List<Bid> bids;
        public static class Bid{
            @JSONField(name = "nurl")
            public String noticeUrl; // 赢价通知
            @JSONField(name = "lurl")
            public String lossUrl; // 输价通知地址
            /**
             * Price stays as the raw JSON string, so callers parse it themselves.
             */
            @JSONField(name = "price")
            public String price;
        }
    }
}

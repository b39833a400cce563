/*
 * Bid reply with fields only: data holds items, each with a price, a price in cents and a win URL,
 * all kept as strings.
 */
package unnamed;

import java.util.List;

/**
 * 快手竞价返回：出价列表（价格、以分计的价格、赢价通知地址）
 */
public class BidResponse2 {

    public BidData data;

    public static class BidData {
        public List<BidItem> items;

        public static class BidItem {
            public String price;
            public String priceCent;
            public String winUrl;
        }
    }
}

/*
 * Declares the in-app purchase contract: querying order history, listing commodities (optionally
 * filtered by a CommodityType string), placing an order and polling its status. Every call is
 * asynchronous and reports through a CallBackListener for the result or a CallBackErrorListener
 * for failure. The nested classes are plain value holders passed through those calls: OrderConfig
 * goes in to orderWithCommodity, OrderResult comes back with the order id, and OrderStatus answers
 * queryOrderStatus for that id. Their equals and hashCode compare every field, with null fields
 * treated as equal to each other.
 */
package com.xm.ark.base.services.function;

import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

public interface FunctionInnerBuy {

    /**
     * 查询购买历史
     * @param callBackListener
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询商品配置列表
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询商品配置列表
     * @param commodityType 商品类型
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void queryCommodityList(@CommodityType String commodityType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 下单，根据commodity配置创建订单
     * @param orderConfig
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询下单结果
     * @param orderId 订单id(订单号)
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener callBackErrorListener);


    /**
     * Input to orderWithCommodity; both fields start unset (null id, count 0) until the setters
     * are called.
     */
    @Keep
    class OrderConfig {
        /**
         * 商品id
         */
        @Keep
        private String commodityID;

        /**
         * 购买数量
         */
        @Keep
        private int commodityNum;

        public OrderConfig() {
        }

        public String getCommodityID() {
            return this.commodityID;
        }

        public int getCommodityNum() {
            return this.commodityNum;
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
        }

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
        }

        /**
         * The canEqual call makes equality symmetric: a subclass that overrides canEqual will not
         * be equal to a plain OrderConfig in either direction.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof OrderConfig)) return false;
            final OrderConfig other = (OrderConfig)o;
            if (!other.canEqual((Object)this)) return false;
            // The primitive count is compared first as a cheap early exit, then the id is compared
            // null-safely.
            if (this.getCommodityNum() != other.getCommodityNum()) return false;
            final Object this$commodityID = this.getCommodityID();
            final Object other$commodityID = other.getCommodityID();
            if (this$commodityID == null ? other$commodityID != null : !this$commodityID.equals(other$commodityID)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof OrderConfig;
        }

        /**
         * Mixes the same fields equals compares. For example, commodityNum 2 and a null id give
         * 1*59+2 = 61, then 61*59+43 = 3642.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCommodityNum();
            final Object $commodityID = this.getCommodityID();
            result = result * PRIME + ($commodityID == null ? 43 : $commodityID.hashCode());
            return result;
        }

        /**
         * Joins decoded label text around the two field values; a null id prints as "null".
         */
        public String toString() {
            return StringDecoder.decode("") + this.getCommodityID() + StringDecoder.decode("") + this.getCommodityNum() + StringDecoder.decode("");
        }
    }

    /**
     * Carries the order id that is then passed to queryOrderStatus.
     */
    @Keep
    class OrderResult {
        private String orderId;

        public OrderResult() {
        }

        public String getOrderId() {
            return this.orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof OrderResult)) return false;
            final OrderResult other = (OrderResult)o;
            if (!other.canEqual((Object)this)) return false;
            final Object this$orderId = this.getOrderId();
            final Object other$orderId = other.getOrderId();
            if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof OrderResult;
        }

        /**
         * A null orderId hashes to 1*59+43 = 102, the same for every empty OrderResult.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $orderId = this.getOrderId();
            result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
            return result;
        }

        public String toString() {
            return StringDecoder.decode("") + this.getOrderId() + StringDecoder.decode("");
        }
    }

    /**
     * Result of queryOrderStatus; status is a plain int whose meaning is set by the
     * implementation, and desc may be null.
     */
    @Keep
    class OrderStatus {
        /**
         * 下单结果
         */
        @Keep
        private int status;
        @Keep
        private String desc;

        public OrderStatus() {
        }

        public int getStatus() {
            return this.status;
        }

        public String getDesc() {
            return this.desc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof OrderStatus)) return false;
            final OrderStatus other = (OrderStatus)o;
            if (!other.canEqual((Object)this)) return false;
            if (this.getStatus() != other.getStatus()) return false;
            final Object this$desc = this.getDesc();
            final Object other$desc = other.getDesc();
            if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof OrderStatus;
        }

        /**
         * With status 0 and a null desc: 1*59+0 = 59, then 59*59+43 = 3524.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getStatus();
            final Object $desc = this.getDesc();
            result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
            return result;
        }

        public String toString() {
            return StringDecoder.decode("") + this.getStatus() + StringDecoder.decode("") + this.getDesc() + StringDecoder.decode("");
        }
    }

    /**
     * Annotation members declared as fields are implicitly public static final, so these act as
     * the allowed values for the commodityType parameter. The annotation itself does not enforce
     * them.
     */
    @Keep
    @interface CommodityType{
        /**
         * Computed by StringDecoder when the annotation type is first initialized, not at compile
         * time.
         */
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }
}

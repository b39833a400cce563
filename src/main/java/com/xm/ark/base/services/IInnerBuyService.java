/*
 * Declares a module service that combines IModuleService with the FunctionInnerBuy operations for
 * commodity lists, order history, placing orders and order status. Its EmptyService logs a warning
 * when it is created and again on each of its five calls. It never invokes the success or error
 * listeners, so asynchronous callers receive no callback at all.
 */
package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * Interface constants are implicitly public static final, so TAG is shared by every
     * implementation.
     */
    String TAG = StringDecoder.decode("");

    final class EmptyService extends BaseModuleService implements IInnerBuyService {

        private static final String ERROR_MSG = StringDecoder.decode("");

        public EmptyService() {
            // Constructing the service emits a warning once per instance, before any method is
            // called.
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            LogUtils.logw(StringDecoder.decode(""), ERROR_MSG);
        }

        /**
         * This overload is narrowed by goodsId but behaves like the two-listener query and ignores
         * the id.
         */
        @Override
        public void queryCommodityList(String goodsId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            LogUtils.logw(StringDecoder.decode(""), ERROR_MSG);
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            LogUtils.logw(StringDecoder.decode(""), ERROR_MSG);
        }

        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
            LogUtils.logw(StringDecoder.decode(""), ERROR_MSG);
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
            LogUtils.logw(StringDecoder.decode(""), ERROR_MSG);
        }
    }
}

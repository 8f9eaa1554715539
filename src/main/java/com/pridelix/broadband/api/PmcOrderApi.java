/*
 * Queries one order's result. The order id and channel type are serialized by SignParamsMapper
 * through signParams, then sent by OrderRequestFunc through fetchOrder to VmsApiClient.pmcOrder.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.PmcOrderResultInfo;
import com.pridelix.broadband.module.net.VmsApiClient;

import rx.Observable;

public class PmcOrderApi extends BaseRepository {

    static String signParams(String[] _params) {
        return new ParamSerializer().pairsToJson(_params);
    }

    static Observable fetchOrder(String _params) {
        return VmsApiClient.pmcOrder(_params.toString());
    }

    /**
     * 输入参数 orderId, 订单id(唯一id)
     * 输出参数： 见 PmcOrderResultInfo
     */
    public Observable<PmcOrderResultInfo> queryOrder(String _orderId, String _channelType) {
        // Appending "" turns a null orderId into the text "null" rather than a null entry in the
        // pair array.
        return Observable
                .just(new String[] {"orderId", _orderId + "", "channelType", _channelType})
                .map(SignParamsMapper.getInstance())
                .flatMap(OrderRequestFunc.getInstance());
    }

}

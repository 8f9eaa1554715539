/*
 * Looks up one appointment by its id. The id pair is serialized, sent through
 * VmsApiClient.getAppointment, and each returned PersonalOrderInfo reaches the doOnNext callback
 * before subscribers see it.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ValueHolder;

import rx.Observable;

public class AppointmentOrderApi extends BaseRepository {

    /**
     * Holds the most recent order passed to saveAppointment.
     */
    public ValueHolder<PersonalOrderInfo> appointmentOrder = new ValueHolder<>();

    static String signParams(String[] _params) {
        return new ParamSerializer().pairsToJson(_params);
    }

    static Observable fetchAppointment(String _params) {
        return VmsApiClient.getAppointment(_params.toString());
    }

    /**
     * 按报装id查询单个报装并保存
     */
    public Observable<PersonalOrderInfo> getAppointment(String _appointmentId) {
        // The flat array alternates keys and values, here a single pair, and
        // ParamSerializer.pairsToJson turns it into the request string.
        return Observable
                .just(new String[]{"appointmentId", _appointmentId})
                .map(AppointmentParamsMapper.getInstance())
                .flatMap(AppointmentFunc.getInstance())
                .doOnNext(PersonalOrderCallback.create(this));
    }

    void saveAppointment(PersonalOrderInfo _orderInfo) {
        appointmentOrder.setValue(_orderInfo);
    }

}

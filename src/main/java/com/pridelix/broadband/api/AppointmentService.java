package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DeviceUtil;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import rx.Observable;

/**
 * This service handles the appointment API request.
 * Each method returns just the Observable, so the caller will then invoke the resulting Observable method.
 * Observable.subscribe() to trigger the network request and do something with the response.
 */
public class AppointmentService extends BaseRepository {
    /**
     * Holds the latest appointment from either createAppointment or loadAppointment, and both
     * overwrite it.
     */
    public ObservableValue<AppointmentId> appointment = new ObservableValue<>();

    /**
     * Build the request string from the name/value parameters of an appointment query.
     */
    static String signAppointmentParams(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * Build the request string from the name/value parameters of a new appointment.
     */
    static String signParams(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    final void postAppointment(AppointmentId id) {
        appointment.setValue(id);
    }

    /**
     * Similar to the above postAppointment to update the cached object.
     */
    final void updateAppointment(AppointmentId id) {
        appointment.setValue(id);
    }

    /**
     * API call to load an existing appointment info.
     */
    static Observable requestAppointment(String params) {
        return VmsApiClient.recover(params);
    }

    /**
     * API call to add a new appointment.
     */
    static Observable queryAppointment(String params) {
        // params is already a String, so toString returns it unchanged. A null throws before any
        // request.
        return VmsApiClient.getAppointmentAdd(params.toString());
    }

    /**
     * Create a new appointment by
     * 1. generate request parameters
     * 2. build the request string
     * 3. request a new appointment
     * 4. publish it to the appointment value
     */
    public Observable<AppointmentId> createAppointment(
            Context context,
            String name,
            String contact,
            String communityId,
            String detailedAddress,
            String planId,
            String type,
            int period,
            int needWire,
            int buyNum,
            int needInstall,
            String planTariffId) {
        // Names and values alternate, so the array length must stay even. needWire is sent as
        // whetherTrial, needInstall as appointmentType, and period as timeLimit, with numbers as
        // decimal strings.
        String[] items = {"deviceToken", DeviceUtil.getUuid(context),
                "broadbandUserId", SharedPreferenceUtil.getSecureString(context, "userId"),
                "name", name, "contact", contact, "communityId", communityId,
                "detailedAddress", detailedAddress, "planId", planId,
                "type", type, "timeLimit", "" + period,
                "whetherTrial", "" + needWire, "buyNum", "" + buyNum, "planTariffId", planTariffId, "appointmentType", "" + needInstall};
        // build request content, then post request
        return Observable.just(items)
                .map(AppointmentSignMapper.get())
                .flatMap(AppointmentQueryMapper.get())
                .doOnNext(AppointmentUpdateAction.forService(this));
    }

    /**
     * Request for appointment details.
     */
    public Observable<AppointmentId> loadAppointment(String id) {
        String[] items = {"appointmentId", id};
        // Same pipeline as createAppointment, but the result is stored through postAppointment.
        return Observable.just(items)
                .map(AppointmentRequestSigner.get())
                .flatMap(AppointmentRequestMapper.get())
                .doOnNext(AppointmentStoreAction.forService(this));
    }
}

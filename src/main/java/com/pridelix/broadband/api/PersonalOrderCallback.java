/*
 * Adapts an AppointmentOrderApi to an RxJava Action1: each emitted value is cast to
 * PersonalOrderInfo and handed to saveAppointment.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.PersonalOrderInfo;

import rx.functions.Action1;

final class PersonalOrderCallback implements Action1 {
    private final AppointmentOrderApi loader;

    private PersonalOrderCallback(AppointmentOrderApi loader) {
        this.loader = loader;
    }

    public static Action1 create(AppointmentOrderApi loader) {
        return new PersonalOrderCallback(loader);
    }

    @Override
    public void call(Object o) {
        // Any value of another type makes this cast throw ClassCastException.
        PersonalOrderInfo personalOrderInfo = (PersonalOrderInfo) o;
        loader.saveAppointment(personalOrderInfo);
    }
}

/*
 * Caching step for the appointment details chain in AppointmentService.loadAppointment: each
 * emitted item is cast to AppointmentId and handed to the held service's postAppointment, which
 * sets its appointment value.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.AppointmentId;

import rx.functions.Action1;

/**
 * This is for Action1 to save the appointment data into cache.
 */
final class AppointmentStoreAction implements Action1 {
    private final AppointmentService service;

    private AppointmentStoreAction(AppointmentService service) {
        this.service = service;
    }

    public static Action1 forService(AppointmentService service) {
        return new AppointmentStoreAction(service);
    }

    @Override
    public void call(Object o) {
        service.postAppointment((AppointmentId) o);
    }
}

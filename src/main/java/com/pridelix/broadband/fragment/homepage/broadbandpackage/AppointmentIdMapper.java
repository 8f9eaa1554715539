package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.module.entities.AppointmentId;

import rx.functions.Func1;

/**
 * Maps each emitted AppointmentId through requestAppointment on the held BookingDetailFragment.RebookClickListener. Items of
 * any other type fail the cast.
 */
final class AppointmentIdMapper implements Func1 {
  private final BookingDetailFragment.RebookClickListener fragment;

  private AppointmentIdMapper(BookingDetailFragment.RebookClickListener fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(BookingDetailFragment.RebookClickListener fragment) {
    return new AppointmentIdMapper(fragment);
  }

  @Override public Object call(Object appointmentId) {
    return fragment.requestAppointment(((AppointmentId) appointmentId));
  }
}

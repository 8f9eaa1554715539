/*
 * An RxJava Action1 bound to one KeyboardLayoutListener owner when create is called. Each call
 * casts the emitted item to String, so any other item type throws ClassCastException, while a null
 * item reaches showConfirmButton as null.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Passes each emitted String to showConfirmButton on the bound OpenBookingFragment.KeyboardLayoutListener owner.
 */
final class BookingNameAction implements Action1 {

    private final OpenBookingFragment.KeyboardLayoutListener owner;

    private BookingNameAction(OpenBookingFragment.KeyboardLayoutListener owner) {
        this.owner = owner;
    }

    public static Action1 create(OpenBookingFragment.KeyboardLayoutListener owner) {
        return new BookingNameAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.showConfirmButton((String) arg);
    }
}

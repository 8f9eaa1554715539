package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Passes each emitted String to showConfirmButton on the bound OpenBookingFragment$4 owner.
 */
final class BookingNameAction implements Action1 {

    private final OpenBookingFragment$4 owner;

    private BookingNameAction(OpenBookingFragment$4 owner) {
        this.owner = owner;
    }

    public static Action1 create(OpenBookingFragment$4 owner) {
        return new BookingNameAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.showConfirmButton((String) arg);
    }
}

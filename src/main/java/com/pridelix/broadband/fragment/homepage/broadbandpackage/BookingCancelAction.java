package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Passes each emitted result unchanged to highlightThirdStep on the held fragment.
 */
final class BookingCancelAction implements Action1 {
  private final BookingDetailFragment fragment;

  private BookingCancelAction(BookingDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BookingDetailFragment fragment) {
    return new BookingCancelAction(fragment);
  }

  @Override public void call(Object result) {
    fragment.highlightThirdStep(result);
  }
}

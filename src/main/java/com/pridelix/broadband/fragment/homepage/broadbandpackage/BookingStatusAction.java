package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Passes each emitted result unchanged to highlightFirstStep on the held fragment.
 */
final class BookingStatusAction implements Action1 {
  private final BookingDetailFragment fragment;

  private BookingStatusAction(BookingDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BookingDetailFragment fragment) {
    return new BookingStatusAction(fragment);
  }

  @Override public void call(Object result) {
    fragment.highlightFirstStep(result);
  }
}

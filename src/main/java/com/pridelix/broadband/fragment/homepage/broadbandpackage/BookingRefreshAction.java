package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Passes each emitted result unchanged to highlightSecondStep on the held fragment.
 */
final class BookingRefreshAction implements Action1 {
  private final BookingDetailFragment fragment;

  private BookingRefreshAction(BookingDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BookingDetailFragment fragment) {
    return new BookingRefreshAction(fragment);
  }

  @Override public void call(Object result) {
    fragment.highlightSecondStep(result);
  }
}

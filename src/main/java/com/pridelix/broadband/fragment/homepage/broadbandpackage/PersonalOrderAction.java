package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.module.entities.PersonalOrderInfo;

import rx.functions.Action1;

/**
 * Forwards each emitted item to reloadOrder. Anything that is not a PersonalOrderInfo
 * fails the cast.
 */
final class PersonalOrderAction implements Action1 {
  private final BookingDetailFragment fragment;

  private PersonalOrderAction(BookingDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BookingDetailFragment fragment) {
    return new PersonalOrderAction(fragment);
  }

  @Override public void call(Object orderInfo) {
    fragment.reloadOrder(((PersonalOrderInfo) orderInfo));
  }
}

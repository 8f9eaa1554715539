/*
 * Rx Action1 that casts each emitted item to Throwable and passes it to the fragment's
 * handleError; instances come only from create, because the constructor is private.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import rx.functions.Action1;

final class Measure2ErrorHandler implements Action1 {
  private final BroadbandMeasure2Fragment fragment;

  private Measure2ErrorHandler(BroadbandMeasure2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object arg) {
    fragment.handleError((java.lang.Throwable) arg );
  }

  public static Action1 create(BroadbandMeasure2Fragment fragment) {
    return new Measure2ErrorHandler(fragment );
  }
}

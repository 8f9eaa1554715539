/*
 * Adapts an Rx Action1 to the fragment: each emitted item is cast to Throwable and passed to
 * handleAltError, and any other item type throws ClassCastException.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import rx.functions.Action1;

final class Measure2AltErrorHandler implements Action1 {
  private final BroadbandMeasure2Fragment fragment;

  private Measure2AltErrorHandler(BroadbandMeasure2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object arg) {
    fragment.handleAltError((java.lang.Throwable) arg );
  }

  public static Action1 create(BroadbandMeasure2Fragment fragment) {
    return new Measure2AltErrorHandler(fragment );
  }
}

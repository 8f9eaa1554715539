/*
 * Rx Action1 that casts each emitted item to Float and forwards it to handleFloatResult on the
 * stored fragment; any other item type fails the cast.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import rx.functions.Action1;

final class Measure2FloatAction implements Action1 {
  private final BroadbandMeasure2Fragment fragment;

  private Measure2FloatAction(BroadbandMeasure2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object arg) {
    fragment.handleFloatResult((java.lang.Float) arg );
  }

  public static Action1 create(BroadbandMeasure2Fragment fragment) {
    return new Measure2FloatAction(fragment );
  }
}

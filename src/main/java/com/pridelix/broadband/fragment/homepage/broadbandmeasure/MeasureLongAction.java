package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import rx.functions.Action1;

/**
 * Passes each emitted Long to updateSpeed; items of any other type fail the cast.
 */
final class MeasureLongAction implements Action1 {
  private final BroadbandMeasureFragment fragment;

  private MeasureLongAction(BroadbandMeasureFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object arg) {
    fragment.updateSpeed((java.lang.Long) arg );
  }

  public static Action1 create(BroadbandMeasureFragment fragment) {
    return new MeasureLongAction(fragment );
  }
}

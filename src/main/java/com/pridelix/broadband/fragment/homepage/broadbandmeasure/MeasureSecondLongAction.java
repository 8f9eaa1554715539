package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import rx.functions.Action1;

/**
 * Passes each emitted Long to finishMeasure, separate from updateSpeed; items of other types
 * fail the cast.
 */
final class MeasureSecondLongAction implements Action1 {
  private final BroadbandMeasureFragment fragment;

  private MeasureSecondLongAction(BroadbandMeasureFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object arg) {
    fragment.finishMeasure((java.lang.Long) arg );
  }

  public static Action1 create(BroadbandMeasureFragment fragment) {
    return new MeasureSecondLongAction(fragment );
  }
}

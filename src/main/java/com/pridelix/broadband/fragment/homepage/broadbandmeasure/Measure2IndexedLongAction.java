/*
 * Rx Action1 that pairs each emitted Long with the index fixed at create time and forwards both to
 * onIndexedTick, so each instance reports under its own index.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import rx.functions.Action1;

final class Measure2IndexedLongAction implements Action1 {
  private final BroadbandMeasure2Fragment fragment;
  private final int index;

  private Measure2IndexedLongAction(BroadbandMeasure2Fragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void call(Object arg) {
    fragment.onIndexedTick(index, (java.lang.Long) arg );
  }

  public static Action1 create(BroadbandMeasure2Fragment fragment, int index) {
    return new Measure2IndexedLongAction(fragment, index );
  }
}

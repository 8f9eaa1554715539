package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Runs showSavedArea for each emitted tick; the emitted value is not read.
 */
final class PackageIdAction implements Action1 {
  private final BroadbandPackageFragment fragment;

  private PackageIdAction(BroadbandPackageFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BroadbandPackageFragment fragment) {
    return new PackageIdAction(fragment);
  }

  @Override public void call(Object packageId) {
    fragment.showSavedArea();
  }
}

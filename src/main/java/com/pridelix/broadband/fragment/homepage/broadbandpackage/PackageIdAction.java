package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Action1;

/**
 * Passes each emitted id to loadAppSidePackageInfo. Any value that is not a Long fails the cast.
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
    fragment.loadAppSidePackageInfo(((Long) packageId));
  }
}

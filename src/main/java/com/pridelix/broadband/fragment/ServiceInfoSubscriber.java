package com.pridelix.broadband.fragment;

import com.pridelix.broadband.module.entities.UserServiceAllInfo;

/**
 * serviceFragment keeps the concrete fragment type, because the base class stores it only as
 * BaseFragment.
 */
class ServiceInfoSubscriber extends FragmentResultSubscriber {
  private final MainUserServiceFragment serviceFragment;

  ServiceInfoSubscriber(MainUserServiceFragment fragment) {
    super(fragment);
    this.serviceFragment = fragment;
  }

  public void handleServiceInfo(UserServiceAllInfo usi) {
    // Hides the loading view before the lists are updated.
    super.onNext(usi);
    // The lists outlive the fragment's view, so a load for a new view replaces what they hold.
    serviceFragment.userServiceLoader.userServiceDatas.clear();
    serviceFragment.userServiceLoader.userServiceTypes.clear();
    serviceFragment.userServiceLoader.userServiceDatas.addAll(usi.questionList);
    serviceFragment.userServiceLoader.userServiceTypes.addAll(usi.typeList);
    serviceFragment.serviceDetailAdapter.notifyDataSetChanged();
    serviceFragment.serviceHeadAdapter.notifyDataSetChanged();
  }

  @Override
  public void onNext(Object o) {
    // Any value other than a UserServiceAllInfo fails this cast.
    handleServiceInfo((UserServiceAllInfo) o);
  }
}

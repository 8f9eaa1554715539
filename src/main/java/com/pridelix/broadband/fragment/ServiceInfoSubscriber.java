package com.pridelix.broadband.fragment;

import com.pridelix.broadband.module.entities.UserServiceAllInfo;

/**
 * fragment2 keeps the concrete fragment type, because the base class stores it only as
 * BaseFragment.
 */
class ServiceInfoSubscriber extends FragmentResultSubscriber {
  private final MainUserServiceFragment fragment2;

  ServiceInfoSubscriber(MainUserServiceFragment fragment) {
    super(fragment);
    this.fragment2 = fragment;
  }

  public void handleServiceInfo(UserServiceAllInfo usi) {
    // Hides the loading view before the lists are updated.
    super.onNext(usi);
    fragment2.userServiceLoader.userServiceDatas.addAll(usi.questionList);
    fragment2.userServiceLoader.userServiceTypes.addAll(usi.typeList);
    fragment2.serviceDetailAdapter.notifyDataSetChanged();
    fragment2.serviceHeadAdapter.notifyDataSetChanged();
  }

  @Override
  public void onNext(Object o) {
    // Any value other than a UserServiceAllInfo fails this cast.
    handleServiceInfo((UserServiceAllInfo) o);
  }
}

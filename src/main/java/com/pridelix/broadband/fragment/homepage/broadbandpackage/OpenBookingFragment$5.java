package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.util.SharedPreferenceUtil;

/**
 * On a created appointment this stores its id and opens the detail screen.
 */
class OpenBookingFragment$5 extends FragmentErrorSubscriber {
    final OpenBookingFragment fragment4;

    OpenBookingFragment$5(OpenBookingFragment fragment) {
        super(fragment);
        this.fragment4 = fragment;
    }

    public void onBookingSuccess(AppointmentId result) {
        // The base subscriber's onNext runs before navigation.
        super.onNext(result);
        // The id is stored as text under the key "appointmentId" through putSecureString.
        SharedPreferenceUtil.putSecureString(fragment4.getActivity(), "appointmentId", "" + result.appointmentId);
        Intent intent = new Intent(fragment4.getActivity(), BookingDetailActivity.class);
        // The detail screen gets the id under "EVALUATE_ID" and its title under "EVALUATE_NAME".
        intent.putExtra("EVALUATE_ID", result.appointmentId);
        intent.putExtra("EVALUATE_NAME", "开通宽带预约");
        fragment4.startActivity(intent);
        // The package screen behind this form closes too.
        LocalBroadcastManager.getInstance(fragment4.getActivity()).sendBroadcast(new Intent("finish"));
        // Finishing the host activity takes the booking form off the back stack.
        fragment4.getActivity().finish();
    }

    @Override
    public void onNext(Object o) {
        onBookingSuccess((AppointmentId) o);
    }
}

package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "重新预约" on a cancelled booking: recovers the appointment, then fetches it again.
 */
class BookingDetailFragment$2 extends ThrottledClickListener {
    final BookingDetailFragment fragment;

    BookingDetailFragment$2(BookingDetailFragment fragment) {
        this.fragment = fragment;
    }

    final Observable<PersonalOrderInfo> requestAppointment(AppointmentId appointmentId) {
        return fragment.appointmentService.getAppointment(appointmentId.appointmentId);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        fragment.showProgressDialog();
        // This is a two-step load. EVALUATE_ID gives an AppointmentId, and its
        // appointmentId is then used to fetch the order. Both run on io, and
        // the result arrives on the main thread.
        fragment.evaluateService.loadAppointment(fragment.getIntentExtras().get("EVALUATE_ID").toString())
                .flatMap(this::requestAppointment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber<PersonalOrderInfo>(fragment) {
                    @Override
                    public void onNext(PersonalOrderInfo arguments) {
                        super.onNext(arguments);
                        // 步骤二
                        fragment.ivBookingSecondCircle.setImageResource(R.mipmap.bg_progress_circle_gray);
                        fragment.ivBookingFirstProgress.setImageResource(R.mipmap.bg_progress_ver_rail_gray);
                        fragment.tvBookingSecondName.setTextColor(fragment.tvBookingSecondName.getResources().getColor(R.color.color_cneter_gray));
                    }
                });
    }
}

/*
 * Binds the six @Bind fields of ChooseDateView. bind looks up each id in source through the finder
 * and casts the view to the field's type; the quoted field description goes into the error raised
 * when a view is missing. unbind sets the same six fields back to null.
 */
package com.pridelix.broadband.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

public class ChooseDateView$$ViewBinder<T extends ChooseDateView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.castView(finder.findRequiredView(source, R.id.mlv_booking_time, "field 'mlvBookingTime'"), R.id.mlv_booking_time, "field 'mlvBookingTime'");
        // Each cast matches the declared type of the field in ChooseDateView, so a layout change
        // to another view class fails here.
        target.mlvBookingTime = (MatchListView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.ll_booking_time, "field 'llBookingTime'"), R.id.ll_booking_time, "field 'llBookingTime'");
        target.llBookingTime = (RelativeLayout) view;
        view = finder.castView(finder.findRequiredView(source, R.id.et_open_booking_minu, "field 'etOpenBookingMinu'"), R.id.et_open_booking_minu, "field 'etOpenBookingMinu'");
        target.etOpenBookingMinu = (TextView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.et_open_booking_number, "field 'etOpenBookingNumber'"), R.id.et_open_booking_number, "field 'etOpenBookingNumber'");
        target.etOpenBookingNumber = (TextView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.et_open_booking_add, "field 'etOpenBookingAdd'"), R.id.et_open_booking_add, "field 'etOpenBookingAdd'");
        target.etOpenBookingAdd = (TextView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.ll_open_booking_number, "field 'llOpenBookingNumber'"), R.id.ll_open_booking_number, "field 'llOpenBookingNumber'");
        target.llOpenBookingNumber = (LinearLayout) view;
    }

    @Override
    public void unbind(T target) {
        // After unbind, any ChooseDateView method that touches these views throws
        // NullPointerException.
        target.mlvBookingTime = null;
        target.llBookingTime = null;
        target.etOpenBookingMinu = null;
        target.etOpenBookingNumber = null;
        target.etOpenBookingAdd = null;
        target.llOpenBookingNumber = null;
    }
}

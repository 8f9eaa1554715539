/*
 * Connects SpeedView2's six annotated view fields to the views with matching ids under source, and
 * clears them again. bind looks up each id with findRequiredView, which throws if the view is
 * absent, then casts the view to the field's type. unbind sets every field back to null, so the
 * target no longer holds its views.
 */
package com.pridelix.broadband.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class SpeedView2$$ViewBinder<T extends SpeedView2> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The description string names the field in ButterKnife's error message when the view is
        // missing or has the wrong type.
        target.svMeasureCover = (ShadeView) finder.castView((View) finder.findRequiredView(source, R.id.sv_measure_cover, "field 'svMeasureCover'"), R.id.sv_measure_cover, "field 'svMeasureCover'");
        target.ivMeseureArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_meseure_arrow, "field 'ivMeseureArrow'"), R.id.iv_meseure_arrow, "field 'ivMeseureArrow'");
        target.tvMeasuerSpeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_measuer_speed, "field 'tvMeasuerSpeed'"), R.id.tv_measuer_speed, "field 'tvMeasuerSpeed'");
        target.llMeasuerSpeed = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_measuer_speed, "field 'llMeasuerSpeed'"), R.id.ll_measuer_speed, "field 'llMeasuerSpeed'");
        target.tvMeasuerPing = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_measuer_ping, "field 'tvMeasuerPing'"), R.id.tv_measuer_ping, "field 'tvMeasuerPing'");
        target.bgMeasureDial = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_measure_dial, "field 'bgMeasureDial'"), R.id.bg_measure_dial, "field 'bgMeasureDial'");
    }

    @Override
    public void unbind(T target) {
        target.svMeasureCover = null;
        target.ivMeseureArrow = null;
        target.tvMeasuerSpeed = null;
        target.llMeasuerSpeed = null;
        target.tvMeasuerPing = null;
        target.bgMeasureDial = null;
    }
}

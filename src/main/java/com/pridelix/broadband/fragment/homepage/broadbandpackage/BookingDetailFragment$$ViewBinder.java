/*
 * Binds the views of BookingDetailFragment's layout to the fragment's annotated fields and clears
 * them again. ButterKnife.bind(this, view) in the fragment runs bind, which looks up each view by
 * resource id under the given root and stores it, cast to the field's type, on the target.
 * ButterKnife.unbind(this) runs unbind, which nulls the same fields. The fragment calls bind
 * before touching any view and unbind at the end of onDestroyView, so its fields are live only
 * between those two calls.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * Typed on T extends BookingDetailFragment, so the same binder also serves subclasses of the
 * fragment; it holds no state of its own and writes only into the target passed to each call.
 */
public class BookingDetailFragment$$ViewBinder<T extends BookingDetailFragment> implements ViewBinder<T> {
    /**
     * source is the root view the fragment inflated, and finder searches inside it. The
     * assignments run one by one in a fixed order, so if a lookup fails, the fields before it are
     * already set and the ones after it stay unassigned.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Each line follows the same pattern: findRequiredView fails when no view with that id
        // exists under source, and the quoted text names the field in the error. castView then
        // casts the found view to the declared field type (TextView here), so an id that points at
        // a view of another class also fails at bind time rather than later.
        target.ivBookingDetailProduct = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_detail_product, "field 'ivBookingDetailProduct'"), R.id.iv_booking_detail_product, "field 'ivBookingDetailProduct'");
        target.ivBookingDetailAddress = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_detail_address, "field 'ivBookingDetailAddress'"), R.id.iv_booking_detail_address, "field 'ivBookingDetailAddress'");
        target.ivBookingFirstCircle = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_first_circle, "field 'ivBookingFirstCircle'"), R.id.iv_booking_first_circle, "field 'ivBookingFirstCircle'");
        target.flBookingFirst = finder.castView((View) finder.findRequiredView(source, R.id.fl_booking_first, "field 'flBookingFirst'"), R.id.fl_booking_first, "field 'flBookingFirst'");
        target.ivBookingFirstProgress = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_first_progress, "field 'ivBookingFirstProgress'"), R.id.iv_booking_first_progress, "field 'ivBookingFirstProgress'");
        target.ivBookingSecondCircle = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_second_circle, "field 'ivBookingSecondCircle'"), R.id.iv_booking_second_circle, "field 'ivBookingSecondCircle'");
        target.flBookingSecond = finder.castView((View) finder.findRequiredView(source, R.id.fl_booking_second, "field 'flBookingSecond'"), R.id.fl_booking_second, "field 'flBookingSecond'");
        target.ivBookingSecondProgress = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_second_progress, "field 'ivBookingSecondProgress'"), R.id.iv_booking_second_progress, "field 'ivBookingSecondProgress'");
        target.ivBookingThirdCircle = finder.castView((View) finder.findRequiredView(source, R.id.iv_booking_third_circle, "field 'ivBookingThirdCircle'"), R.id.iv_booking_third_circle, "field 'ivBookingThirdCircle'");
        target.flBookingThird = finder.castView((View) finder.findRequiredView(source, R.id.fl_booking_third, "field 'flBookingThird'"), R.id.fl_booking_third, "field 'flBookingThird'");
        target.llBookingProgress = finder.castView((View) finder.findRequiredView(source, R.id.ll_booking_progress, "field 'llBookingProgress'"), R.id.ll_booking_progress, "field 'llBookingProgress'");
        target.tvBookingFirstName = finder.castView((View) finder.findRequiredView(source, R.id.tv_booking_first_name, "field 'tvBookingFirstName'"), R.id.tv_booking_first_name, "field 'tvBookingFirstName'");
        target.tvBookingSecondName = finder.castView((View) finder.findRequiredView(source, R.id.tv_booking_second_name, "field 'tvBookingSecondName'"), R.id.tv_booking_second_name, "field 'tvBookingSecondName'");
        target.tvBookingThirdName = finder.castView((View) finder.findRequiredView(source, R.id.tv_booking_third_name, "field 'tvBookingThirdName'"), R.id.tv_booking_third_name, "field 'tvBookingThirdName'");
        target.tvDetailDateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_date_time, "field 'tvDetailDateTime'"), R.id.tv_detail_date_time, "field 'tvDetailDateTime'");
        target.tvDetailVisitTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_visit_time, "field 'tvDetailVisitTime'"), R.id.tv_detail_visit_time, "field 'tvDetailVisitTime'");
        target.tvDetailVisitPeople = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_visit_people, "field 'tvDetailVisitPeople'"), R.id.tv_detail_visit_people, "field 'tvDetailVisitPeople'");
        target.tvDetailVisitPeopleName = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_visit_people_name, "field 'tvDetailVisitPeopleName'"), R.id.tv_detail_visit_people_name, "field 'tvDetailVisitPeopleName'");
        target.ivDetailVisitPhone = finder.castView((View) finder.findRequiredView(source, R.id.iv_detail_visit_phone, "field 'ivDetailVisitPhone'"), R.id.iv_detail_visit_phone, "field 'ivDetailVisitPhone'");
        target.tvDetailInstallTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_time, "field 'tvDetailInstallTime'"), R.id.tv_detail_install_time, "field 'tvDetailInstallTime'");
        target.tvDetailInstallPeople = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_people, "field 'tvDetailInstallPeople'"), R.id.tv_detail_install_people, "field 'tvDetailInstallPeople'");
        target.tvDetailInstallPeopleUser = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_people_user, "field 'tvDetailInstallPeopleUser'"), R.id.tv_detail_install_people_user, "field 'tvDetailInstallPeopleUser'");
        target.tvDetailInstallPassword = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_password, "field 'tvDetailInstallPassword'"), R.id.tv_detail_install_password, "field 'tvDetailInstallPassword'");
        target.tvDetailInstallPasswordUser = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_password_user, "field 'tvDetailInstallPasswordUser'"), R.id.tv_detail_install_password_user, "field 'tvDetailInstallPasswordUser'");
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvMoneyNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_number, "field 'tvMoneyNumber'"), R.id.tv_money_number, "field 'tvMoneyNumber'");
        target.tvBookingEvaluate = finder.castView((View) finder.findRequiredView(source, R.id.tv_booking_evaluate, "field 'tvBookingEvaluate'"), R.id.tv_booking_evaluate, "field 'tvBookingEvaluate'");
        target.tvDetailInstallEvaluateStar = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_evaluate_star, "field 'tvDetailInstallEvaluateStar'"), R.id.tv_detail_install_evaluate_star, "field 'tvDetailInstallEvaluateStar'");
        target.tvDetailInstallEvaluateCommon = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_install_evaluate_common, "field 'tvDetailInstallEvaluateCommon'"), R.id.tv_detail_install_evaluate_common, "field 'tvDetailInstallEvaluateCommon'");
        // The field name and the resource id differ here: btnComfirmOrderSubmit takes the view
        // with id btn_booking_detail_submit, and the error text uses the field name, not the id.
        target.btnComfirmOrderSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_booking_detail_submit, "field 'btnComfirmOrderSubmit'"), R.id.btn_booking_detail_submit, "field 'btnComfirmOrderSubmit'");
    }

    /**
     * Called from the fragment's onDestroyView after its subscription is cancelled. Code that runs
     * after this and reads one of these fields sees null.
     */
    @Override
    public void unbind(T target) {
        // All 30 fields assigned in bind are nulled here. A field added to bind has to be added
        // here too, or the fragment keeps a reference to its old view after the view is destroyed.
        target.ivBookingDetailProduct = null;
        target.ivBookingDetailAddress = null;
        target.ivBookingFirstCircle = null;
        target.flBookingFirst = null;
        target.ivBookingFirstProgress = null;
        target.ivBookingSecondCircle = null;
        target.flBookingSecond = null;
        target.ivBookingSecondProgress = null;
        target.ivBookingThirdCircle = null;
        target.flBookingThird = null;
        target.llBookingProgress = null;
        target.tvBookingFirstName = null;
        target.tvBookingSecondName = null;
        target.tvBookingThirdName = null;
        target.tvDetailDateTime = null;
        target.tvDetailVisitTime = null;
        target.tvDetailVisitPeople = null;
        target.tvDetailVisitPeopleName = null;
        target.ivDetailVisitPhone = null;
        target.tvDetailInstallTime = null;
        target.tvDetailInstallPeople = null;
        target.tvDetailInstallPeopleUser = null;
        target.tvDetailInstallPassword = null;
        target.tvDetailInstallPasswordUser = null;
        target.tvMoney = null;
        target.tvMoneyNumber = null;
        target.tvBookingEvaluate = null;
        target.tvDetailInstallEvaluateStar = null;
        target.tvDetailInstallEvaluateCommon = null;
        target.btnComfirmOrderSubmit = null;
    }
}

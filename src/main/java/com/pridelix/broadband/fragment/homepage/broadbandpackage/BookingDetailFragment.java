/*
 * Shows one broadband appointment: the plan, install address, creation time, contact person, visit
 * and completion data, and an evaluation. A three-step progress bar is lit according to the order
 * status. initData subscribes to appointmentOrder's observable on the main thread and then
 * requests the order by the EVALUATE_ID extra. Each emission re-runs bindOrderInfo, which fills
 * the bound views and chooses labels, visibility and the bottom button from status and the
 * EVALUATE_NAME extra. The button either opens EvaluateActivity, whose RESULT_OK triggers a
 * reload, or, for a cancelled booking, runs RebookClickListener, which loads the appointment and
 * fetches the order again.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.myorder.EvaluateActivity;
import com.pridelix.broadband.api.AppointmentOrderApi;
import com.pridelix.broadband.api.AppointmentService;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @ClassName: BookingDetailFragment
 * @Description: 预约详情
 */
public class BookingDetailFragment extends MyBaseFragment {

    /**
     * Thresholds for updateProgress: a status step at or above each value lights that step, so
     * these must stay in ascending order.
     */
    private final int stepFirst = 1;
    private final int stepSecond = 2;
    private final int stepThird = 3;
    @Bind(R.id.iv_booking_detail_product)
    TextView ivBookingDetailProduct;
    @Bind(R.id.iv_booking_detail_address)
    TextView ivBookingDetailAddress;
    @Bind(R.id.btn_booking_detail_submit)
    Button btnComfirmOrderSubmit;

    @Bind(R.id.iv_booking_first_circle)
    ImageView ivBookingFirstCircle;
    @Bind(R.id.fl_booking_first)
    FrameLayout flBookingFirst;
    @Bind(R.id.iv_booking_first_progress)
    ImageView ivBookingFirstProgress;

    @Bind(R.id.iv_booking_second_circle)
    ImageView ivBookingSecondCircle;
    @Bind(R.id.fl_booking_second)
    FrameLayout flBookingSecond;
    @Bind(R.id.iv_booking_second_progress)
    ImageView ivBookingSecondProgress;

    @Bind(R.id.iv_booking_third_circle)
    ImageView ivBookingThirdCircle;
    @Bind(R.id.fl_booking_third)
    FrameLayout flBookingThird;
    @Bind(R.id.ll_booking_progress)
    LinearLayout llBookingProgress;

    @Bind(R.id.tv_booking_first_name)
    TextView tvBookingFirstName;
    @Bind(R.id.tv_booking_second_name)
    TextView tvBookingSecondName;
    @Bind(R.id.tv_booking_third_name)
    TextView tvBookingThirdName;
    @Bind(R.id.tv_detail_date_time)
    TextView tvDetailDateTime;
    @Bind(R.id.tv_detail_visit_time)
    TextView tvDetailVisitTime;
    @Bind(R.id.tv_detail_visit_people)
    TextView tvDetailVisitPeople;
    @Bind(R.id.tv_detail_visit_people_name)
    TextView tvDetailVisitPeopleName;
    @Bind(R.id.iv_detail_visit_phone)
    ImageView ivDetailVisitPhone;
    @Bind(R.id.tv_detail_install_time)
    TextView tvDetailInstallTime;
    @Bind(R.id.tv_detail_install_people)
    TextView tvDetailInstallPeople;
    @Bind(R.id.tv_detail_install_people_user)
    TextView tvDetailInstallPeopleUser;
    @Bind(R.id.tv_detail_install_password)
    TextView tvDetailInstallPassword;
    @Bind(R.id.tv_detail_install_password_user)
    TextView tvDetailInstallPasswordUser;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @Bind(R.id.tv_booking_evaluate)
    TextView tvBookingEvaluate;
    @Bind(R.id.tv_detail_install_evaluate_star)
    TextView tvDetailInstallEvaluateStar;
    @Bind(R.id.tv_detail_install_evaluate_common)
    TextView tvDetailInstallEvaluateCommon;

    /**
     * appointmentService (an AppointmentOrderApi) both fetches orders and holds appointmentOrder,
     * whose latest value bindOrderInfo renders. evaluateService is used only by
     * RebookClickListener.
     */
    AppointmentService evaluateService = new AppointmentService();
    AppointmentOrderApi appointmentService = new AppointmentOrderApi();
    /**
     * Kept separately from destroySubscriptions so onDestroyView can cancel it before the views
     * are unbound.
     */
    private Subscription orderSubscription;

    /**
     * 设置进度条的激活状态
     */
    private void setStepActive(TextView tvBookingName, ImageView ivProgressHover, ImageView ivProgressLine) {
        // Colors the step label, swaps the circle image to blue and, when a line is given, the
        // rail image before it. The first step passes null because no rail precedes it.
        tvBookingName.setTextColor(getActivity().getResources().getColor(R.color.color_light_blue));
        ivProgressHover.setImageResource(R.mipmap.bg_progress_circle_blue);
        if (ivProgressLine != null) {
            ivProgressLine.setImageResource(R.mipmap.bg_progress_hor_rail_blue);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before setLoadStateView and initData run, because initData can reach
        // code that touches the bound fields.
        View view = View.inflate(getActivity(), R.layout.fragment_booking_detail, null);
        ButterKnife.bind(this, view);
        setLoadStateView((ViewGroup) view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The order stream is cancelled before ButterKnife.unbind nulls the view fields, so a late
        // emission cannot reach bindOrderInfo with null views.
        super.onDestroyView();
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
            orderSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * The argument is the step value from updateProgress's stream and is not used. Only the label
     * and circle change.
     */
    final void highlightFirstStep(Object initial) {
        setStepActive(
                tvBookingFirstName,
                ivBookingFirstCircle,
                null
        );
    }

    final void highlightSecondStep(Object initial) {
        setStepActive(
                tvBookingSecondName,
                ivBookingSecondCircle,
                ivBookingFirstProgress
        );
    }

    /**
     * Observable.just emits synchronously, so the three filtered subscriptions run in turn before
     * this returns. Each step whose threshold is at or below step lights up. For example, step 2
     * passes the first two filters: the first label and circle turn blue, then the second label
     * and circle along with the first rail. Step 3 also lights the third step and the second rail.
     * Steps are only turned on here, never reset.
     */
    private void updateProgress(int step) {
        Observable<Integer> observable = Observable.just(step);
        observable.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                return integer >= stepFirst;
            }
        }).subscribe(this::highlightFirstStep);
        observable.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                return integer >= stepSecond;
            }
        }).subscribe(this::highlightSecondStep);
        observable.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                return integer >= stepThird;
            }
        }).subscribe(this::highlightThirdStep);
    }

    final void highlightThirdStep(Object initial) {
        setStepActive(
                tvBookingThirdName,
                ivBookingThirdCircle,
                ivBookingSecondProgress
        );
    }

    /**
     * Runs on every emission of the order stream, so it must produce the whole screen state from
     * info each time. Branches that set a view only to VISIBLE rely on the next emission going
     * through the same branch.
     */
    private void bindOrderInfo(final PersonalOrderInfo info) {
        ivBookingDetailProduct.setText(info.planName);
        ivBookingDetailAddress.setText("安装地址:" +
                StringJoinUtil.joinAll(
                        info.province,
                        info.city,
                        info.district,
                        info.communityAddress,
                        info.community,
                        info.detailedAddress
                )
        );
        // createTime must hold a decimal long. Long.parseLong throws NumberFormatException
        // otherwise, and the same holds for confirmTime and completeTime below.
        tvDetailDateTime.setText(DateUtil.formatDate(Long.parseLong(info.createTime)));

        ivDetailVisitPhone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                // With an empty partnerAccountContact the click does nothing. Otherwise it opens
                // the dialer with a tel: URI instead of placing the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                if (!TextUtils.isEmpty(info.partnerAccountContact)) {
                    intent.setData(Uri.parse("tel:" + info.partnerAccountContact));
                } else {
                    return;
                }
                // 保证该Intent能够找到该处理的相应的Activity
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        // Renames the third step from the EVALUATE_NAME extra: "宽带续费预约" shows "收款", "宽带迁移预约" shows
        // "移机", and any other value keeps the layout's label.
        if (getIntentExtras() != null && !TextUtils.isEmpty(getIntentExtras().get("EVALUATE_NAME").toString()) && getIntentExtras().get("EVALUATE_NAME").toString().equals("宽带续费预约")) {
            tvBookingThirdName.setText("收款");
        }
        if (getIntentExtras() != null && !TextUtils.isEmpty(getIntentExtras().get("EVALUATE_NAME").toString()) && getIntentExtras().get("EVALUATE_NAME").toString().equals("宽带迁移预约")) {
            tvBookingThirdName.setText("移机");
        }

        // Status selects the step: 0 lights step 1, 1 and -1 light step 2, and 2 or 3 light step
        // 3. Any other value matches no case, so the progress bar and the rest of the detail views
        // are left as they were.
        switch (info.status) {
            case 0:
                btnComfirmOrderSubmit.setVisibility(View.GONE);
                updateProgress(1);
                tvDetailVisitTime.setText("我们将会尽快与您联系，谢谢");
                tvDetailVisitPeople.setText("办理人员:");
                tvDetailVisitPeopleName.setText(info.partnerAccountContact + " (" + info.partnerAccountName + ")");
                ivDetailVisitPhone.setImageResource(R.mipmap.bg_booking_detail_phone);
                ivDetailVisitPhone.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnComfirmOrderSubmit.setVisibility(View.GONE);
                tvDetailVisitTime.setText("上门时间:" + DateUtil.formatDate(Long.parseLong(info.confirmTime)));
                tvDetailVisitPeople.setText("办理人员:");
                tvDetailVisitPeopleName.setText(info.partnerAccountContact + " (" + info.partnerAccountName + ")");
                ivDetailVisitPhone.setImageResource(R.mipmap.bg_booking_detail_phone);
                ivDetailVisitPhone.setVisibility(View.VISIBLE);
                updateProgress(2);
                break;
            case -1:
                // A cancelled booking still lights the first two steps. RebookClickListener later
                // grays the second step once a rebook succeeds.
                tvDetailVisitTime.setText("已取消");
                updateProgress(2);
                ivDetailVisitPhone.setVisibility(View.GONE);
                // Rebooking is offered only when info.account is empty and appointmentType is 0.
                // In every other cancelled case the button keeps whatever visibility it had.
                if (TextUtils.isEmpty(info.account) && info.appointmentType == 0) { // 该状态下存在account为空的情况
                    btnComfirmOrderSubmit.setVisibility(View.VISIBLE);
                    btnComfirmOrderSubmit.setText("重新预约");
                    btnComfirmOrderSubmit.setOnClickListener(new RebookClickListener(this));
                }
                break;
            case 2:
            case 3:
                btnComfirmOrderSubmit.setVisibility(View.GONE);
                // Statuses 2 and 3 share this path: the visit data as in status 1, plus completion
                // time and the account and password rows.
                tvDetailVisitTime.setText("上门时间:" + DateUtil.formatDate(Long.parseLong(info.confirmTime)));
                tvDetailVisitPeople.setText("办理人员:");
                tvDetailVisitPeopleName.setText(info.partnerAccountContact + " (" + info.partnerAccountName + ")");
                ivDetailVisitPhone.setImageResource(R.mipmap.bg_booking_detail_phone);
                ivDetailVisitPhone.setVisibility(View.VISIBLE);
                tvDetailInstallTime.setText(DateUtil.formatDate(Long.parseLong(info.completeTime)));
                tvDetailInstallPeople.setText("宽带账号:");
                tvDetailInstallPassword.setText("宽带密码:");
                tvDetailInstallPeopleUser.setText(info.account);
                tvDetailInstallPasswordUser.setText(info.password);
                tvMoney.setVisibility(View.GONE);
                tvMoneyNumber.setVisibility(View.GONE);
                // For renewals, the password row is relabeled as duration and the money rows are
                // shown. Other cases keep both money rows hidden unless the migration branch below
                // shows them.
                if (getIntentExtras() != null && !TextUtils.isEmpty(getIntentExtras().get("EVALUATE_NAME").toString()) && getIntentExtras().get("EVALUATE_NAME").toString().equals("宽带续费预约")) {
                    tvDetailInstallPassword.setText("续费时长:");
                    // timeLimit 2 with type 1 shows "2年". With any other type it shows "2月".
                    tvDetailInstallPasswordUser.setText((info.timeLimit) + (info.type == 1 ? "年" : "月"));
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoneyNumber.setVisibility(View.VISIBLE);
                    tvMoney.setText("续费金额:");
                    tvMoneyNumber.setText(info.price + "元");
                }

                if (getIntentExtras() != null && !TextUtils.isEmpty(getIntentExtras().get("EVALUATE_NAME").toString()) && getIntentExtras().get("EVALUATE_NAME").toString().equals("宽带迁移预约")) {
                    tvMoney.setText("迁移地址:");
                    tvMoneyNumber.setText(info.migrationCompleteAddress);
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoneyNumber.setVisibility(View.VISIBLE);
                    // For migrations, the money rows show the target address, and the password row
                    // is hidden unless movePrice is zero or more. For example, 30.0f shows
                    // "30.0元", because a float concatenates with its decimal part, while a
                    // negative value leaves the row hidden.
                    float movePrice = getIntentExtras().getFloat("movePrice");
                    tvDetailInstallPassword.setVisibility(View.GONE);
                    tvDetailInstallPasswordUser.setVisibility(View.GONE);
                    if (movePrice >= 0) {
                        tvDetailInstallPassword.setVisibility(View.VISIBLE);
                        tvDetailInstallPasswordUser.setVisibility(View.VISIBLE);
                        tvDetailInstallPassword.setText("移机费用:");
                        tvDetailInstallPasswordUser.setText(movePrice + "元");

                    }
                }
                updateProgress(3);
                // An evaluated order shows its content and a satisfaction text for levels 1 to 5.
                // Any other level falls back to the fifth text.
                if (info.hasEstimated) {
                    btnComfirmOrderSubmit.setVisibility(View.GONE);
                    tvDetailInstallEvaluateCommon.setText(info.estimateContent);
                    setEvaluateVisibility(View.VISIBLE);
                    switch (info.satisfaction) {
                        case 1:
                            tvDetailInstallEvaluateStar.setText(getActivity().getResources().getString(R.string.evaluate_state_first));
                            break;
                        case 2:
                            tvDetailInstallEvaluateStar.setText(getActivity().getResources().getString(R.string.evaluate_state_second));
                            break;
                        case 3:
                            tvDetailInstallEvaluateStar.setText(getActivity().getResources().getString(R.string.evaluate_state_third));
                            break;
                        case 4:
                            tvDetailInstallEvaluateStar.setText(getActivity().getResources().getString(R.string.evaluate_state_fourth));
                            break;
                        case 5:
                            tvDetailInstallEvaluateStar.setText(getActivity().getResources().getString(R.string.evaluate_state_fifth));
                            break;
                        default:
                            tvDetailInstallEvaluateStar.setText(getActivity().getResources().getString(R.string.evaluate_state_fifth));
                            break;
                    }
                } else {
                    btnComfirmOrderSubmit.setVisibility(View.VISIBLE);
                    setEvaluateVisibility(View.GONE);
                    // Opens the evaluation screen with request code 0, passing this order's
                    // EVALUATE_ID as EVALUATE_ALREADY_ID. onActivityResult reloads when it returns
                    // RESULT_OK.
                    btnComfirmOrderSubmit.setOnClickListener(new ThrottledClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("EVALUATE_ALREADY_ID", getIntentExtras().get("EVALUATE_ID").toString());
                            startActivityForResult(intent, 0);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 设置评价是否可见
     */
    public void setEvaluateVisibility(int i) {
        // Shows or hides the evaluation title, satisfaction and content together.
        tvBookingEvaluate.setVisibility(i);
        tvDetailInstallEvaluateStar.setVisibility(i);
        tvDetailInstallEvaluateCommon.setVisibility(i);
    }

    /**
     * Renders appointmentOrder's current value rather than the emitted argument. Both are normally
     * the same order, but the stored value is what reaches the screen.
     */
    final void reloadOrder(PersonalOrderInfo info) {
        bindOrderInfo(appointmentService.appointmentOrder.getValue());
    }

    private void initData() {
        // The order is fetched on the io scheduler and delivered on the main thread, because
        // bindOrderInfo writes to views. It must be subscribed before loadEvaluation so that the
        // first fetched order is observed.
        orderSubscription = appointmentService.appointmentOrder.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reloadOrder);
        loadEvaluation();
    }

    private void loadEvaluation() {
        showLoading();
        // Shows loading, then fetches the order by the EVALUATE_ID extra. The subscription goes
        // into destroySubscriptions rather than orderSubscription.
        destroySubscriptions.add(appointmentService.getAppointment(getIntentExtras().get("EVALUATE_ID").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this)));
    }

    @Override
    protected void reloadData() {
        // A retry from the load state refetches the same order by EVALUATE_ID.
        super.reloadData();
        loadEvaluation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. A successful evaluation hides the button at once and refetches
        // the order, which then shows the evaluation.
        if (resultCode == Activity.RESULT_OK) {
            btnComfirmOrderSubmit.setVisibility(View.GONE);
            loadEvaluation();
        }
    }

    /**
     * "重新预约" on a cancelled booking: recovers the appointment, then fetches it again.
     */
    static class RebookClickListener extends ThrottledClickListener {
        final BookingDetailFragment fragment;

        RebookClickListener(BookingDetailFragment fragment) {
            this.fragment = fragment;
        }

        final Observable<PersonalOrderInfo> requestAppointment(AppointmentId appointmentId) {
            // Looks up the order by the id that loadAppointment emitted, turning one AppointmentId
            // into the PersonalOrderInfo stream.
            return fragment.appointmentService.getAppointment(appointmentId.appointmentId);
        }

        @Override
        public void onViewClick(View view) {
            super.onViewClick(view);
            fragment.showProgressDialog();
            // Two calls run in sequence: loadAppointment with EVALUATE_ID, then getAppointment
            // with the returned id through flatMap. Both run on the io scheduler, and results
            // arrive on the main thread.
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

}

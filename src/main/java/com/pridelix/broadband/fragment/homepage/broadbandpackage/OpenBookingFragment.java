/*
 * Shows a broadband package booking form, fills it from the package and area passed in the hosting
 * activity's intent, and submits it as an appointment. The current package lives in
 * repository.broadbandInfo. initData subscribes bindBroadbandInfo to it and then sets the first
 * package, and a pick from the package picker sets it again, so each change re-renders the header,
 * bandwidth, trial row and plans. The plan view's totalPrice stream drives the price text, and a
 * layout listener hides the confirm button while the keyboard is up. The confirm button checks the
 * fields, creates the appointment, then opens the booking detail screen and finishes the activity.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.UserSession;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.api.AppointmentService;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.util.BroadbandSelector;
import com.pridelix.broadband.util.ListUtil;
import com.pridelix.broadband.util.NumberUtil;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.OnBroadbandSelectedListener;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ChooseDateView;
import com.pridelix.broadband.view.LinearLayoutView;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开通宽带预约
 */
public class OpenBookingFragment extends MyBaseFragment {

    /**
     * These views are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are only usable in between.
     */
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.ll_open_booking_body)
    LinearLayoutView llOpenBookingBody;
    @Bind(R.id.iv_open_booking_head)
    ImageView ivOpenBookingHead;
    @Bind(R.id.tv_open_booking_name)
    TextView tvOpenBookingName;
    @Bind(R.id.tv_open_booking_desc)
    TextView tvOpenBookingDesc;
    @Bind(R.id.et_open_booking_village_address)
    TextView etOpenBookingVillageAddress;
    @Bind(R.id.et_open_booking_address)
    EditText etOpenBookingAddress;
    @Bind(R.id.et_open_booking_name)
    EditText etOpenBookingName;
    @Bind(R.id.et_open_booking_phone)
    EditText etOpenBookingPhone;
    @Bind(R.id.et_open_booking_broadband_type)
    TextView etOpenBookingBroadbandType;
    @Bind(R.id.cdv_open_booking_number)
    ChooseDateView cdvOpenBookingNumber;
    @Bind(R.id.tv_open_booking_trial_time)
    TextView tvOpenBookingTrialTime;
    @Bind(R.id.iv_open_booking_trial)
    CheckBox ivOpenBookingTrial;
    @Bind(R.id.ll_open_booking_trial)
    LinearLayout llOpenBookingTrial;
    @Bind(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @Bind(R.id.btn_open_booking_send)
    Button btnBookingComfirm;
    /**
     * Starts as the passed package's id and is replaced on every bind, so the submitted id follows
     * the package on screen.
     */
    private String productId;
    /**
     * Replaced in initData by the "data" extra; the keys read from it are "area", "communityId"
     * and "areaId".
     */
    HashMap<String, Object> dataMap = new HashMap<>();
    /**
     * Shared by the binder subscription, the picker and submitBooking, which all read or write its
     * broadbandInfo value.
     */
    BroadbandRepository repository = new BroadbandRepository();
    private AppointmentService appointmentService = new AppointmentService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_booking, container, false);
        // Binding must come before initData, because initData writes to the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * OnCheckChangedListener trial
     *
     * @param buttonView  buttonView
     * @param isCheckChnd isCheckChnd
     */
    final void onTrialChecked(CompoundButton buttonView, boolean isCheckChnd) {
        // Reached only through the listener that bindBroadbandInfo attaches for packages with a
        // trial period. Both branches forward the new state, and setChecked(false) in
        // bindBroadbandInfo also lands here when it clears a ticked box.
        if (isCheckChnd == true)
            cdvOpenBookingNumber.setMyAble(isCheckChnd);
        else
            cdvOpenBookingNumber.setMyAble(isCheckChnd);
    }

    /**
     * 对布局中所有信息进行赋值
     *
     * @param broadbandInfo      原始宽带信息
     * @param broadbandfilterMap 筛选后的宽带信息
     */
    final void bindBroadbandInfo(BroadbandInfo broadbandInfo, BroadbandInfo broadbandfilterMap) {
        // Everything shown comes from the filtered package; the icon was taken from iconArray in
        // initData.
        ImageLoader.getInstance().displayImage(broadbandfilterMap.icon, ivOpenBookingHead, NetUserApp.displayImageOptions);
        tvOpenBookingName.setText(broadbandfilterMap.name);
        tvOpenBookingDesc.setText(broadbandfilterMap.brief);
        // A bandwidth of 100, for example, shows as "100M".
        etOpenBookingBroadbandType.setText(broadbandfilterMap.bandWidth + "M");
        productId = broadbandfilterMap.id;
        // With trialDay 7 the row appears as "试用(期限:7天)". A value of zero or less hides the row.
        if (broadbandfilterMap.trialDay > 0) {
            llOpenBookingTrial.setVisibility(View.VISIBLE);
            tvOpenBookingTrialTime.setText("试用(期限:" + broadbandfilterMap.trialDay + "天)");
            ivOpenBookingTrial.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> onTrialChecked(buttonView, isChecked));
        } else {
            llOpenBookingTrial.setVisibility(View.GONE);
        }
        // Each rebind starts with trial unticked; if the box was ticked, Android fires the
        // listener with false.
        ivOpenBookingTrial.setChecked(false);
        cdvOpenBookingNumber.setData(broadbandfilterMap.planInfoDetailList, false);
        // The first plan's price is shown until totalPrice emits. With a null or empty plan list
        // the price text keeps its previous value.
        if (broadbandfilterMap.planInfoDetailList != null && broadbandfilterMap.planInfoDetailList.size() > 0) {
            tvMoneyNumber.setText("" + NumberUtil.multiply2(1, broadbandfilterMap.planInfoDetailList.get(0).price));
        }
    }

    /**
     * Used as the map step, so the binder receives the result of filterPlansByAvgPrice rather than
     * the value that was set.
     */
    static BroadbandInfo copyBroadbandInfo(BroadbandInfo broadbandfilterMap) {
        return BroadbandInfo.filterPlansByAvgPrice(broadbandfilterMap);
    }

    /**
     * Kept as a field so that every tap on the bandwidth field reuses one selector.
     */
    BroadbandSelector picker = new BroadbandSelector();

    /**
     * 初始化内容，加载布局参数
     */
    private void initData() {
        // Name and contact are prefilled only for a logged-in user; otherwise they start empty.
        if (UserSession.isLoggedIn(getActivity())) {
            etOpenBookingName.setText(NetUserApp.userMsgInfo.name);
            etOpenBookingPhone.setText(NetUserApp.userMsgInfo.contact);
        }
        // Requires a "data" map holding "area" and an "entity" BroadbandInfo in the extras; a
        // missing one throws here or at the field access below.
        dataMap = (HashMap<String, Object>) getIntentExtras().get("data");
        etOpenBookingVillageAddress.setText(dataMap.get("area").toString());
        BroadbandInfo filterMap = (BroadbandInfo) getIntentExtras().get("entity");
        productId = filterMap.id;
        if (ListUtil.isNotEmpty(filterMap.iconArray)) {
            filterMap.icon = filterMap.iconArray.get(0);
        }
        // The subscription is made before setValue below, so the first package pushed reaches
        // bindBroadbandInfo on the main thread.
        repository.broadbandInfo.observable
                .map(OpenBookingFragment::copyBroadbandInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copied -> bindBroadbandInfo(filterMap, copied));
        repository.broadbandInfo.setValue(filterMap);

        // Every total the plan view emits replaces the price text through PriceTextSubscriber.
        cdvOpenBookingNumber.totalPrice.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PriceTextSubscriber(this));

        etOpenBookingBroadbandType.setOnClickListener(new BroadbandTypeClickListener(this));
        btnBookingComfirm.setOnClickListener(new ConfirmClickListener(this));
        // Watches each relayout of the form to tell when the soft keyboard opens or closes.
        llOpenBookingBody.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * 提交预约申请
     */
    final void submitBooking() {
        String telphone = etOpenBookingPhone.getText().toString();
        // Only exact empty strings fail, so whitespace-only input counts as filled. A failure
        // shows a toast and sends nothing.
        if (!etOpenBookingAddress.getText().toString().equals("") && !etOpenBookingName.getText().toString().equals("") && !telphone.equals("")) {
            // The plan view's position indexes the plan list of the package now held in the
            // repository. From that plan, tariffType 1 is sent as "1" and any other value as "0".
            // A ticked trial box is sent as 1.
            int getPosition = cdvOpenBookingNumber.getPosition();
            showProgressDialog();
            appointmentService.createAppointment(getActivity(), etOpenBookingName.getText().toString(), telphone,
                    dataMap.get("communityId").toString(), etOpenBookingAddress.getText().toString(),
                    productId, repository.broadbandInfo.getValue().planInfoDetailList.get(getPosition).tariffType == 1 ? "1" : "0", repository.broadbandInfo.getValue().planInfoDetailList.get(getPosition).openTime,
                    ivOpenBookingTrial.isChecked() ? 1 : 0, cdvOpenBookingNumber.countSubject.getValue().intValue(), 0, repository.broadbandInfo.getValue().planInfoDetailList.get(getPosition).id)//方案id
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BookingCreatedSubscriber(this));
        } else {
            ToastUtil.showToast(getActivity(), "请填写完整信息");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }

    /**
     * Renders each total emitted by the plan view's totalPrice stream.
     */
    static class PriceTextSubscriber extends SimpleSubscriber {
        final OpenBookingFragment fragment;


        PriceTextSubscriber(OpenBookingFragment fragment) {
            this.fragment = fragment;
        }


        public void showPrice(Float item) {
            super.onNext(item);
            // A total of 59.9f, for example, is shown as "59.9".
            fragment.tvMoneyNumber.setText("" + item);
        }

        @Override
        public void onNext(Object o) {
            // The cast requires totalPrice to emit Float values.
            showPrice((Float) o);
        }
    }

    /**
     * A tap on the bandwidth field shows the progress dialog and loads the packages for the passed
     * areaId; the result opens the picker.
     */
    static class BroadbandTypeClickListener extends ThrottledClickListener {
        final OpenBookingFragment fragment;


        BroadbandTypeClickListener(OpenBookingFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onViewClick(View v) {
            fragment.showProgressDialog();
            fragment.repository.getSceneOneBroadbands(fragment.dataMap.get("areaId").toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BroadbandListSubscriber(this));
        }
    }

    static class BroadbandListSubscriber extends FragmentResultSubscriber {
        final BroadbandTypeClickListener parent;

        BroadbandListSubscriber(BroadbandTypeClickListener parent) {
            super(parent.fragment);
            this.parent = parent;
        }

        public void showPicker(ArrayList<BroadbandInfo> items) {
            super.onNext(items);
            // The id of the package now shown is passed to the picker together with the loaded
            // list.
            parent.fragment.picker.show(parent.fragment.getActivity(), items, new BroadbandPickListener(this, items), parent.fragment.repository.broadbandInfo.getValue().id);
        }

        @Override
        public void onNext(Object o) {
            showPicker((ArrayList) o);
        }
    }

    static class BroadbandPickListener implements OnBroadbandSelectedListener {
        final BroadbandListSubscriber parent;
        final ArrayList items;

        BroadbandPickListener(BroadbandListSubscriber parent, ArrayList items) {
            this.parent = parent;
            this.items = items;
        }

        /**
         * Setting the picked item re-runs bindBroadbandInfo through the subscription made in
         * initData, so the whole form switches to that package. The position must index items.
         */
        @Override
        public void onSelected(int position) {
            ((ObservableValue) parent.parent.fragment.repository.broadbandInfo).setValue(items.get(position));
        }
    }

    /**
     * The confirm button's handler; all checks happen in submitBooking.
     */
    static class ConfirmClickListener extends ThrottledClickListener {
        final OpenBookingFragment fragment;


        ConfirmClickListener(OpenBookingFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onViewClick(View v) {
            fragment.submitBooking();
        }
    }

    static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final OpenBookingFragment fragment;
        /**
         * Starts at zero, so the first layout records the full height, and it then keeps the
         * tallest frame seen.
         */
        private int maxVisibleHeight;

        KeyboardLayoutListener(OpenBookingFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The emitted string is ignored; only the timing matters.
         */
        final void showConfirmButton(String s) {
            fragment.btnBookingComfirm.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGlobalLayout() {
            InputMethodManager inm = (InputMethodManager) fragment.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            Rect visibleFrame = new Rect();
            fragment.etOpenBookingPhone.getRootView().getWindowVisibleDisplayFrame(visibleFrame);
            int visibleHeight = visibleFrame.height();
            // For example, with 1800 seen before, a frame of 1000 counts as keyboard up, and a
            // frame back at 1800 schedules the button to reappear.
            if (visibleHeight > maxVisibleHeight) {
                maxVisibleHeight = visibleHeight;
            }
            // A smaller visible frame than the largest seen means the keyboard is up. It is kept shown
            // for the three inputs and the confirm button stays hidden.
            if (visibleHeight < maxVisibleHeight) {
                inm.showSoftInput(fragment.etOpenBookingPhone, 0);
                inm.showSoftInput(fragment.etOpenBookingAddress, 0);
                inm.showSoftInput(fragment.etOpenBookingName, 0);
                fragment.btnBookingComfirm.setVisibility(View.GONE);
            } else {
                // The button reappears after a very short delay on the main thread. The
                // subscription is registered with the fragment through addDestroySubscription.
                fragment.addDestroySubscription(Observable.just("")
                        .delay(10, TimeUnit.MICROSECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showConfirmButton));
            }
        }
    }

    /**
     * Handles a created appointment by recording it and leaving the form for its detail screen.
     */
    static class BookingCreatedSubscriber extends FragmentErrorSubscriber {
        final OpenBookingFragment bookingFragment;

        BookingCreatedSubscriber(OpenBookingFragment fragment) {
            super(fragment);
            this.bookingFragment = fragment;
        }

        public void onBookingSuccess(AppointmentId result) {
            super.onNext(result);
            // The new id is stored under "appointmentId" before the detail screen opens.
            SharedPreferenceUtil.putSecureString(bookingFragment.getActivity(), "appointmentId", "" + result.appointmentId);
            Intent intent = new Intent(bookingFragment.getActivity(), BookingDetailActivity.class);
            // The detail screen gets the id under EVALUATE_ID and the title "开通宽带预约" under
            // EVALUATE_NAME.
            intent.putExtra("EVALUATE_ID", result.appointmentId);
            intent.putExtra("EVALUATE_NAME", "开通宽带预约");
            bookingFragment.startActivity(intent);
            // The package screen behind this form closes too.
            LocalBroadcastManager.getInstance(bookingFragment.getActivity()).sendBroadcast(new Intent("finish"));
            // The activity is finished last, after its context has been used for the preference,
            // the intent and the broadcast.
            bookingFragment.getActivity().finish();
        }

        @Override
        public void onNext(Object o) {
            onBookingSuccess((AppointmentId) o);
        }
    }

}

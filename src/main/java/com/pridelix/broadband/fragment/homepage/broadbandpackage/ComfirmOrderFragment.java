/*
 * Shows an order-confirmation screen for a broadband package passed in through intent extras, and
 * submits it either as an appointment or as an order followed by payment. onCreateView binds the
 * views and then calls initData, which puts the package into the repository's observable value.
 * Every value that reaches that stream is filtered by average price and rendered by
 * bindBroadbandInfo. Picking another package from the chooser pushes a new value through the same
 * path, and the pay text follows the plan counter's running total. The submit button reads the
 * current package and plan position and branches on the agent checkbox.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.api.AppointmentService;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.api.OrderCreateService;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.OrderIdInfo;
import com.pridelix.broadband.module.entities.PrepareThirdPartyPayInfo;
import com.pridelix.broadband.util.BroadbandSelector;
import com.pridelix.broadband.util.ListUtil;
import com.pridelix.broadband.util.NumberUtil;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.OnBroadbandSelectedListener;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ChooseDateView;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.pridelix.broadband.wxapi.WXPayEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComfirmOrderFragment extends MyBaseFragment {

    @Bind(R.id.tv_comfirm_order_address)
    TextView tvComfirmOrderAddress;
    @Bind(R.id.tv_comfirm_order_name)
    TextView tvComfirmOrderName;
    @Bind(R.id.iv_comfirm_icon)
    ImageView ivComfirmIcon;
    @Bind(R.id.tv_comfirm_introduce)
    TextView tvComfirmIntroduce;
    @Bind(R.id.tv_comfirm_brief)
    TextView tvComfirmBrief;
    @Bind(R.id.cdv_comfirm_order_number)
    ChooseDateView cdvComfirmOrderNumber;
    @Bind(R.id.tv_comfirm_order_type)
    TextView tvOrderForm;
    @Bind(R.id.iv_comfirm_agent)
    CheckBox ivComfirmAgent;
    @Bind(R.id.tv_comfirm_order_pay)
    TextView tvComfirmOrderPay;
    @Bind(R.id.btn_comfirm_order_submit)
    Button btnComfirmOrderSubmit;
    private OrderCreateService orderCreateService ;
    /**
     * Holds the current package in broadbandInfo, which rendering, the chooser and both submit
     * paths all read.
     */
    BroadbandRepository broadbandRepository;
    private AppointmentService appointmentService;
    BroadbandSelector broadbandChooser;

    /**
     * The collaborators are created here so they already exist when onCreateView calls initData.
     */
    public ComfirmOrderFragment() {
        orderCreateService = new OrderCreateService();
        broadbandRepository = new BroadbandRepository();
        appointmentService = new AppointmentService();
        broadbandChooser = new BroadbandSelector();
    }

    /**
     * Fills the views from one package. The pay text starts as the first plan's price times 1, and
     * only when the plan list is non-empty. The plan list goes to the counter view even when it is
     * null or empty.
     */
    final void bindBroadbandInfo(BroadbandInfo broadbandInfo) {
        ImageLoader.getInstance().displayImage(broadbandInfo.icon,ivComfirmIcon,NetUserApp.displayImageOptions);
        // Bandwidth is shown with an "M" suffix, so 100 displays as "100M".
        tvOrderForm.setText(broadbandInfo.bandWidth + "M");
        if(broadbandInfo.planInfoDetailList != null && broadbandInfo.planInfoDetailList.size() > 0){
            tvComfirmOrderPay.setText(NumberUtil.multiply2(1,broadbandInfo.planInfoDetailList.get(0).price)+ "");
        }
        cdvComfirmOrderNumber.setData(broadbandInfo.planInfoDetailList,true);
        tvComfirmIntroduce.setText(broadbandInfo.name);
        tvComfirmBrief.setText(broadbandInfo.brief);
    }
    
    /**
     * Runs in the initData pipeline before binding. It returns whatever
     * BroadbandInfo.filterPlansByAvgPrice returns, which may be a different object from the
     * argument.
     */
    static BroadbandInfo filterPlans(BroadbandInfo broadbandInfo) {
        broadbandInfo = BroadbandInfo.filterPlansByAvgPrice(broadbandInfo);
        return broadbandInfo;
    }

    private void initData(){
        // The "COMFIRM_DATA" extra must hold a BroadbandInfo, because the next line dereferences
        // it.
        BroadbandInfo broadbandInfo = (BroadbandInfo) getIntentExtras()
                .get("COMFIRM_DATA");
        // The first entry of iconArray becomes icon, which bindBroadbandInfo loads into the image
        // view.
        if(ListUtil.isNotEmpty(broadbandInfo.iconArray)){
            broadbandInfo.icon = broadbandInfo.iconArray.get(0);
        }
        // This seeds the shared value that the chooser and both submit methods later read through
        // getValue().
        broadbandRepository.broadbandInfo.setValue(broadbandInfo);
        // Each emitted package is filtered on the io scheduler and bound on the main thread,
        // because bindBroadbandInfo touches views.
        broadbandRepository.broadbandInfo.observable.map(ComfirmOrderFragment::filterPlans)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindBroadbandInfo);
        // A throttled tap loads the packages for the user's areaId and then opens the chooser.
        tvOrderForm.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                showProgressDialog();
                broadbandRepository.getSceneTwoBroadbands(NetUserApp.userMsgInfo.areaId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber<ArrayList<BroadbandInfo>>(ComfirmOrderFragment.this){

                            @Override
                            public void onNext(final ArrayList<BroadbandInfo> arrayList) {
                                super.onNext(arrayList);
                                // The current package id is passed so the chooser can tell which
                                // one is active. The selected position indexes arrayList, and
                                // setValue sends that package through the pipeline above, which
                                // re-renders the screen.
                                broadbandChooser.show(getActivity(), arrayList, new OnBroadbandSelectedListener() {
                                    @Override
                                    public void onSelected(int position) {
                                        ((ObservableValue<BroadbandInfo>)broadbandRepository.broadbandInfo).setValue(arrayList.get(position));
                                    }
                                }, broadbandRepository.broadbandInfo.getValue().id);
                            }
                        });
            }
        });
        // The pay text tracks the counter's total as Float-to-string output, so 120 shows as
        // "120.0". submitOrder later parses this text back into the payment amount.
        cdvComfirmOrderNumber.totalPrice.observable.  subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Float>(){
                    @Override
                    public void onNext(Float total) {
                        super.onNext(total);
                        tvComfirmOrderPay.setText(total + "");
                    }
                });
        // "姓名" labels the name and "安装地址" labels the installation address. The address is joined
        // from province down to the street address.
        tvComfirmOrderName.setText("姓名 : " + NetUserApp.userMsgInfo.name);
        tvComfirmOrderAddress.setText("安装地址 : " + StringJoinUtil.joinAll( NetUserApp.userMsgInfo.province,NetUserApp.userMsgInfo.city,NetUserApp.userMsgInfo.district,NetUserApp.userMsgInfo.communityAddress,NetUserApp.userMsgInfo.community,NetUserApp.userMsgInfo.address));
        btnComfirmOrderSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // Agent checked: book an appointment; otherwise create an order and pay
                if(ivComfirmAgent.isChecked()){
                    submitAppointment();
                }else {
                    submitOrder();
                }
            }
        });
    }

    /**
     * Uses the counter's position to pick a plan, so the position must be a valid index into
     * planInfoDetailList. It sends the user's name, contact, community and address, the package
     * id, the plan's tariffType as a string and its openTime, 0, the count, 1 and the plan id.
     */
    final void submitAppointment(){
        showProgressDialog();
        int position = cdvComfirmOrderNumber.getPosition();
        appointmentService.createAppointment(getActivity(), NetUserApp.userMsgInfo.name, NetUserApp.userMsgInfo.contact, NetUserApp.userMsgInfo.communityId
                , NetUserApp.userMsgInfo.address, broadbandRepository.broadbandInfo.getValue().id, broadbandRepository.broadbandInfo.getValue().planInfoDetailList.get(position).tariffType + ""
                , broadbandRepository.broadbandInfo.getValue().planInfoDetailList.get(position).openTime, 0
                , cdvComfirmOrderNumber.countSubject.getValue(), 1, broadbandRepository.broadbandInfo.getValue().planInfoDetailList.get(position).id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FragmentErrorSubscriber<AppointmentId>(ComfirmOrderFragment.this) {
                    @Override
                    public void onNext(AppointmentId appointmentId) {
                        super.onNext(appointmentId);
                        // Sends a local "finish" broadcast to any receivers registered elsewhere.
                        // It then opens the booking detail with the new appointment id and
                        // finishes the host activity.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("finish"));
                        Intent intent = new Intent(getActivity(), BookingDetailActivity.class);
                        intent.putExtra("EVALUATE_ID", appointmentId.appointmentId);
                        intent.putExtra("EVALUATE_NAME", "宽带续费预约");
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
    }

    /**
     * Creates an order for the current package and chosen plan. The agent flag is "0" when the box
     * is checked and "1" otherwise. Because the submit button calls this only when the box is
     * unchecked, that path always sends "1".
     */
    public void submitOrder() {
        showProgressDialog();
        int position = cdvComfirmOrderNumber.getPosition();
        orderCreateService
                .createOrder(broadbandRepository.broadbandInfo.getValue().id, ivComfirmAgent.isChecked() ? "0" : "1"
                        , SharedPreferenceUtil.getSecureString(getActivity(), "userId")
                        , cdvComfirmOrderNumber.countSubject.getValue(), broadbandRepository.broadbandInfo.getValue().planInfoDetailList.get(position).id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber<OrderIdInfo>(ComfirmOrderFragment.this) {
                    @Override
                    public void onNext(OrderIdInfo orderIdInfo) {
                        super.onNext(orderIdInfo);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("finish"));

                        if(ivComfirmAgent.isChecked()){
                            getActivity().finish();
                            ToastUtil.showToast(getActivity(),"已经交给代付人了");
                        }else {
                        Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
                        PrepareThirdPartyPayInfo prepareThirdPartyPayInfo = new PrepareThirdPartyPayInfo();
                        // The order id string must parse as a long. The amount is parsed from the
                        // displayed pay text, so that text must stay numeric, for example "120.0".
                        // Any other text makes Float.parseFloat throw.
                        prepareThirdPartyPayInfo.orderId = Long.parseLong(orderIdInfo.orderId);
                        prepareThirdPartyPayInfo.amount = Float.parseFloat(tvComfirmOrderPay.getText().toString());
                        prepareThirdPartyPayInfo.subject = broadbandRepository.broadbandInfo.getValue().name;
                        prepareThirdPartyPayInfo.body = broadbandRepository.broadbandInfo.getValue().name;
                        // The payment screen receives the pay details under "payid" and the raw
                        // order id string under "orderId".
                        intent.putExtra("payid",prepareThirdPartyPayInfo);
                        intent.putExtra("orderId",orderIdInfo.orderId);
                        startActivity(intent);
                        finishThis();
                        }
                    }
                });
    }


    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Views must be bound before initData runs, because initData reads the bound fields right
        // away.
        View view = inflater.inflate(R.layout.fragment_comfirm_order, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

}

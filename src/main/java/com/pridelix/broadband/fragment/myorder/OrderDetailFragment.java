/*
 * Loads one order's detail over the network, shows it in views bound by the generated binder, and
 * offers cancel and pay actions. onCreateView binds the views, registers the loading frame and
 * runs bindListeners, which adds the two click handlers and starts the first load. showOrderDetail
 * saves the result in orderInfo, and both the cancel success handler and startPayment read it
 * later, so they depend on a load having finished. Cancelling goes through a confirmation dialog,
 * then a server request, then OrderCancelActivity, and the host activity is finished. Paying
 * starts WXPayEntryActivity for a result.
 */
package com.pridelix.broadband.fragment.myorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.myorder.OrderCancelActivity;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.OrderDetailInfo;
import com.pridelix.broadband.module.entities.PrepareThirdPartyPayInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.router.dialog.DialogBuilder;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.pridelix.broadband.wxapi.WXPayEntryActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one order, fetched by the "orderId" entry of getIntentExtras(), and offers cancel and pay
 * actions. The detail is fetched again after every view creation, reload and return from payment.
 */
public class OrderDetailFragment extends MyBaseFragment {
    /**
     * Filled by OrderDetailFragment$$ViewBinder during onCreateView and reset to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.tv_order_detail_name)      TextView tvOrderDetailName;
    @Bind(R.id.tv_order_detail_phone)     TextView tvOrderDetailPhone;
    @Bind(R.id.tv_order_detail_address)   TextView tvOrderDetailAddress;
    @Bind(R.id.tv_order_detail_order_number)      TextView tvOrderDetailOrderNumber;
    @Bind(R.id.tv_order_detail_pay_number)        TextView tvOrderDetailPayNumber;
    @Bind(R.id.tv_order_detail_create_time)       TextView tvOrderDetailCreateTime;
    @Bind(R.id.tv_order_detail_pay_time)          TextView tvOrderDetailPayTime;
    @Bind(R.id.ll_order_detail_pay_time) LinearLayout llOrderDetailPayTime;
    @Bind(R.id.ll_order_detail_pay_number) LinearLayout llOrderDetailPayNumber;
    @Bind(R.id.fl_order_detail_load)     FrameLayout flOrderDetailLoad;
    @Bind(R.id.btn_order_cencel)         Button      btnOrderCencel;
    @Bind(R.id.btn_order_commit)         Button      btnOrderCommit;
    @Bind(R.id.tv_order_number_mega)     TextView    tvOrderNumberMega;
    @Bind(R.id.tv_order_time)            TextView    tvOrderTime;
    @Bind(R.id.tv_order_money)           TextView    tvOrderMoney;
    @Bind(R.id.rl_package_choose)        LinearLayout rlPackageChoose;
    @Bind(R.id.tv_order_timelimit)       TextView     tvOrderTimeLimit;
    @Bind(R.id.tv_order_sendtime)        TextView     tvOrderSendtime;

    /**
     * The most recently shown detail; it stays null until the first successful load, and
     * cancelOrder's success handler and startPayment dereference it.
     */
    OrderDetailInfo orderInfo;
    /**
     * Turns a flat key/value array such as {"orderId", "42"} into a JSON string via
     * ParamSerializer.pairsToJson; encodeParams below makes exactly the same call.
     */
    private  static String  signParams(String[] paramPairs) {
        return  new  ParamSerializer().pairsToJson(paramPairs);
    }
    private  static String  encodeParams(String[] paramPairs) {
        return  new  ParamSerializer().pairsToJson(paramPairs);
    }
    /**
     * Request the order detail from the server
     *
     * @param params serialized request parameters
     */
    static Observable requestOrderDetail(String params) {
        // params is already a String, so toString returns the same value; a null params would
        // throw here.
        return VmsApiClient.getOrderDetail(params.toString());
    }

    /**
     * Request the cancellation of the order from the server
     *
     * @param params serialized request parameters
     */
    static Observable requestCancelOrder(String params) {
        return VmsApiClient.cancelOrder(params.toString());
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {

        // 取消订单点击事件
        btnOrderCencel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                showCancelDialog();
            }
        });

        // 支付订单订单点击事件
        btnOrderCommit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startPayment();
            }
        });
        // Because bindListeners runs from onCreateView, every newly created view also starts a
        // fresh detail request.
        loadOrderDetail();

    }

    /**
     * Load order detail
     */
    private void loadOrderDetail() {
        // The loading state is shown before the chain is built, so it is visible while the request
        // runs.
        showLoading();
        // getIntentExtras() must hold "orderId", or this throws before any request. The network call
        // runs on the io scheduler and the result is handled on the main thread.
        Observable.just(new String[]{"orderId", getIntentExtras().get("orderId").toString()})
                .map(pairs -> encodeParams(pairs))
                .<OrderDetailInfo>flatMap(params -> requestOrderDetail(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber<OrderDetailInfo>(this) {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        super.onNext(orderDetailInfo);
                        showOrderDetail(orderDetailInfo);
                    }
                });

    }

    /**
     * 显示订单详情
     */
    public void showOrderDetail(OrderDetailInfo orderDetailInfo) {

        // Saved so the pay and cancel actions can read price and planName after this call returns.
        this.orderInfo = orderDetailInfo;
        tvOrderNumberMega.setText(orderDetailInfo.planName);
        // Concatenating with "" makes the argument a String, so the CharSequence overload of
        // setText is used rather than the one that takes a string resource id.
        tvOrderMoney.setText("" + orderDetailInfo.price);
        tvOrderTimeLimit.setText(orderDetailInfo.timeLimit);
        // Picks the unit suffix: tariffType 0 gives 天 (day); any other tariffType gives 年 (year)
        // when planType is 1 and 月 (month) otherwise, so tariffType 1 with planType 2 ends in 月.
        if (orderDetailInfo.tariffType == 0) {
            tvOrderTimeLimit.append("天");
        } else {
            if (orderDetailInfo.planType == 1) {
                tvOrderTimeLimit.append("年");
            } else {
                tvOrderTimeLimit.append("月");
            }
        }
        // The bonus line appears only when giveTime and giveTimeUnit are both non-empty and
        // giveTime parses to more than zero; giveTime "2" with unit "1" shows "+赠2" followed by
        // unitName(1). Both values must be decimal integers, or parseInt throws.
        if (!TextUtils.isEmpty(orderDetailInfo.giveTime) && !TextUtils.isEmpty(orderDetailInfo.giveTimeUnit)){
            if (Integer.parseInt(orderDetailInfo.giveTime) > 0) {
                tvOrderSendtime.setText("+赠");
                tvOrderSendtime.append(orderDetailInfo.giveTime);
                tvOrderSendtime.append(orderDetailInfo.unitName(Integer.parseInt(orderDetailInfo.giveTimeUnit)));
                tvOrderSendtime.setVisibility(View.VISIBLE);
            }

        }
        // effectiveTime and expireTime are both parsed as long values, giving text like
        // "(start至end)"; only effectiveTime is checked for null before parsing.
        if (orderDetailInfo.effectiveTime != null) {
            tvOrderTime.setText("(" + DateUtil.formatDay(Long.parseLong(orderDetailInfo.effectiveTime)) + "至" + DateUtil.formatDay(Long.parseLong(orderDetailInfo.expireTime)) + ")");
        }
        tvOrderDetailName.setText(orderDetailInfo.name);
        tvOrderDetailPhone.setText(orderDetailInfo.contact);
        // The address parts are passed to joinAll in order: province, city, district, community
        // address, community name, then detail address.
        tvOrderDetailAddress.setText(StringJoinUtil.joinAll(orderDetailInfo.province,
                orderDetailInfo.city,
                orderDetailInfo.district,
                orderDetailInfo.communityAddress,
                orderDetailInfo.community,
                orderDetailInfo.detailAddress));
        tvOrderDetailOrderNumber.setText(orderDetailInfo.orderNo);
        // The pay-number row is made visible only when payNo has text.
        if (!TextUtils.isEmpty(orderDetailInfo.payNo)) {
            llOrderDetailPayNumber.setVisibility(View.VISIBLE);
            tvOrderDetailPayNumber.setText(orderDetailInfo.payNo);
        }
        // createTime must hold a long number, because Long.parseLong throws on anything else.
        tvOrderDetailCreateTime.setText(DateUtil.formatDate(Long.parseLong(orderDetailInfo.createTime)));
        if (!TextUtils.isEmpty(orderDetailInfo.payTime)) {
            tvOrderDetailPayTime.setText(DateUtil.formatDate(Long.parseLong(orderDetailInfo.payTime)));
            llOrderDetailPayTime.setVisibility(View.VISIBLE);
        }

        // Status 0 shows the package section; every other status hides it.
        if (orderDetailInfo.status == 0) {
            rlPackageChoose.setVisibility(View.VISIBLE);
        } else {
            rlPackageChoose.setVisibility(View.GONE);

        }
    }

    // 重新加载
    @Override
    protected void reloadData() {
        // The base class handles its own reload step first, and then the detail request is sent
        // again.
        super.reloadData();
        loadOrderDetail();
    }

    /**
     * 显示取消订单的dialog
     */
    public void showCancelDialog() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button sends the cancel request and then closes the dialog; the
                // negative button only closes it; other button values do nothing.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        cancelOrder();
                        dialog.cancel();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                }
            }
        };
        builder.setMessage("是否要取消订单？");
        builder.setTitle(R.string.dialog_title).
                setNegativeButton("否", clickListener).
                setPositiveButton("是", clickListener);
        // The dialog is built with the app's custom dialog layout and shown immediately.
        builder.create(R.layout.custom_dialog_layout).show();
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        showProgressDialog();
        // The same "orderId" extra as the detail load is required here, and a missing entry throws
        // before any request.
        Observable.just(new String[]{"orderId", getIntentExtras().get("orderId").toString()})
                .map(pairs -> signParams(pairs))
                .<String>flatMap(params -> requestCancelOrder(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber<String>(this) {
                    @Override
                    public void onNext(String s) {
                        // On success, the plan name from orderInfo is passed to
                        // OrderCancelActivity, and the host activity is finished so this detail
                        // screen is closed.
                        super.onNext(s);
                        Intent cancelIntent=new Intent(getActivity(), OrderCancelActivity.class);
                        cancelIntent.putExtra("name",orderInfo.planName);
                        startActivity(cancelIntent);
                        getActivity().finish();
                    }
                });

    }

    /**
     * 启动支付
     */
    public void startPayment() {
        Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);

        // The order number text is filled from orderNo by showOrderDetail; when it is empty, only
        // a toast is shown and no payment starts.
        if (tvOrderDetailOrderNumber.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "没有订单号");
        } else {

            PrepareThirdPartyPayInfo prepareThirdPartyPayInfo = new PrepareThirdPartyPayInfo();
            // The order id comes from the extra, parsed as a long, while amount comes from the
            // loaded detail; subject and body are both set to the plan name.
            prepareThirdPartyPayInfo.orderId = Long.parseLong(getIntentExtras().get("orderId").toString());
            prepareThirdPartyPayInfo.amount = orderInfo.price;
            prepareThirdPartyPayInfo.subject = orderInfo.planName;
            prepareThirdPartyPayInfo.body = orderInfo.planName;
            intent.putExtra("payid", prepareThirdPartyPayInfo);
            // Request code 1 is passed, but onActivityResult does not check it.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail is reloaded for any request code and result code, so the status and pay
        // fields show the latest server state after payment returns.
        loadOrderDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Binding must come first, because setLoadStateView and bindListeners use the bound views.
        ButterKnife.bind(this, view);
        // This runs after binding, because flOrderDetailLoad is null until ButterKnife.bind has
        // run.
        setLoadStateView(flOrderDetailLoad);
        // 绑定监听器
        bindListeners();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are cleared after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

}

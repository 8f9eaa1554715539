/*
 * Shows the personal tab: either a logged-out header, or the signed-in user's name and account,
 * the current or expired plan with days left, any queued renewal, an unpaid-order badge and the
 * latest appointment state. refreshData picks one of three paths from secure preferences: a stored
 * USER_TOKEN loads user info; a missing appointmentId or a set APPOINTMENT_AUTO_LOGIN flag keeps
 * the logged-out view; otherwise it logs in from a finished appointment. Both login paths hand
 * their UserMsgInfo to showUserInfo. Returning from any screen started for a result, and showing
 * the fragment again, both rerun refreshData.
 */
package com.pridelix.broadband.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.ComfirmOrderActivity;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.activity.myorder.AccountActivity;
import com.pridelix.broadband.activity.myorder.AccountDetailActivity;
import com.pridelix.broadband.activity.myorder.AppointListActivity;
import com.pridelix.broadband.activity.myorder.ChooseBroadbanndActivity;
import com.pridelix.broadband.activity.myorder.MyOrderListActivity;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.activity.myorder.SettingAactivity;
import com.pridelix.broadband.api.AppointmentOrderApi;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.api.PersonalOrderApi;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.api.ValidateApi;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.ListUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的页面
 */
public class MainPersonalSettingFragment extends MyBaseFragment {

    @Bind(R.id.ll_personal_head_view)
    LinearLayout llPersonalHeadView;
    @Bind(R.id.tv_personal_head_name)
    TextView tvPersonalHeadName;
    @Bind(R.id.tv_personal_head_number)
    TextView tvPersonalHeadNumber;
    @Bind(R.id.tv_personal_body_name)
    TextView tvPersonalBodyName;
    /**
     * An ImageView used as the renew button. showUserInfo makes it visible with a renewal click
     * action for a current or expired plan, and hides it when a renewal plan is already queued.
     */
    @Bind(R.id.tv_personal_body_renew)
    ImageView tvPersonalRenew;
    /**
     * showUserInfo sets the max to daysBetween(start, expiry) and the progress to
     * daysBetween(today, expiry), so the filled part tracks days left, not days used.
     */
    @Bind(R.id.pbar_personal_body_progress)
    ProgressBar pbarPersonalBodyProgress;
    @Bind(R.id.tv_personal_body_form)
    TextView tvPersonalBodyForm;
    @Bind(R.id.tv_personal_body_to)
    TextView tvPersonalBodyTo;
    @Bind(R.id.tv_personal_body_rest)
    TextView tvPersonalBodyRest;
    @Bind(R.id.tv_personal_body_rest_unit)
    TextView tvPersonalBodyRestUnit;
    @Bind(R.id.ll_personal_current)
    LinearLayout llPersonalCurrent;
    @Bind(R.id.tv_personal_renew_name)
    TextView tvPersonalRenewName;
    @Bind(R.id.tv_personal_renew_form)
    TextView tvPersonalRenewForm;
    @Bind(R.id.tv_personal_renew_to)
    TextView tvPersonalRenewTo;
    @Bind(R.id.ll_personal_next)
    LinearLayout llPersonalNext;
    @Bind(R.id.tv_personal_setting_non_payment)
    TextView tvPersonalSettingNonPayment;
    @Bind(R.id.ll_personal_setting_order)
    LinearLayout llPersonalSettingOrder;
    @Bind(R.id.tv_personal_setting_appoint)
    TextView tvPersonalSettingAppoint;
    @Bind(R.id.ll_personal_setting_appoint)
    LinearLayout llPersonalSettingAppoint;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    // 切换用户
    @Bind(R.id.ll_switch_user_layout)
    LinearLayout llSwitchUserLayout;

    /**
     * Service clients created with the fragment, described here by their types. userService
     * (PersonalOrderApi) supplies personal order lists and the personalOrders stream. tokenService
     * fetches an appointment by order id, and broadbandService returns validation info before a
     * renewal. appointmentService does password login and auto-login, and orderService loads a
     * plan for the confirm-order screen.
     */
    PersonalOrderApi userService = new PersonalOrderApi();
    private AppointmentOrderApi tokenService = new AppointmentOrderApi();
    private ValidateApi broadbandService = new ValidateApi();
    private UserApi appointmentService = new UserApi();
    private BroadbandRepository orderService = new BroadbandRepository();

    @Bind(R.id.ll_personal_setting_about)
    LinearLayout llPersonalSettingAbout;

    /**
     * Runs once per onCreateView. It subscribes the appointment label to userService's
     * personalOrders stream, wires the about row and colors the header. It then shows the
     * logged-out layout as the default and starts a load through reload.
     */
    public void initViews() {
        userService.personalOrders.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<PersonalOrderInfo>>() {

                    @Override
                    public void onNext(ArrayList<PersonalOrderInfo> result) {
                        super.onNext(result);

                        // Reads the stream's current value rather than the emitted result; only
                        // the first order's status sets the label, and an empty list clears it.
                        if (ListUtil.isNotEmpty(userService.personalOrders.getValue())) {
                            showAppointment(userService.personalOrders.getValue().get(0));
                        } else {
                            tvPersonalSettingAppoint.setText("");
                        }

                    }
                });
        llPersonalSettingAbout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);

                // Like every startActivityForResult in this class it uses request code 0;
                // onActivityResult ignores the code, so returning from settings reruns
                // refreshData.
                startActivityForResult(new Intent(getActivity(), SettingAactivity.class), 0);
            }
        });
        llPersonalHeadView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_light_blue));
        // Puts header text, click targets and hidden sections into the logged-out state before any
        // network result arrives; a successful user load overwrites them.
        showLoggedOut();
        reload();
    }

    /**
     * Shows the loading indicator, then runs the same login-state check that onActivityResult and
     * onHiddenChanged run without it.
     */
    public void reload() {
        showLoading();
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so every screen this class starts for a result
        // reloads login state and plan data on return.
        refreshData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_persoal_setting, container, false);
        // Binding must happen before initViews, which dereferences the bound views; in the other
        // order every field would still be null.
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Filter predicate for the renewal chain in queryBroadbandOrder. It runs on the main thread
     * because some outcomes show UI. An unpaid order is checked first: it shows a toast, opens the
     * order detail and returns false. Otherwise planEnableStatus 1 returns true and leaves loading
     * on for the plan request. Any other status shows the discontinued-plan dialog and returns
     * false. The false paths hide loading here because a filtered-out item never reaches the
     * subscriber's onNext.
     */
    Boolean checkPendingOrder(final String plannId, final String newProvince, final String newCity, ValidateMsgInfo userMsgInfo) {
        if (!TextUtils.isEmpty(userMsgInfo.unpaidOrder)) {
            hideLoading();
            ToastUtil.showToast(getActivity(), "您还有未处理的订单，请处理");

            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", userMsgInfo.unpaidOrder);
            // Started without a result, so coming back from order detail does not run refreshData.
            startActivity(intent);

            return false;
        }
        if (userMsgInfo.planEnableStatus == 1) {
            return true;
        }
        hideLoading();

        showDiscontinuedDialog(plannId, newProvince, newCity);
        return false;
    }

    final Observable<BroadbandInfo> getOrderObservable(String planId, ValidateMsgInfo userMsgInfo) {
        return orderService.getPlanSceneTwo(planId);
    }

    /**
     * Concatenation turns the order id from findAutoLoginOrder into the String that getAppointment
     * takes; a null id would become the text "null".
     */
    Observable fetchToken(Object userInfo) {
        return tokenService.getAppointment("" + userInfo);
    }

    /**
     * Maps a status to its string resource: -1 to appoint_state_cancel, 0 to
     * appoint_state_already, 1 to appoint_state_taken, 2 to appoint_state_completed. Any other
     * code, such as 3, clears the label.
     */
    private void showAppointState(int type) {
        switch (type) {
            case -1:
                tvPersonalSettingAppoint.setText(getActivity().getResources().getString(R.string.appoint_state_cancel));
                break;
            case 0:
                tvPersonalSettingAppoint.setText(getActivity().getResources().getString(R.string.appoint_state_already));
                break;
            case 1:
                tvPersonalSettingAppoint.setText(getActivity().getResources().getString(R.string.appoint_state_taken));
                break;
            case 2:
                tvPersonalSettingAppoint.setText(getActivity().getResources().getString(R.string.appoint_state_completed));
                break;
            default:
                tvPersonalSettingAppoint.setText("");
                break;
        }
    }


    private void showAppointment(PersonalOrderInfo personalOrderInfo) {
        showAppointState(personalOrderInfo.status);
    }

    /**
     * Fills the logged-in layout on the main thread in a fixed order: switch-user row, header,
     * plan sections, then the order row. Later sections overwrite views that earlier ones set, so
     * reordering them changes what is shown when several plans are present.
     */
    private void showUserInfo(final UserMsgInfo userMsgInfo) {
        // Parses the stored token JSON with Gson. The switch row appears only when its token is
        // non-empty and relatedUserCount exceeds 1; for example, 2 shows the row and 1 hides it.
        String spToken = SharedPreferenceUtil.getSecureString(getActivity(), "USER_TOKEN");
        TokenInfo myTokenInfo = new Gson().fromJson(spToken, TokenInfo.class);
        if (!TextUtils.isEmpty(myTokenInfo.token) && userMsgInfo.relatedUserCount > 1) {
            llSwitchUserLayout.setVisibility(View.VISIBLE);
            tvAddress.setText(StringJoinUtil.joinAll(userMsgInfo.province, userMsgInfo.city, userMsgInfo.district, userMsgInfo.communityAddress, userMsgInfo.community, userMsgInfo.address));
            llSwitchUserLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    super.onViewClick(v);

                    Intent intent = new Intent(getActivity(), ChooseBroadbanndActivity.class);
                    startActivityForResult(intent, 0);

                }
            });
        } else {
            llSwitchUserLayout.setVisibility(View.GONE);
        }

        // Keeps the latest user info in NetUserApp's static field, where it outlives this
        // fragment's view.
        NetUserApp.userMsgInfo = userMsgInfo;

        tvPersonalHeadName.setText("您好," + userMsgInfo.name);
        tvPersonalHeadNumber.setText("登录账号:" + userMsgInfo.account);

        // Replaces the login listener from showLoggedOut. The token is reread at click time: an
        // empty token opens AccountDetailActivity and a non-empty one opens AccountActivity, both
        // for a result that triggers a refresh.
        llPersonalHeadView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {

                String spToken = SharedPreferenceUtil.getSecureString(getActivity(), "USER_TOKEN");
                TokenInfo myTokenInfoLogin = new Gson().fromJson(spToken, TokenInfo.class);
                if (TextUtils.isEmpty(myTokenInfoLogin.token)) {
                    Intent intent = new Intent(getActivity(), AccountDetailActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(getActivity(), AccountActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });

        // effectiveTime and expireTime must be numeric strings; Long.parseLong throws
        // NumberFormatException on anything else, including null.
        if (userMsgInfo.currentPlanInfo != null) {
            llPersonalCurrent.setVisibility(View.VISIBLE);
            tvPersonalBodyName.setText(userMsgInfo.currentPlanInfo.planName);
            tvPersonalBodyForm.setText(DateUtil.formatDay(Long.parseLong(userMsgInfo.currentPlanInfo.effectiveTime)));
            tvPersonalBodyTo.setText(DateUtil.formatDay(Long.parseLong(userMsgInfo.currentPlanInfo.expireTime)));
            // Today is built from VmsApiClient.currentTimestamp() times 1000 and formatted like
            // the plan dates, so both ends are compared as formatted days. This count is shown as
            // is, with no clamping.
            tvPersonalBodyRest.setText("" + DateUtil.daysBetween(DateUtil.formatDay(Long.parseLong("" + VmsApiClient.currentTimestamp() * 1000L)), DateUtil.formatDay(Long.parseLong(userMsgInfo.currentPlanInfo.expireTime))));
            // The (int) casts narrow the long day counts; for example, counts of 365 and 100 give
            // max 365 and progress 100.
            pbarPersonalBodyProgress.setMax((int) DateUtil.daysBetween(DateUtil.formatDay(Long.parseLong(userMsgInfo.currentPlanInfo.effectiveTime)), DateUtil.formatDay(Long.parseLong(userMsgInfo.currentPlanInfo.expireTime))));
            pbarPersonalBodyProgress.setProgress((int) DateUtil.daysBetween(DateUtil.formatDay(Long.parseLong("" + VmsApiClient.currentTimestamp() * 1000L)), DateUtil.formatDay(Long.parseLong(userMsgInfo.currentPlanInfo.expireTime))));
            tvPersonalRenew.setVisibility(View.VISIBLE);

            tvPersonalRenew.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    // accountStatus 2 blocks renewal with a toast; any other status starts
                    // queryBroadbandOrder with this plan's id and the user's province, city and
                    // district.
                    if (userMsgInfo.accountStatus == 2) {
                        ToastUtil.showToast(getActivity(), "您当前账号已暂停，无法续费");
                    } else {
                        queryBroadbandOrder(userMsgInfo.currentPlanInfo.id, userMsgInfo.province, userMsgInfo.city, userMsgInfo.district);
                    }
                    }
                });
            }
            // Runs after the current-plan block and writes the same views and the same renew
            // listener, so when both plans exist, the expired plan's values and id are the ones
            // shown and renewed.
            if (userMsgInfo.expiredPlanInfo != null) {
                llPersonalCurrent.setVisibility(View.VISIBLE);
                tvPersonalBodyName.setText(userMsgInfo.expiredPlanInfo.planName);
                tvPersonalBodyForm.setText(DateUtil.formatDay(Long.parseLong(userMsgInfo.expiredPlanInfo.effectiveTime)));
                tvPersonalBodyTo.setText(DateUtil.formatDay(Long.parseLong(userMsgInfo.expiredPlanInfo.expireTime)));
                long rest = DateUtil.daysBetween(DateUtil.formatDay(Long.parseLong("" + VmsApiClient.currentTimestamp() * 1000L)), DateUtil.formatDay(Long.parseLong(userMsgInfo.expiredPlanInfo.expireTime)));
                // A count at or below zero, for example -3, is shown as 0. The progress bar below
                // still receives the raw count, and ProgressBar clamps a negative progress to 0
                // itself.
                if(rest<=0){
                    rest = 0;
                }
                tvPersonalBodyRest.setText("" + rest);
                pbarPersonalBodyProgress.setMax((int) DateUtil.daysBetween(DateUtil.formatDay(Long.parseLong(userMsgInfo.expiredPlanInfo.effectiveTime)), DateUtil.formatDay(Long.parseLong(userMsgInfo.expiredPlanInfo.expireTime))));
                pbarPersonalBodyProgress.setProgress((int) DateUtil.daysBetween(DateUtil.formatDay(Long.parseLong("" + VmsApiClient.currentTimestamp() * 1000L)), DateUtil.formatDay(Long.parseLong(userMsgInfo.expiredPlanInfo.expireTime))));
                tvPersonalRenew.setVisibility(View.VISIBLE);
                tvPersonalRenew.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (userMsgInfo.accountStatus == 2) {
                            ToastUtil.showToast(getActivity(), "您当前账号已暂停，无法续费");
                        } else {
                            queryBroadbandOrder(userMsgInfo.expiredPlanInfo.id, userMsgInfo.province, userMsgInfo.city, userMsgInfo.district);
                        }
                    }
                });
            }
            // A queued renewal hides the renew button that the blocks above may have shown, and
            // fills the next-plan row.
            if (userMsgInfo.renewPlanInfo != null) {
                llPersonalCurrent.setVisibility(View.VISIBLE);
                tvPersonalRenew.setVisibility(View.GONE);
                llPersonalNext.setVisibility(View.VISIBLE);
                tvPersonalRenewName.setText(userMsgInfo.renewPlanInfo.planName);
                tvPersonalRenewForm.setText(DateUtil.formatDay(Long.parseLong(userMsgInfo.renewPlanInfo.effectiveTime)));
                tvPersonalRenewTo.setText(DateUtil.formatDay(Long.parseLong(userMsgInfo.renewPlanInfo.expireTime)));
            }


            // The order row is shown for every loaded user. The badge reads 待支付 only when
            // unPayOrder is non-empty, and is cleared otherwise so an earlier load's badge does
            // not remain.
            llPersonalSettingOrder.setVisibility(View.VISIBLE);
            tvPersonalSettingNonPayment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userMsgInfo.unPayOrder)) {
                tvPersonalSettingNonPayment.setText("待支付");
            } else {
                tvPersonalSettingNonPayment.setText("");
            }
            llPersonalSettingOrder.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    startActivityForResult(new Intent(getActivity(), MyOrderListActivity.class), 0);
                }
            });

        }

    /**
     * 是 opens BroadbandPackageActivity for a result, in renew mode, with the three received
     * strings put under the province, city and district keys in that order; 否 only dismisses the
     * dialog.
     */
    private void showDiscontinuedDialog(final String planName, final String newProvince, final String newCity) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.dialog_show_tip))
                .setMessage("产品已下架，请选择其他更优惠的套餐续费。")
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), BroadbandPackageActivity.class);
                                intent.putExtra("BROADBAND_RENEW", true);
                                intent.putExtra("BROADBAND_PROVINCE", planName);
                                intent.putExtra("BROADBAND_CITY", newProvince);
                                intent.putExtra("BROADBAND_DISTRICT", newCity);
                                startActivityForResult(intent, 0);
                            }
                        })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }


    /**
     * The validation request runs on an io thread. Its result moves to the main thread for
     * checkPendingOrder, because that step may show a toast, a screen or a dialog. An item that
     * passes returns to io for the plan request. The resulting BroadbandInfo is delivered on the
     * main thread, where it opens the confirm-order screen.
     */
    private void queryBroadbandOrder(final String plannId, final String newProvince, final String newCity, final String newCounty) {
        showLoading();
        broadbandService.getValidateInfo(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(validateMsgInfo -> checkPendingOrder(newProvince, newCity, newCounty, validateMsgInfo))
                .observeOn(Schedulers.io())
                .flatMap(validateMsgInfo -> getOrderObservable(plannId, validateMsgInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber(MainPersonalSettingFragment.this) {
                    @Override
                    public void onNext(Object broadbandResult) {
                        BroadbandInfo broadbandInfo = (BroadbandInfo) broadbandResult;
                        super.onNext(broadbandInfo);
                        openConfirmOrder(broadbandInfo);
                    }

                    public void openConfirmOrder(BroadbandInfo broadbandInfo) {
                        Intent intent = new Intent(getActivity(), ComfirmOrderActivity.class);
                        // The plan travels as an intent extra, and the screen is started without a
                        // result, so its return does not refresh this tab.
                        intent.putExtra("COMFIRM_DATA", broadbandInfo);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Routes by list size. An empty list shows a toast, and more than one order opens the
     * appointment list. Exactly one order opens its booking detail with its id and IS_FINISH true;
     * appointmentType 0 gets the title 开通宽带预约 and any other type gets 宽带续费预约.
     */
    private void showAppointList(ArrayList<PersonalOrderInfo> personalOrderList) {
        if (ListUtil.isEmpty(personalOrderList)) {
            ToastUtil.showToast(getActivity(), "您还没有预约过");
        } else {
            if (personalOrderList.size() > 1) {
                startActivityForResult(new Intent(getActivity(), AppointListActivity.class), 0);
            } else if (personalOrderList.size() == 1) {
                Intent intent = new Intent(getActivity(), BookingDetailActivity.class);
                intent.putExtra("EVALUATE_ID", personalOrderList.get(0).id);
                intent.putExtra("IS_FINISH", true);
                if (personalOrderList.get(0).appointmentType == 0) {
                    intent.putExtra("EVALUATE_NAME", "开通宽带预约");
                } else {
                    intent.putExtra("EVALUATE_NAME", "宽带续费预约");
                }
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Saves the order's account and sets APPOINTMENT_AUTO_LOGIN before logging in with its account
     * and password. Once the flag is stored, refreshData takes its second branch whenever no
     * USER_TOKEN is present, so loginByAppointment is not tried again.
     */
    Observable autoLogin(PersonalOrderInfo data) {
        SharedPreferenceUtil.putSecureString(getActivity(), "userAccount", data.account);
        SharedPreferenceUtil.putBoolean(getActivity(), "APPOINTMENT_AUTO_LOGIN", true);
        return appointmentService.loginByPassword(getActivity(), data.account, data.password);
    }

    /**
     * Scans in list order and returns the id of the first order with status 2 or more; for
     * example, statuses 0, 1, 2 return the third order's id. With no such order, including an
     * empty list, it throws IllegalStateException, which reaches loginByAppointment's onError.
     */
    Object findAutoLoginOrder(ArrayList<PersonalOrderInfo> personalOrderList) {
        for (PersonalOrderInfo personalOrderItem : personalOrderList) {
            if (personalOrderItem.status >= 2) {
                LogUtil.log(tag, "自动登录成功");
                return personalOrderItem.id;
            }
        }
        throw new IllegalStateException("no appointment ready for auto-login");
    }

    Observable loadAppointmentList(ArrayList<PersonalOrderInfo> personalOrderList) {
        return appointmentService.autoLogin(getActivity());
    }

    /**
     * 判断是否登录或预约
     */
    private void refreshData() {
        // 登录状态显示
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getSecureString(getActivity(), "USER_TOKEN"))) {
            // A non-empty stored USER_TOKEN counts as logged in, whatever the appointment keys
            // hold.
            loadLoggedInUser();
        }
        else if (TextUtils.isEmpty(SharedPreferenceUtil.getSecureString(getActivity(), "appointmentId")) || SharedPreferenceUtil.getBoolean2(getActivity(), "APPOINTMENT_AUTO_LOGIN")) {
            // No token, and either no stored appointmentId or an earlier auto-login. The orders
            // are fetched with the default result subscriber, and the logged-out layout is applied
            // at once, without waiting for that request.
            destroySubscriptions.add(
                    userService.getPersonalOrders(getActivity())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FragmentResultSubscriber<ArrayList<PersonalOrderInfo>>(MainPersonalSettingFragment.this) {
                            })
            );
            showLoggedOut();
        } else {
            // 用户预约成功后自动登录
            loginByAppointment();
        }
    }

    /**
     * Loads the orders, picks the first finished one, fetches that appointment, then logs in with
     * its account and password. subscribeOn(io) moves all of these network steps off the main
     * thread. Only the final UserMsgInfo is delivered on the main thread, to showUserInfo.
     */
    private void loginByAppointment() {
        destroySubscriptions.add(
                userService.getPersonalOrders(getActivity())
                        .map(personalOrderList -> findAutoLoginOrder(personalOrderList))
                        .flatMap(orderId -> fetchToken(orderId))
                        .flatMap(personalOrderInfo -> autoLogin((PersonalOrderInfo) personalOrderInfo))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber(MainPersonalSettingFragment.this) {

                            // Does not call the superclass handler: it only hides loading and
                            // shows the load-error state.
                            @Override
                            public void onError(Throwable error) {
                                hideLoading();
                                showLoadError();
                            }

                            @Override
                            public void onNext(Object result) {
                                UserMsgInfo userMsgInfo = (UserMsgInfo) result;

                                super.onNext(userMsgInfo);
                                handleUserInfo(userMsgInfo);
                            }

                            public void handleUserInfo(UserMsgInfo userMsgInfo) {
                                showUserInfo(userMsgInfo);
                            }

                        })
        );
    }

    /**
     * Resets the header to the greeting and 点击登录, makes a header click open login, and hides the
     * switch-user, plan, next-plan and order sections. The appointment row listener set here also
     * stays active in the logged-in layout, because showUserInfo never replaces it.
     */
    private void showLoggedOut() {
        LogUtil.log(tag, "未登录");
        tvPersonalHeadName.setText("您好,尊敬的用户");
        tvPersonalHeadNumber.setText("点击登录");
        llPersonalHeadView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivityForResult(new Intent(getActivity(), LoginAllActivity.class), 0);
            }
        });
        llSwitchUserLayout.setVisibility(View.GONE);
        llPersonalCurrent.setVisibility(View.GONE);
        llPersonalNext.setVisibility(View.GONE);
        llPersonalSettingOrder.setVisibility(View.GONE);
        llPersonalSettingAppoint.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                showLoading();
                userService.getPersonalOrders(getActivity())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentErrorSubscriber(MainPersonalSettingFragment.this) {
                            public void handleAppointList(ArrayList<PersonalOrderInfo> result) {
                                super.onNext(result);
                                showAppointList(result);
                            }

                            @Override
                            public void onNext(Object result) {
                                handleAppointList((ArrayList<PersonalOrderInfo>) result);
                            }
                        });
            }
        });
    }

    private void loadLoggedInUser() {
        LogUtil.log(tag, "登录");
        loadUserInfo();
    }


    /**
     * Loads the order list first and only then runs the user API's auto-login. The cast in onNext
     * means the auto-login must emit UserMsgInfo, which is shown on the main thread.
     */
    private void loadUserInfo() {
        destroySubscriptions.add(
                // get user info
                userService.getPersonalOrders(getActivity())
                        .flatMap(personalOrderList -> loadAppointmentList(personalOrderList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber(MainPersonalSettingFragment.this) {

                            public void handleUserInfo(UserMsgInfo userMsgInfo1) {
                                super.onNext(userMsgInfo1);

                                showUserInfo(userMsgInfo1);
                            }

                            @Override
                            public void onNext(Object result) {
                                handleUserInfo((UserMsgInfo) result);
                            }
                        })
        );
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show through fragment transactions keep the view, so only the change to visible
        // reruns refreshData to pick up a login or logout made elsewhere.
        if (!hidden) {
            refreshData();
        }
    }
}

/*
 * Shows the outcome of an account check, which arrives as an integer code, by filling a
 * description list with matching messages and labelling one action button. The button then opens
 * password change, reopens troubleshooting, or, for the arrears code, runs a renewal check. In
 * that check, validation info is fetched, handleValidation may divert to an unpaid order or to an
 * offline-product dialog, and otherwise the chain ends by opening order confirmation with a
 * BroadbandInfo. The checkResult field, set in onCreateView, is shared by the layout step and the
 * click handler.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.exception.ApiException;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.ComfirmOrderActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.myorder.ChangePasswordActivity;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.api.ValidateApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountCheckResultFragment extends MyBaseFragment {

    @Bind(R.id.tv_account_check_result_title) TextView tvResultTitle;
    @Bind(R.id.ll_account_check_result_desc_body) LinearLayout llResultDesc;
    @Bind(R.id.btn_account_check_result) Button btnCheckResult;

    private BroadbandRepository accountRequests = new BroadbandRepository();
    /**
     * Each message array matches one checkResult code: this one 2, fixSuggestions 1,
     * arrearsMessages 0 and disabledMessages -1. Each entry becomes one bullet row.
     */
    private static final String[] otherLoginWarnings =
            new String[]{"您的账户已经在别处登录了", "如果账户密码泄露，请尽快修改密码并修改路由器的设置", "修改后，已登录的终端将会立即下线"};
    private static final String[] fixSuggestions =
            new String[]{"您的账户一切正常", "建议您重新确认路由器设置", "将账户密码修改正确，并重启路由器"};
    private static final String[] arrearsMessages = new String[]{"您的账户已经欠费，请尽快完成续费"};
    /**
     * Read again at click time; onCreateView sets it before it attaches the button listener.
     */
    int checkResult;
    private static final String[] disabledMessages = new String[]{"您的账户已经被禁用"};

    /**
     * Accepts either a String, which is sent to getPlanSceneTwo, or an Observable, which passes
     * through unchanged. These are the two result kinds that resolveAccountName produces; any
     * other type fails the String cast.
     */
    Observable queryAccount(Object accountId) {
        return accountId instanceof Observable ? (Observable) accountId : accountRequests.getPlanSceneTwo((String) accountId);
    }

    /**
     * The location arguments are handed to the listener built for the "是" button, and "否" uses a
     * shared dismiss listener.
     */
    private void showOfflineDialog(final String proviceName, final String cityName, final String disName) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.dialog_show_tip))
                .setMessage("产品已下架，请选择其他更优惠的套餐续费。")
                .setPositiveButton("是", AccountActionListener.create(this, proviceName, cityName, disName))
                .setNegativeButton("否", DismissClickListener.getInstance())
                .create().show();
    }

    /**
     * Opens the package list in renewal mode, carrying the province, city and district as extras,
     * then closes this screen with finishThis. The trailing parameters match a dialog button
     * callback.
     */
    final void openRenewPackage(final String proviceName, final String cityName, final String disName, DialogInterface dialog, int which) {
        final Intent intent = new Intent(getActivity(), BroadbandPackageActivity.class);
        intent.putExtra("BROADBAND_RENEW", true);
        intent.putExtra("BROADBAND_PROVINCE", proviceName);
        intent.putExtra("BROADBAND_CITY", cityName);
        intent.putExtra("BROADBAND_DISTRICT", disName);
        startActivity(intent);
        finishThis();
    }


    /**
     * For each entry, appends to llResultDesc a horizontal row holding a bold dot and then grey
     * text. When otherMsg is non-null, one centred orange line follows the rows. An empty array
     * adds only that line, and repeated calls keep appending instead of replacing. Margins are in
     * pixels and text sizes in sp.
     */
    private void addDescription(String[] warnings, String otherMsg) {
        for (String warning : warnings) {
            final LinearLayout vCheckOption = new LinearLayout(getActivity());
            vCheckOption.setOrientation(LinearLayout.HORIZONTAL);
            vCheckOption.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            /*小圆点*/
            final TextView vOptionDot = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 5);
            vOptionDot.setLayoutParams(params);
            vOptionDot.setTextColor(Color.parseColor("#333333"));
            vOptionDot.setTextSize(13);
            vOptionDot.setText(Html.fromHtml("<b>·</b>"));
            vCheckOption.addView(vOptionDot);

            TextView vOptionTitle = new TextView(getActivity());
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(0, 5, 10, 5);
            vOptionTitle.setLayoutParams(params1);
            vOptionTitle.setTextColor(Color.parseColor("#999999"));
            vOptionTitle.setTextSize(13);
            vOptionTitle.setText(warning);
            vCheckOption.addView(vOptionTitle);

            llResultDesc.addView(vCheckOption);
        }
        // Cases 2 and 1 pass the current password here; cases 0 and -1 pass null, which adds no
        // extra line.
        if (otherMsg != null) {
            TextView vPassword = new TextView(getActivity());
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.setMargins(10, 20, 10, 5);
            vPassword.setGravity(Gravity.CENTER);
            vPassword.setLayoutParams(params2);
            vPassword.setTextColor(Color.parseColor("#ff9a00"));
            vPassword.setTextSize(13);
            vPassword.setText(otherMsg);
            llResultDesc.addView(vPassword);
        }
    }

    /**
     * Renewal check for the arrears case. The progress dialog opened here is hidden by
     * handleValidation on either of its early exits.
     */
    final void checkAccountStatus() {
        showProgressDialog();
        final ValidateApi validateApi = new ValidateApi();
        final UserMsgInfo userMsgInfo = NetUserApp.userMsgInfo;
        destroySubscriptions.add(
                validateApi.getValidateInfo(getActivity())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(AccountCheckMapper.create(this, userMsgInfo))
                        .observeOn(Schedulers.io())
                        .map(UserValidateFunc.create(userMsgInfo))
                        .flatMap(ValidateResultFunc.create(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentErrorSubscriber(this) {
                            // Reached only after validation passed. The emitted BroadbandInfo is
                            // sent as COMFIRM_DATA to order confirmation, and then this screen
                            // closes.
                            @Override public void onNext(Object object) {
                                BroadbandInfo info = (BroadbandInfo) object;
                                Intent intent = new Intent(getActivity(), ComfirmOrderActivity.class);
                                intent.putExtra("COMFIRM_DATA", info);
                                startActivity(intent);
                                finishThis();
                            }
                        })
        );
    }

    /**
     * Picks the plan id to look up: the current plan's id if it is non-empty, else the expired
     * plan's id, else an Observable that fails with ApiException. For example, a null current plan
     * and an expired id "A1" return "A1". userMsgInfo itself must be non-null.
     */
    static Object resolveAccountName(UserMsgInfo userMsgInfo, ValidateMsgInfo msgInfo) {
        if (userMsgInfo.currentPlanInfo != null &&
                !TextUtils.isEmpty(userMsgInfo.currentPlanInfo.id)) {
            return userMsgInfo.currentPlanInfo.id;
        } else if (userMsgInfo.expiredPlanInfo != null &&
                !TextUtils.isEmpty(userMsgInfo.expiredPlanInfo.id)) {
            return userMsgInfo.expiredPlanInfo.id;
        }
        return Observable.error(new ApiException("该账号不存在过期或当前套餐id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_account_check_result, container, false);
        ButterKnife.bind(this, view);

        final Bundle bundle = getIntentExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing code is treated like the
        // arrears case.
        checkResult = bundle.getInt("ACCOUNT_CHECK_RESULT");
        tvResultTitle.setText("当前账号 : " + SharedPreferenceUtil.getSecureString(getActivity(), "userAccount"));
        // 2 is a login elsewhere, 1 an account that looks fine, -1 disabled with the button
        // hidden, and 0 arrears. Any other value leaves the description empty and keeps the button
        // text from the layout.
        switch (checkResult) {
            case 2:
                addDescription(otherLoginWarnings, "当前密码:" + NetUserApp.userMsgInfo.password);
                btnCheckResult.setText("修改密码");
                break;
            case 1:
                addDescription(fixSuggestions, "当前密码:" + NetUserApp.userMsgInfo.password);
                btnCheckResult.setText("我已修改好，重新检测");
                break;
            case -1:
                addDescription(disabledMessages, null);
                btnCheckResult.setVisibility(View.GONE);
                break;
            case 0:
                addDescription(arrearsMessages, null);
                btnCheckResult.setText("续费");
                break;
            default:
                break;

        }
        btnCheckResult.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                final Intent intent = new Intent();
                // Codes 2 and 1 start another activity and finish the host activity, and 0 starts
                // the renewal check. Code -1 needs no case because its button is gone.
                switch (checkResult) {
                    case 2:
                        intent.setClass(getActivity(), ChangePasswordActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        break;
                    case 1:
                        intent.setClass(getActivity(), BroadbandTroubleActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        break;
                    case 0:
                        checkAccountStatus();
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Filter predicate for the renewal check. An unpaid order is checked first and, if present,
     * its detail opens with orderId. Otherwise, any planEnableStatus other than 1 shows the
     * offline dialog. Each false branch hides the progress dialog itself. For example, an empty
     * unpaidOrder with planEnableStatus 1 returns true and the chain continues.
     */
    final Boolean handleValidation(final UserMsgInfo info, final ValidateMsgInfo msgInfo) {
        if (!TextUtils.isEmpty(msgInfo.unpaidOrder)) {
            hideProgressDialog();
            ToastUtil.showToast(getActivity(), "您还有未处理的订单，请处理");
            final Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", msgInfo.unpaidOrder);
            startActivity(intent);
            return false;
        } else if (msgInfo.planEnableStatus != 1) {
            hideProgressDialog();
            showOfflineDialog(info.province, info.city, info.district);
            return false;
        }
        return true;
    }

    /**
     * Closes the dialog whichever button was pressed.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

/*
 * Sets up the home page's five entry points once the view is inflated and bound, and keeps
 * MainActivity's unread-message dot in step with the session. Package, measure and router open at
 * once. Trouble and message go through openWhenLoggedIn, which may pass through the login page and
 * resume the target from onActivityResult. refreshUnreadDot runs on resume, on each hidden change
 * and after every activity result, and asks the server asynchronously.
 */
package com.pridelix.broadband.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.UserSession;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.BroadbandMeasureActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.CommunityShowActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.activity.message.MessageCenterActivity;
import com.pridelix.broadband.module.entities.OriginalMessageInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.router.acitvity.RouterActivity;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 首页：宽带套餐、宽带测速、故障诊断、路由器四个入口，右上角是消息中心（未读时 MainActivity 的
 * iv_main_red 红点显示）。消息中心和故障诊断需要登录：未登录时先打开登录页，登录成功（结果 300）
 * 后再进入。
 */
public class MainHomePageFragment extends MyBaseFragment {

    /**
     * The result LoginFragment.setLoginResult gives for the message and fault icons.
     */
    static final int RESULT_ICON_LOGGED_IN = 300;
    /**
     * Request codes also name the target screen: 1 is the message centre and 2 the trouble screen,
     * and openScreen treats any code other than 1 as trouble.
     */
    static final int REQUEST_MESSAGE = 1;
    static final int REQUEST_TROUBLE = 2;

    @Bind(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @Bind(R.id.ll_home_package)
    LinearLayout llHomePackage;
    @Bind(R.id.ll_home_measure)
    LinearLayout llHomeMeasure;
    @Bind(R.id.ll_home_trouble)
    LinearLayout llHomeTrouble;
    @Bind(R.id.ll_home_router)
    LinearLayout llHomeRouter;

    private void initViews() {
        // Each handler is written in onViewClick of a ThrottledClickListener rather than in a
        // plain onClick.
        llHomePackage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), CommunityShowActivity.class));
            }
        });
        llHomeMeasure.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), BroadbandMeasureActivity.class));
            }
        });
        llHomeRouter.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), RouterActivity.class));
            }
        });
        // Trouble and message are the only entries gated on login, while the other three open
        // whether or not a user is logged in.
        llHomeTrouble.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                openWhenLoggedIn(REQUEST_TROUBLE);
            }
        });
        ivHomeMessage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                openWhenLoggedIn(REQUEST_MESSAGE);
            }
        });
    }

    /**
     * Logged in: opens the screen at once. Logged out: opens the login page with the icon's extra;
     * onActivityResult opens the screen once the login reports 300.
     */
    final void openWhenLoggedIn(int requestCode) {
        if (UserSession.isLoggedIn(getActivity())) {
            openScreen(requestCode);
        } else {
            Intent intent = new Intent(getActivity(), LoginAllActivity.class);
            // The extra tells the login page which icon started it. Only REQUEST_MESSAGE picks the
            // message key, and every other code picks the error key.
            intent.putExtra(requestCode == REQUEST_MESSAGE ? "message_icon_logged_in" : "error_icon_logged_in", true);
            startActivityForResult(intent, requestCode);
        }
    }

    private void openScreen(int requestCode) {
        if (requestCode == REQUEST_MESSAGE) {
            // The message centre is started for a result, so returning from it reaches
            // onActivityResult and a fresh dot check, while the trouble screen is started plainly.
            startActivityForResult(new Intent(getActivity(), MessageCenterActivity.class), REQUEST_MESSAGE);
        } else {
            startActivity(new Intent(getActivity(), BroadbandTroubleActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login result 300 reopens the target. For example, a logged-out tap on the
        // message icon followed by a login returning 300 gives requestCode 1, which opens the
        // message centre, while any other result code opens nothing.
        if (resultCode == RESULT_ICON_LOGGED_IN) {
            openScreen(requestCode);
        }
        // Runs for every result, including the return from the message centre, so the dot reflects
        // messages read there.
        refreshUnreadDot();
    }

    /**
     * Shows MainActivity's red dot while the logged-in user has unread messages. The dot belongs
     * to this page, so it is hidden while logged out and while the page is hidden.
     */
    final void refreshUnreadDot() {
        // The dot lives in the host activity's layout, so with no activity or no such view there
        // is nothing to update.
        final View redDot = getActivity() == null ? null : getActivity().findViewById(R.id.iv_main_red);
        if (redDot == null) {
            return;
        }
        if (isHidden() || !UserSession.isLoggedIn(getActivity())) {
            redDot.setVisibility(View.GONE);
            return;
        }
        // The query is JSON built by ParamSerializer from the stored userId and account type 0.
        String param = new ParamSerializer().pairsToJson(
                "userId", SharedPreferenceUtil.getSecureString(getActivity(), "userId"),
                "accountType", String.valueOf(0));
        VmsApiClient.isHaveNoReadMsg(param, new Callback<OriginalMessageInfo>() {
            @Override
            public void success(OriginalMessageInfo info, Response response) {
                // isHidden is checked again because the page may have been hidden while the
                // request was in flight.
                redDot.setVisibility(hasUnread(info) && !isHidden() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dot keeps whatever state it had and the error is only logged.
                LogUtil.log(tag, "hasNoReadMsg: " + error);
            }
        });
    }

    /**
     * The reply's content is the number of unread messages.
     */
    static boolean hasUnread(OriginalMessageInfo info) {
        // Content " 3 " trims to 3 and shows the dot, while "0", empty or null content hides it.
        // Any other non-zero text also counts as unread, because the content is never parsed as a
        // number.
        return info != null && !TextUtils.isEmpty(info.content) && !"0".equals(info.content.trim());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home_page, container, false);
        // Binding must come before initViews, which sets listeners on the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadDot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the page rechecks the dot, and a hidden page clears it at once without
        // a request.
        refreshUnreadDot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, and onCreateView binds them and sets the listeners
        // again for the next view.
        ButterKnife.unbind(this);
    }
}

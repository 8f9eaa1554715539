/*
 * Drives the account side of the app from a logged-in session as gz10001. The screens covered are
 * the mine tab's user switch, the account and account-detail screens, the broadband password
 * change, settings, about and advice. Navigation is checked by reading the intent a screen started
 * (the started helper) rather than following it, and the target screen is then opened on its own
 * with ScreenDriver.open. Outcomes are read from the UI (view text, toasts, finishing state,
 * result codes) and from shared state in SharedPreferenceUtil, NetUserApp.userMsgInfo and
 * StandInState. Every test relies on setUp having logged in first.
 */
package com.pridelix.broadband.fragment.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.login.SplashActivity;
import com.pridelix.broadband.activity.myorder.AboutActivity;
import com.pridelix.broadband.activity.myorder.AccountActivity;
import com.pridelix.broadband.activity.myorder.AccountDetailActivity;
import com.pridelix.broadband.activity.myorder.AdviceActivity;
import com.pridelix.broadband.activity.myorder.ChangePasswordActivity;
import com.pridelix.broadband.activity.myorder.ChooseBroadbanndActivity;
import com.pridelix.broadband.activity.myorder.SettingAactivity;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.fragment.login.LoginTest;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * Switching user, the account screens, changing the broadband password
 * (and its rules), settings, about and advice.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application, used as the Context for SharedPreferenceUtil reads and for the
     * direct UserApi login call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // StandIns is restarted before the login so that the login and every test after it start
        // from the restarted data rather than from what an earlier test changed.
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
    }

    /**
     * Returns the class name of the next activity the screen started, or null when it started
     * none. getNextStartedActivity removes the intent it returns, so a second call on the same
     * screen sees the following start.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theMineTabSwitchesUserThroughTheChooser() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        // The switch-user row is clicked only once it is visible, so the test waits for the tab to
        // show it.
        ScreenDriver.await(() -> main.findViewById(R.id.ll_switch_user_layout).getVisibility() == View.VISIBLE);
        ScreenDriver.click(main.findViewById(R.id.ll_switch_user_layout));
        // The tap only records an intent. The chooser is opened separately on the next line, so
        // nothing from that intent reaches it.
        assertEquals(ChooseBroadbanndActivity.class.getName(), started(main));

        ChooseBroadbanndActivity chooser = ScreenDriver.open(ChooseBroadbanndActivity.class);
        assertEquals("手机号：13800138000", ScreenDriver.text(chooser, R.id.tv_phone));
        // The expired entry appearing in the broadband list shows the list has loaded, so the
        // choice below has rows to pick from.
        ScreenDriver.await(() -> ScreenDriver.shows(chooser.findViewById(R.id.rv_broadband_content), "已经过期"));
        // Choosing gz10002 switches the whole session: the stored userId becomes 10002 and the
        // in-memory account becomes gz10002.
        LoginTest.choose(chooser, "gz10002");
        assertEquals("10002", SharedPreferenceUtil.getSecureString(app, "userId"));
        assertEquals("gz10002", NetUserApp.userMsgInfo.account);
    }

    @Test
    public void theAccountScreensShowTheUserAndLeadToThePassword() {
        AccountActivity account = ScreenDriver.open(AccountActivity.class);
        assertEquals("张三", ScreenDriver.text(account, R.id.tv_account_user));
        assertEquals("13800138000", ScreenDriver.text(account, R.id.tv_account_mobile));
        assertEquals("gz10001", ScreenDriver.text(account, R.id.tv_account_broadband));
        assertTrue(ScreenDriver.text(account, R.id.tv_account_broadband_adress).contains("天河花园"));
        ScreenDriver.click(account.findViewById(R.id.ll_account_broadband));
        assertEquals(AccountDetailActivity.class.getName(), started(account));

        AccountDetailActivity detail = ScreenDriver.open(AccountDetailActivity.class);
        assertEquals("gz10001", ScreenDriver.text(detail, R.id.tv_broadband));
        // The detail screen shows the current broadband password as entered at login, and tapping
        // it leads to the change screen.
        assertEquals("123456", ScreenDriver.text(detail, R.id.tv_password));
        ScreenDriver.click(detail.findViewById(R.id.tv_password));
        assertEquals(ChangePasswordActivity.class.getName(), started(detail));
    }

    @Test
    public void theBroadbandPasswordFollowsItsRulesAndIsChanged() {
        ChangePasswordActivity change = ScreenDriver.open(ChangePasswordActivity.class);
        assertEquals("gz10001", ScreenDriver.text(change, R.id.tv_change_password_old));
        EditText password = (EditText) change.findViewById(R.id.et_change_password_new);
        View submit = change.findViewById(R.id.btn_change_submit);
        // Each pair is an input and the toast expected for it: empty, 4 characters (too short), 21
        // characters (too long), digits only, and letters only.
        String[][] refused = {
                {"", "新密码不能为空"},
                {"ab12", "密码需要大于6或者小于20个字符"},
                {"abcdef1234567890abcde", "密码需要大于6或者小于20个字符"},
                {"123456", "已包含数字，需要包含字符"},
                {"abcdef", "已包含字符，需要包含数字"},
        };
        // The input string is also the assertion message, so a failure names which rule produced
        // the wrong toast.
        for (String[] rule : refused) {
            password.setText(rule[0]);
            LoginTest.tapAgain(submit);
            assertEquals(rule[0], rule[1], ScreenDriver.lastToast());
        }
        // None of the refused inputs may close the screen.
        assertFalse(change.isFinishing());
        // abc123 has six characters mixing letters and digits, which the screen accepts.
        password.setText("abc123");
        LoginTest.tapAgain(submit);
        ScreenDriver.await(change::isFinishing);
        assertEquals("修改宽带密码成功", ScreenDriver.lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("abc123", NetUserApp.userMsgInfo.password);
        // A fresh login with the new password returning userId 10001 shows the change reached the
        // login data, not just the local NetUserApp copy.
        assertEquals("10001", new UserApi().loginByPassword(app, "gz10001", "abc123").toBlocking().first().userId);
    }

    @Test
    public void settingsReachTheGuideAboutAdviceAndLogOut() {
        SettingAactivity settings = ScreenDriver.open(SettingAactivity.class);
        CheckBox push = (CheckBox) settings.findViewById(R.id.cb_setting_push);
        assertTrue(push.isChecked());
        // Push starts ticked because IS_BIND_BAIDU defaults to true when unset. Unticking it
        // writes false.
        push.performClick();
        assertFalse(SharedPreferenceUtil.getBooleanDefaultTrue(app, "IS_BIND_BAIDU"));

        ScreenDriver.click(settings.findViewById(R.id.ll_setting_guide));
        Intent guide = shadowOf(settings).getNextStartedActivity();
        // The guide is the splash screen reopened with ONLY_FINISH set.
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("ONLY_FINISH", false));
        ScreenDriver.click(settings.findViewById(R.id.ll_setting_advice));
        assertEquals(AdviceActivity.class.getName(), started(settings));
        ScreenDriver.click(settings.findViewById(R.id.ll_setting_about));
        assertEquals(AboutActivity.class.getName(), started(settings));

        View logout = settings.findViewById(R.id.btn_setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Logging out finishes settings, empties the stored userId and clears
        // NetUserApp.userMsgInfo.
        ScreenDriver.click(logout);
        assertTrue(settings.isFinishing());
        assertEquals("", SharedPreferenceUtil.getSecureString(app, "userId"));
        assertNull(NetUserApp.userMsgInfo);
    }

    @Test
    public void aboutShowsTheVersionsAndChecksForAnUpdate() {
        AboutActivity about = ScreenDriver.open(AboutActivity.class);
        assertEquals("当前版本：1.0", ScreenDriver.text(about, R.id.tv_about_version));
        // The latest-version text is filled in later, so the test waits for it before tapping
        // update.
        ScreenDriver.await(() -> ScreenDriver.text(about, R.id.tv_about_latest).equals("已是最新版本"));
        ScreenDriver.click(about.findViewById(R.id.ll_about_update));
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("暂无升级"));
        // After latestVersionCode is raised to 2, the second check shows the dialog tagged Update
        // instead of the no-upgrade toast.
        StandInState.data().addProperty("latestVersionCode", 2);
        LoginTest.tapAgain(about.findViewById(R.id.ll_about_update));
        ScreenDriver.await(() -> about.getFragmentManager().findFragmentByTag("Update") != null);
        assertNotNull(ScreenDriver.dialog());
    }

    @Test
    public void anAdviceIsSent() {
        AdviceActivity advice = ScreenDriver.open(AdviceActivity.class);
        ScreenDriver.click(advice.findViewById(R.id.btn_advice_submit));
        // An empty content field is refused with a toast, before anything is sent.
        assertEquals("内容不能为空", ScreenDriver.lastToast());
        ((EditText) advice.findViewById(R.id.et_advice_content)).setText("晚上网速很慢");
        ((EditText) advice.findViewById(R.id.et_advice_contact)).setText("13800138000");
        LoginTest.tapAgain(advice.findViewById(R.id.btn_advice_submit));
        ScreenDriver.await(advice::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ScreenDriver.lastToast());
        // Exactly one advice entry is recorded, and it carries the typed content.
        List<?> received = (List<?>) StandInState.advice();
        assertEquals(1, received.size());
        assertTrue(received.get(0).toString().contains("晚上网速很慢"));
    }
}

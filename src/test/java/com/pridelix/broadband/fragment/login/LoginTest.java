/*
 * Robolectric tests of password login, SMS login with the account chooser, and the
 * forgotten-password reset, each starting from the state reset by StandIns.restart() without a
 * logged-in user. Helpers switch the login screen's mode, fill fields directly and fetch the
 * issued SMS code from Backend. tapAgain waits out the click throttle on repeated taps of the same
 * button. The chooser and the forgotten-password screens are opened on their own with
 * ScreenDriver.open. Their results are then fed back to the login screen, or checked through the
 * stored userId preference, NetUserApp.userMsgInfo and a fresh UserApi login.
 */
package com.pridelix.broadband.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.login.ForgetPasswordActivity;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.activity.myorder.ChooseBroadbanndActivity;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;
import standin.StandIns;

/**
 * Password login, SMS login with the account chooser, and the forgotten
 * password; and the login screen's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Phone number used for the SMS codes, the chooser's label and the password reset.
     */
    static final String PHONE = "13800138000";
    /**
     * Used to read the secure "userId" preference that a successful login writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // No login here: each test performs its own, so the userId preference starts as the empty
        // string.
        StandIns.restart();
        ScreenDriver.phone();
    }

    /** Taps again after the throttled listeners' 600 ms quiet time. */
    public static void tapAgain(View view) {
        ScreenDriver.settle(650);
        ScreenDriver.click(view);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login screen in account-and-password mode. */
    private static LoginAllActivity passwordLogin() {
        LoginAllActivity login = ScreenDriver.open(LoginAllActivity.class);
        ScreenDriver.click(login.findViewById(R.id.tv_login_broadband));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_password).getVisibility());
        return login;
    }

    @Test
    public void aPasswordLoginLogsInAndTheMineTabShowsTheUser() {
        LoginAllActivity login = passwordLogin();
        type(login, R.id.et_login_user, "gz10001");
        type(login, R.id.et_login_password, "123456");
        ScreenDriver.click(login.findViewById(R.id.btn_login_in));
        // Login is asynchronous; success finishes the screen with RESULT_OK and stores user id
        // "10001".
        ScreenDriver.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", SharedPreferenceUtil.getSecureString(app, "userId"));

        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        // The mine tab loads the user's greeting asynchronously, so the test waits for the text.
        ScreenDriver.await(() -> ScreenDriver.text(main, R.id.tv_personal_head_name).equals("您好,张三"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginAllActivity login = passwordLogin();
        type(login, R.id.et_login_user, "gz10001");
        type(login, R.id.et_login_password, "654321");
        ScreenDriver.click(login.findViewById(R.id.btn_login_in));
        // The toast carries the server's error text. The screen stays open and the userId
        // preference stays empty.
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferenceUtil.getSecureString(app, "userId"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginAllActivity login = passwordLogin();
        // Fields are checked in order: user name first, then password. tapAgain is needed only for
        // repeat taps on the same button.
        ScreenDriver.click(login.findViewById(R.id.btn_login_in));
        assertEquals("用户名不能为空", ScreenDriver.lastToast());
        type(login, R.id.et_login_user, "gz10001");
        tapAgain(login.findViewById(R.id.btn_login_in));
        assertEquals("密码不能为空", ScreenDriver.lastToast());

        // SMS mode needs the code field, so with only the phone typed the refusal is about the
        // missing code.
        ScreenDriver.click(login.findViewById(R.id.tv_login_sms));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_sms).getVisibility());
        type(login, R.id.et_login_phone, PHONE);
        tapAgain(login.findViewById(R.id.btn_login_in));
        assertEquals("验证码不能为空", ScreenDriver.lastToast());
        assertFalse(login.isFinishing());
    }

    /** Asks the code on the login screen's SMS mode and types it in as it arrives. */
    private static void smsCode(Activity login) {
        type(login, R.id.et_login_phone, PHONE);
        TextView codeButton = (TextView) login.findViewById(R.id.tv_sms_code);
        ScreenDriver.click(codeButton);
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("验证码发送成功"));
        assertFalse("no second code during the countdown", codeButton.isEnabled());
        ScreenDriver.await(() -> codeButton.getText().toString().equals("重新获取(59s)"));
        type(login, R.id.et_login_sms, Backend.smsCode(PHONE));
    }

    /** Taps the chooser's row of the account, then the submit button. */
    public static void choose(Activity chooser, String account) {
        RecyclerView rows = (RecyclerView) chooser.findViewById(R.id.rv_broadband_content);
        ViewGroup loading = (ViewGroup) chooser.findViewById(R.id.fl_choose_loading);
        // the chooser's own load (which logs in as the first account) has ended
        ScreenDriver.await(() -> rows.getChildCount() == 2 && loading.getChildAt(0).getVisibility() == View.GONE);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ScreenDriver.text(rows.getChildAt(i), R.id.tv_user_name).equals(account)) {
                ScreenDriver.click(rows.getChildAt(i));
            }
        }
        ScreenDriver.click(chooser.findViewById(R.id.btn_submit));
        ScreenDriver.await(chooser::isFinishing);
    }

    @Test
    public void anSmsLoginWithTwoAccountsLogsInAsTheChosenOne() {
        LoginAllActivity login = ScreenDriver.open(LoginAllActivity.class);
        smsCode(login);
        ScreenDriver.click(login.findViewById(R.id.btn_login_in));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        ScreenDriver.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toChooser = shadowOf(login).getNextStartedActivity();
        assertEquals(ChooseBroadbanndActivity.class.getName(), toChooser.getComponent().getClassName());
        // backing out of the chooser logs no one in and leaves the login screen open
        login.getSupportFragmentManager().getFragments().get(0).onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());

        // The chooser shows the phone and, once loaded, an account count of 2 for it.
        ChooseBroadbanndActivity chooser = ScreenDriver.open(ChooseBroadbanndActivity.class);
        assertEquals("手机号：" + PHONE, ScreenDriver.text(chooser, R.id.tv_phone));
        ScreenDriver.await(() -> ScreenDriver.text(chooser, R.id.tv_broadband_count).equals("账号：2"));
        choose(chooser, "gz10002");
        // The stored user id and the in-memory user both switch to the chosen second account.
        assertEquals("10002", SharedPreferenceUtil.getSecureString(app, "userId"));
        assertEquals("gz10002", NetUserApp.userMsgInfo.account);

        // Hands the chooser's result code back to the login screen, which then finishes with
        // RESULT_OK.
        shadowOf(login).receiveResult(toChooser, shadowOf(chooser).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        LoginAllActivity login = ScreenDriver.open(LoginAllActivity.class);
        ScreenDriver.click(login.findViewById(R.id.tv_forget_password));
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ForgetPasswordActivity forget = ScreenDriver.open(ForgetPasswordActivity.class);
        type(forget, R.id.et_forget_account, "gz10001");
        type(forget, R.id.et_forget_phone, PHONE);
        TextView codeButton = (TextView) forget.findViewById(R.id.tv_forget_code);
        ScreenDriver.click(codeButton);
        ScreenDriver.await(() -> codeButton.getText().toString().equals("重新获取(59s)"));
        assertFalse(codeButton.isEnabled());
        // Picks a code sure to differ from the issued one: if the backend issued "000000",
        // "111111" is typed, otherwise "000000".
        type(forget, R.id.et_forget_code, "000000".equals(Backend.smsCode(PHONE)) ? "111111" : "000000");
        type(forget, R.id.et_forget_password, "abc789");
        ScreenDriver.click(forget.findViewById(R.id.btn_forget_submit));
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("验证码错误"));
        assertFalse(forget.isFinishing());

        // With the right code the reset succeeds. Logging in with the new password through
        // UserApi, blocking on the first emission, proves the change reached the backend.
        type(forget, R.id.et_forget_code, Backend.smsCode(PHONE));
        tapAgain(forget.findViewById(R.id.btn_forget_submit));
        ScreenDriver.await(forget::isFinishing);
        assertEquals("密码重置成功，请使用新密码登录", ScreenDriver.lastToast());
        assertEquals("gz10001", new UserApi().loginByPassword(app, "gz10001", "abc789").toBlocking().first().account);
    }

    @Test
    public void theForgottenPasswordFormRefusesEmptyFields() {
        ForgetPasswordActivity forget = ScreenDriver.open(ForgetPasswordActivity.class);
        // The code button checks the phone first. Submit checks account, then code, then the new
        // password, in that order.
        ScreenDriver.click(forget.findViewById(R.id.tv_forget_code));
        assertEquals("手机号不能为空", ScreenDriver.lastToast());
        ScreenDriver.click(forget.findViewById(R.id.btn_forget_submit));
        assertEquals("宽带账号不能为空", ScreenDriver.lastToast());
        type(forget, R.id.et_forget_account, "gz10001");
        type(forget, R.id.et_forget_phone, PHONE);
        tapAgain(forget.findViewById(R.id.btn_forget_submit));
        assertEquals("验证码不能为空", ScreenDriver.lastToast());
        type(forget, R.id.et_forget_code, "123456");
        tapAgain(forget.findViewById(R.id.btn_forget_submit));
        assertEquals("新密码不能为空", ScreenDriver.lastToast());
    }
}

/*
 * Starts the account check result screen directly, with a status code under ACCOUNT_CHECK_RESULT.
 * For each code the tests use (2, 1, 0 and -1) it checks the title, the description and the single
 * action button. Each test logs in first, since the title and description show the logged-in
 * account and its password. A click is checked through the next activity the result screen starts.
 * The arrears case waits for that start instead of reading it at once.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.ComfirmOrderActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.AccountCheckResultActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.myorder.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account check: the result screen by the account's status, as the diagnosis
 * screen opens it: logged in elsewhere (change password), normal (check again), in arrears
 * (renewal through the order confirmation), disabled (nothing to do).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCheckTest {

    @Before
    public void setUp() {
        // Only the phone screen is set up here; each test logs in for itself.
        ScreenDriver.phone();
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    /**
     * Builds the intent the diagnosis screen would send, and returns the running activity from the
     * controller ScreenDriver.start gives.
     */
    private static Activity result(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountCheckResultActivity.class);
        intent.putExtra("ACCOUNT_CHECK_RESULT", status);
        return ScreenDriver.start(AccountCheckResultActivity.class, intent).get();
    }

    @Test
    public void loggedInElsewhereLeadsToTheNewPassword() {
        ScreenDriver.login("gz10001", "123456");
        Activity a = result(2);
        assertEquals("检测结果", ScreenDriver.text(a, R.id.tv_top_bar_title));
        // The title is built from the logged-in account, here gz10001.
        assertEquals("当前账号 : gz10001", ScreenDriver.text(a, R.id.tv_account_check_result_title));
        assertTrue(ScreenDriver.shows(a.findViewById(R.id.ll_account_check_result_desc_body), "您的账户已经在别处登录了"));
        // The description includes the password used at login, 123456.
        assertTrue(ScreenDriver.shows(a.findViewById(R.id.ll_account_check_result_desc_body), "当前密码:123456"));
        assertEquals("修改密码", ScreenDriver.text(a, R.id.btn_account_check_result));
        ScreenDriver.click(a.findViewById(R.id.btn_account_check_result));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opening the password change also finishes the result screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNormalAccountIsCheckedAgainFromTheDiagnosis() {
        ScreenDriver.login("gz10001", "123456");
        Activity a = result(1);
        assertEquals("我已修改好，重新检测", ScreenDriver.text(a, R.id.btn_account_check_result));
        ScreenDriver.click(a.findViewById(R.id.btn_account_check_result));
        assertEquals(BroadbandTroubleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountInArrearsIsRenewedThroughTheOrderConfirmation() {
        // Logs in as gz10002 rather than the gz10001 used by the other tests, so the renewal runs
        // for that account.
        ScreenDriver.login("gz10002", "123456");
        Activity a = result(0);
        assertEquals("续费", ScreenDriver.text(a, R.id.btn_account_check_result));
        ScreenDriver.click(a.findViewById(R.id.btn_account_check_result));
        // The confirmation is not started right after the click, so the test peeks without
        // consuming until ComfirmOrderActivity appears, then takes it to check its COMFIRM_DATA
        // extra.
        ScreenDriver.await(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && ComfirmOrderActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(shadowOf(a).getNextStartedActivity().hasExtra("COMFIRM_DATA"));
    }

    @Test
    public void aDisabledAccountOffersNoAction() {
        ScreenDriver.login("gz10001", "123456");
        Activity a = result(-1);
        assertTrue(ScreenDriver.shows(a.findViewById(R.id.ll_account_check_result_desc_body), "您的账户已经被禁用"));
        // Status -1 hides the button entirely rather than disabling it.
        assertEquals(View.GONE, a.findViewById(R.id.btn_account_check_result).getVisibility());
    }
}

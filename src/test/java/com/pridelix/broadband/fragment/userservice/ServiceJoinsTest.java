/*
 * Drives the service tab's FAQ and the service chat, starting without a login. openType opens the
 * main screen's service tab and waits for its three type icons. It then taps one with real touch
 * events through tap and starts ServiceDetailActivity from the intent that records; row finds a
 * laid-out list row by its text. FAQ lists come from faqTypes in StandInState, and the chat's
 * server-side history is queued with Backend.reply under the value DateUtil2.getMacAddress
 * returns. The last test runs two CommunicateActivity instances in turn to check what the first
 * one kept.
 */
package com.pridelix.broadband.fragment.userservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.Pull;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.userservice.CommunicateActivity;
import com.pridelix.broadband.activity.userservice.ServiceDetailActivity;
import com.pridelix.broadband.util.DateUtil2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;
import standin.StandIns;

/**
 * The FAQ and the service chat reached from the service tab: a FAQ type opens its questions (paged by
 * fifteen), a question opens its answer; the chat's history comes from the server on a first
 * visit and from what the app kept on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJoinsTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
    }

    @After
    public void tearDown() {
        // stops the screens' polling, which would otherwise take the next test's replies
        ScreenDriver.closeAll();
    }

    /** A finger tap on the view, inside the list that holds it. */
    private static void tap(View parent, View child) {
        // DOWN and UP are sent 50 ms apart at the child's centre, in the parent's coordinates
        // because getLeft and getTop are relative to the parent. For example, a child at left 0
        // and width 100 is tapped at x 50.
        long t = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The short settle gives the tap's click time to run before the caller reads the started
        // intent.
        ScreenDriver.settle(50);
    }

    /** The shown row of the list whose text contains part. */
    private static View row(ListView list, String part) {
        // Only rows currently laid out as children are searched, so a row scrolled out of view is
        // not found and the AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenDriver.shows(list.getChildAt(i), part)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + part);
    }

    /** Taps the type's icon (the strip shows icons only: 账号与密码, 安装与续费, 网络故障). */
    private static ServiceDetailActivity openType(int index) {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_user_service));
        RecyclerView types = (RecyclerView) main.findViewById(R.id.rv_user_service);
        // The tap waits until exactly three type icons are laid out, so the index always points at
        // a shown icon.
        ScreenDriver.await(() -> types.getChildCount() == 3);
        tap(types, types.getChildAt(index));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), open.getComponent().getClassName());
        return ScreenDriver.start(ServiceDetailActivity.class, open).get();
    }

    @Test
    public void aTypeOnTheServiceTabOpensItsQuestionsAndAQuestionItsAnswer() {
        // Index 1 is the second icon, whose screen title the next line checks.
        ServiceDetailActivity detail = openType(1);
        assertEquals("安装与续费", ScreenDriver.text(detail, R.id.tv_top_bar_title));
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.lv_service_detial);
        ScreenDriver.await(() -> Pull.rows(list) == 3);
        View question = row(list.getRefreshableView(), "3.订单可以取消吗？");
        View answer = question.findViewById(R.id.tv_detail_item_common);
        // The answer starts hidden. One click on the question's row shows it, and a second click
        // hides it again.
        assertFalse(ScreenDriver.shows(question, "未支付的订单可在订单详情中取消。"));
        ScreenDriver.click(question.findViewById(R.id.ll_service_item));
        assertEquals(View.VISIBLE, answer.getVisibility());
        ScreenDriver.click(question.findViewById(R.id.ll_service_item));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void questionsComeFifteenAPage() {
        // FAQ type 3's questions are padded with copies of the first question, each given a new
        // description, until there are 17. That makes a full page of 15 plus 2 on the next page.
        for (JsonElement type : StandInState.data().getAsJsonArray("faqTypes")) {
            if (type.getAsJsonObject().get("id").getAsString().equals("3")) {
                JsonArray questions = type.getAsJsonObject().getAsJsonArray("questions");
                while (questions.size() < 17) {
                    JsonObject q = questions.get(0).deepCopy().getAsJsonObject();
                    q.addProperty("description", "问题" + questions.size());
                    questions.add(q);
                }
            }
        }
        // Index 2 is the third icon, the type padded above, which is why 15 rows come first and 17
        // after a pull up.
        ServiceDetailActivity detail = openType(2);
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.lv_service_detial);
        ScreenDriver.await(() -> Pull.rows(list) == 15);
        Pull.up(list);
        ScreenDriver.await(() -> Pull.rows(list) == 17);
        Pull.down(list);
        ScreenDriver.await(() -> Pull.rows(list) == 15);
    }

    @Test
    public void aFirstVisitShowsTheServicesEarlierAnswers() {
        // The server reply is queued for this device before the chat opens, so the first visit's
        // history includes it.
        Backend.reply(DateUtil2.getMacAddress(RuntimeEnvironment.getApplication()), "您好，您的宽带已恢复。");
        CommunicateActivity chat = ScreenDriver.open(CommunicateActivity.class);
        ListView list = (ListView) chat.findViewById(R.id.lv_communicate_content);
        // nothing kept yet: the history comes from the server, then the welcome
        ScreenDriver.await(() -> list.getAdapter().getCount() == 2);
        // The settle lets the rows draw, so shows can find the reply's text in them.
        ScreenDriver.settle(200);
        assertTrue(ScreenDriver.shows(list, "您好，您的宽带已恢复。"));
    }

    @Test
    public void theChatKeepsItsHistoryForTheNextVisit() {
        ActivityController<CommunicateActivity> first = ScreenDriver.start(CommunicateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunicateActivity.class));
        ListView chat = (ListView) first.get().findViewById(R.id.lv_communicate_content);
        // A first visit with no queued reply shows a single entry.
        ScreenDriver.await(() -> chat.getAdapter().getCount() == 1);
        ((EditText) first.get().findViewById(R.id.et_communicate_send_content)).setText("网速慢怎么办");
        ScreenDriver.click(first.get().findViewById(R.id.tv_communicate_send));
        // the message and, by the polling, the service's answer
        ScreenDriver.await(8000, () -> chat.getAdapter().getCount() == 3);
        // The first chat is paused, stopped and destroyed before a second instance opens, so the
        // second can only show what the first kept.
        first.pause().stop().destroy();

        CommunicateActivity again = ScreenDriver.open(CommunicateActivity.class);
        ListView history = (ListView) again.findViewById(R.id.lv_communicate_content);
        // the two kept entries, then the welcome (not kept, shown once)
        ScreenDriver.await(() -> history.getAdapter().getCount() == 3);
        ScreenDriver.settle(200);
        assertTrue(ScreenDriver.shows(history, "网速慢怎么办"));
        // The first kept entry, the sent message, does not show the fail icon.
        assertFalse("the message was sent", history.getChildAt(0).findViewById(R.id.iv_communicate_item_fail).getVisibility() == View.VISIBLE);
    }
}

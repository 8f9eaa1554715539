/*
 * Tests ChooseDateView's term list and quantity stepper by feeding it terms built from JSON and
 * reading its totalPrice and countSubject values. setData checks the first term. Each add or minus
 * click changes the quantity and recomputes the total, and checking another term resets the
 * quantity to one. The stepper buttons' enabled states change only after the count passes through
 * the io scheduler, so the stepper test spins the main looper.
 */
package com.pridelix.broadband.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.pridelix.broadband.module.entities.PlanInfoDetailList;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plan-term chooser of the booking and renewal screens: the total is the checked term's price
 * (renewPrice when renewing) times the quantity, rounded to cents.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseDateViewTest {

    private ChooseDateView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ChooseDateView(activity);
    }

    /**
     * A term as the backend sends it (the app reads these with Gson).
     */
    private static PlanInfoDetailList term(int years, float price, float renewPrice, int maxBuyNum) {
        return new Gson().fromJson("{\"tariffType\":1,\"openTime\":" + years + ",\"price\":" + price
                + ",\"renewPrice\":" + renewPrice + ",\"maxBuyNum\":" + maxBuyNum + "}", PlanInfoDetailList.class);
    }

    private static ArrayList<PlanInfoDetailList> terms() {
        ArrayList<PlanInfoDetailList> terms = new ArrayList<>();
        // The first term can be bought up to 5 times at 19.99, or 15.5 when renewing; the second
        // only once at 600, which hides the stepper.
        terms.add(term(1, 19.99f, 15.5f, 5));
        terms.add(term(2, 600f, 550f, 1));
        return terms;
    }

    @Test
    public void theFirstTermIsCheckedAndPricedOnce() {
        view.setData(terms(), false);

        assertEquals(0, view.getPosition());
        assertEquals(19.99f, view.totalPrice.getValue(), 0.0001f);
        // countSubject starts at 1 right after setData.
        assertEquals(Integer.valueOf(1), view.countSubject.getValue());
        assertEquals(View.VISIBLE, view.llOpenBookingNumber.getVisibility());
    }

    @Test
    public void theTotalFollowsTheQuantityRoundedToCents() {
        view.setData(terms(), false);

        // Two add clicks take the quantity from 1 to 3, giving 3 × 19.99 = 59.97; one minus click
        // then gives 2 × 19.99 = 39.98, and the tolerance absorbs only float error.
        view.etOpenBookingAdd.performClick();
        view.etOpenBookingAdd.performClick();

        assertEquals("3", view.etOpenBookingNumber.getText().toString());
        assertEquals(59.97f, view.totalPrice.getValue(), 0.0001f);

        view.etOpenBookingMinu.performClick();
        assertEquals(39.98f, view.totalPrice.getValue(), 0.0001f);
    }

    @Test
    public void renewalUsesTheRenewPrice() {
        view.setData(terms(), true);
        view.etOpenBookingAdd.performClick();

        // Renewal prices at 15.5, so two units give 31.
        assertEquals(31f, view.totalPrice.getValue(), 0.0001f);
    }

    @Test
    public void anotherTermResetsTheQuantity() {
        view.setData(terms(), false);
        view.etOpenBookingAdd.performClick();

        // performItemClick at position 1 checks the second term as a user tap would.
        view.mlvBookingTime.performItemClick(null, 1, 1);

        assertEquals(1, view.getPosition());
        assertEquals("1", view.etOpenBookingNumber.getText().toString());
        assertEquals(600f, view.totalPrice.getValue(), 0.0001f);
        assertEquals("only one can be bought", View.GONE, view.llOpenBookingNumber.getVisibility());
    }

    @Test
    public void theStepperStopsAtOneAndAtTheMaximum() throws InterruptedException {
        ArrayList<PlanInfoDetailList> terms = new ArrayList<>();
        // With maxBuyNum 2 the stepper allows only 1 and 2, so minus starts disabled and a single
        // add reaches the top.
        terms.add(term(1, 10f, 10f, 2));
        view.setData(terms, false);
        awaitMainThread(() -> !view.etOpenBookingMinu.isEnabled() && view.etOpenBookingAdd.isEnabled());

        view.etOpenBookingAdd.performClick();
        awaitMainThread(() -> view.etOpenBookingMinu.isEnabled() && !view.etOpenBookingAdd.isEnabled());
        assertEquals(20f, view.totalPrice.getValue(), 0.0001f);
    }

    /**
     * The button states are set on the main thread after the count passes through the io
     * scheduler, so this runs the main looper until the condition holds (at most 5 s).
     */
    private static void awaitMainThread(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of idle, check and a 50 ms sleep; the sleep gives the io thread time to
        // post its result to the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // One last idle catches a result posted during the final sleep before the assertion fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met on the main thread", condition.getAsBoolean());
    }
}

/*
 * Opens OpenBookingActivity with plan 2001 from BroadbandRepository.getPlanSceneOne and a map of
 * area data, fills the three form fields and books. bookAndFetch clicks send, checks the opened
 * BookingDetailActivity, and reads the created appointment back through AppointmentOrderApi by its
 * EVALUATE_ID. The assertions therefore cover what was stored, not only what was shown. A term is
 * chosen by its list position, and the quantity is raised with the add button.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.OpenBookingActivity;
import com.pridelix.broadband.api.AppointmentOrderApi;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.module.entities.PlanInfoDetailList;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Booking a new install, with the rules it rests on: the total is the term's price times the
 * quantity, and the term chosen in the (filtered) list is the one booked.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBookingTest {

    @Before
    public void setUp() {
        ScreenDriver.phone();
    }

    /** Plan 2001 as the package screen hands it on: 3001 60 a month, 3002 600 a year. */
    private static BroadbandInfo plan() {
        // Fetched anew on every call, and the last test changes its term list before opening.
        return new BroadbandRepository().getPlanSceneOne("2001").toBlocking().first();
    }

    private static OpenBookingActivity open(BroadbandInfo entity) {
        // The screen reads the plan, area and community ids and addresses from this map; area is
        // the full text shown in the read-only address field.
        HashMap<String, Object> data = new HashMap<>();
        data.put("planId", "2001");
        data.put("areaId", "440106");
        data.put("communityId", "1002");
        data.put("communityAddress", "花城大道8号");
        data.put("area", "广东省-广州市-天河区-花城大道8号-珠江新城");
        OpenBookingActivity activity = ScreenDriver.open(OpenBookingActivity.class,
                new Intent().putExtra("data", data).putExtra("entity", entity));
        // Lets the screen fill its price and term list before the tests read them.
        ScreenDriver.settle(100);
        return activity;
    }

    private static void fill(OpenBookingActivity activity, String address, String name, String phone) {
        ((EditText) activity.findViewById(R.id.et_open_booking_address)).setText(address);
        ((EditText) activity.findViewById(R.id.et_open_booking_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_open_booking_phone)).setText(phone);
    }

    private static void chooseTerm(OpenBookingActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.mlv_booking_time)).performItemClick(null, position, position);
        ScreenDriver.settle(100);
    }

    private static PersonalOrderInfo bookAndFetch(OpenBookingActivity activity) {
        activity.findViewById(R.id.btn_open_booking_send).performClick();
        // Booking goes through the backend, so the test waits up to 15 s for the detail screen.
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent next = ScreenDriver.started(activity);
        assertEquals(BookingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("开通宽带预约", next.getStringExtra("EVALUATE_NAME"));
        // The EVALUATE_ID handed to the detail screen is used to fetch what was actually stored.
        return new AppointmentOrderApi().getAppointment(next.getStringExtra("EVALUATE_ID")).toBlocking().first();
    }

    @Test
    public void aFilledFormBooksTheInstallAndOpensItsDetail() {
        OpenBookingActivity activity = open(plan());
        assertEquals("广东省-广州市-天河区-花城大道8号-珠江新城", ScreenDriver.text(activity, R.id.et_open_booking_village_address));
        // With no choice made, the first term at 60 a month is priced for a quantity of 1.
        assertEquals("60.0", ScreenDriver.text(activity, R.id.tv_money_number));
        fill(activity, "5栋301", "李四", "13700137000");

        PersonalOrderInfo booked = bookAndFetch(activity);
        assertEquals("极速50M", booked.planName);
        assertEquals("珠江新城", booked.community);
        assertEquals("5栋301", booked.detailedAddress);
        // A fresh booking is stored with status 0.
        assertEquals(0, booked.status);
        assertEquals(60f, booked.price, 0.001f);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        OpenBookingActivity activity = open(plan());
        // Only the name is left empty; that alone must stop the booking.
        fill(activity, "5栋301", "", "13700137000");
        activity.findViewById(R.id.btn_open_booking_send).performClick();
        ScreenDriver.settle(300);
        assertEquals("请填写完整信息", ScreenDriver.lastToast());
        // A refused form starts no screen and creates no booking.
        assertNull(ScreenDriver.started(activity));
    }

    @Test
    public void theTotalIsTheTermPriceTimesTheQuantity() {
        OpenBookingActivity activity = open(plan());
        chooseTerm(activity, 1);
        // Position 1 is term 3002 at 600 a year, quantity 1.
        assertEquals("600.0", ScreenDriver.text(activity, R.id.tv_money_number));
        activity.findViewById(R.id.et_open_booking_add).performClick();
        ScreenDriver.settle(100);
        // One click on add gives a quantity of 2: 600 × 2 = 1200.
        assertEquals("1200.0", ScreenDriver.text(activity, R.id.tv_money_number));

        fill(activity, "5栋301", "李四", "13700137000");
        PersonalOrderInfo booked = bookAndFetch(activity);
        assertEquals(1200f, booked.price, 0.001f);
        // The quantity is stored as timeLimit.
        assertEquals(2, booked.timeLimit);
    }

    @Test
    public void theTermChosenInTheFilteredListIsTheOneBooked() {
        // A term without a price is dropped from the chooser; position 1 is then the yearly term.
        BroadbandInfo entity = plan();
        // The priceless term is put first, so in the raw list index 1 would be 3001. The chooser
        // shows only 3001 and 3002.
        entity.planInfoDetailList.add(0, new Gson().fromJson(
                "{\"id\":\"3009\",\"tariffType\":2,\"openTime\":3,\"price\":0,\"renewPrice\":0,\"maxBuyNum\":1}",
                PlanInfoDetailList.class));
        OpenBookingActivity activity = open(entity);
        assertEquals(2, ((ListView) activity.findViewById(R.id.mlv_booking_time)).getAdapter().getCount());
        chooseTerm(activity, 1);
        fill(activity, "5栋301", "李四", "13700137000");

        PersonalOrderInfo booked = bookAndFetch(activity);
        // A price of 600 proves 3002 was booked. Taking index 1 of the raw list would have booked
        // 3001 at 60.
        assertEquals(600f, booked.price, 0.001f);
        assertEquals(1, booked.type);
    }
}

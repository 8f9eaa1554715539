/*
 * Opens BookingDetailActivity for a booking id and name, waits until the product text has loaded,
 * then checks what the booking's status puts on screen. The first test uses the default seed data.
 * The second copies the seed files into a temp directory with one record edited, points the
 * standin.dataDir property at it and restarts StandIns. tearDown clears the property and restarts
 * again, so tests that follow read the default data.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.activity.myorder.EvaluateActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * A booking's detail by its status; a done one shows the account and can be evaluated, a
 * cancelled new-install one can be booked again.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailTest {

    @After
    public void tearDown() {
        // The property must be cleared before the restart, or the restart would read the temp
        // directory again.
        System.clearProperty("standin.dataDir");
        StandIns.restart();
    }

    private static BookingDetailActivity open(String id, String name) {
        // The booking name goes in as EVALUATE_NAME alongside the id.
        BookingDetailActivity activity = ScreenDriver.open(BookingDetailActivity.class,
                new Intent().putExtra("EVALUATE_ID", id).putExtra("EVALUATE_NAME", name));
        // Waits up to 15 s for a non-empty product name; every assertion that follows relies on
        // the booking having loaded.
        ScreenDriver.await(15000, () -> ScreenDriver.text(activity, R.id.iv_booking_detail_product).length() > 0);
        return activity;
    }

    @Test
    public void aDoneBookingShowsTheAccountAndOffersTheEvaluation() {
        ScreenDriver.phone();
        // Booking 5001 is a done booking in the seed data.
        BookingDetailActivity activity = open("5001", "开通宽带预约");
        assertEquals("极速50M", ScreenDriver.text(activity, R.id.iv_booking_detail_product));
        assertEquals("gz10001", ScreenDriver.text(activity, R.id.tv_detail_install_people_user));
        assertEquals("123456", ScreenDriver.text(activity, R.id.tv_detail_install_password_user));
        assertTrue(ScreenDriver.text(activity, R.id.tv_detail_visit_people_name).contains("李师傅"));
        // The technician's phone button is shown for a done booking.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_detail_visit_phone).getVisibility());

        View evaluate = activity.findViewById(R.id.btn_booking_detail_submit);
        assertEquals(View.VISIBLE, evaluate.getVisibility());
        evaluate.performClick();
        Intent next = ScreenDriver.started(activity);
        // Evaluating passes the same booking id on, under EVALUATE_ALREADY_ID.
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("EVALUATE_ALREADY_ID"));
    }

    @Test
    public void aCancelledNewInstallCanBeBookedAgain() throws Exception {
        // seed data where the cancelled booking 5002 is a new install (appointmentType 0)
        File dir = Files.createTempDirectory("standin-data").toFile();
        // The path is relative, so the test relies on running from the project root.
        String backend = new String(Files.readAllBytes(new File("stubs/server/data/backend.json").toPath()), StandardCharsets.UTF_8);
        // The group captures from "id": 5002 up to the appointmentType value across non-brace
        // characters, which keeps the match inside that one record. $10 is read as group 1
        // followed by a literal 0, since no group 10 exists. replaceFirst edits only the first
        // match. If the seed's spacing changes, nothing matches and the file is written unchanged.
        Files.write(new File(dir, "backend.json").toPath(), backend.replaceFirst(
                "(\"id\": 5002,[^}]*\"appointmentType\": )1", "$10").getBytes(StandardCharsets.UTF_8));
        // The directory replaces the whole data set, so router.json is copied over untouched.
        Files.copy(new File("stubs/server/data/router.json").toPath(), new File(dir, "router.json").toPath());
        System.setProperty("standin.dataDir", dir.getPath());
        // The restart comes after the property is set so that it picks up the edited data.
        StandIns.restart();
        ScreenDriver.phone();

        BookingDetailActivity activity = open("5002", "开通宽带预约");
        assertEquals("已取消", ScreenDriver.text(activity, R.id.tv_detail_visit_time));
        // A cancelled new install relabels the submit button as the rebooking action.
        assertEquals("重新预约", ScreenDriver.text(activity, R.id.btn_booking_detail_submit));

        activity.findViewById(R.id.btn_booking_detail_submit).performClick();
        // The rebooking goes through the backend, so the test waits for the confirmation text
        // rather than asserting at once.
        ScreenDriver.await(15000, () -> ScreenDriver.text(activity, R.id.tv_detail_visit_time).equals("我们将会尽快与您联系，谢谢"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_booking_detail_submit).getVisibility());
    }
}

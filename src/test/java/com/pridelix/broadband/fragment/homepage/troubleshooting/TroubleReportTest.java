/*
 * Robolectric tests of the fault-report screen, driven through the fields of the fragment that
 * fragmentOf takes from the activity. The manual path waits for the categories to load, picks a
 * tab and an item, sets the time, adds a note, and takes in a camera shot saved by
 * CameraActivity.saveBitmap. It then confirms, expects the screen to close with result code 100
 * and the report to appear in Reports.list, and fetches the uploaded picture over HTTP. The
 * Gallery provider answers the gallery pick with a file that does not decode. A further test
 * starts the screen with diagnosis extras, which preselect the category and item and swap the
 * category body for the diagnosis body.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.troubleshooting.CameraActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleReportActivity;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseTotalResult;
import com.pridelix.broadband.module.entities.TroubleReportListInfo;
import com.pridelix.broadband.util.DateUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * Report a fault: categories as tabs with their items, the time, a note, a
 * picture from the camera, submit; and from a diagnosis, the category and item preselected.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleReportTest {

    @Before
    public void setUp() {
        // Each test starts from reset backend state and a logged-in user, so the filed report is
        // the only one in Reports.list("10001").
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    /**
     * Takes the first fragment of the support fragment manager, which assumes the activity hosts
     * the report fragment and no other in front of it.
     */
    private static TroubleReportFragment fragmentOf(Activity a) {
        return (TroubleReportFragment) ((TroubleReportActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    /** The pager page (a ListView) showing the items of the given category. */
    private static ListView page(TroubleReportFragment f, int category) {
        // Only the pages the pager has created are its children, so the page is matched by adapter
        // identity and not by child index. A page that is not among the children throws an
        // AssertionError instead of returning null.
        for (int i = 0; i < f.vpTroubleCategory.getChildCount(); i++) {
            View child = f.vpTroubleCategory.getChildAt(i);
            if (child instanceof ListView && ((ListView) child).getAdapter() == f.itemAdapters.get(category)) {
                return (ListView) child;
            }
        }
        throw new AssertionError("page " + category + " not shown");
    }

    @Test
    public void aManualReportWithTimeNoteAndPictureIsFiled() throws Exception {
        ScreenDriver.clearToasts();
        Activity a = ScreenDriver.open(TroubleReportActivity.class);
        TroubleReportFragment f = fragmentOf(a);
        // Three radio buttons means the categories have loaded and become tabs; child 1 is the
        // second tab.
        ScreenDriver.await(() -> f.rgTroubleCategory.getChildCount() == 3);
        assertEquals("网络不稳定", ((RadioButton) f.rgTroubleCategory.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, f.rlJumpToSmart.getVisibility());

        // the second tab shows its items; one is ticked
        ((RadioButton) f.rgTroubleCategory.getChildAt(1)).setChecked(true);
        // settle(400) lets the pager finish moving to the checked tab before the current item and
        // its page are read.
        ScreenDriver.settle(400);
        assertEquals(1, f.vpTroubleCategory.getCurrentItem());
        ListView items = page(f, 1);
        assertEquals(2, items.getAdapter().getCount());
        // The second of the page's two rows; the filed report later names this row's item, "延迟高".
        View row = items.getChildAt(1);
        items.performItemClick(row, 1, 1);
        assertTrue(((CheckBox) row.findViewById(R.id.cb_select)).isChecked());

        // the time picker gives the happen time
        long before = f.happenTime;
        // Tapping the time label opens the picker dialog, and its confirm button sets happenTime.
        // The label must then show that time through DateUtil.formatDateMinute, within two minutes
        // (120000 ms) of the value before.
        ScreenDriver.click(f.tvTroubleHappenTime);
        ScreenDriver.click(ScreenDriver.dialog().findViewById(R.id.confirm));
        assertEquals(DateUtil.formatDateMinute(f.happenTime), f.tvTroubleHappenTime.getText().toString());
        assertTrue(Math.abs(f.happenTime - before) < 120000);

        f.tvTroubleSupplement.setText("晚上八点后经常断");

        // a picture from the camera: CameraActivity saves the shot, the report screen takes it in
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        CameraActivity.saveBitmap(shot);
        f.onActivityResult(0, Activity.RESULT_OK, null);
        ArrayList<String> pictures = f.adplvPictures.getUrlData();
        assertEquals(1, pictures.size());

        // Confirming submits asynchronously, so the test waits for the screen to finish and then
        // checks result code 100.
        ScreenDriver.click(f.btnConfirm);
        ScreenDriver.await(a::isFinishing);
        assertEquals(100, shadowOf(a).getResultCode());

        TroubleReportListInfo filed = Reports.list("10001").get(0);
        assertEquals("网络不稳定", filed.name);
        assertEquals("延迟高", filed.troubleName);
        // The filed time must equal the time picked in the dialog, not the time of submission.
        assertEquals(f.happenTime, filed.time);
        // the picture went to the upload server under its file name
        String name = pictures.get(0).substring(pictures.get(0).lastIndexOf('/') + 1);
        assertTrue(ScreenDriver.get("http://" + StandInEnv.HOST + ":9061/boss-oss/trouble/report/" + name).length() > 0);
    }

    /** The gallery: the picked picture's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is built by Robolectric, so the test sets it before
         * the query runs; a null path yields a row holding null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picturesThatDoNotDecodeAreNeitherAddedNorPreviewed() throws Exception {
        // as on a device, a file that is missing or no picture decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        Files.write(notAPicture.toPath(), "no picture".getBytes());
        Gallery.path = notAPicture.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Activity a = ScreenDriver.open(TroubleReportActivity.class);
        TroubleReportFragment f = fragmentOf(a);
        // Request code 1 with a data uri is the gallery result; the file decodes to nothing, so no
        // picture is added.
        f.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(0, f.adplvPictures.getUrlData().size());

        // the camera came back without saving a shot: it is listed, but its tile opens no preview
        RecyclerView row = (RecyclerView) f.adplvPictures.findViewById(R.id.rv_linear_picture_layout);
        // No shot is saved in this test, so the camera result adds a tile with nothing behind it.
        // settle(100) lets the RecyclerView bind position 0 before its photo is tapped, and no
        // dialog may open.
        f.onActivityResult(0, Activity.RESULT_OK, null);
        ScreenDriver.settle(100);
        ScreenDriver.click(row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theBannerStartsTheSmartDiagnosisInstead() {
        Activity a = ScreenDriver.open(TroubleReportActivity.class);
        TroubleReportFragment f = fragmentOf(a);
        // The banner starts BroadbandTroubleActivity with the auto-start extra set and finishes
        // the report screen instead of staying under it.
        ScreenDriver.click(f.rlJumpToSmart);
        Intent smart = shadowOf(a).getNextStartedActivity();
        assertEquals(com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity.class.getName(),
                smart.getComponent().getClassName());
        assertTrue(smart.getBooleanExtra("IS_AUTO_START_SAMRT", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReportNeedsACategoryAndAnItem() {
        Activity a = ScreenDriver.open(TroubleReportActivity.class);
        TroubleReportFragment f = fragmentOf(a);
        ScreenDriver.await(() -> f.rgTroubleCategory.getChildCount() == 3);
        // Validation runs in order: first a category is required, then, after the third tab is
        // checked with nothing ticked, at least one item. Neither refusal files a report.
        ScreenDriver.click(f.btnConfirm);
        assertEquals("请选择故障类型", ScreenDriver.lastToast());
        ((RadioButton) f.rgTroubleCategory.getChildAt(2)).setChecked(true);
        // settle(700) lets the pager reach the third tab before confirming again.
        ScreenDriver.settle(700);
        ScreenDriver.click(f.btnConfirm);
        assertEquals("请至少选择一个故障现象", ScreenDriver.lastToast());
        assertEquals(0, Reports.list("10001").size());
    }

    @Test
    public void fromADiagnosisTheCategoryAndItemArePreselected() {
        // A diagnosis log with one detail (key "web", result 1) goes in as a Serializable under
        // DIAGNOSE_LOG, next to the category, item and result strings.
        IndicatorDiagnoseTotalResult log = new IndicatorDiagnoseTotalResult();
        log.detail = new ArrayList<>();
        IndicatorDiagnoseResult web = new IndicatorDiagnoseResult();
        web.indicatorKey = "web";
        web.result = 1;
        log.detail.add(web);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TroubleReportActivity.class);
        intent.putExtra("DIAGNOSE_TROUBLE_CATAGORY", "网速慢");
        intent.putExtra("DIAGNOSE_TROUBLE_ITEM", "视频卡顿");
        intent.putExtra("DIAGNOSE_RESULT", "中");
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIAGNOSE_LOG", log);
        intent.putExtras(bundle);

        Activity a = ScreenDriver.start(TroubleReportActivity.class, intent).get();
        TroubleReportFragment f = fragmentOf(a);
        // categories becoming non-null marks the end of the load. After it the category body is
        // hidden and the diagnosis body shows the result text with its prefix.
        ScreenDriver.await(() -> f.categories != null);
        assertEquals(View.GONE, f.llTroubleCategoryBody.getVisibility());
        assertEquals(View.VISIBLE, f.llDiagnoseReportBody.getVisibility());
        assertEquals("诊断结果:中", f.tvDiagnoseResultTitle.getText().toString());
        // Nothing is ticked here, yet confirming files a report using the category and item from
        // the extras. A non-zero id shows that the backend assigned one.
        ScreenDriver.click(f.btnConfirm);
        ScreenDriver.await(a::isFinishing);

        TroubleReportListInfo filed = Reports.list("10001").get(0);
        assertEquals("网速慢", filed.name);
        assertEquals("视频卡顿", filed.troubleName);
        assertNotEquals(0, filed.id);
    }
}

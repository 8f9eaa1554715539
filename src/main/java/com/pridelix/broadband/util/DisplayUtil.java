/*
 * Screen-size helpers that read the display metrics of the given context or activity. Callers use
 * them to convert dp to pixels, to get the screen width and an aspect ratio that does not depend
 * on orientation, and to resize a dialog's window. The centred dialog size is built on
 * getScreenWidth.
 */
package com.pridelix.broadband.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen's long side over its short side (camera sizes are given in landscape).
     */
    public static float getAspectRatio(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // Taking max over min gives the same result in portrait and landscape, so 1080 x 2340
        // gives about 2.17 either way. A zero short side returns 0 instead of dividing by zero.
        return shortSide == 0 ? 0f : (float) longSide / shortSide;
    }

    /**
     * A shown dialog, centred at nine tenths of the screen width.
     */
    public static void showDialog(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 9 / 10 = 972.
        lp.width = getScreenWidth(activity) * 9 / 10;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * A shown dialog, filling the screen.
     */
    public static void showStickyDialog(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }
}

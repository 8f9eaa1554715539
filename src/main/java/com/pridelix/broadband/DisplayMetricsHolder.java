/*
 * Caches the screen's pixel width, height and density in static fields; the 720x1280, density 1
 * defaults stand until loadDisplayMetrics runs with an activity.
 */
package com.pridelix.broadband;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayMetricsHolder {

    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    public static float screenDensity = 1f;

    public static void loadDisplayMetrics(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }
}

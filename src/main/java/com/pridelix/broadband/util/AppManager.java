/*
 * Keeps one process-wide list of open activities so that any one of them, or all of them, can be
 * finished from anywhere. Activities join through addActivity and leave through finishActivity.
 * finishAllActivities finishes every activity still listed and then empties the list. All three
 * methods lock on the single instance, so only one thread at a time changes the list.
 */
package com.pridelix.broadband.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in creation order.
 */
public class AppManager {
    /**
     * Created eagerly when the class loads.
     */
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity and finishes it if it is not finishing already.
     */
    public synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        // Skips finish for an activity that is already finishing, so calling this from the
        // activity's own finish path does not call finish twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivities() {
        // Walks a copy, so removals from the list during the loop cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

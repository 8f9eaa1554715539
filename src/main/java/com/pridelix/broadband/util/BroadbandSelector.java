/*
 * Shows an AlertDialog with one radio row per package name and preselects the row whose id equals
 * selectedId. The listener gets only the position, so callers look the package up in the same list
 * they passed in.
 */
package com.pridelix.broadband.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.pridelix.broadband.module.entities.BroadbandInfo;

import java.util.ArrayList;

/**
 * A single-choice list of broadband packages; the current package is checked. Picking one reports
 * its position and closes the list.
 */
public class BroadbandSelector {

    public void show(Activity activity, ArrayList<BroadbandInfo> items, final OnBroadbandSelectedListener listener, String selectedId) {
        String[] names = new String[items.size()];
        // -1 leaves no row checked, which happens when selectedId is null or matches no id; if ids
        // repeat, the last match wins.
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).name;
            if (selectedId != null && selectedId.equals(items.get(i).id)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择套餐")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // Dismissed before the listener runs.
                    dialog.dismiss();
                    listener.onSelected(which);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

/*
 * Shows a list of areas beside a vertical bar of index letters. setData builds the list adapter
 * and adds one letter for each distinct first pinyin initial, remembering the position where that
 * initial first appears. Tapping a letter jumps the list there and flashes the letter in a small
 * dialog for 200 ms. updateLetterBarOnLayout hides the bar whenever every row already fits on
 * screen, and setRecycleItemOnclick forwards row clicks.
 */
package com.pridelix.broadband.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.VillageAdapter;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.util.PinyinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexRecycleView extends LinearLayout {
    ListView listView;
    LinearLayout letterBar;
    Context context;
    private VillageAdapter adapter;
    /**
     * Holds the current layout listener so a later updateLetterBarOnLayout call can remove it
     * before adding a new one.
     */
    private OnLayoutChangeListener letterBarLayoutListener;

    public IndexRecycleView(Context context) {
        super(context);
        initView(context);

    }

    public IndexRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors route here. The list and the letter bar must exist in view_village_choose,
     * because every other method uses them.
     */
    private void initView(Context context) {
        this.context = context;
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        View recycle = inflater.inflate(R.layout.view_village_choose, this, true);
        listView = (ListView) recycle.findViewById(R.id.lv_village_message);
        letterBar = (LinearLayout) recycle.findViewById(R.id.ll_village_letter);
        letterBar.setVerticalScrollBarEnabled(false);
    }

    // Hides the letter bar when the whole list already fits on screen
    public void updateLetterBarOnLayout(final ArrayList<AreaInfo> list) {
        // Each call replaces the earlier listener. The check runs on every layout of the letter bar, using
        // the list passed here.
        letterBar.removeOnLayoutChangeListener(letterBarLayoutListener);
        letterBarLayoutListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // Counts the visible rows: first 0 and last 9 gives 10, so a list of 10 or fewer
                // items hides the bar.
                int indexes = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() + 1;

                if (indexes >= list.size()) {
                    letterBar.setVisibility(GONE);
                } else {
                    letterBar.setVisibility(VISIBLE);
                }

            }
        };
        letterBar.addOnLayoutChangeListener(letterBarLayoutListener);
    }

    public void setData(final ArrayList<AreaInfo> list) {
        // Each call makes a new adapter, replacing the old one.
        adapter = new VillageAdapter(context, list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        HashMap<Character, Integer> map = new HashMap<Character, Integer>();
        // Removes the letters from the previous call, so repeated setData calls don't stack
        // duplicate letters.
        if (letterBar != null && letterBar.getChildAt(0) != null) {
            letterBar.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {

            // Uses the upper-cased first character of the name's pinyin; toPinyin must return a
            // non-empty string or charAt(0) throws.
            char baseChar = PinyinUtil.toPinyin(list.get(i).name).toUpperCase().charAt(0);

            // Only the first row with a given initial gets a letter. With initials A, A, B the bar
            // shows A pointing at 0 and B pointing at 2; a later A at index 5 adds nothing, so
            // jumps only reach all rows with one initial when those rows are adjacent.
            if (!map.containsKey(baseChar)) {
                map.put(baseChar, i);
                // These final copies let the click listener keep this letter's position and
                // character.
                final int position = i;
                final char finalBaseChar = baseChar;
                View letterView = View.inflate(context,
                        R.layout.view_letter_item, null);
                TextView tvLetter = (TextView) letterView.findViewById(R.id.tv_letter);
                tvLetter.setText(baseChar + "");
                String title = list.get(i).name;

                tvLetter.setTextColor(context.getResources().getColor(R.color.color_light_blue));
                tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvLetter.setGravity(Gravity.CENTER);
                tvLetter.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        super.onViewClick(v);
                        // Scrolls so the first row with this initial is at the top.
                        listView.setSelection(position);
                        View toastView = View.inflate(context, R.layout.view_letter_item, null);

                        // The popup reuses the letter item layout, enlarged to 48 sp.
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(toastView)
                                .create();

                        TextView tvToastLetter = (TextView) toastView.findViewById(R.id.tv_letter);
                        tvToastLetter.setGravity(Gravity.CENTER);
                        tvToastLetter.setTextSize(48);
                        tvToastLetter.setTextColor(context.getResources().getColor(R.color.color_light_blue));

                        tvToastLetter.setText(finalBaseChar + "");
                        // lp is edited before show() and applied after it, together with
                        // setLayout, giving a 200 by 200 pixel window.
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        lp.width = 200;
                        lp.height = 200;

                        dialog.show();
                        dialog.getWindow().setLayout(200, 200);
                        dialog.getWindow().setAttributes(lp);

                        Observable.just("");
                        // Dismiss the letter popup shortly after showing it
                        Observable.timer(200, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    // The timer runs on the io scheduler but delivers on the main
                                    // thread, where the dialog is dismissed.
                                    @Override
                                    public void call(Long aLong) {
                                        dialog.dismiss();
                                    }
                                });


                    }
                });
                // Letters appear in the order their initials first occur in the list.
                letterBar.addView(letterView);
            }
        }
    }

    /**
     * Row clicks go straight to the ListView, so positions match the list passed to setData.
     */
    public void setRecycleItemOnclick(AdapterView.OnItemClickListener itemOnclicker) {
        listView.setOnItemClickListener(itemOnclicker);
    }

}

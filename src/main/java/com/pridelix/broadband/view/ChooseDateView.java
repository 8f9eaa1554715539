/*
 * Lets the user pick one plan date from a list and a quantity with minus and add buttons, and
 * keeps a running total price. countSubject carries the quantity and enabledSubject carries the
 * enabled flag. combineLatest packs each pair into {count, flag}, and TotalPriceSubscriber turns
 * that into totalPrice from the checked item's price or renewPrice. CountButtonsSubscriber
 * re-enables or greys the buttons on the main thread as the count changes. setData must run before
 * the subscribers can read adapter; it sets the flag, then resets the count to 1.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.PlanDateAdapter;
import com.pridelix.broadband.module.entities.PlanInfoDetailList;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.SimpleSubscriber;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ChooseDateView extends FrameLayout {
    /**
     * Stays null until setData gets a non-empty list. Every price and limit lookup goes through it
     * by the checked position.
     */
    PlanDateAdapter adapter;
    /**
     * Holds count × unit price rounded to two decimals, for outside observers.
     */
    public ObservableValue<Float> totalPrice = new ObservableValue<>();
    public ObservableValue<Integer> countSubject = new ObservableValue<>();
    public ObservableValue<Boolean> enabledSubject = new ObservableValue<>();
    @Bind(R.id.mlv_booking_time)
    MatchListView mlvBookingTime;
    @Bind(R.id.ll_booking_time)
    RelativeLayout llBookingTime;
    @Bind(R.id.et_open_booking_minu)
    TextView etOpenBookingMinu;
    @Bind(R.id.et_open_booking_number)
    TextView etOpenBookingNumber;
    @Bind(R.id.et_open_booking_add)
    TextView etOpenBookingAdd;
    @Bind(R.id.ll_open_booking_number)
    LinearLayout llOpenBookingNumber;


    private Context context;

    public ChooseDateView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ChooseDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void decreaseCount() {
        // Throws NumberFormatException when the text is not an integer. The count never goes
        // below 1.
        int count = Integer.parseInt(etOpenBookingNumber.getText().toString()) - 1;
        // Example: text "1" gives 0, so nothing changes and no count is emitted.
        if (count < 1)
            return;
        etOpenBookingNumber.setText(count + "");
        countSubject.setValue(count);
    }

    /**
     * Decreases the count by one, never below 1.
     */
    final void onMinusClicked(View v) {
         decreaseCount();
    }
    private void onAddClicked (View v) {
        increaseCount();
    }

    // 供加号按钮的点击监听调用
    static void performAddClick(ChooseDateView chooseDateView, View v) {
        // Static entry point that lets the add button's listener reach the private onAddClicked.
        chooseDateView.onAddClicked(v);
    }

    private void increaseCount() {
        int count = Integer.parseInt(etOpenBookingNumber.getText().toString()) + 1;
        // The cap is the checked item's maxBuyNum; with maxBuyNum 3, text "3" gives 4 and the
        // click is ignored. With no adapter, there is no cap.
        if (adapter != null && count > ((PlanInfoDetailList) adapter.getItem(getPosition())).maxBuyNum)
            return;
        etOpenBookingNumber.setText(count + "");
        countSubject.setValue(count);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_choose_date, this);
        // The layout must be inflated and bound before the listeners below are attached to its
        // views.
        ButterKnife.bind(this,view);
        etOpenBookingMinu.setOnClickListener(ChooseDateClickListener.create(this));
        etOpenBookingAdd.setOnClickListener(ChooseDateActionListener.create(this));

        // combineLatest emits only after both streams have produced a value, and then again on
        // each later value from either one.
        Observable.combineLatest(enabledSubject.observable, countSubject.observable, new CountFlagCombiner(this))
                .subscribe(new TotalPriceSubscriber(this));

        // Count changes are delivered on the main thread, because the subscriber changes views.
        countSubject.observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountButtonsSubscriber(this));
    }

    public void setData(ArrayList<PlanInfoDetailList> data,boolean enabled) {
        // A null or empty list leaves the view and adapter as they were.
        if (data == null || data.size() == 0)
            return;
        // The flag is set before the count, so the reset to 1 below produces a total with the
        // right price kind.
        enabledSubject.setValue(enabled);
        adapter=new PlanDateAdapter(context,data,enabled);
        mlvBookingTime.setAdapter(adapter);
        // The first date starts checked; getPosition reads this for every lookup.
        mlvBookingTime.setItemChecked(0,true);
        etOpenBookingNumber.setText("1");
        countSubject.setValue(1);
        // The quantity row is shown only when more than one unit can be bought.
        if (((PlanInfoDetailList)adapter.getItem(getPosition())).maxBuyNum>1){
            llOpenBookingNumber.setVisibility(VISIBLE);
        }else {
            llOpenBookingNumber.setVisibility(GONE);
        }

        mlvBookingTime.setOnItemClickListener(new DateItemClickListener(this));
    }

    public int getPosition() {
        // Returns ListView.INVALID_POSITION when nothing is checked.
        return mlvBookingTime.getCheckedItemPosition();
    }
    public void setMyAble(boolean able){
        // The argument is inverted, so setMyAble(true) disables the buttons and greys them, and
        // false enables them.
        able=!able;
        etOpenBookingAdd.setEnabled(able);
        etOpenBookingMinu.setEnabled(able);
        if (able){
            etOpenBookingAdd.setBackgroundResource(R.drawable.bg_dialog_change_enabled);
            etOpenBookingNumber.setBackgroundResource(R.drawable.bg_dialog_change_enabled);
            etOpenBookingMinu.setBackgroundResource(R.drawable.bg_dialog_change_enabled);
            etOpenBookingAdd.setTextColor(getResources().getColor(R.color.color_light_blue));
            etOpenBookingNumber.setTextColor(getResources().getColor(R.color.color_light_blue));
            etOpenBookingMinu.setTextColor(getResources().getColor(R.color.color_light_blue));
        }else {
            etOpenBookingAdd.setBackgroundResource(R.drawable.bg_dialog_change_disabled);
            etOpenBookingNumber.setBackgroundResource(R.drawable.bg_dialog_change_disabled);
            etOpenBookingMinu.setBackgroundResource(R.drawable.bg_dialog_change_disabled);
            etOpenBookingAdd.setTextColor(getResources().getColor(R.color.color_shallow_gray));
            etOpenBookingNumber.setTextColor(getResources().getColor(R.color.color_shallow_gray));
            etOpenBookingMinu.setTextColor(getResources().getColor(R.color.color_shallow_gray));
        }
        // The list and its adapter are switched only after setData has created the adapter.
        if (adapter!=null){
            adapter.setEnabled(able);
            mlvBookingTime.setEnabled(able);
        }
        invalidate();
    }

    static class TotalPriceSubscriber extends SimpleSubscriber<Object> {
        final ChooseDateView outer;

        TotalPriceSubscriber(ChooseDateView chooseDateView) {
            outer = chooseDateView;
        }

        @Override
        public void onNext(Object o) {
            // The element is an int[] from CountFlagCombiner.
            super.onNext(o);
            final float price;
            // The array is [count, flag], matching CountFlagCombiner. flag 1 selects renewPrice.
            int flag = ((int[]) o)[1];
            int count = ((int[]) o)[0];
            if (flag == 1) { //传入的是true
                price = ((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).renewPrice;
            } else {
                price = ((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).price;
            }
            // Example: count 3 at 19.99 gives about 59.97, and rounding the value times 100 to
            // 5997, then dividing by 100, stores 59.97.
            float total = count * price;
            outer.totalPrice.setValue(Math.round(total * 100) / 100f);
        }
    }

    static class CountFlagCombiner implements Func2<Boolean, Integer, Object> {
        final ChooseDateView outer;

        CountFlagCombiner(ChooseDateView chooseDateView) {
            outer = chooseDateView;
        }

        /**
         * Packs the values as {count, flag}. TotalPriceSubscriber reads them by these exact positions.
         */
        public Object combine(Boolean aBoolean, Integer integer) {
            // Unboxing throws NullPointerException for a null flag.
            if (aBoolean) {
                return new int[]{integer, 1};
            }
            return new int[]{integer, 0};
        }

        @Override
        public Object call(Boolean aBoolean, Integer integer) {
            return combine(aBoolean, integer);
        }
    }

    static class CountButtonsSubscriber extends SimpleSubscriber {
        final ChooseDateView outer;

        CountButtonsSubscriber(ChooseDateView chooseDateView) {
            outer = chooseDateView;
        }

        public void updateButtons(Integer value) {
            super.onNext(value);
            // Counts of 1 or less reset the text to "1" and grey the minus button.
            if (value <= 1) {
                outer.etOpenBookingNumber.setText("1");
                outer.etOpenBookingMinu.setEnabled(false);
                outer.etOpenBookingMinu.setTextColor(outer.getResources().getColor(R.color.color_shallow_gray));
            } else {
                outer.etOpenBookingMinu.setEnabled(true);
                outer.etOpenBookingMinu.setTextColor(outer.getResources().getColor(R.color.color_light_blue));
            }
            // At or above the checked item's maxBuyNum, the text is clamped to that value and the
            // add button is disabled. Example: max 2 with value 2 disables add.
            if (value >= ((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).maxBuyNum) {
                outer.etOpenBookingNumber.setText(((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).maxBuyNum + "");
                outer.etOpenBookingAdd.setEnabled(false);
                outer.etOpenBookingAdd.setTextColor(outer.getResources().getColor(R.color.color_shallow_gray));
            } else {
                outer.etOpenBookingAdd.setEnabled(true);
                outer.etOpenBookingAdd.setTextColor(outer.getResources().getColor(R.color.color_light_blue));
            }
        }

        @Override
        public void onNext(Object value) {
            // Raw SimpleSubscriber delivers Object, so the value is cast to Integer here.
            updateButtons((Integer) value);
        }
    }

    static class DateItemClickListener extends ThrottledClickListener {
        final ChooseDateView outer;

        DateItemClickListener(ChooseDateView chooseDateView) {
            outer = chooseDateView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            super.onItemClick(parent, view, position, id);
            // Picking another date resets the quantity to 1, since the old count may exceed the
            // new item's maxBuyNum.
            outer.etOpenBookingNumber.setText("1");
            outer.countSubject.setValue(1);
            if (((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).maxBuyNum > 1) {
                outer.llOpenBookingNumber.setVisibility(View.VISIBLE);
            } else {
                outer.llOpenBookingNumber.setVisibility(View.GONE);
            }
        }
    }
}

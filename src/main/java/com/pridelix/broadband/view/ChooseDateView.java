package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseDateView extends FrameLayout {
    PlanDateAdapter adapter;
    /**
     * totalPrice is rounded to cents. countSubject drives the button state and the price.
     * enabledSubject chooses renewPrice or price.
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
        if (count < 1)
            return;
        etOpenBookingNumber.setText(count + "");
        countSubject.setValue(count);
    }

    final void onMinusClicked(View v) {
         decreaseCount();
    }
    private void onAddClicked (View v) {
        increaseCount();
    }

    // 供加号按钮的点击监听调用
    static void performAddClick(ChooseDateView chooseDateView, View v) {
        chooseDateView.onAddClicked(v);
    }

    private void increaseCount() {
        int count = Integer.parseInt(etOpenBookingNumber.getText().toString()) + 1;
        if (adapter != null && count > ((PlanInfoDetailList) adapter.getItem(getPosition())).maxBuyNum)
            return;
        etOpenBookingNumber.setText(count + "");
        countSubject.setValue(count);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_choose_date, this);
        ButterKnife.bind(this,view);
        etOpenBookingMinu.setOnClickListener(ChooseDateClickListener.create(this));
        etOpenBookingAdd.setOnClickListener(ChooseDateActionListener.create(this));

        // combineLatest emits only after both subjects hold a value. setData provides both, so the
        // first price is computed there.
        Observable.combineLatest(enabledSubject.observable, countSubject.observable, new ChooseDateView$2(this))
                .subscribe(new ChooseDateView$1(this));

        // Button state changes are delivered on the main thread.
        countSubject.observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChooseDateView$3(this));
    }

    public void setData(ArrayList<PlanInfoDetailList> data,boolean enabled) {
        // Null or empty data leaves the view unchanged. adapter stays null if it was never set.
        if (data == null || data.size() == 0)
            return;
        enabledSubject.setValue(enabled);
        // The adapter must be assigned before countSubject.setValue, because the subscribers read
        // it.
        adapter=new PlanDateAdapter(context,data,enabled);
        mlvBookingTime.setAdapter(adapter);
        // Checking item 0 makes getPosition() valid for the price and limit lookups that follow.
        mlvBookingTime.setItemChecked(0,true);
        etOpenBookingNumber.setText("1");
        countSubject.setValue(1);
        // The quantity selector appears only when more than one unit can be bought.
        if (((PlanInfoDetailList)adapter.getItem(getPosition())).maxBuyNum>1){
            llOpenBookingNumber.setVisibility(VISIBLE);
        }else {
            llOpenBookingNumber.setVisibility(GONE);
        }

        mlvBookingTime.setOnItemClickListener(new ChooseDateView$4(this));
    }

    public int getPosition() {
        return mlvBookingTime.getCheckedItemPosition();
    }
    public void setMyAble(boolean able){
        // The flag is inverted first: passing true disables the controls and passing false enables
        // them.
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
        // adapter is null until setData receives non-empty data.
        if (adapter!=null){
            adapter.setEnabled(able);
            mlvBookingTime.setEnabled(able);
        }
        invalidate();
    }

}

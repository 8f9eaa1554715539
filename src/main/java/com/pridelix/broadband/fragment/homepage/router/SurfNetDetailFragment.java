/*
 * Shows one connected device's traffic figures and lets the user edit its alias, speed limit,
 * daily online time window and blacklist flag, then saves them to the router. onCreateView binds
 * the views and calls bindDetail. bindDetail reads the device from the extras under "NET_DETAIL",
 * fills the read-only fields, wires the checkbox and time-row listeners, and starts
 * loadSpeedLimits to fill the limit fields. The save button collects every control's state and
 * sends it through updateSurfNet; on success the fragment shows a toast and closes. netInfo is set
 * once in bindDetail and is then read by the save handler, the limit loader and the MAC check.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.RouterLimitInfo;
import com.pridelix.broadband.module.entities.SurfNetInfoItem;
import com.pridelix.broadband.router.dialog.TimePickerDialog;
import com.pridelix.broadband.router.SurfNetRouteApi;
import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurfNetDetailFragment extends MyBaseFragment {

	@Bind(R.id.ll_unnormal_tab)
	LinearLayout llUnnormalTab;
	
	@Bind(R.id.tv_detail_upspeed)
	TextView tvDetailUpspeed;//上行速度
	
	@Bind(R.id.tv_detail_downspeed)
	TextView tvDetailDownspeed;//下载速度
	
	@Bind(R.id.tv_download_allmsg)
	TextView tvDownloadAllmsg;//总下载量
	
	@Bind(R.id.tv_today_online_time)
	TextView tvTodayOnlineTime;//在线时间
	
	@Bind(R.id.tv_ip_address)
	TextView tvIpAddress;//IP地址名称
	
	@Bind(R.id.tv_mac_address)
	TextView tvMacAddress;//网卡地址
	
	@Bind(R.id.et_change_alins)
	EditText etChangeAlins;//更改的别名
	
	@Bind(R.id.cb_speed_limit)
	CheckBox cbSpeedLimit;//设备限速
	
	@Bind(R.id.et_limit_downspeed)
	EditText etLimitDownspeed;
	
	@Bind(R.id.et_limit_upspeed)
	EditText etLimitUpspeed;
	
	@Bind(R.id.ll_limit_speed)
	LinearLayout llLimitSpeed;
	
	@Bind(R.id.cb_time_limit)
	CheckBox cbTimeLimit;//限制时间
	
	@Bind(R.id.tv_open_time)
	TextView tvOpenTime;
	
	@Bind(R.id.tv_close_time)
	TextView tvCloseTime;//设置关闭的时间
	
	@Bind(R.id.ll_open_time)
	LinearLayout llOpenTime;
	
	@Bind(R.id.ll_close_time)
	LinearLayout llCloseTime;
	
	@Bind(R.id.ll_time)
	LinearLayout llTime;
	
	@Bind(R.id.cb_set_black)
	CheckBox cbSetBlack;//是否禁止上网
	
	@Bind(R.id.ll_black_item)
	LinearLayout llBlackItem;
	
	@Bind(R.id.btn_surfnet_save)
	Button btnSurfnetSave;//保存按钮
	
	@Bind(R.id.fl_loading)
	FrameLayout flLoading;
	
	/**
	 * Device passed in by the caller. It is set in bindDetail and is dereferenced by every
	 * listener and by loadSpeedLimits, so it must be non-null before they run.
	 */
	SurfNetInfoItem netInfo;
	SurfNetRouteApi settingsApi = new SurfNetRouteApi();


    /**
     *  初始化界面数据
     */
	private void bindDetail() {
		netInfo = (SurfNetInfoItem)getIntentExtras().get("NET_DETAIL");//取出intent传递的数据
		// Index 0 shows the extra tab, and index 2 marks a blocked device further down; any other
		// value hides the tab.
		if (netInfo.index == 0) {
			llUnnormalTab.setVisibility(View.VISIBLE);
		} else {
			llUnnormalTab.setVisibility(View.GONE);
		}
		// Speeds get a KB/s suffix, so an up speed of 12 shows as "12KB/s"; total traffic and
		// online time are shown as the item formats them.
		tvDetailUpspeed.setText(netInfo.getupSpeed() + "KB/s");
		tvDetailDownspeed.setText(netInfo.getDownSpeed() + "KB/s");
		tvDownloadAllmsg.setText(netInfo.getAllSpeed());
		tvTodayOnlineTime.setText(netInfo.getTodayAllTime());
		tvIpAddress.setText(netInfo.ip);
		tvMacAddress.setText(netInfo.mac);
		// A null or empty alias falls back to the device name, so the edit box is filled whenever
		// the name is.
		if (TextUtils.isEmpty(netInfo.alias))
			etChangeAlins.setText(netInfo.name);			
		else
			etChangeAlins.setText(netInfo.alias);
		llLimitSpeed.setVisibility(View.GONE);
		// The box is unchecked before its listener is attached, so this call does not toggle the
		// panel. The later setChecked calls in loadSpeedLimits do fire the listener and show or
		// hide llLimitSpeed.
		cbSpeedLimit.setChecked(false);
		cbSpeedLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					llLimitSpeed.setVisibility(View.VISIBLE);
				} else {
					llLimitSpeed.setVisibility(View.GONE);
				}				
			}
		});
		
		llOpenTime.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void onViewClick(View v) {
				super.onViewClick(v);
				showTimePicker(tvOpenTime);
			}
		});
		
		llCloseTime.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void onViewClick(View v) {
				super.onViewClick(v);
				showTimePicker(tvCloseTime);
			}
		});
		
		llTime.setVisibility(View.GONE);
		cbTimeLimit.setChecked(false);
		cbTimeLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					llTime.setVisibility(View.VISIBLE);
				else
					llTime.setVisibility(View.GONE);
			}
		});
		
		btnSurfnetSave.setOnClickListener(new ThrottledClickListener() {
			
			@Override
			public void onViewClick(View v) {
				super.onViewClick(v);
				
				// The times are read back from the labels as hour and minute, so "08:30" splits
				// into "08" and "30" and is sent as 8 and 30. Both labels must hold that HH:MM
				// form when save is pressed.
				String[] openTimes = tvOpenTime.getText().toString().split(":");
                String[] closeTimes = tvCloseTime.getText().toString().split(":");
                // An empty limit field counts as 0, which matches the zero limits that
                // loadSpeedLimits writes when no limit is set.
                long downSpeed = !TextUtils.isEmpty(etLimitDownspeed.getText().toString()) ?
                        Long.parseLong(etLimitDownspeed.getText().toString()) : 0;
                long upSpeed = !TextUtils.isEmpty(etLimitUpspeed.getText().toString()) ?
                        Long.parseLong(etLimitUpspeed.getText().toString()) : 0;
                String alias = etChangeAlins.getText().toString();
                // Clearing the alias box sends the device name instead of an empty alias.
                alias = TextUtils.isEmpty(alias) ? netInfo.name : alias;
                // The progress dialog opens before the request is sent. The last argument tells
                // updateSurfNet whether the device arrived blocked (index 2).
                showProgressDialog();
                addDestroySubscription(
                        settingsApi.updateSurfNet(
                                cbTimeLimit.isChecked(),
                                cbSpeedLimit.isChecked(),
                                cbSetBlack.isChecked(),
                                netInfo,
                                downSpeed,
                                upSpeed,
                                Integer.parseInt(openTimes[0]),
                                Integer.parseInt(openTimes[1]),
                                Integer.parseInt(closeTimes[0]),
                                Integer.parseInt(closeTimes[1]),
                                alias,
                                netInfo.index == 2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FragmentErrorSubscriber(SurfNetDetailFragment.this) {
                                    // The save result is cast to String. super.onNext runs before
                                    // the toast and finishThis.
                                    @Override
                                    public void onNext(Object o) {
                                        onSaveSuccess((String) o);
                                    }

                                    // finishThis is reached only from this success path, so the
                                    // form stays open when the save does not succeed.
                                    public void onSaveSuccess(String o) {
                                        super.onNext(o);
                                        ToastUtil.showToast(getActivity(), "路由器设置成功");
                                        finishThis();
                                    }
                                }));

			}
		});
		
		if (this.netInfo.index == 2) {
			cbSetBlack.setChecked(true);
		}
		// Hides the blacklist row for the phone's own entry. The phone's MAC has its colons turned
		// into dashes and both sides are lowercased, so "AA:BB:..." on the phone matches
		// "aa-bb-..." in netInfo.
		if (netInfo.mac.toLowerCase().equals(DateUtil2.getMacAddress(getActivity()).replaceAll(":", "-").toLowerCase())) {
			llBlackItem.setVisibility(View.GONE);
		}
		
		loadSpeedLimits();
	}
	
	private void loadSpeedLimits() {
        // The loading state shows on the flLoading view set through setLoadStateView; reloadData
        // reruns this whole method.
        showLoading();
        addDestroySubscription(
                settingsApi.fetchLimits(netInfo.mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(SurfNetDetailFragment.this) {
                    public void onLimitsLoaded(ArrayList<RouterLimitInfo> list) {
                        super.onNext(list);
                        RouterLimitInfo currentInfo = null;
                        // Takes the first entry whose MAC equals the device's exactly, case
                        // included. With no match, the form keeps its unchecked defaults.
                        for (RouterLimitInfo mInfo : list) {
                            if (mInfo.mac.equals(netInfo.mac)) {
                                currentInfo = mInfo;
                                break;
                            }
                        }
                        if (currentInfo == null) {
                            return;
                        }
                        // Both speeds at zero means no limit. Up 0 and down 0 leaves the box
                        // unchecked with "0" in both fields, while up 0 and down 512 checks the
                        // box and shows 512 and 0.
                        if (currentInfo.upSpeed == 0 && currentInfo.downSpeed == 0) {
                            cbSpeedLimit.setChecked(false);
                            etLimitDownspeed.setText("0");
                            etLimitUpspeed.setText("0");
                        } else {
                            cbSpeedLimit.setChecked(true);
                            etLimitDownspeed.setText(""+currentInfo.downSpeed);
                            etLimitUpspeed.setText(""+currentInfo.upSpeed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast checks only that the result is an ArrayList; each element is
                        // cast to RouterLimitInfo as the loop reads it.
                        onLimitsLoaded((ArrayList<RouterLimitInfo> )o);
                    }
                })
        );
	}

    public void showTimePicker(TextView textView) {
        // Preselects the label's current time when the text splits into exactly two parts, so
        // "07:15" opens at 7 and 15. Otherwise the picker opens at its own default.
        String[] open = textView.getText().toString().split(":");
        TimePickerDialog dialog = new TimePickerDialog(getActivity());
        if (open.length == 2) {
            dialog.setSelectedTime(
                    Integer.parseInt(open[0]),
                    Integer.parseInt(open[1])
            );
        }
        dialog.setListener((hour, minute) -> setTimeText(textView, hour, minute));
        dialog.createDialog().show();
    }

    /**
     * A retry reloads only the limits; the device details taken from the extras stay as they are.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        loadSpeedLimits();
    }

    /**
     * Zero-pads both parts to two digits, so hour 9 and minute 5 give "09:05", the form the save
     * handler splits on the colon.
     */
    static void setTimeText(TextView textView, int hour, int minute) {
        String hourStr = String.format("%02d", hour);
        String minuteStr = String.format("%02d", minute);
        textView.setText(hourStr + ":" + minuteStr);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fields are bound before setLoadStateView and bindDetail, because both use them.
		View view = inflater.inflate(R.layout.fragment_surfnet_detail, container, false);
		ButterKnife.bind(this, view);
        setLoadStateView(flLoading);
		bindDetail();
		return view;
	}

    /**
     * Clears the bound view fields after the base class's own teardown has run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

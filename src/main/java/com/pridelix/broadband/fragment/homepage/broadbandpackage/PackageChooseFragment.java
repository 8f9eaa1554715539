/*
 * Shows one broadband plan and starts either a new installation or a renewal from it. initData
 * reads area and plan extras from the hosting activity's intent, then loadPackageInfo fetches the
 * plan (scene one when no earlier broadband name is given, scene two otherwise) and fills an icon
 * banner and a WebView. In new-install mode the button loads the area's communities and opens a
 * picker dialog whose choice starts OpenBookingActivity with order parameters. In renewal mode it
 * validates the plan and opens either the unpaid order or the confirm screen. Later steps read the
 * plan from broadbandService.broadbandInfo, so they rely on the plan load having completed.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandpackage.ComfirmOrderActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.OpenBookingActivity;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.adapter.CommunityAdapter;
import com.pridelix.broadband.adapter.CommunityGridAdapter;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.api.ValidateApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.CommunityInfo;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DisplayUtil;
import com.pridelix.broadband.util.HtmlUtil;
import com.pridelix.broadband.util.PinyinUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.BannerView;
import com.pridelix.broadband.view.GridViewEx;
import com.pridelix.broadband.view.ScrollViewEx;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PackageChooseFragment extends MyBaseFragment {

	@Bind(R.id.btn_package_install) Button btnPackageInstall;
	@Bind(R.id.wv_package_detail) WebView wvPackageDetail;
	@Bind(R.id.fl_load_state) FrameLayout flLoadState;
	@Bind(R.id.plan_iconlist_layout) RelativeLayout planIconlistLayout;
	/**
	 * Null until the first plan arrives, which is why onResume and onPause check it before
	 * touching autoplay.
	 */
	BannerView<String> iconList;
	/**
	 * Filled by loadCommunities, then read by the grid dialog's adapter and by buildOrderParams.
	 */
	ArrayList<CommunityInfo> communities = new ArrayList<>();
	@Bind(R.id.rl_package_choose) LinearLayout rlPackageChoose;

	private ValidateApi orderService = new ValidateApi();
	BroadbandRepository broadbandService = new BroadbandRepository();
	private String areaName;
	private String areaId;
	/**
	 * Lists with fewer than 18 communities get the plain grid dialog; lists with 18 or more get
	 * the sticky-header grid with alphabetical sorting.
	 */
	private final int communityThreshold = 18 ;
	/**
	 * Null or empty selects new-install mode in loadPackageInfo; any other value selects renewal
	 * mode.
	 */
	private String broadbandName;//曾经购买的宽带名称

	public PackageChooseFragment() {
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_package_choose, container, false);
		// Binding has to run before setLoadStateView and initData, because both use the bound
		// fields.
		ButterKnife.bind(this, view);
		setLoadStateView(flLoadState);
		initData();
		return view;
	}

	/**
	 * The hosting activity's intent must carry extras; getExtras() returns null when it has none,
	 * and the reads below would then throw.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initData() {
		areaName = (String) getActivity().getIntent().getExtras().get("area");
		areaId = (String) getActivity().getIntent().getExtras().get("areaId");
		broadbandName = (String) getActivity().getIntent().getExtras().get("name");
		WebSettings wv_settings = wvPackageDetail.getSettings();
		// JavaScript and single-column layout are set before loadPackageInfo can load the plan
		// description into this WebView.
		wv_settings.setJavaScriptEnabled(true);
		wv_settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		loadPackageInfo();
	}

	private void loadPackageInfo() {
		showLoading();
		Observable<BroadbandInfo> obObservable = null ;
		if(TextUtils.isEmpty(broadbandName)){
			btnPackageInstall.setText("宽带新装");
			btnPackageInstall.setOnClickListener(new ThrottledClickListener() {
				@Override public void onViewClick(View v) {
					loadCommunities();
				}
			});
			// The intent must hold a "broadbandId" extra; toString() on a missing one throws.
			obObservable = broadbandService.getPlanSceneOne(getIntentExtras().get("broadbandId").toString());
		}else{
			btnPackageInstall.setText("续费");
			btnPackageInstall.setOnClickListener(new ThrottledClickListener() {
				@Override public void onViewClick(View v) {
					// When accountStatus is 2, renewal is refused with a toast and no validation
					// request is made.
					if (NetUserApp.userMsgInfo.accountStatus == 2){
						ToastUtil.showToast(getActivity(),"您当前账号已停用，无法续费");
					}else{
						submitOrder();
					}
				}
			});
			obObservable = broadbandService.getPlanSceneTwo(getIntentExtras().get("broadbandId").toString());
		}
		// Fetching runs on the io scheduler and onNext runs on the main thread, because it adds
		// views and loads the WebView.
		obObservable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FragmentResultSubscriber<BroadbandInfo>(PackageChooseFragment.this){
					@Override public void onNext(BroadbandInfo broadbandInfo) {
						super.onNext(broadbandInfo);
						// Each icon string is used unchanged as its image URL, and item clicks do
						// nothing.
						iconList = new BannerView<String>(getActivity(), true, broadbandInfo.iconArray) {
							@Override public String getImageUrl(String each) {
								return toImageUrl(each);
							}

							protected String toImageUrl(String each) {
								return each;
							}

							@Override public void onItemClick(String each) {
								onItemClicked(each);
							}

							protected void onItemClicked(String each) {
							}
						};
						planIconlistLayout.addView(iconList.createView());
						// The description is read from broadbandService.broadbandInfo rather than
						// from the onNext argument. Image width styles are stripped before it is
						// loaded with no base URL.
						String html_description = HtmlUtil.removeImageWidthStyle(broadbandService.broadbandInfo.getValue().description);
						wvPackageDetail.loadDataWithBaseURL(null, html_description, "text/html", "utf-8", null);
					}
				});
	}



	/**
	 * Unbinding nulls the bound views, so no callback that arrives after this point can rely on
	 * them.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Autoplay follows the fragment's visibility: it resumes here and pauses in onPause.
	 */
	@Override public void onResume() {
		super.onResume();
		if (iconList!=null) {
			iconList.resumeAutoPlay();
		}
	}

	@Override public void onPause() {
		super.onPause();
		if (iconList!=null) {
			iconList.pauseAutoPlay();
		}
	}

	/**
	 * Builds the extras for OpenBookingActivity from the community at position. For example,
	 * areaName "A", address "B" and name "C" give area "A-B-C", while a null name gives "A-B". The
	 * name is taken from the communities field at the same index. planId comes from the stored
	 * plan, and communityId is stored as a string.
	 */
	public HashMap<String,Object> buildOrderParams(ArrayList<CommunityInfo> list, int position){
		HashMap<String,Object> params = new HashMap<>();
		params.put("planId", broadbandService.broadbandInfo.getValue().id);
		params.put("areaId",areaId);
		params.put("communityId", "" + list.get(position).id);
		params.put("communityAddress", list.get(position).communityAddress);
		if (list.get(position).name == null){
			params.put("area",areaName+"-"+list.get(position).communityAddress);
		}else {
			params.put("area", areaName + "-" + list.get(position).communityAddress
							+ "-" + communities.get(position).name);
		}
		return params;
	}

	/**
	 * Static so that DialogDismissListener can call it; the clicked view is accepted only to match
	 * the listener shape.
	 */
	static void dismissDialog(Dialog dialog,@SuppressWarnings("UnusedParameters") View ignore) {
		dialog.dismiss();
	}

	/**
	 * Turns the alternating key/value array built in loadCommunities into the JSON request body.
	 */
	static String serializeParams(String[] params) {
		return new ParamSerializer().pairsToJson(params);
	}

	static Observable<ArrayList<CommunityInfo>> requestCommunities(String params) {
		return VmsApiClient.getCommunityList(params);
	}


	/**
	 * Picks the dialog layout by list size, preselects the community given by a "villageId" extra
	 * when one is present, and opens OpenBookingActivity with the chosen community's parameters.
	 * Both branches set the content view after showing the dialog, and taps outside it never
	 * cancel it.
	 */
	public void showCommunityDialog(final ArrayList<CommunityInfo> list) {
			final Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
			View dialogView = null;
			if (list.size() < communityThreshold) {
				dialogView = View.inflate(getActivity(), R.layout.dialog_choose_district, null);
				final ScrollViewEx sv_dialog_district =
						(ScrollViewEx) dialogView.findViewById(R.id.sv_dialog_district);
				sv_dialog_district.smoothScrollTo(0, 0);
				RelativeLayout dialogListener =
						(RelativeLayout) dialogView.findViewById(R.id.rl_dialog_all_content);
				((TextView) dialogView.findViewById(R.id.tv_choose_area)).setText(
						areaName);
				final GridViewEx gve = (GridViewEx) dialogView.findViewById(R.id.gve_community_gridview);
				// This adapter and its click handler use the communities field rather than list;
				// loadCommunities passes that same field as list.
				final CommunityGridAdapter communityGridAdapter = new CommunityGridAdapter(getActivity(), communities);
				gve.setAdapter(communityGridAdapter);
				gve.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The dialog is dismissed before the booking screen starts, so returning
						// from it does not reopen the picker.
						dialog.dismiss();
						Intent intent = new Intent(getActivity(),
								OpenBookingActivity.class);
						intent.putExtra("data", buildOrderParams(communities, position));
						intent.putExtra("entity",broadbandService.broadbandInfo.getValue());
						startActivity(intent);
					}
				});
				// Only the first community whose id equals villageId is checked; if none matches,
				// nothing is preselected.
				if(getIntentExtras()!=null&&getIntentExtras().get("villageId")!=null){
					int villageId = getIntentExtras().getInt("villageId");
					for(int i=0;i<list.size();i++){
						if(villageId == list.get(i).id){
							gve.setItemChecked(i, true);
							break;
						}
					}
				}
				communityGridAdapter.notifyDataSetChanged();
				// A tap anywhere on the outer content container closes the dialog.
				dialogListener.setOnClickListener(DialogDismissListener.create(dialog));
				dialog.show();
				DisplayUtil.showDialog(getActivity(), dialog);
			} else {
				dialogView = View.inflate(getActivity(), R.layout.dialog_choose_district_over, null);
				((ImageView) dialogView.findViewById(R.id.iv_top_bar_left)).setOnClickListener(new ThrottledClickListener() {
					@Override public void onViewClick(View v) {
						super.onViewClick(v);
						dialog.dismiss();
					}
				});
				((TextView) dialogView.findViewById(R.id.tv_top_bar_title)).setText(
						areaName);
				StickyGridHeadersGridView stickyGridHeadersGridView
						= (StickyGridHeadersGridView) dialogView.findViewById(R.id.sghg_community);
				// sort communities by the first pinyin letter of their names
				Collections.sort(list, new Comparator() {
					@Override public int compare(Object lhs, Object rhs) {
						char pinyin1, pinyin2;
						pinyin1 = PinyinUtil.toPinyin(((CommunityInfo)lhs).name).charAt(0);
						pinyin2 = PinyinUtil.toPinyin(((CommunityInfo)rhs).name).charAt(0);
						if (pinyin1 > pinyin2) {
							return 1;
						} else if (pinyin1 < pinyin2) {
							return -1;
						} else {
							return 0;
						}
					}
				});
				// Stores the upper-cased first pinyin letter on each community after sorting, so
				// the letters follow the sorted order.
				for(CommunityInfo communityInfo: list){
					communityInfo.sortLetter = PinyinUtil.toPinyin(communityInfo.name).toUpperCase().charAt(0);
				}
				final CommunityAdapter communityAdapter = new CommunityAdapter(list, getActivity());
				// The adapter's click callback emits the tapped position, which indexes the sorted
				// list.
				communityAdapter.clickCallback.observable.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new SimpleSubscriber(){
							@Override public void onNext(Object o) {
								int position = (int) o;
								super.onNext(position);
								Intent intent = new Intent(getActivity(), OpenBookingActivity.class);
								intent.putExtra("data", buildOrderParams(list, position));
								intent.putExtra("entity",broadbandService.broadbandInfo.getValue());
								startActivity(intent);
								dialog.dismiss();
							}
						});
				// Two columns, with headers that scroll away instead of staying pinned.
				stickyGridHeadersGridView.setNumColumns(2);
				stickyGridHeadersGridView.setAreHeadersSticky(false);
				stickyGridHeadersGridView.setAdapter(communityAdapter);
				if(getIntentExtras()!=null&&getIntentExtras().get("villageId")!=null){
					int villageId = getIntentExtras().getInt("villageId");
					for(int i=0;i<list.size();i++){
						if(villageId == list.get(i).id){
							// A match at the last index is left without a highlight.
							if (i+1==list.size()) break;
							communityAdapter.setHighlightPosition(i);
							break;
						}
					}
				}
				dialog.show();
				DisplayUtil.showStickyDialog(getActivity(), dialog);
			}
			dialog.setContentView(dialogView);
			dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Re-runs the whole plan load, including the mode choice and the button listener.
	 */
	@Override protected void reloadData() {
		super.reloadData();
		loadPackageInfo();
	}

	/**
	 * The area id goes through serialization and the community request, and the result is handled
	 * on the main thread. For example, areaId "12" becomes {"areaId","12"} before it is
	 * serialized; a null areaId is sent as the text "null".
	 */
	public void loadCommunities(){
		showProgressDialog();
		Observable.just(new String[]{"areaId","" + areaId})
				.map(new Func1<String[], String>() {
					@Override public String call(String[] params) {
						return serializeParams(params);
					}
				})
				.flatMap(new Func1<String, Observable<ArrayList<CommunityInfo>>>() {
					@Override public Observable<ArrayList<CommunityInfo>> call(String params) {
						return requestCommunities(params);
					}
				})
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FragmentErrorSubscriber<ArrayList<CommunityInfo>>(PackageChooseFragment.this){
					@Override public void onNext(ArrayList<CommunityInfo> communityInfos) {
						super.onNext(communityInfos);
						// An empty result only shows a toast and leaves communities as it was; a
						// non-empty result replaces its contents before the dialog is shown.
						if (communityInfos.size()==0)
							ToastUtil.showToast(getActivity(),"该地区没有小区");
						else{
							communities.clear();
							communities.addAll(communityInfos);
							showCommunityDialog(communities);
						}
					}
				});
	}

	/**
	 * Checks the stored plan id for an unpaid order. A non-empty unpaidOrder opens that order's
	 * detail screen; otherwise the plan is passed to the confirm screen with request code 1.
	 */
	public void submitOrder(){
		showProgressDialog();
		orderService.getPlanValidateInfo(getActivity(),broadbandService.broadbandInfo.getValue().id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FragmentErrorSubscriber<ValidateMsgInfo>(PackageChooseFragment.this){
					@Override public void onNext(ValidateMsgInfo validateMsgInfo) {
						super.onNext(validateMsgInfo);
						if(!TextUtils.isEmpty(validateMsgInfo.unpaidOrder)){
							ToastUtil.showToast(getActivity(),"您还有未处理的订单，请处理");
							Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
							intent.putExtra("orderId",validateMsgInfo.unpaidOrder);
							startActivity(intent);
						}else{
							Intent intent = new Intent(getActivity(), ComfirmOrderActivity.class);
							intent.putExtra("COMFIRM_DATA", broadbandService.broadbandInfo.getValue());
							startActivityForResult(intent, 1);
						}
					}
				});
	}
}

/*
 * Screen for reporting a broadband fault, in one of two modes chosen from the launching intent: a
 * diagnosis mode that files the category and item handed over by an earlier diagnosis, or a manual
 * mode where the user picks a category tab and ticks items in a swipeable list. Categories load
 * from the server into three lists that share one index: categories, itemAdapters and the radio
 * tabs, whose ids are those indexes. The pager, the tab listener and submission all read these
 * lists. onSubmit builds a TroubleReportInfo into reportInfo, uploads its pictures first if there
 * are any, and posts the report once the last upload is counted.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.fragment.BaseFragment;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseTotalResult;
import com.pridelix.broadband.module.entities.TroubleCategory;
import com.pridelix.broadband.module.entities.TroubleItem;
import com.pridelix.broadband.module.entities.TroubleReportInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.StringUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.util.ViewFinder;
import com.pridelix.broadband.view.AddPictureLinearView;
import com.pridelix.broadband.view.DateSelectListener;
import com.pridelix.broadband.view.DateTimePickerDialog;
import com.pridelix.broadband.view.SpaceItemDecoration;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TroubleReportFragment extends BaseFragment {

    @Bind(R.id.ll_trouble_category_body)
    LinearLayout llTroubleCategoryBody;
    @Bind(R.id.rg_trouble_category)
    RadioGroup rgTroubleCategory;

    @Bind(R.id.rl_list_layout)
    RelativeLayout rlListLayout;
    @Bind(R.id.viewpager)
    ViewPager vpTroubleCategory;
    @Bind(R.id.hs_trouble_category_scrollview)
    HorizontalScrollView hsTroubleCategoryScrollView;

    @Bind(R.id.rl_troube_report_jump_to_smart)
    RelativeLayout rlJumpToSmart;    //跳转到智能诊断
    @Bind(R.id.tv_jump_to_smart_close)
    TextView btnJumpToSmartClose;

    @Bind(R.id.ll_smart_trouble_report_body)
    LinearLayout llDiagnoseReportBody;
    @Bind(R.id.tv_smart_diagnose_result)
    TextView tvDiagnoseResultTitle;
    @Bind(R.id.tv_smart_diagnose_time)
    TextView tvDiagnoseResultTime;

    @Bind(R.id.tv_trouble_happen_time)
    TextView tvTroubleHappenTime;
    @Bind(R.id.tv_trouble_supplement)
    EditText tvTroubleSupplement;
    @Bind(R.id.adplv_pictures)
    AddPictureLinearView adplvPictures;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private final int pageCount = 3;
    /**
     * Holds one adapter per category, in category order. The pager takes page n's adapter from
     * index n, and getSelectedItemIds looks one up by the checked tab id.
     */
    List<TroubleItemAdapter> itemAdapters = new ArrayList<TroubleItemAdapter>();
    /**
     * Null until CategoriesSubscriber stores the server list, or an empty list when null arrives.
     * Both submission paths read it, so they depend on the load having completed.
     */
    ArrayList<TroubleCategory> categories;
    /**
     * Fault time in epoch milliseconds. setupViews sets it to the current time, the picker
     * replaces it, and both report builders send it as the report's time.
     */
    long happenTime;
    /**
     * Host activity captured in onAttach. It is the context for toasts, the picker dialog, page
     * inflation, tab creation and the stored user id.
     */
    Activity activity;

    //智能诊断之后跳转过来的参数
    private IndicatorDiagnoseTotalResult diagnoseLog;
    private String diagnoseResult;
    /**
     * Diagnosis mode applies only when both this and diagnoseItem are non-empty. They are matched
     * against the loaded category names and item descriptions.
     */
    String diagnoseCategory;
    String diagnoseItem;

    /**
     * The report being submitted, shared by onSubmit, uploadPictures and PictureUploadSubscriber.
     * The subscriber compares uploadedCount with the size of its picture list.
     */
    TroubleReportInfo reportInfo;
    int uploadedCount = 0; //已经上传的照片的计数

    public TroubleReportFragment() {
    }

    /**
     * Serializes the whole report with Gson's default field mapping. It is the map step of
     * submitReport, so the conversion runs on the io scheduler rather than the main thread.
     */
    static String toJson3(TroubleReportInfo troubleReportInfo) {
        //转成json
        Gson gson = new Gson();
        String ret = gson.toJson(troubleReportInfo);
        return ret;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trouble_report, container, false);
        // Views are bound before anything uses them. The intent extras are read before setupViews
        // because setupViews picks the mode from them.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so onEventMainThread receives events
        // only while the view exists.
        EventBus.getDefault().register(this);
        setLoadStateView((ViewGroup) rootView);

        Intent data = getActivity().getIntent();
        diagnoseCategory = data.getStringExtra("DIAGNOSE_TROUBLE_CATAGORY");
        diagnoseItem = data.getStringExtra("DIAGNOSE_TROUBLE_ITEM");
        diagnoseResult = data.getStringExtra("DIAGNOSE_RESULT");
        // The diagnosis log arrives as a Serializable extra. Without an extras bundle it stays
        // null, and the diagnosis report then carries no log.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            diagnoseLog = (IndicatorDiagnoseTotalResult) bundle.getSerializable("DIAGNOSE_LOG");
        }
        setupViews();
        // The category request starts after setupViews because its subscriber fills
        // rgTroubleCategory and attaches the pager adapter to the views set up there.
        loadCategories();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    private void setupViews() {
        tvTroubleHappenTime.setOnClickListener(new HappenTimeClickListener(this));

        // Starts from the current time so the field shows a valid value before any pick.
        happenTime = System.currentTimeMillis();
        tvTroubleHappenTime.setText(DateUtil.formatDateMinute(happenTime));

        //如果有智能诊断数据，隐藏手动报障界面
        if (!TextUtils.isEmpty(diagnoseCategory) && !TextUtils.isEmpty(diagnoseItem)) {
            // Diagnosis mode hides the manual category picker and the shortcut banner, and shows
            // the diagnosis result with the current time. The window is set to pan rather than
            // resize for the keyboard.
            getActivity().getWindow().getAttributes().softInputMode =
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

            llTroubleCategoryBody.setVisibility(View.GONE);
            rlJumpToSmart.setVisibility(View.GONE);
            llDiagnoseReportBody.setVisibility(View.VISIBLE);

            tvDiagnoseResultTitle.setText("诊断结果:" + diagnoseResult);
            tvDiagnoseResultTime.setText(DateUtil.formatDateMinute(happenTime));
        } else {
            // Manual mode shows the category tabs, pager and shortcut banner, and the window is
            // set to resize for the keyboard. The banner, tab and pager listeners are attached
            // only in this mode.
            getActivity().getWindow().getAttributes().softInputMode =
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

            llTroubleCategoryBody.setVisibility(View.VISIBLE);
            rlJumpToSmart.setVisibility(View.VISIBLE);
            llDiagnoseReportBody.setVisibility(View.GONE);

            rlJumpToSmart.setOnClickListener(new JumpToSmartClickListener(this));
            btnJumpToSmartClose.setOnClickListener(new JumpToSmartCloseClickListener(this));

            setupViewPager();

            rgTroubleCategory.setOnCheckedChangeListener(new CategoryTabCheckedListener(this));

        }
        // Both modes share the picture view. onActivityResult passes it the results of requests 0
        // and 1.
        adplvPictures.setFragment(this);
        final int space = getResources().getDimensionPixelSize(R.dimen.trouble_report_picture_space);
        adplvPictures.addItemDecoration(new SpaceItemDecoration(space, space, 0, 0));
    }


    private void setupViewPager() {
        // Keeps the tabs in step with swipes. Together with CategoryTabCheckedListener this syncs
        // tab and page in both directions.
        vpTroubleCategory.setOnPageChangeListener(new MyVPChangeListener());
    }

    // 从服务器加载故障类型
    private void loadCategories() {
        // Categories arrive asynchronously and are handled on the main thread by
        // CategoriesSubscriber.
        showLoading();

        // reloadData calls this again; CategoriesSubscriber clears the previous tabs and adapters
        // before rebuilding them.
        VmsApiClient.getTroubleCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoriesSubscriber(this));

    }

    // 把图片的本地路径替换成服务器上的路径
    final void rewritePictureUrls() {
        // Keeps the file name after the last slash and prefixes the folder used in uploadPictures,
        // so /sdcard/DCIM/a.jpg becomes /boss-oss/trouble/report/a.jpg. A path without a slash
        // gives lastIndexOf -1, and the whole string is kept as the name. It runs after the last
        // upload so the uploads read the local paths before they are replaced.
        for (int i = 0; i < reportInfo.pictures.size(); i++) {
            String picUrl = reportInfo.pictures.get(i);
            int index = picUrl.lastIndexOf("/");
            picUrl = "/boss-oss/trouble/report/" + picUrl.substring(index + 1);
            reportInfo.pictures.set(i, picUrl);
        }
    }

    private void uploadPictures() {
        // Uploads every local path to the same remote folder. flatMap merges the responses, so
        // PictureUploadSubscriber counts them instead of matching them to paths.
        showProgressDialog("正在上传照片...");
        Observable.from(reportInfo.pictures)
                .flatMap(path -> VmsApiClient.uploadFile("/boss-oss/trouble/report/", path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PictureUploadSubscriber(this));
    }

    /**
     * Builds the manual-mode report from the category at the tab index, the checked item ids, no
     * diagnosis log and the picker's time. pictures is set only when the picture view returns at
     * least one entry; otherwise this method leaves the field untouched.
     */
    public TroubleReportInfo buildReport(int categoryIndex, List<Long> selectedItemIds) {
        TroubleReportInfo troubleReportInfo = new TroubleReportInfo();
        troubleReportInfo.broadbandUserId = SharedPreferenceUtil.getSecureString(activity, "userId");
        troubleReportInfo.troubleTypeId = categories.get(categoryIndex).id;
        troubleReportInfo.troubleList = selectedItemIds;
        troubleReportInfo.log = null;
        troubleReportInfo.time = happenTime;
        troubleReportInfo.supplement = tvTroubleSupplement.getText().toString();
        List<String> picturesUrl = adplvPictures.getUrlData();
        if (picturesUrl.size() > 0) {
            troubleReportInfo.pictures = picturesUrl;
        }

        return troubleReportInfo;
    }

    /**
     * Reads the selection flags of the adapter for the checked tab and maps each true flag at
     * index i to the id of category.troubleList item i, so the flags must follow the list's order.
     * For flags [true, false, true] over items with ids 7, 8, 9 the result is [7, 9]. An empty or
     * null flag array gives null, which onSubmit treats as nothing selected.
     */
    public List<Long> getSelectedItemIds(TroubleCategory category) {
        List<Long> selectedItemIds = null;

        TroubleItemAdapter curAdapter = itemAdapters.get(rgTroubleCategory.getCheckedRadioButtonId());
        boolean[] selected = curAdapter.getSelected();
        if (selected != null && selected.length > 0) {
            selectedItemIds = new ArrayList<Long>();

            List<TroubleItem> items = category.troubleList;
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    selectedItemIds.add(items.get(i).id);
                }
            }
        }
        return selectedItemIds;
    }

    /**
     * 提交诊断以及报障信息
     */
    public void submitReport(final TroubleReportInfo troubleReportInfo) {
        // JSON conversion and the network call run on the io scheduler. ReportSubmitSubscriber
        // gets the result on the main thread.
        showProgressDialog("正在提交故障信息...");
        Observable.just(troubleReportInfo)
                .map(TroubleReportFragment::toJson3)
                .flatMap(json -> VmsApiClient.submitTroubleReport(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportSubmitSubscriber(this));
    }

    @Override
    protected void reloadData() {
        // A reload repeats the category request after the base class's own handling.
        super.reloadData();
        loadCategories();
    }

    public void showTimePicker() {
        // The dialog opens at the current happenTime. HappenTimeSelectListener receives the picked
        // time.
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity, happenTime);
        dialog.setListener(new HappenTimeSelectListener(this));
        dialog.createDialog().show();
    }

    /**
     * Only page selection is handled: the new page's index is checked in the radio group, which
     * works because each tab's id equals its index.
     */
    class MyVPChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            rgTroubleCategory.check(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Created with the fragment but attached to the pager only once categories have loaded,
     * because its page count is the current tab count.
     */
    PagerAdapter pagerAdapter = new CategoryPagerAdapter(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 0 the picture view is asked to take the photo when the result is OK; any
        // other result ends here. For request 1, an OK result with data hands the returned Uri to
        // the picture view.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                adplvPictures.takePhoto();
            }
            return;
        }

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                adplvPictures.addPictureFromUri(data.getData());
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Temp files are removed while adplvPictures is still bound, because ButterKnife.unbind
        // below nulls the field.
        adplvPictures.deleteTempFiles();
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted Strings to this method on the main thread. Only the camera-failure
     * event is handled, with a toast.
     */
    public void onEventMainThread(String event) {
        if ("CAMERA_OPEN_FAIL".equals(event)) {
            ToastUtil.showToast(activity, "相机权限被禁用，请到权限管理中打开");
        }
    }

    /**
     * Builds the diagnosis-mode report. The category is found by exact name and its items by exact
     * description; the loops keep going after a match, so the last match wins. With no matching
     * category, neither troubleTypeId nor troubleList is set here. Unlike buildReport, this report
     * carries the diagnosis log.
     */
    public TroubleReportInfo buildDiagnoseReport() {
        TroubleReportInfo troubleReportInfo = new TroubleReportInfo();
        troubleReportInfo.broadbandUserId = SharedPreferenceUtil.getSecureString(activity, "userId");
        TroubleCategory selected = null;
        for (TroubleCategory category : categories) {
            if (category.name.equals(diagnoseCategory)) {
                selected = category;
                continue;
            }
        }
        if (selected != null) {
            troubleReportInfo.troubleTypeId = selected.id;
            List<Long> selectedList = new ArrayList<Long>();
            List<TroubleItem> list = selected.troubleList;
            for (TroubleItem item : list) {
                if (item.description.equals(diagnoseItem)) {
                    selectedList.add(item.id);
                    continue;
                }
            }
            troubleReportInfo.troubleList = selectedList;
        }
        troubleReportInfo.log = diagnoseLog;
        troubleReportInfo.time = happenTime;
        troubleReportInfo.supplement = tvTroubleSupplement.getText().toString();
        List<String> picturesUrl = adplvPictures.getUrlData();
        if (picturesUrl.size() > 0) {
            troubleReportInfo.pictures = picturesUrl;
        }
        return troubleReportInfo;
    }

    @OnClick(R.id.btn_confirm)
    public void onSubmit() {
        // The counter restarts on each submit, so a retry after a failed upload counts from zero.
        uploadedCount = 0;
        if (!StringUtil.isEmpty(diagnoseCategory) && !StringUtil.isEmpty(diagnoseItem)) {
            // Diagnosis mode skips the manual checks, and the report holds whatever the name
            // matching found.
            reportInfo = buildDiagnoseReport();
            //如果新增了图片，需要先上传图片
        } else {
            // Tab ids are category indexes, so the checked id indexes categories directly, and -1
            // means no tab is checked.
            int selectedCategory = rgTroubleCategory.getCheckedRadioButtonId();
            if (selectedCategory == -1) {
                ToastUtil.showToast(activity, "请选择故障类型");
                return;
            }
            List<Long> items = getSelectedItemIds(categories.get(selectedCategory));
            if (items == null || items.size() == 0) {
                ToastUtil.showToast(activity, "请至少选择一个故障现象");
                return;
            }
            reportInfo = buildReport(selectedCategory, items);
        }

        // With pictures, they upload first and PictureUploadSubscriber submits after the last
        // one. Without pictures, the report is sent at once.
        if (reportInfo.pictures != null && reportInfo.pictures.size() > 0) {
            // With pictures, submitReport is called later by PictureUploadSubscriber rather than
            // here.
            uploadPictures();
        } else {
            submitReport(reportInfo);
        }
    }

    /**
     * Opens the date-time picker from the happen-time field after ThrottledClickListener's own
     * handling in super.
     */
    static class HappenTimeClickListener extends ThrottledClickListener {
        final TroubleReportFragment fragment;

        HappenTimeClickListener(TroubleReportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View view) {
            super.onViewClick(view);
            this.fragment.showTimePicker();
        }
    }

    /**
     * Builds each page on demand as a list view using the item adapter with the same index, so
     * itemAdapters needs an entry for every tab.
     */
    static class CategoryPagerAdapter extends PagerAdapter {
        final TroubleReportFragment fragment;

        CategoryPagerAdapter(TroubleReportFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Removes the page added in instantiateItem. The page object is the view itself, which is
         * also what isViewFromObject compares.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public int getCount() {
            return this.fragment.rgTroubleCategory.getChildCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //pager中添加的内容在destroy中必须删除掉
            ListView listView = (ListView)LayoutInflater.from(this.fragment.activity).inflate(R.layout.view_listview, null);
            listView.setOnItemClickListener(new TroubleItemClickListener(this, listView));
            listView.setAdapter(this.fragment.itemAdapters.get(position));
            ((ViewPager)container).addView(listView);
            return listView;
        }
    }

    /**
     * Toggles the row's checkbox for display and the adapter's flag at the same position for
     * getSelectedItemIds. The two stay in step because both flip on each click.
     */
    static class TroubleItemClickListener extends ThrottledClickListener {
        final CategoryPagerAdapter pagerAdapter;
        final ListView listView;

        TroubleItemClickListener(CategoryPagerAdapter pagerAdapter, ListView listView) {
            this.pagerAdapter = pagerAdapter;
            this.listView = listView;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            super.onItemClick(adapterView, view, position, id);
            ((CheckBox) ViewFinder.findView(view, R.id.cb_select)).toggle();
            ((TroubleItemAdapter)this.listView.getAdapter()).toggle(position);
        }
    }

    static class JumpToSmartClickListener extends ThrottledClickListener {
        final TroubleReportFragment fragment;

        JumpToSmartClickListener(TroubleReportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View view) {
            super.onViewClick(view);
            // Starts the trouble activity with the flag asking it to start smart diagnosis, then
            // closes this screen. CLEAR_TOP returns to an existing instance of that activity in
            // the task and closes the activities above it.
            Intent intent = new Intent(this.fragment.getActivity(), BroadbandTroubleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IS_AUTO_START_SAMRT", true);
            this.fragment.startActivity(intent);
            this.fragment.finishThis();
        }
    }

    static class JumpToSmartCloseClickListener extends ThrottledClickListener {
        final TroubleReportFragment fragment;

        JumpToSmartCloseClickListener(TroubleReportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View view) {
            super.onViewClick(view);
            // Closing only hides the banner for the current view; nothing is stored.
            this.fragment.rlJumpToSmart.setVisibility(View.GONE);
        }
    }

    static class CategoryTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final TroubleReportFragment fragment;

        CategoryTabCheckedListener(TroubleReportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids outside the category range, including -1, are ignored. Otherwise the pager moves
            // to the tab's page and the strip scrolls to the checked tab's left edge minus the
            // third tab's. For example, lefts of 480 and 200 give 280, so the checked tab lands
            // where the third tab sits when the strip is unscrolled. checkedId is reused to hold
            // that offset.
            if(checkedId >= 0 && checkedId < this.fragment.categories.size()) {
                this.fragment.vpTroubleCategory.setCurrentItem(checkedId, true);
                RadioButton rbLeft = (RadioButton)this.fragment.rgTroubleCategory.getChildAt(checkedId);
                RadioButton rbMid = (RadioButton)this.fragment.rgTroubleCategory.getChildAt(2);
                checkedId = rbLeft.getLeft() - rbMid.getLeft();
                this.fragment.hsTroubleCategoryScrollView.smoothScrollTo(checkedId, 0);
            }

        }
    }

    /**
     * Receives the trouble categories: keeps them, builds one item adapter and one tab per category
     * (the tab's id is its index, which getSelectedItemIds and the pager rely on), then attaches the
     * pager adapter, whose page count is the number of tabs.
     */
    static class CategoriesSubscriber extends FragmentResultSubscriber {
        final TroubleReportFragment fragment;

        CategoriesSubscriber(TroubleReportFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        /**
         * super.onNext runs first. Clearing the adapters and tabs before the loop keeps a reload
         * from appending a second set.
         */
        public void onCategoriesLoaded(ArrayList<TroubleCategory> categories) {
            super.onNext(categories);
            // A null list becomes an empty one, which gives no tabs and a pager with zero pages.
            this.fragment.categories = categories != null ? categories : new ArrayList<TroubleCategory>();
            this.fragment.itemAdapters.clear();
            this.fragment.rgTroubleCategory.removeAllViews();
            for (int i = 0; i < this.fragment.categories.size(); i++) {
                TroubleCategory category = this.fragment.categories.get(i);
                this.fragment.itemAdapters.add(new TroubleItemAdapter(this.fragment, this.fragment.activity,
                        (ArrayList<TroubleItem>) category.troubleList));
                RadioButton tab = new RadioButton(this.fragment.activity);
                tab.setId(i);
                tab.setText(category.name);
                tab.setButtonDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(30, 0, 30, 0);
                tab.setTextSize(15);
                tab.setTextColor(this.fragment.getResources().getColorStateList(R.color.trouble_category_tab_text));
                this.fragment.rgTroubleCategory.addView(tab, new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            this.fragment.vpTroubleCategory.setAdapter(this.fragment.pagerAdapter);
        }

        @Override
        public void onNext(Object o) {
            this.onCategoriesLoaded((ArrayList<TroubleCategory>) o);
        }
    }

    /**
     * Takes the time confirmed in the picker as the happen time and shows it.
     */
    static class HappenTimeSelectListener implements DateSelectListener {
        final TroubleReportFragment fragment;

        HappenTimeSelectListener(TroubleReportFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTimeSelected(long timestamp) {
            this.fragment.happenTime = timestamp;
            this.fragment.tvTroubleHappenTime.setText(DateUtil.formatDateMinute(timestamp));
        }
    }

    /**
     * Result of the report submission. On success the screen closes with result code 100, which the
     * diagnosis screen answers by resetting its diagnosis; a failure keeps the form for another try.
     */
    static class ReportSubmitSubscriber extends FragmentErrorSubscriber {
        final TroubleReportFragment fragment;

        ReportSubmitSubscriber(TroubleReportFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        public void onReportSubmitted(String ret) {
            super.onNext(ret);
            ToastUtil.showToast(this.fragment.activity, "故障申报成功，我们会尽快处理");
            this.fragment.activity.setResult(100);
            this.fragment.finishThis();
        }

        @Override
        public void onNext(Object o) {
            this.onReportSubmitted((String) o);
        }
    }

    /**
     * Counts successful uploads. When the count reaches the picture count, the stored paths are
     * rewritten to server paths and the report is submitted. On error the dialog is hidden;
     * pressing confirm again rebuilds the report and resets the count.
     */
    static class PictureUploadSubscriber extends FragmentResultSubscriber {
        final TroubleReportFragment fragment;

        PictureUploadSubscriber(TroubleReportFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.log("tag", "图片上传失败");
            this.fragment.hideProgressDialog();
            ToastUtil.showToast(this.fragment.activity, "图片上传失败，请检查网络后重试");
        }

        public void onImageUploaded(String ret) {
            LogUtil.log("tag", "图片上传成功");
            this.fragment.uploadedCount++;
            if(this.fragment.uploadedCount == this.fragment.reportInfo.pictures.size()) {
                //所有的图片都上传完了，才能提交报障信息
                this.fragment.rewritePictureUrls();
                this.fragment.submitReport(this.fragment.reportInfo);
            }

        }

        @Override
        public void onNext(Object o) {
            this.onImageUploaded((String)o);
        }
    }

}

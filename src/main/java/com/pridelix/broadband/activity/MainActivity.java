/*
 * Hosts the main tabbed screen. A bottom RadioGroup picks the home, user service or mine fragment.
 * Each fragment is created when first needed, added once to fl_main_content under a fixed tag, and
 * after that only hidden and shown. Every tab change and every resume asks UserServiceApi whether
 * there is new handling progress, and swaps the service tab's top icon for the red one when hasNew
 * is 1. Back must be pressed twice within three seconds to exit, and the process is then killed.
 */
package com.pridelix.broadband.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.DisplayMetricsHolder;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.api.UserServiceApi;
import com.pridelix.broadband.fragment.MainHomePageFragment;
import com.pridelix.broadband.fragment.MainPersonalSettingFragment;
import com.pridelix.broadband.fragment.MainUserServiceFragment;
import com.pridelix.broadband.module.entities.HasNewHandleProgressInfo;
import com.pridelix.broadband.module.entities.PushToMineEvent;
import com.pridelix.broadband.util.LocationUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.ToastUtil;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    private MainHomePageFragment homePageFragment;
    private MainPersonalSettingFragment personalSettingFragment;
    private MainUserServiceFragment userServiceFragment;
    /**
     * This is the fragment that switchFragment hides. Each branch of onCreate sets it before the
     * tab listener is attached, so it is never null when a switch runs.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    @Bind(R.id.rgroup_bottom_bar)
    RadioGroup rgroupBottomBar;
    @Bind(R.id.rbtn_mine)
    RadioButton rbtnMine;
    @Bind(R.id.iv_main_red)
    ImageView ivMainRed;
    @Bind(R.id.rbtn_user_service)
    RadioButton rbtnUserService;

    /**
     * The same tags are used when adding a fragment and when looking it up after recreation. If
     * they differ, restored fragments are lost and duplicates get added.
     */
    private final String homePageTag = "MainHomePageFragment";
    private final String personalSettingTag = "MainPersonalSettingFragment";
    private final String userServiceTag = "MainUserServiceFragment";
    private UserServiceApi mainRepository = new UserServiceApi();

    /**
     * An added fragment is only shown again, so it keeps its state. A new one is added with its
     * tag. commitAllowingStateLoss lets a tab change after onSaveInstanceState go through instead
     * of throwing, at the cost of leaving that change out of the saved state.
     */
    private void switchFragment(Fragment to, String tag) {
        if (to.isAdded()) {
            fragmentManager.beginTransaction().hide(currentFragment).show(to).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_main_content, to, tag).commitAllowingStateLoss();
        }
        currentFragment = to;
    }

    /**
     * Called by CheckedChangeListener. Each call adds one more badge subscription to the
     * composite, and these are released only in onDestroy.
     */
    void handleCheckedChange(RadioGroup group, int checkedId) {
        addSubscription(mainRepository.getHasNewHandleProgress(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        updateServiceBadge((HasNewHandleProgressInfo) o);
                    }

                    public void updateServiceBadge(HasNewHandleProgressInfo info) {
                        super.onNext(info);
                        // Only a value of 1 selects the red icon. Any other value restores the
                        // normal one.
                        if (info.hasNew == 1) {
                            Drawable top = getResources().getDrawable(R.drawable.btn_home_page_service_red);
                            // setCompoundDrawables draws nothing for a drawable without bounds, so
                            // the bounds are set to the drawable's minimum size first.
                            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                            rbtnUserService.setCompoundDrawables(null, top, null, null);
                        } else {
                            Drawable top = getResources().getDrawable(R.drawable.btn_home_page_service);
                            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                            rbtnUserService.setCompoundDrawables(null, top, null, null);
                        }
                    }
                })
        );

        // For an unknown id the shown fragment stays as it is, though the badge request above has
        // already been sent.
        switch (checkedId) {
            case R.id.rbtn_home_page:
                if (homePageFragment == null) {
                    homePageFragment = new MainHomePageFragment();
                }
                switchFragment(homePageFragment, homePageTag);
                break;
            case R.id.rbtn_user_service:
                if (userServiceFragment == null) {
                    userServiceFragment = new MainUserServiceFragment();
                }
                switchFragment(userServiceFragment, userServiceTag);
                break;
            case R.id.rbtn_mine:
                if (personalSettingFragment == null) {
                    personalSettingFragment = new MainPersonalSettingFragment();
                }
                switchFragment(personalSettingFragment, personalSettingTag);
                break;
            default:
                break;
        }
    }

    /**
     * Starting at 0 makes the first back press always exceed the three-second window and show the
     * toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Looks at home, service and mine in that order and returns the first one that was restored
     * and is not hidden. It returns null if none qualifies.
     */
    private Fragment findShownFragment() {
        Fragment[] restored = {homePageFragment, userServiceFragment, personalSettingFragment};
        for (Fragment f : restored) {
            if (f != null && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate, so display metrics and the event subscription are ready
        // before any fragment is restored.
        DisplayMetricsHolder.loadDisplayMetrics(this);
        EventBus.getDefault().register(this);
        // The fragment manager restores the fragments in super.onCreate, so they are looked up after it.
        super.onCreate(savedInstanceState);
        // Fragments that were never added before recreation stay null here and are created when
        // their tab is first picked.
        if (savedInstanceState != null) {
            homePageFragment = (MainHomePageFragment) getSupportFragmentManager().findFragmentByTag(homePageTag);
            personalSettingFragment = (MainPersonalSettingFragment) getSupportFragmentManager().findFragmentByTag(personalSettingTag);
            userServiceFragment = (MainUserServiceFragment) getSupportFragmentManager().findFragmentByTag(userServiceTag);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        new LocationUtil().scheduleLocation(1*1);
        new com.pridelix.broadband.fragment.userservice.AppUpdater(this).checkUpdate(true);

        // A restored shown fragment stays current. Otherwise the extra MAIN_CATIVITY_THREE opens on
        // the mine tab, and without it the home page is shown.
        // The tab is checked before the listener is set, so no switch or badge request fires here.
        Fragment shownFragment = savedInstanceState == null ? null : findShownFragment();
        if (shownFragment != null) {
            currentFragment = shownFragment;
        } else if (getIntent().getExtras()!=null&&getIntent().getExtras().getBoolean("MAIN_CATIVITY_THREE",false)) {
            personalSettingFragment =new MainPersonalSettingFragment();
            // A plain commit is used here, which is fine inside onCreate because state has not
            // been saved yet.
            fragmentManager.beginTransaction().add(R.id.fl_main_content, personalSettingFragment, personalSettingTag).commit();
            currentFragment = personalSettingFragment;
            rgroupBottomBar.check(rbtnMine.getId());
        }else {
            homePageFragment = new MainHomePageFragment();
            fragmentManager.beginTransaction().add(R.id.fl_main_content, homePageFragment, homePageTag).commit();
            currentFragment = homePageFragment;
        }
        // The listener is attached only now, so only later checks trigger handleCheckedChange.
        rgroupBottomBar.setOnCheckedChangeListener(CheckedChangeListener.create(this));

        // The flag is cleared before it is acted on, so it switches the tab only once.
        if (SharedPreferenceUtil.getBoolean2(this, "IS_LOGIIN_BY_MSG")) {
            SharedPreferenceUtil.putBoolean(this, "IS_LOGIIN_BY_MSG", false);
            if (rgroupBottomBar.getCheckedRadioButtonId() != rbtnMine.getId()) {
                // The listener is attached by now, so this runs handleCheckedChange, which creates
                // the mine fragment if needed and switches to it.
                rbtnMine.setChecked(true);
            }
            boolean isNotLoggedIn = getIntent().getBooleanExtra("not_logged_in", false);
            if (isNotLoggedIn) {
                Intent intent = new Intent(this, LoginAllActivity.class);
                intent.putExtra("not_logged_in", true);
                // The login screen is started only when the flag was set and this intent carries
                // not_logged_in as true.
                startActivityForResult(intent, 101);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the destroyed activity no longer receives PushToMineEvent.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * EventBus delivers to this method on the main thread. Only the message "message_center_back"
     * selects the mine tab, and every other message is ignored.
     */
    public void onEventMainThread(PushToMineEvent event) {
        String SPECIAL_SIGN = "message_center_back";
        if (event.getMsg().equals(SPECIAL_SIGN)) {
            rbtnMine.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with last 0 gives a difference above 3000, so the toast
        // shows and last becomes 10000. A press at 12000 (difference 2000) exits. A press at 14000
        // instead (difference 4000) shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentBackPressTime = System.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime > 3000L) {
                ToastUtil.showToast(MainActivity.this, "再按一次退出" + getResources().getString(R.string.app_name));
                lastBackPressTime = currentBackPressTime;
                return true;
            }
            // The key is then still passed on to super.onKeyDown below.
            finish();
            // The Handler is created on the main thread. The 500 ms delay lets finish proceed
            // before the process is killed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Process.killProcess(Process.myPid());
                }
            }, 500);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 若设置了IS_LOGIIN_BY_MSG标记，则清除该标记并切换到“我的”标签
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the launch intent, and the
        // not_logged_in extra is not read on this path.
        if (SharedPreferenceUtil.getBoolean2(this, "IS_LOGIIN_BY_MSG")) {
            SharedPreferenceUtil.putBoolean(this, "IS_LOGIIN_BY_MSG", false);
            if (rgroupBottomBar.getCheckedRadioButtonId() != rbtnMine.getId()) {
                rbtnMine.setChecked(true);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreate, so the badge is refreshed
        // whenever the screen returns. Unlike the tab-change request, this one also prints errors.
        addSubscription(mainRepository.getHasNewHandleProgress(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        System.out.println(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        updateServiceBadge((HasNewHandleProgressInfo) o);
                    }

                    public void updateServiceBadge(HasNewHandleProgressInfo info) {
                        super.onNext(info);
                        // Same icon choice as in handleCheckedChange: red only when hasNew is 1,
                        // with bounds set so the drawable shows.
                        if (info.hasNew == 1) {
                            Drawable top = getResources().getDrawable(R.drawable.btn_home_page_service_red);
                            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                            rbtnUserService.setCompoundDrawables(null, top, null, null);
                        } else {
                            Drawable top = getResources().getDrawable(R.drawable.btn_home_page_service);
                            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                            rbtnUserService.setCompoundDrawables(null, top, null, null);
                        }
                    }
                })
        );
    }
}

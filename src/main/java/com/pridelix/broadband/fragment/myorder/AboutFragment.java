/*
 * Shows the installed version name, fetches version information through AboutApi off the main
 * thread and says whether a newer version exists, and runs an update check when the update row is
 * tapped. initViews does all three once the views are bound, and latestVersionText turns the
 * server reply into the label text.
 */
package com.pridelix.broadband.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.api.AboutApi;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.fragment.userservice.AppUpdater;
import com.pridelix.broadband.module.entities.AboutInfo;
import com.pridelix.broadband.util.AppInfoUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于：本机版本、服务器上的最新版本（AboutApi），以及手动检查更新。
 */
public class AboutFragment extends MyBaseFragment {

    @Bind(R.id.tv_about_version)
    TextView tvAboutVersion;
    @Bind(R.id.tv_about_latest)
    TextView tvAboutLatest;
    @Bind(R.id.ll_about_update)
    LinearLayout llAboutUpdate;

    AboutApi aboutApi = new AboutApi();

    private void initViews() {
        tvAboutVersion.setText("当前版本：" + AppInfoUtil.getVersionName(getActivity()));
        llAboutUpdate.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                // The check shows its own dialogs: checking, newest already, or the update offer.
                new AppUpdater(getActivity()).checkUpdate(false);
            }
        });
        // The request runs on the io scheduler and the reply is shown on the main thread; its
        // subscription goes into destroySubscriptions.
        destroySubscriptions.add(aboutApi.getAboutInfo(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<AboutInfo>() {
                    @Override
                    public void onNext(AboutInfo aboutInfo) {
                        super.onNext(aboutInfo);
                        // The reply can arrive after onDestroyView has unbound the views, which
                        // leaves this field null.
                        if (tvAboutLatest != null) {
                            tvAboutLatest.setText(latestVersionText(aboutInfo));
                        }
                    }
                }));
    }

    /**
     * result 0 means no newer version.
     */
    static String latestVersionText(AboutInfo aboutInfo) {
        // A null reply counts as up to date. Any nonzero result shows the reply's versionCode, so
        // result 1 with versionCode 12 gives a label ending in 12.
        if (aboutInfo == null || aboutInfo.result == 0) {
            return "已是最新版本";
        }
        return "发现新版本 " + aboutInfo.versionCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

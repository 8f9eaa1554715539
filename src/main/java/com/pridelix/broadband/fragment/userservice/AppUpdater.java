/*
 * Checks the server for a newer app version, shows the matching update dialog, then downloads and
 * installs the APK. checkUpdate runs the request on an IO thread and delivers results on the main
 * thread through AboutInfoFunc, AboutInfoAction and ErrorAction, which reach the private handlers
 * through the static dispatch methods. handleVersionInfo stores apkUrl and forceUpdate and
 * registers this object as the update dialog's Callback2. onDone then opens a progress dialog and
 * runs an ApkDownloadTask on apkUrl, so a check must have set apkUrl first. installApk starts the
 * system installer only when the archive's package name and signatures match the running app.
 */
package com.pridelix.broadband.fragment.userservice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.exception.ApiException;
import com.pridelix.broadband.module.entities.AboutInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AppManager;
import com.pridelix.broadband.util.AppVersionUtil;
import com.pridelix.broadband.util.Callback2;
import com.pridelix.broadband.util.DialogUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import retrofit.RetrofitError;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 应用升级
 */
public class AppUpdater implements Callback2 {
    final String apkFileName = "broadband.apk";   //下载保存的文件名 broadband.apk
    final String tempFileName = "broadband.tmp";  //中间文件名 broadband.tmp
    FragmentActivity activity;
    /**
     * Static, so each checkUpdate call replaces it for every AppUpdater instance.
     */
    static Handler handler;
    AlertDialog progressDialog; // 下载进度的dialog
    ProgressBar progressBar;   //进度View
    TextView percentText;    //百分比 View
    TextView tipText;        //下载中的状态提示 View
    ApkDownloadTask downloadTask; //下载Task
    Button cancelButton;
    Button retryButton;
    boolean forceUpdate;  //是否是强制升级
    LinearLayout divideLayout;  //底部按钮分开的线
    View processingView;  // 正在下载apk的Dialog界面
    private String apkUrl;  //下载的url
    long contentLength = -1;
    // 版本更新apk存储的地址
    String storageDir = Environment.getExternalStorageDirectory() + "/wsbroadband/user/";

    /**
     * @param activity 传入activity上下文
     */
    public AppUpdater(FragmentActivity activity) {
        this.activity = activity;
    }

    // 供检测结果的回调类调用
    static void dispatchVersionInfo(AppUpdater updater, boolean isNotCheck, DialogUtil dialogUtil, AboutInfo aboutInfo) {
        updater.handleVersionInfo(isNotCheck, dialogUtil, aboutInfo);
    }

    // 供检测异常的回调类调用
    static void dispatchError(AppUpdater updater, boolean isNotCheck, DialogUtil dialogUtil, Throwable error) {
        updater.handleError(isNotCheck, dialogUtil, error);
    }

    /**
     * 版本更新处理 返回结果
     *
     * @param isNotCheck   为 true 时是静默检测，没有弹出检测中的 dialog
     * @param dialogUtil   检测更新弹出的DialogFragment
     * @param aboutInfo    服务器返回的更新数据对象
     */
    private void handleVersionInfo(boolean isNotCheck, DialogUtil dialogUtil, AboutInfo aboutInfo) {
        // Explicit check: the checking dialog was shown, so it is dismissed and every outcome is
        // reported, including "no update".
        if (!isNotCheck) {
            //版本检测请求返回结果 关闭 dialog
            dialogUtil.dismiss();
            // result==0 表示不需要升级
            if (aboutInfo.result == 0) {
                ToastUtil.showToast(activity, "暂无升级");
                return;
            }
            //已经是最新版本
            if (!TextUtils.isEmpty(aboutInfo.versionCode) && aboutInfo.versionCode.equals(AppVersionUtil.getVersionCode(activity))) {
                // The server versionCode is compared as a string with the installed one; on a
                // match, dialog type 1 is shown and no update is offered.
                new DialogUtil(activity, 1)
                        .show(activity.getFragmentManager(), "New");
                return;
            }
            // apkUrl is kept for onDone; updateType 1 means forced, and any other value means
            // optional.
            apkUrl = aboutInfo.updateUrl;
            forceUpdate = (aboutInfo.updateType == 1);
            //强制升级 弹出升级界面
            if (forceUpdate) {
                // Type 3 is the forced dialog and type 2 the optional one; both register this
                // object, so accepting either leads to onDone.
                DialogUtil updateDialog = new DialogUtil(activity, 3, aboutInfo);
                updateDialog.setCallback(this);
                updateDialog.show(activity.getFragmentManager(), "Update");
            } else {  //可选升级，也是弹出升级界面
                DialogUtil updateDialog = new DialogUtil(activity, 2, aboutInfo);
                updateDialog.setCallback(this);
                updateDialog.show(activity.getFragmentManager(), "Update");
            }
        } else {  //静默检测，同一版本最多提示两次
            // Silent check: nothing is shown unless result is nonzero and the server versionCode
            // is non-empty and differs from the installed one.
            if (aboutInfo.result != 0 && !TextUtils.isEmpty(aboutInfo.versionCode)
                    && !aboutInfo.versionCode.equals(AppVersionUtil.getVersionCode(activity))) {
                // Prompts are counted per version. On the first sighting, IGNORE_TIME is set to 1
                // and the dialog is shown. On the second, 1+1=2 is stored and the dialog is shown
                // again. On the third, 3>2 returns with no dialog, so each version is offered at
                // most twice.
                if (SharedPreferenceUtil.getSecureString(activity, "ignoreVersionCode").equals(aboutInfo.versionCode)) {
                    int time = Integer.parseInt(SharedPreferenceUtil.getSecureString(activity, "IGNORE_TIME")) + 1;
                    if (time > 2) {
                        return;
                    } else {
                        SharedPreferenceUtil.putSecureString(activity, "IGNORE_TIME", time + "");
                    }
                } else {
                    SharedPreferenceUtil.putSecureString(activity, "IGNORE_TIME", "1");
                    SharedPreferenceUtil.putSecureString(activity, "ignoreVersionCode", aboutInfo.versionCode);
                }
                apkUrl = aboutInfo.updateUrl;
                forceUpdate = (aboutInfo.updateType == 1);
                DialogUtil updateDialog;
                if (forceUpdate) {
                    updateDialog = new DialogUtil(activity, 3, aboutInfo);
                } else {
                    updateDialog = new DialogUtil(activity, 2, aboutInfo);
                }
                updateDialog.setCallback(this);
                updateDialog.show(activity.getFragmentManager(), "Update");
            }
        }
    }

    /**
     * 异常情况 处理
     *
     * @param dialogUtil  弹出的dialog
     * @param error       异常类型
     */
    private void handleError(boolean isNotCheck, DialogUtil dialogUtil, Throwable error) {
        // Silent checks ignore errors completely: no dialog is dismissed and no toast is shown.
        if (!isNotCheck) {
            // 关闭 processing dialog
            dialogUtil.dismiss();
            LogUtil.log("rxjava:throwable:", error.toString());
            error.printStackTrace();
            if (activity != null && !TextUtils.isEmpty(error.toString())) {
                // A RetrofitError gets a network toast, an ApiException shows its own text, and
                // any other throwable gets a generic app-error toast.
                if (error instanceof RetrofitError) {
                    ToastUtil.showToast(activity, "网络异常");
                } else if (error instanceof ApiException) {
                    ToastUtil.showToast(activity, error.toString());
                } else {
                    ToastUtil.showToast(activity, "app异常");
                }
            }
        }
    }

    //过滤掉为空的数据
    static Boolean isInfoPresent(AboutInfo aboutInfo) {
        // Only null is rejected; any non-null AboutInfo passes, whatever its result field holds.
        return aboutInfo != null;
    }

    /**
     * 安装apk
     */
    final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(storageDir, "broadband.apk");
        // An archive that fails the check is deleted, so a later install attempt cannot pick it
        // up.
        if (!isSignedAsThisApp(file)) {
            file.delete();
            ToastUtil.showToast(activity, "安装包校验失败");
            return;
        }
        try {
            // Sets mode 755, which gives read and execute to group and others; if this fails, the
            // error is only printed and installation continues.
            Runtime.getRuntime().exec("chmod 755 " + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The NEW_TASK flag added above lets the installer start in its own task.
        activity.startActivity(intent);
    }

    /**
     * 安装包的包名和签名须与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Fails closed: an unreadable archive, missing or empty signatures, or a different package
        // name all reject the file.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element, so the archive must
            // carry the installed package's signatures in the same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The progress dialog is not cancelable, so its cancel and retry buttons are the only way to
     * leave or restart the download.
     */
    private void startDownload(String url) {
        processingView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_processing, null);
        cancelButton = (Button) processingView.findViewById(R.id.btn_cancel);
        retryButton = (Button) processingView.findViewById(R.id.btn_retry);
        divideLayout = (LinearLayout) processingView.findViewById(R.id.ll_divide);
        retryButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // Retry creates a new ApkDownloadTask for the same url instead of reusing
                // downloadTask, and resets the shown percent to 0%.
                downloadTask = new ApkDownloadTask(AppUpdater.this);
                downloadTask.execute(url);
                percentText.setText("0%");
            }
        });
        cancelButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                if (downloadTask != null) {  //取消task
                    downloadTask.cancel(true);
                }
                // Cancelling a forced update closes every activity, so the old version cannot stay
                // in use.
                if (forceUpdate) {  //强升级
                    AppManager.getInstance().finishAllActivities();
                    activity.finish();
                }
                progressDialog.dismiss();
            }
        });
        // progressBar, percentText and tipText are assigned after show() but before the first task
        // is executed.
        progressDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(processingView).create();
        progressDialog.show();
        progressBar = (ProgressBar) processingView.findViewById(R.id.pb_processing);
        percentText = (TextView) processingView.findViewById(R.id.tv_percent);
        tipText = (TextView) processingView.findViewById(R.id.tv_tip);
        downloadTask = new ApkDownloadTask(this);
        downloadTask.execute(url);
    }

    /**
     * 开始下载的callback事件处理（DialogUtil回调过来）
     */
    @Override
    public void onDone() {
        // Downloads whatever apkUrl the last handleVersionInfo stored; before any check it is
        // still null.
        startDownload(apkUrl);
    }

    /**
     * 检测更新
     *
     * @param isNotCheck 为 true 时不显示检测中的 dialog
     */
    public void checkUpdate(boolean isNotCheck) {
        //显示版本更新检测处理界面dialog
        final DialogUtil dialogUtil = new DialogUtil(activity, 0);
        // Dialog type 0 is always created but only shown for an explicit check; the handlers
        // dismiss it only in that case.
        if (!isNotCheck) {
            dialogUtil.show(activity.getFragmentManager(), "Before");
        }
        handler = new UpdateHandler(this);
        // The network call runs on Schedulers.io, and the filter and both actions run on the main
        // thread because they touch dialogs and toasts.
        VmsApiClient.checkVersion(activity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(AboutInfoFunc.getInstance())
                .subscribe(AboutInfoAction.create(this, isNotCheck, dialogUtil),
                        ErrorAction.create(this, isNotCheck, dialogUtil));
    }
}

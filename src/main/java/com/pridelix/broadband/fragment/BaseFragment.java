package com.pridelix.broadband.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.util.NetworkTypeUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.LoadStateView;
import com.pridelix.broadband.view.LoadingDialog;

import retrofit.RetrofitError;

/**
 * Base of every screen fragment. Two loading indicators:
 * - the state view: a LoadStateView laid over a container given to setLoadStateView, showing
 *   loading, empty, error and network-error states; its refresh button calls reloadData();
 * - the progress dialog: a LoadingDialog with a message, for actions over a shown page.
 * showLoading() uses the state view when one is set, else the dialog. The state methods fall back
 * to a toast when no state view is set.
 */
public class BaseFragment extends Fragment {
    protected String tag = getClass().getSimpleName();

    static final String DEFAULT_LOADING_TEXT = "加载中...";
    static final String DEFAULT_ERROR_TEXT = "好像出了点问题，请稍后重试";
    static final String NO_NETWORK_TEXT = "请检测您的网络是否连接";

    private LoadStateView loadStateView;
    private LoadingDialog loadingDialog;

    /**
     * The extras of the host activity's intent (fragments here get no arguments of their own).
     */
    public Bundle getIntentExtras() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.getIntent() == null ? null : activity.getIntent().getExtras();
    }

    public void finishThis() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Retry hook: called by the state view's refresh button. Subclasses load their data again.
     */
    protected void reloadData() {
    }

    /**
     * Lays a LoadStateView over the given container (added last, so it covers the container's other
     * children in a FrameLayout or RelativeLayout). It stays hidden until a state is shown.
     */
    public void setLoadStateView(ViewGroup container) {
        loadStateView = new LoadStateView(container.getContext());
        loadStateView.setMyOnClickListener(v -> reloadData());
        loadStateView.setVisibility(View.GONE);
        container.addView(loadStateView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        if (loadStateView == null) {
            showProgressDialog();
            return;
        }
        loadStateView.setVisibility(View.VISIBLE);
        loadStateView.showLoading();
    }

    /**
     * Hides the state view (the content shows again) and the progress dialog.
     */
    public void hideLoading() {
        if (loadStateView != null) {
            loadStateView.setVisibility(View.GONE);
        }
        hideProgressDialog();
    }

    public void showProgressDialog() {
        showProgressDialog(DEFAULT_LOADING_TEXT);
    }

    public void showProgressDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), message);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public void hideProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Empty state ("暂无数据"), without the refresh button.
     */
    public void showEmpty() {
        if (loadStateView == null) {
            toast("暂无数据");
            return;
        }
        loadStateView.setVisibility(View.VISIBLE);
        loadStateView.showEmpty();
    }

    /**
     * A message in the state view, without the refresh button.
     */
    public void showEmptyMessage(String message) {
        if (loadStateView == null) {
            toast(message);
            return;
        }
        loadStateView.setVisibility(View.VISIBLE);
        loadStateView.showFailure(message);
    }

    /**
     * An error text in the state view, with the refresh button.
     */
    public void showError(String message) {
        if (loadStateView == null) {
            toast(message);
            return;
        }
        loadStateView.setVisibility(View.VISIBLE);
        loadStateView.showError(message);
    }

    /**
     * The network error state: "no network" when there is none, else the generic error text.
     */
    public void showNetworkError() {
        if (loadStateView == null) {
            toast(getActivity() != null && NetworkTypeUtil.getNetworkType(getActivity()) == -1
                    ? NO_NETWORK_TEXT : DEFAULT_ERROR_TEXT);
            return;
        }
        loadStateView.setVisibility(View.VISIBLE);
        loadStateView.showNetworkError();
    }

    /**
     * The page failed to load, for no known reason: the network error state.
     */
    public void showLoadError() {
        showNetworkError();
    }

    /**
     * The page failed to load: a Retrofit failure shows the network error state, any other error
     * its message (or the generic text).
     */
    public void showLoadError(Throwable e) {
        if (e == null || e instanceof RetrofitError) {
            showNetworkError();
        } else {
            showError(messageOf(e));
        }
    }

    /**
     * An action failed: its message as a toast; the page stays as it is.
     */
    public void showErrorMessage(Throwable e) {
        if (e instanceof RetrofitError) {
            toast(getActivity() != null && NetworkTypeUtil.getNetworkType(getActivity()) == -1
                    ? NO_NETWORK_TEXT : DEFAULT_ERROR_TEXT);
        } else {
            toast(messageOf(e));
        }
    }

    static String messageOf(Throwable e) {
        return e == null || e.getMessage() == null || e.getMessage().isEmpty() ? DEFAULT_ERROR_TEXT : e.getMessage();
    }

    private void toast(String message) {
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), message);
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }
}

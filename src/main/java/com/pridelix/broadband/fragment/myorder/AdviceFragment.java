/*
 * Lets a user submit a piece of advice with a contact that is not required. onCreateView binds the
 * views first, then initViews wires the submit button to submitAdvice. submitAdvice checks the
 * text, shows a progress dialog and sends both fields through TroubleReportApi.submitReport on an
 * io thread. The success handler runs on the main thread, shows a thank-you toast and closes the
 * page.
 */
package com.pridelix.broadband.fragment.myorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.api.TroubleReportApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 建议或投诉：内容和联系方式提交到 adviceFeedback。
 */
public class AdviceFragment extends MyBaseFragment {

    @Bind(R.id.et_advice_content)
    EditText etAdviceContent;
    @Bind(R.id.et_advice_contact)
    EditText etAdviceContact;
    @Bind(R.id.btn_advice_submit)
    Button btnAdviceSubmit;

    TroubleReportApi adviceApi = new TroubleReportApi();

    private void initViews() {
        btnAdviceSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                submitAdvice();
            }
        });
    }

    final void submitAdvice() {
        // The text is trimmed first, so input made only of spaces, such as "   ", becomes empty
        // and is rejected below without any request.
        String content = etAdviceContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getActivity(), "内容不能为空");
            return;
        }
        // The contact is trimmed but never checked, so an empty contact is sent as "". The
        // request's subscription is added to the inherited destroySubscriptions.
        showProgressDialog();
        // An advice carries no pictures.
        destroySubscriptions.add(adviceApi.submitReport(content, null, etAdviceContact.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber<String>(this) {
                    @Override
                    public void onNext(String result) {
                        // super.onNext runs before the toast, so FragmentErrorSubscriber still
                        // handles the result before the page closes.
                        super.onNext(result);
                        ToastUtil.showToast(getActivity(), "提交成功，感谢您的反馈");
                        finishThis();
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advice, container, false);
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

package com.pridelix.broadband.fragment.login;

import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles the code request started by LoginFragment$4. It re-enables tvSmsCode on error or when
 * the countdown ends.
 */
class LoginFragment$4$1 extends FragmentErrorSubscriber {

		@Override
		public void onNext(Object obj) {
			onSmsSent((String) obj);
		}

		LoginFragment$4$1(LoginFragment$4 listener) {
			super(listener.fragment);
			parent = listener;
		}
	public void onSmsSent(String response) {
			super.onNext(response);
			ToastUtil.showToast(parent.fragment.getActivity(), "\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F");
			// The label starts at 60 s. The first tick, step 0, then shows 59 s.
			parent.fragment.tvSmsCode.setText((new StringBuilder()).append("\u91CD\u65B0\u83B7\u53D6(").append(60).append("s)").toString());
			//开始倒计时
			parent.fragment.destroySubscriptions.add(parent.fragment.userService.countdown.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SmsCountdownTickAction.create(this)));
		}

		//每次计时刷新剩余秒数，计时结束后恢复按钮
		void updateCountdown(Long step) {
			// Step 0 shows 59 s and step 58 shows 1 s. Step 59 or more restores the label and
			// enables the button again.
			if(step.longValue() < 59L) {
				parent.fragment.tvSmsCode.setText((new StringBuilder()).append("\u91CD\u65B0\u83B7\u53D6(").append(59L - step.longValue()).append("s)").toString());
			} else {
				parent.fragment.tvSmsCode.setText("\u91CD\u65B0\u83B7\u53D6");
				parent.fragment.tvSmsCode.setEnabled(true);
			}
		}

		@Override
		public void onError(Throwable error) {
			// Without this, the button would stay disabled after a failed request, because
			// LoginFragment$4 turned it off.
			super.onError(error);
            parent.fragment.tvSmsCode.setText("\u91CD\u65B0\u83B7\u53D6");
            parent.fragment.tvSmsCode.setEnabled(true);
        }

    final LoginFragment$4 parent;
}

/*
 * Converts server and router responses into RxJava streams. flatMapResponse sends each
 * ResponseInfo through ResponseWrapFunc to wrapObservable, which builds a ResponseInfoOnSubscribe.
 * toStringObservable does the same for a MyResponse through MyResponseOnSubscribe. Both builders
 * log the code and message, then fill an empty message with a default before creating the stream.
 */
package com.pridelix.broadband.util;

import android.text.TextUtils;

import com.pridelix.broadband.module.entities.MyResponse;
import com.pridelix.broadband.router.domain.ResponseInfo;

import rx.Observable;

public class ResponseHandler<T> {

	/**
	 * 得到最后返回的数据
	 */
	public static <T> Observable flatMapResponse(Observable<ResponseInfo<T>> ob) {
		return ob.flatMap(ResponseWrapFunc.getInstance());
	}

	/**
	 * 判断返回码是否成功
	 */
	static Observable wrapObservable(ResponseInfo model) {
		return new ResponseHandler().toObservable(model);

	}

	public Observable<String> toStringObservable(final MyResponse model) {
		String msg;
		LogUtil.log("rxjava-start-Msg", "returnMsg:" + (model.returnMsg == null ? "" : model.returnMsg));
		LogUtil.log("rxjava-start-Code", "returnCode:" + model.returnCode);
		LogUtil.log("rxjava-start-Type", "returnType:" + model.type);
		// The default is written back into the model and passed on as msg, so the ApiException for
		// code 0 carries it.
		if (TextUtils.isEmpty(model.returnMsg))
			model.returnMsg = "服务器问题：返回为空";
		msg = model.returnMsg;
		return Observable.create(new MyResponseOnSubscribe(this, model, msg));
	}

	public Observable toObservable(final ResponseInfo model) {
		LogUtil.log("rxjava-start-Msg", "returnMsg:" + (model.returnMsg == null ? "" : model.returnMsg));
		LogUtil.log("rxjava-start-Code", "returnCode:" + model.returnCode);
		if (TextUtils.isEmpty(model.returnMsg))
			model.returnMsg = "路由器问题：返回为空";
		return Observable.create(new ResponseInfoOnSubscribe(this, model));
	}

}

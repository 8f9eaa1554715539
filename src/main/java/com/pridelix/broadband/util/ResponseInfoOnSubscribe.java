/*
 * Emits a router ResponseInfo's content on subscribe. Code 1 delivers model.content, which may be
 * null. Code 0 delivers an ApiException with a fixed retry message. onCompleted is called
 * afterwards in every case. The class uses raw types, so the subscriber arrives as Object and is
 * cast.
 */
package com.pridelix.broadband.util;

import com.pridelix.broadband.exception.ApiException;
import com.pridelix.broadband.router.domain.ResponseInfo;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Subscriber;

class ResponseInfoOnSubscribe implements Observable.OnSubscribe {
    final ResponseHandler handler;
    final ResponseInfo model;

    ResponseInfoOnSubscribe(ResponseHandler responseHandler, final ResponseInfo model) {
        this.handler = responseHandler;
        this.model = model;
    }


    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        if (model.returnCode == 1) {
            LogUtil.log("rxjava-start-Content", model.content == null ? "returnContent:" : model.content.toString());
            Logger.json("rxjava-start-Content", model.content == null ? "" : model.content.toString());
            subscriber.onNext(model.content);//有返回数据并返回
        } else if (model.returnCode == 0) {
            subscriber.onError(new ApiException("连接失败，请重试"));

        }
        // A code other than 1 or 0 completes without an item or an error.
        subscriber.onCompleted();
    }
}

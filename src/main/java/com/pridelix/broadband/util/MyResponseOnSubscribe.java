/*
 * Turns one server response into an RxJava emission on subscribe. Return code 1 emits the content,
 * decrypting it first when type is 1. Codes -101, -100 and 0 emit an ApiException. ResponseHandler
 * creates this object with the message already given a default.
 */
package com.pridelix.broadband.util;

import android.text.TextUtils;

import com.pridelix.broadband.exception.ApiException;
import com.pridelix.broadband.module.entities.MyResponse;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Subscriber;

/**
 * 根据返回码把服务器响应转换为内容或错误
 */
class MyResponseOnSubscribe implements Observable.OnSubscribe<String> {
    final MyResponse model;
    final String msg;
    final ResponseHandler handler;

    MyResponseOnSubscribe(ResponseHandler responseHandler, final MyResponse model, String msg) {
        this.handler =responseHandler;
        this.model = model;
        this.msg=msg;
    }


    @Override
    public void call(Subscriber<? super String> subscriber) {
        if (model.returnCode == 1) {
            //代表服务器成功
            if (model.type == 1) {
                model.content = AesUtil.decrypt(model.content, "YOUR_AES_KEY");
            }
            // Empty content, or null from a failed decrypt, becomes "", so subscribers always
            // receive a non-null string.
            if (TextUtils.isEmpty(model.content))
                model.content = "";
            LogUtil.log("rxjava-start-Content", model.content == null ? "returnContent:" : model.content);
            Logger.json("rxjava-start-Content", model.content == null ? "" : model.content);
            subscriber.onNext(model.content);//有返回数据并返回
        } else if (model.returnCode == -101) {
            subscriber.onError(new ApiException("服务器问题：超时请求"));
        } else if (model.returnCode == -100) {
            subscriber.onError(new ApiException("服务器问题：非法请求"));
        } else if (model.returnCode == 0) {
            subscriber.onError(new ApiException(msg));
        }

        // A code other than the four handled reaches only this call, so the stream completes
        // without an item or an error.
        subscriber.onCompleted();
    }
}

/*
 * Stateless Func1 shared by flatMapResponse. It casts each item to ResponseInfo and maps it to the
 * Observable from ResponseHandler.wrapObservable.
 */
package com.pridelix.broadband.util;

import com.pridelix.broadband.router.domain.ResponseInfo;

import rx.functions.Func1;

final class ResponseWrapFunc implements Func1 {
    private static final ResponseWrapFunc instance = new ResponseWrapFunc();

    private ResponseWrapFunc(){}
    public static Func1 getInstance(){
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ResponseHandler.wrapObservable((ResponseInfo) o);
    }
}

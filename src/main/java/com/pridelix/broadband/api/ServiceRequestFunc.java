package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * Stateless shared function. It expects the serialized parameter String and returns the questions
 * Observable.
 */
final class ServiceRequestFunc implements Func1 {

    private static final ServiceRequestFunc INSTANCE = new ServiceRequestFunc();

    private ServiceRequestFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return QuestionApi.getQuestions((String) o);
    }

}

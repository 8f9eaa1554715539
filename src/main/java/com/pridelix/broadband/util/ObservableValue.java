package com.pridelix.broadband.util;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A value and its changes. Each setValue emits on observable; a new subscriber first gets the
 * latest value (if one was ever given), then every later one.
 */
public class ObservableValue<T> {
    private volatile T value;
    private final Subject<T, T> subject;
    public final Observable<T> observable;

    public ObservableValue() {
        subject = new SerializedSubject<>(BehaviorSubject.<T>create());
        observable = subject.asObservable();
    }

    public ObservableValue(T value) {
        this.value = value;
        subject = new SerializedSubject<>(BehaviorSubject.create(value));
        observable = subject.asObservable();
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        subject.onNext(value);
    }
}

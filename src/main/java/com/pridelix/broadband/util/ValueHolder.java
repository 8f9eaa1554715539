package com.pridelix.broadband.util;

/**
 * Holds one value; same contract as ObservableValue (getValue, setValue, observable replaying the
 * latest value).
 */
public class ValueHolder<T> extends ObservableValue<T> {

    public ValueHolder() {
        super();
    }
}

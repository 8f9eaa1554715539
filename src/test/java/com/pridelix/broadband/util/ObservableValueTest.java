package com.pridelix.broadband.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * ObservableValue (and ValueHolder) replay the latest value to a late subscriber, then every change.
 */
public class ObservableValueTest {

    @Test
    public void lateSubscriberGetsTheLatestValueThenLaterOnes() {
        ObservableValue<String> keyword = new ObservableValue<>();
        keyword.setValue("a");
        keyword.setValue("b");
        List<String> seen = new ArrayList<>();
        keyword.observable.subscribe(seen::add);
        keyword.setValue("c");
        assertEquals(List.of("b", "c"), seen);
        assertEquals("c", keyword.getValue());
    }

    @Test
    public void nothingIsReplayedBeforeAnyValue() {
        ObservableValue<Integer> count = new ObservableValue<>();
        List<Integer> seen = new ArrayList<>();
        count.observable.subscribe(seen::add);
        assertTrue(seen.isEmpty());
        count.setValue(3);
        assertEquals(List.of(3), seen);
    }

    @Test
    public void theConstructorValueIsReplayed() {
        ObservableValue<ArrayList<String>> messages = new ObservableValue<>(new ArrayList<>());
        List<ArrayList<String>> seen = new ArrayList<>();
        messages.observable.subscribe(seen::add);
        assertEquals(1, seen.size());
        assertTrue(seen.get(0) == messages.getValue());
    }

    @Test
    public void valueHolderReplaysLikeObservableValue() {
        ValueHolder<String> order = new ValueHolder<>();
        order.setValue("o1");
        List<String> seen = new ArrayList<>();
        order.observable.subscribe(seen::add);
        assertEquals(List.of("o1"), seen);
    }
}

/*
 * Forwards every list it receives, together with the fragment given to create, to
 * CommunicateFragment.dispatchMessagesChanged.
 */
package com.pridelix.broadband.fragment.userservice;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Each change of the chat's message list refreshes the fragment's list (dispatchMessagesChanged).
 */
final class CommunicateListAction implements Action1 {
    private final CommunicateFragment fragment;

    private CommunicateListAction(CommunicateFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(CommunicateFragment fragment) {
        return new CommunicateListAction(fragment);
    }

    @Override
    public void call(Object list) {
        // The raw Action1 passes an Object, so the list is cast to a raw ArrayList; any other type
        // throws ClassCastException.
        CommunicateFragment.dispatchMessagesChanged(fragment, (ArrayList) list);
    }
}

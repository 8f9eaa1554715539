package com.pridelix.broadband.fragment.userservice;

import rx.functions.Action1;

/**
 * A failed message taken back from the list (the adapter's onDelete) is sent again (postMessage).
 */
final class CommunicateTextAction implements Action1 {
    private final CommunicateFragment fragment;

    private CommunicateTextAction(CommunicateFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(CommunicateFragment fragment) {
        return new CommunicateTextAction(fragment);
    }

    @Override
    public void call(Object text) {
        fragment.postMessage((String) text);
    }
}

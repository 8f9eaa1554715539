/*
 * Forwards each click to CommunicateFragment.dispatchSendClick, passing the fragment given to
 * create and the clicked view.
 */
package com.pridelix.broadband.fragment.userservice;

import android.view.View;

/**
 * The send button: sends the typed text (dispatchSendClick).
 */
final class CommunicateClickListener implements View.OnClickListener {
    private final CommunicateFragment fragment;

    private CommunicateClickListener(CommunicateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so create is the only way to build one.
     */
    public static View.OnClickListener create(CommunicateFragment fragment) {
        return new CommunicateClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CommunicateFragment.dispatchSendClick(fragment, view);
    }
}

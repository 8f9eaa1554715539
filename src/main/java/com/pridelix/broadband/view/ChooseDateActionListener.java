/*
 * Adapts a ChooseDateView to View.OnClickListener. The static create method binds the view, and
 * each click passes that view together with the clicked View to a static ChooseDateView method.
 */
package com.pridelix.broadband.view;

import android.view.View;

/**
 * Forwards clicks to ChooseDateView.performAddClick. Instances come only from create.
 */
final class ChooseDateActionListener implements View.OnClickListener {

    private final ChooseDateView view;

    private ChooseDateActionListener( ChooseDateView view) {
        this.view = view;
    }

    public static View.OnClickListener create( ChooseDateView view) {
        return new ChooseDateActionListener( view);
    }

    @Override
    public void onClick( View v) {
        ChooseDateView.performAddClick( view, v);
    }

}

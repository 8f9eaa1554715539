/*
 * Click listener bound to one ChooseDateView through create; every click calls that view's
 * onMinusClicked with the clicked View.
 */
package com.pridelix.broadband.view;

import android.view.View;

final class ChooseDateClickListener implements View.OnClickListener {

    private final ChooseDateView view;

    private ChooseDateClickListener( ChooseDateView view) {
        this.view = view;
    }

    public static View.OnClickListener create( ChooseDateView view) {
        return new ChooseDateClickListener( view);
    }

    @Override
    public void onClick( View v) {
        view.onMinusClicked( v);
    }
}

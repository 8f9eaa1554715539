/*
 * Reports whether its height just shrank by enough to suggest an on-screen keyboard, passing 1 or
 * 0 to an IntSelectListener after each size change.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutView extends LinearLayout {
    IntSelectListener keyBoardStateListener;
    /**
     * Created along with the view, so posted work runs on the thread that built it.
     */
    private Handler handler = new Handler();

    public LinearLayoutView(Context context) {
        super(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Posting defers the callback until after the current layout pass. A height change from
        // 1200 to 700 is a drop of 500, above 50, so the listener gets 1. The first sizing, from
        // 0, gives a negative drop and sends 0.
        handler.post(new Runnable() {
            @Override
            public void run() {

                // A height drop of more than 50px is taken as the soft keyboard showing
                if (oldh - h > 50) {

                    if (keyBoardStateListener != null) {
                        keyBoardStateListener.onIndexSelected(1);
                    }
                } else {
                    if (keyBoardStateListener != null) {
                        keyBoardStateListener.onIndexSelected(0);
                    }
                }
                System.out.println("length:" + (oldh - h));
            }
        });


    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setKeyBordStateListener(IntSelectListener keyBoardStateListener) {
        this.keyBoardStateListener = keyBoardStateListener;
    }


}

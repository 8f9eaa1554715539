/*
 * A RelativeLayout that is always square, sized from the width it is given. It measures once to
 * learn the available width, then re-measures itself and its children with that width as an exact
 * size on both axes.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout( Context context) {
        super( context);
    }

    public SquareLayout( Context context, AttributeSet attrs) {
        super( context, attrs);
    }

    public SquareLayout( Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY, but 0 for UNSPECIFIED,
        // so an unspecified width makes the layout 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int width = getMeasuredWidth();
        getMeasuredHeight();

        // Use the width for both dimensions to keep the layout square
        int newSpec = MeasureSpec.makeMeasureSpec( width, MeasureSpec.EXACTLY);

        // Example: a 400-pixel-wide slot gives exact 400 by 400 specs, whatever height the parent
        // offered.
        super.onMeasure( newSpec, newSpec);
    }
}

/*
 * Draws a horizontal progress bar: a gray track across the full width and a white fill from the
 * left edge to progress times the width. animateProgress runs the fill from 0 to 1 over a given
 * time, and resetProgress sets it back to 0.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.pridelix.broadband.R;

public class LoadingView extends View {

    Paint paint = new Paint();
    /**
     * The filled fraction of the width, from 0 to 1.
     */
    float progress = 0f;
    private Context context;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
    }

    /**
     * A 1 ms animation sets progress to 0. Because startAnimation replaces the view's current
     * animation, this also cuts off a running animateProgress.
     */
    public void resetProgress() {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                progress = 0;
                invalidate();
            }
        };
        animation.setDuration(1);
        startAnimation(animation);
    }

    /**
     * time is in milliseconds. progress follows the animation's interpolated time, which runs from
     * 0 to 1 with the default easing.
     */
    public void animateProgress(int time) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                progress = interpolatedTime;
                invalidate();
            }
        };
        animation.setDuration(time);
        startAnimation(animation);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is as thick as the view and both lines run along its vertical middle, so each
        // fills the full height. With a width of 300 and progress 0.5, the white part ends at x =
        // 150.
        paint.setStrokeWidth(getHeight());
        paint.setColor(context.getResources().getColor(R.color.loading_line_gray));


        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(0, getHeight() / 2f, progress * getWidth(), getHeight() / 2f, paint);
    }


}

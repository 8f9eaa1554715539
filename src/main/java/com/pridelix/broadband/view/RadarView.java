/*
 * The drawing is driven by two inputs: rate, changed through setRadarRate or incrementRate, and
 * sweepAnimator, created by startRadar and dropped by stopRadar or on detach. Each change calls
 * invalidate, and onDraw derives all sizes from the smaller side of the view. It draws the fan
 * only while the animator exists.
 */
package com.pridelix.broadband.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The smart diagnosis radar: rings with a turning sweep while it runs, an arc for the progress and
 * the progress in percent in the middle.
 */
public class RadarView extends View {

    /**
     * Diagnosis progress in percent, 0 to 100. BroadbandTroubleFragment reads it to plan its ticks.
     */
    public int rate = 0;

    /**
     * Degrees from 0 to 360, written by the animator's update listener and read by onDraw.
     */
    private float sweepAngle = 0;
    /**
     * Non-null only between startRadar and stopRadar.
     */
    private ValueAnimator sweepAnimator;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ratePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RadarView(Context context) {
        super(context);
        init();
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        sweepPaint.setStyle(Paint.Style.FILL);
        sweepPaint.setColor(Color.argb(0x50, 0xFF, 0xFF, 0xFF));
        ratePaint.setStyle(Paint.Style.STROKE);
        ratePaint.setStrokeCap(Paint.Cap.ROUND);
        ratePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 30 sp converted to pixels with the current display metrics, so the label follows the
        // user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                getResources().getDisplayMetrics()));
    }

    /**
     * One percent more, up to 100.
     */
    public void incrementRate() {
        // At 100 the clamp in setRadarRate keeps the value at 100.
        setRadarRate(rate + 1);
    }

    /**
     * Values outside 0..100 are held at the nearest end.
     */
    public void setRadarRate(int rate) {
        // Writing the public rate field directly skips both this clamp and the redraw.
        this.rate = Math.max(0, Math.min(100, rate));
        invalidate();
    }

    /**
     * Starts the turning sweep, one turn every 2 s, until stopRadar.
     */
    public void startRadar() {
        // Keeps a second animator from being started while one is running.
        if (sweepAnimator != null && sweepAnimator.isRunning()) {
            return;
        }
        sweepAnimator = ValueAnimator.ofFloat(0, 360);
        sweepAnimator.setDuration(2000);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        sweepAnimator.start();
    }

    /**
     * Stops the sweep where it is; the progress stays.
     */
    public void stopRadar() {
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            // Clearing the reference is what makes onDraw stop painting the fan.
            sweepAnimator = null;
        }
        invalidate();
    }

    public boolean isRunning() {
        return sweepAnimator != null && sweepAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this cancel, an animator that repeats forever would keep running after the view
        // leaves the window.
        stopRadar();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = size / 40;
        // Three strokes of margin leave room for the progress arc. For a 400 px view the stroke is
        // 10 and the radius 170, giving rings at about 56.7, 113.3 and 170. The progress arc then
        // sits at 185 with a 15 px stroke, reaching 192.5 of the 200 px half-size.
        float radius = size / 2 - 3 * stroke;
        ringPaint.setStrokeWidth(stroke / 2);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (sweepAnimator != null) {
            // A 60 degree fan trailing the turning edge.
            canvas.drawArc(oval, sweepAngle - 60, 60, true, sweepPaint);
        }
        ratePaint.setStrokeWidth(stroke * 1.5f);
        float outer = radius + 1.5f * stroke;
        oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
        // The arc starts at -90 degrees, the top, and runs clockwise: rate 25 gives a 90 degree
        // quarter arc.
        canvas.drawArc(oval, -90, 360f * rate / 100, false, ratePaint);

        // Moving the baseline down by a third of the text size roughly centres the digits
        // vertically.
        canvas.drawText(rate + "%", cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}

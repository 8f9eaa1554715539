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

import java.util.ArrayList;

/**
 * Speed dial of the older speed-test screen: the tier labels (in Mbit/s) sit evenly on a 240
 * degree arc, and a white arc grows from the first tier to the current position.
 * <p>
 * A position is counted in tiers: its whole part is the index of the lower tier and its fraction
 * the place inside that band. With tiers 0, 10, 20 and 50, position 1.5 is halfway between 10
 * and 20, which is 1.5 / 3 of the arc, 120 degrees.
 */
public class SpeedView extends View {

    /**
     * The arc starts at the lower left (150 degrees, clockwise from 3 o'clock) and ends at the lower
     * right, passing over the top.
     */
    static final float START_ANGLE = 150;
    static final float SWEEP_ANGLE = 240;

    private final ArrayList<String> tiers = new ArrayList<>();
    private float whiteLength = 0;
    private ValueAnimator animator;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpeedView(Context context) {
        super(context);
        init();
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.argb(0x50, 0xFF, 0xFF, 0xFF));
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * The tier labels, e.g. "0", "10", "20", "50", "100". Each is shown as its integer value.
     */
    public void setArrayInt(ArrayList<String> array) {
        tiers.clear();
        if (array != null) {
            tiers.addAll(array);
        }
        invalidate();
    }

    /**
     * Sets the white arc at once, stopping any animation.
     */
    public void setWhiteLength(float position) {
        if (animator != null) {
            animator.cancel();
        }
        whiteLength = position;
        invalidate();
    }

    /**
     * Grows or shrinks the white arc from one position to another in 500 ms, the time the screen's
     * needle takes for the same move.
     */
    public void animateWhiteLength(float from, float to) {
        if (animator != null) {
            animator.cancel();
        }
        whiteLength = from;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                whiteLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Angle of the white arc for the current position, 0 to 240 degrees. With fewer than two tiers
     * there are no bands, so the arc stays empty.
     */
    float getWhiteSweep() {
        int bands = tiers.size() - 1;
        if (bands < 1) {
            return 0;
        }
        float fraction = Math.max(0, Math.min(bands, whiteLength)) / bands;
        return fraction * SWEEP_ANGLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 22;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke;
        trackPaint.setStrokeWidth(stroke);
        whitePaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float sweep = getWhiteSweep();
        if (sweep > 0) {
            canvas.drawArc(oval, START_ANGLE, sweep, false, whitePaint);
        }

        // Labels sit just inside the arc, one per tier, evenly spaced.
        int bands = tiers.size() - 1;
        float labelRadius = radius - stroke - textPaint.getTextSize();
        for (int i = 0; i < tiers.size(); i++) {
            float angle = bands < 1 ? START_ANGLE : START_ANGLE + SWEEP_ANGLE * i / bands;
            double rad = Math.toRadians(angle);
            float x = cx + (float) (labelRadius * Math.cos(rad));
            float y = cy + (float) (labelRadius * Math.sin(rad)) + textPaint.getTextSize() / 3;
            canvas.drawText(label(tiers.get(i)), x, y, textPaint);
        }
    }

    private static String label(String tier) {
        try {
            return String.valueOf(Integer.parseInt(tier.trim()));
        } catch (Exception e) {
            return tier;
        }
    }
}

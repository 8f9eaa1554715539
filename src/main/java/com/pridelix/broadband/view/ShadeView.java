package com.pridelix.broadband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * SpeedView2's cover arc: it starts at 135 degrees, where the needle's zero mark is, and sweeps
 * 270 × progress degrees clockwise, so it follows the needle over the dial.
 */
public class ShadeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Dial progress, 0 to 1.
     */
    private float progress = 0;

    public ShadeView(Context context) {
        super(context);
        init();
    }

    public ShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.argb(0xB0, 0x29, 0xA1, 0xF7));
    }

    /**
     * Values outside 0..1 are held at the nearest end.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0 || progress <= 0) {
            return;
        }
        float stroke = size / 14;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, 135, 270 * progress, false, paint);
    }
}

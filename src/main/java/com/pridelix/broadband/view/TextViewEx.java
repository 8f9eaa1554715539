/*
 * A TextView that draws its own text, wrapping each line at the view width by characters rather
 * than by words. onDraw splits the text into runs and newline markers, fits as many characters as
 * the width allows with fitText, and draws them. It then loops on the rest of the same run until
 * the run is used up or maxLines is reached. With the drawing cache enabled, the first draw
 * renders into a bitmap that later draws copy. Every constructor zeroes the padding.
 */
package com.pridelix.broadband.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewEx extends TextView {

    /**
     * Refreshed from the TextView's color, typeface and size on every custom draw.
     */
    private Paint paint = new Paint();
    private float spaceWidth = 0;
    private float lineX = 0;
    private float lineY = 0;
    private float lineHeight = 0;
    private float extraSpacing;
    private float availableWidth = 0;
    private String lineText;
    private String currentSegment;
    private String[] lines;
    private boolean customDraw = true;
    int counter = 0;
    private Bitmap cacheBitmap = null;
    private boolean cacheEnabled = false;
    private Object[] fitResult;

    public TextViewEx( Context context, AttributeSet attrs) {
        super( context, attrs);
        setPadding( 0, 0, 0, 0);
    }

    public TextViewEx( Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle);
        setPadding( 0, 0, 0, 0);
    }

    public TextViewEx( Context context) {
        super( context);
        setPadding( 0, 0, 0, 0);
    }

    /**
     * Adds single characters while they fit and returns the fitted prefix with the width left
     * before the first overflowing character. If everything fits, it returns the whole text with
     * Float.MIN_VALUE. A character ending exactly at the edge also counts as overflowing. Example:
     * width 30 with 8-pixel characters fits "abc" (24) and returns 6. onDraw reads only the
     * prefix.
     */
    protected static Object[] fitText( String text, Paint textPaint,float spaceWidth, float targetWidth) {
        float remainedWidth = targetWidth;
        String fittedText = "";

        for ( int index = 0; index < text.length(); index++) {
            String character = text.substring( index, index + 1);
            float textWidth = textPaint.measureText( character);
            remainedWidth -= textWidth;
            if ( remainedWidth <= 0) {
                return new Object[] { fittedText, remainedWidth + textWidth };
            }
            else {
                fittedText += character;
            }
        }

        return new Object[] { text, Float.MIN_VALUE };
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw( Canvas canvas) {
        if ( !customDraw) {
            super.onDraw(canvas);
        }
        else {

            Canvas textCanvas = canvas;
            if ( cacheEnabled) {
                if ( cacheBitmap == null) {
                    cacheBitmap = Bitmap.createBitmap( getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                    Canvas cacheCanvas = new Canvas( cacheBitmap);
                    textCanvas = cacheCanvas;
                }
                else {
                    // Once cached, a draw copies the bitmap and skips all text layout.
                    canvas.drawBitmap( cacheBitmap, 0, 0, paint);
                    return;
                }
            }

            this.paint.setColor( getCurrentTextColor());
            this.paint.setTypeface(getTypeface());
            this.paint.setTextSize(getTextSize());
            this.paint.setAntiAlias(true);
            this.availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            // getMaxLines needs API 16 (Jelly Bean); older versions draw with no line limit.
            int maxLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getMaxLines() : Integer.MAX_VALUE;
            // The lookaround split keeps each newline as its own element, so "ab\ncd" becomes
            // "ab", "\n", "cd".
            this.lines = this.getText().toString().split("((?<=\n)|(?=\n))");
            // Baselines start one line height from the top and move down by lineHeight.
            this.lineHeight = this.getLineHeight() - 0.5f;
            this.lineY = this.lineHeight;

            this.spaceWidth = this.paint.measureText(" ");
            int currentLine = 1;

            for ( int index = 0; index < this.lines.length; index++) {
                if ( currentLine > maxLines) {
                    break;
                }

                this.currentSegment = this.lines[ index];
                this.lineX = 0;
                // A run whose remainder has been fully drawn comes back here as an empty string
                // and moves on to the next element.
                if ( this.currentSegment.length() == 0) {
                    continue;
                }

                if ( this.currentSegment.equals("\n")) {
                    // Newline markers only move down a line; they don't count toward maxLines.
                    this.lineY += this.lineHeight;
                    continue;
                }

                this.fitResult = fitText( this.currentSegment, this.paint, this.spaceWidth, this.availableWidth);
                this.lineText = (String) this.fitResult[ 0];
                if ( this.lineText.length() == 0) {
                    // Take at least one character so that every pass consumes part of the segment.
                    this.lineText = this.currentSegment.substring( 0, 1);
                }


                textCanvas.drawText( this.lineText, lineX, lineY, this.paint);
                this.lineX = this.lineX + this.paint.measureText( this.lineText) + this.spaceWidth + extraSpacing;
                // Each drawn slice counts as one line for the maxLines check.
                currentLine++;

                // Continue with the rest of the segment that did not fit on this line
                if ( this.lines[ index].length() > 0) {
                    // Drops the drawn prefix and revisits the same index through index--. The
                    // baseline moves down only if text remains. Example: "abcdef" at three
                    // characters per line draws "abc", steps down, then draws "def" without a
                    // further step.
                    this.lines[ index] = this.lines[ index].substring( this.lineText.length());
                    this.lineY += ( this.lines[ index].length() > 0? this.lineHeight: 0);
                    index--;
                }
            }

            if ( cacheEnabled) {
                // This pass drew into the bitmap, so it is copied onto the real canvas here.
                canvas.drawBitmap( cacheBitmap, 0, 0, paint);
            }

        }
    }

    @Override
    public void setDrawingCacheEnabled( boolean enabled) {
        // Only toggles the bitmap cache used by onDraw; super isn't called, so the platform
        // drawing cache is not enabled through this method.
        cacheEnabled = enabled;
    }

    @Override
    public void setPadding( int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        super.setPadding( paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

}

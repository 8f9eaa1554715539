/*
 * A loading panel built from the processing layout. show gives it a white background and makes it
 * visible, and hide removes it from the layout.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridelix.broadband.R;

/**
 * 等待窗口
 */
public class ProgressLayout extends RelativeLayout {

    /**
     * This is the only constructor, so the panel can only be created with attributes, as from a
     * layout file.
     */
    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.processing, this, true);
    }

    public void show() {
        setBackgroundColor(getResources().getColor(R.color.white));
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE instead of INVISIBLE, so the panel takes no space while hidden.
     */
    public void hide() {
        this.setVisibility(View.GONE);
    }

}

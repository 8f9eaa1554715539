/*
 * A row with a left text, a centre text and an image button, built from view_personal_message.
 * Setters change the texts, and click listeners are attached to the inner row layout.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

public class PersonalMessageView extends FrameLayout {
    @Bind(R.id.tv_leftview)
    TextView tvLeftview;
    @Bind(R.id.tv_centerview)
    TextView tvCenterview;
    @Bind(R.id.ibtn_into_otherview)
    ImageButton ibtnIntoOtherview;
    @Bind(R.id.rl_item)
    RelativeLayout rlItem;

    /**
     * Works only on instances built with the two-argument constructor, which binds the views.
     */
    public void setCenterText(String text) {
        tvCenterview.setText(text);
    }

    public void setLeftText(String text) {
        tvLeftview.setText(text);
    }

    /**
     * Attaches clicks to the inner rlItem instead of this frame, so the whole row area responds.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        rlItem.setOnClickListener(l);
    }

    protected PersonalMessageView() {
        super(null);
    }

    /**
     * The layout is inflated into this view before bind, because bind looks up the required views
     * inside it.
     */
    public PersonalMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_personal_message, this);
        ButterKnife.bind(this);
    }


}

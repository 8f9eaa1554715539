/*
 * Attaches the three views of an AddPictureViewHolder's item layout to its fields and releases
 * them again. bind looks up each id in the source through the finder, casts it to the field's type
 * and stores it on the target; unbind sets the same three fields back to null, so the holder must
 * be bound before it touches them.
 */
package com.pridelix.broadband.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class AddPictureViewHolder$$ViewBinder<T extends AddPictureViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error the finder raises when the layout has no
        // view with this id.
        view = finder.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto'");
        target.tvTakePhoto = finder.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    }

    @Override
    public void unbind(T target) {
        target.tvTakePhoto = null;
        target.ivPhoto = null;
        target.ivDelete = null;
    }
}

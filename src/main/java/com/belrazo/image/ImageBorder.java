/*
 * The border a loaded avatar gets (the signee list passes 2 px of mxCommon5): a Glide request
 * listener that, once the picture is ready, rings the image view with a circle of that width and
 * colour (the avatars and their initials placeholders are round) and lets Glide show the picture.
 * Declared nowhere in the tree; written from its caller (SigneeReorderFragment, through
 * MXImageLoader's listener form).
 */
package com.belrazo.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageBorder implements RequestListener<Drawable> {

    private final int borderWidth;
    private final int borderColor;

    public ImageBorder(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        if (target instanceof ViewTarget) {
            View view = ((ViewTarget<?, ?>) target).getView();
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke(borderWidth, borderColor);
            view.setBackground(ring);
            view.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        }
        return false;
    }
}

/*
 * The round crop of a chat cover (BinderCoverContainer): Glide's circle crop, and given a width
 * and a colour, a ring of that colour around it (the covers pass 2 px of mxCommon5). Declared
 * nowhere in the tree; written from its caller.
 */
package com.belrazo.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

    private static final String ID = "com.belrazo.image.CircleTransformation";

    private final int borderWidth;
    private final int borderColor;

    public CircleTransformation() {
        this(0, 0);
    }

    public CircleTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransformation && ((CircleTransformation) o).borderWidth == borderWidth
                && ((CircleTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "/" + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}

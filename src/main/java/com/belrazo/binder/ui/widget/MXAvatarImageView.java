/*
 * Shows a user avatar with an optional presence indicator overlaid at its lower right. An
 * AvatarView is added first and the indicator ImageView second, so the indicator draws on top. The
 * load methods pick an AvatarSource, URL or drawable and hand it to MXImageLoader or Glide.
 * onMeasure forces the avatar into a square and then calls layoutIndicator, which sizes and
 * offsets the indicator so its centre sits at the 45-degree point toward the lower right of a
 * circle spanning half the frame's shorter side.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.avatar.AvatarView;
import com.belrazo.imagekey.AvatarSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MXAvatarImageView extends FrameLayout {

    public ImageView indicatorView;
    private AvatarView avatarView;
    private int shapeType = 0;

    public MXAvatarImageView(Context context) {
        this(context, null);
    }

    public MXAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same attribute set is passed on to the inner AvatarView, so XML attributes given to
        // this frame reach it too.
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        avatarView = new AvatarView(context, attrs);
        LayoutParams lpAvatar = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.addView(avatarView, lpAvatar);

        indicatorView = new ImageView(context);
        // Hidden until setIndicatorVisible(true); the online drawable is only the starting image.
        indicatorView.setVisibility(GONE);
        setIndicatorImageResource(R.drawable.presence_indicator_online);
        final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        super.addView(indicatorView, lp);
    }

    public void loadAvatar(String url, String name) {
        loadAvatar(url, name, false);
    }

    public void loadAvatar(String url, String name, boolean uncircled) {
        loadNameAvatar(url, name, uncircled);
    }

    public void loadNameAvatar(String url, String name) {
        loadNameAvatar(url, name, false);
    }

    public void loadNameAvatar(String url, String name, boolean uncircled) {
        loadAvatarImage(url, name, R.drawable.user_default_avatar, uncircled);
    }

    /**
     * Every loadAvatar and loadNameAvatar overload ends here with the default user drawable. With
     * no URL, the drawable is used when the name is also empty, and a name-based AvatarSource
     * otherwise. With a URL, the name source is passed together with it.
     */
    private void loadAvatarImage(String url, String name, int defaultPic, boolean uncircled) {
        if (TextUtils.isEmpty(url))
            if(TextUtils.isEmpty(name)){
                MXImageLoader.loadAvatar(avatarView, defaultPic, null);
            }else{
                MXImageLoader.loadAvatar(avatarView, new AvatarSource(name), null);
            }
        else
            MXImageLoader.loadAvatar(avatarView, new AvatarSource(name), url);

        avatarView.setVisibility(VISIBLE);
    }

    public void setAvatarPicture(String picUrl) {
        if (!TextUtils.isEmpty(picUrl) && avatarView != null) {
            MXImageLoader.loadAvatar(avatarView, null, picUrl);
        }
        avatarView.setVisibility(VISIBLE);
    }

    public void setAvatarPictureResource(int imageId) {
        loadAvatarPicture(imageId, null);
    }

    public void loadAvatarPicture(int imageId, String picUrl) {
        if (TextUtils.isEmpty(picUrl))
            MXImageLoader.loadAvatar(avatarView, null, imageId);
        else
            MXImageLoader.loadAvatar(avatarView, new AvatarSource(picUrl), imageId);
        avatarView.setVisibility(VISIBLE);
    }

    public void loadAvatarBytes(byte[] avatarData, String placeholderUrl) {
        // Requests a 360 x 360 target size, and the signature built from placeholderUrl becomes
        // part of the request's cache key.
        if(avatarView != null){
            // load(byte[]) itself skips the disk and memory caches unless the request sets them.
            Glide.with(avatarView.getContext()).asDrawable().load(avatarData)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).override(360, 360).signature(new AvatarSource(placeholderUrl)))
                    .into(avatarView);
        }


    }

    public void setShapeType(int shapeType) {
        // Only a changed value triggers a re-measure. It uses the current measured size with
        // EXACTLY specs, which reruns onMeasure and so layoutIndicator.
        boolean isNewerShape = this.shapeType != shapeType ? true : false;
        this.shapeType = shapeType;
        if (isNewerShape) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

    }

    public void setIndicatorImageResource(int imageId) {
        indicatorView.setImageResource(imageId);
    }

    public void setIndicatorVisible(boolean visible) {
        if(indicatorView!=null) {
            indicatorView.setVisibility(visible ? VISIBLE : GONE);
        }

    }

    public void setIndicatorColorFilter(ColorFilter cf) {
        indicatorView.setColorFilter(cf);
    }


    public void setBorderWidth(int borderWidthReleased) {
    }

    public void setSpacing(int layoutMargin, int cellHorizontalSpacing) {
    }

    public void setCornerRadius(int cornerRadius) {
    }


    public void layoutIndicator() {
        // Worked example for a 100 x 100 frame: radius 50, indicator side (int)(50 - 0.707 * 40) =
        // 21. The 45-degree point lies 50 - (int)35.36 = 15 px from the right and bottom edges.
        // With an indicator measured 21 wide, half is 10, so both margins are 5, placing the
        // indicator over that point.
        int shortDistance = Math.min(getMeasuredWidth(), getMeasuredHeight());
        int radius = shortDistance / 2;
        double angle = Math.PI / 4.0;
        float box = (float) shortDistance;
        int max = (int) (box * 0.5F - Math.sin(angle) * (box * 0.4F));
        if (this.indicatorView != null) {
            FrameLayout.LayoutParams lpAvatar = (FrameLayout.LayoutParams) this.indicatorView.getLayoutParams();
            lpAvatar.width = max;
            lpAvatar.height = max;
            // Takes half of the indicator width from the current measure pass, not the width just
            // set in the layout params.
            int indicatorWidth = indicatorView.getMeasuredWidth() / 2;
            lpAvatar.setMargins(0, 0, radius - ((int)(Math.cos(angle) * (double)radius)) - indicatorWidth, radius - ((int)(Math.sin(angle) * (double)radius)) - indicatorWidth);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is doubled from the left and top values alone. For example, 120 x 100 with 10 px
        // padding gives 100 x 80, so the avatar is measured 80 x 80. A height of 0 falls back to
        // the width alone.
        int avatarWidth = getMeasuredWidth() - getPaddingLeft() * 2;
        int avatarHeight = getMeasuredHeight() - getPaddingTop() * 2;
        int width = Math.min(avatarWidth, avatarHeight);
        if (avatarHeight == 0) {
            width = avatarWidth;
        }

        // Re-measures the avatar as an exact square after FrameLayout has measured it, replacing
        // that first size.
        avatarView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        layoutIndicator();
    }

    /** A ring of the given width (px) and colour drawn over the avatar's round edge (the chat rows draw a white one). */
    public void setBorder(int width, int color) {
        // FrameLayout draws its foreground after its children, so the oval stroke covers both the
        // avatar and the indicator.
        android.graphics.drawable.GradientDrawable ring = new android.graphics.drawable.GradientDrawable();
        ring.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        ring.setStroke(width, color);
        setForeground(ring);
    }
}

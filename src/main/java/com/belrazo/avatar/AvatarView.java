/*
 * The image of a member's avatar inside MXAvatarImageView, which loads the picture into it through
 * MXImageLoader.
 */
package com.belrazo.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarView extends ImageView {
    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

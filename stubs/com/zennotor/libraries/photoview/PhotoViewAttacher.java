/*
 * Stand-in for the copy of Chris Banes' PhotoView (pinch-zoom of an ImageView) that customer video
 * ships under this package; the copy is not in the tree and no Maven registry serves PhotoView. It
 * attaches to the image view and, on update, redraws it; it offers no zoom.
 */
package com.zennotor.libraries.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void update() {
        imageView.invalidate();
    }
}

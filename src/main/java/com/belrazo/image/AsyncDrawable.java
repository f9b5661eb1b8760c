/*
 * The drawable an image view shows while its picture loads: a bitmap drawable that remembers
 * (weakly) the ImageWorker task loading into that view, which ImageWorker's cancel helpers read back
 * with getTask. Declared nowhere in the tree; written from ImageWorker's use of it.
 */
package com.belrazo.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.belrazo.binder.ui.util.ImageWorker;

import java.lang.ref.WeakReference;

public class AsyncDrawable extends BitmapDrawable {

    private final WeakReference<ImageWorker.ImageLoadTask> taskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap, ImageWorker.ImageLoadTask task) {
        super(res, bitmap);
        this.taskReference = new WeakReference<>(task);
    }

    public ImageWorker.ImageLoadTask getTask() {
        return taskReference.get();
    }
}

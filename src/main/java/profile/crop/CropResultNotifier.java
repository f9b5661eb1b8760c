/*
 * Runnable that hands one loaded bitmap to every BitmapLoadCallback in the crop layout's
 * listeners, in the collection's iteration order. The collection is read when the runnable runs,
 * not when it is built, so callbacks added in between are also notified; with none registered it
 * does nothing.
 */
package profile.crop;

import android.graphics.Bitmap;

import com.sc.feature_profile.ui.profile.profileimage.edit.crop.CropLayout;

import kotlininternal.Intrinsics;

public final class CropResultNotifier implements Runnable {
    public final CropLayout cropLayout;
    public final Bitmap bitmap;

    public CropResultNotifier(CropLayout cropLayout, Bitmap bitmap) {
        this.cropLayout = cropLayout;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        CropLayout cropLayout = this.cropLayout;
        Bitmap bitmap = this.bitmap;
        Intrinsics.f(cropLayout, "this$0");
        for (BitmapLoadCallback callback : cropLayout.listeners) {
            Intrinsics.e(bitmap, "result");
            callback.onBitmapLoaded(bitmap);
        }
    }
}

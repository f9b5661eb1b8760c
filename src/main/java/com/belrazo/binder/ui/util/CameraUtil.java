/*
 * Camera and crop helpers of the chat UI. Declared nowhere in the tree; written from its callers
 * with the member the built ones use: ChatClient sets APPLICATION_ID (the app's package, the
 * authority prefix of the files the camera writes). takePhoto and takeVideo (the share helpers and
 * the profile screen) start the system camera for the caller's request code; the result comes
 * back to the fragment's onActivityResult, whose readers take the capture from the returned
 * intent. cropImage (the telravan screens' avatar and cover steps) starts android-crop's crop screen on
 * the picked image for request Crop.REQUEST_CROP (6709, the code the screens' onActivityResult
 * checks); the cropped image's Uri comes back under MediaStore.EXTRA_OUTPUT, as they read it. The
 * cropped copy goes to the app's cache folder under the source's name.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;

import java.io.File;

public class CameraUtil {

    public static String APPLICATION_ID;

    public static void takePhoto(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void takeVideo(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }

    public static void cropImage(Context context, Fragment fragment, String path) {
        File source = new File(path);
        Uri output = Uri.fromFile(new File(context.getCacheDir(), "cropped_" + source.getName()));
        fragment.startActivityForResult(Crop.of(Uri.fromFile(source), output).getIntent(context), Crop.REQUEST_CROP);
    }
}

/*
 * Camera and crop helpers of the chat UI. Declared nowhere in the tree; written from its callers
 * with the member the built ones use: ChatClient sets APPLICATION_ID (the app's package, the
 * authority prefix of the files the camera writes). takePhoto and takeVideo (the share helpers and
 * the profile screen) start the system camera for the caller's request code; the result comes
 * back to the fragment's onActivityResult, whose readers take the capture from the returned
 * intent. cropImage, which the telravan screens call, waits for those screens.
 */
package com.belrazo.binder.ui.util;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class CameraUtil {

    public static String APPLICATION_ID;

    public static void takePhoto(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void takeVideo(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }
}

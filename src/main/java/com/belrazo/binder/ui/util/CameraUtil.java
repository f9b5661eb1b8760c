/*
 * Camera and crop helpers of the chat UI. Declared nowhere in the tree; written from its callers
 * with the member the built ones use: ChatClient sets APPLICATION_ID (the app's package, the
 * authority prefix of the files the camera writes). takePhoto, takeVideo and cropImage, which the
 * telravan screens call, wait for those screens.
 */
package com.belrazo.binder.ui.util;

public class CameraUtil {

    public static String APPLICATION_ID;
}

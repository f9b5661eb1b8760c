/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. Builds the native face detector from its settings.
 */
package facebridge;

import android.content.Context;

import com.google.android.gms.vision.face.internal.client.zze;

public class FaceDetectorBuilder {
    public final Context context;
    public final zze settings;

    public FaceDetectorBuilder(Context context, zze settings) {
        this.context = context;
        this.settings = settings;
    }
}

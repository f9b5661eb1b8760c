/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. The face detector's settings (mode, landmarks, classification,
 * tracking, minimum face size).
 */
package com.google.android.gms.vision.face.internal.client;

public class zze {
    public int mode;
    public int landmarkType;
    public int zzcn;
    public boolean zzcm;
    public boolean trackingEnabled;
    public float proportionalMinFaceSize;
}

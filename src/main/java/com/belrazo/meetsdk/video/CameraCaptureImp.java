/*
 * Turns the local camera on and off through the video provider's AV provider and reports each
 * request's outcome only when the provider answers later. switchOnCamera and switchOffCamera start
 * the work and store the callback. setLocalVideoTrack completes the pending switch-on callback
 * when a track arrives and the switch-off callback when the track is cleared, and onCameraError
 * fails a pending switch-on. Every entry point first checks isComponentValid, then fails or
 * returns null when it is false.
 */
package com.belrazo.meetsdk.video;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public class CameraCaptureImp implements CameraCapture {
    private static final String TAG = CameraCaptureImp.class.getSimpleName();
    /**
     * Stays Front until switchOnCamera sets it, before the start request goes out.
     */
    private CameraCapture.VideoCaptureSource captureSource = CameraCapture.VideoCaptureSource.Front;
    private VideoTrack localVideoTrack;
    private MxVideoProviderImp videoProvider;
    /**
     * Only one pending callback of each kind is kept; a second switchOnCamera before an answer
     * replaces the first, which then never receives a result.
     */
    private ApiCallback cameraOnCallback;
    private ApiCallback cameraOffCallback;

    public CameraCaptureImp(MxVideoProviderImp videoProvider) {
        this.videoProvider = videoProvider;
    }

    @Override
    public VideoCaptureSource getCaptureSource() {
        if (!videoProvider.isComponentValid()) {
            return null;
        }
        return captureSource;
    }

    @Override
    public VideoTrack getLocalVideoTrack() {
        if (!videoProvider.isComponentValid()) {
            return null;
        }
        return localVideoTrack;
    }

    /**
     * w and e are not used: every camera error is reported as error 1283 and only a pending
     * switch-on fails, while the switch-off callback stays pending.
     */
    public void onCameraError(int w, int e) {
        if (cameraOnCallback != null) {
            cameraOnCallback.onFailed(SessionErrorImp.getError(1283));
            // Cleared so that a later track or error cannot call it a second time.
            cameraOnCallback = null;
        }
    }

    public void setLocalVideoTrack(VideoTrack track) {
        // The field is set before the callbacks run, so they already see the new track through
        // getLocalVideoTrack.
        localVideoTrack = track;
        if (track != null && cameraOnCallback != null) {
            cameraOnCallback.onCompleted(null);
            cameraOnCallback = null;
        }

        // A null track confirms switch-off, just as a non-null track confirms switch-on above.
        if (track == null && cameraOffCallback != null) {
            cameraOffCallback.onCompleted(null);
            cameraOffCallback = null;
        }
    }

    @Override
    public void switchOffCamera(ApiCallback<Void> callback) {
        if (!videoProvider.isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "Video component not valid");
            return;
        }
        // With no local track there is nothing to stop, so the call fails at once instead of
        // waiting for the provider.
        if (localVideoTrack == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(1284));
            }
            Log.e(TAG, "Video camera has not been turned on");
            return;
        }

        cameraOffCallback = callback;
        videoProvider.getAvProvider().stopMyVideo();
    }

    @Override
    public void switchOnCamera(CameraCapture.VideoCaptureSource source, ApiCallback<Void> callback) {
        if (!videoProvider.isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "Video component not valid");
            return;
        }
        // Nothing checks for an existing track, so calling this while the camera is on still sends
        // startMyVideo with the new source.
        captureSource = source;
        cameraOnCallback = callback;
        videoProvider.getAvProvider().startMyVideo(captureSource.getValue());
    }
}

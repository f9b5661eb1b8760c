/*
 * A recorder of a view (the page being annotated) and the camera into a video clip, with pause and
 * resume. Declared nowhere in the tree, written from its two implementations
 * (BelrazoClipClientImplForL, clip2.VideoClipClientImpl) and the pager that drives it: the
 * listener is told when recording starts, pauses, resumes, stops (with the output file and start
 * time) or fails, and gives the watermark drawn on the frames.
 */
package com.belrazo.binder.ui.clip;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.cameraview.CameraView;

public interface BelrazoClipClient {

    void setRecordedView(View recordedView);

    void setCameraView(CameraView cameraView);

    void setOnRecordListener(OnRecordListener listener);

    void startRecording(String outputPath);

    void pauseRecording();

    void resumeRecording();

    void stopRecording();

    boolean isRecordingStarted();

    boolean isRecordingPaused();

    long getRecordingFileSize();

    interface OnRecordListener {
        void onRecordStarted();

        void onRecordPaused();

        void onRecordResumed();

        void onRecordStopped(String filePath, long recordStartedTime);

        void onRecordError();

        Bitmap onCreateVideoWatermark(Bitmap frame);
    }
}

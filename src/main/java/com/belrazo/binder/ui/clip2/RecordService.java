/*
 * Records the screen into a video file for a page's clip: the page screen binds it (RecordBinder
 * hands the service over), gives it the screen-capture projection the user granted, and the clip
 * client sets the size, density and frame rate of each segment, then starts and stops it.
 * Recording draws a virtual display of the projection into a MediaRecorder (H.264 in MPEG-4).
 * Declared nowhere in the tree; written from its callers (PagerFragmentImpl, VideoClipClientImpl)
 * and from the clip client's own MediaRecorder setup for its watermark segments.
 */
package com.belrazo.binder.ui.clip2;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.IBinder;

import com.belrazo.util.Log;

import java.io.IOException;

public class RecordService extends Service {

    private static final String TAG = "RecordService";

    private final RecordBinder binder = new RecordBinder();
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private int width;
    private int height;
    private int dpi;
    private int frameRate;

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setMediaProject(MediaProjection projection) {
        this.mediaProjection = projection;
    }

    public void setConfig(int width, int height, int dpi, int frameRate) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.frameRate = frameRate;
    }

    /** Starts a segment into the given file; false when there is no projection or the recorder fails. */
    public boolean startRecord(String outputPath) {
        if (mediaProjection == null) {
            Log.w(TAG, "startRecord: no screen capture granted");
            return false;
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoFrameRate(frameRate);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncodingBitRate(500000);
        mediaRecorder.setOutputFile(outputPath);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.e(TAG, "startRecord: {}", e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
            return false;
        }
        virtualDisplay = mediaProjection.createVirtualDisplay(TAG, width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
        return true;
    }

    public void stopRecord() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopRecord: {}", e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRecord();
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }
}

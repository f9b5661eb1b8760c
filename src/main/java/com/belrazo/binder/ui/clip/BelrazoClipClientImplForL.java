/*
 * Records a screen view, optionally with a live camera preview laid over it, into MP4 clips and
 * joins them into one output file. startRecording sizes the video to fit the device's high-quality
 * camcorder profile, then starts a MediaRecorder that reads from a Surface. Two looping tasks feed
 * that Surface: CaptureTask on the main thread snapshots the view into a small pool, and
 * CompositeTask on a background thread draws the newest snapshot and the latest camera frame onto
 * it. Each pause closes a clip in the cache directory. stopRecording records a short watermark
 * clip, then buildOutputFile appends all clips' audio and video tracks into outputPath and deletes
 * the cached clips.
 */
package com.belrazo.binder.ui.clip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.view.Surface;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import fileutils.FileCopier;

public class BelrazoClipClientImplForL implements BelrazoClipClient, CameraView.PreviewCallback {
    private static final String TAG = "BelrazoClipClient";
    private final Context context;
    /**
     * When true, buildOutputFile appends the last clip five extra times; it is set per stop,
     * depending on whether a watermark bitmap was produced.
     */
    private boolean padLastClip = true;
    private boolean paused;
    private boolean recordingStarted;
    private CameraView cameraView;
    private View recordedView;
    private MediaRecorder mediaRecorder;
    /**
     * Volatile because CompositeTask reads it on the background thread while the main thread sets
     * and clears it around each recorder start and stop.
     */
    private volatile Surface surface;
    /**
     * Factor from recordedView pixels to video pixels; lowered in steps of 0.1 by startRecording
     * until the view fits the camcorder profile.
     */
    private float scale = 1.0f;
    private int videoWidth;
    private int videoHeight;
    private int frameRate = 10;
    private String currentClipPath;
    private final List<String> clipPaths =  new ArrayList<>();
    /**
     * Period of the capture, composite and watermark loops; 100 ms matches the default 10 fps and
     * is recomputed only when the profile lowers frameRate.
     */
    private int frameIntervalMillis = 100;
    private String outputPath;
    private Runnable watermarkTask;
    private Runnable captureTask;
    private final Handler mainHandler = new Handler();
    private Handler backgroundHandler;
    private int frameCount;
    private Bitmap watermarkBitmap;
    private long recordStartTime;

    private OnRecordListener recordListener;
    /**
     * Top of the visible display frame; subtracted from the camera view's on-screen Y so its
     * position lines up with the recorded view's content.
     */
    private int statusBarHeight;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public BelrazoClipClientImplForL(Context context) {
        // The context must be an Activity, because it is cast to read the window's visible frame.
        this.context = context;
        Rect rectangle= new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        statusBarHeight= rectangle.top;
        // One RenderScript context and YUV-to-RGB intrinsic are created here and reused for every
        // camera frame in raw format.
        renderScript = RenderScript.create(context);
        yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public void setRecordedView(View recordedView) {
        this.recordedView = recordedView;
    }

    @Override
    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    @Override
    public boolean isRecordingPaused() {
        return paused;
    }

    @Override
    public void pauseRecording() {
        Log.d(TAG, "pauseRecording");
        // The flag is set before stopping, so isRecordingStarted still reports true while no
        // recorder is running.
        paused = true;
        // Closes the running recorder; its clip path is added to clipPaths, so the next segment
        // writes to the next numbered file.
        stopCurrentRecording();
        if (recordListener != null) {
            recordListener.onRecordPaused();
        }
    }

    @Override
    public void resumeRecording() {
        Log.d(TAG, "resumeRecording");
        paused = false;
        // A null path skips the sizing step, so the sizes and frame rate from the first start are
        // reused and onRecordStarted is not fired again.
        startRecording(null);
        if (recordListener != null) {
            recordListener.onRecordResumed();
        }
    }

    @Override
    public boolean isRecordingStarted() {
        // Paused counts as started, so a caller sees one continuous session across pause and
        // resume.
        return recordingStarted || paused;
    }

    @Override
    public long getRecordingFileSize() {
        long clipSize = 0;
        for (String path: clipPaths) {
            File clipFile = new File(path);
            if (clipFile.exists()) {
                clipSize += clipFile.length();
            }
        }
        // currentClipPath is only counted while a recorder is running, since after a stop it is
        // already in clipPaths.
        if (recordingStarted) {
            File debugFile = new File(currentClipPath);
            if (debugFile.exists()) {
                clipSize += debugFile.length();
            }
        }
        return videoHeight * videoWidth * 4L * 3L / 100L + clipSize;
    }

    @Override
    public void setCameraView(CameraView cameraView) {
        Log.d(TAG, "setCameraView: " + cameraView);
        // Dropping the last camera frame info stops CompositeTask from drawing a frame from a
        // detached view.
        if (cameraView == null) {
            cameraBitmapInfo = null;
        }
        // Only the current view is registered for preview callbacks; the old one is unhooked
        // before the new one is set.
        if (this.cameraView != cameraView) {
            if (this.cameraView != null) {
                this.cameraView.setPreviewCallback(null);
            }
            this.cameraView = cameraView;
            if (this.cameraView != null) {
                this.cameraView.setPreviewCallback(this);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startRecording(String outPath) {
        Log.d(TAG, "startRecording");
        // Sizing runs only on a fresh start with a path; resumes pass null and keep the earlier
        // values.
        if (outPath != null) {
            // Set parameters
            scale = 1.0f;
            RecordingInfo recordingInfo = queryRecordingInfo();
            int recordedWidth = recordedView.getWidth();
            int recordedHeight = recordedView.getHeight();
            // Both orientations are tested, so the scaled view must fit the profile's short side
            // in both dimensions. Example: a 1080 by 1920 view against a portrait profile of 1080
            // by 1920 fails on 1920 > 1080, and the loop steps scale down to about 0.5, giving 540
            // by 960.
            if ((recordedWidth > recordingInfo.width || recordedHeight > recordingInfo.height)
                    || (recordedHeight > recordingInfo.width || recordedWidth > recordingInfo.height)) {
                do {
                    scale -= 0.1f;
                } while (recordedWidth * scale > recordingInfo.width
                        || recordedHeight * scale > recordingInfo.height
                        || recordedHeight * scale > recordingInfo.width
                        || recordedWidth * scale > recordingInfo.height);
            }

            videoWidth = (int) (recordedWidth * scale);
            videoHeight = (int) (recordedHeight * scale);
            // Round width and height up to even numbers
            if (videoWidth % 2 == 1) {
                ++videoWidth;
            }
            if (videoHeight % 2 == 1) {
                ++videoHeight;
            }
            // Frame rate is only ever lowered to the profile's limit; for an 8 fps profile the
            // interval becomes 1000 / 8 = 125 ms.
            if (frameRate > recordingInfo.frameRate) {
                frameRate = recordingInfo.frameRate;
                frameIntervalMillis = 1000 / frameRate;
            }
            Log.d(TAG, "Record parameters: mScale = " + scale + ", mVideoWidth = " + videoWidth
                    + ", mVideoHeight = " + videoHeight + ", mFrameRate = " + frameRate);
            outputPath = outPath;
        }

        // Fresh starts and resumes both use the normal recorder path; the listener is told only
        // about a fresh start that succeeded.
        boolean success = startMediaRecorder(false);
        if (outPath != null && success) {
            if (recordListener != null) {
                recordListener.onRecordStarted();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopRecording() {
        Log.d(TAG, "stopRecording");
        // Clearing paused first lets CompositeTask's readiness check and isRecordingStarted
        // reflect the stopped state.
        paused = false;
        stopCurrentRecording();
        // Starts the watermark segment; the output file is built later, when WatermarkTask
        // finishes or at once when no watermark exists.
        startMediaRecorder(true);
    }

    /**
     * Starts one MediaRecorder segment that takes its frames from a Surface. With isDebug true it
     * builds the watermark segment: no audio, frames drawn by WatermarkTask. Otherwise it records
     * the mic plus frames drawn by CaptureTask and CompositeTask. Returns false and reports
     * onRecordError when prepare or start throws.
     */
    private boolean startMediaRecorder(boolean isDebug) {
        // The watermark is made only once per stop; recordListener must be set here, since it is
        // called without a null check.
        if (isDebug && (watermarkBitmap == null || watermarkBitmap.isRecycled())) {
            // Create watermark
            recordedView.setDrawingCacheEnabled(true);
            Bitmap clip;
            // Below scale 1 the view snapshot is shrunk to the video size, so the watermark can be
            // drawn at 0,0 to fill the frame.
            if (scale < 1.0f) {
                clip = Bitmap.createScaledBitmap(recordedView.getDrawingCache(), videoWidth, videoHeight, false);
            } else {
                Bitmap original = recordedView.getDrawingCache();
                clip = original.copy(original.getConfig(), true);
            }
            watermarkBitmap = recordListener.onCreateVideoWatermark(clip);
            recordedView.setDrawingCacheEnabled(false);
            // With no watermark there is nothing to record, so the clips are merged right away
            // without padding.
            if (watermarkBitmap == null) {
                //  No watermark to make video
                padLastClip = false;
                buildOutputFile();
                return true;
            }
            padLastClip = true;
        }

        mediaRecorder = new MediaRecorder();
        Log.d(TAG, "MediaRecorder({}) created!", mediaRecorder);

        // Audio source and encoder are set only for content segments, which leaves the watermark
        // clip with a video track alone.
        if (!isDebug) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        if (!isDebug) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        mediaRecorder.setVideoFrameRate(frameRate);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncodingBitRate(3500000);

        // Clips are numbered by how many clips are already stored: 0.mp4 first, then 1.mp4 after
        // one pause, and so on. Any stale file with that name is removed first.
        currentClipPath = context.getCacheDir() + "/" + clipPaths.size() + VIDEO_EXTENSION;
        FileCopier.deleteFile(new File(currentClipPath));
        Log.d(TAG, "Write to " + currentClipPath);
        mediaRecorder.setOutputFile(currentClipPath);
        try {
            // Set before prepare, so the catch block can reset it when prepare or start throws.
            recordingStarted = true;
            mediaRecorder.prepare();
            // The Surface is valid only after prepare; all drawing tasks render into it.
            surface = mediaRecorder.getSurface();
            Log.d(TAG, "Surface({}) retrieved.", surface);
            mediaRecorder.start();
            // Updated on every successful start, so the time later passed to onRecordStopped is
            // from the most recent segment.
            recordStartTime = System.currentTimeMillis();
            if (isDebug) {
                watermarkTask = new WatermarkTask();
                mainHandler.post(watermarkTask);
            } else {
                captureTask = new CaptureTask();
                mainHandler.post(captureTask);

                ensureBackgroundHandler();
                compositeTask = new CompositeTask();
                // The first composite is delayed two intervals, 200 ms at 10 fps, so a capture or
                // camera frame can exist before drawing begins.
                backgroundHandler.postDelayed(compositeTask, frameIntervalMillis * 2);
            }
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "startRecording: ", e);
            recordingStarted = false;
            mediaRecorder.release();
            mediaRecorder = null;
            if (recordListener != null) {
                recordListener.onRecordError();
            }
            return false;
        }
    }

    /**
     * ISO MP4 handler type for sound tracks; "vide" below marks video tracks.
     */
    private static final String AUDIO_FORMAT = "soun";
    /**
     * Merges every recorded clip into outputPath. Each clip's tracks are loaded and sorted by
     * handler type, and every type is joined in clip order into a single appended track. The
     * container is written through a file channel. Afterwards it deletes the cached clips,
     * notifies the listener and shuts down the background thread.
     */
    private void buildOutputFile() {
        try {
            // With no clips the listener gets a null path and zero time; the background thread is
            // left running in this case, since the method returns before the shutdown at the end.
            if (clipPaths.size() <= 0) {
                recordListener.onRecordStopped(null, 0);
                Log.e(TAG, "mVideoClips.size() <=0");
                return;
            }

            // Example: clips [0, 1, 2] with 2 the watermark clip become [0, 1, 2, 2, 2, 2, 2, 2],
            // so the watermark plays six times in total.
            if (padLastClip) {
                // Repeat the last clip five more times
                String lastClip = clipPaths.get(clipPaths.size() - 1 );
                for (int i = 0; i < 5; ++i) {
                    clipPaths.add(lastClip);
                }
                getRecordingFileSize();
            }

            List<Movie> movieTracksList = new ArrayList<>(clipPaths.size());
            for (String clip : clipPaths) {
                movieTracksList.add(MovieCreator.build(clip));
            }
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();
            for (Movie currentMovieTracks : movieTracksList) {
                List<Track> tracksList = currentMovieTracks.getTracks();
                for (Track track : tracksList) {
                    if (track.getHandler().equals(AUDIO_FORMAT)) {
                        audioTracks.add(track);
                    }
                    if (track.getHandler().equals("vide")) {
                        videoTracks.add(track);
                    }
                }
            }
            Movie movieTracks = new Movie();
            if (!audioTracks.isEmpty()) {
                movieTracks.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])) );
            }
            if (!videoTracks.isEmpty()) {
                movieTracks.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])) );
            }
            // The built container is then written out in full to the channel opened on outputPath.
            Container container = new DefaultMp4Builder().build(movieTracks);
            FileChannel fc = new RandomAccessFile(outputPath, "rw").getChannel();
            try {
                fc.truncate(0);
                Log.d(TAG, "Write to " + outputPath);
                container.writeContainer(fc);
            } finally {
                fc.close();
            }
            // Cached clips are deleted by index name from 0 up to the list size, matching the
            // names startMediaRecorder gave them.
            for (int i = 0; i < clipPaths.size(); ++i) {
                String clipPath = context.getCacheDir() + "/" + i + VIDEO_EXTENSION;
                FileCopier.deleteFile(new File(clipPath));
            }
            clipPaths.clear();
            recordListener.onRecordStopped(outputPath, recordStartTime);
        } catch (IOException e) {
            Log.e(TAG, "Error when build audio track", e);
            if (recordListener != null) {
                recordListener.onRecordError();
            }
        }
        // Quitting the looper and clearing the field ends CompositeTask's rescheduling; a new
        // thread is made on the next ensureBackgroundHandler call.
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quitSafely();
            backgroundHandler = null;
        }
    }

    private static final String VIDEO_EXTENSION = ".mp4";

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onDataAvailable(byte[] data, int size, int width, int height, int rotation) {
        if (!acceptingFrames) {
            // Is converting bitmap in background thread
            return;
        }
        final CameraView cameraView = this.cameraView;
        if (cameraView == null) {
            return;
        }

        // View size, position, facing and fit are read now, on the callback thread, so they match
        // this frame and not a later layout.
        final CameraBitmapInfo cameraInfo = new CameraBitmapInfo(cameraView);
        if (!recordingStarted || paused) {
            return;
        }
        // Format 1 is raw YUV data converted with RenderScript
        if (size == 1 && (lastFrameLength == 0 || lastFrameLength != data.length)) {
            Type.Builder yuvTypeBuilder = new Type.Builder(renderScript, Element.U8(renderScript))
                    .setX(data.length);
            inputAllocation = Allocation.createTyped(renderScript, yuvTypeBuilder.create(), Allocation.USAGE_SCRIPT);
            Type.Builder rgbType = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                    .setX(width).setY(height);
            outputAllocation = Allocation.createTyped(renderScript, rgbType.create(), Allocation.USAGE_SCRIPT);
            lastFrameLength = data.length;
        }
        ensureBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // Conversion runs on the background thread, which also runs CompositeTask, so
                // conversion and drawing never overlap.
                if (size == 1) {
                    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    try {
                        inputAllocation.copyFrom(data);
                        yuvToRgbScript.setInput(inputAllocation);
                        yuvToRgbScript.forEach(outputAllocation);
                        outputAllocation.copyTo(result);
                    } catch (RSIllegalArgumentException e) {
                        Log.e(TAG, "Error when convert.", e);
                        return;
                    }
                    cameraInfo.update(result, width, height, rotation);
                } else {
                    // Other data is decoded as an encoded image: a bounds-only pass reads its
                    // size, then a second pass decodes it with a sample size of the truncated 1 /
                    // scale, so scale 1 keeps full resolution.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    int realWidth = options.outWidth;
                    int realHeight = options.outHeight;
                    int sampleRate = (int) (1.0 / scale);
                    options = new BitmapFactory.Options();
                    options.inSampleSize = sampleRate;
                    realWidth = realWidth / sampleRate;
                    realHeight = realHeight / sampleRate;
                    Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    cameraInfo.update(cameraBitmap, realWidth, realHeight, rotation);
                }
                // The info is filled in before it is stored in the volatile field, so
                // CompositeTask never sees a half-set frame.
                cameraBitmapInfo = cameraInfo;
                acceptingFrames = false;
            }
        });
    }

    /**
     * Latest converted camera frame with its view geometry; written by the background conversion,
     * read by CompositeTask, and cleared when the camera view is removed.
     */
    private volatile CameraBitmapInfo cameraBitmapInfo;
    private volatile boolean acceptingFrames = true;
    /**
     * Holds at most three view snapshots, handed from CaptureTask on the main thread to
     * CompositeTask on the background thread.
     */
    private final BitmapPool bitmapPool = new BitmapPool(3);
    private int lastFrameLength = 0;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private final RenderScript renderScript;
    private final ScriptIntrinsicYuvToRGB yuvToRgbScript;

    /**
     * Main-thread loop that snapshots recordedView into bitmapPool once per frame interval. When
     * the camera view covers the recorded view no snapshot is taken, since the camera frame fills
     * the video alone.
     */
    private class CaptureTask implements Runnable {
        @Override
        public void run() {
            long start = SystemClock.uptimeMillis();
            if (!isCameraFitting(cameraView, recordedView)) {
                // Capture this view to bitmap
                if (recordedView == null) {
                    Log.w(TAG, "Skip to capture: view is null");
                } else {
                    recordedView.setDrawingCacheEnabled(true);
                    Bitmap original = recordedView.getDrawingCache();
                    // A mutable copy is stored because the drawing cache is released when caching
                    // is disabled on the next line.
                    Bitmap clip = original.copy(original.getConfig(), true);
                    recordedView.setDrawingCacheEnabled(false);
                    bitmapPool.exchangeBitmap(clip);
                }
            }
            long cost = SystemClock.uptimeMillis() - start;
            // Keeps a steady period: a 30 ms snapshot at a 100 ms interval waits 70 ms, while an
            // overrun reposts right away.
            if (cost > frameIntervalMillis) {
                mainHandler.post(captureTask);
            } else {
                mainHandler.postDelayed(captureTask, frameIntervalMillis - cost);
            }
        }
    }

    /**
     * Bounded FIFO of bitmaps, safe to share across threads through a concurrent queue. Adding to
     * a full pool evicts and recycles the oldest entry.
     */
    private static class BitmapPool {
        private final ConcurrentLinkedQueue<Bitmap> bitmaps = new ConcurrentLinkedQueue<>();
        private int maxSize;

        public BitmapPool(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * Returns the evicted bitmap, which is already recycled at that point, or null when the
         * pool had room.
         */
        public Bitmap exchangeBitmap(Bitmap bitmap) {
            Bitmap old = null;
            if (bitmaps.size() >= maxSize) {
                old = bitmaps.poll();
            }
            bitmaps.offer(bitmap);
            recycleBitmap(old);
            return old;
        }

        public Bitmap peekBitmap() {
            return bitmaps.peek();
        }

        public Bitmap pollBitmap() {
            return bitmaps.poll();
        }

        private void recycleBitmap(Bitmap bitmap) {
            if (isUsableBitmap(bitmap)) {
                bitmap.recycle();
            }
        }

        /**
         * Drains the queue until poll returns null, recycling each bitmap on the way.
         */
        public void clearPool() {
            Bitmap bitmap;
            do {
                bitmap = bitmaps.poll();
                recycleBitmap(bitmap);
            } while (bitmap != null);
        }
    }

    private static boolean isUsableBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Background loop that draws one video frame per interval onto the recorder Surface. It clears
     * the canvas, then draws either the camera frame alone, when the camera covers the view, or
     * the last view snapshot with the camera frame on top. After more than three failures in a row
     * it reports onRecordError and stops rescheduling.
     */
    private class CompositeTask implements Runnable {
        /**
         * Last snapshot drawn, kept so a frame can still be drawn when the pool is empty; it is
         * owned and recycled by this task.
         */
        private Bitmap lastCapture = null;
        /**
         * Counts lock and post failures in a row; a successful post resets it to zero.
         */
        private int errorCount = 0;

        @Override
        public void run() {
            long start = SystemClock.uptimeMillis();

            if (! isCompositeReady()) {
                // Paused, stopped or surface invalid: don't composite
                Log.i(TAG, "Do NOT composite"
                        + ", isPaused:" + isRecordingPaused()
                        + ", mBgHandler:" + backgroundHandler
                        + ", surfaceValid:" + isSurfaceValid());
            } else {
                // Ensure there is data to composite
                boolean haveSource = isUsableBitmap(bitmapPool.peekBitmap()) || isUsableBitmap(lastCapture);
                boolean cameraReady = hasCameraBitmap(cameraBitmapInfo);
                boolean cameraFitting =  cameraBitmapInfo != null && cameraBitmapInfo.fitsView;
                // With neither a snapshot nor a camera frame there is nothing to draw; a camera
                // frame alone is enough only when it covers the whole view.
                if (!haveSource && !cameraReady) {
                    Log.d(TAG, "Skip to composite: no data");
                } else if (!haveSource && !cameraFitting) {
                    Log.d(TAG, "Skip to composite: no capture data");
                } else {
                    Canvas canvas = null;
                    boolean locked;
                    try {
                        canvas = surface.lockCanvas(null);
                        locked = true;
                    } catch (Exception e) {
                        errorCount++;
                        Log.e(TAG, "lockCanvas error, surface=" + surface, e);
                        locked = false;
                    }

                    if (locked) {
                        canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);
                        // A covering camera frame replaces the snapshot; otherwise the snapshot is
                        // the background and the camera frame is drawn over it.
                        if (cameraReady && cameraFitting) {
                            drawCameraBitmap(canvas);
                        } else {
                            drawLastCapture(canvas);
                            if (cameraReady) {
                                drawCameraBitmap(canvas);
                            }
                        }

                        // Readiness is checked again, since a pause or stop may have happened
                        // while drawing.
                        if (!isCompositeReady()) {
                            // Paused, stopped or surface invalid: don't post the frame
                            Log.i(TAG, "Do NOT unlockCanvasAndPost"
                                    + ", isPaused:" + isRecordingPaused()
                                    + ", mBgHandler:" + backgroundHandler
                                    + ", surfaceValid:" + isSurfaceValid());
                        } else {
                            try {
                                surface.unlockCanvasAndPost(canvas);
                                errorCount = 0;
                            } catch (Exception e) {
                                errorCount++;
                                Log.e(TAG, "unlockCanvasAndPost error, surface=" + surface, e);
                            }
                        }
                    }
                }
            }

            // Lets onDataAvailable convert the next camera frame now that this one has been drawn.
            acceptingFrames = true;
            if (errorCount > 3) {
                Log.w(TAG, "Too many errors, stop!");
                if (recordListener != null) {
                    recordListener.onRecordError();
                }
                return;
            }

            long cost = SystemClock.uptimeMillis() - start;
            if (backgroundHandler == null) {
                Log.d(TAG, "Stop to composite video frame");
            } else if (cost > frameIntervalMillis) {
                backgroundHandler.post(compositeTask);
            } else {
                // Unlike CaptureTask, the full interval is waited here, not the interval minus the
                // time spent.
                backgroundHandler.postDelayed(compositeTask, frameIntervalMillis);
            }
        }

        private boolean isCompositeReady() {
            return !isRecordingPaused() && backgroundHandler != null && isSurfaceValid();
        }

        private boolean isSurfaceValid() {
            Surface current = surface;
            return current != null && current.isValid();
        }

        /**
         * Takes the oldest pooled snapshot in FIFO order and makes it lastCapture, recycling the
         * one it replaces. An empty pool leaves the previous lastCapture to be drawn again.
         * Snapshots are at view size, so the canvas is scaled by scale to fit the video.
         */
        private void drawLastCapture(Canvas canvas) {
            // Take the next capture from the pool and keep it as the last capture
            Bitmap latest = bitmapPool.pollBitmap();
            if (isUsableBitmap(latest)) {
                if (isUsableBitmap(lastCapture)) {
                    lastCapture.recycle();
                }
                lastCapture = latest;
            }
            if (isUsableBitmap(lastCapture)) {
                canvas.save();
                canvas.scale(scale, scale);
                canvas.drawBitmap(lastCapture, 0, 0, null);
                canvas.restore();
            } else {
                Log.e(TAG, "SHOULD NOT BE HERE! No capture to draw");
            }
        }

        private boolean hasCameraBitmap(CameraBitmapInfo bitmapInfo) {
            return bitmapInfo != null && isUsableBitmap(bitmapInfo.bitmap);
        }

        private void drawCameraBitmap(Canvas canvas) {
            // The volatile field is copied into a local so all values come from one frame even
            // if a new one is published meanwhile.
            CameraBitmapInfo bitmapInfo = cameraBitmapInfo;
            if (hasCameraBitmap(bitmapInfo)) {
                Bitmap cameraBitmap = bitmapInfo.bitmap;
                final int cameraViewHeight = bitmapInfo.viewHeight;
                final int cameraViewWidth = bitmapInfo.viewWidth;
                final int cameraFacing = bitmapInfo.facing;
                int cameraBitmapHeight = bitmapInfo.bitmapHeight;
                int cameraBitmapWidth = bitmapInfo.bitmapWidth;
                int rotation = bitmapInfo.rotation;
                int[] cameraViewPosition = bitmapInfo.viewPosition;

                // For 90 or 270 degrees the bitmap's sides swap, so the fit is computed against
                // the upright shape.
                if (rotation % 180 != 0) {
                    cameraBitmapHeight = bitmapInfo.bitmapWidth;
                    cameraBitmapWidth = bitmapInfo.bitmapHeight;
                }
                // Draw bitmap with same ratio to view

                // Ratio to draw ensured filling view
                canvas.save();
                if (rotation != 0) {
                    // Pivot is the camera view's center in video coordinates: screen position
                    // minus the status bar height, times scale.
                    float px = (cameraViewPosition[0] + cameraViewWidth / 2) * scale;
                    float py = (cameraViewPosition[1] - statusBarHeight + cameraViewHeight / 2) * scale;
                    canvas.rotate(rotation, px, py);
                }
                if (cameraFacing == CameraView.FACING_FRONT) {
                    // Front camera frames are mirrored around the view's horizontal center.
                    canvas.scale(-1, 1, (cameraViewPosition[0] + cameraViewWidth / 2) * scale, 0);
                }
                float drawRatioHorizontal = cameraViewWidth / (float) cameraBitmapWidth;
                float drawRatioVertical = cameraViewHeight / (float) cameraBitmapHeight;
                // The larger ratio makes the bitmap fill the view, and the excess is trimmed.
                // Example: view 1080 by 1080, bitmap 1920 by 1080, rotation 0: ratios 0.5625 and
                // 1.0, drawRatio 1.0, deleteHeight (1920 - 1080) / 2 = 420, deleteWidth 0, source
                // 1080 by 1080.
                float drawRatio =  Math.max(drawRatioHorizontal, drawRatioVertical);
                int deleteHeight = 0;
                if (drawRatio != drawRatioHorizontal) {
                    // Despite its name, deleteHeight is subtracted from the bitmap width, and
                    // deleteWidth from the height.
                    deleteHeight = (int) ((cameraBitmapWidth - cameraViewWidth / drawRatio) / 2);
                }
                int deleteWidth = 0;
                if (drawRatio != drawRatioVertical) {
                    deleteWidth = (int) ((cameraBitmapHeight - cameraViewHeight / drawRatio) / 2);
                }

                int viewStartX = (int) (cameraViewPosition[0] * scale);
                int viewStartY = (int) ((cameraViewPosition[1] - statusBarHeight) * scale);
                Rect source;
                Rect dst;
                if (rotation % 180 == 0) {
                    // The source rectangle starts at 0,0, so the trimmed pixels come off the right
                    // and bottom edges.
                    source = new Rect(0, 0, cameraBitmapWidth - 2 * deleteHeight, cameraBitmapHeight - 2 * deleteWidth);
                    dst = new Rect(viewStartX, viewStartY, (int) (viewStartX + cameraViewWidth * scale),
                            (int) (viewStartY + cameraViewHeight * scale));
                } else {
                    // Shift the destination so the rotated bitmap covers the view
                    int translateFix = (int) (scale * (cameraViewHeight - cameraViewWidth) / 2.0f);
                    source = new Rect(0, 0, cameraBitmapHeight - 2 * deleteWidth, cameraBitmapWidth - 2 * deleteHeight);
                    dst = new Rect(viewStartX - translateFix, viewStartY + translateFix, (int) (viewStartX - translateFix + cameraViewHeight * scale),
                            (int) (viewStartY + translateFix + cameraViewWidth * scale));
                }
                canvas.drawBitmap(cameraBitmap, source, dst, null);
                canvas.restore();
            } else {
                Log.d(TAG, "SHOULD NOT BE HERE, cameraBitmap = " + cameraBitmapInfo);
            }
        }
    }

    private volatile Runnable compositeTask;

    /**
     * Main-thread loop for the watermark segment: draws the watermark to the Surface every
     * interval for frameRate / 2 frames, 5 frames or about half a second at 10 fps. It then
     * recycles the watermark, closes the segment and merges all clips.
     */
    private class WatermarkTask implements Runnable {
        @Override
        public void run() {
            if (watermarkBitmap != null) {
                Canvas canvas = surface.lockCanvas(null);
                canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(watermarkBitmap, 0, 0, null);
                surface.unlockCanvasAndPost(canvas);
                ++frameCount;
            } else {
                Log.w(TAG, "No watermark");
            }
            if (frameCount < frameRate / 2 && watermarkBitmap != null) {
                mainHandler.postDelayed(watermarkTask, frameIntervalMillis);
            } else {
                // Stop recording after rendering
                if (isUsableBitmap(watermarkBitmap)) {
                    watermarkBitmap.recycle();
                }
                // The segment is closed first so the watermark clip is added to clipPaths before
                // the merge reads it.
                stopCurrentRecording();
                buildOutputFile();
            }
        }
    }

    /**
     * Ends the current segment if one is running: cancels every drawing loop, empties the pool,
     * stops the recorder and frees it. backgroundHandler must exist here; it is made when a
     * content segment starts.
     */
    private void stopCurrentRecording() {
        Log.d(TAG, "stopCurrentRecording");
        if (recordingStarted) {
            mainHandler.removeCallbacks(captureTask);
            captureTask = null;
            bitmapPool.clearPool();
            mainHandler.removeCallbacks(watermarkTask);
            watermarkTask = null;
            backgroundHandler.removeCallbacks(compositeTask);
            compositeTask = null;
            try {
                mediaRecorder.stop();
                // A clip is kept only if stop succeeds, so a segment whose stop throws is left out
                // of the merge.
                clipPaths.add(currentClipPath);
            } catch (Throwable e) {
                Log.e(TAG, "Error when stop recorder.", e);
            } finally {
                // The recorder is reset and released in finally, so it is freed whether or not
                // stop threw.
                surface = null;
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
            recordingStarted = false;
            // Zeroing frameCount lets the next watermark segment count its frames from the start.
            frameCount = 0;
        }
    }

    /**
     * True only when the camera is open and its view is at least as wide and as tall as the
     * recorded view, meaning a camera frame alone can fill the video.
     */
    private static boolean isCameraFitting(CameraView cameraView, View view) {
        return cameraView != null && view != null && cameraView.isCameraOpened() && cameraView.getWidth() >= view.getWidth()
                && cameraView.getHeight() >= view.getHeight();
    }

    /**
     * Creates the background thread lazily and again after buildOutputFile has shut it down.
     */
    private Handler ensureBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread bgThread = new HandlerThread("background");
            bgThread.start();
            backgroundHandler = new Handler(bgThread.getLooper());
        }
        return backgroundHandler;
    }

    private static final class RecordingInfo {
        public final int width;
        public final int height;
        public final int frameRate;

        public RecordingInfo(int width, int height, int frameRate) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
        }

        @Override
        public String toString() {
            return "RecordingInfo{" +
                    "width=" + width +
                    ", height=" + height +
                    ", frameRate=" + frameRate +
                    '}';
        }
    }

    /**
     * Reads the high-quality camcorder profile, or 640 by 480 at 30 fps when none exists. In
     * portrait the sides are swapped so width is the short side: a 1920 by 1080 profile becomes
     * 1080 by 1920.
     */
    private RecordingInfo queryRecordingInfo() {
        Configuration configuration = context.getResources().getConfiguration();

        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Get pixel width and height from CamcorderProfile
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        int cameraWidth = profile != null ? profile.videoFrameWidth : 640;
        int cameraHeight = profile != null ? profile.videoFrameHeight : 480;
        int cameraFrameRate = profile != null ? profile.videoFrameRate : 30;
        Log.d(TAG, "CamcorderProfile: cameraWidth = " + cameraWidth
                + ", cameraHeight = " + cameraHeight
                + ", cameraFrameRate = " + cameraFrameRate
                + ", isLandscape = " + isLandscape);
        if (!isLandscape) {
            // In portrait
            return new RecordingInfo(cameraHeight, cameraWidth, cameraFrameRate);
        } else {
            return new RecordingInfo(cameraWidth, cameraHeight, cameraFrameRate);
        }
    }

    /**
     * Snapshot of one camera frame and the geometry of its view. The constructor records view
     * size, screen position, facing and fit on the callback thread. update adds the converted
     * bitmap and its size and rotation before the object is published.
     */
    private class CameraBitmapInfo {
        private Bitmap bitmap;
        private final int viewHeight;
        private final int viewWidth;
        private final int facing;
        private int bitmapHeight;
        private int bitmapWidth;
        private int rotation;
        /**
         * Screen coordinates of the camera view; Y still includes the status bar, which
         * drawCameraBitmap subtracts.
         */
        private final int[] viewPosition = new int[2];
        private boolean fitsView;

        public CameraBitmapInfo(CameraView cameraView) {
            fitsView = isCameraFitting(cameraView, recordedView);
            facing = cameraView.getFacing();
            viewHeight = cameraView.getHeight();
            viewWidth = cameraView.getWidth();
            cameraView.getLocationOnScreen(viewPosition);
        }

        public void update(Bitmap bitmap, int bitmapWidth, int bitmapHeight, int rotation) {
            this.bitmap = bitmap;
            this.bitmapWidth = bitmapWidth;
            this.bitmapHeight = bitmapHeight;
            this.rotation = rotation;
        }

        @Override
        public String toString() {
            return "CameraBitmapInfo=[" +
                    "bitmap=" + bitmap +
                    ", " + "bitmapHeight=" + bitmapHeight +
                    ", " + "bitmapWidth=" + bitmapWidth +
                    ", " + "rotate=" + rotation +
                    ", " + "viewHeight=" + viewHeight +
                    ", " + "viewWidth=" + viewWidth +
                    ", " + "viewPosition=" + viewPosition[0] + "-" + viewPosition[1] +
                    ", " + "facing=" + facing +
                    "]";
        }
    }
}

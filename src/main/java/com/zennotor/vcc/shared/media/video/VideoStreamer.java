/*
 * Takes camera frames, scales and rotates them into planar YUV 4:2:0, encodes them with a VP8
 * encoder and sends the packets over the video channel while the stream state is Streaming. Frames
 * come either from the camera wrapper's preview callback or from Image objects (NV21 or
 * YUV_420_888), and all of them pass through onCapturedBytes. That method hands at most one frame
 * at a time to a single-thread executor; frames that arrive while one is in flight go back to the
 * camera buffer unencoded. start, pause and stop change the shared stream state under the
 * stateSyncObject lock and announce each change through a VideoStreamControlHelper, so
 * initVideoChannel must run before them. Capture begins only once the preview surface has been
 * created and start has set isVideoInitialized.
 */
package com.zennotor.vcc.shared.media.video;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import android.view.SurfaceHolder;

import io.reactivex.Observable;
import timber.log.Timber;
import com.google.libvpx.VpxCodecCxPkt;
import com.zennotor.util.Action2;
import com.zennotor.util.Stopwatch;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.business.ServicesState;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.encoding.jpeg.common.ImageSize;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8VideoEncoder;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.events.device.CameraChangedEvent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode;
import com.zennotor.vcc.android.helpers.CameraHelper;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Interaction streamer.
 */
public class VideoStreamer extends BaseVideoStreamer {

    /**
     * Scaling algorithm used for captured frames.
     */
    public enum Algorithm {
        /**
         * In scaleNv21, NEAREST calls the native nearest-neighbour rescaler, BICUBIC calls the
         * Java rescalePlane, which blends four neighbouring samples, and NONE leaves the output
         * buffer as it was.
         */
        NEAREST,
        BICUBIC,
        NONE
    }

    private final IVideoStreamingConfig videoStreamingConfig;
    private final MediaChannelsAggregator mediaChannelsAggregator;
    private final DataContractSerializer dataContractSerializer;
    /**
     * Set before a frame is submitted to the executor and cleared by that task once it finishes;
     * while it is true, incoming frames are dropped.
     */
    private boolean isFrameBeingProcessed;

    private CameraWrapper camera;
    private IChannel videoChannel;

    private final Context context;
    private Vp8VideoEncoder videoEncoder;
    private VideoStreamControlHelper videoControlHelper;
    private IVideoPreviewRenderer videoPreviewRenderer;

    /**
     * Both buffers are allocated by setupRotationBuffer and reused for every frame; only the
     * single executor thread writes them during streaming.
     */
    private byte[] scaledBytes;
    private byte[] rotatedBytes;

    private ThreadFactory threadFactory;
    /**
     * Single-thread pool so frames are scaled, rotated and encoded strictly one after another;
     * close shuts it down and startCaptureIfReady recreates it.
     */
    private ExecutorService threadExecutor;
    private final IVp8ConfigurationProvider vp8ConfigurationProvider;
    private final ITimeProvider timeProvider;

    /**
     * Serialises the state transitions in start, pause and stop.
     */
    private SyncObject stateSyncObject = new SyncObject("stateSyncObject");
    private final IVccStatisticsAggregator statisticsAggregator;

    /**
     * Angle applied to each scaled frame; the default of 270 is what
     * calculateInteractionVideoRotationDegree gives for screen rotation 0 with the front camera
     * and a zero offset.
     */
    private int rotationDegree = 270;

    private Algorithm currentAlgorithm = Algorithm.NEAREST;

    private final IClientApplicationConfigurationProvider clientApplicationConfigurationProvider;

    /**
     * Only reset and read when TraceLog.ENABLED, to time the scaling and rotation steps.
     */
    public Stopwatch sw;

    /**
     * cameraInitialize needs both flags: start sets the first and pause clears it, while surface
     * CREATE and DESTROY events toggle the second.
     */
    private boolean isVideoInitialized = false;
    private boolean isSurfaceInitialized = false;

    /**
     * Running totals used to log average per-frame timings while tracing; resetStats zeroes them.
     */
    private long collectedFrames = 0;
    private long collectedScaledTime = 0;
    private long collectedRotatedTime = 0;

    public VideoStreamer(Context context,
                         MediaChannelsAggregator mediaChannelsAggregator,
                         IVideoStreamingConfig videoStreamingConfig,
                         DataContractSerializer dataContractSerializer,
                         IVccStatisticsAggregator statisticsAggregator,
                         ICameraProvider cameraProvider,
                         IVideoPreviewRenderer videoPreviewRenderer,
                         ThreadFactory threadFactory,
                         Observable<CameraChangedEvent> cameraChangedObservable,
                         Observable<ScreenOrientationChangedEvent> screenOrientationChangedEvent,
                         IVp8ConfigurationProvider vp8ConfigurationProvider,
                         IInteractionObject interactionObject,
                         IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
                         PermissionsComponent permissionsComponent) {
        super(context, cameraProvider, cameraChangedObservable, screenOrientationChangedEvent, permissionsComponent);
        this.context = context;
        this.mediaChannelsAggregator = mediaChannelsAggregator;
        this.videoStreamingConfig = videoStreamingConfig;
        this.dataContractSerializer = dataContractSerializer;
        this.statisticsAggregator = statisticsAggregator;
        this.videoPreviewRenderer = videoPreviewRenderer;
        this.vp8ConfigurationProvider = vp8ConfigurationProvider;
        this.timeProvider = interactionObject.getTimeProvider();
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
        this.threadFactory = threadFactory;


        // Starting in Stopped makes the first start go through startRecording, which creates the
        // encoder and opens the camera.
        changeState(StreamState.Stopped);
        initThreadExecutor();

        // The renderer passes a pair of surface holder and surface action.
        videoPreviewRenderer.registerForPreviewSurfaceChange(args -> {
            onPreviewSurfaceChanged(args.first, args.second);
        });

        this.sw = new Stopwatch();
    }

    private void calculateInteractionVideoRotationDegree() {
        int screenRotation = getScreenRotationAsDegrees();
        int rotationOffset = this.clientApplicationConfigurationProvider.getMobileAndroidVp8RotationDegreeOffset();

        // Maps screen rotation to frame rotation as (270 + screen) % 360: 0 gives 270, 90 gives 0,
        // 180 gives 90, 270 gives 180; any other value keeps the previous angle.
        int degree = this.rotationDegree;
        if (screenRotation == 0)
            degree = 270;
        if (screenRotation == 90)
            degree = 0;
        if (screenRotation == 180)
            degree = 90;
        if (screenRotation == 270)
            degree = 180;

        // For the back camera the two portrait angles swap: screen rotation 0 first gives 270, and
        // adding 180 turns it into 90.
        if (!isUsingFrontCamera() && (degree == 90 || degree == 270)) {
            degree = (degree + 180) % 360;
        }

        // The offset is added without wrapping, so the result can leave 0..359;
        // rotateNv21AndConvertToY420 and the width/height swap in onCapturedBytes react only to
        // exactly 90, 180 or 270.
        if (isUsingFrontCamera())
            degree += rotationOffset;
        this.rotationDegree = degree;

        Timber.d("Calculating interaction video rotation degree:%d/%d/%d/front:%s", screenRotation, this.rotationDegree, rotationOffset, isUsingFrontCamera());
    }
    
    /**
     * Records which camera the OLP flow uses, then reuses the interaction calculation, since that
     * calculation reads isUsingFrontCamera.
     */
    private void calculateOLPVideoRotationDegree(boolean frontOLPCamera){
        setUsingFrontCamera(frontOLPCamera);
        Timber.d("Calculating olp video rotation degree:%s", frontOLPCamera);
        calculateInteractionVideoRotationDegree();
    }

    /**
     * Starts capture once both the preview surface and the video are initialized.
     */
    private void cameraInitialize() {
        // Called from start and from a surface CREATE event; whichever of the two happens last
        // starts the capture.
        if (isSurfaceInitialized && isVideoInitialized) {
            startCaptureIfReady();
        }
    }

    /**
     * Splits the interleaved chroma of an NV21 frame into two planes and writes them back after the luma plane.
     */
    public static void convertNv21toYv12(byte[] input, byte[] chromaBuffer, int width, int height) {
        // Even bytes of the interleaved chroma go to the first quarter-size plane and odd bytes to
        // the second; for a 4x4 frame (frameSize 16, quarterSize 4), input bytes 16, 18, 20, 22
        // land in chroma 0..3 and bytes 17, 19, 21, 23 in chroma 4..7.
        int frameSize = width * height;
        int quarterSize = frameSize / 4;
        for (int i = 0; i < chromaBuffer.length; i += 2) {
            int index = i / 2;
            int sourceIndex = frameSize + i;
            chromaBuffer[index] = input[sourceIndex];
            chromaBuffer[index + quarterSize] = input[sourceIndex + 1];
        }
        // Overwrites the interleaved chroma in place; chromaBuffer must hold exactly frameSize / 2
        // bytes for the two planes to fill that area.
        System.arraycopy(chromaBuffer, 0, input, frameSize, chromaBuffer.length);
    }

    private int getScreenRotationAsDegrees() {
        return DeviceInfoHelper.getScreenRotationAsDegrees(this.context);
    }

    private void initThreadExecutor() {
        this.threadExecutor = Executors.newFixedThreadPool(1, this.threadFactory);
    }

    /**
     * Producer side of the pipeline: runs on the capture callback thread, while scaling, rotation
     * and encoding run on the executor thread.
     */
    private void onCapturedBytes(CapturedCameraBytes capturedCameraBytes) {
        TraceLog.trace("onCapturedBytes previewSize:%s, previewFormat:%s", capturedCameraBytes.getPreviewSize(), capturedCameraBytes.getPreviewFormat(), Boolean.FALSE);

        try {
            if (TraceLog.ENABLED) {
                sw.reset();
                ++collectedFrames;
            }

            // Frames are accepted only while Streaming and while no earlier frame is still in the
            // executor; otherwise the buffer is handed straight back to the camera.
            if (!isFrameBeingProcessed && getState() == StreamState.Streaming) {
                setFrameBeingProcessed(true);
                this.threadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The state is checked again because pause or stop may run between
                            // submission and execution; in that case the frame is skipped, but its
                            // buffer is still released.
                            if (getState() == StreamState.Streaming) {
                                // The angle is read once so rotation and dimensions agree.
                                final int degree = rotationDegree;

                                // Scales from the camera preview size to the VP8 encoder size into
                                // scaledBytes.
                                scaleNv21(capturedCameraBytes.getCapturedBytes(), scaledBytes,
                                        capturedCameraBytes.getPreviewSize().getWidth(),
                                        capturedCameraBytes.getPreviewSize().getHeight(),
                                        vp8ConfigurationProvider.getWidth(),
                                        vp8ConfigurationProvider.getHeight());

                                if (TraceLog.ENABLED) {
                                    collectedScaledTime += sw.getCurrentMiliseconds();
                                }

                                rotateNv21AndConvertToY420(scaledBytes, rotatedBytes,
                                        vp8ConfigurationProvider.getWidth(),
                                        vp8ConfigurationProvider.getHeight(),
                                        degree, clientApplicationConfigurationProvider.isMobileAndroidIsVp8BatPreviewBlackListed());

                                if (TraceLog.ENABLED) {
                                    collectedRotatedTime += sw.getCurrentMiliseconds();
                                }

                                // A 90 or 270 rotation swaps the dimensions; a 320x240 encoder size at
                                // 270 degrees is encoded as 240x320.
                                int w = degree == 90 || degree == 270 ? vp8ConfigurationProvider.getHeight() : vp8ConfigurationProvider.getWidth();
                                int h = degree == 90 || degree == 270 ? vp8ConfigurationProvider.getWidth() : vp8ConfigurationProvider.getHeight();

                                processCapturedBytes(rotatedBytes, w, h);
                            }
                        } finally {
                            // Returning the buffer lets the camera reuse it, and clearing the flag
                            // lets the next captured frame be accepted.
                            releaseCameraInstanceBufferBytes(capturedCameraBytes.getCameraWrapper(), capturedCameraBytes.getCapturedBytes());
                            setFrameBeingProcessed(false);
                        }
                    }
                });
            } else {
                releaseCameraInstanceBufferBytes(capturedCameraBytes.getCameraWrapper(), capturedCameraBytes.getCapturedBytes());
            }
        } catch (Exception e) {
            // If execute throws, the flag is cleared here so later frames are not blocked forever.
            setFrameBeingProcessed(false);
            e.printStackTrace();
        } finally {
            if (TraceLog.ENABLED) {
                sw.stop();
                // Logs the averages once every 30 counted frames.
                if (collectedFrames % 30 == 0) {
                    Timber.d("olpbytesproc AVG_SCALED:%s:, AVG_SCALED_ROTATED:%s, collectedScaledTime:%s, collectedRotatedTime:%s, collectedFrames%s",
                            (int)(collectedScaledTime / (double)collectedFrames),
                            (int)(collectedRotatedTime / (double)collectedFrames),
                            collectedScaledTime,
                            collectedRotatedTime,
                            collectedFrames);
                }
            }
        }
    }

    /**
     * Catches everything so no failure escapes into the camera callback.
     */
    private void onCapturedBytesFromInteraction(CapturedCameraBytes capturedCameraBytes) {
        TraceLog.trace("onCapturedBytesFromInteraction");
        try {
            onCapturedBytes(capturedCameraBytes);
        } catch (Exception e) {
            Timber.e(e, "onCapturedBytesFromInteraction has failed");
        }
    }

    private void onCapturedBytesFromOLP(Image image) {
        TraceLog.trace("OLP_VS onCapturedBytesFromOLP");
        // Rejects null, empty or plane-less images; formats other than NV21 and YUV_420_888 are
        // ignored.
        if (image != null && image.getWidth() > 0 && image.getHeight() > 0
                && image.getPlanes() != null && image.getPlanes().length != 0 && image.getPlanes()[0] != null) {
            int format = image.getFormat();

            switch (format) {
                case ImageFormat.NV21:
                    processNV21(image);
                    break;
                case ImageFormat.YUV_420_888:
                    processYUV420(image);
                    break;
            }
        }
    }

    /**
     * Tracks surface availability and stops or starts the camera to match it.
     */
    private void onPreviewSurfaceChanged(SurfaceHolder surfaceHolder, IVideoPreviewRenderer.SurfaceAction surfaceAction) {
        Timber.d("onPreviewSurfaceChanged, surfaceHolder:%s, state: %s, camera is null: %s, surfaceAction: %s", surfaceHolder == null, getState(), this.camera == null, surfaceAction);

        if (surfaceAction == IVideoPreviewRenderer.SurfaceAction.CREATE) {
            isSurfaceInitialized = true;
        }
        else if (surfaceAction == IVideoPreviewRenderer.SurfaceAction.DESTROY) {
            isSurfaceInitialized = false;
        }

        // A null holder stops a running camera; on CREATE with no camera yet nothing starts here,
        // and capture waits for start to open one.
        if (surfaceHolder == null && (this.camera != null)) {
            Timber.d("onPreviewSurfaceChanged, camera.stop()");
            this.camera.stop();
        } else if (this.camera != null && surfaceAction == IVideoPreviewRenderer.SurfaceAction.CREATE) {
            Timber.d("onPreviewSurfaceChanged, startCaptureIfReady()");
            cameraInitialize();
        }
    }

    /**
     * Encodes one rotated frame, reports the encode time to the statistics aggregator and sends
     * each resulting packet as a VideoFrame.
     */
    private void processCapturedBytes(byte[] bytes, int width, int height) {
        Stopwatch encodeTiming = Stopwatch.createAndStart();
        List<VpxCodecCxPkt> frames = this.videoEncoder.encode(bytes, width, height);
        this.statisticsAggregator.notifyVideoFrameEncoded(encodeTiming.stop().getTotalMilliseconds());

        TraceLog.trace("Encoded video frames. Sending. %d", frames.size());

        // Every packet from one encode call shares this start time; its end time adds the packet
        // duration divided by 100.
        long newMediaFrameStartTimeTicks = this.timeProvider.getTicksSinceZeroHour();

        for (VpxCodecCxPkt frame : frames) {
            // bit 0 of the packet flags marks a key frame
            boolean isKeyframe = (frame.flags & 1) == 1;
            VideoFrame videoFrame = new VideoFrame(
                    isKeyframe,
                    newMediaFrameStartTimeTicks,
                    newMediaFrameStartTimeTicks + frame.duration / 100,
                    frame.buffer,
                    frame.buffer.length,
                    200);

                // Checked per packet, so a pause or stop during the loop prevents the remaining
                // packets from being sent.
                if (getState() == StreamState.Streaming) {
                    this.videoChannel.send(MediaContent.MediaContentTypes.Content, videoFrame);
                }
        }
    }

    /**
     * The Image is closed in finally whether or not the frame was accepted.
     */
    private void processNV21(Image image) {
        try {
            CapturedCameraBytes capturedCameraBytes = CapturedCameraBytes.Creator.create(image);

            onCapturedBytes(capturedCameraBytes);
        } catch (Exception e) {
            Timber.e(e, "processNV21 error");
        } finally {
            image.close();
        }
    }

    /**
     * Processes {@link ImageFormat#YUV_420_888} images: copies the plane buffers,
     * trims the row padding natively and passes the packed frame on.
     */
    private void processYUV420(Image image) {
        try {
            // Copies each plane's remaining bytes into its own array so the native trimming step
            // works on plain arrays.
            List<byte[]> planes = new ArrayList<>();

            Image.Plane[] imagePlanes = image.getPlanes();

            // Makes sure the plane indexing below has planes to read.
            if (imagePlanes.length == 0) {
                return;
            }

            for (int i = 0; i < imagePlanes.length; i++) {
                ByteBuffer bytes = imagePlanes[i].getBuffer();

                byte[] yuvPlane = new byte[bytes.remaining()];

                bytes.get(yuvPlane);

                planes.add(yuvPlane);
            }

            // The row stride of plane 0 lets the native code drop the padding at the end of each
            // row.
            int realStride = imagePlanes[0].getRowStride();
            int w = image.getWidth();
            int h = image.getHeight();

            // Packed 4:2:0 size: 640x480 needs 640*480*3/2 = 460800 bytes.
            int size = w * h * 3 / 2;

            // Only planes 0 and 2 go to the native call.
            byte[] vBuffer = planes.get(0);
            byte[] uvBuffer = planes.get(2);

            byte[] nv21Buffer = new byte[size];

            CameraHelper.trimYuv420888PaddingJNI(vBuffer, vBuffer.length, uvBuffer, uvBuffer.length, realStride, w, h, nv21Buffer, nv21Buffer.length);

            ImageSize previewSize = new ImageSize(image.getWidth(), image.getHeight());

            // The null camera wrapper makes releaseCameraInstanceBufferBytes a no-op for this
            // frame, since the buffer was allocated here.
            CapturedCameraBytes cameraBytes = new CapturedCameraBytes(null, nv21Buffer,
                    previewSize, image.getFormat());

            onCapturedBytes(cameraBytes);

        } catch (Exception e) {
            Timber.e(e, "processYUV420 error");
        } finally {
            image.close();
        }
    }

    /**
     * Does nothing for a null or already released camera.
     */
    private void releaseCameraInstanceBufferBytes(final CameraWrapper camera, final byte[] bytes) {
        if (camera != null && !camera.isReleased()) {
            camera.releaseBuffer(bytes);
        }
    }

    /**
     * Scales the luma plane, then the interleaved chroma twice at half size with step 2: once for
     * the bytes at offset 0 and once for those at offset 1.
     */
    private void rescalePlane(int inputw, int inputh, byte[] input,
                              int outputw, int outputh, byte[] output) {
        rescalePlane(inputw, inputh, input, 0, outputw, outputh, output, 0, 0, 1);
        rescalePlane(inputw / 2, inputh / 2, input, inputw * inputh, outputw / 2, outputh / 2, output, outputw * outputh, 0, 2);
        rescalePlane(inputw / 2, inputh / 2, input, inputw * inputh, outputw / 2, outputh / 2, output, outputw * outputh, 1, 2);
    }

    /**
     * Scales one plane with aspect-ratio cropping and bilinear blending in fixed point with 10
     * fractional bits; inputp and outputp are the plane offsets, coffset picks the interleaved
     * component and step is the distance between samples of that component.
     */
    private void rescalePlane(int inputw, int inputh, byte[] input, int inputp,
                              int outputw, int outputh, byte[] output, int outputp, int coffset, int step) {
        float fromAspect = inputw / (float) inputh;
        float toAspect = outputw / (float) outputh;

        float scale = inputw / (float) outputw;
        int startX = 0;
        int startY = 0;
        // A narrower target is scaled by height and centred horizontally, otherwise by width and
        // centred vertically; 640x480 to 320x320 gives scale 1.5 and startX (640 - 480) / 2 = 80.
        if (toAspect < fromAspect) {
            scale = inputh / (float) outputh;
            startX = (int) (inputw - outputw * scale) / 2;
        } else {
            startY = (int) (inputh - outputh * scale) / 2;
        }

        final int inputws = inputw * step;
        final int fracMax = 1024;
        final int fracMask = ~(fracMax - 1);
        // Source step per output sample in 1/1024 units; scale 1.5 gives 1536.
        final int fracStep = (int) (scale * fracMax);
        int srcy = 0;
        int destOffset = outputp + coffset;
        for (int y = 0; y < outputh; y++) {
            int xFracAccum = 0;
            for (int x = 0; x < outputw; x++) {
                // The integer source position is the accumulator shifted right by 10, multiplied
                // by step and shifted by coffset to land on the chosen component.
                int srcOffset = (startX + (xFracAccum >> 10) + ((startY + (srcy >> 10)) * inputw)) * step + coffset;
                // v1 is the current sample, v2 the one to its right, v3 the one below and v4 the
                // one below and to the right.
                int v1 = input[srcOffset + inputp] & 0xff;
                int v2 = input[srcOffset + step + inputp] & 0xff;
                srcOffset += inputws;
                int v3 = input[srcOffset + inputp] & 0xff;
                int v4 = input[srcOffset + step + inputp] & 0xff;
                // Masking off the integer part leaves the 0..1023 fraction used as the blending
                // weight.
                int yFrac = srcy - (srcy & fracMask);
                int iyFrac = fracMax - yFrac;
                int xFrac = xFracAccum - (xFracAccum & fracMask);
                int ixFrac = fracMax - xFrac;
                // The four weights sum to 1024 * 1024, so shifting right by 20 normalises; with
                // xFrac 512 and yFrac 0 the result is (v1 + v2) / 2.
                int value = v1 * iyFrac * ixFrac + v2 * iyFrac * xFrac
                        + v3 * yFrac * ixFrac + v4 * yFrac * xFrac;
                value = value >> 20;
                if (value < 0)
                    value = 0;
                if (value > 255)
                    value = 255;
                output[destOffset] = (byte) value;
                // Advancing by step keeps chroma output interleaved, matching the input layout.
                destOffset += step;
                xFracAccum += fracStep;
            }
            srcy += fracStep;
        }
    }

    /**
     * Reset stats and counters used in measuring PROC PERFORMANCE
     */
    private void resetStats() {
        this.collectedFrames = 0;
        this.collectedScaledTime = 0;
        this.collectedRotatedTime = 0;
    }

    /**
     * Resizes an NV21 image by an integer factor using nearest-neighbour sampling.
     * The chroma samples are copied only when the last flag is set.
     */
    public static void resizeNv21Image(byte[] yuv, byte[] output, int width, int height, int newWidth, int newHeight, boolean rotate) {
        // Integer downscale factor: 640 to 320 gives 2, so every second pixel of every second row
        // is kept; it must be at least 1 for the loops to advance.
        int halfWidth = (int) Math.floor(width / newWidth);

        int y = 0;
        for (int i = 0; i < height; i += halfWidth)
            for (int j = 0; j < width; j += halfWidth) {
                output[y] = yuv[width * i + j];
                y++;
            }

        // Reads the chroma rows (height up to 1.5 * height) and copies each kept V/U byte pair
        // together; with factor 2 on 640x480 that is 120 rows of 160 pairs, 38400 bytes.
        if (rotate) {
            for (int i = height; i < height * 1.5; i += halfWidth)
                for (int j = 0; j < width / 2; j += halfWidth) {
                    output[y] = yuv[width * i + j * 2];
                    y++;
                    output[y] = yuv[width * i + 1 + j * 2];
                    y++;
                }
        }
    }

    /**
     * Rotates image by provided angle (90, 180 or 270) and converts it to planar YUV 4:2:0.
     * The source image is expected to be in YUV 420SP standard (NV21).
     */
    public static void rotateNv21AndConvertToY420(byte[] input, byte[] output, int width, int height, int rotationDegree, boolean flip) {
        // tR transposes for quarter turns; flipX mirrors the output row index and flipY the output
        // column index.
        boolean tR = rotationDegree == 90 || rotationDegree == 270;
        boolean flipX = rotationDegree == 270 || rotationDegree == 180;
        boolean flipY = rotationDegree == 90 || rotationDegree == 180;

        // Inverting flipX mirrors the result vertically on top of the rotation.
        if (flip) {
            flipX = !flipX;
        }

        int outW = tR ? height : width;
        int outH = tR ? width : height;

        // The output layout is Y, then the V plane at width*height, then the U plane at
        // 1.25*width*height; for 320x240 these are 76800 and 96000. vOffset is also where the NV21
        // input's interleaved chroma starts.
        int uStart = (int) (1.25 * width * height);
        int vOffset = (int) (width * height);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int nw = tR ? i : j;
                int nh = tR ? j : i;
                // At 270 degrees pixel (i, j) goes to row outH-1-j, column i; at 90 degrees to row
                // j, column outW-1-i; at 180 both indexes are mirrored.
                nh = flipX ? outH - 1 - nh : nh;
                nw = flipY ? outW - 1 - nw : nw;
                output[nh * outW + nw] = input[i * width + j];

                // Chroma is written once per 2x2 luma block, at the block's top-left sample.
                if (i % 2 == 0 && j % 2 == 0) {
                    int uvIdx = 0;
                    // NV21 stores V before U, so the even byte at this index is V and the next one
                    // is U.
                    uvIdx = (i >> 1) * width + j + vOffset;

                    // Halving the mapped luma coordinates gives the chroma position; after
                    // mirroring, the odd coordinate of each pair still halves to the right chroma
                    // cell.
                    nw = nw >> 1;
                    nh = nh >> 1;
                    int frameStartW = outW >> 1;
                    output[vOffset + frameStartW * nh + nw] = input[uvIdx];
                    output[uStart + frameStartW * nh + nw] = input[uvIdx + 1];
                }
            }
        }
    }

    /**
     * Scales an NV21 frame with the current algorithm; copies it unchanged when the size already matches.
     */
    private void scaleNv21(final byte[] in, final byte[] out, int currentWidth, int currentHeight, int outputWidth, int outputHeight) {
        //No need to scale
        if (currentHeight == outputHeight && currentWidth == outputWidth) {
            // Same size means a plain copy; out must be at least as long as in.
            System.arraycopy(in, 0, out, 0, in.length);
            return;
        }

        // With NONE, out keeps whatever the previous frame left in it.
        switch (this.currentAlgorithm) {
            case NONE:
                break;
            case NEAREST:
                CameraHelper.rescaleNV21NearestNeighbourJNI(currentWidth, currentHeight, in, outputWidth, outputHeight, out);
                break;
            case BICUBIC:
                rescalePlane(currentWidth, currentHeight, in, outputWidth, outputHeight, out);
                break;
            default:
                throw new IllegalArgumentException("Wrong scaleNv21 algorithm specified!");
        }
    }

    private void setCameraWrapper(CameraWrapper cameraWrapper) {
        Timber.d("setCameraWrapper");
        this.camera = cameraWrapper;
    }

    private void setFrameBeingProcessed(boolean value) {
        TraceLog.trace("Setting isFrameBeingProcessed from:%s to:%s", this.isFrameBeingProcessed, value);
        this.isFrameBeingProcessed = value;
    }

    /**
     * Both buffers get the same size because rotation only swaps the dimensions.
     */
    private void setupRotationBuffer(int requiredSize) {
        this.scaledBytes = new byte[requiredSize];
        this.rotatedBytes = new byte[requiredSize];
    }

    /**
     * Closes any open camera, opens the one for the current facing and sizes the frame buffers.
     */
    private void setupVideoCapture() {
        Timber.d("setupVideoCapture");
        stopPreviewAndFreeCamera();

        setCameraWrapper(getCameraProvider().getCamera(isUsingFrontCamera()));
        // The camera is opened at the streaming config size, while frames are encoded at the VP8
        // size; scaleNv21 converts between the two.
        this.camera.init(this.videoStreamingConfig.getWidth(), this.videoStreamingConfig.getHeight(), 4d / 3d);

        // Two bytes per pixel of the VP8 size, more than the 1.5 a 4:2:0 frame needs; 320x240
        // gives 153600 bytes.
        int requiredSize = this.vp8ConfigurationProvider.getWidth()
                * this.vp8ConfigurationProvider.getHeight()
                * 2;
        setupRotationBuffer(requiredSize);
    }

    private void startCaptureIfReady() {
        boolean surfaceAvailable = this.videoPreviewRenderer.isPreviewSurfaceAvailable();
        Timber.d("startCaptureIfReady, surfaceAvailable: %s", surfaceAvailable);

        // Opens a camera only when none is open, so repeated calls keep the current one.
        if (this.camera == null || this.camera.getCamera() == null) {
            setupVideoCapture();
        }

        if (surfaceAvailable) {
            // close shuts the executor down; a new one is needed before frames can be queued
            // again.
            if (this.threadExecutor.isShutdown()) {
                initThreadExecutor();
            }

            try {
                // Each preview buffer is wrapped together with this camera so it can be returned
                // to that camera after processing.
                camera.start(this.videoPreviewRenderer.getPreviewSurface(), b -> {
                    CapturedCameraBytes capturedCameraBytes = CapturedCameraBytes.Creator.create(camera, b);
                    onCapturedBytesFromInteraction(capturedCameraBytes);
                });

                // Recalculated after the camera starts so the angle matches the current facing and
                // screen orientation.
                calculateInteractionVideoRotationDegree();
            } catch (Exception e) {
                Timber.e(e, "startCaptureIfReady, can't start camera");
            }
        } else {
            Timber.w("startCaptureIfReady, Video capture not started yet. Surface isn't ready");
        }
    }

    /**
     * A new encoder is created on every start from Stopped, before any frame can reach
     * processCapturedBytes.
     */
    private void startRecording(SenderMode senderMode) {
        Timber.d("Starting video capture with senderMode:%s", senderMode);
        this.videoEncoder = new Vp8VideoEncoder(this.vp8ConfigurationProvider);

        setupVideoCapture();
    }

    /**
     * Closes the camera, whereas stopRecording only stops it.
     */
    private void stopPreviewAndFreeCamera() {
        Timber.d("stopPreviewAndFreeCamera");

        if (this.camera != null) {
            this.camera.close();
        }
    }

    /**
     * Also runs when the video channel reports it was closed; it stops the camera but leaves the
     * stream state unchanged.
     */
    private void stopRecording() {
        Timber.d("stopRecording, camera: %s]", this.camera);

        if (this.camera != null) {
            this.camera.stop();
        }

        notifyVideoState(ServicesState.STOPPED, false, getSenderMode());
    }

    @Override
    public void close() {
        Timber.d("close, camera: %s", this.camera);
        stop();

        if (this.camera != null) {
            this.camera.close();
        }

        this.threadExecutor.shutdown();

        notifyVideoState(ServicesState.STOPPED, false, getSenderMode());

        super.close();
    }

    /**
     * Initialize video channel.
     */
    @Override
    public void initVideoChannel() {
        // Must run before start, pause or stop, since they all use videoControlHelper.
        this.videoChannel = this.mediaChannelsAggregator.getVideoChannel();

        this.videoControlHelper = new VideoStreamControlHelper(this.videoChannel, this.videoStreamingConfig, this.dataContractSerializer);

        // A closed channel stops the camera without any control message, because the channel is
        // gone.
        this.videoChannel.setChannelClosedListener(() -> {
            stopRecording();
        });
    }

    @Override
    public void notifyOlpVideoStarted() {
        Timber.d("OLP_VS once notifyOlpVideoStarted");
        super.notifyOlpVideoStarted();
    }

    @Override
    public void notifyOlpVideoStopped() {
        Timber.d("OLP_VS once notifyOlpVideoStopped");
        // Sends Paused only if the stream is currently Streaming.
        pause(false);
        super.notifyOlpVideoStopped();
    }

    @Override
    public void notifyOlpVideoStreaming(boolean frontCamera) {
        Timber.d("OLP_VS once notifyOlpVideoStreaming, isFrontCamera:%s", frontCamera);
        // Changes the state without taking stateSyncObject.
        calculateOLPVideoRotationDegree(frontCamera);
        changeState(StreamState.Streaming);
        videoControlHelper.sendStreamStateChange(StreamState.Streaming);
    }

    @Override
    public void onScreenOrientationChanged() {
        // Without the camera permission the rotation and display orientation are left as they are.
        if (getPermissionsComponent().hasPermission(Manifest.permission.CAMERA)) {
            calculateInteractionVideoRotationDegree();
            if (camera != null) {
                camera.setCameraDisplayOrientation();
            }
        }
    }

    @Override
    public void pause(boolean isDirect) {
        Timber.d("Pausing video streamer begin. Current state is:%s", getState().name());
        // Only a Streaming stream is paused; notifyVideoState still reports PAUSED in every case.
        CriticalSection criticalSection = new CriticalSection(this.stateSyncObject);

        try {
            criticalSection.lock();
            notifyVideoState(ServicesState.PAUSED, isDirect, getSenderMode());

            if (getState() == StreamState.Streaming) {
                Timber.d("Pausing video streamer");
                this.videoControlHelper.sendStreamStateChange(StreamState.Paused);
                // Clearing this means a surface CREATE will not restart capture until start runs
                // again.
                this.isVideoInitialized = false;
                changeState(StreamState.Paused);
            }
        } catch (Exception e) {
            Timber.e(e, "pause.error");
        } finally {
            criticalSection.unlock();
        }

        Timber.d("Pausing video streamer end. Current state is:%s",getState().name());
    }

    @Override
    public void processOnlineLegitimationVideoBytes(byte[] bytes, CameraWrapper cameraWrapper) {
        // Keeps the wrapper so later stop and close calls act on the camera the OLP flow uses.
        setCameraWrapper(cameraWrapper);
        CapturedCameraBytes capturedCameraBytes = CapturedCameraBytes.Creator.create(cameraWrapper, bytes);
        onCapturedBytesFromInteraction(capturedCameraBytes);
    }

    @Override
    public void releaseCamera() {
        stopPreviewAndFreeCamera();
    }

    @Override
    public void requestCameraChange(boolean useFrontCamera, Boolean flipCamera, Action2<Boolean, String> callback) {
        Timber.d("requestCameraChange frontCamera: %s force: %s", useFrontCamera, flipCamera);
        // flipCamera must not be null, since it is unboxed below; without the flag only the facing
        // and rotation change, and the camera is not reopened.
        setUsingFrontCamera(useFrontCamera);

        calculateInteractionVideoRotationDegree();

        if (flipCamera) {
            setupVideoCapture();
            if (getState() == StreamState.Streaming) {
                startCaptureIfReady();
            }
        }

        // The callback receives the resulting facing and an empty string.
        callback.call(isUsingFrontCamera(), "");
    }

    /**
     * Starts video capture and streaming.
     */
    @Override
    public void start(SenderMode senderMode) {
        super.start(senderMode);

        Timber.d("start, state: %s, senderMode:%s", getState().name(), senderMode);

        CriticalSection criticalSection = new CriticalSection(this.stateSyncObject);

        try {
            criticalSection.lock();

            notifyVideoState(ServicesState.RUNNING, false, senderMode);

            Timber.d("Starting video streamer");

            // Stopped opens the camera and sends start of stream; Paused with a pending restart
            // sends start of stream again; any other case sends only a state change.
            if (getState() != StreamState.Streaming) {
                if (getState() == StreamState.Stopped) {
                    Timber.d("Starting video streamer. Was Stopped");
                    startRecording(senderMode);
                    this.videoControlHelper.sendStartOfStream();
                }
                else if (getState() == StreamState.Paused && isRestartOfStreamNeeded()) {
                    Timber.d("Starting video streamer. Was Paused and checked isRestartOfStreamNeeded = true");
                    this.videoControlHelper.sendStartOfStream();
                    setRestartOfStreamNeeded(false);
                }
                else {
                    Timber.d("Starting video streamer. Else. ");
                    this.videoControlHelper.sendStreamStateChange(StreamState.Streaming);
                }

                Timber.d("Starting video streamer. Start capture if ready. Streaming");

                // The flag is set before cameraInitialize so capture can start now if the surface
                // is ready; frames arriving before changeState below are released unencoded.
                this.isVideoInitialized = true;
                cameraInitialize();

                changeState(StreamState.Streaming);
            }
        } catch (Exception e) {
            // On failure the service is reported as STOPPED, while the stream state stays as it
            // was.
            notifyVideoState(ServicesState.STOPPED, false, senderMode);
            Timber.e(e, "start.error");
        } finally {
            criticalSection.unlock();
        }
    }

    @Override
    public void startOlpVideoRecorder(boolean wasFrontCamera) {

        Timber.d("Starting onlinelegitimation video recorder. Was front camera:%s", wasFrontCamera);
        // Clears the flag so a frame left in flight earlier cannot block the recording.
        setFrameBeingProcessed(false);
        changeState(StreamState.Streaming);
        calculateInteractionVideoRotationDegree();
        this.videoControlHelper.sendStartOfStream();
        resetStats();
    }

    @Override
    public void stop() {
        Timber.d("stop, state: %s", getState().name());

        CriticalSection criticalSection = new CriticalSection(this.stateSyncObject);

        try {
            criticalSection.lock();
            // A repeated stop does nothing, so end of stream is sent only once per stream.
            if (getState() != StreamState.Stopped) {
                stopRecording();

                this.videoControlHelper.sendEndOfStream();

                changeState(StreamState.Stopped);
            }
        } catch (Exception e) {
            Timber.e(e, "error");
        } finally {
            criticalSection.unlock();
        }
    }

    @Override
    public void stopOlpVideoRecorder() {
        Timber.d("Stopping onlinelegitimation video recording");
        // Changes the state without the lock and leaves the camera running.
        changeState(StreamState.Stopped);
        this.videoControlHelper.sendEndOfStream();
    }

    @Override
    public void stopPlaybackAndFreeDevice() {
        Timber.d("stopPlaybackAndFreeDevice, camera: %s", this.camera);
        stop();

        if (this.camera != null) {
            this.camera.close();
        }

        notifyVideoState(ServicesState.STOPPED, false, getSenderMode());
    }

    @Override
    public void processOnlineLegitimationVideoBytes(Image image) {
        onCapturedBytesFromOLP(image);
    }
}

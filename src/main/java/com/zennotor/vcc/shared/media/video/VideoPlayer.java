/*
 * Plays incoming VP8 video in step with audio playback. Encoded samples arrive through newSample,
 * are decoded to YV12 under the decoder lock and are queued as DecodedFrame objects in a bounded
 * buffer. A java.util.Timer posts processNextVideoFrame onto a single-thread executor, which
 * compares each queued frame's start time with the current audio ticks from the synchronization
 * logic and hands due frames to the OpenGL renderer. configure must run before any sample is
 * decoded, and start must run before frames are buffered. close stops the timer and executor,
 * drops the orientation subscription and discards the buffer; times are in ticks of 100 ns, or
 * 10,000 per ms.
 */
package com.zennotor.vcc.shared.media.video;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.google.libvpx.Resolution;
import com.zennotor.util.LimitedSizeQueue;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.PelvitorScheduledThreadPoolExecutor;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.OpenGlSurfaceRenderer;
import com.zennotor.vcc.android.encoding.video.decoder.Vp8VideoDecoder;
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.media.control.DTO.VideoInfoHeader;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.communication.service.IMediaService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class VideoPlayer extends BaseVideoPlayer {

    // Use this to check whether player should wait for keyframe after reconnecting.
    public static boolean reconnectWaitForKefFrame = false;

    private static final long PROCESSING_TIMER_DELAY_IN_MS = 1;

    private static final long PROCESSING_TIMER_REFRESH_RATE_IN_MS = 15;

    //max frames on list
    private static final int MAX_DECODED_FRAMES_LIST_SIZE = 32;

    private final IVccStatisticsAggregator statisticsAggregator;
    private final IVideoSynchronizationLogic videoSynchronizationLogic;
    private final PelvitorScheduledThreadPoolExecutor threadExecutor;
    private final Disposable disposable;
    private Timer videoFrameProcessingTimer;
    private Vp8VideoDecoder videoDecoder;
    private byte[] decodedFrameBytes;
    private LimitedSizeQueue<DecodedFrame> decodedFramesBuffer;
    /**
     * Start time of the most recently rendered frame; dropTooOld compares the newest buffered
     * frame against it when flushing the buffer.
     */
    private long lastDisplayedFrameTicks;
    /**
     * Last audio position read by processNextVideoFrame, kept so that an orientation change can
     * run dropTooOld without querying the synchronization logic again.
     */
    private long currentAudioTicks;
    private OpenGlSurfaceRenderer videoRenderer;
    /**
     * Guards videoDecoder, which configure replaces and newSample uses for buffer sizing and
     * decoding.
     */
    private final SyncObject videoDecoderSyncObject = new SyncObject("decodedFramesBufferSyncObject");
    /**
     * Guards the decodedFramesBuffer reference while start creates it, close clears it and
     * processNextVideoFrame drains it.
     */
    private final SyncObject decodedFramesBufferSyncObject = new SyncObject("decodedFramesBufferSyncObject");
    private final SerializationStreamPool encodedSamplesDataPool = new SerializationStreamPool("Encoded samples pool");
    /**
     * Resolution of the last rendered frame; a frame of a different size triggers
     * refreshVideoDimensions before it is drawn.
     */
    private int frameDimenCacheWidthPx;
    private int frameDimenCacheHeightPx;
    /**
     * The pending or running processing task; a timer tick schedules a new one only once this one
     * is done, so at most one runs at a time.
     */
    private ScheduledFuture<?> videoFrameProcessingScheduledFuture;
    private IncomingVideoBandwidthMonitor monitor;

    /**
     * renderNextFrameNow rewrites these on every call and mainly logs them; audioPlayingVideoSync
     * keeps its previous value when the buffer is empty.
     */
    private boolean bufferFilled;
    private boolean audioPlayingVideoSync;
    private boolean audioStopped;

    public VideoPlayer(IVccStatisticsAggregator statisticsAggregator,
                       IVideoSynchronizationLogic videoSynchronizationLogic,
                       ThreadFactory threadFactory,
                       Observable<ScreenOrientationChangedEvent> screenOrientationSubject,
                       IMediaService mediaService,
                       IInteractionObject interactionObject,
                       String chatId) {
        super(videoSynchronizationLogic, interactionObject, mediaService, chatId);
        this.statisticsAggregator = statisticsAggregator;
        this.videoSynchronizationLogic = videoSynchronizationLogic;
        // One worker thread, so processing tasks run one after another.
        this.threadExecutor = new PelvitorScheduledThreadPoolExecutor(1, threadFactory);
        // Orientation events are handled for the whole player lifetime; close disposes this
        // subscription.
        this.disposable = screenOrientationSubject.subscribe(new Consumer<ScreenOrientationChangedEvent>() {
            @Override
            public void accept(ScreenOrientationChangedEvent event) {
                onScreenOrientationChanged(event);
            }
        });
    }

    /**
     * Flushes the buffer when the oldest queued frame lags the audio by more than 500 ms. Example:
     * with audio at 2,000 ms and the first frame at 1,400 ms, the lag is 600 ms (6,000,000 ticks),
     * so every frame is removed and counted as dropped. The newest frame is put back, and not
     * counted, when it starts more than one second after the last displayed frame. A null buffer,
     * before start or after close, is logged and ignored.
     */
    private void dropTooOld(long currentAudioTicks) {

        if( decodedFramesBuffer == null)
        {
            Timber.d("dropTooOld buffer is NULL");
            return;
        }

        TraceLog.trace(" dropTooOld buffer size:%s",decodedFramesBuffer.size());

        long firstFrameTicksDiff = 0;
        long dropped = 0;

        final long maxTicksDiffLimit = 5000000; //500ms

        if (decodedFramesBuffer.size() > 0) {
            DecodedFrame firstFrame = decodedFramesBuffer.get(0);
            if (firstFrame != null) {
                long firstFrameStartTicks = firstFrame.getStartTime();
                firstFrameTicksDiff = currentAudioTicks - firstFrameStartTicks;
                if (firstFrameTicksDiff > maxTicksDiffLimit) {
                    dropped = decodedFramesBuffer.size();

                    // Remember last frame to have something to show
                    DecodedFrame lastFrame = decodedFramesBuffer.get(decodedFramesBuffer.size() - 1);
                    decodedFramesBuffer.clear();

                    // If last frame is not old, then play it again
                    if(lastFrame.getStartTime() - lastDisplayedFrameTicks > 100000* 100)
                    {
                        decodedFramesBuffer.add(lastFrame);
                        dropped --;
                    }
                }
            }
        }

        // Only a non-zero count is logged and reported to the statistics aggregator.
        if (dropped > 0) {
            Timber.w(" Dropped " + dropped + " decoded frames because currentAudioTicks - bufferedFrames[0].ticksSinceZeroHour ( " + firstFrameTicksDiff + ") > " + maxTicksDiffLimit);
            statisticsAggregator.notifyVideoFrameDropped(dropped);
        }
    }

    /**
     * False whenever no monitor has been set, so every monitor notification is skipped then.
     */
    private boolean isRapidAdaptationEnabled()
    {
        return monitor != null && monitor.isRapidAdaptation();
    }

    /**
     * Rescales the render view from the cached render dimensions, then trims stale frames and
     * refreshes the video dimensions. Nothing happens until a frame has been rendered, because
     * videoRenderer is assigned only in processNextVideoFrame.
     */
    private void onScreenOrientationChanged(ScreenOrientationChangedEvent event) {

        if (videoRenderer == null){
            return;
        }

        // Wide case: both sides are multiplied by width/height and their negatives are passed as
        // well; for 1280x720 the ratio is about 1.778, which gives 2275, 1280, -2275 and -1280.
        if (getRenderDimenCacheWidthPx() > getRenderDimenCacheHeightPx()) {
            float ratio = (float) getRenderDimenCacheWidthPx() / (float) getRenderDimenCacheHeightPx();

            videoRenderer.setRenderViewDimensions(
                    (int)(getRenderDimenCacheWidthPx() * ratio),
                    (int)(getRenderDimenCacheHeightPx() * ratio),
                    -(int)(getRenderDimenCacheWidthPx() * ratio),
                    -(int)(getRenderDimenCacheHeightPx() * ratio));

        } else {
            // Tall case: both sides are divided by height/width; for 720x1280 this gives 405 and
            // 720.
            float ratio = (float) getRenderDimenCacheHeightPx() / (float) getRenderDimenCacheWidthPx();
            videoRenderer.setRenderViewDimensions(
                    (int)(getRenderDimenCacheWidthPx() / ratio),
                    (int)(getRenderDimenCacheHeightPx() / ratio)
            );
        }

        // Uses the audio position cached by the last processing tick rather than reading a fresh
        // one.
        CriticalSection criticalSection = new CriticalSection(decodedFramesBufferSyncObject);
        try {
            criticalSection.lock();
            dropTooOld(currentAudioTicks);
        } catch (Exception e) {
            Timber.e(e, "Error on dropping old frames");
        } finally {
            criticalSection.unlock();
        }

        refreshVideoDimensions();

        Timber.d("onScreenOrientationChanged, event: %s", event);
    }

    /**
     * Runs on the executor once per timer tick. Under the buffer lock it reads the audio position,
     * flushes stale frames, then removes every due frame and renders only the last of them.
     * Example: with audio at 100 ms and frames at 60, 80 and 120 ms, it removes 60 and skips it
     * because 80 is also due, then removes and renders 80, and stops because 120 is not due yet.
     * Exceptions are logged, and the lock is released in every case.
     */
    private void processNextVideoFrame() {

        CriticalSection criticalSection = new CriticalSection(decodedFramesBufferSyncObject);

        try{

            criticalSection.lock();

            if(isRapidAdaptationEnabled()){
                monitor.notifyTick();
            }

            currentAudioTicks = videoSynchronizationLogic.getCurrentAudioTicks();
            dropTooOld(currentAudioTicks);

            if (TraceLog.ENABLED && decodedFramesBuffer.size() > 0) {
                StringBuilder dataTicks = new StringBuilder("|");
                for (int i = 0; i < decodedFramesBuffer.size(); i++) {
                    dataTicks.append(decodedFramesBuffer.get(i).getStartTime() / 10000 + "|");
                }
                Timber.v(" Next video frame: currentAudioTicks:%s, video data%s",
                        currentAudioTicks / 10000, dataTicks.toString());
                Timber.v(" Next video frame: framesInBuffer: %s, currentAudioMs: %s firstVideoFrameMs: %s",
                        decodedFramesBuffer.size(), currentAudioTicks / 10000, decodedFramesBuffer.get(0).getStartTime() / 10000);
            }

            // A frame is due when its start time is strictly behind the audio, or at any time
            // while the audio is not streaming.
            while (renderNextFrameNow(currentAudioTicks)) {

                if(isRapidAdaptationEnabled()) {
                    monitor.notifySampleDrawn();
                }

                DecodedFrame frame = decodedFramesBuffer.remove(0);

                if (renderNextFrameNow(currentAudioTicks)) {
                    // the next frame is due as well, so this one is skipped
                    continue;
                }

                lastDisplayedFrameTicks = frame.getStartTime();

                // The renderer is fetched from the base class for every rendered frame and kept in
                // the field for stopRefreshTick and for orientation changes.
                videoRenderer = (OpenGlSurfaceRenderer)getVideoRenderer();

                if (videoRenderer != null) {
                    int width = (int) frame.getResolution().widthId();
                    int height = (int) frame.getResolution().heightId();
                    // Dimensions are refreshed before a frame whose size differs from the previous
                    // frame is drawn; the cache is updated only after rendering.
                    if (width != frameDimenCacheWidthPx || height != frameDimenCacheHeightPx) {
                        refreshVideoDimensions();
                    }
                    videoRenderer.renderFrame(frame.getData(), width, height);
                    frameDimenCacheWidthPx = width;
                    frameDimenCacheHeightPx = height;
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "processNextVideoFrame.error");
        } finally {
            criticalSection.unlock();
        }
    }

    private void recycleVideoSample(SerializationStream sample) {
        encodedSamplesDataPool.recycle(sample);
    }

    /**
     * Decides whether the head frame should be shown now. The buffer must be non-empty, and either
     * the audio must have passed the frame's start time or the audio stream state must be anything
     * other than Streaming, which keeps video playing without audio. The buffer reference must not
     * be null.
     */
    private boolean renderNextFrameNow(long currentAudioTicks) {

        bufferFilled = decodedFramesBuffer.size() > 0;

        if (bufferFilled) {
            DecodedFrame nextVideoFrame = decodedFramesBuffer.get(0);
            long oneTicks = nextVideoFrame.getStartTime();
            audioPlayingVideoSync = (currentAudioTicks - oneTicks) > 0;
        }

        audioStopped = videoSynchronizationLogic.getAudioStreamState() != StreamState.Streaming;
        boolean renderNow = bufferFilled && (audioPlayingVideoSync || audioStopped);

        TraceLog.trace(
                " decodeNextFrameNow?:%s, bufferFilled:%s, audioPlayingVideoSync:%s, audioStopped:%s",
                renderNow, bufferFilled, audioPlayingVideoSync, audioStopped);

        return renderNow;
    }

    /**
     * Shared by pauseImpl, stopImpl and close: it cancels the timer so that no further processing
     * tasks are scheduled, and clears the last rendered frame.
     */
    private void stopRefreshTick() {

        Timber.i("stopRefreshTick");

        if(videoFrameProcessingTimer != null) {
            videoFrameProcessingTimer.cancel();
            videoFrameProcessingTimer = null;
        }

        if (videoRenderer != null){
            videoRenderer.clearFrame();
        }
    }

    /**
     * Tears down in this order: timer, executor, orientation subscription, and then the buffer
     * under its lock. Once the buffer is null, newSample's null check stops frames from being
     * queued.
     */
    @Override
    public void close() {
        Timber.i("close");

        stopRefreshTick();

        threadExecutor.shutdown();

        disposable.dispose();

        CriticalSection criticalSection = new CriticalSection(decodedFramesBufferSyncObject);
        try {
            criticalSection.lock();

            if(decodedFramesBuffer != null) {
                decodedFramesBuffer.clear();
                decodedFramesBuffer = null;
            }

        } catch (Exception e) {
            Timber.e(e, "Error on clearing decoded frame buffer");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * this method serves as recreate
     *
     * @param encodingParams vp8 params
     */
    @Override
    public void configure(EncodingParamsDTO encodingParams) {
        // Builds a new decoder sized from the width and height in the codec private data,
        // replacing the previous decoder under the decoder lock. If parsing or construction
        // throws, the error is logged and the earlier decoder, or null, stays in place.
        CriticalSection criticalSection = new CriticalSection(videoDecoderSyncObject);
        try {
            criticalSection.lock();
            VideoInfoHeader config = VideoInfoHeader.fromEncParams(encodingParams.getCodecPrivateData());
            videoDecoder = new Vp8VideoDecoder(config.BmiHeader.Width, config.BmiHeader.Height);
            Timber.d("configure, encodingParams: %s, config: %s", encodingParams, config);
        } catch (Exception e) {
            Timber.e(e, "Error configuring VideoPlayer");
        } finally {
            criticalSection.unlock();
        }
    }

    /**
     * Decodes one encoded sample and queues it. Samples are ignored until configure has created a
     * decoder, and after a reconnect until a key frame arrives. The encoded bytes are copied into
     * a pooled stream and decoded into a newly allocated buffer sized by the decoder. The stream
     * then goes back to the pool, and the frame is queued with the sample's start time. Any
     * exception is logged, and that sample is lost.
     */
    @Override
    public void newSample(MediaSample mediaSample) {

        CriticalSection criticalSection = new CriticalSection(videoDecoderSyncObject);
        try {
            TraceLog.trace("newSample, sample: %s %s", mediaSample.getTransmissionContentTypes(), mediaSample.getTicksSinceZeroHour());

            if (videoDecoder== null) {
                Timber.w(" Video decoder is null. Returning from newSample method until decoder will be created");
                return;
            }

            if(isRapidAdaptationEnabled()){
                monitor.notifySampleReceived(mediaSample);
            }

            VideoFrame videoFrame = new VideoFrame(mediaSample.getData());

            // After reconnecting, samples are skipped until a key frame arrives.
            if (reconnectWaitForKefFrame) {
                if (videoFrame.isKeyFrame()) {
                    reconnectWaitForKefFrame = false;
                } else {
                    Timber.w("Video player new sample received but reconnecting process stopped decoding and wait for key frame");
                    return;
                }
            }

            SerializationStream videoSample = encodedSamplesDataPool.get();

            videoSample.put(videoFrame.getDataBuffer());

            int bufferSize = 0;

            try {
                criticalSection.lock();
                bufferSize = videoDecoder.getBufferSize();
            } catch (Exception e) {
                Timber.e(e, "Error on getting video decoder buffer size");
            } finally {
                criticalSection.unlock();
            }

            // A new array for each sample, so the array handed to an earlier DecodedFrame is never
            // written here again.
            decodedFrameBytes = new byte[bufferSize];

            ByteArrayView encodedFrame = videoSample.getInternalArrayView();

            // decodeYV12 takes the backing array and a count with no offset, so the encoded data
            // must start at index 0.
            if (encodedFrame.getOffset() != 0) {
                throw new RuntimeException(" Unexpected offset on video sample");
            }

            // If decoding throws, the queued frame carries this empty Resolution.
            Resolution size = new Resolution();

            try {
                criticalSection.lock();
                size = videoDecoder.decodeYV12(encodedFrame.getArray(), encodedFrame.getCount(), decodedFrameBytes);
            } catch (Exception e) {
                Timber.e(e, "Error on decoding YV12 frame");
            } finally {
                criticalSection.unlock();
            }

            // The encoded bytes are no longer needed once decoding has returned, so the stream
            // goes back to the pool for reuse.
            recycleVideoSample(videoSample);

            if (isRapidAdaptationEnabled()) {
                monitor.notifySampleDecoded();
            }

            // TODO use single byte array instead of new one
            DecodedFrame decodeVideoFrame = new DecodedFrame(decodedFrameBytes, size, videoFrame.getStartTime());

            CriticalSection bufferCriticalSection = new CriticalSection(decodedFramesBufferSyncObject);
            try {
                bufferCriticalSection.lock();

                // The buffer is null before start and after close, and the decoded frame is then
                // discarded.
                if (decodedFramesBuffer != null) {
                    decodedFramesBuffer.add(decodeVideoFrame);
                }
            } catch (Exception e) {
                Timber.e(e, "Error on adding frame do decodedFramesBuffer");
            } finally {
                bufferCriticalSection.unlock();
            }

        } catch (Exception ex) {
            Timber.e(ex, "newSample exception");
        }
    }

    /**
     * Pausing only halts the timer and clears the display; the decoder and the buffered frames are
     * kept.
     */
    @Override
    public void pauseImpl() {
        Timber.i("pauseImpl");

        stopRefreshTick();
    }

    /**
     * Optional; while it is set and in rapid adaptation mode, it is told about every received,
     * decoded and drawn sample and every processing tick.
     */
    @Override
    public void setMonitor(IncomingVideoBandwidthMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Creates a new, empty buffer of 32 frames before the base start runs, so frames from an
     * earlier run are discarded.
     */
    @Override
    public void start()
    {
        CriticalSection criticalSection = new CriticalSection(decodedFramesBufferSyncObject);
        try {
            criticalSection.lock();
            this.decodedFramesBuffer = new LimitedSizeQueue<>(MAX_DECODED_FRAMES_LIST_SIZE);
        } catch (Exception e) {
            Timber.e(e, "Error on creating new decodedFramesBuffer");
        } finally {
            criticalSection.unlock();
        }

        super.start();
    }

    /**
     * Starts a timer whose first tick comes 15 ms later and then every 1 ms. Each tick submits
     * processNextVideoFrame to the executor only when the previous submission has finished, so
     * tasks never pile up. Ticks do nothing once the executor has terminated. The state is set to
     * Streaming after the timer starts.
     */
    @Override
    public void startImpl() {
        Timber.i("startImpl, fps: %s", PROCESSING_TIMER_REFRESH_RATE_IN_MS);

        videoFrameProcessingTimer = new Timer();
        videoFrameProcessingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!threadExecutor.isTerminated()) {
                    try {
                        if(videoFrameProcessingScheduledFuture == null || videoFrameProcessingScheduledFuture.isDone()) {
                            videoFrameProcessingScheduledFuture = threadExecutor.schedule(new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    try {
                                        processNextVideoFrame();
                                    } catch (Exception ex){
                                        Timber.e(ex, "scheduleAtFixedRate callable exception");
                                        // Rethrown so that the future completes with the failure;
                                        // it still counts as done, so the next tick schedules
                                        // again.
                                        throw ex;
                                    }
                                    return null;
                                }
                            }, 0, TimeUnit.MICROSECONDS);
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, "scheduleAtFixedRate exception");
                    }
                }
            }
        }, PROCESSING_TIMER_REFRESH_RATE_IN_MS, PROCESSING_TIMER_DELAY_IN_MS);

        setState(StreamState.Streaming);
    }

    /**
     * Like pause, stopping only halts the timer and clears the display.
     */
    @Override
    public void stopImpl() {
        Timber.i("stopImpl");
        stopRefreshTick();
    }
}

/*
 * Plays incoming screen-sharing samples. Each sample is parsed into a content frame; video frames
 * are JPEG-decoded and handed to an image preview processor, and annotation commands go to the
 * annotation handler. configure creates the decoder and registerScreenRenderer creates the
 * processor, so both must run before the first video sample. start shows the renderer and holds
 * back the RUNNING presentation event until an image is actually displayed. pause and stop hide
 * the renderer and publish PAUSED or STOPPED, and stop also resets the shown image. close stops
 * and then drops the decoder, renderer and processor.
 */
package com.zennotor.vcc.shared.media.screen;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.activities.widgets.preview.VccImagePreviewProcessor;
import com.zennotor.vcc.android.business.ServicesState;
import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.IVideoDecoder;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.android.encoding.jpeg.decoder.JpegImageDecoder;
import com.zennotor.vcc.android.encoding.jpeg.decoder.JpegVideoDecoder;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.exceptions.VccApplicationException;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import java.io.ByteArrayInputStream;

/**
 * There is one shared instance, so the renderer, decoder and pending-event flag are shared by
 * every caller.
 */
@Singleton
public class ScreenSharingPlayer implements IScreenSharingPlayer  {

    private final IInteractionEventAggregator interactionEventAggregator;
    private IncomingVideoBandwidthMonitor monitor;
    private IScreenRenderer screenRenderer;
    private IVideoDecoder videoDecoder;
    private VccImagePreviewProcessor sharingViewProcessor;
    /**
     * Set by showPlayer and cleared on the first displayed image. This sends the RUNNING event at
     * most once per start, and only after something is on screen.
     */
    private boolean sendScreenSharingEventDelayed;
    private IAnnotationStreamHandler annotationStreamHandler;

    @Inject
    public ScreenSharingPlayer(IInteractionEventAggregator interactionEventAggregator, IAnnotationStreamHandler annotationStreamHandler)
    {
        this.interactionEventAggregator = interactionEventAggregator;
        this.annotationStreamHandler = annotationStreamHandler;
    }

    /**
     * Dropping the decoder and processor means configure and registerScreenRenderer must run again
     * before more video is handled.
     */
    private void closePlayer() {
        Timber.i("close screen sharing player");
        screenRenderer = null;
        videoDecoder = null;
        sharingViewProcessor = null;
    }

    private void hadleStopScreenSharingPlayer() {
        try {
            // A null frame means reset: the processor clears the displayed image instead of
            // decoding anything.
            handleVideoFrame(null);
        } catch (VccJpegCodecException e) {
            Timber.w(e, "error on hadleStopScreenSharingPlayer");
        }
    }

    private void handleVideoFrame(ScreenSharingFrame sharingFrame) throws VccJpegCodecException {
        if(sharingFrame == null) {
            sharingViewProcessor.resetImage();
            return;
        }
        TraceLog.trace(4, "handle screen sharing player video frame:%s", sharingFrame.toString());
        // The remaining bytes of the frame's data buffer are passed to the JPEG decoder as its
        // whole input.
        byte[] buff = sharingFrame.getVideoFrame().getDataBuffer().getRemaining();
        ByteArrayInputStream bInStream = new ByteArrayInputStream(buff);
        Image image = videoDecoder.DecodeFromStream(bInStream);
        // A null result displays nothing and keeps the event pending for a later frame.
        if(image != null) {
            sharingViewProcessor.displayImage(image, sharingFrame.getFrameOffsetX(), sharingFrame.getFrameOffsetY(), sharingFrame.getFrameToReferenceScaleRatio());
            if(sendScreenSharingEventDelayed) {
                sendScreenSharingEventDelayed = false;
                // If the renderer was hidden again in the meantime, the flag is still cleared but
                // no event is published.
                if(screenRenderer != null && screenRenderer.isVisible()){
                    interactionEventAggregator.publish(new PresentationEvent(ServicesState.RUNNING));
                    Timber.i("publishing show screen sharing player");
                }

            }
        }
    }

    private void hidePlayer(ServicesState nextState) {
        Timber.i("hide screen sharing player");
        if(screenRenderer == null){
            return;
        }
        // The hide and the event happen only when a renderer is registered, and both come before
        // any reset.
        screenRenderer.setVisibility(false);
        interactionEventAggregator.publish(new PresentationEvent(nextState));
        // Only STOPPED clears the image; PAUSED keeps the last frame on the view.
        if(nextState.equals(ServicesState.STOPPED)) {
            hadleStopScreenSharingPlayer();
        }
        Timber.i("publishing hide screen sharing player");
    }

    private void showPlayer(ServicesState nextState) {
        Timber.i("show screen sharing player");
        if(screenRenderer == null){
            return;
        }
        screenRenderer.setVisibility(true);
        // The RUNNING event waits for handleVideoFrame, unlike hidePlayer, which publishes its
        // event at once.
        sendScreenSharingEventDelayed = true;
    }

    @Override
    public void close() {
        // stop must come first, because it uses the renderer and processor that closePlayer then
        // clears.
        stop();
        closePlayer();
    }

    @Override
    public void configure(EncodingParamsDTO encodingParamsDTO) {
        Timber.i("configure screen sharing player");
        videoDecoder = new JpegVideoDecoder(new JpegImageDecoder());
    }

    @Override
    public StreamState getState() {
        return null;
    }

    @Override
    public void newSample(MediaSample sample) {
        ScreenSharingContentFrame contentFrame;

        try {
            contentFrame = new ScreenSharingContentFrame(sample.getData());
            TraceLog.trace(4, "new screen sharing player sample:%s,content:%s", sample.toString(), contentFrame.toString());

            switch (contentFrame.getContentType()) {
                case Video:
                    ScreenSharingFrame sharingFrame = contentFrame.getContent(ScreenSharingFrame.class);
                    handleVideoFrame(sharingFrame);
                    break;
                case Annotation:
                    AnnotationCommandFrame commandFrame = contentFrame.getContent(AnnotationCommandFrame.class);
                    annotationStreamHandler.handleAnnotationCommand(commandFrame);
                    break;
                default:
                    throw new VccSystemException("Error occurred during screen sharing frame processing");
            }
        } catch (VccApplicationException e) {
            // Any VccApplicationException raised while handling the sample is rethrown inside a
            // VccSystemException, with the original kept as the cause.
            throw new VccSystemException("Error occurred during screen sharing frame processing", e);
        }
    }

    @Override
    public void pause() {
        hidePlayer(ServicesState.PAUSED);
    }

    @Override
    public void registerScreenRenderer(IScreenRenderer screenRenderer) {
        Timber.i("register screen renderer");
        this.screenRenderer = screenRenderer;
        // A new processor is built around each registered renderer, replacing the previous one.
        this.sharingViewProcessor = new VccImagePreviewProcessor(screenRenderer);
    }

    @Override
    public void setMonitor(IncomingVideoBandwidthMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void start() {
        showPlayer(ServicesState.RUNNING);
    }

    @Override
    public void stop() {
        hidePlayer(ServicesState.STOPPED);
    }
}

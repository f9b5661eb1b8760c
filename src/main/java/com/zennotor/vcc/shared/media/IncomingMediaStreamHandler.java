/*
 * Receives one media channel's traffic and drives an IStreamPlayer from it. The constructor
 * registers two callbacks on the channel. Control frames are decoded and dispatched by type to
 * start, encoding-change, state-change and end-of-stream handlers, which configure, start, pause
 * or stop the player, update streamState, notify registered listeners and then forward the DTO to
 * the optional monitor. Media samples are filtered by the configured processing-disable option and
 * go to the player, or to the monitor while probing. Listeners are invoked synchronously inside
 * the channel callback.
 */
package com.zennotor.vcc.shared.media;

import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.nio.DataListener;
import com.zennotor.util.nio.MediaSampleListener;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.DisableProcessingOption;
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.media.controlframes.ControlFrame;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.LinkedList;
import java.util.List;

public class IncomingMediaStreamHandler {

    private final IChannel channel;
    private final IStreamPlayer player;
    private final IMediaConfiguration mediaConfiguration;
    private IncomingVideoBandwidthMonitor monitor;
    public DataContractSerializer dataSerializer;
    /**
     * Starts at Stopped and is updated by start, end and state-change frames; within this class it
     * is only read to choose the player action on a state change.
     */
    private StreamState streamState;
    private boolean isProbing = false;

    private List<Action0> startOfStreamListeners = new LinkedList<>();

    private List<Action0> endOfStreamListeners = new LinkedList<>();

    /**
     * These callbacks receive the new StreamState as their argument.
     */
    private List<Action1> streamStateChangeListeners = new LinkedList<>();

    private List<Action0> insufficientBandwidthAvailableListeners = new LinkedList<>();

    public IncomingMediaStreamHandler(IChannel channel, IStreamPlayer player, DataContractSerializer dataSerializer, IMediaConfiguration mediaConfiguration) {
        this.channel = channel;
        this.player = player;
        this.dataSerializer = dataSerializer;
        this.mediaConfiguration = mediaConfiguration;
        streamState = StreamState.Stopped;
        // Registers the channel callbacks as the last constructor step, after every field is set,
        // so a frame arriving immediately finds the player and serializer in place.
        initializeMediaDataReadyHandler();
    }

    /**
     * Gives the player the same monitor so both report to one instance; passing null turns off the
     * monitor calls in this class.
     */
    public void setMonitor( IncomingVideoBandwidthMonitor value)
    {
        monitor = value;
        player.setMonitor(value);
    }

    private void onControlDataReady(ReadableStream controlBuffer)
    {
        Timber.i("Incoming control data on media: %s", channel.getContentType());
        ControlFrame controlFrame = new ControlFrame(controlBuffer, dataSerializer);
        Timber.i("Control data type: %s on media: %s", controlFrame.type, channel.getContentType());

        // Each handled type is decoded into its DTO. InsufficientBandwidthAvailable is only logged
        // at info level, while any other type falls to the default branch and is logged as an
        // error.
        switch (controlFrame.type)
        {
            case StartOfStream:
                handleStartOfStream(controlFrame.GetMessage(StartOfStreamDTO.class));
                break;
            case EncodingParamsChanged:
                handleEncodingParamsChanged(controlFrame.GetMessage(EncodingParamsChangedDTO.class));
                break;
            case StreamStateChanged:
                handleStreamStateChanged(controlFrame.GetMessage(StreamStateChangedDTO.class));
                break;
            case EndOfStream:
                handleEndOfStream(controlFrame.GetMessage(EndOfStreamDTO.class));
                break;
            case InsufficientBandwidthAvailable:
                Timber.i("Not supported control message type %s", controlFrame.type);
                break;
            default:
                Timber.e("Not supported control message type %s", controlFrame.type);
                break;
        }
    }

    private void handleEncodingParamsChanged(EncodingParamsChangedDTO dto)
    {
        Timber.i("handleEncodingParamsChanged,  %s", dto.toString());
        // Reconfigure the player with the changed encoding params
        player.configure(dto.getEncodingParams());

        // The monitor is told only after the player has been reconfigured.
        if (monitor != null)
            monitor.notifyStreamEncodingParamsChanged(dto);
    }


    private void onContentDataReady(MediaSample mediaSample)
    {
        TraceLog.trace("New content on media: %s, TimeStamp: %s", channel.getContentType(), mediaSample.getTicksSinceZeroHour());

        DisableProcessingOption avProcessingDisabled = mediaConfiguration.isAvProcessingDisabled();

        // Video or Both drops video samples, and Audio or Both drops audio samples; samples of any
        // other content type always pass on to the probing check.
        if (channel.getContentType() == TransmissionContentTypes.Video && (avProcessingDisabled == DisableProcessingOption.Video || avProcessingDisabled == DisableProcessingOption.Both))
        {
            return;
        }

        if (channel.getContentType() == TransmissionContentTypes.Audio && (avProcessingDisabled == DisableProcessingOption.Audio || avProcessingDisabled == DisableProcessingOption.Both))
        {
            return;
        }

        // While probing, samples go to the monitor instead of the player; without a monitor,
        // probing has no effect and samples play normally.
        if (isProbing && monitor != null)
        {
            monitor.notifyProbingSampleReceived(mediaSample);
            return;
        }
        player.newSample(mediaSample);
    }

    private void handleStreamStateChanged(StreamStateChangedDTO dto)
    {
        Timber.i("Handle stream state changed. Channel:%s, player:%s, state:%s", channel, player, dto.toString());
        // The state is stored before the player is driven, so a state outside the three cases
        // leaves the player untouched but is still stored and reported.
        streamState = dto.getState();

        switch (streamState)
        {
            case Streaming:
                player.start();
                break;
            case Paused:
                player.pause();
                break;
            case Stopped:
                player.stop();
                break;
        }

        notifyStreamStateChangeListeners(streamState);

        if (monitor != null)
            monitor.notifyStreamStateChanged(dto);
    }

    public void addStreamStateChangedListener(Action1 action)
    {
        streamStateChangeListeners.add(action);
    }

    public void addEndOfStreamListener(Action0 action)
    {
        endOfStreamListeners.add(action);
    }

    public void addInsufficientBandwidthAvailableForStreamListener(Action0 action)
    {
        insufficientBandwidthAvailableListeners.add(action);
    }

    public void addStartOfStreamListener(Action0 action)
    {
        startOfStreamListeners.add(action);
    }

    private void notifyEndOfStreamListeners()
    {
        Timber.i("notify end of stream listeners");
        // The indexed loop means a listener that adds another end-of-stream listener during the
        // call causes no ConcurrentModificationException, and the new one is called in the same
        // pass.
        for (int i = 0; i < endOfStreamListeners.size(); i++)
        {
            endOfStreamListeners.get(i).call();
        }
    }

    /**
     * Forces Stopped and stops the player, but only end-of-stream listeners are told; stream-state
     * listeners are not notified of this transition.
     */
    private void handleEndOfStream(EndOfStreamDTO dto)
    {
        Timber.i("Handle end of stream %s", dto.toString());
        streamState = StreamState.Stopped;
        player.stop();
        notifyEndOfStreamListeners();

        if (monitor != null)
            monitor.notifyEndOfStream(dto);
    }

    private void notifyStartOfStreamListeners()
    {
        Timber.i("notifyStartOfStreamListeners");
        // Unlike the end-of-stream loop, this for-each loop throws ConcurrentModificationException
        // if a callback adds a start-of-stream listener.
        for (Action0 startOfStreamListener : startOfStreamListeners)
        {
            startOfStreamListener.call();
        }
    }

    private void handleStartOfStream(StartOfStreamDTO dto)
    {
        Timber.i("handleStartOfStream, %s", dto);

        streamState = StreamState.Streaming;

        // Configures the player with the frame's encoding params before starting it, and listeners
        // run only after the player has started.
        player.configure(dto.getEncodingParams());
        player.start();

        notifyStartOfStreamListeners();

        if (monitor != null)
            monitor.notifyStreamStarted(dto);
    }

    private void notifyStreamStateChangeListeners(StreamState state)
    {
        Timber.i("notify stream state change listeners:%s", state.toString());
        for (Action1 streamStateChangeListener : streamStateChangeListeners)
        {
            streamStateChangeListener.call(state);
        }
    }

    /**
     * Public and already called by the constructor, so an extra call hands the channel a second
     * pair of callbacks.
     */
    public void initializeMediaDataReadyHandler()
    {
        channel.initializeMediaDataReadyHandler(
                new DataListener()
                {
                    @Override
                    public void handle( ReadableStream buffer) {
                        IncomingMediaStreamHandler.this.onControlDataReady(buffer);
                    }
                },
                new MediaSampleListener() {
                    @Override
                    public void handle(MediaSample sample) {
                        Timber.v("channel.initializeMediaDataReadyHandler.onContentDataReady, ticks: %s, type: %s",sample.getTicksSinceZeroHour(), sample.getTransmissionContentTypes());
                        IncomingMediaStreamHandler.this.onContentDataReady(sample);
                    }
                }
        );
    }

    /**
     * Delegates to the channel; the callbacks were registered at construction, so they are in
     * place before publishing starts.
     */
    public void startPublishing()
    {
        Timber.i("Start publishing");
        channel.startPublishing();
    }
}

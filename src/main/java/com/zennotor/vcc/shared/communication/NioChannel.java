/*
 * Wraps a replaceable channel provider as one logical media channel that sends sequenced
 * MediaContent, receives it, keeps the link alive and reconnects after failures. Outgoing data
 * goes through send, which stamps a sequence number and time and passes each regular message to
 * channelReconnectLogic before the provider gets it. Incoming content arrives from the provider's
 * listener into onMediaContentReady, which filters keep-alives, closed-channel notices and
 * receiver reports, then passes payloads to the registered handlers, merging chunked video frames
 * first. A fixed-rate timer either sends a keep-alive or, after a long silence, starts a reconnect
 * that replaces the provider under a lock. The expected order is init, then setChannelFactory,
 * then startPublishing.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.nio.DataListener;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.nio.MediaContentReadyListener;
import com.zennotor.util.nio.MediaSampleListener;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.TransportVideoFrame;
import com.zennotor.vcc.shared.media.video.VideoPlayer;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * channelReconnectLogic is handed this instance in the constructor through initialize, so it can
 * drive the IReconnectChannel side of the class, such as reconnect and
 * notifyAbortByTooManyReconnects.
 */
public class NioChannel implements IChannel, IReconnectChannel
{


    private ChannelFactory channelFactory;

    /// <summary>
    /// Last received sequenceNo
    /// </summary>
    private int lastSeqNo = 0;
    private IChannelReconnectLogic channelReconnectLogic;
    /**
     * Set by startPublishing and kept across provider replacement, so that a provider created
     * during a reconnect resumes publishing on its own.
     */
    private boolean isStarted;
    private IChannelProvider channelProvider;

    private TransmissionContentTypes contentType;
    private String partyCommunicationId;
    private String sessionCommunicationId;

    /**
     * Created in setChannelFactory and cancelled only in close; it drives onKeepAliveTimerElapsed
     * every five seconds.
     */
    private Timer keepAliveTimer;
    /**
     * Tick count, read from timeProvider, of the last keep-alive received. Null means none has
     * arrived since start or since the last reset, and while it is null the timeout check never
     * fires.
     */
    private Long lastReceivedKeepAlive;
    /**
     * Set by close and cleared again by connected; close, abort, sendContent, reconnect and failed
     * return early while it is true.
     */
    private boolean isClosed;

    private final IVccStatisticsAggregator vccStatisticsAggregator;
    private final IDechunkController dechunkController;
    private final ITimeProvider timeProvider;

    /**
     * Incoming payloads are routed by MediaContent type: Content goes to contentDataReadyHandler,
     * Control to controlDataReadyHandler and Callback to callbackDataReadyHandler. A message whose
     * handler is still null throws VccSystemException.
     */
    private DataListener controlDataReadyHandler;
    private MediaSampleListener contentDataReadyHandler;

    private DataListener callbackDataReadyHandler;

    private EmptyListener channelClosedListener;

    /**
     * Optional observers; each is invoked only if it has been set, so leaving any of them null is
     * allowed.
     */
    private EmptyListener monitoringChannelClosedListener;
    private EmptyListener monitoringChannelConnected;
    private EmptyListener monitoringChannelReconnectingFailedListener;
    private EmptyListener monitoringChannelReconnectingListener;
    private EmptyListener monitoringChannelReconnectingFailedTooManyTimesListener;

    /**
     * Guards replacement of channelProvider in setupNewChannelProvider, so a reconnect and the
     * initial setup cannot swap providers at the same time.
     */
    private SyncObject channelProviderSyncObject = new SyncObject("channelProviderSyncObject");

    /**
     * Regular messages count upward from 1, while meta messages such as keep-alives take numbers
     * from metaSequenceNo, which counts downward from -1, so the two series never overlap.
     */
    private AtomicInteger sequenceNo;
    private AtomicInteger metaSequenceNo;

    public NioChannel(ITimeProvider timeProvider,
                      IVccStatisticsAggregator vccStatisticsAggregator,
                      ChannelReconnectLogic channelReconnectLogic,
                      TransmissionContentTypes contentType)
    {
        this.timeProvider = timeProvider;
        this.vccStatisticsAggregator = vccStatisticsAggregator;
        this.channelReconnectLogic = channelReconnectLogic;
        this.contentType = contentType;
        // This call passes the object out before the remaining fields are assigned, so the
        // reconnect logic must not use dechunkController or the sequence counters during
        // initialize.
        channelReconnectLogic.initialize(this);
        this.dechunkController = new DechunkController();
        this.sequenceNo = new AtomicInteger();
        this.metaSequenceNo = new AtomicInteger();
    }


    ////////////////////////////////////////////////////////////////////////////////
    ///  Channel

    @Override
    public void close()
    {
        // A repeated close returns here, so the terminate frame and the listeners run only once
        // per closed state.
        if(isClosed)
        {
            return;
        }
        Timber.v("Channel closed for %s channel", this.contentType);

        // The terminate frame is sent before the provider is closed, while the link can still
        // carry it. It goes through the gated send path, so the reconnect logic may drop it
        // silently.
        sendTerminateFrame();

        if(null != channelProvider)
        {
            channelProvider.close();
        }

        if(null != channelClosedListener)
        {
            channelClosedListener.handle();
        }

        if(null != this.keepAliveTimer)
        {
            Timber.v("Cancelling keep-alive timer for %s channel", this.contentType);
            this.keepAliveTimer.cancel();
        }

        // The flag is set only after channelClosedListener has run, so that listener still sees
        // the channel as open.
        this.isClosed = true;

        if(null != monitoringChannelClosedListener)
        {
            this.monitoringChannelClosedListener.handle();
        }

        // The reconnecting-failed observer is also notified on every close, not only when
        // reconnecting fails.
        if(null != monitoringChannelReconnectingFailedListener)
        {
            this.monitoringChannelReconnectingFailedListener.handle();
        }

    }

    @Override
    public void abort()
    {
        // Differs from close only in the warning log; an already closed channel returns without
        // logging.
        if(this.isClosed)
        {
            return;
        }
        Timber.w("Channel abort for %s", contentType);
        close();
    }

    @Override
    public void send(MediaContent.MediaContentTypes type, ByteSerializable data)
    {
        this.send(type, data, false);
    }


    @Override
    public void sendContent(MediaContent mediaContent)
    {
        // Unlike send, this path adds no sequence number and skips the reconnect logic's gate; the
        // content goes to the provider unchanged.
        if(this.isClosed)
        {
            return;
        }
        this.channelProvider.send(mediaContent);
    }

    /**
     * These ids go into the initial frame built by setupNewChannelProvider, so init has to run
     * before setChannelFactory or the first frame carries nulls.
     */
    @Override
    public void init(String partyCommunicationId, String sessionCommunicationId)
    {
        Timber.v("NIO Channel init:partyCommunicationId:%s,sessionCommunicationId:%s,contentType:%s",
                partyCommunicationId,sessionCommunicationId,this.contentType);
        this.partyCommunicationId = partyCommunicationId;
        this.sessionCommunicationId = sessionCommunicationId;
    }

    @Override
    public int getNextMetaSeqNo()
    {
        // Pre-decrement from 0 gives -1, -2, -3 and so on for successive meta messages.
        return this.metaSequenceNo.decrementAndGet();
    }

    @Override
    public void initializeMediaDataReadyHandler(
            DataListener controlReadyHandler,
            MediaSampleListener contentReadyHandler)
    {
        this.controlDataReadyHandler = controlReadyHandler;
        this.contentDataReadyHandler = contentReadyHandler;
    }

    @Override
    public void initializeCallbackDataReadyHandler(DataListener callbackDataReadyHandler)
    {
        this.callbackDataReadyHandler = callbackDataReadyHandler;
    }

    @Override
    public void startPublishing()
    {
        this.isStarted = true;
        // channelProvider is assigned only in setupNewChannelProvider, so setChannelFactory must
        // have run before this call.
        this.channelProvider.startPublishing();
    }

    @Override
    public void setMonitoringChannelConnected(EmptyListener monitoringChannelConnected)
    {
        this.monitoringChannelConnected = monitoringChannelConnected;
    }

    @Override
    public void setMonitoringChannelReconnectingFailedListener(EmptyListener callback)
    {
        this.monitoringChannelReconnectingFailedListener = callback;
    }

    @Override
    public void setMonitoringChannelReconnectingListener(EmptyListener callback)
    {
        this.monitoringChannelReconnectingListener = callback;
    }

    @Override
    public void setMonitoringChannelClosedListener(EmptyListener callback)
    {
        this.monitoringChannelClosedListener = callback;
    }

    @Override
    public void setMonitoringChannelReconnectingFailedTooManyTimesListener(EmptyListener callback)
    {
        this.monitoringChannelReconnectingFailedTooManyTimesListener = callback;
    }

    @Override
    public void setChannelFactory(ChannelFactory channelFactory)
    {
        this.channelFactory = channelFactory;
        // The first provider is built with a normal initial frame; only later replacements use the
        // reconnect frame.
        setupNewChannelProvider(false);

        // The first tick comes 5000 ms after this call and then every 5000 ms. A java.util.Timer
        // runs its tasks on its own background thread, not on the caller's thread.
        this.keepAliveTimer = new Timer();
        this.keepAliveTimer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                onKeepAliveTimerElapsed();
            }
        }, 5000L, 5000L);
    }

    @Override
    public void setChannelClosedListener(EmptyListener callback)
    {
        this.channelClosedListener = callback;
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///  Keep alive timer

    private void onKeepAliveTimerElapsed()
    {
        long elapsedTimeInSeconds;
        Long lastKeepAlive = lastReceivedKeepAlive;

        // Elapsed time is computed only for logging and the timeout test; -1 stands for no
        // keep-alive received yet.
        if(null == lastKeepAlive)
        {
            elapsedTimeInSeconds = -1L;
        }
        else
        {
            // The tick difference is divided by 10000 and then by 1000 to give whole seconds. For
            // example, a gap of 300,000,000 ticks becomes 30,000 and then 30 seconds, which
            // exceeds the 25-second limit and triggers a reconnect.
            elapsedTimeInSeconds =
                    (long) ((timeProvider.getTicksSinceZeroHour() - lastKeepAlive) / 10000L) / 1000L;
        }

        Timber.v("Checking keep alive timer elapsed to do reconnect for:%s: Timeout%s/Elapsed:%s",
                contentType, 25L, elapsedTimeInSeconds);

        // A channel that has never received a keep-alive never times out here; it keeps sending
        // keep-alives.
        if(lastKeepAlive != null && elapsedTimeInSeconds > 25L)
        {
            Timber.v("KeepAlive timeout elapsed for channel %s", this.contentType);
            // Clearing the timestamp stops later ticks from starting another reconnect until a new
            // keep-alive or receiver report arrives.
            this.lastReceivedKeepAlive = null;
            this.startReconnecting();
        }
        else
        {
            Timber.v("[Channel] Sending keep alive %s", getCommunicationInfo());
            // The send is sent as meta, so it uses a negative sequence number and bypasses the
            // reconnect logic's gate. Catching the exception matters because a java.util.Timer
            // stops running all its tasks once one of them throws.
            try {
                this.send(MediaContent.MediaContentTypes.Control, new ByteSerializable()
                {
                    @Override
                    public int serialize(WritableStream stream)
                    {
                        stream.put(CommunicationConstants.keepAliveBytes, 0, CommunicationConstants.keepAliveBytes.length);
                        return CommunicationConstants.keepAliveBytes.length;
                    }
                },true);
            }
            catch (Exception ex)
            {
                Timber.w(ex, "onKeepAliveTimerElapsed send exception");
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///  MediaContentReadyHandler

    private void onMediaContentReady(MediaContent mediaContent)
    {
        // Every packet is counted in the statistics, including keep-alives and reports that are
        // consumed before reaching any handler.
        this.vccStatisticsAggregator.notifyPacketReceived(mediaContent.ticksSinceZeroHour, getContentType());

        TraceLog.trace(2, "Incoming frame on media: %s, SeqNo: %s",
                new Object[]{this.contentType, mediaContent.sequenceNo});

        // Each classifier below reads from contentBuffer, and the resets move the position back to
        // this mark, so every later check and the final handler start from the beginning of the
        // payload.
        mediaContent.contentBuffer.mark();
        {
            if(KeepAliveHelper.isKeepAlive(mediaContent))
            {
                handleKeepAlive(mediaContent);
                return;
            }
        }
        mediaContent.contentBuffer.reset();

        // A closed-channel notice from the far side is treated as a channel failure and handed to
        // the reconnect logic, not passed to any handler.
        if(MediaContentChannelClosed.isChannelClosed(mediaContent))
        {
            Timber.e("onMediaContentReady: reconnected, but channel is already closed. Closing connection");
            this.channelReconnectLogic.handleChannelFailure();
            return;
        }
        mediaContent.contentBuffer.reset();

        // A receiver report is consumed here and goes only to the reconnect logic and the
        // connected observer; it never reaches a data handler.
        if(MediaContentReceiverReport.isReceiverReport(mediaContent, this.getContentType()))
        {
            MediaContentReceiverReport receiverReport =
                    new MediaContentReceiverReport(mediaContent.contentBuffer.getRemaining(),
                            this.getContentType());
            Timber.v("Receiving receiver report: %s for channel %s", receiverReport, this.getContentType());
            this.channelReconnectLogic.handleReceiverReport(receiverReport);

            if(null != this.monitoringChannelConnected)
            {
                this.monitoringChannelConnected.handle();
            }
            // Resetting the timestamp restarts the keep-alive timeout, since a null value suspends
            // the check until the next keep-alive.
            this.lastReceivedKeepAlive = null;

            return;
        }
        mediaContent.contentBuffer.reset();

        // Packets that arrive while the reconnect logic is not ready are dropped before the
        // sequence check, so they do not move lastSeqNo.
        if(!this.channelReconnectLogic.isReadyToReceive())
        {
            Timber.v("Media channel content type: %s received packet but is not ready yet. Ignoring. Content details: SeqNo:%s, Time:%s",
                    this.contentType, mediaContent.sequenceNo, mediaContent.ticksSinceZeroHour);
            return;
        }

        // Sequence numbers are only checked and logged; a gap never rejects the packet.
        verifySequenceNo(mediaContent);

        this.channelReconnectLogic.receivedContent(mediaContent);

        if(mediaContent.type == MediaContent.MediaContentTypes.Content)
        {
            if(null == contentDataReadyHandler)
            {
                throw new VccSystemException("ContentDataReady handler not initialized yet!");
            }

            MediaSample result = null;
            TransmissionContentTypes contentType = this.contentType;
            // Only Video and Screen payloads carry a TransportVideoFrame header; other content
            // types are wrapped as a MediaSample directly from the raw buffer.
            if(contentType == TransmissionContentTypes.Video || contentType == TransmissionContentTypes.Screen)
            {
                TransportVideoFrame transportVideoFrame =
                        TransportVideoFrame.createVideoFrameFromByteBuffer(mediaContent.contentBuffer);

                TraceLog.trace(2, "TransportVideoFrame: ChunkNo: %s ChunkCount: %s",
                        new Object[]{transportVideoFrame.ChunkNo, transportVideoFrame.ChunkCount});
                if(transportVideoFrame.isChunked())
                {
                    TraceLog.trace(2, "Chunked  TransportVideoFrame %s/%s",
                            new Object[]{transportVideoFrame.ChunkNo + 1, transportVideoFrame.ChunkCount});
                    // A chunk may complete zero, one or several frames, so after each chunk every
                    // merged sample that is ready is delivered, and nothing is returned for this
                    // packet itself.
                    dechunkController.ProcessChunk(transportVideoFrame, mediaContent.sequenceNo, mediaContent.ticksSinceZeroHour);
                    processReadyMergedChunks();
                    return;
                }
                else
                {
                    TraceLog.trace(2, "Frame is not chunked. Size: %s",
                            new Object[]{transportVideoFrame.dataBuffer.remaining()});
                    result = new MediaSample(mediaContent.ticksSinceZeroHour, transportVideoFrame.dataBuffer, this.contentType);
                }
            }
            else
            {
                result = new MediaSample(mediaContent.ticksSinceZeroHour, mediaContent.contentBuffer, contentType);
            }
            this.contentDataReadyHandler.handle(result);
        }
        else if(mediaContent.type == MediaContent.MediaContentTypes.Control)
        {
            DataListener dataListener = this.controlDataReadyHandler;
            if(null == dataListener)
            {
                throw new VccSystemException("ControlDataReady handler not initialized yet!");
            }
            dataListener.handle(mediaContent.contentBuffer);
        }
        else if(mediaContent.type == MediaContent.MediaContentTypes.Callback)
        {
            DataListener dataListener = this.callbackDataReadyHandler;
            if(null == dataListener)
            {
                throw new VccSystemException("CallbackDataReady handler not initialized yet!");
            }
            dataListener.handle(mediaContent.contentBuffer);
        }
    }

    private void processReadyMergedChunks()
    {
        // contentDataReadyHandler is not null-checked here because the only caller checks it
        // before reaching this point.
        for(MediaSample mediaSample : dechunkController.PickAllReadyMediaSamples())
        {
            this.contentDataReadyHandler.handle(mediaSample);
        }

        // Merged samples are released only after all of them have been passed to the handler.
        dechunkController.releaseMergedSamples();
    }

    private void handleKeepAlive(MediaContent mediaContent)
    {
        Timber.v("Keep alive received on channel %s", contentType);
        // Stores the receive time in the same tick units that onKeepAliveTimerElapsed subtracts
        // from.
        this.lastReceivedKeepAlive = timeProvider.getTicksSinceZeroHour();
    }

    @Override
    public void send(MediaContent.MediaContentTypes type,
                     ByteSerializable data,
                     boolean useMetaType)
    {
        // A regular message increments the counter before reading it, so the first one carries 1.
        // A message later refused by the gate has still used up its number.
        int regularSeqNo = 0;
        if(!useMetaType)
        {
            regularSeqNo = sequenceNo.incrementAndGet();
        }

        int seqNo = (useMetaType) ?
                this.getNextMetaSeqNo() : regularSeqNo;
        long currentTicksSinceZeroHour = timeProvider.getTicksSinceZeroHour();

        TraceLog.trace(2, "Sending new media content. Channel:%s, Type:%s, SeqNo:%s, Ticks:%s",
                new Object[]{this.contentType, type, seqNo, currentTicksSinceZeroHour});

        MediaContent mediaContent = new MediaContent(type, seqNo,
                currentTicksSinceZeroHour, data);

        // Meta messages bypass both the reconnect logic's bookkeeping and its sending gate, so
        // keep-alives still go out while regular traffic is held back.
        if(!useMetaType)
        {
            this.channelReconnectLogic.aboutToSendContent(mediaContent);
        }

        // A refused message is dropped with only a log entry, after it has already been passed to
        // aboutToSendContent.
        if(!useMetaType && !channelReconnectLogic.isSendingAllowed())
        {
            Timber.v("Content to send on channel %s but sending not yet allowed due to reconnect logic.", type);
            return;
        }

        this.channelProvider.send(mediaContent);
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///  Channel failure and reconnect

    @Override
    public boolean isEmptyChannel()
    {
        // True only for a channel constructed with a null content type.
        return contentType == null;
    }

    @Override
    public void notifyAbortByTooManyReconnects()
    {
        if(null != this.monitoringChannelReconnectingFailedTooManyTimesListener)
        {
            this.monitoringChannelReconnectingFailedTooManyTimesListener.handle();
        }
    }

    @Override
    public void reconnect()
    {
        if(this.isClosed)
        {
            Timber.w("reconnect: called, but channel is closed");
            return;
        }

        // Only Video channels set VideoPlayer's static reconnectWaitForKefFrame flag; Screen
        // channels reconnect without it.
        if(this.contentType == TransmissionContentTypes.Video)
        {
            VideoPlayer.reconnectWaitForKefFrame = true;
        }
        Timber.v("Attempting to reconnect channel for %s", this.contentType);
        setupNewChannelProvider(true);
    }

    /**
     * Builds a fresh provider from channelFactory, wires its callbacks to this channel, sends the
     * initial or reconnect frame, and restarts publishing if the channel was already started. Any
     * exception is logged and swallowed, so a failed setup leaves either no provider or a partly
     * initialized one, and the caller is not told.
     */
    private void setupNewChannelProvider(boolean isReconnect)
    {
        Timber.d("Setting up new channel provider for channel %s", contentType);

        CriticalSection criticalSection = new CriticalSection(channelProviderSyncObject);
        try
        {
            criticalSection.lock();

            // The old provider is detached before it is closed, so any failure or connect callback
            // it raises while shutting down hits empty listeners and cannot start another
            // reconnect on this channel.
            if(null != this.channelProvider)
            {
                Timber.v("Channel provider for %s already exists", this.contentType);
                detachChannelProvider(this.channelProvider);
                this.channelProvider.close();
                Timber.v("Existing channel provider for %s detached and closed", this.contentType);
            }

            this.channelProvider = channelFactory.create(this.contentType);
            attachChannelProvider(this.channelProvider);

            Timber.v("New channel provider for %s created and attached. Initializing..", this.contentType);

            InitialFrameContent initialFrameContent;

            // The first setup sends a normal initial frame and later setups send a reconnect
            // frame. Both carry 0 as the first argument and the current tick count.
            if(!isReconnect)
            {
                initialFrameContent = new InitialFrameContent(
                        0,
                        timeProvider.getTicksSinceZeroHour(),
                        this.contentType,
                        partyCommunicationId,
                        sessionCommunicationId);
            }
            else
            {
                initialFrameContent = InitialFrameContent.getReconnectFrame(
                        0,
                        timeProvider.getTicksSinceZeroHour(),
                        this.contentType,
                        partyCommunicationId,
                        sessionCommunicationId);
            }

            this.channelProvider.initializeProvider(initialFrameContent);

            // isStarted is kept across reconnects, so a replacement provider resumes publishing
            // when the old one had started.
            if(this.isStarted)
            {
                Timber.v("Channel %s already started. Starting publishing on the provider", this.contentType);
                this.channelProvider.startPublishing();
            }
            else
            {
                Timber.i("Channel not started for: %s", this.contentType);
            }
        }
        catch(Exception ex)
        {
            Timber.e(ex, "setupNewChannelProvider.error");
        }
        finally
        {
            // The lock is released in finally, so an exception during setup cannot leave
            // channelProviderSyncObject held.
            criticalSection.unlock();
        }
    }

    /**
     * Routes the provider's three callbacks into this channel: content to onMediaContentReady,
     * failure to failed, connection to connected.
     */
    private void attachChannelProvider(IChannelProvider result)
    {
        result.setMediaContentReadyListener(new MediaContentReadyListener() {
            @Override
            public void handleMediaContent(MediaContent content)
            {
                onMediaContentReady(content);
            }
        });

        result.setChannelProviderFailedHandler(new EmptyListener()
        {
            @Override
            public void handle()
            {
                failed();
            }
        });

        result.setChannelProviderConnectedHandler(new EmptyListener()
        {
            @Override
            public void handle()
            {
                connected();
            }
        });
    }

    /**
     * Swaps in the EMPTY listeners, not null, so the provider can keep calling its callbacks
     * without checks.
     */
    private void detachChannelProvider(IChannelProvider channelProvider)
    {
        channelProvider.setMediaContentReadyListener(MediaContentReadyListener.EMPTY);
        channelProvider.setChannelProviderFailedHandler(EmptyListener.EMPTY);
        channelProvider.setChannelProviderConnectedHandler(EmptyListener.EMPTY);
    }

    private void connected()
    {
        Timber.v("Channel connected for %s", this.contentType);
        // A successful connection clears the closed flag, so a provider that connects after close
        // makes the channel usable again.
        this.isClosed = false;
        this.channelReconnectLogic.channelConnected();
    }

    private void failed()
    {
        // Failures reported after close are ignored, so shutting down does not start a reconnect.
        if (this.isClosed)
        {
            return;
        }
        Timber.w("Channel failed for %s", this.contentType);
        startReconnecting();
    }

    /**
     * Shared by provider failure and keep-alive timeout. A provider that cannot reconnect turns
     * the failure into abort, which closes the channel; otherwise the reconnecting observer is
     * told and recovery is left to channelReconnectLogic.
     */
    private void startReconnecting()
    {
        if(null != this.channelProvider && !this.channelProvider.supportsReconnecting())
        {
            Timber.w("Channel provider does not support reconnecting. Aborting");
            this.abort();
            return;
        }

        if(null != this.monitoringChannelReconnectingListener)
        {
            this.monitoringChannelReconnectingListener.handle();
        }

        this.channelReconnectLogic.handleChannelFailure();
    }

    private void sendTerminateFrame()
    {
        Timber.d("Sending terminate frame for channel:%s", this.contentType);
        try
        {
            // Exceptions are caught so that a failed send cannot stop close from closing the
            // provider and notifying the listeners.
            this.send(MediaContent.MediaContentTypes.Control, new ByteSerializable()
            {
                @Override
                public int serialize(WritableStream stream)
                {
                    stream.put(CommunicationConstants.terminateBytes, 0, CommunicationConstants.terminateBytes.length);
                    return CommunicationConstants.terminateBytes.length;
                }
            });
        } catch (Exception ex)
        {
            Timber.w(ex, "sendTerminateFrame send exception");
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///  Sequence No

    private void verifySequenceNo(MediaContent mediaContent)
    {
        // lastSeqNo starts at 0, so the first packet is expected to carry 1. With lastSeqNo at 7,
        // either 8 or a repeated 7 passes silently, while 10 logs a warning and then becomes the
        // new lastSeqNo.
        int receivedSeqNo = mediaContent.sequenceNo;

        // Next or repeated sequence number is expected; anything else is only logged
        if (receivedSeqNo != lastSeqNo + 1 &&
                receivedSeqNo != lastSeqNo)
        {
            Timber.w("Change in sequence no on %s  channel. Got %s, expected %s", contentType, receivedSeqNo, lastSeqNo + 1);
        }

        // The received number is stored even when it was out of order, so the next packet is
        // compared with it and not with the older expected value.
        lastSeqNo = mediaContent.sequenceNo;
    }

    ////////////////////////////////////////////////////////////////////////////////
    ///  Getters

    @Override
    public TransmissionContentTypes getContentType()
    {
        return this.contentType;
    }

    private String getCommunicationInfo()
    {
        String communicationInfo;
        // The session id takes priority and the party id is used only when no session id has been
        // set; the result serves only the keep-alive log.
        if(null != this.sessionCommunicationId)
        {
            communicationInfo = new StringBuilder("")
                    .append(this.contentType)
                    .append("/SESSION, communicationId: ")
                    .append(this.sessionCommunicationId).toString();
        }
        else
        {
            communicationInfo = new StringBuilder("")
                    .append(this.contentType)
                    .append("/INTERACTION, communicationId: ")
                    .append(this.partyCommunicationId).toString();
        }
        return communicationInfo;
    }

}

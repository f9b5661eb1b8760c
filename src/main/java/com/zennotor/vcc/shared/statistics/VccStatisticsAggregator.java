/*
 * Singleton hub that collects media and video statistics for an interaction. Callers report events
 * through the notify methods, which feed producers wired in init to bucketizing, windowed and
 * basic aggregators. logSummary writes each aggregator's text to the log and sends a JSON snapshot
 * of the per-channel histograms to the log service. The clock driving the windowed frame-rate
 * statistic is created on the worker handler at construction and started by init, so init must run
 * after that posted task; stop halts it and turns later notifications into no-ops. Times arrive in
 * ticks, 10,000 per millisecond, and are converted before bucketing.
 */
package com.zennotor.vcc.shared.statistics;

import android.os.Handler;

import dagger.Lazy;
import com.google.gson.Gson;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.StringUtils;
import com.zennotor.util.di.AndroidWorkerHandler;
import com.zennotor.vcc.android.rest.InteractionType;
import com.zennotor.vcc.android.rest.LogInfoDTO;
import com.zennotor.vcc.android.rest.LoggerLevel;
import com.zennotor.vcc.shared.communication.service.ILogService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Singleton
public class VccStatisticsAggregator implements IVccStatisticsAggregator
{
    /**
     * Upper limits in milliseconds for the per-channel histograms, giving 11 buckets including the
     * one above 10000.
     */
    public static final float[] BUCKETS = new float[] { 5, 10, 25, 50, 100, 250, 500, 1000, 5000, 10000 };
    /**
     * These public maps and producers stay null until init fills them.
     */
    public Map<TransmissionContentTypes, ValueProducer> mediaContentReadySources;
    public Map<TransmissionContentTypes, ValueProducer> mediaTicksDifferencesSources;
    public Map<ChannelStatsInfo, IBucketAggregator> mediaStatsAggregators;
    public List<IOutputAggregator> outputAggregators;
    public ValueProducer videoFrameDecodedSource;
    public ValueProducer videoFrameEncodedSource;
    public TimeProducer videoFrameRenderedSource;
    public ValueProducer videoFrameDroppedSource;

    private final Lazy<Gson> gson;
    private final ITimeProvider timeProvider;
    private final IInteractionObject interactionObject;
    private final ILogService logService;
    private StatisticsClock schedulerClock;
    /**
     * Gates every notify and logSummary call: it is false before init and after stop, so reports
     * outside that span are dropped.
     */
    private boolean isInitialized;

    public enum Measurement
    {
        ContentReady,
        TicksDiff
    }

    @Inject
    public VccStatisticsAggregator(IInteractionObject interactionObject, @Named("gson_default") Lazy<Gson> gson, ILogService logService, @AndroidWorkerHandler final Handler workerHandler)
    {
        this.gson = gson;
        this.logService = logService;
        this.timeProvider = interactionObject.getTimeProvider();
        this.interactionObject = interactionObject;

        // The clock is built on the worker handler's thread, and init and stop both use this
        // field, so they depend on this task having already run.
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                schedulerClock = new StatisticsClock(timeProvider, 200);
            }
        });
    }

    /**
     * Creates one histogram for the given measurement and channel, adds it to the text summary
     * list and indexes it by lowercase channel and measurement names for the JSON report. For
     * TicksDiff the bucketizer is fed through a DifferenceModifier around the channel's source.
     */
    private void addMediaChannelBucketAggregator(Measurement measurement, TransmissionContentTypes mediaContentType)
    {
        BucketizingAggregator<?> aggregator;
        if (measurement == Measurement.ContentReady)
        {
            aggregator = new BucketizingAggregator<>(this.mediaTicksDifferencesSources.get(mediaContentType), BUCKETS, "Media content ready stats for channel " + mediaContentType.name());
        }
        else
        {
            aggregator = new BucketizingAggregator<>(new DifferenceModifier<>(this.mediaTicksDifferencesSources.get(mediaContentType)), BUCKETS, "Ticks differences stats for channel " + mediaContentType.name());
        }
        this.outputAggregators.add(aggregator);

        // Keys such as ("audio", "ticksdiff") name the entries in the MediaStat payload.
        ChannelStatsInfo statsInfo = new ChannelStatsInfo(mediaContentType.name().toLowerCase(), measurement.name().toLowerCase());
        this.mediaStatsAggregators.put(statsInfo, aggregator);
    }

    private boolean isAudioAvailable()
    {
        InteractionType interactionType = this.interactionObject.getInteractionType();
        return interactionType == InteractionType.Audio || interactionType == InteractionType.Video;
    }

    private boolean isVideoAvailable()
    {
        return this.interactionObject.getInteractionType() == InteractionType.Video;
    }

    private void logMediaStatsInfo()
    {
        // Without an interaction id the report is skipped entirely, including the local log line.
        if (StringUtils.isNullOrEmpty(this.interactionObject.getInteractionId()))
        {
            return;
        }

        MediaStat mediaStat = new MediaStat(this.interactionObject.isRawTCPConnectionAvailable(), "android", this.interactionObject.getInteractionId());
        for (Map.Entry<ChannelStatsInfo, IBucketAggregator> entry : this.mediaStatsAggregators.entrySet())
        {
            ChannelStatsInfo channelStatsInfo = entry.getKey();
            // Raw counts are sent in bucket order, with the overflow bucket last.
            int[] buckets = entry.getValue().getRawBuckets();
            mediaStat.addMediaChannelStat(new MediaChannelStat(channelStatsInfo.getChannel(), channelStatsInfo.getMeasurement(), buckets));
        }

        String logText = "##MEDIA_STATS## " + this.gson.get().toJson(mediaStat);
        Timber.i(logText);

        final LogInfoDTO logInfo = new LogInfoDTO();
        logInfo.setLevel(LoggerLevel.Info);
        logInfo.setLogData(logText);

        // The callback-based log service call is wrapped in a Completable and run on the io
        // scheduler so that logSummary does not wait for it. Completion is ignored, and a failure
        // only logs a warning.
        Completable
                .create(new CompletableOnSubscribe()
                {
                    @Override
                    public void subscribe(final CompletableEmitter emitter) throws Exception
                    {
                        logService.log(logInfo, new Action0()
                        {
                            @Override
                            public void call()
                            {
                                emitter.onComplete();
                            }
                        }, new Action1<Exception>()
                        {
                            @Override
                            public void call(Exception exception)
                            {
                                emitter.onError(exception);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onComplete()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.w("Couldn't send media stats info to server");
                    }
                });
    }

    @Override
    public void init()
    {
        // Producers and maps are created fresh on each init, replacing any left from a previous
        // run, and the aggregators below register with these new instances.
        this.videoFrameDecodedSource = new ValueProducer();
        this.videoFrameEncodedSource = new ValueProducer();
        this.videoFrameRenderedSource = new TimeProducer();
        this.videoFrameDroppedSource = new ValueProducer();

        this.mediaContentReadySources = new HashMap<TransmissionContentTypes, ValueProducer>();
        this.mediaContentReadySources.put(TransmissionContentTypes.Audio, new ValueProducer());
        this.mediaContentReadySources.put(TransmissionContentTypes.Video, new ValueProducer());
        this.mediaContentReadySources.put(TransmissionContentTypes.Screen, new ValueProducer());
        this.mediaContentReadySources.put(TransmissionContentTypes.Callback, new ValueProducer());

        this.mediaTicksDifferencesSources = new HashMap<TransmissionContentTypes, ValueProducer>();
        this.mediaTicksDifferencesSources.put(TransmissionContentTypes.Audio, new ValueProducer());
        this.mediaTicksDifferencesSources.put(TransmissionContentTypes.Video, new ValueProducer());
        this.mediaTicksDifferencesSources.put(TransmissionContentTypes.Screen, new ValueProducer());
        this.mediaTicksDifferencesSources.put(TransmissionContentTypes.Callback, new ValueProducer());

        this.outputAggregators = new ArrayList<IOutputAggregator>();
        this.mediaStatsAggregators = new HashMap<ChannelStatsInfo, IBucketAggregator>();

        // Rendered frames are counted in one-second windows (1000 ms is 10,000,000 ticks) driven
        // by schedulerClock, and each window's count feeds the min, max and average.
        this.outputAggregators.add(new BasicStatisticsAggregator<>(
                new TimeCountingWindowModifier<>(
                        this.msToTicks(1000),
                        this.schedulerClock,
                        this.videoFrameRenderedSource),
                "Rendered frames per second"
        ));
        this.outputAggregators.add(new BucketizingAggregator<>(
                this.videoFrameDecodedSource,
                new float[] { 5, 10, 25, 50, 100, 1000 },
                "Video frames decoding"
        ));

        this.outputAggregators.add(new BucketizingAggregator<>(
                this.videoFrameEncodedSource,
                new float[] { 5, 10, 25, 50, 100, 1000 },
                "Video frames encoding"
        ));

        // These limits start at 1, so values of 0 and 1 both fall in the first bucket.
        this.outputAggregators.add(new BucketizingAggregator<>(
                this.videoFrameDroppedSource,
                new float[] { 1, 2, 3, 4, 5, 10, 15, 20, 25, 50, 100, 1000 },
                "Video frames dropped"
        ));

        // dimensions:
        // measurement: TicksDiff, ContentReady
        // channel: Audio, Video, Screen, Callback
        this.addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Audio);
        this.addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Video);
        this.addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Callback);
        this.addMediaChannelBucketAggregator(Measurement.TicksDiff, TransmissionContentTypes.Screen);

        this.addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Audio);
        this.addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Video);
        this.addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Callback);
        this.addMediaChannelBucketAggregator(Measurement.ContentReady, TransmissionContentTypes.Screen);

        // The flag is set before the clock starts, so notifications are accepted from here on.
        this.isInitialized = true;

        this.schedulerClock.start();
    }

    @Override
    public void logSummary()
    {
        // Before init the aggregator collections are null, so this early return also keeps them
        // from being iterated.
        if (!this.isInitialized)
        {
            return;
        }

        for (IOutputAggregator aggregator : this.outputAggregators)
        {
            Timber.i(aggregator.toString());
        }

        logMediaStatsInfo();
    }

    @Override
    public void notifyPacketReceived(long startTicks, TransmissionContentTypes mediaContentType)
    {
        if (!this.isInitialized)
        {
            return;
        }

        // The content-ready source receives startTicks converted to ms, and the ticks-difference
        // source receives the time elapsed since then. For example, a start of 1,000,000 ticks
        // with the provider at 1,250,000 gives 25 ms.
        this.mediaContentReadySources.get(mediaContentType).produce(
                this.ticksToMs(startTicks)
        );

        this.mediaTicksDifferencesSources.get(mediaContentType).produce(
                this.ticksToMs(this.timeProvider.getTicksSinceZeroHour() - startTicks)
        );
    }

    @Override
    public void notifyVideoFrameDecoded(final float value)
    {
        if (!this.isInitialized)
        {
            return;
        }

        this.videoFrameDecodedSource.produce(value);
    }

    @Override
    public void notifyVideoFrameDropped(long value)
    {
        if (!this.isInitialized)
        {
            return;
        }

        this.videoFrameDroppedSource.produce(value);
    }

    @Override
    public void notifyVideoFrameEncoded(float value)
    {
        if (!this.isInitialized)
        {
            return;
        }

        this.videoFrameEncodedSource.produce(value);
    }

    @Override
    public void notifyVideoFrameRendered()
    {
        if (!this.isInitialized)
        {
            return;
        }

        // Each frame is stamped with the current tick count, and the window modifier counts these
        // stamps per second.
        this.videoFrameRenderedSource.produce(this.timeProvider.getTicksSinceZeroHour());
    }

    @Override
    public void stop()
    {
        // Stopping the clock ends windowed publication, and clearing the flag makes later
        // notifications and logSummary return early; the aggregators and their counts stay in
        // place.
        this.schedulerClock.stop();
        this.isInitialized = false;
    }

    private long msToTicks(int ms)
    {
        // The value is widened to long before multiplying, so large millisecond values cannot
        // overflow int: 1000 ms gives 10,000,000 ticks.
        return (long) ms * 10000L;
    }

    private float ticksToMs(long ticks)
    {
        // For example, 25,000 ticks give 2.5 ms.
        return (float) ticks / 10000f;
    }
}

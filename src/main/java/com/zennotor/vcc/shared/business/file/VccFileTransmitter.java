/*
 * Uploads a file as a chain of chunks, one step at a time, on an Android Handler.
 * startTransmission marks the transmitter as running and schedules the first chunk. A subclass
 * sends it in transmitChunkImpl or transmitChunkHistoricalImpl, then reports back through
 * onTransmitChunkCompleted or an error callback, which moves the offset forward, publishes
 * progress and schedules the next chunk or the finish. Chunk size lives in a shared
 * FileTransmissionSpeed that playback-rate events grow or shrink between chunks. A lock on
 * syncRoot guards isRunning and finishedPublished, so the finish is published at most once and no
 * chunk is scheduled after it.
 */
package com.zennotor.vcc.shared.business.file;

import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent;
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent;
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent;
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent;
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult;
import com.zennotor.vcc.android.rest.UploadFileChunkResponse;
import com.zennotor.vcc.android.rest.UploadFileChunkResult;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider;

import java.util.UUID;

/**
 * Subclasses send one chunk per impl call and report the outcome through the callbacks below;
 * nothing else in this class schedules the next chunk, so the chain stops when no callback
 * arrives.
 */
public abstract class VccFileTransmitter implements IVccFileTransmitter {
    /**
     * Guards only isRunning and finishedPublished; the pause, stop and cancel flags and offset are
     * read and written without it.
     */
    private final Object syncRoot = new Object();
    public IInteractionEventAggregator interactionEventAggregator;
    /**
     * Null until startTransmission, which replaces it on every call; it tags each progress event.
     */
    private UUID transmissionId;
    public FileTransmissionInfo fileTransmissionInfo;
    /**
     * The last whole percentage published; it starts at 0, so a completion that still rounds down
     * to 0% publishes nothing.
     */
    private int currentProgress;
    private FileTransmissionSpeed transmissionSpeed;
    private boolean isPaused;
    private boolean isChainHalted;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * isStopped and isCanceled are never cleared here, so stop and cancel end the chain for good,
     * unlike pause.
     */
    private boolean isCanceled;
    private boolean isStopped;
    /**
     * Set by startTransmission and cleared by publishFinished or cancel; a second start while it
     * is set throws.
     */
    private boolean isRunning = false;
    /**
     * Never reset, so at most one finish result is published per instance.
     */
    private boolean finishedPublished = false;
    private UUID id;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so construction
     * needs a Looper thread, and both runnables run on that thread.
     */
    private Handler transmissionHandler;
    private Runnable transmissionRunnable;
    private Runnable historicalTransmitionRunnable;
    /**
     * Counts consecutive chunk failures; any successful chunk resets it to 0.
     */
    private int errorCounter;
    private int minimumIntervalMs;
    private int errorThreshold;

    public VccFileTransmitter(IInteractionEventAggregator interactionEventAggregator,
                              PlaybackRateEventsProvider playbackRateEventsProvider,
                              FileTransmissionInfo fileTransmissionInfo,
                              FileTransmissionSpeed transmissionSpeed,
                              IFileTransmissionConfiguration configuration) {
        this.offset = 0;
        this.isPaused = false;
        this.isCanceled = false;
        this.isStopped = false;

        this.transmissionHandler = new Handler();
        // Each runnable is built once and reused, so each postDelayed posts the same instance.
        this.transmissionRunnable = new Runnable() {
            @Override
            public void run() {
                VccFileTransmitter.this.transmitChunkImpl();
            }
        };
        this.historicalTransmitionRunnable = new Runnable() {
            @Override
            public void run() {
                VccFileTransmitter.this.transmitChunkHistoricalImpl();
            }
        };

        this.interactionEventAggregator = interactionEventAggregator;
        this.fileTransmissionInfo = fileTransmissionInfo;
        this.transmissionSpeed = transmissionSpeed;
        this.id = UUID.randomUUID();
        this.minimumIntervalMs = configuration.getFileTransmissionMinimumIntervalMs();
        this.errorThreshold = configuration.getFileTransmissionErrorThreshold();

        Timber.d("ctor, fileTransmissionInfo: %s, transmissionSpeed: %s, id: %s, minimumIntervalMs: %s, " +
                        "errorThreshold: %s",
                this.fileTransmissionInfo,
                this.transmissionSpeed,
                this.id,
                this.minimumIntervalMs,
                this.errorThreshold);

        // Both streams are observed on the main thread, so chunk size changes do not run at the
        // same time as Handler runnables when the transmitter was built on the main thread.
        subscriptions.add(playbackRateEventsProvider.getLowAudioVideoPlaybackRateEventStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LowAudioVideoPlaybackRateEvent>() {
                    @Override
                    public void accept(LowAudioVideoPlaybackRateEvent event) {
                        Timber.d("LowAudioVideoPlaybackRateEvent, event: %s", event);
                        VccFileTransmitter.this.reduceChunkSize();
                    }
                }));

        subscriptions.add(playbackRateEventsProvider.getGoodAudioVideoPlaybackRateEventStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoodAudioVideoPlaybackRateEvent>() {
                    @Override
                    public void accept(GoodAudioVideoPlaybackRateEvent event) {
                        Timber.d("GoodAudioVideoPlaybackRateEvent, event: %s", event);
                        VccFileTransmitter.this.increaseChunkSize();
                    }
                }));

    }

    public String publicSenderId;
    /**
     * Bytes acknowledged so far; the upload is complete only when this equals the file size
     * exactly.
     */
    public int offset;
    /**
     * Chooses the regular or historical path when the transmission starts and on resume.
     */
    public boolean isFileHistorical;
    public int counter = 0;

    /**
     * The size change happens inside the log call's argument list; Java evaluates it either way,
     * so removing that log statement would also remove the increase.
     */
    private void increaseChunkSize() {
        Timber.d(
                "increaseChunkSize, " +
                        "File chunk increase before event=%s",
                this.transmissionSpeed.getChunkSize());

        Timber.d(
                "increaseChunkSize, " +
                        "File chunk increase possible ? %s after increase event=%s",
                this.transmissionSpeed.increaseIfPossible(),
                this.transmissionSpeed.getChunkSize());
    }

    /**
     * As with increase, reduceIfPossible runs only because it is a log argument.
     */
    private void reduceChunkSize() {
        Timber.d(
                "reduceChunkSize, " +
                        "File chunk reduce before event=%s",
                this.transmissionSpeed.getChunkSize());

        Timber.d(
                "reduceChunkSize, " +
                        "File chunk reduce possible ? %s after reduce event=%s",
                this.transmissionSpeed.reduceIfPossible(),
                this.transmissionSpeed.getChunkSize());
    }

    /**
     * The percentage shown here comes from getTransmissionPercentage, so it already counts the
     * chunk about to be sent.
     */
    private String getCurrentStateDescription() {
        final String formattedPercentages = "[" + (double) getTransmissionPercentage() + "%]";
        return String.format("%7$s File %1$s%2$s [%3$s] offset: %4$s, chunk size: %5$s, total size: %6$s", getFileInfo().getName(),
                this.fileTransmissionInfo.getExtension(), this.fileTransmissionInfo.getFileId(),
                this.offset, this.getChunkSize(), this.fileTransmissionInfo.getSize(), formattedPercentages);
    }

    public abstract void transmitChunkImpl();

    public abstract void transmitChunkHistoricalImpl();

    public int getChunkSize() {
        return transmissionSpeed.getChunkSize();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }


    @Override
    public FileTransmissionInfo getFileInfo() {
        return fileTransmissionInfo;
    }

    @Override
    public UUID getTransmissionId() {
        return transmissionId;
    }


    @Override
    public boolean isRunning() {
        // Derived from the flags and offset rather than the isRunning field, so it returns true
        // before startTransmission and stays true after a failed finish until the offset reaches
        // the size.
        return !isStopped && !isCanceled && offset != fileTransmissionInfo.getSize();
    }

    public boolean isStopped() {
        return isStopped;
    }

    private void initTransmission() {
        Timber.d("initTransmission, isFileHistorical: %s", isFileHistorical);
        if (!isFileHistorical) {
            transmitChunk();
        } else {
            transmitChunkHistorical();
        }
    }


    public void onProgressChanged(FileTransmissionProgressChangedEvent event) {
        Timber.d("onProgressChanged, event: %s", event);
        this.interactionEventAggregator.publish(event);
    }

    /**
     * Publishes the antivirus event but schedules no further chunk and publishes no finish, so
     * isRunning stays set.
     */
    public void onTransmitChunkAntivirusCancel(int bytesTransmitted) {
        Timber.d("onTransmitChunkAntivirusCancel, [%s] Transmitted file chunk of size %s. Offset %s Cancel by antivirus ", id, bytesTransmitted, offset);
        this.interactionEventAggregator.publish(new ErrorFromAntivirusCheckerEvent());
    }

    public void onTransmitChunkCompleted(int bytesTransmitted, UploadFileChunkResponse uploadFileChunkResponse, boolean isHistorical){
        Timber.d("onTransmitChunkCompleted, uploadFileChunkResponse: %s, " +
                        "isFileHistorical: %s", uploadFileChunkResponse,
                isHistorical);

        final UploadFileChunkResult result = uploadFileChunkResponse.getResult();

        // Results other than Success and ErrorFromAntivirusChecker are only logged: no chunk is
        // scheduled and no finish is published.
        if (result.equals(UploadFileChunkResult.Success)) {
            onTransmitChunkCompleted(bytesTransmitted, isHistorical);
        } else if (result.equals(UploadFileChunkResult.ErrorFromAntivirusChecker)) {
            onTransmitChunkAntivirusCancel(bytesTransmitted);
        }
    }


    public void onTransmitChunkCompleted(int bytesTransmitted, boolean isHistorical) {
        Timber.d("onTransmitChunkCompleted, [%s] Transmitted file chunk of size %s. Offset %s", this.id, bytesTransmitted, offset);
        // Drops completions that arrive after a finish or cancel has cleared isRunning, so offset
        // and progress stop changing.
        synchronized (syncRoot) {
            if (!isRunning)
                return;
        }
        this.errorCounter = 0;

        this.offset += bytesTransmitted;
        // Integer percentage, for example size 1000 and offset 250 give 25; a progress event goes
        // out only when the whole percentage changes.
        final int progress = (int) ((long) offset * 100 / fileTransmissionInfo.getSize());
        if (progress != currentProgress) {
            currentProgress = progress;
            onProgressChanged(new FileTransmissionProgressChangedEvent(transmissionId, progress));
        }
        if (offset == fileTransmissionInfo.getSize()) {
            publishFinished(FileTransmissionFinishedResult.Success, isHistorical);
        } else {
            // Continues on the same path the completed chunk came from, using the isHistorical
            // argument and not the isFileHistorical field.
            if (!isHistorical) {
                transmitChunk();
            } else {
                transmitChunkHistorical();
            }
        }

    }

    public boolean onTransmitChunkError(Exception ex) {
        ++errorCounter;
        Timber.w(ex, "onTransmitChunkError, id: %s, errorCounter: %s, errorThreshold: %s", id, errorCounter, errorThreshold);
        // The check is strict: with a threshold of 3, the first three consecutive failures retry
        // and the fourth finishes with Error.
        if (errorCounter > errorThreshold) {
            Timber.e(ex, "onTransmitChunkError, id: %s, ERRORCOUNTER: %s, ERRORTHRESHOLD: %s", id, errorCounter, errorThreshold);
            publishFinished(FileTransmissionFinishedResult.Error, false);
        } else {
            transmitChunk();
        }

        // Always returns true, whether it retried or finished.
        return true;
    }

    /**
     * Same retry rule as onTransmitChunkError, but it retries and finishes on the historical path.
     */
    public boolean onTransmitChunkHistoricalError(Exception ex) {
        ++errorCounter;
        Timber.e(
                ex,
                "[%s] Error during transmitting file chunk. " +
                        "Error counter: %s," +
                        " exception details",
                id, errorCounter
        );

        if (errorCounter > errorThreshold) {
            Timber.e(
                    ex,
                    "[%s] Error limit reached during transmitting file chunk. " +
                            "Error counter: %s," +
                            " exception details",
                    id, errorCounter
            );

            publishFinished(FileTransmissionFinishedResult.Error, true);
        } else {
            transmitChunkHistorical();
        }

        return true;
    }


    @Override
    public void pause() {
        Timber.d("pause");
        // Only sets the flag; a chunk already posted still runs, and its callback then sees
        // isPaused and schedules nothing more.
        isPaused = true;
    }

    @Override
    public void resume() {
        Timber.d("resume");
        isPaused = false;
        // Restarts the chain on the path chosen by isFileHistorical, only when a paused step left
        // it halted; a chunk still in flight continues the chain itself.
        if (isChainHalted) {
            isChainHalted = false;
            initTransmission();
        }
    }

    @Override
    public void startTransmission() {
        // The new id is assigned before the running check, so even a call that throws replaces the
        // id.
        this.transmissionId = UUID.randomUUID();
        Timber.d("startTransmission, transmissionId: %s, id: %s, syncRoot: %s, isRunning: %s", transmissionId, id, syncRoot, isRunning);
        synchronized (syncRoot) {
            if (isRunning)
                throw new IllegalStateException(String.format("[%s] %s already running", id, getClass().getSimpleName()));
            isRunning = true;
        }
        initTransmission();
    }

    public abstract void notifyTransmissionHistoricalFinished(FileTransmissionFinishedResult results);

    public abstract void notifyTransmissionFinished(FileTransmissionFinishedResult results);

    @Override
    public void stop() {
        Timber.d("stop");
        // Like pause but irreversible, and it publishes no finish result, so the subclass gets no
        // finished notification.
        isStopped = true;
    }

    private void publishFinished(FileTransmissionFinishedResult results, boolean isHistorical) {
        Timber.d("publishFinished, results: %s, isFileHistorical: %s", results, isHistorical);
        publishFinished(false, results, isHistorical);
    }

    private void publishFinished(boolean isTerminating, FileTransmissionFinishedResult results, boolean isHistorical) {
        Timber.d("publishFinished, results: %s, isFileHistorical: %s, isTerminating: %s", results, isHistorical, isTerminating);

        // Checking and setting finishedPublished under the lock keeps a cancel and a final chunk,
        // or two error paths, from both publishing.
        synchronized (syncRoot) {
            if (finishedPublished)
                return;
            isRunning = false;
            finishedPublished = true;
        }

        subscriptions.dispose();

        Timber.d("publishFinished, [%s] File chunk finished: %s", id, results);

        // When terminating, the subclass notify methods are skipped, but onFinished still runs
        // with the flag recorded in the result.
        if (!isTerminating) {
            if (isHistorical) {
                notifyTransmissionHistoricalFinished(results);
            } else {
                notifyTransmissionFinished(results);
            }
        }
        onFinished(new FileTransmissionResult(results, isTerminating));
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Hook called once with the final result; the base version only logs, so subclasses override
     * it to react.
     */
    public void onFinished(FileTransmissionResult fileTransmissionResult) {
        Timber.d("onFinished, fileTransmissionResult: %s", fileTransmissionResult);
    }

    @Override
    public void cancel(boolean isTerminating) {
        Timber.d("cancel, Cancelling transmisison isTerminating:%s", isTerminating);
        synchronized (syncRoot) {
            // isRunning is cleared before publishing, so completion callbacks already in flight
            // are ignored by onTransmitChunkCompleted.
            isRunning = false;
        }
        isCanceled = true;
        // Always goes through the non-historical notify path, even when isFileHistorical is set.
        publishFinished(isTerminating, FileTransmissionFinishedResult.Cancelled, false);

    }

    public int getTransmissionPercentage() {
        // Counts the pending chunk as done, for example chunk 100, offset 250 and size 1000 give
        // 35; the min caps it at 100 when the last chunk is shorter than the chunk size.
        return Math.min(100, Math.round((float) (getChunkSize() + offset) * 100 / fileTransmissionInfo.getSize()));
    }

    private void transmitChunk() {
        Timber.d("transmitChunk, " +
                        "transmissionId: %s, id: %s, syncRoot: %s, " +
                        "isRunning: %s, " +
                        "isStopped: %s, " +
                        "isCanceled: %s",
                transmissionId,
                id,
                syncRoot,
                isRunning,
                isStopped,
                isCanceled);

        // A paused, stopped or cancelled transmitter only logs here, which is where pause and stop
        // actually take effect.
        if (isPaused || isStopped || isCanceled) {
            isChainHalted = true;
            Timber.w("transmitChunk, " +
                            "isRunning: %s, " +
                            "isStopped: %s, " +
                            "isCanceled: %s",
                    isRunning,
                    isStopped,
                    isCanceled);


        } else {

            // do not start transmitting chunks after finish
            synchronized (syncRoot) {
                if (!isRunning) {
                    Timber.e("transmitChunk after finish, " +
                                    "isRunning: %s, " +
                                    "isPaused:%s, isStopped: %s, isCanceled: %s",
                            isRunning,
                            isPaused,
                            isStopped,
                            isCanceled);
                    return;
                }
            }

            Timber.d("transmitChunk, " +
                            "id: %s, " +
                            "currentStateDescription: %s",
                    id, getCurrentStateDescription());

            // Waits minimumIntervalMs before each chunk, so chunks are spaced at least that far
            // apart on the Handler's thread.
            transmissionHandler.postDelayed(transmissionRunnable, minimumIntervalMs);
        }
    }

    private void transmitChunkHistorical() {
        Timber.d("transmitChunkHistorical, " +
                        "transmissionId: %s, id: %s, syncRoot: %s, " +
                        "isRunning: %s, isStopped: %s, isCanceled: %s",
                transmissionId,
                id,
                syncRoot,
                isRunning,
                isStopped,
                isCanceled);

        // Same gate as transmitChunk, though here it logs at error level even for a plain pause.
        if (isPaused || isStopped || isCanceled) {
            isChainHalted = true;
            Timber.e("transmitChunkHistorical after finish, " +
                            "isRunning: %s, isPaused:%s, isStopped: %s, isCanceled: %s",
                    isRunning,
                    isPaused,
                    isStopped,
                    isCanceled);
        } else {
            // Like the regular path, it refuses to schedule once a finish or cancel has cleared
            // isRunning.
            synchronized (syncRoot) {
                if (!isRunning) {
                    Timber.e("transmitChunkHistorical, " +
                                    "syncRoot: %s, isRunning: %s",
                            syncRoot,
                            isRunning);

                    return;
                }
            }

            Timber.d(
                    "[%s] Transmitting file chunk. %s",
                    id,
                    getCurrentStateDescription()
            );

            // Reuses the same minimum interval as regular chunks but runs the historical
            // implementation.
            transmissionHandler.postDelayed(historicalTransmitionRunnable, minimumIntervalMs);
        }
    }
}

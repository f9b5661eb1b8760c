/*
 * Samples one Android sensor in short windows and turns each window into a batch of per-axis
 * feature arrays that callers can fetch as JSON. Sensor callbacks and timers only submit tasks to
 * one single-thread worker, which runs them in submission order, so the processor list is built,
 * filled and read on that thread. A cycle runs: ResumeTask turns recording on; EventTask stores
 * samples for SAMPLE_INTERVAL_MS; the first event after that submits TimestampTask, which files a
 * batch; InitTask then stops recording and replaces the processors until the next resume.
 */
package com.landalio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class SensorCollector implements SensorEventListener {

    /**
     * Capacity given to the batch queue, so it bounds how many batches collectBatches can return.
     */
    private static final int BATCH_SIZE = 20;
    private static final float MIN_DELTA = 0.02f;
    private static final int MAX_RETRIES = 5;
    /**
     * Length of each recording window, measured from the time ResumeTask last stored in
     * lastSampleMs.
     */
    private static final long SAMPLE_INTERVAL_MS = 500;
    private static final float MAX_MAGNITUDE = 50;
    /**
     * Delay from a successful registration to the first resume, and between later resumes.
     */
    private static final int REREGISTER_DELAY_MS = 5000;

    /**
     * Collects the samples of one sensor axis, optionally passed through a filter.
     */
    public static class AxisProcessor {
        /**
         * Holds the filtered samples in arrival order; they are discarded only when InitTask
         * replaces the whole processor.
         */
        public final List<Float> values = new ArrayList<>();
        private final int axisIndex;
        private final SignalFilter filter;

        private AxisProcessor(int axisIndex, SignalFilter filter) {
            this.axisIndex = axisIndex;
            this.filter = filter;
        }

        /**
         * Reads only this processor's axis (0, 1 or 2) from the event's value array.
         */
        public void addSample(SensorEvent event) {
            float rawVal = event.values[axisIndex];
            float filteredVal = filter != null ? filter.apply(rawVal) : rawVal;
            values.add(filteredVal);
        }

        /**
         * Fewer than two samples give an empty array, which TimestampTask counts as no data.
         * Otherwise each stored value goes through the filter once more, newest first, before it
         * is added to the histogram.
         */
        public JSONArray buildFeatureArray() {
            if (values.size() < 2) return new JSONArray();
            Histogram histogram = new Histogram(40, -20.0, 20.0);
            for (int i = values.size() - 1; i >= 0; --i) {
                float val = values.get(i);
                if (filter != null) {
                    val = filter.apply(val);
                }
                histogram.addSample(val);
            }
            return histogram.toJsonArray(5);
        }
    }

    /**
     * Feeds one event to all nine processors, so each one gains exactly one sample per event.
     */
    public class EventTask implements Runnable {
        private final SensorEvent event;

        private EventTask(SensorEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            for (AxisProcessor processor : axisProcessors) {
                processor.addSample(event);
            }
        }
    }

    /**
     * Turns the collected axis samples into one batch and restarts collection.
     */
    public class TimestampTask implements Runnable {
        private final long timestampMs;

        private TimestampTask(long timestampMs) {
            this.timestampMs = timestampMs;
        }

        @Override
        public void run() {
            LogBridge.d(logTag, StringDecoder.decodeInternedLong("", (char) (SeedReader.nextSeed() ^ 0x23b5f50c), (char) (SeedHolder.getSeed() ^ 0x40fbcd00), (char) (SeedReader.nextSeed() ^ 0x23b5f5eb)) + this);
            // The batch layout is the timestamp followed by nine feature arrays in processor
            // order: raw x, y, z, then high-pass x, y, z, then low-pass x, y, z.
            final JSONArray batch = new JSONArray();
            batch.put(timestampMs);
            boolean allEmpty = true;
            for (AxisProcessor processor : axisProcessors) {
                JSONArray featureArray = processor.buildFeatureArray();
                if (featureArray.length() > 0) allEmpty = false;
                batch.put(featureArray);
            }
            // An all-empty batch is dropped. This covers extra TimestampTasks that events queue
            // after the window ends but before InitTask turns recording off, since they find
            // fresh, empty processors.
            if (!allEmpty) {
                synchronized (batches) {
                    batches.add(batch);
                }
            }
            // Queued after this task, so recording stops and the processors are rebuilt before any
            // later sample is taken.
            worker.submit(initTask);
        }
    }

    private final String logTag;
    private final int sensorType;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Runnable scheduleTask = new ScheduleTask();
    /**
     * Every access is guarded by the queue's own lock.
     */
    private final Queue<JSONArray> batches = new RingQueue<>(BATCH_SIZE);
    /**
     * Set only by ResumeTask and cleared by InitTask; while it is false, sensor events are
     * ignored.
     */
    private final AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * Start of the current recording window. For example, a resume at 1000 ms makes events before
     * 1500 ms samples and the first event at or after 1500 ms the batch trigger.
     */
    private long lastSampleMs = 0;
    /**
     * Once set, ResumeTask runs but no longer posts itself again.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private Runnable resumeTask = new ResumeTask();
    private Runnable initTask = new InitTask();
    /**
     * Replaced, never edited, by InitTask, and used only by tasks on the worker.
     */
    private List<AxisProcessor> axisProcessors;
    private Runnable clearTask = new ClearTask();

    public SensorCollector(String tagSuffix, int sensorType) {
        this.logTag = StringDecoder.decodeInternedLong("", (char) (SeedGenerator.getSeed() ^ 0x5877254d), (char) (RandomGenerator.nextInt() ^ 0xfff24a03), (char) (SeedHolder.getSeed() ^ 0x40fbcd5d)) + tagSuffix + StringDecoder.decodeInternedLong("", (char) (SeedGenerator.getSeed() ^ 0x587725ca), (char) (RandomGenerator.nextInt() ^ 0xfff24acd), (char) (SeedReader.nextSeed() ^ 0x23b5f5ea));
        LogBridge.d(logTag, StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcd87), (char) (SeedGenerator.getSeed() ^ 0x5877259f)) + this + StringDecoder.decodeInterned("", (char) (RandomGenerator.nextInt() ^ 0xfff24a98), (char) (RandomGenerator.nextInt() ^ 0xfff24a31)) + tagSuffix);
        this.sensorType = sensorType;
        // Builds the processors before any EventTask can run; recording stays off until the first
        // resume.
        worker.submit(initTask);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!recording.get()) return;
        final long nowMs = SystemClock.uptimeMillis();
        // Once the recording window has elapsed, the samples so far become a batch.
        if (nowMs >= lastSampleMs + SAMPLE_INTERVAL_MS) {
            // The event that ends the window is not stored as a sample.
            worker.submit(new TimestampTask(nowMs));
        } else {
            worker.submit(new EventTask(event));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    public void reset() {}

    /**
     * Queued in this order, so the collector ends up with fresh processors, an empty batch queue
     * and recording off.
     */
    public void initialize() {
        worker.submit(initTask);
        worker.submit(clearTask);
    }

    public class ClearTask implements Runnable {
        @Override
        public void run() {
            synchronized (batches) {
                batches.clear();
            }
        }
    }

    public void startListening(SensorManager sensorManager) {
        LogBridge.d(logTag, StringDecoder.decodeInternedLong("", (char) (SeedReader.nextSeed() ^ 0x23b5f541), (char) (SeedHolder.getSeed() ^ 0x40fbcd51), (char) (SeedReader.nextSeed() ^ 0x23b5f5ee)) + this);
        // Cleared before registering, so the resume chain started below keeps posting itself.
        stopped.set(false);
        boolean success = sensorManager.registerListener(this, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_GAME);
        LogBridge.d(logTag, StringDecoder.decodeInternedLong("", (char) (RandomGenerator.nextInt() ^ 0xfff24a4e), (char) (SeedHolder.getSeed() ^ 0x40fbcde5), (char) (SeedGenerator.getSeed() ^ 0x58772598)) + this + StringDecoder.decodeInternedLong("", (char) (SeedReader.nextSeed() ^ 0x23b5f50a), (char) (SeedGenerator.getSeed() ^ 0x5877250a), (char) (SeedReader.nextSeed() ^ 0x23b5f5eb)) + success);
        if (success) {
            // Only a successful registration starts the resume chain; otherwise recording never
            // turns on.
            mainHandler.postDelayed(scheduleTask, REREGISTER_DELAY_MS);
        }
    }

    /**
     * Unregisters first so no new events arrive, then cancels a pending ScheduleTask and queues
     * InitTask so recording stops. A ResumeTask that is still posted runs once more, but it sees
     * stopped set and does not post itself again.
     */
    public void stopListening(SensorManager sensorManager) {
        LogBridge.d(logTag, new StringBuilder(StringDecoder.decodeInterned("", (char) (SeedReader.nextSeed() ^ 0x23b5f5e5), (char) (RandomGenerator.nextInt() ^ 0xfff24a3d))).append(this).toString());
        sensorManager.unregisterListener(this);
        mainHandler.removeCallbacks(scheduleTask);
        worker.submit(initTask);
        stopped.set(true);
    }

    /**
     * Copies the queued batches on the worker thread, so the caller waits until every task
     * submitted earlier has finished. The batches themselves stay queued.
     */
    public JSONArray collectBatches() {
        Callable<JSONArray> collector = new Callable<JSONArray>() {
            @Override
            public JSONArray call() {
                synchronized (batches) {
                    final JSONArray array = new JSONArray();
                    for (JSONArray batch : batches)
                        array.put(batch);
                    return array;
                }
            }
        };
        JSONArray result = null;
        try {
            // An execution failure or interruption is logged and leads to the empty-array fallback
            // below.
            result = worker.submit(collector).get();
        } catch (ExecutionException e) {
            LogBridge.e(logTag, e.getMessage(), e);
        } catch (InterruptedException e) {
            LogBridge.e(logTag, e.getMessage(), e);
        }
        if (result == null) result = new JSONArray();
        return result;
    }

    /**
     * Posted on the main looper, it only moves the resume step onto the worker; a later ResumeTask
     * reposts itself straight to the main looper instead.
     */
    public class ScheduleTask implements Runnable {
        @Override
        public void run() {
            worker.submit(resumeTask);
        }
    }

    /**
     * Re-enables recording and schedules itself again until the collector is stopped.
     */
    public class ResumeTask implements Runnable {
        @Override
        public void run() {
            LogBridge.d(logTag, StringDecoder.decodeInterned("", (char) (SeedReader.nextSeed() ^ 0x23b5f5f5), (char) (SeedGenerator.getSeed() ^ 0x58772599)) + this);
            recording.set(true);
            // Starting the window here is what lets onSensorChanged tell samples from the batch
            // trigger.
            lastSampleMs = SystemClock.uptimeMillis();
            if (!stopped.get()) {
                mainHandler.postDelayed(this, REREGISTER_DELAY_MS);
            }
        }
    }

    /**
     * Stops recording and creates fresh processors: raw, high-pass and low-pass for each of the three axes.
     */
    public class InitTask implements Runnable {
        @Override
        public void run() {
            LogBridge.d(logTag, StringDecoder.decodeInternedLong("", (char) (RandomGenerator.nextInt() ^ 0xfff24abb), (char) (SeedGenerator.getSeed() ^ 0x5877255c), (char) (SeedGenerator.getSeed() ^ 0x5877259e)) + this);
            recording.set(false);
            // The order in which processors are added fixes their order in every batch.
            axisProcessors = new ArrayList<>();
            for (int axis = 0; axis < 3; ++axis) {
                axisProcessors.add(new AxisProcessor(axis, null));
            }
            for (int axis = 0; axis < 3; ++axis) {
                axisProcessors.add(new AxisProcessor(axis, new SignalFilter(SignalFilter.FilterType.HIGH_PASS, 15.0f, 50.0f, 1.0f)));
            }
            for (int axis = 0; axis < 3; ++axis) {
                axisProcessors.add(new AxisProcessor(axis, new SignalFilter(SignalFilter.FilterType.LOW_PASS, 7.0f, 50.0f, 1.0f)));
            }
        }
    }
}

/*
 * Collects behavioural input data for an activity (key timings, touch and sensor data, orientation
 * and recorded events) and hands it out either as periodic chunks or as one JSON string.
 * startCollection builds the collectors and wraps the window callback. setActivityState then
 * starts a ChunkScheduler, whose ChunkSendTask runs call LifecycleTracker.sendChunkData at fixed
 * delays. collectChunk and collectTimingsJson read what has built up and then clear it. The pause,
 * resume, stop and destroy methods pass lifecycle changes on to the collectors and the scheduler;
 * collectors are null before startCollection and after destroyCollection, so most methods
 * null-check them.
 */
package com.landalio;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.landalio.android.EditTextHandler;
import com.landalio.android.FlutterJavaInterfaceException;
import com.landalio.android.LogBridge;
import com.landalio.android.NonEditTextInputHandler;
import com.landalio.android.OrientationListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class BehaviourRecorder {


    /**
     * Shortest span, in ms, that a touch payload is scaled to cover; addChunkTimings turns a
     * shorter chunk period into a whole-number multiplier of it.
     */
    private static final long MIN_CHUNK_FREQUENCY_MS = 20000;
    private static final String logTag = StringDecoder.decodeInterned("",
            (char) (SeedGenerator.nextSeed() ^ 0x23b5f53e), (char) (IntGenerator.nextInt() ^ 0xfff24a31));

    private final LandaLioConfig collectionConfig;

    /**
     * Receives every scheduled chunk send; each ChunkSendTask gets this same instance.
     */
    private final LifecycleTracker chunkSender;
    private final ChunkScheduler chunkScheduler = new ChunkScheduler();

    /**
     * Mode given to the most recent setActivityState, 0 until the first call; it decides whether
     * stored events are cleared on a mode change and is passed into payload building.
     */
    private int lastMode;

    /**
     * Replaced by a new instance on every startCollection and set to null by destroyCollection.
     */
    private ActivityWatcher lifecycleTracker;
    private BKEventRecorder eventDataStore;
    private OrientationListener orientationListener;
    private TouchCollector touchCollector;
    private EditTextHandler editTextHandler;
    private NonEditTextInputHandler nonEditTextHandler;
    private WindowCallbackWrapper windowCallback;
    private EventPayloadBuilder jsonTransformer;

    /**
     * Only stores its two dependencies; nothing is collected or scheduled until startCollection
     * and setActivityState are called.
     */
    public BehaviourRecorder(@NonNull LifecycleTracker chunkSender, @NonNull LandaLioConfig collectionConfig) {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (MaskProvider.getMask() ^ 0x40fbcd21), (char) (KeyProvider.getKey() ^ 0x5877259a)),
                StringDecoder.decodeInterned("", (char) (IntGenerator.nextInt() ^ 0xfff24a2b),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8))
                        + this);
        this.chunkSender = chunkSender;
        this.collectionConfig = collectionConfig;
    }

    /**
     * Runnable that is scheduled again and again; runCount is per instance, so only its first run
     * passes true as the last argument of sendChunkData, and a restarted scheduler makes new tasks
     * whose first run passes true again.
     */
    public static class ChunkSendTask implements Runnable {
        private final LifecycleTracker chunkSender;
        private final Activity activity;
        private final int mode;
        private int runCount;

        public ChunkSendTask(LifecycleTracker chunkSender, Activity activity, int mode) {
            this.chunkSender = chunkSender;
            this.activity = activity;
            this.mode = mode;
            this.runCount = 0;
        }

        @Override
        public void run() {
            // The send is skipped when the running thread's interrupt flag is set.
            if (!Thread.currentThread().isInterrupted()) {
                // The post-increment compares the old count, so runs 0, 1, 2 pass true, false,
                // false.
                chunkSender.sendChunkData(activity, mode, runCount++ == 0);
            }
        }
    }

    /**
     * Inner (non-static) class so that it can read collectionConfig and chunkSender of the
     * enclosing recorder; its mode constants match the integer modes used by collectChunk and
     * resetForMode.
     */
    public class ChunkScheduler {
        public static final int ALL_DATA = 0;
        public static final int KEYSTROKE_DATA = 1;
        public static final int TOUCH_DATA = 2;

        private ChunkExecutor executor;
        private boolean isRunning = false;
        /**
         * Starts true and is set false by the first startScheduling; nothing here sets it back, so
         * it is true only until scheduling has been started once.
         */
        private boolean chunksEnabled = true;

        public void pauseScheduler() {
            if (executor != null) {
                executor.pause();
            }
        }

        /**
         * Needs a non-null executor; in this class it is only called from startScheduling, after
         * one has been created.
         */
        public void scheduleChunks(Activity activity, int mode, long initialDelay, long period) {
            executor.scheduleWithFixedDelay(
                    new ChunkSendTask(chunkSender, activity, mode),
                    initialDelay, period, TimeUnit.MILLISECONDS);
        }

        /**
         * Shuts down any previous executor so its tasks stop, then schedules either two tasks
         * (keystroke and touch) or one (all data). Example with separate chunks, keystroke period
         * 10000 and touch period 15000: initialChunk true gives first runs at 10000 and 15250 ms,
         * false gives 250 and 500 ms, so the touch send always comes 250 ms after the keystroke
         * send. With one task and period 30000 the first run is at 30000 or 250 ms.
         */
        public void startScheduling(@NonNull Activity activity, boolean initialChunk) {
            chunksEnabled = false;

            if (executor != null) {
                executor.shutdown();
            }

            int mode;
            long frequency, delay;

            if (collectionConfig.sendSeparateChunks()) {
                // Created with 2 because two tasks are scheduled on it in this branch.
                executor = new ChunkExecutor(2);
                long keyboardFreq = collectionConfig.getKeystrokesFrequency();
                long touchFreq = collectionConfig.getTouchFrequency();

                scheduleChunks(activity, KEYSTROKE_DATA, initialChunk ? keyboardFreq : 250, keyboardFreq);
                mode = TOUCH_DATA;
                frequency = touchFreq;
                delay = initialChunk ? touchFreq + 250 : 500;
            } else {
                executor = new ChunkExecutor(1);
                frequency = collectionConfig.getChunksFrequency();
                mode = ALL_DATA;
                delay = initialChunk ? frequency : 250;
            }

            scheduleChunks(activity, mode, delay, frequency);
            isRunning = true;
        }

        /**
         * Pauses rather than shuts down, so the same executor and tasks can continue through
         * resumeScheduler.
         */
        public void stopScheduling() {
            pauseScheduler();
            isRunning = false;
        }

        public void resumeScheduler() {
            if (executor != null) {
                executor.resume();
            }
        }

        /**
         * After this, pauseScheduler and resumeScheduler do nothing, and scheduleChunks must not
         * run until startScheduling has made a new executor.
         */
        public void resetScheduler() {
            if (executor != null) {
                executor.shutdown();
            }
            executor = null;
            isRunning = false;
        }

        public boolean isSchedulerRunning() {
            return isRunning;
        }

        public boolean isChunksEnabled() {
            return chunksEnabled;
        }
    }

    /**
     * Ends a whole session: drops recorded events, stops the touch collector and cleans key
     * timings with false, where resetForMode passes true.
     */
    public void clearSession(@NonNull Activity activity) {
        if (eventDataStore != null) {
            eventDataStore.clearData();
        }

        if (touchCollector != null) {
            touchCollector.stop();
        }

        KeyMonitor.cleanTimings(activity, false);
    }

    /**
     * The mode argument is not given to the scheduler, which picks its task modes from the config;
     * it only controls clearing and lastMode.
     */
    public void setActivityState(@NonNull Activity activity, boolean initialChunk, int mode) {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5b0), (char) (IntGenerator.nextInt() ^ 0xfff24a36)),
                StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ff),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5eb))
                        + this
                        + StringDecoder.decodeInterned("", (char) (IntGenerator.nextInt() ^ 0xfff24aa4),
                        (char) (MaskProvider.getMask() ^ 0x40fbcd50))
                        + activity
                        + StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f55a),
                        (char) (KeyProvider.getKey() ^ 0x5877259d))
                        + initialChunk
                        + StringDecoder.decodeInterned("", (char) (MaskProvider.getMask() ^ 0x40fbcd40),
                        (char) (IntGenerator.nextInt() ^ 0xfff24a37))
                        + mode);

        // Stored events are cleared when scheduling has never started or the mode differs from the
        // last one, e.g. lastMode 1 and mode 2 clears, while a repeat of the same mode after the
        // first start keeps the data.
        if (chunkScheduler.isChunksEnabled() || lastMode != mode) {
            if (eventDataStore != null) {
                eventDataStore.clearData();
            }
        }

        // Scheduling is restarted on every call, even with an unchanged mode, which also resets
        // each task's first-run flag.
        chunkScheduler.startScheduling(activity, initialChunk);

        lastMode = mode;
    }

    /**
     * Requires touchCollector to be non-null; collectChunk checks this before calling and passes
     * its isMainThread value as the last argument.
     */
    public void addChunkTimings(Map<String, String> timings, int timingsType, boolean landscape) {
        // Number of chunks needed to span MIN_CHUNK_FREQUENCY_MS
        int multiplier = 1;
        // Type 0 scales by the combined chunk period, any other type by the touch period; a period
        // of 20000 or more leaves the multiplier at 1.
        if (timingsType == 0) {
            if (collectionConfig.getChunksFrequency() < MIN_CHUNK_FREQUENCY_MS) {
                final long minChunks = collectionConfig.getChunksFrequency();
                // Example: period 6000 gives 20000 / 6000 = 3.33, rounded up to 4. A period of 0
                // gives float infinity, which the int cast turns into Integer.MAX_VALUE.
                multiplier = (int) Math.ceil((float) MIN_CHUNK_FREQUENCY_MS / minChunks);
            }
        } else if (collectionConfig.getTouchFrequency() < MIN_CHUNK_FREQUENCY_MS) {
            final long minChunks = collectionConfig.getTouchFrequency();
            multiplier = (int) Math.ceil((float) MIN_CHUNK_FREQUENCY_MS / minChunks);
        }
        // lastMode, not timingsType, is passed on as the payload mode.
        touchCollector.fillPayload(timings, lastMode, landscape, multiplier);
    }

    /**
     * Only pauses the scheduler; collectors keep recording, and resumeScheduler can continue the
     * same tasks.
     */
    public void stopChunking() {
        LogBridge.d(StringDecoder.decodeSalted("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f571), (char) (IntGenerator.nextInt() ^ 0xfff24a56),
                (char) (MaskProvider.getMask() ^ 0x40fbcd59)),
                StringDecoder.decodeInterned("", (char) (IntGenerator.nextInt() ^ 0xfff24ab5),
                        (char) (KeyProvider.getKey() ^ 0x5877259b)) + this);
        chunkScheduler.stopScheduling();
    }

    /**
     * Leaves the scheduler alone, so scheduled sends go on unless stopChunking or
     * destroyCollection is also called.
     */
    public void stopCollection() {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (MaskProvider.getMask() ^ 0x40fbcdb1), (char) (KeyProvider.getKey() ^ 0x5877259d)),
                StringDecoder.decodeInterned("", (char) (MaskProvider.getMask() ^ 0x40fbcdb7),
                        (char) (KeyProvider.getKey() ^ 0x5877259b))
                        + this);
        if (lifecycleTracker != null) {
            lifecycleTracker.onStop();
        }

        if (touchCollector != null) {
            touchCollector.shutdown();
        }
    }

    public void pauseCollection() {
        LogBridge.d(StringDecoder.decodeSalted("",
                (char) (IntGenerator.nextInt() ^ 0xfff24aed), (char) (KeyProvider.getKey() ^ 0x5877257a),
                (char) (MaskProvider.getMask() ^ 0x40fbcd58)),
                StringDecoder.decodeInterned("", (char) (MaskProvider.getMask() ^ 0x40fbcd20),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ee))
                        + this);

        // The scheduler is paused only when chunked sending is configured, matching the check in
        // resumeCollection.
        if (collectionConfig.sendInChunks()) {
            chunkScheduler.pauseScheduler();
        }

        if (lifecycleTracker != null) {
            lifecycleTracker.onPause();
        }

        if (eventDataStore != null) {
            eventDataStore.onPause();
        }

        if (touchCollector != null) {
            touchCollector.shutdown();
        }
    }

    public void resumeCollection() {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (IntGenerator.nextInt() ^ 0xfff24a50), (char) (MaskProvider.getMask() ^ 0x40fbcd58)),
                StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5bd),
                        (char) (IntGenerator.nextInt() ^ 0xfff24a36))
                        + this
                        + StringDecoder.decodeSalted("", (char) (MaskProvider.getMask() ^ 0x40fbcd38),
                        (char) (MaskProvider.getMask() ^ 0x40fbcdc2), (char) (KeyProvider.getKey() ^ 0x5877259c))
                        + nonEditTextHandler);

        if (lifecycleTracker != null) {
            lifecycleTracker.onResume();
        }

        if (eventDataStore != null) {
            eventDataStore.onResume();
        }

        if (touchCollector != null) {
            touchCollector.start();
        }

        // Collectors are restarted before the scheduler resumes, so the next scheduled send finds
        // touch collection running again.
        if (!collectionConfig.sendInChunks()) return;

        chunkScheduler.resumeScheduler();
    }

    /**
     * Leaves the window callback in place; restoreWindowCallback has to be called for that.
     * startCollection must run again before anything is collected.
     */
    public void destroyCollection() {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f543), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8)),
                StringDecoder.decodeInterned("", (char) (KeyProvider.getKey() ^ 0x58772501),
                        (char) (KeyProvider.getKey() ^ 0x5877259e))
                        + this);

        // Runs first so that no scheduled task can reach the collectors while they are being set
        // to null below.
        chunkScheduler.resetScheduler();
        // Must come before editTextHandler is set to null, as it works through that handler.
        removeEditTextListeners();

        if (lifecycleTracker != null) {
            lifecycleTracker.onDestroy();
        }
        lifecycleTracker = null;

        eventDataStore = null;
        touchCollector = null;
        editTextHandler = null;
        nonEditTextHandler = null;
        windowCallback = null;
        jsonTransformer = null;

        // Disabled under the same canDetectOrientation check that startCollection used to enable
        // it.
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        orientationListener = null;
    }

    /**
     * Clears only what the mode covers: 0 resets touch and key data, 1 key data only, 2 touch
     * only, and any other value nothing.
     */
    public void resetForMode(@NonNull Activity activity, int mode) {
        if (mode == 0 || mode == 2) {
            if (touchCollector != null) {
                touchCollector.stop();
            }
        }

        if (mode == 0 || mode == 1) {
            if (eventDataStore != null) {
                eventDataStore.clearChunk();
            }
            KeyMonitor.cleanTimings(activity, true);
        }
    }

    /**
     * Mode 0 combines key timings with touch data, 1 gives key timings only, and 2 gives touch
     * data in a fresh map. The covered data is reset afterwards, so the next chunk starts empty.
     * An empty map is returned rather than null, e.g. for mode 2 without a touch collector.
     */
    @NonNull
    public Map<String, String> collectChunk(@NonNull Activity activity, int mode, boolean isMainThread) {
        LogBridge.d(StringDecoder.decodeSalted("",
                (char) (MaskProvider.getMask() ^ 0x40fbcdab), (char) (SeedGenerator.nextSeed() ^ 0x23b5f552),
                (char) (MaskProvider.getMask() ^ 0x40fbcd5e)),
                StringDecoder.decodeInterned("", (char) (KeyProvider.getKey() ^ 0x58772563),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e4))
                + this
                + StringDecoder.decodeSalted("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f55e),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f55f), (char) (IntGenerator.nextInt() ^ 0xfff24a33))
                + activity
                + StringDecoder.decodeSalted("", (char) (MaskProvider.getMask() ^ 0x40fbcdd7),
                        (char) (MaskProvider.getMask() ^ 0x40fbcdca), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec))
                + isMainThread);

        Map<String, String> timingsMap = null;

        if (mode == 0 || mode == 1) {
            timingsMap = collectTimingsMap(activity, isMainThread);
        }

        if ((mode == 0 || mode == 2) && touchCollector != null) {
            if (timingsMap == null) {
                timingsMap = new HashMap<>();
            }
            // The mode serves as timingsType, so mode 0 scales by the chunk period and mode 2 by
            // the touch period.
            addChunkTimings(timingsMap, mode, isMainThread);
        }

        resetForMode(activity, mode);

        return timingsMap != null ? timingsMap : new HashMap<>();
    }

    /**
     * Gathers key timings, stored events, touch sensor data and built event payloads into one
     * array. The string is taken before clearSession, which discards the data it was built from.
     */
    public String collectTimingsJson(@NonNull Activity activity) {
        LogBridge.d(StringDecoder.decodeSalted("",
                (char) (IntGenerator.nextInt() ^ 0xfff24a7f), (char) (IntGenerator.nextInt() ^ 0xfff24ac7),
                (char) (MaskProvider.getMask() ^ 0x40fbcd5d)),
                StringDecoder.decodeInterned("", (char) (IntGenerator.nextInt() ^ 0xfff24a61),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5eb))
                        + this
                        + StringDecoder.decodeInterned("", (char) (KeyProvider.getKey() ^ 0x587725f9),
                        (char) (MaskProvider.getMask() ^ 0x40fbcd5f))
                        + activity);

        JSONArray jsonArray = KeyMonitor.getTimingsAsJSON(KeyMonitor.getTimingsStore(activity), activity);

        if (eventDataStore != null) {
            jsonArray.put(eventDataStore.getData());
        }

        if (touchCollector != null) {
            jsonArray = touchCollector.appendSensorData(jsonArray);
        }

        if (jsonTransformer != null) {
            jsonArray = jsonTransformer.appendEvents(jsonArray);
        }

        String jsonString = jsonArray.toString();
        clearSession(activity);

        return jsonString;
    }

    /**
     * Uses lastMode rather than a mode argument, so the result follows the last setActivityState
     * call.
     */
    public Map<String, String> collectTimingsMap(@NonNull Activity activity, boolean verbose) {
        Map<String, String> timingsMap = KeyMonitor.getTimingsAsMap(
                KeyMonitor.getTimingsStore(activity), activity, lastMode, verbose);

        if (eventDataStore != null) {
            eventDataStore.addChunkData(timingsMap, lastMode);
        }

        return timingsMap;
    }

    /**
     * Does nothing unless keyboard collection was enabled when startCollection ran, as only that
     * creates nonEditTextHandler.
     */
    public void forwardKeyboardEvent(String str, boolean z) throws FlutterJavaInterfaceException {
        if (nonEditTextHandler != null) {
            nonEditTextHandler.addHandler(str, z);
        }
    }

    public void handleNonEditInput(String str, String str2, String str3) {
        if (nonEditTextHandler != null) {
            nonEditTextHandler.updateHandler(str, str2, str3);
        }
    }

    /**
     * A no-op when keyboard collection never created the handler.
     */
    public void removeEditTextListeners() {
        if (editTextHandler != null) {
            editTextHandler.removeAll();
        }
    }

    /**
     * Order matters: eventDataStore must exist before the orientation listener and the edit text
     * handler, which take it, and touchCollector before the edit text handler and window wrapper,
     * which take it even when it is null because touch collection is off. A repeated call keeps
     * the existing event store, orientation listener and input handlers, but makes a new lifecycle
     * tracker and, when enabled, a new touch collector.
     */
    public void startCollection(@NonNull Activity activity) {
        lifecycleTracker = new ActivityWatcher(activity);
        lifecycleTracker.onCreate(null);

        if (eventDataStore == null) {
            eventDataStore = new BKEventRecorder();
        }

        if (orientationListener == null) {
            orientationListener = new OrientationListener(
                    activity.getApplicationContext(),
                    SensorManager.SENSOR_DELAY_NORMAL,
                    eventDataStore
            );
        }

        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        if (collectionConfig.collectTouchData()) {
            LogBridge.d(StringDecoder.decodeInterned("",
                            (char) (KeyProvider.getKey() ^ 0x58772516), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e4)),
                    StringDecoder.decodeInterned("", (char) (IntGenerator.nextInt() ^ 0xfff24a00),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ed)) + this
                            + StringDecoder.decodeInterned("", (char) (MaskProvider.getMask() ^ 0x40fbcdb5),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ed)) + activity);

            // The collector is given the first view group found under the decor view's root rather
            // than the root itself.
            View rootView = activity.getWindow().getDecorView().getRootView();
            touchCollector = new TouchCollector(
                    activity,
                    ViewFinder.findFirstViewGroup(rootView, activity),
                    !collectionConfig.collectLegacyTouchData(),
                    2,
                    collectionConfig.getBhsOptions()
            );
            // A static setting, so it applies to every TouchCollector and not just this one.
            TouchCollector.setVerbose(collectionConfig.collectRawData());
        }

        if (collectionConfig.collectKeyboardData()) {
            LogBridge.d(StringDecoder.decodeSalted("",
                            (char) (KeyProvider.getKey() ^ 0x5877254e), (char) (MaskProvider.getMask() ^ 0x40fbcd01),
                            (char) (MaskProvider.getMask() ^ 0x40fbcd59)),
                    StringDecoder.decodeSalted("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5c7),
                            (char) (KeyProvider.getKey() ^ 0x587725fd), (char) (KeyProvider.getKey() ^ 0x58772598))
                            + this
                            + StringDecoder.decodeSalted("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f591),
                            (char) (IntGenerator.nextInt() ^ 0xfff24a1d), (char) (KeyProvider.getKey() ^ 0x58772598))
                            + activity);

            View rootView = activity.getWindow().getDecorView().getRootView();

            if (editTextHandler == null) {
                editTextHandler = new EditTextHandler(
                        activity, touchCollector, rootView, eventDataStore, collectionConfig);
            }

            if (nonEditTextHandler == null) {
                nonEditTextHandler = new NonEditTextInputHandler(activity);
            }
        }

        // Wraps whatever callback is current, so a second startCollection without
        // restoreWindowCallback wraps the earlier wrapper.
        Window window = activity.getWindow();
        Window.Callback original = window.getCallback();
        windowCallback = new WindowCallbackWrapper(
                original, editTextHandler, touchCollector, activity.getClass().getSimpleName());
        window.setCallback(windowCallback);
    }

    /**
     * Unwraps one level, and only when the current callback is a WindowCallbackWrapper; if another
     * callback has been set on top, nothing changes.
     */
    public void restoreWindowCallback(@NonNull Activity activity) {
        Window window = activity.getWindow();
        Window.Callback callback = window.getCallback();
        if (callback instanceof WindowCallbackWrapper) {
            window.setCallback(((WindowCallbackWrapper) callback).getWindowCallback());
        }
    }

    /**
     * Stored under a fixed type key; a no-op before startCollection or after destroyCollection.
     */
    public void recordEvent(String eventType) {
        if (eventDataStore != null) {
            eventDataStore.addBKEvent(
                    StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5cf),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ee)),
                    eventType);
        }
    }

    /**
     * Same as recordEvent but under a different fixed type key.
     */
    public void recordKeyEvent(String keyEvent) {
        if (eventDataStore != null) {
            eventDataStore.addBKEvent(
                    StringDecoder.decodeInterned("", (char) (MaskProvider.getMask() ^ 0x40fbcd18),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8)),
                    keyEvent);
        }
    }

    /**
     * Null when touch collection is disabled, before startCollection, or after destroyCollection.
     */
    public TouchCollector getTouchCollector() {
        return touchCollector;
    }

    /**
     * False before the first setActivityState and after stopChunking or destroyCollection.
     */
    public boolean isChunkSendingActive() {
        return chunkScheduler.isSchedulerRunning();
    }
}

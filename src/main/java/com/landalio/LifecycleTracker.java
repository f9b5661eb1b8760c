/*
 * Tracks each Android activity's lifecycle and turns it into behaviour collection and delivery,
 * one BehaviourRecorder per activity, held in a weak map. Created and started callbacks make or
 * find the recorder and start collecting; paused and resumed pause and resume it; stopped and
 * destroyed stop it, send its data and clean up. Data goes out either as chunk maps through the
 * chunk connector (when the settings ask for chunks) or as a timings JSON string through the plain
 * connector. A shared event counter and the journeyStarted flag decide the index each recorder is
 * given. applySettings must run before any callback, because settings is read without a null
 * check.
 */
package com.landalio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.landalio.android.FlutterJavaInterfaceException;
import com.landalio.android.ILandaLioChunkConnector;
import com.landalio.android.ILandaLioConnector;
import com.landalio.android.LogBridge;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton obtained through getInstance; callers register it as the application's
 * activity lifecycle callbacks and route any further calls through that same object.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    // Opaque-predicate state; the checks throughout this class only ever update these fields.
    public static int guardDivisor = 2;
    public static int guardOffset = 1;
    /**
     * Set once by getInstance and passed to each new BehaviourRecorder as its owner.
     */
    private static LifecycleTracker instance;
    /**
     * Starts at 75 from the static block; like guardRemainder, it is read and written only by the
     * guard checks and affects nothing else.
     */
    public static int guardModulus;
    public static int guardRemainder;
    private final static String LOG_TAG;
    /**
     * Receives chunk maps in sendChunkData; while null, no chunk is sent.
     */
    private ILandaLioChunkConnector chunkConnector;
    /**
     * Read by almost every path (ignore lists, chunk mode, no-sending list), so it has to be set
     * through applySettings before the first lifecycle callback arrives.
     */
    private LandaLioConfig settings;
    /**
     * When non-null in non-chunk mode, stopped activities send their timings JSON through it, and
     * collectTimingsJson returns an empty string.
     */
    private ILandaLioConnector connector;
    /**
     * Set by startSessionCollection; it changes how flushActivityData picks an index and makes
     * handleActivityStopped skip its chunk send.
     */
    private boolean journeyStarted;
    /**
     * Keys are held weakly, so an activity that is garbage collected drops out of the map even if
     * onActivityDestroyed never removed it.
     */
    private final WeakHashMap<Activity, BehaviourRecorder> activityData = new WeakHashMap<>();
    /**
     * Shared index source across all activities; recreated at 0 by resetCounters in chunk mode.
     */
    private AtomicInteger eventCounter;

    static {
        // With guardOffset 1 and guardA 37, (1 + 37) * 37 = 1406, and 1406 % 2 = 0, so the branch
        // is skipped and guardRemainder keeps its default of 0.
        guardModulus = 75;
        int guardA = getGuardA();
        if ((guardOffset + guardA) * guardA % getGuardD() != 0) {
            guardModulus = 41;
            guardRemainder = getGuardA();
        }
        LOG_TAG = StringDecoder.decodeInterned("",
                (char) (MaskProvider.nextInt() ^ 0xfff24a4f), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e9));
    }

    /**
     * getInstance only calls this while instance is still null, so the counter is created for the
     * one singleton object.
     */
    private LifecycleTracker() {
        if (instance != null) {
            return;
        }
        eventCounter = new AtomicInteger(0);
    }

    /**
     * Fixed values that the guard checks use; only guard fields depend on them.
     */
    public static int getGuardA() {
        return 37;
    }

    public static int getGuardB() {
        return 1;
    }

    public static int getGuardC() {
        return 0;
    }

    public static int getGuardD() {
        return 2;
    }

    /**
     * Run when an activity starts, and also by logActivityName. It makes sure a recorder exists
     * and, in chunk mode, gives it an index before startCollection.
     */
    private void flushActivityData(@NonNull Activity activity) {
        try {
            LogBridge.d(StringDecoder.decodeInternedLong("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd22),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcdc8),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec)),
                    StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5c6),
                    (char) (0x23b5f5ec ^ SeedGenerator.nextSeed())) + this + StringDecoder.decodeInterned("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcda5), (char) (MaskProvider.nextInt() ^ 0xfff24a30))
                    + activity.getLocalClassName());
            // The recorder is read straight from the map instead of through getActivityData, so a
            // missing entry does not log an error before it is created here.
            BehaviourRecorder recorder = activityData.get(activity);
            if (recorder == null) {
                recorder = getOrCreateActivityData(activity);
            }
            // In chunk mode a recorder whose chunk sending is still active returns early, so it
            // keeps its current index and startCollection is not called again.
            if (settings.sendInChunks()) {
                if (recorder.isChunkSendingActive()) {
                    return;
                }
                String tag = StringDecoder.decodeInterned("",
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f51f),
                        (char) (SeedHolder.getSeed() ^ 0x40fbcd5b));
                StringBuilder builder = new StringBuilder();
                char first = (char) (MaskProvider.nextInt() ^ 0xfff24ac6);
                int second = SeedHolder.getSeed() ^ 0x40fbcd58;
                if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
                    guardModulus = getGuardA();
                    guardRemainder = getGuardA();
                }
                builder.append(StringDecoder.decodeInterned("", first, (char) second))
                        .append(this)
                        .append(StringDecoder.decodeInterned("", (char) (MaskProvider.nextInt() ^ 0xfff24a92),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ed))).append(activity)
                        .append(StringDecoder.decodeInternedLong("",
                        (char) (SeedHolder.getSeed() ^ 0x40fbcd11),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f526),
                        (char) (SeedStore.getSeed() ^ 0x5877259e)))
                        .append(eventCounter)
                        .append(StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24ae4),
                        (char) (SeedStore.getSeed() ^ 0x587725b9),
                        (char) (0xfff24a30 ^ MaskProvider.nextInt())))
                        .append(this.journeyStarted);
                LogBridge.d(tag, builder.toString());
                // Once a journey has started the index is counter - 1 and the counter is not
                // advanced. Lifting 0 to 1 keeps that index at 0, not -1.
                if (journeyStarted && eventCounter.get() == 0) {
                    eventCounter.set(1);
                }
                // Without a journey: counter 0 gives index 0 and leaves 1, and the next start
                // gives index 1 and leaves 2. With a journey and counter 3, the index is 2 and the
                // counter stays at 3.
                recorder.setActivityState(activity, false, journeyStarted ? eventCounter.get() - 1 : eventCounter.getAndIncrement());
            }
            // Reached in both modes and for recorders that were just created.
            recorder.startCollection(activity);
        } catch (Exception e) {
            // The exception is rethrown unchanged, so callers see exactly what was raised.
            throw e;
        }
    }

    /**
     * Paused activities keep their recorder and only pause its collection; a missing recorder is
     * logged by getActivityData and skipped.
     */
    private void recordActivityPaused(@NonNull Activity activity) {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcd2b), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8)),
                StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24adc),
                (char) (MaskProvider.nextInt() ^ 0xfff24a64), (char) (MaskProvider.nextInt() ^ 0xfff24a30)) + this
                + activity.getLocalClassName());
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        recorder.pauseCollection();
    }

    /**
     * Sends the activity's chunks first and then stamps the recorder with an index. A null
     * recorder means getActivityData found nothing, so no state is set.
     */
    private void sendSessionEvent(@NonNull Activity activity, boolean advance) {
        try {
            BehaviourRecorder recorder = sendChunksForActivity(activity);
            if (recorder == null) {
                return;
            }
            int index;
            // advance false reuses the last index given out (counter 3 gives 2, and the counter
            // stays at 3). A counter at 0 gives -1 here. advance true takes the current value and
            // moves the counter on (3 gives 3, and the counter becomes 4).
            if (!advance) {
                index = eventCounter.get() - 1;
            } else {
                index = eventCounter.getAndIncrement();
                if ((getGuardB() + guardModulus) * guardModulus % guardDivisor != 0) {
                    guardModulus = 42;
                    guardRemainder = 93;
                }
            }

            recorder.setActivityState(activity, true, index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Double-checked creation: the fast path skips the lock once instance is set, and the second
     * null check inside the lock stops two threads from both constructing.
     */
    public static LifecycleTracker getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (LifecycleTracker.class) {
            if (instance == null) {
                instance = new LifecycleTracker();
            }

            return instance;
        }
    }

    /**
     * Resume path: it only resumes a recorder that already exists and does not create one.
     */
    private void prepareActivityData(@NonNull Activity activity) {
        String tag = StringDecoder.decodeInternedLong("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcd15), (char) (MaskProvider.nextInt() ^ 0xfff24a05),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd59));
        StringBuilder builder = new StringBuilder();
        int first = SeedGenerator.nextSeed() ^ 0x23b5f55c;
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        LogBridge.d(tag,
                builder.append(StringDecoder.decodeInternedLong("", (char) first,
                (char) (SeedStore.getSeed() ^ 0x587725b6),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd58))).append(this).append(activity.getLocalClassName())
                .toString());
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        recorder.resumeCollection();
    }

    /**
     * Shared by onActivityStopped and sendAllActivityData. It stops collection, sends data if
     * allowed, then detaches the recorder's hooks from the activity.
     */
    private void handleActivityStopped(@NonNull Activity activity) {
        LogBridge.d(StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f50a), (char) (SeedHolder.getSeed() ^ 0x40fbcd5a)),
                StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24afe),
                (char) (SeedHolder.getSeed() ^ 0x40fbcdcb),
                (char) (0x40fbcd5a ^ SeedHolder.getSeed())) + this + activity.getLocalClassName());
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        // startChunking runs here on every stop, before the send decision. In chunk mode without a
        // journey, sendChunksForActivity calls it a second time.
        recorder.stopCollection();
        recorder.startChunking();
        if ((guardOffset + guardModulus) * guardModulus % getGuardD() != 0) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        // Activities named (by simple class name) in the no-sending list still get stopped and
        // cleaned, but nothing is sent for them.
        if (!settings.getNoSendingActivities().contains(activity.getClass().getSimpleName())) {
            if (settings.sendInChunks()) {
                // After startSessionCollection has set journeyStarted, a stop only logs a warning.
                // The chunk send is left to the session event path.
                if (!journeyStarted) {
                    sendChunksForActivity(activity);
                } else {
                    LogBridge.w(StringDecoder.decodeInternedLong("",
                            (char) (SeedHolder.getSeed() ^ 0x40fbcd85),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e9),
                            (char) (SeedHolder.getSeed() ^ 0x40fbcd58)),
                            StringDecoder.decodeInterned("",
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f53b),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5eb)) + this + StringDecoder.decodeInterned("",
                            (char) (MaskProvider.nextInt() ^ 0xfff24a67),
                            (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ea)) + activity);
                }
            } else if (connector != null) {
                // Non-chunk delivery happens only when a plain connector is set; otherwise the
                // data stays in the recorder.
                sendActivityInfo(activity);
            }
        }
        // In chunk mode the EditText listeners stay attached after a stop; in non-chunk mode they
        // are removed here.
        if (!settings.sendInChunks()) {
            recorder.removeEditTextListeners();
        }
        // Window callback restore and KeyMonitor.cleanAll(activity, false) run for every stopped
        // activity that has a recorder, whatever the send mode.
        recorder.restoreWindowCallback(activity);
        KeyMonitor.cleanAll(activity, false);
    }

    /**
     * Returns the mapped recorder or creates, stores and returns a new one, so repeated calls for
     * one activity give the same object.
     */
    private BehaviourRecorder getOrCreateActivityData(@NonNull Activity activity) {
        LogBridge.d(StringDecoder.decodeInternedLong("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcdf8),
                (char) (SeedStore.getSeed() ^ 0x58772555),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd5a)),
                StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24aed),
                (char) (SeedHolder.getSeed() ^ 0x40fbcdbc),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd5f)) + this + StringDecoder.decodeInternedLong("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5cd), (char) (MaskProvider.nextInt() ^ 0xfff24a29),
                (char) (SeedStore.getSeed() ^ 0x58772599)) + activity.getLocalClassName());
        // containsKey and then get is used; a key present with a null value would return null, but
        // this method only ever stores new recorders.
        if (activityData.containsKey(activity)) {
            return activityData.get(activity);
        } else {
            // The recorder receives the singleton and the current settings; a later applySettings
            // does not reach recorders created before it.
            BehaviourRecorder recorder = new BehaviourRecorder(instance, settings);
            if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
                guardModulus = 57;
                guardRemainder = 84;
            }
            activityData.put(activity, recorder);
            return recorder;
        }
    }

    /**
     * Non-chunk delivery: builds the timings JSON from the recorder and hands it to the plain
     * connector.
     */
    private void sendActivityInfo(@NonNull Activity activity) {
        LogBridge.d(StringDecoder.decodeInternedLong("",
                (char) (MaskProvider.nextInt() ^ 0xfff24a98), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5b3),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd5e)),
                StringDecoder.decodeInternedLong("",
                (char) (SeedStore.getSeed() ^ 0x5877258a), (char) (MaskProvider.nextInt() ^ 0xfff24a66),
                (char) (MaskProvider.nextInt() ^ 0xfff24a32)) + this + StringDecoder.decodeInternedLong("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f538), (char) (SeedGenerator.nextSeed() ^ 0x23b5f542),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ef)) + activity.getLocalClassName());
        if ((getGuardB() + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        // The JSON is built before the connector and permission check, so it is produced even when
        // it is not sent.
        String timings = recorder.collectTimingsJson(activity);
        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so the data goes out only when the
        // named permission is granted and a connector is still set.
        if (connector != null && ContextCompat.checkSelfPermission(activity,
                StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f51d), (char) (MaskProvider.nextInt() ^ 0xfff24a34))) == 0) {
            LogBridge.i(StringDecoder.decodeInterned("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcda4),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e5)),
                    StringDecoder.decodeInterned("",
                    (char) (SeedStore.getSeed() ^ 0x58772551),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ee)) + this + StringDecoder.decodeInterned("",
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f513),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd5b)) + activity.getLocalClassName());

            connector.sendData(timings);
        }
    }

    /**
     * Decides by simple class name. The ignore list wins first; after that, a non-empty include
     * list makes every activity not in it count as ignored.
     */
    private boolean isActivityIgnored(@NonNull Activity activity) {
        boolean notIncluded = false;
        // An empty ignore list skips the lookup entirely.
        if (!settings.getIgnoredActivities().isEmpty()) {
            if (settings.getIgnoredActivities().contains(activity.getClass().getSimpleName())) {
                String tag = StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24a8c),
                        (char) (SeedStore.getSeed() ^ 0x587725dc),
                        (char) (SeedHolder.getSeed() ^ 0x40fbcd5b));
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decodeInternedLong("",
                        (char) (MaskProvider.nextInt() ^ 0xfff24ae4), (char) (SeedHolder.getSeed() ^ 0x40fbcdf1),
                        (char) (MaskProvider.nextInt() ^ 0xfff24a37))).append(this)
                        .append(StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcd18),
                        (char) (SeedStore.getSeed() ^ 0x5877259c))).append(activity);
                if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
                    guardModulus = getGuardA();
                    guardRemainder = 33;
                }
                LogBridge.v(tag, builder.toString());
                return true;
            }
        }

        // With an empty include list every non-ignored activity is tracked. With include {"Main"},
        // an activity named "Login" returns true and "Main" returns false.
        if (!settings.getIncludedActivities().isEmpty()) {
            notIncluded = !settings.getIncludedActivities().contains(activity.getClass().getSimpleName());
        }

        return notIncluded;
    }

    /**
     * Sends the activity's chunks and returns its recorder, or null when no recorder exists, in
     * which case nothing is sent.
     */
    private BehaviourRecorder sendChunksForActivity(@NonNull Activity activity) {
        try {
            // The decoded texts and toString results below are discarded.
            StringDecoder.decodeInterned("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd7a),
                    (char) (SeedStore.getSeed() ^ 0x58772594));
            StringDecoder.decodeInternedLong("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcdce),
                    (char) (SeedStore.getSeed() ^ 0x58772518),
                    (char) (MaskProvider.nextInt() ^ 0xfff24a34));
            toString();
            char first = (char) (SeedHolder.getSeed() ^ 0x40fbcdd4);
            int mask = MaskProvider.nextInt();
            if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
                guardModulus = 29;
                guardRemainder = 27;
            }
            char second = (char) (mask ^ 0xfff24ab5);
            StringDecoder.decodeInternedLong("", first, second, (char) (SeedStore.getSeed() ^ 0x58772598));
            Objects.toString(activity);
            BehaviourRecorder recorder = getActivityData(activity);
            if (recorder == null) {
                return null;
            }
            // Chunking is started before the chunk sends so that the data is taken in chunk form.
            recorder.startChunking();
            // With separate chunks, types 1 and 2 each go out in their own sendChunkData call;
            // otherwise a single combined chunk of type 0 is sent. isFinal is false in both cases.
            if (settings.sendSeparateChunks()) {
                sendChunkData(activity, 1, false);
                sendChunkData(activity, 2, false);
            } else {
                sendChunkData(activity, 0, false);
            }

            return recorder;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Creates the recorder when the activity is created, unless the ignore or include lists
     * exclude it.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        try {
            String tag = StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f57d),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec));
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decodeInterned("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24af4), (char) (SeedStore.getSeed() ^ 0x58772594)))
                    .append(this)
                    .append(StringDecoder.decodeInternedLong("", (char) (SeedStore.getSeed() ^ 0x587725db),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd37),
                    (char) (SeedStore.getSeed() ^ 0x5877259a))).append(activity.getLocalClassName());
            int sum = getGuardA() + guardOffset;
            if (getGuardA() * sum % guardDivisor != guardRemainder) {
                guardModulus = 81;
                guardRemainder = 90;
            }
            LogBridge.i(tag, builder.toString());

            // Ignored activities get no recorder, so later callbacks that use getActivityData log
            // an error and stop for them.
            if (isActivityIgnored(activity)) {
                return;
            }
            getOrCreateActivityData(activity);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Tears down a non-ignored activity's recorder and its map entry.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogBridge.i(StringDecoder.decodeInterned("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcdc3), (char) (MaskProvider.nextInt() ^ 0xfff24a34)),
                StringDecoder.decodeInternedLong("",
                (char) (SeedStore.getSeed() ^ 0x58772540),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f550), (char) (SeedHolder.getSeed() ^ 0x40fbcd5c))
                + this + StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcd0c),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ed)) + activity.getLocalClassName());
        // Dividing by zero throws ArithmeticException on the first pass, so the loop never repeats
        // and the catch always runs.
        int value = 3;
        try {
            while (true) {
                value /= 0;
            }
        } catch (Exception e) {
            guardModulus = getGuardA();
            try {
                while (true) {
                    // A negative array size throws NegativeArraySizeException at once, passing
                    // control to the next catch.
                    int[] array = new int[-1];
                }
            } catch (Exception e1) {
                guardModulus = getGuardA();
                try {
                    while (true) {
                        // This division throws ArithmeticException again, so the innermost catch
                        // below always runs and holds the real teardown.
                        value /= 0;
                    }
                } catch (Exception e2) {
                    guardModulus = 25;
                    if (isActivityIgnored(activity)) {
                        return;
                    }

                    BehaviourRecorder recorder = getActivityData(activity);
                    if (recorder == null) {
                        return;
                    }

                    // The recorder is destroyed and KeyMonitor is cleaned with true before the
                    // entry is removed, so no later lookup returns a destroyed recorder.
                    recorder.destroyCollection();
                    KeyMonitor.cleanAll(activity, true);
                    activityData.remove(activity);
                }
            }
        }
    }

    /**
     * Logs the pause and, for tracked activities, pauses their recorder.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogBridge.i(StringDecoder.decodeInterned("",
                (char) (SeedStore.getSeed() ^ 0x5877251c), (char) (MaskProvider.nextInt() ^ 0xfff24a3c)),
                StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24aba),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5f7), (char) (MaskProvider.nextInt() ^ 0xfff24a36)) + this
                + StringDecoder.decodeInterned("", (char) (SeedStore.getSeed() ^ 0x5877252f),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd51)) + activity.getLocalClassName());
        if (isActivityIgnored(activity)) {
            return;
        }

        recordActivityPaused(activity);
    }

    /**
     * Logs the resume and, for tracked activities, resumes their recorder.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        int mask = MaskProvider.nextInt();
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != 0) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        LogBridge.i(StringDecoder.decodeInterned("",
                (char) (mask ^ 0xfff24ae1), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e9)),
                StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f50e),
                (char) (SeedStore.getSeed() ^ 0x58772595)) + this
                + StringDecoder.decodeInterned("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ea),
                (char) (MaskProvider.nextInt() ^ 0xfff24a3c)) + activity.getLocalClassName());

        if (isActivityIgnored(activity)) {
            return;
        }

        prepareActivityData(activity);
    }

    /**
     * Nothing is written to the bundle, so recorder state does not survive activity recreation.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    /**
     * Start is where collection begins: flushActivityData creates the recorder if needed and
     * starts it.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        String tag = StringDecoder.decodeInternedLong("",
                (char) (MaskProvider.nextInt() ^ 0xfff24a05), (char) (SeedStore.getSeed() ^ 0x5877251f),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd58));
        StringBuilder builder = new StringBuilder();
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != 0) {
            guardModulus = 33;
            guardRemainder = getGuardA();
        }
        LogBridge.i(tag,
                builder.append(StringDecoder.decodeInternedLong("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5db),
                (char) (SeedStore.getSeed() ^ 0x587725df), (char) (MaskProvider.nextInt() ^ 0xfff24a31)))
                .append(this)
                .append(StringDecoder.decodeInterned("",
                (char) (SeedStore.getSeed() ^ 0x5877256f),
                (char) (SeedStore.getSeed() ^ 0x5877259c))).append(activity.getLocalClassName()).toString());
        if (isActivityIgnored(activity)) {
            return;
        }

        flushActivityData(activity);
    }

    /**
     * Stop sends the activity's data and detaches the recorder's hooks, unless the activity is
     * ignored.
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        try {
            if ((guardOffset + guardModulus) * guardModulus % guardDivisor != getGuardC()) {
                guardModulus = getGuardA();
                guardRemainder = getGuardA();
            }

            String tag = StringDecoder.decodeInternedLong("",
                    (char) (SeedStore.getSeed() ^ 0x587725f8),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f563), (char) (MaskProvider.nextInt() ^ 0xfff24a30));
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decodeInternedLong("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24a0e),
                    (char) (SeedStore.getSeed() ^ 0x587725be),
                    (char) (SeedStore.getSeed() ^ 0x58772598))).append(this);
            builder.append(StringDecoder.decodeInterned("", (char) (MaskProvider.nextInt() ^ 0xfff24af1),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd58)));
            LogBridge.i(tag, builder.append(activity.getLocalClassName()).toString());
            if (isActivityIgnored(activity)) {
                return;
            }

            handleActivityStopped(activity);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * chunkType selects what collectChunk gathers: sendChunksForActivity uses 1 and 2 for separate
     * chunks or 0 for a combined one. isFinal is passed through to the recorder unchanged.
     */
    public void sendChunkData(@NonNull Activity activity, int chunkType, boolean isFinal) {
        String tag = StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f508), (char) (MaskProvider.nextInt() ^ 0xfff24a31));
        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f58c),
                (char) (SeedStore.getSeed() ^ 0x5877259b));
        int guardA = getGuardA();
        if ((getGuardB() + guardA) * guardA % guardDivisor != 0) {
            guardModulus = 75;
            guardRemainder = getGuardA();
        }
        LogBridge.v(tag,
                builder.append(prefix).append(this)
                .append(StringDecoder.decodeInterned("", (char) (SeedStore.getSeed() ^ 0x587725e8),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd5e))).append(activity)
                .append(StringDecoder.decodeInternedLong("",
                (char) (MaskProvider.nextInt() ^ 0xfff24acf), (char) (SeedGenerator.nextSeed() ^ 0x23b5f50a),
                (char) (MaskProvider.nextInt() ^ 0xfff24a33))).append(KeyMonitor.getPageName(activity)).toString());

        // Without a chunk connector the method returns before the ignore check and before
        // collectChunk, so no chunk is built.
        if (chunkConnector == null) {
            LogBridge.v(StringDecoder.decodeInterned("",
                    (char) (SeedStore.getSeed() ^ 0x587725f9),
                    (char) (SeedStore.getSeed() ^ 0x58772598)),
                    StringDecoder.decodeInternedLong("",
                    (char) (SeedStore.getSeed() ^ 0x5877255c),
                    (char) (SeedStore.getSeed() ^ 0x58772541),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd5d)) + this);
            return;
        }

        if (isActivityIgnored(activity)) {
            return;
        }

        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        // The chunk is collected before the permission check, so the recorder's collectChunk runs
        // even when the map is then dropped.
        Map<String, String> map = recorder.collectChunk(activity, chunkType, isFinal);

        // A result of 0 means PERMISSION_GRANTED; any other result discards the map without
        // sending it.
        if (ContextCompat.checkSelfPermission(activity,
                StringDecoder.decodeInterned("",
                (char) (MaskProvider.nextInt() ^ 0xfff24a69), (char) (MaskProvider.nextInt() ^ 0xfff24a32))) == 0) {
            LogBridge.i(StringDecoder.decodeInterned("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24a68), (char) (SeedStore.getSeed() ^ 0x5877259e)),
                    StringDecoder.decodeInternedLong("", (char) (SeedHolder.getSeed() ^ 0x40fbcd04),
                    (char) (MaskProvider.nextInt() ^ 0xfff24af0), (char) (MaskProvider.nextInt() ^ 0xfff24a36)) + this
                    + StringDecoder.decodeInternedLong("", (char) (SeedHolder.getSeed() ^ 0x40fbcd76),
                    (char) (SeedStore.getSeed() ^ 0x58772582),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ea)) + activity.getLocalClassName());
            chunkConnector.sendData(map);
        }
    }

    /**
     * Only the page name call has an effect; the given name is stored in KeyMonitor for this
     * activity.
     */
    public void setPageName(@NonNull Activity activity, @NonNull String str) {
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        // The decoded texts and toString results below are discarded.
        StringDecoder.decodeInterned("", (char) (SeedStore.getSeed() ^ 0x587725fa),
                (char) (MaskProvider.nextInt() ^ 0xfff24a31));
        StringDecoder.decodeInterned("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcd09),
                (char) (SeedStore.getSeed() ^ 0x58772595));
        toString();
        StringDecoder.decodeInternedLong("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f569),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f502),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd5f));
        Objects.toString(activity);
        StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcd3b),
                (char) (SeedStore.getSeed() ^ 0x58772599));

        KeyMonitor.setPageName(str, activity);
    }

    /**
     * Stops and sends every tracked activity, destroys its recorder, then empties the map.
     */
    public void sendAllActivityData() {
        for (Map.Entry<Activity, BehaviourRecorder> entry : activityData.entrySet()) {
            // handleActivityStopped does not add or remove map entries, so iterating entrySet here
            // does not hit a ConcurrentModificationException.
            handleActivityStopped(entry.getKey());
            if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
                guardModulus = getGuardA();
                guardRemainder = 62;
            }
            entry.getValue().destroyCollection();
        }

        // The map is cleared after the loop and not per entry, because removing during the
        // iteration would break it.
        activityData.clear();
    }

    /**
     * Only in chunk mode: it starts the event counter again at 0 and resets the KeyMonitor,
     * EventCounters and TouchCollector counters.
     */
    public void resetCounters() {
        try {
            if (!settings.sendInChunks()) {
                return;
            }
            eventCounter = new AtomicInteger(0);
            try {
                while (true) {
                    // The negative size throws on the first pass, so the catch block always runs
                    // the three resets.
                    int[] array = new int[-1];
                }
            } catch (Exception e) {
                guardModulus = 62;
                KeyMonitor.resetCounters();
                EventCounters.resetCounters();
                TouchCollector.resetCounters();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Must run before any lifecycle callback. It stores the config and pushes location, context,
     * BHS option and exclude settings into KeyMonitor.
     */
    public void applySettings(@NonNull LandaLioConfig landaLioConfig) {
        settings = landaLioConfig;
        KeyMonitor.setCollectLocationData(landaLioConfig.collectLocationData());
        // Reads the stored field, which holds the same object as landaLioConfig after the
        // assignment above.
        KeyMonitor.setCollectContextData(settings.collectContextData());
        KeyMonitor.applyOptions(settings.getBhsOptions(), settings.getExcludeData());
    }

    /**
     * Looks the recorder up directly, so a missing one gives false without an error log. It
     * returns true only when a touch collector existed and its overlay was released.
     */
    public boolean stopViewTracking(@NonNull Activity activity) {
        BehaviourRecorder recorder = activityData.get(activity);
        TouchCollector collector = recorder != null ? recorder.getTouchCollector() : null;
        if (collector != null) {
            collector.releaseOverlay();
            return true;
        }
        return false;
    }

    /**
     * Attaches the given view group as the touch overlay. It returns false when there is no
     * recorder or it has no touch collector.
     */
    public boolean startViewTracking(@NonNull Activity activity, @NonNull ViewGroup viewGroup) {
        BehaviourRecorder recorder = activityData.get(activity);
        TouchCollector collector = null;
        if (recorder != null) {
            collector = recorder.getTouchCollector();
            if ((getGuardB() + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
                guardModulus = getGuardA();
                guardRemainder = 59;
            }
        }
        if (collector != null) {
            collector.setOverlay(viewGroup);
            return true;
        }
        return false;
    }

    /**
     * A null-tolerant entry to the same start logic as onActivityStarted: null returns at once,
     * and ignored activities are skipped.
     */
    public void logActivityName(@Nullable Activity activity) {
        try {
            if (activity == null) {
                return;
            }
            String tag = StringDecoder.decodeInterned("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd2c),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd5d));
            String message = new StringBuilder()
                    .append(StringDecoder.decodeInterned("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24a56),
                    (char) (SeedStore.getSeed() ^ 0x5877259d))).append(this)
                    .append(StringDecoder.decodeInterned("", (char) (MaskProvider.nextInt() ^ 0xfff24a0f),
                    (char) (SeedStore.getSeed() ^ 0x58772595)))
                    .append(activity.getLocalClassName()).toString();
            if ((guardOffset + guardModulus) * guardModulus % getGuardD() != guardRemainder) {
                guardModulus = getGuardA();
                guardRemainder = 50;
            }
            LogBridge.v(tag, message);
            if (isActivityIgnored(activity)) {
                return;
            }
            flushActivityData(activity);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sends the activity's data outside the lifecycle without advancing the counter.
     */
    public void logActivityDetails(@NonNull Activity activity) {
        try {
            String tag = StringDecoder.decodeInterned("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24a9e), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e5));
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decodeInterned("",
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f50c), (char) (SeedHolder.getSeed() ^ 0x40fbcd5c)))
                    .append(this)
                    .append(StringDecoder.decodeInterned("", (char) (MaskProvider.nextInt() ^ 0xfff24aad),
                    (char) (MaskProvider.nextInt() ^ 0xfff24a34)))
                    .append(activity);
            char separator = (char) (SeedGenerator.nextSeed() ^ 0x23b5f563);
            LogBridge.v(tag,
                    builder.append(StringDecoder.decodeInterned("", separator,
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd5f)))
                    .append(KeyMonitor.getPageName(activity)).toString());
            if (isActivityIgnored(activity)) {
                if ((guardOffset + guardModulus) * guardModulus % guardDivisor != 0) {
                    guardModulus = 16;
                    guardRemainder = getGuardA();
                }
                return;
            }

            // Chunk mode sends chunks and reuses the last index. Non-chunk mode sends timings
            // through the connector, or only logs when no connector is set.
            if (settings.sendInChunks()) {
                sendSessionEvent(activity, false);
            } else if (connector != null) {
                sendActivityInfo(activity);
            } else {
                LogBridge.v(StringDecoder.decodeInternedLong("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f5b0),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f5d2),
                        (char) (MaskProvider.nextInt() ^ 0xfff24a36)),
                        StringDecoder.decodeInternedLong("", (char) (SeedGenerator.nextSeed() ^ 0x23b5f534),
                        (char) (SeedGenerator.nextSeed() ^ 0x23b5f595),
                        (char) (MaskProvider.nextInt() ^ 0xfff24a34)));
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Begins a journey in chunk mode: it sets journeyStarted, sends the session event with a fresh
     * index, and detaches text listeners and KeyMonitor hooks.
     */
    public void startSessionCollection(@NonNull Activity activity) {
        // The decoded texts and toString results below are discarded.
        StringDecoder.decodeInternedLong("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcd7d),
                (char) (SeedStore.getSeed() ^ 0x5877256d),
                (char) (SeedStore.getSeed() ^ 0x58772599));
        StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f51e),
                (char) (SeedStore.getSeed() ^ 0x58772594));
        toString();
        StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcdd2),
                (char) (MaskProvider.nextInt() ^ 0xfff24a35));
        Objects.toString(activity);
        // Outside chunk mode it only logs a warning, and journeyStarted stays false.
        if (!settings.sendInChunks()) {
            LogBridge.w(StringDecoder.decodeInterned("", (char) (MaskProvider.nextInt() ^ 0xfff24af5),
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e5)),
                    StringDecoder.decodeInterned("",
                    (char) (SeedGenerator.nextSeed() ^ 0x23b5f576),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd5b)));
            return;
        }

        // Set before any sending, and even for activities in the no-sending list, so later starts
        // and stops follow the journey rules.
        journeyStarted = true;
        // Only activities not in the no-sending list send the event and take a new counter value
        // (counter 2 gives index 2 and leaves 3).
        if (!settings.getNoSendingActivities().contains(activity.getClass().getSimpleName())) {
            int sum = getGuardA() + guardOffset;
            if (getGuardA() * sum % guardDivisor != guardRemainder) {
                guardModulus = 43;
                guardRemainder = 86;
            }
            sendSessionEvent(activity, true);
        }

        // The text listener removal and KeyMonitor.cleanAll(activity, true) need a recorder;
        // without one, getActivityData logs an error and the method stops.
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }

        recorder.removeEditTextListeners();
        KeyMonitor.cleanAll(activity, true);
    }

    /**
     * Requires an existing recorder. It starts the shared KeyMonitor sensor collector, then the
     * recorder's sensor tracking for the given key.
     */
    public void startSensorGathering(String str, @NonNull Activity activity) {
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        char first = (char) (SeedHolder.getSeed() ^ 0x40fbcd03);
        int mask = MaskProvider.nextInt();
        if ((getGuardB() + guardModulus) * guardModulus % guardDivisor != getGuardC()) {
            guardModulus = 76;
            guardRemainder = getGuardA();
        }
        LogBridge.d(StringDecoder.decodeInterned("", first, (char) (mask ^ 0xfff24a33)),
                StringDecoder.decodeInterned("",
                (char) (MaskProvider.nextInt() ^ 0xfff24ad8), (char) (SeedStore.getSeed() ^ 0x5877259f)) + str);
        KeyMonitor.sensorCollector.startGatherSensorData();
        recorder.startSensorTracking(str);
    }

    /**
     * With no recorder the call returns quietly after the error log from getActivityData.
     * Otherwise it hands the key and flag to the recorder's forwardKeyboardEvent.
     */
    public void sendCustomData(String str, boolean enabled, @NonNull Activity activity) throws FlutterJavaInterfaceException {
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        LogBridge.d(StringDecoder.decodeInterned("", (char) (MaskProvider.nextInt() ^ 0xfff24a0f),
                (char) (SeedHolder.getSeed() ^ 0x40fbcd51)),
                StringDecoder.decodeInterned("",
                (char) (MaskProvider.nextInt() ^ 0xfff24a17), (char) (SeedStore.getSeed() ^ 0x5877259a)) + str
                + StringDecoder.decodeInterned("",
                (char) (SeedStore.getSeed() ^ 0x58772587),
                (char) (SeedStore.getSeed() ^ 0x58772598)) + enabled
                + StringDecoder.decodeInternedLong("", (char) (MaskProvider.nextInt() ^ 0xfff24a4f),
                (char) (SeedHolder.getSeed() ^ 0x40fbcdbe), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ed))
                + activity);
        recorder.forwardKeyboardEvent(str, enabled);
    }

    /**
     * Stops the shared sensor collector first, then passes the key to the recorder's
     * recordKeyEvent. A missing recorder skips both steps.
     */
    public void stopSensorCollection(String str, @NonNull Activity activity) {
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        String tag = StringDecoder.decodeInterned("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f517), (char) (SeedHolder.getSeed() ^ 0x40fbcd5b));
        StringBuilder builder = new StringBuilder();
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = 67;
            guardRemainder = 94;
        }
        LogBridge.d(tag,
                builder.append(StringDecoder.decodeInterned("",
                (char) (SeedStore.getSeed() ^ 0x58772586),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8))).append(str).toString());
        KeyMonitor.sensorCollector.stopGatherSensorData();
        recorder.recordKeyEvent(str);
    }

    /**
     * Replacing it with null makes each later sendChunkData return before any chunk is collected.
     */
    public void setChunkConnector(@Nullable ILandaLioChunkConnector chunkConnector) {
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = getGuardA();
        }
        this.chunkConnector = chunkConnector;
    }

    /**
     * Passes a new journey id to the plain connector when one is set; in chunk-only use with no
     * connector, it only logs.
     */
    public void setJourneyId(@NonNull String str) {
        String tag = StringDecoder.decodeInternedLong("",
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5c4), (char) (SeedHolder.getSeed() ^ 0x40fbcdc5),
                (char) (MaskProvider.nextInt() ^ 0xfff24a37));
        StringBuilder builder = new StringBuilder();
        char first = (char) (SeedStore.getSeed() ^ 0x587725fe);
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != getGuardC()) {
            guardModulus = 66;
            guardRemainder = getGuardA();
        }
        LogBridge.v(tag,
                builder.append(StringDecoder.decodeInternedLong("", first,
                (char) (MaskProvider.nextInt() ^ 0xfff24aaa), (char) (MaskProvider.nextInt() ^ 0xfff24a36))).append(this)
                .append(StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcd91),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e9))).append(str).toString());
        // The field is read once into a local, so the null check and the call use the same
        // reference even if setConnector runs in between.
        ILandaLioConnector connector = this.connector;
        if (connector != null) {
            connector.setNewJourneyId(str);
        }
    }

    /**
     * Public lookup that never creates a recorder: a missing entry is logged as an error and gives
     * null, which every caller here checks.
     */
    public BehaviourRecorder getActivityData(@NonNull Activity activity) {
        BehaviourRecorder recorder = activityData.get(activity);
        if ((guardOffset + guardModulus) * guardModulus % getGuardD() != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = 1;
        }
        if (recorder == null) {
            LogBridge.e(StringDecoder.decodeInterned("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24a42), (char) (SeedStore.getSeed() ^ 0x58772594)),
                    StringDecoder.decodeInterned("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd41), (char) (MaskProvider.nextInt() ^ 0xfff24a31))
                    + this);
            return null;
        }
        return recorder;
    }

    /**
     * Passes three values to the recorder's handleNonEditInput; nothing happens when the activity
     * has no recorder.
     */
    public void forwardKeyRecord(String str, String str2, String str3, @NonNull Activity activity) {
        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = 48;
        }
        recorder.handleNonEditInput(str, str2, str3);
    }

    /**
     * A non-null connector switches non-chunk stops and logActivityDetails to sending timings JSON
     * through it.
     */
    public void setConnector(@Nullable ILandaLioConnector iLandaLioConnector) {
        int sum = getGuardA() + guardOffset;
        if (getGuardA() * sum % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = 6;
        }
        connector = iLandaLioConnector;
    }

    /**
     * Returns an empty string when the activity is ignored, when a connector is set (that path
     * sends its own data), or when no recorder exists. Only otherwise does it build the recorder's
     * JSON.
     */
    @NonNull
    public String collectTimingsJson(@NonNull Activity activity) {
        LogBridge.v(StringDecoder.decodeInterned("",
                (char) (SeedStore.getSeed() ^ 0x58772531),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ec)),
                StringDecoder.decodeInterned("",
                (char) (SeedStore.getSeed() ^ 0x5877258a), (char) (MaskProvider.nextInt() ^ 0xfff24a32))
                + this + StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x40fbcdc2),
                (char) (SeedGenerator.nextSeed() ^ 0x23b5f5e8)) + activity);
        if (isActivityIgnored(activity)) {
            return "";
        }
        if (connector != null) {
            LogBridge.v(StringDecoder.decodeInternedLong("",
                    (char) (MaskProvider.nextInt() ^ 0xfff24aad), (char) (SeedStore.getSeed() ^ 0x5877256b),
                    (char) (SeedHolder.getSeed() ^ 0x40fbcd59)),
                    StringDecoder.decodeInterned("",
                    (char) (SeedHolder.getSeed() ^ 0x40fbcdb4),
                    (char) (0x23b5f5ec ^ SeedGenerator.nextSeed())));
            return "";
        }

        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return "";
        }
        if ((guardOffset + guardModulus) * guardModulus % guardDivisor != guardRemainder) {
            guardModulus = getGuardA();
            guardRemainder = 0;
        }
        return recorder.collectTimingsJson(activity);
    }

    /**
     * Clears the recorder's session state for a tracked activity; ignored activities and missing
     * recorders are skipped.
     */
    public void clearActivitySession(@NonNull Activity activity) {
        String tag = StringDecoder.decodeInternedLong("",
                (char) (SeedStore.getSeed() ^ 0x587725cf),
                (char) (SeedHolder.getSeed() ^ 0x40fbcdd8), (char) (SeedGenerator.nextSeed() ^ 0x23b5f5ed));
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decodeInterned("",
                (char) (SeedHolder.getSeed() ^ 0x40fbcd98),
                (char) (SeedStore.getSeed() ^ 0x5877259d))).append(this);
        char first = (char) (MaskProvider.nextInt() ^ 0xfff24a66);
        int seed = SeedGenerator.nextSeed();
        if ((guardOffset + guardModulus) * guardModulus % getGuardD() != guardRemainder) {
            guardModulus = 33;
            guardRemainder = getGuardA();
        }
        LogBridge.v(tag,
                builder.append(StringDecoder.decodeInternedLong("", first, (char) (seed ^ 0x23b5f528),
                (char) (MaskProvider.nextInt() ^ 0xfff24a36))).append(activity).toString());
        if (isActivityIgnored(activity)) {
            return;
        }

        BehaviourRecorder recorder = getActivityData(activity);
        if (recorder == null) {
            return;
        }

        recorder.clearSession(activity);
    }
}

/*
 * Gathers user interaction data for one screen: touch gestures, motion sensor batches, button
 * events, navigation events and records from an activity tracker. It serializes that data either
 * into JSON arrays or into a string-keyed payload map. The constructor decides which collectors
 * exist from bit flags in enabledSensors and from a navigation mode, then registers them at once.
 * start, pause, shutdown and unregisterSensors keep the started flag and sensor registration in
 * step. Touch events pass from onTouchEvent to the button tracker and, when one is set, to the
 * inner TouchTracker, which groups samples per pointer id in the shared pointerTouches map and
 * turns finished pointers into JSON batches. appendSensorData and fillPayload read the gathered
 * batches back out, and static counters number successive payloads until resetCounters.
 */
package com.landalio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.a_2;
import com.landalio.android.BehavioButtonTouchListener;
import com.landalio.android.LogBridge;
import com.landalio.android.NavigationListener;
import com.landalio.android.SyncedJSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is tied to one Context and one root ViewGroup for its whole life. The collectors
 * are created once in the constructor and are only started, stopped or cleared afterwards.
 */
public class BehaviorCollector {

    private final Context context;
    /**
     * Not final, and every use checks it for null, so all touch, overlay and touch-sensor paths
     * are skipped while it is unset.
     */
    private TouchTracker touchTracker;
    /**
     * Null unless bit 36 is set in enabledSensors. fillAccelerometerPayload dereferences it
     * without a check, so only call that method when the bit was set.
     */
    private final AccelerometerCollector accelerometerCollector;
    /**
     * Null unless bit 40 is set in enabledSensors. fillGyroscopePayload reads it without a check,
     * so the same precondition applies there.
     */
    private final GyroscopeCollector gyroscopeCollector;
    /**
     * Always created, from the context passed to the constructor. Its records array feeds the
     * snapshot keys in event entries, touch entries and fillPayload.
     */
    private final ActivityTracker jsonCollector;
    /**
     * Null when navigationMode is 2. Otherwise it is built on the root view group.
     */
    private final NavigationListener navigationListener;
    /**
     * Always present. It receives touch events while started, and it supplies the button batches
     * for payloads and event entries.
     */
    private final ButtonEventTracker buttonEventHandler;

    /**
     * Maps a MotionEvent pointer id to the samples of that pointer's current stroke. The
     * LinkedHashMap keeps pointers in the order their down events arrived, so collectPointerMoves
     * and flushPointers visit them in that order.
     */
    private final Map<Integer, List<TouchSample>> pointerTouches = new LinkedHashMap<>();
    private final SensorManager sensorManager;
    /**
     * Per-instance counters keyed by sensorMode, used only by fillAccelerometerPayload to number
     * accelerometer batches. Each mode counts on its own.
     */
    private final Map<Integer, AtomicInteger> sensorCounters = new HashMap<>();
    /**
     * Despite its name, only fillGyroscopePayload uses this map, to number gyroscope batches per
     * sensorMode.
     */
    private final Map<Integer, AtomicInteger> navigationCounters = new HashMap<>();
    /**
     * Sensor bit mask. The shorter constructors pass -1L, which has every bit set, so all four
     * flag tests pass: for example -1L & (1L << 36) equals 1L << 36.
     */
    private final long enabledSensors;

    /**
     * Each flag is tested as (mask & FLAG) == FLAG, so one set bit enables that sensor. A mask of
     * (1L << 36) | (1L << 40) turns on the accelerometer and gyroscope collectors, but neither the
     * magnetic nor the light registration.
     */
    private static final long ACCELEROMETER_FLAG = 1L << 36;
    private static final long GYROSCOPE_FLAG     = 1L << 40;
    /**
     * The TouchTracker registers the magnetic sensor only when the gyroscope is not registered,
     * either because its bit is clear or because registration failed.
     */
    private static final long MAGNETIC_FLAG      = 1L << 41;
    private static final long LIGHT_FLAG         = 1L << 38;
    /**
     * Read once, at construction, from the application configuration. It is not refreshed on
     * rotation.
     */
    private final int initialOrientation;
    /**
     * Set to true by the constructor and by start(), and cleared by pause(). It gates forwarding
     * to the button tracker and the capture of move and up samples in TouchTracker.
     */
    private boolean started;

    // State used by the arithmetic checks spread through this class
    public static int ARITH_TWO = 2;
    public static int ARITH_ONE = 1;
    /**
     * Navigation mode values used by the constructor. Two means no NavigationListener, one builds
     * the listener with the extra true argument, and any other value builds the default listener.
     */
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ONE = 1;

    private static final String primaryTag;

    private static final String secondaryTag;

    /**
     * Static, so a single switch covers every instance. It starts false, which means ambiguous
     * gestures are ignored until setClassificationEnabled(true) is called.
     */
    private static AtomicBoolean classificationEnabled;
    /**
     * Numbers the activity-record payloads written by fillPayload. It is shared by all instances,
     * starts at 0 and returns to 0 in resetCounters.
     */
    private static final AtomicInteger sequenceCounter;
    public static int statePrimary;
    public static int stateSecondary;
    /**
     * Numbers button-event payloads in fillEventPayload. Unlike the sensor sequence values, it
     * ignores sensorMode and batchSize.
     */
    private static final AtomicInteger eventSequence;

    static {
        statePrimary = 11;
        primaryTag = StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5c9),
                (char) (SeedNumber.nextInt() ^ 0xfff24a9d), (char) (SeedValue.getSeed() ^ 0x40fbcd58));
        secondaryTag = StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5d4),
                (char) (SeedValue.getSeed() ^ 0x40fbcd58));
        classificationEnabled = new AtomicBoolean(false);
        sequenceCounter = new AtomicInteger(0);
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = constantNinetyThree();
                stateSecondary = constantNinetyThree();
            }
        }
        eventSequence = new AtomicInteger(0);
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantNinetyThree() {
        return 93;
    }

    /**
     * Events are not allowed, navigation mode is zero, and the mask is -1L, which enables every
     * sensor flag.
     */
    public BehaviorCollector(@NonNull Context context, @NonNull ViewGroup rootViewGroup) {
        this(context, rootViewGroup, false, VALUE_ZERO, -1L);
    }

    /**
     * Same as the full constructor with navigation mode zero and the all-bits mask -1L.
     */
    public BehaviorCollector(@NonNull Context context, @NonNull ViewGroup rootViewGroup, boolean allowEvents) {
        this(context, rootViewGroup, allowEvents, VALUE_ZERO, -1L);
    }

    /**
     * Uses the all-bits mask -1L, so every sensor flag is on.
     */
    public BehaviorCollector(@NonNull Context context, @NonNull ViewGroup rootViewGroup, boolean allowEvents, int navigationMode) {
        this(context, rootViewGroup, allowEvents, navigationMode, -1L);
    }

    /**
     * Order matters here: buttonEventHandler, sensorManager, the optional collectors,
     * navigationListener and jsonCollector must all be assigned before registerSensors runs,
     * because it starts each of them. A new instance is therefore already collecting and marked
     * started. A start() call is then a no-op until pause() clears the flag.
     */
    public BehaviorCollector(@NonNull Context context, @NonNull ViewGroup rootViewGroup, boolean allowEvents, int navigationMode, long enabledSensors) {
        LogBridge.d(
            StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x587725e2), (char) (SeedValue.getSeed() ^ 0x40fbcd2e), (char) (SeedSource.getSeed() ^ 0x58772599)),
            StringDecoder.decodeInternedLong("", (char) (SeedValue.getSeed() ^ 0x40fbcd9a), (char) (SeedValue.getSeed() ^ 0x40fbcd0a), (char) (SeedValue.getSeed() ^ 0x40fbcd58)) + this + StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x58772579), (char) (SeedSequence.nextSeed() ^ 0x23b5f59f), (char) (SeedSource.getSeed() ^ 0x5877259e)) + context + StringDecoder.decodeInternedLong("", (char) (SeedValue.getSeed() ^ 0x40fbcd36), (char) (SeedSource.getSeed() ^ 0x587725bb), (char) (SeedValue.getSeed() ^ 0x40fbcd5d)) + rootViewGroup
        );
        this.context = context;
        this.enabledSensors = enabledSensors;
        // The tracker receives the negation of allowEvents, so the default allowEvents of false
        // passes true.
        this.buttonEventHandler = new ButtonEventTracker(!allowEvents, rootViewGroup, null);
        // The collectors and the touch tracker all register and unregister their listeners against
        // this one manager.
        this.sensorManager = (SensorManager) context.getSystemService(StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f523), (char) (SeedSequence.nextSeed() ^ 0x23b5f51a), (char) (SeedSource.getSeed() ^ 0x5877259d)));
        if ((enabledSensors & ACCELEROMETER_FLAG) == ACCELEROMETER_FLAG) {
            this.accelerometerCollector = new AccelerometerCollector();
        } else {
            this.accelerometerCollector = null;
        }

        if ((enabledSensors & GYROSCOPE_FLAG) == GYROSCOPE_FLAG) {
            this.gyroscopeCollector = new GyroscopeCollector();
        } else {
            this.gyroscopeCollector = null;
        }
        // Mode 2 leaves navigation off entirely. Mode 1 and every other value create a listener,
        // and they differ only in the constructor used.
        if (navigationMode == VALUE_TWO) {
            this.navigationListener = null;
        } else {
            this.navigationListener = navigationMode == VALUE_ONE
                    ? new NavigationListener(rootViewGroup, true)
                    : new NavigationListener(rootViewGroup);
        }
        this.jsonCollector = new ActivityTracker(context);
        // Registration starts here, so started is set to true right after it rather than through
        // start(), which would skip because of its guard.
        this.registerSensors();

        this.started = true;
        this.initialOrientation = context.getApplicationContext().getResources().getConfiguration().orientation;
    }

    /**
     * Finds the topmost shown view under the given screen point, preferring fully visible views.
     */
    public static View findViewAt(ViewGroup searchRoot, int x, int y) {
        // Holds hits that are only partly visible, in the order they are found. The first entry
        // wins when no fully visible leaf view turns up.
        ArrayList<View> leftMostTree = new ArrayList<>();
        ViewGroup subChild = null;
        // Children are walked from the highest index down, so views drawn later, which sit on top,
        // are tested first.
        for (int i = searchRoot.getChildCount() - 1; i >= 0; i--) {
            View child = searchRoot.getChildAt(i);
            if (child.isShown()) {
                View targetView = findViewAt(leftMostTree, child, x, y);
                if (targetView != null) {
                    // The helper returns a non-group view only when it is fully visible, so such a
                    // hit ends the search at once.
                    if (!(targetView instanceof ViewGroup)) {
                        return targetView;
                    }
                    // A group hit is kept only as a fallback. Later iterations over lower-index
                    // children overwrite it, so the group returned is the one from the
                    // lowest-index child that produced one.
                    subChild = (ViewGroup) targetView;
                    {
                        int state = constantNinetyThree();
                        int factor = (state * (state + ARITH_ONE));
                        if ((factor % ARITH_TWO) != 0) {
                            statePrimary = constantNinetyThree();
                            stateSecondary = 6;
                        }
                    }
                }
            }
        }
        // A partly visible view found anywhere in this walk is preferred over a fallback group.
        if (!leftMostTree.isEmpty()) {
            return leftMostTree.get(0);
        }
        if (subChild != null) {
            return subChild;
        }
        // Null means no shown child contains the point.
        return null;
    }

    /**
     * Returns the view under the point if it is fully visible; partially visible hits are collected in the list.
     */
    public static View findViewAt(List<View> leftMostTree, View startingRoot, int x, int y) {
        int[] location = new int[2];
        {
            int state = statePrimary;
            int factor = (state * (state + constantOne()));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = 85;
                stateSecondary = constantNinetyThree();
            }
        }
        // The bounds come from the on-screen position plus the full width and height, so this test
        // ignores clipping. Visibility is checked separately below.
        startingRoot.getLocationOnScreen(location);
        Rect rootLocation = new Rect();
        rootLocation.left = location[0];
        rootLocation.top = location[1];
        rootLocation.right = location[0] + startingRoot.getWidth();
        rootLocation.bottom = location[1] + startingRoot.getHeight();
        // Rect.contains treats left and top as inside and right and bottom as outside. A view at
        // (100, 200) that is 50 wide matches x = 149 but not x = 150.
        if (!rootLocation.contains(x, y)) {
            return null;
        }
        Rect globalVisibleRect = new Rect();
        // Returns false when the view is clipped away entirely. The rect is only meaningful when
        // it returns true.
        boolean isGlobalVisible = startingRoot.getGlobalVisibleRect(globalVisibleRect);
        // A group is searched inside first. The group itself is the answer when nothing shown lies
        // under the point within it.
        if (startingRoot instanceof ViewGroup) {
            View anotherTargetView = findViewAt((ViewGroup) startingRoot, x, y);
            if (anotherTargetView == null || !anotherTargetView.isShown()) {
                return startingRoot;
            }
            Rect anotherGlobalVisibleRect = new Rect();
            anotherTargetView.getGlobalVisibleRect(anotherGlobalVisibleRect);
            // A child counts as fully visible when its visible rect has the same width and height
            // as the view. A 300x80 button whose visible rect is 300x40, for example when half of
            // it is scrolled off, is only added to the list.
            if (anotherGlobalVisibleRect.width() == anotherTargetView.getWidth()
                    && anotherGlobalVisibleRect.height() == anotherTargetView.getHeight()) {
                return anotherTargetView;
            }
            leftMostTree.add(anotherTargetView);
            // Null here tells the caller to keep testing sibling views. The list entry serves as
            // the fallback.
            return null;
        }
        // Leaf views use the same test: a visible rect with the view's full size means the view is
        // returned directly.
        if (isGlobalVisible && globalVisibleRect.width() == startingRoot.getWidth()
                && globalVisibleRect.height() == startingRoot.getHeight()) {
            return startingRoot;
        }
        // A leaf that is clipped away entirely is not even kept as a fallback.
        if (!isGlobalVisible) {
            return null;
        }
        leftMostTree.add(startingRoot);
        return null;
    }

    /**
     * Static accessor used by the inner TouchTracker. It returns the field itself, not a copy, so
     * changes made through it alter this collector's pointer state.
     */
    public static Map<Integer, List<TouchSample>> getPointerTouches(BehaviorCollector collector) {
        Map<Integer, List<TouchSample>> touches = collector.pointerTouches;
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != stateSecondary) {
                statePrimary = 49;
                stateSecondary = constantNinetyThree();
            }
        }
        return touches;
    }

    /**
     * Static pass-through to addActivityInfo, so the inner class can add the activity name to a
     * JSON object.
     */
    public static void appendContextInfo(BehaviorCollector collector, JSONObject jsonObject, boolean flag) {
        {
            int state = statePrimary;
            int factor = (state * (state + constantOne()));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 76;
                stateSecondary = 73;
            }
        }
        collector.addActivityInfo(jsonObject, flag);
    }

    /**
     * Static accessor for the inner class. The returned tracker is never null, because the
     * constructor always creates it.
     */
    public static ActivityTracker getJsonCollector(BehaviorCollector collector) {
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 5;
                stateSecondary = 3;
            }
        }
        return collector.jsonCollector;
    }

    /**
     * Gives the inner TouchTracker the shared manager that its listener registers with.
     */
    public static SensorManager getSensorManager(BehaviorCollector collector) {
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != stateSecondary) {
                statePrimary = constantNinetyThree();
                stateSecondary = 51;
            }
        }
        return collector.sensorManager;
    }

    /**
     * Read by TouchTracker on every move, up and cancel event to decide whether samples are
     * recorded.
     */
    public static boolean isStarted(BehaviorCollector collector) {
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 50;
                stateSecondary = constantNinetyThree();
            }
        }
        return collector.started;
    }

    /**
     * Stores the flag in the static AtomicBoolean and then logs. The log text appends one of two
     * decoded strings, depending on the new value.
     */
    public static void setClassificationEnabled(boolean enabled) {
        classificationEnabled.set(enabled);
        String tag = StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24aed),
                (char) (SeedNumber.nextInt() ^ 0xfff24a87), (char) (SeedSequence.nextSeed() ^ 0x23b5f5eb));
        StringBuilder sb = new StringBuilder();
        char c = (char) (SeedValue.getSeed() ^ 0x40fbcd9c);
        char c1 = (char) (SeedValue.getSeed() ^ 0x40fbcd5a);
        StringBuilder message = sb.append(StringDecoder.decodeInterned("", c, c1));
        String stateText;
        if (enabled) {
            stateText = StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24abe),
                    (char) (SeedSequence.nextSeed() ^ 0x23b5f524), (char) (SeedSource.getSeed() ^ 0x5877259f));
        } else {
            int seed = SeedNumber.nextInt();
            {
                int state = constantNinetyThree();
                int factor = (state * (state + constantOne()));
                if ((factor % ARITH_TWO) != 0) {
                    statePrimary = 60;
                    ARITH_ONE = constantNinetyThree();
                }
            }
            stateText = StringDecoder.decodeInternedLong("", (char) (seed ^ 0xfff24a22),
                    (char) (SeedValue.getSeed() ^ 0x40fbcdd0), (char) (SeedSource.getSeed() ^ 0x5877259d));
        }
        LogBridge.d(tag, message.append(stateText).toString());
    }

    // Not called from this class
    private void addDisplayInfo(JSONObject properties) {
        // Returns before adding any key if the window service lookup gives null.
        final WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f505), (char) (SeedSource.getSeed() ^ 0x58772594)));
        if (wm == null) return;
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the width, height and dpi values that are written under the first four
        // keys.
        display.getMetrics(dm);
        this.putSafely(properties, StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f569), (char) (SeedSource.getSeed() ^ 0x587725fd), (char) (SeedSource.getSeed() ^ 0x58772598)), dm.widthPixels);
        this.putSafely(properties, StringDecoder.decodeInterned("", (char) (SeedNumber.nextInt() ^ 0xfff24a22), (char) (SeedNumber.nextInt() ^ 0xfff24a33)), dm.heightPixels);
        char c = (char) (SeedNumber.nextInt() ^ 0xfff24ad5);
        int seed = SeedValue.getSeed() ^ 0x40fbcd6e;
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = 92;
                stateSecondary = 93;
            }
        }
        this.putSafely(properties, StringDecoder.decodeInternedLong("", c, (char) seed, (char) (SeedSequence.nextSeed() ^ 0x23b5f5ea)), dm.xdpi);
        this.putSafely(properties, StringDecoder.decodeInterned("", (char) (SeedNumber.nextInt() ^ 0xfff24ae7), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ed)), dm.ydpi);

        Point dispSize = new Point();
        // getRealSize reports the full display size, not only the app's window area.
        display.getRealSize(dispSize);
        // shortInPx starts as the height but ends as the smaller side, and longInPx is the larger
        // one. A 1080x2400 display gives short 1080 and long 2400.
        int shortInPx = dispSize.y;
        int x = dispSize.x;
        int longInPx = shortInPx > x ? shortInPx : x;
        if (shortInPx > x) {
            shortInPx = x;
        }
        // The short side is always divided by xdpi and the long side by ydpi, whatever the
        // orientation. For example, 1080 px at 400 dpi gives 2.7. An int divided by a float yields
        // a float, so nothing is truncated. A zero dpi gives an infinite or NaN value, which
        // JSONObject rejects, so putSafely drops that key.
        float shortInInch = shortInPx / dm.xdpi;
        float longInInch = longInPx / dm.ydpi;
        this.putSafely(properties, StringDecoder.decodeInterned("", (char) (SeedNumber.nextInt() ^ 0xfff24a9a), (char) (SeedSource.getSeed() ^ 0x5877259e)), shortInInch);
        this.putSafely(properties, StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x5877256b), (char) (SeedSource.getSeed() ^ 0x5877259a)), longInInch);
    }

    /**
     * Appends one entry shaped as [label, eventJson, {key: value}], where eventJson holds the
     * activity name, the tracker records and the sensor and button batches.
     */
    private void addEventInfo(JSONArray dataArray) {
        JSONObject eventJson = new JSONObject();
        this.addActivityInfo(eventJson, true);
        this.addJsonSnapshot(eventJson);
        this.addSensorInfo(eventJson);

        // A positional array: the decoded label goes first, then the event object, then the
        // one-key object added by addStringEntry.
        JSONArray eventEntry = new JSONArray();
        char c = (char) (SeedValue.getSeed() ^ 0x40fbcd16);
        int seed = SeedValue.getSeed();
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != stateSecondary) {
                statePrimary = 32;
                stateSecondary = 86;
            }
        }
        eventEntry.put(StringDecoder.decodeInterned("", c, (char) (seed ^ 0x40fbcd58)));
        eventEntry.put(eventJson);

        this.addStringEntry(eventEntry, StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5de), (char) (SeedValue.getSeed() ^ 0x40fbcde3), (char) (SeedNumber.nextInt() ^ 0xfff24a30)));
        dataArray.put(eventEntry);
    }

    /**
     * A JSONException from put, such as one caused by a null key or a NaN or infinite number,
     * drops only this key. Callers go on adding the remaining keys.
     */
    private void putSafely(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // JSON errors are ignored
            return;
        }
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != constantZero()) {
                statePrimary = 71;
                stateSecondary = constantNinetyThree();
            }
        }
    }

    /**
     * May return null when the accelerometer flag was off. appendTouchData checks for that before
     * it reads batches.
     */
    public static AccelerometerCollector getAccelerometerCollector(BehaviorCollector collector) {
        {
            int state = constantNinetyThree();
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != 0) {
                statePrimary = 96;
                stateSecondary = constantNinetyThree();
            }
        }
        return collector.accelerometerCollector;
    }

    /**
     * Adds accelerometer and gyroscope batches only for collectors that exist. It always adds
     * button batches twice, from takeBatches(false) and then takeBatches(true), under two
     * different keys.
     */
    private void addSensorInfo(JSONObject properties) {
        if (this.accelerometerCollector != null) {
            this.putSafely(properties, StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f580), (char) (SeedSource.getSeed() ^ 0x58772598)), this.accelerometerCollector.collectBatches());
        }

        if (this.gyroscopeCollector != null) {
            this.putSafely(properties, StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f566), (char) (SeedSource.getSeed() ^ 0x58772513), (char) (SeedValue.getSeed() ^ 0x40fbcd58)), this.gyroscopeCollector.collectBatches());
        }

        this.putSafely(properties, StringDecoder.decodeInternedLong("", (char) (SeedValue.getSeed() ^ 0x40fbcd76), (char) (SeedSource.getSeed() ^ 0x58772553), (char) (SeedSource.getSeed() ^ 0x5877259f)), this.buttonEventHandler.takeBatches(false));
        char c = (char) (SeedNumber.nextInt() ^ 0xfff24a5f);
        int seed = SeedSource.getSeed();
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != 0) {
                statePrimary = 2;
                stateSecondary = constantNinetyThree();
            }
        }
        this.putSafely(properties, StringDecoder.decodeInterned("", c, (char) (0x58772598 ^ seed)), this.buttonEventHandler.takeBatches(true));
    }

    /**
     * Gives the inner class the always-present button tracker for its combined batches.
     */
    public static ButtonEventTracker getButtonEventHandler(BehaviorCollector collector) {
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 75;
                stateSecondary = 43;
            }
        }
        return collector.buttonEventHandler;
    }

    /**
     * Static wrapper over putSafely, so failed puts from the inner class are swallowed in the same
     * way.
     */
    public static void putSafelyStatic(BehaviorCollector collector, JSONObject jsonObject, String str, Object obj) {
        collector.putSafely(jsonObject, str, obj);
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 21;
                stateSecondary = 95;
            }
        }
    }

    /**
     * An Activity context supplies its own canonical class name. Any other context asks
     * ActivityManager for the top activity of the most recent task, under a different key.
     */
    private void addActivityInfo(JSONObject properties, boolean includeAll) {
        if (this.context instanceof Activity) {
            this.putSafely(properties, StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x587725f6), (char) (SeedSource.getSeed() ^ 0x58772511), (char) (SeedNumber.nextInt() ^ 0xfff24a32)), this.context.getClass().getCanonicalName());
        } else {
            char c = (char) (SeedSequence.nextSeed() ^ 0x23b5f571);
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != constantZero()) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = constantNinetyThree();
                }
            }
            ActivityManager am = (ActivityManager) this.context.getSystemService(StringDecoder.decodeInterned("", c, (char) (SeedNumber.nextInt() ^ 0xfff24a36)));
            // The argument 1 limits the result to one task at most. On an empty list no key is
            // added.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                this.putSafely(properties, StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f56c), (char) (SeedValue.getSeed() ^ 0x40fbcd5e)), tasks.get(0).topActivity.getClassName());
            }
        }
    }

    /**
     * Resets only the two static counters shared by all instances. The per-instance sensorCounters
     * and navigationCounters keep their counts.
     */
    public static void resetCounters() {
        sequenceCounter.set(0);
        eventSequence.set(0);
    }

    /**
     * Static pass-through to addStringEntry for the inner class.
     */
    public static void addEntry(BehaviorCollector collector, JSONArray jsonArray, String str) {
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = constantNinetyThree();
                stateSecondary = 55;
            }
        }
        collector.addStringEntry(jsonArray, str);
    }

    /**
     * Puts the activity tracker's current records array into properties under one decoded key.
     */
    private void addJsonSnapshot(JSONObject properties) {
        char c = (char) (SeedValue.getSeed() ^ 0x40fbcdac);
        char c1 = (char) (SeedSource.getSeed() ^ 0x5877259f);
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = constantNinetyThree();
                stateSecondary = constantNinetyThree();
            }
        }
        this.putSafely(properties, StringDecoder.decodeInterned("", c, c1), this.jsonCollector.getRecordsArray());
    }

    /**
     * May return null when the gyroscope flag was off. Callers check for that before use.
     */
    public static GyroscopeCollector getGyroscopeCollector(BehaviorCollector collector) {
        GyroscopeCollector gyroscope = collector.gyroscopeCollector;
        {
            int state = constantNinetyThree();
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = constantNinetyThree();
                stateSecondary = 22;
            }
        }
        return gyroscope;
    }

    /**
     * Appends a one-key object {key: value} to the array. A null value makes JSONObject.put remove
     * the key, so the object is then appended empty.
     */
    private void addStringEntry(JSONArray eventData, String value) {
        JSONObject entry = new JSONObject();
        char c = (char) (SeedSource.getSeed() ^ 0x587725a2);
        int seed = SeedSource.getSeed() ^ 0x58772559;
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = constantNinetyThree();
                stateSecondary = 3;
            }
        }
        this.putSafely(entry, StringDecoder.decodeInternedLong("", c, (char) seed, (char) (SeedNumber.nextInt() ^ 0xfff24a35)), value);
        eventData.put(entry);
    }

    /**
     * Sets a static field on TouchSensorListener, so the setting applies to every listener at
     * once. The log text is picked from one of two decoded pairs by the new value.
     */
    public static void setVerbose(boolean b) {
        TouchSensorListener.verbose = b;
        String decoded0 = StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x5877255f), (char) (SeedNumber.nextInt() ^ 0xfff24a37));
        StringBuilder sb = new StringBuilder();
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != stateSecondary) {
                statePrimary = 34;
                stateSecondary = 5;
            }
        }
        StringBuilder message = sb.append(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5ea), (char) (SeedSequence.nextSeed() ^ 0x23b5f5eb)));
        char c;
        char c1;
        if (b) {
            c = (char) (SeedSource.getSeed() ^ 0x58772537);
            c1 = (char) (SeedNumber.nextInt() ^ 0xfff24a36);
        } else {
            c = (char) (SeedSequence.nextSeed() ^ 0x23b5f54a);
            c1 = (char) (SeedSequence.nextSeed() ^ 0x23b5f5e9);
        }
        LogBridge.d(decoded0, message.append(StringDecoder.decodeInterned("", c, c1)).toString());
    }

    /**
     * Stops the components in the same order that registerSensors starts them. It does not touch
     * started; pause() clears that flag before calling here. Calling this directly therefore
     * leaves the collector marked started with its sensors off, and start() will not register them
     * again.
     */
    public void unregisterSensors() {
        if (this.touchTracker != null) {
            // unregisterListener with only a listener removes it from every sensor it was
            // registered for, so this one call covers all the touch tracker's sensors.
            this.touchTracker.stopSensorListener();
        }

        if (this.accelerometerCollector != null) {
            this.accelerometerCollector.stopListening(this.sensorManager);
        }

        if (this.gyroscopeCollector != null) {
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != stateSecondary) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = constantNinetyThree();
                }
            }
            this.gyroscopeCollector.stopListening(this.sensorManager);
        }

        if (this.navigationListener != null) {
            // Pairs with recordSessionSpan in registerSensors.
            this.navigationListener.recordElapsed();
        }

        // The activity tracker gets resumeTracking when sensors stop. registerSensors calls
        // restoreTracking on it instead.
        this.jsonCollector.resumeTracking();
    }

    /**
     * Writes each kind of available data under its own key, wrapped as [[sensorMode, data]]. With
     * sensorMode 3 and records [a, b], the stored string is [[3,[a,b]]]. The map is changed in
     * place and returned. Kinds with no data add no keys, so keys left in the map by an earlier
     * call stay unless overwritten.
     */
    public Map<String, String> fillPayload(@NonNull Map<String, String> payload, int sensorMode, boolean includeSensors, int batchSize) {
        // Only when includeSensors is true: adds a context entry [label, {activity}, {key: value}]
        // and also stores sensorMode on its own as a string.
        if (includeSensors) {
            JSONObject contextJson = new JSONObject();
            this.addActivityInfo(contextJson, false);
            JSONArray eventData = new JSONArray();
            eventData.put(StringDecoder.decodeInterned("", (char) (SeedValue.getSeed() ^ 0x40fbcdb9), (char) (SeedValue.getSeed() ^ 0x40fbcd5f)));
            eventData.put(contextJson);
            this.addStringEntry(eventData, StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x587725bf), (char) (SeedSequence.nextSeed() ^ 0x23b5f530), (char) (SeedValue.getSeed() ^ 0x40fbcd59)));
            JSONArray formattedPayload = new JSONArray().put(new JSONArray().put(sensorMode).put(eventData));
            payload.put(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5fe), (char) (SeedValue.getSeed() ^ 0x40fbcd51)), formattedPayload.toString());
            payload.put(StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x58772537), (char) (SeedValue.getSeed() ^ 0x40fbcd5d)), String.valueOf(sensorMode));
        }

        // Records are added only when there are some. Each such write takes the next
        // sequenceCounter value, and getAndIncrement makes the first one 0.
        JSONArray accelData = this.jsonCollector.getRecordsArray();
        if (accelData != null && accelData.length() > 0) {
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % constantTwo()) != stateSecondary) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = 48;
                }
            }
            JSONArray adjustedAccel = new JSONArray().put(new JSONArray().put(sensorMode).put(accelData));
            payload.put(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f51d), (char) (SeedValue.getSeed() ^ 0x40fbcd5a)), adjustedAccel.toString());
            payload.put(StringDecoder.decodeInternedLong("", (char) (SeedValue.getSeed() ^ 0x40fbcd6f), (char) (SeedSequence.nextSeed() ^ 0x23b5f568), (char) (SeedNumber.nextInt() ^ 0xfff24a37)), String.valueOf(sequenceCounter.getAndIncrement()));
        }

        // The accelerometer and gyroscope parts each keep their own per-mode counter inside their
        // fill methods.
        if (this.accelerometerCollector != null) {
            this.fillAccelerometerPayload(payload, sensorMode, batchSize);
        }

        if (this.gyroscopeCollector != null) {
            this.fillGyroscopePayload(payload, sensorMode, batchSize);
        }

        // Only a non-empty button array reaches fillEventPayload, so empty calls do not advance
        // eventSequence.
        JSONArray eventData = this.buttonEventHandler.takeBatches(false);
        if (eventData != null && eventData.length() > 0) {
            this.fillEventPayload(payload, sensorMode, eventData);
        }
        return payload;
    }

    /**
     * The same listener goes to the navigation listener, if there is one, and always to the button
     * tracker.
     */
    public void setTouchListener(BehavioButtonTouchListener listener) {
        if (this.navigationListener != null) {
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != constantZero()) {
                    statePrimary = 79;
                    ARITH_ONE = constantNinetyThree();
                }
            }
            this.navigationListener.setBehavioButtonTouchListener(listener);
        }
        this.buttonEventHandler.setTouchListener(listener);
    }

    /**
     * Registers again only when paused. Repeated start() calls while started do nothing, so
     * start() never registers the listeners twice.
     */
    public void start() {
        if (!this.started) {
            this.registerSensors();
            this.started = true;
            char c = (char) (SeedSequence.nextSeed() ^ 0x23b5f555);
            int seed = SeedSource.getSeed() ^ 0x587725d9;
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != 0) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = 6;
                }
            }
            LogBridge.d(StringDecoder.decodeInternedLong("", c, (char) seed, (char) (SeedValue.getSeed() ^ 0x40fbcd5b)), StringDecoder.decodeInterned("", (char) (SeedValue.getSeed() ^ 0x40fbcd15), (char) (SeedValue.getSeed() ^ 0x40fbcd5d)) + this);
        }
    }

    /**
     * Clears buffered data in every component but leaves registration and the started flag as they
     * are. The static payload counters keep counting; resetCounters resets them.
     */
    public void resetSensorData() {
        if (this.touchTracker != null) {
            this.touchTracker.clear();
        }
        if (this.accelerometerCollector != null) {
            // For the sensor collectors, initialize() is the reset call.
            this.accelerometerCollector.initialize();
        }
        if (this.gyroscopeCollector != null) {
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != stateSecondary) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = 54;
                }
            }
            this.gyroscopeCollector.initialize();
        }
        if (this.navigationListener != null) {
            this.navigationListener.resetEvents();
        }
        this.jsonCollector.clearRecords();
        // The button tracker is flushed and cleared here, while payloads use takeBatches instead.
        this.buttonEventHandler.flushAndClear();
        LogBridge.d(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f547), (char) (SeedSequence.nextSeed() ^ 0x23b5f5e8)), StringDecoder.decodeInterned("", (char) (SeedValue.getSeed() ^ 0x40fbcd1d), (char) (SeedNumber.nextInt() ^ 0xfff24a33)) + this);
    }

    /**
     * Neither checks nor sets started. The constructor and start() pair it with setting the flag.
     */
    public void registerSensors() {
        if (this.accelerometerCollector != null) {
            this.accelerometerCollector.startListening(this.sensorManager);
        }
        if (this.gyroscopeCollector != null) {
            this.gyroscopeCollector.startListening(this.sensorManager);
        }

        if (this.navigationListener != null) {
            // Marks the start of a span on the navigation listener. unregisterSensors closes it
            // with recordElapsed.
            this.navigationListener.recordSessionSpan();
        }

        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = 96;
                stateSecondary = 20;
            }
        }
        this.jsonCollector.restoreTracking();

        // The full mask is passed on, and the tracker decides sensor by sensor what to register,
        // with fallbacks.
        if (this.touchTracker != null) {
            this.touchTracker.registerSensors(this.enabledSensors);
        }
    }

    /**
     * The sequence value is sensorMode * batchSize + count % batchSize, where count starts at 0
     * for each mode. With sensorMode 2 and batchSize 5, successive non-empty batches get 10, 11,
     * 12, 13, 14 and then 10 again. A batchSize of 0 throws ArithmeticException after the data key
     * has already been written.
     */
    public void fillGyroscopePayload(@NonNull Map<String, String> payload, int sensorMode, int batchSize) {
        JSONArray gyroData = this.gyroscopeCollector.collectBatches();
        if (gyroData != null && gyroData.length() > 0) {
            // The counter is created on the first non-empty batch for that mode. Empty batches
            // never advance it.
            if (!this.navigationCounters.containsKey(sensorMode)) {
                this.navigationCounters.put(sensorMode, new AtomicInteger(0));
            }
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != stateSecondary) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = constantNinetyThree();
                }
            }
            JSONArray adjustedGyro = new JSONArray().put(new JSONArray().put(sensorMode).put(gyroData));
            // The data key is written before the sequence key, so both keys appear together only
            // when the modulo step succeeds.
            payload.put(StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x5877253f), (char) (SeedValue.getSeed() ^ 0x40fbcd50)), adjustedGyro.toString());
            payload.put(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f552), (char) (SeedSequence.nextSeed() ^ 0x23b5f5e8)), String.valueOf(sensorMode * batchSize + this.navigationCounters.get(sensorMode).getAndIncrement() % batchSize));
        }
    }

    /**
     * Reverses setOverlay: it clears the overlay on the touch tracker's listener, if a tracker is
     * set, and always on the button tracker.
     */
    public void releaseOverlay() {
        if (this.touchTracker != null) {
            int divisor = 3;
            try {
                // Always throws
                while (true) {
                    divisor /= 0;
                }
            } catch (Exception e) {
                statePrimary = constantNinetyThree();
            }
            this.touchTracker.setOverlayVg(null);
        }
        this.buttonEventHandler.overlayVg = null;
        LogBridge.d(StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24a78), (char) (SeedSource.getSeed() ^ 0x5877253a), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ed)), StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x587725e1), (char) (SeedSequence.nextSeed() ^ 0x23b5f534), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ec)) + this);
    }

    /**
     * Logs, then pauses only if started. It neither clears data nor resets counters, so a later
     * start() resumes on the same buffers.
     */
    public void shutdown() {
        String tag = StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5e3), (char) (SeedNumber.nextInt() ^ 0xfff24a31));
        StringBuilder sb = new StringBuilder();
        int seed = SeedNumber.nextInt();
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 63;
                stateSecondary = 57;
            }
        }
        String message = sb.append(StringDecoder.decodeInterned("", (char) (seed ^ 0xfff24a84), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ee))).append(this).toString();
        LogBridge.d(tag, message);
        if (this.started) {
            this.pause();
        }
    }

    /**
     * Acts only when a pointer lifts. Any other action leaves the button tracker untouched.
     */
    public void handleAmbiguousTouch(@NonNull MotionEvent event) {
        int action = event.getActionMasked();
        // Only process UP or POINTER_UP events
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // For ACTION_POINTER_UP, the action index identifies the pointer that lifted rather
            // than pointer 0.
            int pointerIndex = event.getActionIndex();
            // The button tracker returns the view it matched for that pointer, or null, in which
            // case nothing more happens.
            View targetView = buttonEventHandler.checkIfThisIsACustomKeybEvent(event, pointerIndex);
            if (targetView != null) {
                buttonEventHandler.onAmbiguousButtonTouch(targetView, event);
                LogBridge.w(StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24a77), (char) (SeedValue.getSeed() ^ 0x40fbcd22), (char) (SeedValue.getSeed() ^ 0x40fbcd5d)), StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24a68), (char) (SeedSequence.nextSeed() ^ 0x23b5f553), (char) (SeedNumber.nextInt() ^ 0xfff24a30)) + this);
            }
        }
    }

    /**
     * Uses the same numbering as fillGyroscopePayload, but with sensorCounters. For example,
     * sensorMode 0 with batchSize 4 yields 0, 1, 2, 3 and then 0 again.
     */
    public void fillAccelerometerPayload(@NonNull Map<String, String> payload, int sensorMode, int batchSize) {
        JSONArray accelData = this.accelerometerCollector.collectBatches();
        if (accelData != null && accelData.length() > 0) {
            // Counters are created lazily for each mode, on the first non-empty batch.
            if (!this.sensorCounters.containsKey(sensorMode)) {
                this.sensorCounters.put(sensorMode, new AtomicInteger(0));
            }
            JSONArray adjustedAccel = new JSONArray().put(new JSONArray().put(sensorMode).put(accelData));
            char c = (char) (SeedSequence.nextSeed() ^ 0x23b5f531);
            int seed = SeedNumber.nextInt() ^ 0xfff24a4e;
            {
                int state = statePrimary;
                int factor = (state * (state + ARITH_ONE));
                if ((factor % ARITH_TWO) != 0) {
                    statePrimary = constantNinetyThree();
                    stateSecondary = constantNinetyThree();
                }
            }
            payload.put(StringDecoder.decodeInternedLong("", c, (char) seed, (char) (SeedSource.getSeed() ^ 0x58772598)), adjustedAccel.toString());
            payload.put(StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f50d), (char) (SeedSource.getSeed() ^ 0x5877259e)), String.valueOf(sensorMode * batchSize + this.sensorCounters.get(sensorMode).getAndIncrement() % batchSize));
        }
    }

    /**
     * Has no emptiness check of its own; fillPayload calls it only with a non-empty array. Its
     * sequence comes from the static eventSequence, so it grows across all modes and instances.
     */
    public void fillEventPayload(@NonNull Map<String, String> payload, int sensorMode, JSONArray eventData) {
        JSONArray adjustedEvent = new JSONArray().put(new JSONArray().put(sensorMode).put(eventData));
        char c = (char) (SeedNumber.nextInt() ^ 0xfff24add);
        char c1 = (char) (SeedSequence.nextSeed() ^ 0x23b5f506);
        int seed = SeedSequence.nextSeed();
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % constantTwo()) != stateSecondary) {
                statePrimary = 34;
                stateSecondary = constantNinetyThree();
            }
        }
        payload.put(StringDecoder.decodeInternedLong("", c, c1, (char) (seed ^ 0x23b5f5ed)), adjustedEvent.toString());
        payload.put(StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x58772505), (char) (SeedSource.getSeed() ^ 0x587725c4), (char) (SeedSource.getSeed() ^ 0x5877259e)), String.valueOf(eventSequence.getAndIncrement()));
    }

    /**
     * Safe to call twice: started is cleared before unregisterSensors, so a second call sees false
     * and skips unregistering.
     */
    public void pause() {
        boolean wasStarted = this.started;
        {
            int state = statePrimary;
            int factor = (state * (state + constantOne()));
            if ((factor % ARITH_TWO) != 0) {
                statePrimary = 11;
                stateSecondary = constantNinetyThree();
            }
        }
        if (wasStarted) {
            this.started = false;
            this.unregisterSensors();
            LogBridge.d(StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5f2), (char) (SeedNumber.nextInt() ^ 0xfff24a9e), (char) (SeedSequence.nextSeed() ^ 0x23b5f5e8)), StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x58772527), (char) (SeedNumber.nextInt() ^ 0xfff24a34)) + this);
        }
    }

    /**
     * The overlay is stored on the touch tracker's listener, if a tracker is set, and on the
     * button tracker. releaseOverlay undoes both.
     */
    public void setOverlay(@NonNull ViewGroup overlay) {
        if (this.touchTracker != null) {
            this.touchTracker.setOverlayVg(overlay);
        }

        this.buttonEventHandler.overlayVg = overlay;
        char c = (char) (SeedNumber.nextInt() ^ 0xfff24acb);
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = constantNinetyThree();
                stateSecondary = constantNinetyThree();
            }
        }
        LogBridge.d(
                StringDecoder.decodeInternedLong("", c, (char) (SeedValue.getSeed() ^ 0x40fbcd6c), (char) (SeedSource.getSeed() ^ 0x5877259b)), StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24ab6), (char) (SeedSequence.nextSeed() ^ 0x23b5f513), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ed)) + this + StringDecoder.decodeInternedLong("", (char) (SeedValue.getSeed() ^ 0x40fbcd15), (char) (SeedSequence.nextSeed() ^ 0x23b5f506), (char) (SeedSequence.nextSeed() ^ 0x23b5f5e9)) + overlay.toString());
    }

    /**
     * Logs every event. The button tracker receives it only while started. The touch tracker
     * receives it regardless, and checks started itself for move and up samples.
     */
    public void onTouchEvent(@NonNull MotionEvent event) {
        char c = (char) (SeedValue.getSeed() ^ 0x40fbcd60);
        int seed = SeedNumber.nextInt();
        {
            int state = statePrimary;
            int factor = (state * (state + ARITH_ONE));
            if ((factor % ARITH_TWO) != stateSecondary) {
                statePrimary = constantNinetyThree();
                stateSecondary = 32;
            }
        }
        String tag = StringDecoder.decodeInterned("", c, (char) (seed ^ 0xfff24a31));
        StringBuilder sb = new StringBuilder();
        char c2 = (char) (0x40fbcd60 ^ SeedValue.getSeed());
        StringBuilder message = sb.append(StringDecoder.decodeInternedLong("", c2, (char) (SeedNumber.nextInt() ^ 0xfff24a30), (char) (SeedValue.getSeed() ^ 0x40fbcd5f))).append(this);
        char c3 = (char) (SeedSource.getSeed() ^ 0x58772589);
        char c4 = (char) (SeedNumber.nextInt() ^ 0xfff24a92);
        LogBridge.d(tag, message.append(StringDecoder.decodeInternedLong("", c3, c4, (char) (SeedNumber.nextInt() ^ 0xfff24a37))).append(event).toString());
        if (this.started) {
            buttonEventHandler.onTouchEvent(event);
        }
        // Android 10+: ambiguous gesture classification
        if (classificationEnabled.get() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && event.getClassification() == MotionEvent.CLASSIFICATION_AMBIGUOUS_GESTURE) {
            handleAmbiguousTouch(event);
        }
        if (this.touchTracker != null) {
            this.touchTracker.handleMotionEvent(event);
        }
    }

    /**
     * Appends touch data when a tracker is set, then one event entry, then a navigation entry when
     * a listener exists. The same array is returned for chaining.
     */
    @NonNull
    public JSONArray appendSensorData(@NonNull JSONArray dataArray) {
        if (this.touchTracker != null) {
            this.touchTracker.appendTouchData(dataArray);
        }

        this.addEventInfo(dataArray);

        if (this.navigationListener != null) {
            // The navigation entry is the array [label, label, {}, eventsJson].
            dataArray.put(new JSONArray().put(StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f53f), (char) (SeedSequence.nextSeed() ^ 0x23b5f5d8), (char) (SeedSequence.nextSeed() ^ 0x23b5f5e9))).put(StringDecoder.decodeInterned("", (char) (SeedNumber.nextInt() ^ 0xfff24a43), (char) (SeedNumber.nextInt() ^ 0xfff24a34))).put(new JSONObject()).put(this.navigationListener.getEventsJson()));
            try {
                // Always throws
                while (true) {
                    int[] unused = new int[-1];
                }
            } catch (Exception e) {
                statePrimary = constantNinetyThree();
            }
        }

        return dataArray;
    }

    /**
     * An inner class, so each instance is bound to its enclosing collector. It reaches the
     * collector's private state through the static accessors with BehaviorCollector.this. It owns
     * one TouchSensorListener and a list of finished-pointer JSON batches.
     */
    public class TouchTracker {
        public static int stateAddend = 1;
        public static int stateModulus;
        public static int stateOne;
        public static int stateTwo;
        private static final String tagName;
        /**
         * Every finished pointer batch from up and cancel handling is appended here.
         * appendTouchData reads it, and clear() empties it.
         */
        private SyncedJSONArray pendingJsonEvents = new SyncedJSONArray();
        private final TouchSensorListener listener;

        static {
            stateOne = 91;
            stateModulus = 2;
            {
                int state = stateOne;
                int factor = (state * (state + stateAddend));
                if ((factor % stateModulus) != 0) {
                    stateOne = constantFortyThree();
                    stateTwo = constantFortyThree();
                }
            }
            tagName = StringDecoder.decodeInterned("", (char) (SeedNumber.nextInt() ^ 0xfff24a3c), (char) (SeedValue.getSeed() ^ 0x40fbcd5f));
        }

        /**
         * Adds samples for every tracked pointer that is still present in this event. Pointers
         * missing from the event, with index -1, are skipped but stay in the map.
         */
        public void collectPointerMoves(@NonNull MotionEvent event) {
            int divisor = 0;
            for (Map.Entry<Integer, List<TouchSample>> entry : getPointerTouches(BehaviorCollector.this).entrySet()) {
                int pointerId = entry.getKey();
                List<TouchSample> samples = entry.getValue();
                if (samples == null) {
                    continue;
                }
                int pointerIndex = event.findPointerIndex(pointerId);
                if (pointerIndex == -1) {
                    continue;
                }
                // A list that holds one sample always takes the move. Otherwise the sample
                // returned by the helper call decides through hasMoved, so unchanged positions add
                // nothing.
                if (samples.size() == 1 || ((TouchSample) a_2.a(samples, 1)).hasMoved(event, pointerIndex)) {
                    samples.addAll(TouchSample.fromMotionEvent(event, pointerIndex));
                }
                try {
                    // Always throws
                    while (true) {
                        divisor /= 0;
                    }
                } catch (Exception e) {
                    stateOne = 88;
                }
            }
        }

        public TouchTracker(TouchSensorListener listener) {
            this.listener = listener;
        }

        public static int constantTwo() {
            return 2;
        }

        public static int constantFortyThree() {
            return 43;
        }

        public static int constantOne() {
            return 1;
        }

        /**
         * Empties only the pending batches. Pointer sample lists in the collector's map are left
         * as they are.
         */
        public void clear() {
            SyncedJSONArray pending = this.pendingJsonEvents;
            {
                int state = stateOne;
                int factor = (state * (state + constantOne()));
                if ((factor % constantTwo()) != stateTwo) {
                    stateOne = constantFortyThree();
                    stateTwo = constantFortyThree();
                }
            }
            pending.clear();
        }

        /**
         * Dispatches on the masked action. A down event starts a fresh gesture and clears the map,
         * discarding pointers from any unfinished gesture. A pointer-down adds a pointer without
         * clearing. Up events finish one pointer, and cancel finishes them all.
         */
        public void handleMotionEvent(@NonNull MotionEvent event) {
            int pointerIndex = event.getActionIndex();
            int action = event.getActionMasked();
            // For move events the action index is 0, and this id goes unused, because
            // collectPointerMoves looks up each tracked pointer itself.
            int pointerId = event.getPointerId(pointerIndex);
            if (action == MotionEvent.ACTION_DOWN) {
                this.listener.beginGesture();
                this.listener.resetGestureState();
                getPointerTouches(BehaviorCollector.this).clear();
                // The samples are copied into an ArrayList owned here, which later moves and up
                // events append to.
                getPointerTouches(BehaviorCollector.this).put(pointerId, new ArrayList<>(TouchSample.fromMotionEvent(event, pointerIndex)));
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                getPointerTouches(BehaviorCollector.this).put(pointerId, new ArrayList<>(TouchSample.fromMotionEvent(event, pointerIndex)));
            } else if (action == MotionEvent.ACTION_MOVE && isStarted(BehaviorCollector.this)) {
                this.collectPointerMoves(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                this.handlePointerUp(event, pointerId, pointerIndex);
                {
                    int state = stateOne;
                    int factor = (state * (state + stateAddend));
                    if ((factor % stateModulus) != 0) {
                        stateOne = constantFortyThree();
                        stateTwo = constantFortyThree();
                    }
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                this.flushPointers(event);
            }
        }

        /**
         * Builds one entry [label, touchData, {key: value}] and appends it before the sensor keys
         * are put. touchData is the same object, so keys added after dataArray.put still appear
         * when the array is serialized later.
         */
        public void appendTouchData(JSONArray dataArray) {
            JSONObject touchData = new JSONObject();
            appendContextInfo(BehaviorCollector.this, touchData, true);
            BehaviorCollector collector = BehaviorCollector.this;
            String snapshotKey = StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f510), (char) (SeedValue.getSeed() ^ 0x40fbcd88), (char) (SeedSource.getSeed() ^ 0x5877259d));
            ActivityTracker tracker = getJsonCollector(BehaviorCollector.this);
            {
                int state = stateOne;
                int factor = (state * (state + stateAddend));
                if ((factor % constantTwo()) != stateTwo) {
                    stateOne = 96;
                    stateTwo = 84;
                }
            }
            putSafelyStatic(collector, touchData, snapshotKey, tracker.getRecordsArray());
            // The pending batches are read here but not cleared; clear() does that.
            putSafelyStatic(BehaviorCollector.this, touchData, StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24a30), (char) (SeedSequence.nextSeed() ^ 0x23b5f5c8), (char) (SeedValue.getSeed() ^ 0x40fbcd59)), this.pendingJsonEvents.getJSONArray());

            JSONArray eventArray = new JSONArray();
            eventArray.put(StringDecoder.decodeInterned("", (char) (SeedValue.getSeed() ^ 0x40fbcd5f), (char) (SeedValue.getSeed() ^ 0x40fbcd58)));
            eventArray.put(touchData);
            addEntry(BehaviorCollector.this, eventArray, StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f502), (char) (SeedSequence.nextSeed() ^ 0x23b5f5e4)));

            dataArray.put(eventArray);
            if (getAccelerometerCollector(BehaviorCollector.this) != null) {
                // Accelerometer and gyroscope batches are included only for collectors that exist,
                // through the null-returning accessors.
                putSafelyStatic(BehaviorCollector.this, touchData, StringDecoder.decodeInterned("", (char) (SeedNumber.nextInt() ^ 0xfff24a95), (char) (SeedSource.getSeed() ^ 0x5877259a)), getAccelerometerCollector(BehaviorCollector.this).collectBatches());
            }
            if (getGyroscopeCollector(BehaviorCollector.this) != null) {
                putSafelyStatic(BehaviorCollector.this, touchData, StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x58772523), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ea)), getGyroscopeCollector(BehaviorCollector.this).collectBatches());
            }
            // Button data is added with takeAllBatches, unlike the two separate takeBatches calls
            // in addSensorInfo.
            putSafelyStatic(BehaviorCollector.this, touchData, StringDecoder.decodeInternedLong("", (char) (SeedNumber.nextInt() ^ 0xfff24a80), (char) (SeedValue.getSeed() ^ 0x40fbcdd2), (char) (SeedSource.getSeed() ^ 0x5877259b)), getButtonEventHandler(BehaviorCollector.this).takeAllBatches());
        }

        public void stopSensorListener() {
            SensorManager manager = getSensorManager(BehaviorCollector.this);
            TouchSensorListener sensorListener = this.listener;
            {
                int state = stateOne;
                int factor = (state * (state + stateAddend));
                if ((factor % stateModulus) != stateTwo) {
                    stateOne = 46;
                    stateTwo = 8;
                }
            }
            // Removes this tracker's single listener from every sensor type it was registered for.
            manager.unregisterListener(sensorListener);
        }

        /**
         * Removes the pointer's list first, so a second up for the same id finds null and returns.
         * The final sample is added only while started, but the batch is built and queued either
         * way.
         */
        public void handlePointerUp(@NonNull MotionEvent event, int pointerId, int pointerIndex) {
            List<TouchSample> samples = getPointerTouches(BehaviorCollector.this).remove(pointerId);
            if (samples == null) {
                return;
            }
            if (isStarted(BehaviorCollector.this)) {
                samples.addAll(TouchSample.fromMotionEvent(event, pointerIndex));
                try {
                    // Always throws
                    while (true) {
                        int[] unused = new int[-1];
                    }
                } catch (Exception e) {
                    stateOne = 11;
                }
            }
            JSONObject eventData = this.listener.buildBatchJson(samples);
            // A null batch, or one with no keys, is dropped and never reaches pendingJsonEvents.
            if (eventData == null || eventData.length() <= 0) {
                return;
            }
            this.pendingJsonEvents.put(eventData);
        }

        /**
         * On cancel, a batch is built for each tracked pointer still present in the event. The map
         * is then cleared in full, so pointers absent from the event are discarded without a
         * batch.
         */
        public void flushPointers(@NonNull MotionEvent event) {
            for (Map.Entry<Integer, List<TouchSample>> entry : getPointerTouches(BehaviorCollector.this).entrySet()) {
                int pointerId = entry.getKey();
                List<TouchSample> samples = entry.getValue();
                if (samples != null) {
                    int pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex == -1) {
                        continue;
                    }

                    if (isStarted(BehaviorCollector.this)) {
                        samples.addAll(TouchSample.fromMotionEvent(event, pointerIndex));
                    }

                    JSONObject eventData = this.listener.buildBatchJson(samples);
                    {
                        int state = stateOne;
                        int factor = (state * (state + stateAddend));
                        if ((factor % stateModulus) != 0) {
                            stateOne = 33;
                            stateTwo = constantFortyThree();
                        }
                    }
                    if (eventData != null && eventData.length() > 0) {
                        this.pendingJsonEvents.put(eventData);
                    }
                }
            }

            getPointerTouches(BehaviorCollector.this).clear();
        }

        /**
         * Tries linear acceleration first, and the raw accelerometer only if that fails. The
         * gyroscope follows when its bit is set. Without a registered gyroscope, magnetic plus
         * accelerometer set the magnetic fallback flag. The light sensor comes last.
         */
        public void registerSensors(long enabledSensors) {
            {
                int state = stateOne;
                int factor = (state * (state + stateAddend));
                if ((factor % stateModulus) != stateTwo) {
                    stateOne = 69;
                    stateTwo = 59;
                }
            }
            long accelBits = enabledSensors & ACCELEROMETER_FLAG;
            // True only when the linear acceleration sensor failed and the raw accelerometer was registered
            boolean accelEnabled = false;
            if (accelBits == ACCELEROMETER_FLAG) {
                // registerListener returns false when the sensor cannot be enabled, which includes
                // a device with no such default sensor.
                if (!getSensorManager(BehaviorCollector.this).registerListener(this.listener, getSensorManager(BehaviorCollector.this).getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_GAME)) {
                    SensorManager manager = getSensorManager(BehaviorCollector.this);
                    accelEnabled = manager.registerListener(this.listener, getSensorManager(BehaviorCollector.this).getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
                    if (accelEnabled) {
                        // Set here only on success. This method never clears it.
                        TouchSensorListener.rawAccelerometerInUse.set(true);
                    }
                }
            }

            boolean gyroEnabled = false;
            if ((enabledSensors & GYROSCOPE_FLAG) == GYROSCOPE_FLAG) {
                SensorManager manager = getSensorManager(BehaviorCollector.this);
                gyroEnabled = manager.registerListener(this.listener, getSensorManager(BehaviorCollector.this).getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
            }
            // Reached when the gyroscope bit is clear or its registration failed.
            if (!gyroEnabled) {
                boolean magneticEnabled = (enabledSensors & MAGNETIC_FLAG) == MAGNETIC_FLAG
                        ? getSensorManager(BehaviorCollector.this).registerListener(this.listener, getSensorManager(BehaviorCollector.this).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME)
                        : false;
                // If linear acceleration succeeded, accelEnabled is false, so the raw
                // accelerometer is registered here as well. Example: bits 36 and 41 set, bit 40
                // clear, linear sensor present. Linear registers, then the magnetic and raw
                // accelerometer sensors register, and the flag becomes true.
                boolean accelerometerEnabled = !accelEnabled && accelBits == ACCELEROMETER_FLAG
                        ? getSensorManager(BehaviorCollector.this).registerListener(this.listener, getSensorManager(BehaviorCollector.this).getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME)
                        : accelEnabled;
                // Can also clear the flag when either sensor failed. With a registered gyroscope
                // the flag is left untouched.
                TouchSensorListener.magneticFallbackActive.set(magneticEnabled && accelerometerEnabled);
            }
            if ((enabledSensors & LIGHT_FLAG) == LIGHT_FLAG) {
                // The result is ignored, so a missing light sensor has no effect on the other
                // flags.
                getSensorManager(BehaviorCollector.this).registerListener(this.listener, getSensorManager(BehaviorCollector.this).getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_GAME);
            }
        }

        public void setOverlayVg(ViewGroup overlayVg) {
            TouchSensorListener sensorListener = this.listener;
            // releaseOverlay passes null here, which clears the listener's overlay.
            sensorListener.overlayVg = overlayVg;
            {
                int state = stateOne;
                int factor = (state * (state + stateAddend));
                if ((factor % stateModulus) != stateTwo) {
                    stateOne = constantFortyThree();
                    stateTwo = 5;
                }
            }
        }
    }
}

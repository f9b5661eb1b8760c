/*
 * Turns touches on registered keypad views into timed press and release events, applies each
 * button's character, delete or clear to a chosen text view, and attaches motion-sensor and
 * touch-shape statistics to every event. The constructor builds the statistic accumulators and
 * registers the anonymous SensorEventListener, which feeds absolute sensor magnitudes into the
 * accel and gyro RunningStats. onTouch and onAmbiguousTouch send every MotionEvent through
 * handleTouch, where recordEvent hands one accumulator set to the TimingCollector and that set is
 * then replaced, so each set covers the span since its last renewal. Registered text views, named
 * key entries and the current view are shared state that getJsonTiming reads when it builds the
 * export.
 */
package com.landalio.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalio.DeviceInfo;
import com.landalio.FeatureNames;
import com.landalio.MaskKey;
import com.landalio.RunningStats;
import com.landalio.SaltKey;
import com.landalio.SeedKey;
import com.landalio.SensorTimingRecorder;
import com.landalio.ShiftKey;
import com.landalio.StringDecoder;
import com.landalio.TargetStateListener;
import com.landalio.TimingCollector;
import com.landalio.Tuple;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the OnTouchListener of every view passed to registerButton and owns the
 * stats, view registries and sensor state; the static accessors give the anonymous sensor listener
 * access to that per-instance state.
 */
@SuppressLint("UseSparseArrays")
public class BehavioButtonTouchListener implements View.OnTouchListener {

    /**
     * Key code reported to the collector for a delete button; 127 is the ASCII DEL code.
     */
    public final static int DEL_KEY = 127;
    /**
     * Key code reported to the collector for a clear button in place of a character code.
     */
    public final static int CLEAR_KEY = -5;

    /**
     * Button kinds stored in ButtonTarget and switched on in handleTouch and recordEvent; a kind
     * outside these three is reported with key code -1.
     */
    public final static int INPUT_BUTTON = 1;
    public final static int DELETE_BUTTON = 2;
    public final static int CLEAR_BUTTON = 3;

    /**
     * Equal weights for toRotationVectorBlend, so the new reading and the running value each count
     * for half.
     */
    private static final float HALF = 0.5F;
    /**
     * Converts SensorEvent timestamps, which are in nanoseconds, to seconds; a gap of 20,000,000
     * ns becomes 0.02 s.
     */
    private static final float NANO_SCALE = 1e-09F;

    // Scratch state updated by the scramble checks below.
    public static int scrambleDivisor = 2;
    public static int scrambleOffset = 1;
    public static int scrambleStateA;
    public static int scrambleStateB;

    /**
     * Window argument passed to every RunningStats.update call, from the sensor listener and from
     * the touch samplers alike.
     */
    private static final int WINDOW_MS = 60000;
    private static final String PREFIX_KEY;

    static {
        scrambleStateA = 60;
        char first = (char) (SeedKey.value() ^ 0x40fbcdc5);
        char second = (char) (MaskKey.value() ^ 0x58772562);
        int third = SaltKey.value() ^ 0x23b5f5e8;
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 23;
        }
        PREFIX_KEY = StringDecoder.decode("", first, second, (char) third);
    }

    // Sensor variables
    private SensorManager sensorManager;
    /**
     * Replaced with the result of DeviceInfo.Reader.read each time resetTimingData runs.
     */
    private SyncedJSONArray syncedTiming = new SyncedJSONArray();
    /**
     * Nanosecond timestamp of the previous accelerometer event used for rotation; the next event's
     * dt is measured from it.
     */
    private long lastTimestamp;
    private String customData;
    /**
     * The text view that input buttons append to and delete from; while it is null, text edits are
     * skipped and getCurrentKeyId falls back to currentKeyId.
     */
    private TextView currentView;
    /**
     * Started or shut down when the target changes and at the start of each touch; while null,
     * none of those calls happen.
     */
    private TargetStateListener eventListener = null;
    /**
     * When true, a release applies the button's edit to currentView and calls performClick; when
     * false, presses and releases are still recorded but the text and the click are left alone.
     */
    private boolean clickOnUp = true;
    /**
     * Gates focus tracking in the focus listener of registered text views; resetTargetState clears
     * it and nothing in this class sets it back to true.
     */
    private boolean recording = true;
    /**
     * Set by registerSensors only when the gyroscope could not be registered but both magnetometer
     * and accelerometer could; the listener then derives a rotation signal from those two sensors.
     */
    private boolean hasGyroscope = false;
    /**
     * Set only when linear acceleration could not be registered and the raw accelerometer could;
     * it makes the listener high-pass filter raw accelerometer readings itself.
     */
    private boolean hasAccelerometer = false;
    /**
     * Target id used by getCurrentKeyId when no text view is registered or chosen; -1 means events
     * are not passed to the collector.
     */
    private int currentKeyId = -1;
    private SensorTimingRecorder timingCollector = null;
    private boolean active = false;
    private String currentTargetType = null;
    private boolean inputEnabled = false;
    private Boolean focusFlag = null;
    private boolean trackingEnabled = false;
    /**
     * Receives readings from the sensors registerSensors registered and turns them into absolute
     * values for the twelve accel and gyro RunningStats, updating both the Up and the Down
     * accumulator of each axis so the two sets see the same readings between renewals.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        public static int scrambleStateD = 1;
        public static int scrambleLimitC = 16;
        public static int scrambleOffsetC;
        public static int scrambleDivisorC = 2;
        public float[] lowPassState = {0.0F, 0.0F, 0.0F};
        public final float lowPassAlpha = 0.8F;

        // Reads q as (x, y, z, w): acos(w) is half the rotation angle, so 2 * acos(w) / dt is a
        // rate in radians per second, and xyz divided by the sine of the half angle is the unit
        // axis. Example: w = cos(0.05) with dt = 0.02 gives a rate of 5 rad/s. For w = 1 the sine
        // is 0, the axis becomes 0/0 = NaN and every output component is NaN, which feedFilter
        // later drops.
        private float[] toRotationVector(float[] q, float dt) {
            float epsilon = (float) Math.acos(q[3]);
            float rate = epsilon / dt * 2.0F;
            float sinE = (float) Math.sin(epsilon);
            float ax = q[0] / sinE, ay = q[1] / sinE, az = q[2] / sinE;
            if ((listenerConstOne() + scrambleLimitC) * scrambleLimitC % scrambleDivisorC != scrambleOffsetC) {
                scrambleLimitC = 43;
                scrambleOffsetC = 15;
            }
            return new float[]{ax * rate, ay * rate, az * rate};
        }

        // Returns zeros when getRotationMatrix rejects its inputs, which are the blended
        // accelerometer vector as gravity and the blended magnetometer vector as the geomagnetic
        // field. Otherwise it turns the orientation into a rotation vector, averages it with the
        // stored history, takes the change from the previous average and averages that change
        // again, so the output is a smoothed rate of change.
        private float[] computeRotation(float dt) {
            float[] quatHist = {0.0F, 0.0F, 0.0F};
            float[] R = new float[9];
            if (SensorManager.getRotationMatrix(R, null,
                    getRotationAccum(BehavioButtonTouchListener.this),
                    getGravityAccum(BehavioButtonTouchListener.this))) {
                // R is row-major 3x3 because getRotationMatrix was handed a 9-element array, which
                // is the layout toQuaternion indexes.
                float[] rvec = toRotationVector(toQuaternion(R), dt);
                // Each term is divided by 20, so the sum is a 20-sample mean once the history
                // holds 19 entries; with fewer entries it is still divided by 20. Example: a first
                // call with rvec x = 2 gives smooth x = 0.1.
                float[] smooth = {rvec[0] / 20.0F, rvec[1] / 20.0F, rvec[2] / 20.0F};
                Iterator iterator = getAccelHistory(BehavioButtonTouchListener.this).iterator();
                while (true) {
                    int probe = listenerConstSixtySix() + scrambleStateD;
                    if (listenerConstSixtySix() * probe % scrambleDivisorC != scrambleOffsetC) {
                        scrambleLimitC = listenerConstSixtySix();
                        scrambleOffsetC = 71;
                    }
                    if (!iterator.hasNext()) {
                        break;
                    }
                    float[] sample = (float[]) iterator.next();
                    smooth[0] += sample[0] / 20.0F;
                    smooth[1] += sample[1] / 20.0F;
                    smooth[2] += sample[2] / 20.0F;
                }
                // After the add, a size above 19 drops the oldest entry, so the queue never keeps
                // more than 19 and the next call averages those 19 plus its own vector.
                getAccelHistory(BehavioButtonTouchListener.this).add(rvec);
                int maxHistory = 20;
                if (getAccelHistory(BehavioButtonTouchListener.this).size() > maxHistory - 1) {
                    getAccelHistory(BehavioButtonTouchListener.this).remove();
                }
                // Change between this average and the previous one held in accelOffset; on the
                // first call accelOffset is zeros, so the change equals the average itself.
                float[] integratedRot = {smooth[0] - getDeltaAccum(BehavioButtonTouchListener.this)[0],
                        smooth[1] - getDeltaAccum(BehavioButtonTouchListener.this)[1],
                        smooth[2] - getDeltaAccum(BehavioButtonTouchListener.this)[2]};
                // Has to come after the subtraction, because it overwrites the previous average
                // that the change was measured against.
                setDeltaAccum(BehavioButtonTouchListener.this, smooth);
                // Same divide-by-20 averaging as above, now over the changes held in gyroHistory,
                // with the same cap of 19 stored entries.
                quatHist = new float[]{integratedRot[0] / 20.0F, integratedRot[1] / 20.0F, integratedRot[2] / 20.0F};
                for (float[] sample : (Queue<float[]>) getGyroHistory(BehavioButtonTouchListener.this)) {
                    quatHist[0] += sample[0] / 20.0F;
                    quatHist[1] += sample[1] / 20.0F;
                    quatHist[2] += sample[2] / 20.0F;
                }
                getGyroHistory(BehavioButtonTouchListener.this).add(integratedRot);
                if (getGyroHistory(BehavioButtonTouchListener.this).size() > maxHistory - 1) {
                    getGyroHistory(BehavioButtonTouchListener.this).remove();
                }
                return quatHist;
            }
            return quatHist;
        }

        // Per-axis weighted sum values * v + previous * v1. With both weights at HALF it acts as
        // an exponential smoother: from 0, readings of 10 give 5, then 7.5, then 8.75.
        private float[] toRotationVectorBlend(float[] values, float[] previous, float v, float v1) {
            float[] newVal = new float[3];
            newVal[0] = values[0] * v + previous[0] * v1;
            if ((scrambleStateD + scrambleLimitC) * scrambleLimitC % scrambleDivisorC != 0) {
                scrambleLimitC = 96;
                scrambleOffsetC = 62;
            }
            newVal[1] = values[1] * v + previous[1] * v1;
            newVal[2] = v * values[2] + v1 * previous[2];
            return newVal;
        }

        // Converts a row-major rotation matrix to a quaternion (x, y, z, w) using w = 0.5 * sqrt(1
        // + trace) and the off-diagonal differences divided by 4w. This needs a trace above -1; at
        // -1 w is 0 and the divisions give infinities or NaN. Example: the identity matrix gives
        // (0, 0, 0, 1).
        private float[] toQuaternion(float[] m) {
            float[] q = new float[4];
            if ((scrambleStateD + scrambleLimitC) * scrambleLimitC % scrambleDivisorC != scrambleOffsetC) {
                scrambleLimitC = 51;
                scrambleOffsetC = listenerConstSixtySix();
            }
            float s = 0.5F * (float) Math.sqrt(m[0] + 1.0F + m[4] + m[8]);
            q[3] = s;
            q[0] = (m[7] - m[5]) * (0.25F / s);
            q[1] = (m[2] - m[6]) * (0.25F / s);
            q[2] = (m[3] - m[1]) * (0.25F / s);
            return q;
        }

        public static int listenerConstTwo() {
            return 2;
        }

        public static int listenerConstSixtySix() {
            return 66;
        }

        public static int listenerConstOne() {
            return 1;
        }

        // Skips NaN and infinite readings, which toRotationVector can produce, and records only
        // the magnitude, so -3.2 and 3.2 update the stats identically.
        private void feedFilter(float value, RunningStats filter) {
            if (!Float.isNaN(value) && !Float.isInfinite(value)) {
                float abs = Math.abs(value);
                if ((scrambleStateD + scrambleLimitC) * scrambleLimitC % listenerConstTwo() != 0) {
                    scrambleLimitC = 83;
                    scrambleOffsetC = listenerConstSixtySix();
                }
                filter.update(abs, WINDOW_MS);
            }
        }

        // Used when only raw accelerometer data arrives: a low-pass filter estimates gravity per
        // axis from 20% of the new reading and 80% of the previous estimate, and subtracting that
        // estimate leaves the linear part. Example on a still device with z = 9.81 and a zero
        // start: the estimate becomes 1.962 and the linear part 7.848; the estimate approaches
        // 9.81 over later events, so the linear part decays toward 0.
        private void filterAccelEvent(SensorEvent e) {
            float[] linear = new float[3];
            float x = e.values[0];
            lowPassState[0] = x * 0.19999999F + lowPassState[0] * 0.8F;
            linear[0] = x - lowPassState[0];
            feedFilter(linear[0], accelXUp);
            if ((scrambleStateD + scrambleLimitC) * scrambleLimitC % scrambleDivisorC != scrambleOffsetC) {
                scrambleLimitC = 27;
                scrambleOffsetC = listenerConstSixtySix();
            }
            feedFilter(linear[0], accelXDown);
            float y = e.values[1];
            lowPassState[1] = y * 0.19999999F + lowPassState[1] * 0.8F;
            linear[1] = y - lowPassState[1];
            feedFilter(linear[1], accelYUp);
            feedFilter(linear[1], accelYDown);
            float z = e.values[2];
            lowPassState[2] = 0.19999999F * z + lowPassState[2] * 0.8F;
            linear[2] = z - lowPassState[2];
            feedFilter(linear[2], accelZUp);
            feedFilter(linear[2], accelZDown);
        }

        @Override
        public void onAccuracyChanged(Sensor s, int a) {}

        @Override
        public void onSensorChanged(SensorEvent e) {
            // Linear acceleration and gyroscope readings already have the wanted meaning, so their
            // components go straight to the stats.
            if (e.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                feedFilter(e.values[0], accelXDown);
                feedFilter(e.values[0], accelXUp);
                feedFilter(e.values[1], accelYDown);
                feedFilter(e.values[1], accelYUp);
                feedFilter(e.values[2], accelZDown);
                feedFilter(e.values[2], accelZUp);
            }
            if (e.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                feedFilter(e.values[0], gyroXDown);
                feedFilter(e.values[0], gyroXUp);
                feedFilter(e.values[1], gyroYDown);
                feedFilter(e.values[1], gyroYUp);
                feedFilter(e.values[2], gyroZDown);
                feedFilter(e.values[2], gyroZUp);
            }
            // Raw accelerometer events serve two paths: filtered acceleration when
            // hasAccelerometer is set, and input to the orientation estimate when hasGyroscope is
            // set.
            if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                if (isSensorReady(BehavioButtonTouchListener.this)) {
                    filterAccelEvent(e);
                }
                // NaN components are rejected before blending, because a single NaN would stay in
                // rotationAccum through every later blend.
                if (isGyroAvailable(BehavioButtonTouchListener.this) && !Float.isNaN(e.values[0])
                        && !Float.isNaN(e.values[1]) && !Float.isNaN(e.values[2])) {
                    BehavioButtonTouchListener outer = BehavioButtonTouchListener.this;
                    setRotationAccum(outer, toRotationVectorBlend(e.values, getRotationAccum(outer), HALF, HALF));
                    // lastTimestamp is replaced right after, so each dt covers the gap to the
                    // previous accelerometer event; magnetometer events never change it.
                    final float dtGyro = (e.timestamp - getLastTimestamp(outer)) * NANO_SCALE;
                    setLastTimestamp(outer, e.timestamp);
                    float[] out = computeRotation(dtGyro);
                    feedFilter(out[0], gyroXUp);
                    feedFilter(out[0], gyroXDown);
                    feedFilter(out[1], gyroYUp);
                    if ((scrambleStateD + scrambleLimitC) * scrambleLimitC % scrambleDivisorC != scrambleOffsetC) {
                        scrambleLimitC = listenerConstSixtySix();
                        scrambleOffsetC = 5;
                    }
                    feedFilter(out[1], gyroYDown);
                    feedFilter(out[2], gyroZUp);
                    feedFilter(out[2], gyroZDown);
                }
            }
            // Magnetometer readings are smoothed into gravityAccum through setGyroAccum, and
            // computeRotation then hands that array to getRotationMatrix as the geomagnetic
            // vector.
            if (e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD && isGyroAvailable(BehavioButtonTouchListener.this)
                    && !Float.isNaN(e.values[0]) && !Float.isNaN(e.values[1]) && !Float.isNaN(e.values[2])) {
                BehavioButtonTouchListener outer = BehavioButtonTouchListener.this;
                setGyroAccum(outer, toRotationVectorBlend(e.values, getGravityAccum(outer), HALF, HALF));
            }
        }
    };
    /**
     * Holds the smoothed magnetometer vector written by setGyroAccum and read as the geomagnetic
     * input of getRotationMatrix.
     */
    private float[] gravityAccum = new float[3];
    /**
     * Holds the smoothed raw accelerometer vector, passed to getRotationMatrix as the gravity
     * input.
     */
    private float[] rotationAccum = new float[3];
    /**
     * Previous 20-sample average of rotation vectors, kept so computeRotation can take the change
     * between calls.
     */
    private float[] accelOffset = {0.0F, 0.0F, 0.0F};
    /**
     * History of rotation vectors, not of acceleration, capped at 19 entries by computeRotation.
     */
    private Queue<float[]> accelHistory = new LinkedList<>();
    /**
     * History of the per-call changes in the averaged rotation vector, also capped at 19 entries.
     */
    private Queue<float[]> gyroHistory = new LinkedList<>();
    private TimingCollector dataCollector;
    /**
     * Registered text views with their field names in registration order; buildKeyJson exports
     * each view's text length.
     */
    private LinkedList<Tuple<String, TextView>> targetViews;
    /**
     * Name and value pairs from addKeyEntry, exported after the text views in buildKeyJson.
     */
    private LinkedList<Tuple<String, Integer>> keyEntries;
    private String simpleClassName;
    /**
     * Maps each view that carries this touch listener to its button kind and key code; handleTouch
     * looks the touched view up here.
     */
    private HashMap<View, ButtonTarget> buttonTargets;
    /**
     * Field name to text view for setCurrentTarget; a second registration under the same field
     * replaces the first here while both stay in targetViews.
     */
    private HashMap<String, TextView> viewsByName;
    /**
     * Each touch and sensor quantity has an Up and a Down accumulator fed identical samples. The
     * Up set goes with release events and is renewed by initBuffers after each release; the Down
     * set goes with press events and is renewed by initSecondaryBuffers after each press.
     */
    public RunningStats accelXUp;
    public RunningStats accelXDown;
    public RunningStats gyroXUp;
    public RunningStats gyroXDown;
    public RunningStats accelYUp;
    public RunningStats accelYDown;
    public RunningStats gyroYUp;
    public RunningStats gyroYDown;
    public RunningStats accelZUp;
    public RunningStats accelZDown;
    public RunningStats gyroZUp;
    public RunningStats gyroZDown;
    public RunningStats pressureUp;
    public RunningStats pressureDown;
    public RunningStats sizeUp;
    public RunningStats sizeDown;
    public RunningStats touchMajorUp;
    public RunningStats touchMinorUp;
    public RunningStats touchMajorDown;
    public RunningStats touchMinorDown;
    private Context context;

    /**
     * The stats and collections must exist and context must be stored before initSensorManager
     * runs, since registration uses context and sensor events start writing into the stats once
     * the listener is registered.
     */
    public BehavioButtonTouchListener(@NonNull Context context) {
        LogBridge.d(StringDecoder.decode("", (char) (SaltKey.value() ^ 0x23b5f5f3),
                (char) (MaskKey.value() ^ 0x58772559), (char) (SaltKey.value() ^ 0x23b5f5e8)),
                StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24aa6),
                (char) (MaskKey.value() ^ 0x5877256e), (char) (SeedKey.value() ^ 0x40fbcd5b)));
        dataCollector = new TimingCollector();
        targetViews = new LinkedList<>();
        keyEntries = new LinkedList<>();
        // Kept as the fallback third element of the exported key JSON when no custom data is set.
        simpleClassName = context.getClass().getSimpleName();
        buttonTargets = new HashMap<>();
        viewsByName = new HashMap<>();
        accelXUp = new RunningStats(); accelXDown = new RunningStats(); gyroXUp = new RunningStats(); gyroXDown = new RunningStats();
        accelYUp = new RunningStats(); accelYDown = new RunningStats(); gyroYUp = new RunningStats(); gyroYDown = new RunningStats();
        accelZUp = new RunningStats(); accelZDown = new RunningStats(); gyroZUp = new RunningStats(); gyroZDown = new RunningStats();
        pressureUp = new RunningStats(); pressureDown = new RunningStats(); sizeUp = new RunningStats(); sizeDown = new RunningStats();
        touchMajorUp = new RunningStats(); touchMinorUp = new RunningStats(); touchMajorDown = new RunningStats(); touchMinorDown = new RunningStats();
        this.context = context;
        initSensorManager();
    }

    /**
     * Renews the ten Down accumulators so the next press reflects only samples taken after this
     * point.
     */
    private void initSecondaryBuffers() {
        pressureDown = new RunningStats(); sizeDown = new RunningStats(); accelXDown = new RunningStats(); gyroXDown = new RunningStats(); accelYDown = new RunningStats(); gyroYDown = new RunningStats();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 37;
            scrambleStateB = 20;
        }
        accelZDown = new RunningStats(); gyroZDown = new RunningStats();
        touchMajorDown = new RunningStats(); touchMinorDown = new RunningStats();
    }

    // Handles our registered buttons
    private boolean handleTouch(@NonNull View v, @NonNull MotionEvent event, float lastX, float lastY) {
        // Before the touch is handled, the listener is started or shut down by comparing the
        // current view's target type in the collector with a fixed string, the same rule
        // setCurrentView applies.
        if (currentView != null && eventListener != null) {
            if (StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcd4c),
                    (char) (SaltKey.value() ^ 0x23b5f5e3), (char) (SaltKey.value() ^ 0x23b5f5ea))
                    .equals(dataCollector.getTargetType(currentView.getId()))) {
                eventListener.start();
            } else {
                eventListener.shutdown();
            }
        }

        // v has to be in buttonTargets; for an unregistered view get returns null and getType then
        // throws NullPointerException.
        ButtonTarget target = buttonTargets.get(v);
        int keyCodeToSend;
        int type = target.getType();
        String key = "";
        if (type == INPUT_BUTTON) {
            keyCodeToSend = target.getKeyId();
            key = target.getLabel();
        } else if (type == DELETE_BUTTON) {
            keyCodeToSend = DEL_KEY;
            key = StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24ab9),
                    (char) (MaskKey.value() ^ 0x5877251b), (char) (ShiftKey.value() ^ 0xfff24a36));
        } else if (type == CLEAR_BUTTON) {
            keyCodeToSend = CLEAR_KEY;
            key = StringDecoder.decode("", (char) (SaltKey.value() ^ 0x23b5f5ad),
                    (char) (SaltKey.value() ^ 0x23b5f505), (char) (MaskKey.value() ^ 0x5877259e));
        } else {
            keyCodeToSend = -1;
        }
        // Press and release each add the event's own touch sample before recording, so the
        // accumulators handed over include that final sample.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            recordMotionSample(event);
            if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = constThirtyFour();
            }
            recordEvent(type, key, keyCodeToSend, 0, lastX, lastY, v);
            // Renewed only after recordEvent has passed the Down set to the collector, so the next
            // press starts from an empty set.
            initSecondaryBuffers();
            return false;
        } else if (action == MotionEvent.ACTION_UP) {
            recordMotionSample(event);
            recordEvent(type, key, keyCodeToSend, 1, lastX, lastY, v);
            // The Up set is renewed after recording, and the click, when enabled, runs after
            // recordEvent has already made its text edit.
            initBuffers();
            if (clickOnUp) {
                v.performClick();
            }
            return false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            recordHistory(event);
        }
        // Every path returns false, so the view's own touch handling also runs.
        return false;
    }

    public static TextView getCurrentView(BehavioButtonTouchListener behavioButtonTouchListener) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 3;
            scrambleStateB = constThirtyFour();
        }
        return behavioButtonTouchListener.currentView;
    }

    private void prepareTimingExport() {}

    public static Queue getGyroHistory(BehavioButtonTouchListener behavioButtonTouchListener) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 69;
        }
        return behavioButtonTouchListener.gyroHistory;
    }

    /**
     * action 0 marks a press and 1 a release, the values of MotionEvent.ACTION_DOWN and ACTION_UP.
     * Text edits happen only on release with clickOnUp set, while the collector receives a record
     * only when getCurrentKeyId is not -1.
     */
    private void recordEvent(int type, String key, int keyCodeToSend, int action, double lastX, double lastY, View v) {
        long now = SystemClock.uptimeMillis();
        int currentTimingKey = getCurrentKeyId();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 80;
            scrambleStateB = 41;
        }
        boolean registerPlease = clickOnUp && action == 1;
        if (type == INPUT_BUTTON) {
            if (registerPlease) {
                appendText(key);
            }
        } else if (type == DELETE_BUTTON) {
            if (registerPlease) {
                removeLastCharacter();
                dataCollector.registerCharacterDeleteEvent(currentTimingKey);
            }
            keyCodeToSend = DEL_KEY;
        } else if (type == CLEAR_BUTTON) {
            if (registerPlease) {
                clearCurrentText();
            }
            dataCollector.clearDataIntegrity(currentTimingKey);
        } else {
            keyCodeToSend = -1;
        }

        // Release records carry -1 as their last argument, while press records carry the current
        // text length, read before this press's release edits anything. Example: with "ab" in the
        // view a key press records 2, and the text becomes "abc" only on release.
        if (action == 1 && currentTimingKey != -1) {
            dataCollector.registerEvent(currentTimingKey, action, keyCodeToSend, now, lastX, lastY, v.getWidth(), v.getHeight(),
                    pressureUp, sizeUp, accelXUp, gyroXUp, accelYUp, gyroYUp, accelZUp, gyroZUp,
                    touchMajorUp, touchMinorUp, -1);
        }
        if (action == MotionEvent.ACTION_DOWN && currentTimingKey != -1) {
            dataCollector.registerEvent(currentTimingKey, action, keyCodeToSend,
                    now,
                    lastX, lastY, v.getWidth(), v.getHeight(),
                    pressureDown, sizeDown, accelXDown, gyroXDown, accelYDown, gyroYDown,
                    accelZDown, gyroZDown, touchMajorDown, touchMinorDown,
                    currentView != null ? currentView.getText().length() : -1);
        }
    }

    /**
     * Accessors like this let the anonymous sensor listener read and write the outer instance's
     * fields; each setter returns the value it stored.
     */
    public static long setLastTimestamp(BehavioButtonTouchListener behavioButtonTouchListener, long lastTimestamp) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 89;
        }
        return behavioButtonTouchListener.lastTimestamp = lastTimestamp;
    }

    public static float[] setGyroAccum(BehavioButtonTouchListener behavioButtonTouchListener, float[] floats) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 39;
        }
        return behavioButtonTouchListener.gravityAccum = floats;
    }

    // Recursively searches a view for the first TextView or ImageView.
    // Used if given a ViewGroup as the entity to register.
    private View findLeafView(View childView) {
        // Searches depth first, children in index order, and returns the first TextView or
        // ImageView met, the view itself included; a Button counts because it extends TextView.
        // Returns null when the tree holds neither.
        if (childView instanceof TextView
                || childView instanceof ImageView
           ) {
            return childView;
        }
        if (!(childView instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup vg = (ViewGroup) childView;
            /*
                Check each child of the ViewGroup until a match is found.
             */
            for (int i = 0; i < vg.getChildCount(); i++) {
                if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != constZero()) {
                    scrambleStateA = constThirtyFour();
                    scrambleStateB = constThirtyFour();
                }
                View newLeaf = findLeafView(vg.getChildAt(i));
                if (newLeaf != null) {
                    return newLeaf;
                }
            }
        }
        return null;
    }

    // Initializes the sensor manager and registers the sensors.
    private void initSensorManager() {
        int first = MaskKey.value() ^ 0x5877253a;
        if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 7;
            scrambleStateB = 95;
        }
        // Acquires the SensorManager by name from the stored context, then registers the listener.
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode("",
                (char) first, (char) (MaskKey.value() ^ 0x5877257e), (char) (SaltKey.value() ^ 0x23b5f5eb)));
        registerSensors();
    }

    public static Boolean setFocusFlag(BehavioButtonTouchListener behavioButtonTouchListener, Boolean focusFlag) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 54;
            scrambleStateB = constThirtyFour();
        }
        return behavioButtonTouchListener.focusFlag = focusFlag;
    }

    public static float[] getDeltaAccum(BehavioButtonTouchListener behavioButtonTouchListener) {
        return behavioButtonTouchListener.accelOffset;
    }

    public static String setCurrentTargetType(BehavioButtonTouchListener behavioButtonTouchListener, String currentTargetType) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % constTwo() != 0) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        return behavioButtonTouchListener.currentTargetType = currentTargetType;
    }

    /**
     * Builds a three-element array: a fixed label, an array of one-key objects, and customData or
     * the context's class name. Example: a view registered as "pin" holding 4 characters plus
     * addKeyEntry("mode", 2) gives [label, [{"pin":4},{"mode":2}], name].
     */
    private JSONArray buildKeyJson() {
        JSONArray keyJSON = new JSONArray();
        keyJSON.put(StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcd3d),
                (char) (ShiftKey.value() ^ 0xfff24a31)));
        JSONArray tViewsJSON = new JSONArray();
        for (Tuple<String, TextView> entry : targetViews) {
            try {
                JSONObject entryObj = new JSONObject();
                String field = entry.getFirst();
                if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
                    scrambleStateA = constThirtyFour();
                    scrambleStateB = 62;
                }
                // TextView.length() is the current text length, so only the number of characters
                // is exported, never the text.
                entryObj.put(field, entry.getSecond().length());
                tViewsJSON.put(entryObj);
            } catch (JSONException e) {
                // entries that cannot be serialised are skipped
            }
        }
        for (Tuple<String, Integer> entry : keyEntries) {
            try {
                JSONObject keyEntry = new JSONObject();
                keyEntry.put(entry.getFirst(), entry.getSecond());
                tViewsJSON.put(keyEntry);
            } catch (JSONException e) {
                // entries that cannot be serialised are skipped
            }
        }
        keyJSON.put(tViewsJSON);
        // An empty customData falls back to the class name just as a null one does.
        String myData = (customData != null && !customData.isEmpty()) ? customData : simpleClassName;
        keyJSON.put(myData);
        return keyJSON;
    }

    public static boolean isGyroAvailable(BehavioButtonTouchListener behavioButtonTouchListener) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 71;
            scrambleStateB = constThirtyFour();
        }
        return behavioButtonTouchListener.hasGyroscope;
    }

    /**
     * Historical samples batched into this move are fed oldest first, ahead of the current sample.
     * Historical touch axes are passed as read, while the current touch axes go through pxToMm.
     */
    private void recordHistory(MotionEvent event) {
        for (int i = 0; i < event.getHistorySize(); i++) {
            float historicalPressure = event.getHistoricalPressure(i);
            float historicalSizeValue = event.getHistoricalSize(i);
            float historicalTouchMajor = event.getHistoricalTouchMajor(i);
            float historicalTouchMinor = event.getHistoricalTouchMinor(i);
            pressureUp.update(historicalPressure, WINDOW_MS);
            pressureDown.update(historicalPressure, WINDOW_MS);

            sizeUp.update(historicalSizeValue, WINDOW_MS);
            sizeDown.update(historicalSizeValue, WINDOW_MS);

            touchMajorUp.update(historicalTouchMajor, WINDOW_MS);
            touchMajorDown.update(historicalTouchMajor, WINDOW_MS);

            touchMinorUp.update(historicalTouchMinor, WINDOW_MS);
            touchMinorDown.update(historicalTouchMinor, WINDOW_MS);
        }
        pressureUp.update(event.getPressure(), WINDOW_MS);
        pressureDown.update(event.getPressure(), WINDOW_MS);

        float size = event.getSize();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        sizeUp.update(size, WINDOW_MS);
        sizeDown.update(event.getSize(), WINDOW_MS);

        touchMajorUp.update(pxToMm(event.getTouchMajor()), WINDOW_MS);
        touchMajorDown.update(pxToMm(event.getTouchMajor()), WINDOW_MS);

        touchMinorUp.update(pxToMm(event.getTouchMinor()), WINDOW_MS);
        touchMinorDown.update(pxToMm(event.getTouchMinor()), WINDOW_MS);
    }

    public static float[] setRotationAccum(BehavioButtonTouchListener behavioButtonTouchListener, float[] floats) {
        try {
            throw null;
        } catch (Exception e) {
            scrambleStateA = constThirtyFour();
            return behavioButtonTouchListener.rotationAccum = floats;
        }
    }

    /**
     * Renews the ten Up accumulators so the next release reflects only samples taken after this
     * one.
     */
    private void initBuffers() {
        pressureUp = new RunningStats(); sizeUp = new RunningStats(); accelXUp = new RunningStats(); gyroXUp = new RunningStats(); accelYUp = new RunningStats();
        RunningStats freshGyroY = new RunningStats();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % constTwo() != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 91;
        }
        gyroYUp = freshGyroY;
        accelZUp = new RunningStats(); gyroZUp = new RunningStats(); touchMajorUp = new RunningStats(); touchMinorUp = new RunningStats();
    }

    public static boolean getTrackingFlag(BehavioButtonTouchListener behavioButtonTouchListener) {
        boolean behavioButtonTouchListener1 = behavioButtonTouchListener.recording;
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        return behavioButtonTouchListener1;
    }

    public static float[] setDeltaAccum(BehavioButtonTouchListener behavioButtonTouchListener, float[] myVals) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 43;
            scrambleStateB = 23;
        }
        return behavioButtonTouchListener.accelOffset = myVals;
    }

    private void removeLastCharacter() {
        // Nothing changes with no registered views, no current view or empty text; otherwise the
        // final char is cut and an EditText's cursor is placed at the end of the shorter text.
        if (targetViews.isEmpty() || currentView == null || currentView.getText().length() <= 0) {
            return;
        }

        String currentText = currentView.getText().toString();
        String truncatedString = currentText.substring(0, currentText.length() - 1);
        int probe = constThirtyFour() + scrambleOffset;
        if (constThirtyFour() * probe % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 72;
            scrambleStateB = 62;
        }
        currentView.setText(truncatedString);

        if (currentView instanceof EditText) {
            ((EditText) currentView).setSelection(currentView.getText().length());
        }
    }

    /**
     * Follows first children downward until it reaches a non-ViewGroup or an empty group and
     * returns that view, so for a non-null input it never returns null.
     */
    private View findFirstChild(View v) {
        if (!(v instanceof ViewGroup)) {
            return v;
        }

        ViewGroup vg = (ViewGroup) v;
        int childCount = vg.getChildCount();
        if (childCount > 0) {
            if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = constThirtyFour();
            }
            return findFirstChild(vg.getChildAt(0));
        }
        return v;
    }

    public static Context getContext(BehavioButtonTouchListener behavioButtonTouchListener) {
        Context mctx = behavioButtonTouchListener.context;
        if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 4;
            scrambleStateB = 81;
        }
        return mctx;
    }

    public static long getLastTimestamp(BehavioButtonTouchListener behavioButtonTouchListener) {
        return behavioButtonTouchListener.lastTimestamp;
    }

    /**
     * Feeds one sample of the current touch to both accumulator sets, with the touch axes
     * converted to millimetres by pxToMm.
     */
    private void recordMotionSample(MotionEvent event) {
        pressureUp.update(event.getPressure(), WINDOW_MS);
        pressureDown.update(event.getPressure(), WINDOW_MS);
        sizeUp.update(event.getSize(), WINDOW_MS);
        sizeDown.update(event.getSize(), WINDOW_MS);
        touchMajorUp.update(pxToMm(event.getTouchMajor()), WINDOW_MS);
        touchMajorDown.update(pxToMm(event.getTouchMajor()), WINDOW_MS);
        touchMinorUp.update(pxToMm(event.getTouchMinor()), WINDOW_MS);
        touchMinorDown.update(pxToMm(event.getTouchMinor()), WINDOW_MS);
    }

    public static float[] getGravityAccum(BehavioButtonTouchListener behavioButtonTouchListener) {
        return behavioButtonTouchListener.gravityAccum;
    }

    private void clearCurrentText() {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % constTwo() != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        // Same guard as removeLastCharacter: with no views, no current view or already empty text
        // nothing is changed.
        if (targetViews.isEmpty() || currentView == null || currentView.getText().length() <= 0) {
            return;
        }
        currentView.setText("");

        if (currentView instanceof EditText) {
            ((EditText) currentView).setSelection(0);
        }
    }

    private boolean isTimingEnabled() {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % constTwo() != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 70;
        }
        return false;
    }

    public static boolean setInputEnabled(BehavioButtonTouchListener behavioButtonTouchListener, boolean inputEnabled) {
        int probe = constThirtyFour();
        if ((scrambleOffset + probe) * probe % scrambleDivisor != 0) {
            scrambleStateA = 49;
            scrambleStateB = 22;
        }
        return behavioButtonTouchListener.inputEnabled = inputEnabled;
    }

    /**
     * A Button is registered as is. Any other view is replaced by its first TextView or ImageView
     * descendant, or failing that by its first-child leaf, and that view is stored with kind 1
     * whatever type was passed, together with the given key code.
     */
    private void registerButton(View v, int type, int keyCodeToSend) {
        if (v instanceof Button) {
            buttonTargets.put(v, new ButtonTarget(type, keyCodeToSend));
            v.setOnTouchListener(this);
        } else {
            char tag = (char) (MaskKey.value() ^ 0x587725c5);
            if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != 0) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = constThirtyFour();
            }
            LogBridge.w(StringDecoder.decode("", tag,
                    (char) (ShiftKey.value() ^ 0xfff24a4e), (char) (ShiftKey.value() ^ 0xfff24a33)),
                    StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcd19),
                    (char) (MaskKey.value() ^ 0x5877258f), (char) (MaskKey.value() ^ 0x58772598)));
            View newV = findLeafView(v);
            if (newV == null) {
                LogBridge.w(StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcdba),
                        (char) (SaltKey.value() ^ 0x23b5f5eb)),
                        StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x58772505),
                        (char) (MaskKey.value() ^ 0x5877259f)));
                newV = findFirstChild(v);
            }
            LogBridge.d(StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x58772584),
                    (char) (0x5877259f ^ MaskKey.value())),
                    StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcd55),
                    (char) (0x23b5f5eb ^ SaltKey.value())) + newV);
            if (newV != null) {
                // The key stored is the leaf, so isRegistered and handleTouch see the leaf rather
                // than the container passed in.
                buttonTargets.put(newV, new ButtonTarget(1, keyCodeToSend));
                LogBridge.w(StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x58772529),
                        (char) (MaskKey.value() ^ 0x5877259d)),
                        StringDecoder.decodeShort("", (char) (ShiftKey.value() ^ 0xfff24a55),
                        (char) (ShiftKey.value() ^ 0xfff24a3d)) + newV.toString()
                        + StringDecoder.decodeShort("", (char) (ShiftKey.value() ^ 0xfff24a7c),
                        (char) (0xfff24a33 ^ ShiftKey.value())) + (char) keyCodeToSend);
                newV.setOnTouchListener(this);
            }
        }
    }

    public static Queue getAccelHistory(BehavioButtonTouchListener behavioButtonTouchListener) {
        return behavioButtonTouchListener.accelHistory;
    }

    /**
     * Same guards as removeLastCharacter except that empty text is allowed; the cursor of an
     * EditText moves to the end after appending.
     */
    private void appendText(String key) {
        if (targetViews.isEmpty() || currentView == null) {
            return;
        }

        currentView.append(key);

        if (currentView instanceof EditText) {
            ((EditText) currentView).setSelection(currentView.getText().length());
        }
    }

    /**
     * Prefers the current text view's id; with no views registered or none chosen it returns
     * currentKeyId, which stays -1 until set.
     */
    private int getCurrentKeyId() {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        if (targetViews.isEmpty() || currentView == null) {
            return currentKeyId != -1 ? currentKeyId : -1;
        }

        return currentView.getId();
    }

    public static boolean isSensorReady(BehavioButtonTouchListener behavioButtonTouchListener) {
        int probe = 0;
        try {
            while (true) {
                probe /= 0;
            }
        } catch (Exception e) {
            scrambleStateA = 73;
            return behavioButtonTouchListener.hasAccelerometer;
        }
    }

    /**
     * applyDimension for one millimetre gives pixels per millimetre from the display's xdpi, so
     * dividing by it yields millimetres. Example: at 420 xdpi one millimetre is about 16.54 px, so
     * 33 px is about 2.0 mm.
     */
    private float pxToMm(float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % constTwo() != scrambleStateB) {
            scrambleStateA = 59;
            scrambleStateB = 8;
        }
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1.0F, displayMetrics);
    }

    public static float[] getRotationAccum(BehavioButtonTouchListener behavioButtonTouchListener) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 34;
            scrambleStateB = 13;
        }
        return behavioButtonTouchListener.rotationAccum;
    }

    public static int constOne() {
        return 1;
    }

    public static int constTwo() {
        return 2;
    }

    public static int constZero() {
        return 0;
    }

    public static int constThirtyFour() {
        return 34;
    }

    /**
     * Registers a text view with the keyboard flag set, so an EditText target gets its soft
     * keyboard input type turned off.
     */
    public void registerTextView(@NonNull TextView targetView, @NonNull String field, @NonNull String value) {
        registerTextViewFull(targetView, field, value, true);
    }

    // Stops recording events.
    public void resetTargetState() {
        // Reports through LogBridge.w only when recording was still on, then leaves recording
        // false so registered views stop following focus.
        if (recording) {
            String tempTag = StringDecoder.decodeShort("", (char) (SaltKey.value() ^ 0x23b5f5e8),
                    (char) (ShiftKey.value() ^ 0xfff24a35));
            char first = (char) (SeedKey.value() ^ 0x40fbcd55);
            int mask = MaskKey.value();
            if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = 71;
            }
            LogBridge.w(tempTag, StringDecoder.decodeShort("", first, (char) (mask ^ 0x58772595)));
        }
        recording = false;
    }

    /**
     * Each name is checked with FeatureNames.isValid; valid ones join the collector's ignore set,
     * and invalid ones are reported with LogBridge.w without stopping the loop.
     */
    public void ignoreFeatures(@NonNull String... names) {
        for (String name : names) {
            if (FeatureNames.isValid(name)) {
                dataCollector.ignoreFeatureSet.add(name);
                try {
                    while (true) {
                        int[] probe = new int[-1];
                    }
                } catch (Exception e) {
                    scrambleStateA = 93;
                }
            } else {
                LogBridge.w(StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24a67),
                        (char) (SaltKey.value() ^ 0x23b5f599), (char) (MaskKey.value() ^ 0x58772599)),
                        StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24a1f),
                        (char) (ShiftKey.value() ^ 0xfff24a30), (char) (SaltKey.value() ^ 0x23b5f5e8)));
            }
        }
    }

    // Builds the timing JSON, logs it and returns it.
    @NonNull
    public JSONArray getJsonData() {
        // Returns the same array that was appended to the debug text, so callers get exactly the
        // export built by getJsonTiming.
        JSONArray keyJSON = getJsonTiming();
        String myTag = StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcd12),
                (char) (SaltKey.value() ^ 0x23b5f5ec));
        StringBuilder myDataA = new StringBuilder();
        char first = (char) (MaskKey.value() ^ 0x5877255d);
        int seed = SeedKey.value();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 77;
            scrambleStateB = constThirtyFour();
        }
        char second = (char) (seed ^ 0x40fbcd69);
        String myJSON = myDataA.append(StringDecoder.decode("", first, second,
                (char) (MaskKey.value() ^ 0x5877259f))).append(keyJSON).toString();
        LogBridge.d(myTag, myJSON);
        return keyJSON;
    }

    public void addCharacterButton(@NonNull View v, int keyCode) {
        // Codes outside 0 to 255 are refused with a warning that includes the code; accepted codes
        // become input buttons whose label is that single char, so 65 types "A".
        if (keyCode < 0 || keyCode > 255) {
            char first = (char) (SeedKey.value() ^ 0x40fbcd15);
            int shift = ShiftKey.value();
            char second = (char) (shift ^ 0xfff24a37);
            int probe = constThirtyFour();
            if ((scrambleOffset + probe) * probe % scrambleDivisor != 0) {
                scrambleStateA = 38;
                scrambleStateB = constThirtyFour();
            }
            String tag = StringDecoder.decodeShort("", first, second);
            StringBuilder message = new StringBuilder();
            char third = (char) (SaltKey.value() ^ 0x23b5f575);
            char fourth = (char) (SeedKey.value() ^ 0x40fbcd3e);
            char fifth = (char) (0xfff24a37 ^ ShiftKey.value());
            LogBridge.w(tag, message.append(StringDecoder.decode("", third, fourth, fifth)).append(keyCode).toString());
            return;
        }
        registerButton(v, INPUT_BUTTON, keyCode);
    }

    /**
     * Clears the collector's timing data, refreshes the device info array, renews both accumulator
     * sets and clears the data integrity record, leaving registered views and targets in place.
     */
    public void resetTimingData() {
        dataCollector.clearTimingData();
        if (isTimingEnabled()) {
            timingCollector.clear();
        }
        syncedTiming.set(DeviceInfo.Reader.read(context));
        initSecondaryBuffers();
        initBuffers();
        dataCollector.clearDataIntegrity();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
    }

    /**
     * Resets only the collector's header; timing data and registrations are untouched.
     */
    public void resetDataCollector() {
        dataCollector.resetHeader();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != constZero()) {
            scrambleStateA = 67;
            scrambleStateB = 64;
        }
    }

    public void addButton(@NonNull View v) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 1;
            scrambleStateB = 28;
        }
        registerButton(v, INPUT_BUTTON, CLEAR_BUTTON);
    }

    public void setActive(boolean active) {
        this.active = false;
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 9;
        }
    }

    /**
     * Prefers linear acceleration with the raw accelerometer as fallback, and the gyroscope with
     * magnetometer plus accelerometer as fallback. The flags set here choose the listener's paths,
     * and missing sensors are recorded in the collector; calling it again after onPause resumes
     * sensor input.
     */
    public void registerSensors() {
        boolean accelFound;
        if (!sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
                SensorManager.SENSOR_DELAY_GAME))
        {
            accelFound = sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);

            if (accelFound) {
                hasAccelerometer = true;
                int probe = 5;
                try {
                    while (true) {
                        probe /= 0;
                    }
                } catch (Exception e) {
                    scrambleStateA = 68;
                }
            } else {
                dataCollector.noAccSensor = true;
            }

        } else {
            // When linear acceleration registered, accelFound stays false, so the gyroscope
            // fallback below registers the raw accelerometer itself while hasAccelerometer stays
            // false, keeping those readings out of the filtered acceleration path.
            accelFound = false;
        }
        if (!sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_GAME))
        {
            boolean magneticFound = sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_GAME);

            if (!accelFound) {
                accelFound = sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_GAME);
            }
            // Both sensors are needed because getRotationMatrix takes the accelerometer vector as
            // gravity and the magnetometer vector as the field.
            if (magneticFound && accelFound) {
                hasGyroscope = true;
            } else {
                dataCollector.noGyroSensor = true;
                hasGyroscope = false;
            }
        }
        if (isTimingEnabled()) {
            timingCollector.start();
        }
    }

    /**
     * Stores numeric header values. The key is compared with several fixed reserved names and a
     * reserved key is refused with a warning. JSONObject.put throws JSONException for NaN or
     * infinite values; that is reported through LogBridge.e and nothing is stored.
     */
    public void putValue(@NonNull String key, double value) throws IllegalArgumentException {
        if (!key.equals(StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcd17),
                (char) (MaskKey.value() ^ 0x5877259b)))) {
            char first = (char) (SaltKey.value() ^ 0x23b5f506);
            int seed = SeedKey.value();
            if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = 42;
            }
            if (!key.equals(StringDecoder.decode("", first, (char) (seed ^ 0x40fbcd2e),
                    (char) (MaskKey.value() ^ 0x58772599)))
                    && !key.equals(StringDecoder.decode("", (char) (MaskKey.value() ^ 0x587725b1),
                    (char) (SeedKey.value() ^ 0x40fbcd33), (char) (ShiftKey.value() ^ 0xfff24a35)))
                    && !key.equals(StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x58772541),
                    (char) (MaskKey.value() ^ 0x5877259d)))
                    && !key.equals(StringDecoder.decodeShort("", (char) (SaltKey.value() ^ 0x23b5f57d),
                    (char) (ShiftKey.value() ^ 0xfff24a36)))) {
                try {
                    dataCollector.header.put(key, value);
                } catch (JSONException e) {
                    LogBridge.e(StringDecoder.decodeShort("", (char) (ShiftKey.value() ^ 0xfff24a2e),
                            (char) (SaltKey.value() ^ 0x23b5f5e5)), e.getMessage(), e);
                }
                return;
            }
        }
        // Reached whenever the key matches one of the reserved names.
        LogBridge.w(StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24aa5),
                (char) (ShiftKey.value() ^ 0xfff24a5f), (char) (SaltKey.value() ^ 0x23b5f5ed)),
                StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcd92),
                (char) (SeedKey.value() ^ 0x40fbcd59)));
    }

    /**
     * Empties the entries that buildKeyJson exports after the text views; text view registrations
     * are kept.
     */
    public void clearKeyEntries() {
        int probe = 0;
        try {
            while (true) {
                probe /= 0;
            }
        } catch (Exception e) {
            scrambleStateA = constThirtyFour();
            keyEntries.clear();
        }
    }

    public void setEventListener(TargetStateListener eventListener) {
        int probe = constThirtyFour() + scrambleOffset;
        if (constThirtyFour() * probe % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 59;
        }
        this.eventListener = eventListener;
    }

    /**
     * For a ViewGroup with children the key stored by registerButton is a descendant, so asking
     * about the container itself gives false.
     */
    public boolean isRegistered(@NonNull View element) {
        HashMap<View, ButtonTarget> targets = buttonTargets;
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 49;
            scrambleStateB = 27;
        }
        return targets.containsKey(element);
    }

    public void registerButtonDefault(@NonNull View v) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        registerButton(v, INPUT_BUTTON, DEL_KEY);
    }

    /**
     * Sets the fallback target id used when no text view is chosen and registers it with the
     * collector; unlike setCurrentKeyId it does not notify eventListener.
     */
    public void registerTarget(int uniqueId, @NonNull String targetType, @NonNull String field) {
        try {
            throw null;
        } catch (Exception e) {
            scrambleStateA = constThirtyFour();
            currentKeyId = uniqueId;
            dataCollector.registerTarget(targetType, field, uniqueId);
            LogBridge.d(StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcdef),
                    (char) (ShiftKey.value() ^ 0xfff24a33)),
                    StringDecoder.decodeShort("", (char) (ShiftKey.value() ^ 0xfff24ae3),
                    (char) (SaltKey.value() ^ 0x23b5f5e5)) + targetType
                    + StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x587725ac),
                    (char) (0xfff24a33 ^ ShiftKey.value())) + field);
        }
    }

    /**
     * Stores text header values: five reserved field names are refused with a warning, and any
     * other field is written to the collector's header, replacing an earlier value under the same
     * name.
     */
    public void putFeature(@NonNull String field, @NonNull String feature) throws IllegalArgumentException {
        if (field.equals(StringDecoder.decodeShort("", (char) (SaltKey.value() ^ 0x23b5f5a1),
                (char) (SaltKey.value() ^ 0x23b5f5ed)))
                || field.equals(StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcd4a),
                (char) (SeedKey.value() ^ 0x40fbcd47), (char) (MaskKey.value() ^ 0x5877259b)))
                || field.equals(StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcd55),
                (char) (SaltKey.value() ^ 0x23b5f5e5)))
                || field.equals(StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcdff),
                (char) (MaskKey.value() ^ 0x5877252d), (char) (0x23b5f5ed ^ SaltKey.value())))
                || field.equals(StringDecoder.decodeShort("", (char) (ShiftKey.value() ^ 0xfff24a35),
                (char) (SeedKey.value() ^ 0x40fbcd51)))) {
            int salt = SaltKey.value();
            if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = 23;
            }
            char tag = (char) (salt ^ 0x23b5f586);
            LogBridge.w(StringDecoder.decode("", tag, (char) (SeedKey.value() ^ 0x40fbcda2),
                    (char) (MaskKey.value() ^ 0x5877259d)),
                    StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x5877253d),
                    (char) (0xfff24a35 ^ ShiftKey.value())));
        } else {
            try {
                dataCollector.header.put(field, feature);
            } catch (JSONException e) {
                LogBridge.e(StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcdf0),
                        (char) (ShiftKey.value() ^ 0xfff24a8d), (char) (SaltKey.value() ^ 0x23b5f5ea)),
                        e.getMessage(), e);
            }
        }
    }

    public String getFieldNameFor(@NonNull TextView view) {
        String tempString = dataCollector.getFieldName(view.getId());
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        return tempString;
    }

    @NonNull
    public JSONArray getJsonTiming() {
        prepareTimingExport();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 66;
            scrambleStateB = 44;
        }
        JSONArray tTiming = isTimingEnabled() ? timingCollector.getTimingJson() : null;
        // Combines the key JSON from buildKeyJson with the collector's timing data into the
        // export.
        return dataCollector.getJSONTiming(buildKeyJson(), tTiming, null);
    }

    public void setCompactFormatFlag(boolean compact) {
        trackingEnabled = false;
    }

    /**
     * When the boolean is true, an EditText's input type becomes TYPE_NULL so the soft keyboard
     * stays away and only registered buttons edit it. The view is recorded under field in both
     * registries, becomes current if it already has focus, and receives a focus listener that
     * wraps any existing one.
     */
    public void registerTextViewFull(@NonNull TextView targetView, @NonNull String field, @NonNull String encoding, boolean false_to_use_keyboard_true_to_ignore_keyboard) {
        LogBridge.d(StringDecoder.decodeShort("", (char) (SaltKey.value() ^ 0x23b5f564),
                (char) (SaltKey.value() ^ 0x23b5f5ee)),
                StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24adc),
                (char) (MaskKey.value() ^ 0x5877259f), (char) (SeedKey.value() ^ 0x40fbcd5a)) + targetView
                + StringDecoder.decodeShort("", (char) (MaskKey.value() ^ 0x58772517),
                (char) (MaskKey.value() ^ 0x5877259c)) + field
                + StringDecoder.decode("", (char) (MaskKey.value() ^ 0x58772568),
                (char) (SaltKey.value() ^ 0x23b5f5a4), (char) (SaltKey.value() ^ 0x23b5f5ed))
                + targetView.hasFocus());
        if (false_to_use_keyboard_true_to_ignore_keyboard && targetView instanceof EditText) {
            targetView.setInputType(InputType.TYPE_NULL);
        }
        dataCollector.registerTarget(field, encoding, targetView.getId());
        LinkedList<Tuple<String, TextView>> views = targetViews;
        if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 32;
            scrambleStateB = 44;
        }
        views.add(new Tuple<>(field, targetView));
        viewsByName.put(field, targetView);
        if (targetView.hasFocus()) {
            setCurrentView(targetView);
        }
        // The existing listener is captured first and still called from the new one, so focus
        // handling set up elsewhere keeps working.
        View.OnFocusChangeListener originalFocusListener = targetView.getOnFocusChangeListener();
        targetView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogBridge.d(StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcdb9),
                        (char) (SaltKey.value() ^ 0x23b5f5e4)),
                        StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcd1c),
                        (char) (MaskKey.value() ^ 0x587725ef), (char) (SaltKey.value() ^ 0x23b5f5ed)) + v
                        + StringDecoder.decode("", (char) (SaltKey.value() ^ 0x23b5f552),
                        (char) (MaskKey.value() ^ 0x58772524), (char) (SaltKey.value() ^ 0x23b5f5ef)) + hasFocus);
                if (originalFocusListener != null) {
                    originalFocusListener.onFocusChange(v, hasFocus);
                }
                // Gaining focus selects the view only while recording is true; otherwise, or on
                // losing focus, the view is deselected if it was the current one.
                if (getTrackingFlag(BehavioButtonTouchListener.this) && hasFocus) {
                    try {
                        while (true) {
                            int[] probe = new int[-1];
                        }
                    } catch (Exception e) {
                        setCurrentView((TextView) v);
                    }
                } else if (getCurrentView(BehavioButtonTouchListener.this) == v) {
                    setCurrentView(null);
                }
            }
        });
    }

    /**
     * Clears collector data and all view registrations; keyEntries, currentView, currentKeyId and
     * the touch and focus listeners already set on views are left as they were.
     */
    public void clearAll() {
        dataCollector.clearData();
        if (isTimingEnabled()) {
            timingCollector.clear();
        }
        targetViews = new LinkedList<>();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        buttonTargets.clear();
        viewsByName.clear();
    }

    /**
     * Subtracts the view's window position from the event's coordinates, giving a view-relative
     * point for events given in window coordinates. Example: a view at (100, 400) and an event at
     * (130, 420) give (30, 20).
     */
    public boolean onAmbiguousTouch(@NonNull View v, @NonNull MotionEvent event) {
        int[] viewLoc = new int[2];
        v.getLocationInWindow(viewLoc);
        float lastX = event.getX() - viewLoc[0];
        float y = event.getY();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 83;
        }
        return handleTouch(v, event, lastX, y - viewLoc[1]);
    }

    // Called when a user interacts with a registered item, such as a button
    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        // getX and getY of an event delivered to this view are already relative to it, so no
        // offset is applied.
        float lastX = event.getX();
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = 62;
            scrambleStateB = 65;
        }
        return handleTouch(v, event, lastX, event.getY());
    }

    // Sets which area currently inputs events.
    public boolean setCurrentTarget(String field) {
        // resetTargetState runs first, so from here on focus changes no longer move the current
        // view and the target is chosen by name alone. A null name clears the target and succeeds;
        // an unknown name clears it and returns false.
        resetTargetState();
        if (field == null) {
            setCurrentView(null);
            return true;
        }
        TextView view = viewsByName.get(field);
        if (view == null) {
            String tag = StringDecoder.decode("", (char) (MaskKey.value() ^ 0x587725e7),
                    (char) (ShiftKey.value() ^ 0xfff24a50), (char) (SaltKey.value() ^ 0x23b5f5eb));
            if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
                scrambleStateA = constThirtyFour();
                scrambleStateB = constThirtyFour();
            }
            LogBridge.w(tag, StringDecoder.decodeShort("", (char) (SaltKey.value() ^ 0x23b5f522),
                    (char) (ShiftKey.value() ^ 0xfff24a36)) + field
                    + StringDecoder.decodeShort("", (char) (SeedKey.value() ^ 0x40fbcdd6),
                    (char) (ShiftKey.value() ^ 0xfff24a32)));
            setCurrentView(null);
            return false;
        }

        setCurrentView(view);
        return true;
    }

    // Releases the sensor listener.
    public void onPause() {
        // Unregisters the listener from every sensor it was registered for; registerSensors must
        // run again before readings resume.
        sensorManager.unregisterListener(sensorListener);
        if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 28;
            scrambleStateB = 94;
        }
        if (isTimingEnabled()) {
            timingCollector.shutdown();
        }
    }

    public void addKeyEntry(@NonNull String key, int target) {
        if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 8;
        }
        // Appended in call order; a repeated key produces a repeated object in the export.
        keyEntries.add(new Tuple<>(key, target));
    }

    /**
     * After this, releases still produce events but no longer change text or call performClick,
     * until resetClickOnUp.
     */
    public void clearClickOnUp() {
        clickOnUp = false;
    }

    // Sets our current view area.
    public void setCurrentView(TextView newView) {
        LogBridge.d(StringDecoder.decode("", (char) (SeedKey.value() ^ 0x40fbcdb5),
                (char) (ShiftKey.value() ^ 0xfff24ad7), (char) (SeedKey.value() ^ 0x40fbcd5c)),
                StringDecoder.decodeShort("", (char) (ShiftKey.value() ^ 0xfff24a64),
                (char) (SaltKey.value() ^ 0x23b5f5eb)) + newView);
        // The view is stored before the listener is consulted, so the type lookup below uses the
        // new view's id; a null view starts the listener.
        currentView = newView;
        if (eventListener == null) {
            return;
        }
        if (newView == null) {
            eventListener.start();
            return;
        }
        boolean canInput = StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24a32),
                (char) (SeedKey.value() ^ 0x40fbcde1), (char) (MaskKey.value() ^ 0x5877259b))
                .equals(dataCollector.getTargetType(currentView.getId()));
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = constThirtyFour();
        }
        if (canInput) {
            eventListener.start();
        } else {
            eventListener.shutdown();
        }
    }

    public void resetClickOnUp() {
        if ((constOne() + scrambleStateA) * scrambleStateA % scrambleDivisor != scrambleStateB) {
            scrambleStateA = constThirtyFour();
            scrambleStateB = 74;
        }
        clickOnUp = true;
    }

    public void setCustomData(@NonNull String data) {
        customData = data;
    }

    // Sets the target id used when no text view is active.
    public void setCurrentKeyId(int keyId) {
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 28;
            scrambleStateB = constThirtyFour();
        }
        // Unlike setCurrentView, a match of the target type with the fixed string shuts the
        // listener down and any other type starts it. The id only takes effect when no text view
        // is chosen, because getCurrentKeyId prefers the current view.
        currentKeyId = keyId;
        if (eventListener != null) {
            if (StringDecoder.decode("", (char) (SaltKey.value() ^ 0x23b5f56a),
                    (char) (SeedKey.value() ^ 0x40fbcd26), (char) (MaskKey.value() ^ 0x5877259b))
                    .equals(dataCollector.getTargetType(currentKeyId))) {
                eventListener.shutdown();
            } else {
                eventListener.start();
            }
        }
        String myTag = StringDecoder.decode("", (char) (SaltKey.value() ^ 0x23b5f536),
                (char) (SeedKey.value() ^ 0x40fbcdf2), (char) (ShiftKey.value() ^ 0xfff24a37));
        StringBuilder myData = new StringBuilder();
        LogBridge.d(myTag, myData.append(StringDecoder.decode("", (char) (ShiftKey.value() ^ 0xfff24abc),
                (char) (SaltKey.value() ^ 0x23b5f5b9), (char) (SeedKey.value() ^ 0x40fbcd5b)))
                .append(keyId).toString());
    }

    public void setCompactFormat(boolean useCompactFormat) {
        // Passes the choice through to the collector unchanged.
        dataCollector.useCompactSensorFormat(useCompactFormat);
        if ((scrambleStateA + scrambleOffset) * scrambleStateA % scrambleDivisor != 0) {
            scrambleStateA = 65;
            scrambleStateB = 41;
        }
    }

    /**
     * Kind and key code of one registered view; for input buttons the key code is also the
     * character typed.
     */
    public class ButtonTarget {
        public static int labelScrambleDivisor = 2;
        public static int labelScrambleTarget;
        public static int labelScrambleOffset = 1;
        public static int labelScrambleState = 63;
        private int type;
        private int keyCode;

        public ButtonTarget(int type, int keyCode) {
            this.type = type;
            this.keyCode = keyCode;
        }

        public static int labelConstTwenty() {
            return 20;
        }

        public int getKeyId() {
            return this.keyCode;
        }

        public String getLabel() {
            int code = this.keyCode;
            int state = labelScrambleState;
            if ((labelScrambleOffset + state) * state % labelScrambleDivisor != labelScrambleTarget) {
                labelScrambleState = labelConstTwenty();
                labelScrambleTarget = labelConstTwenty();
            }
            // Casting to char maps the code to a single UTF-16 unit, so 65 becomes "A".
            String label = Character.toString((char) code);
            return label;
        }

        public int getType() {
            int probe = 2;
            try {
                while (true) {
                    probe /= 0;
                }
            } catch (Exception e) {
                return type;
            }
        }
    }
}

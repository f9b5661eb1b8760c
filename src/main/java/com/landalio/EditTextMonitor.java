/*
 * Wraps one EditText so its typing can be timed. It sends text changes to a FieldTracker and key
 * down/up events, with the flight time computed here, to the same tracker. A static factory
 * rejects unsupported types and missing inputs. Construction registers the wrapper with KeyMonitor
 * and attaches the tracker as the text watcher. Focus callbacks attach or detach KeyMonitor's view
 * listener and start or stop its sensor gathering. The view can be released later, and cached
 * attributes keep the getters answering afterwards.
 */
package com.landalio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landalio.android.LogBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTextMonitor {
    private static final String tagPrefix = StringDecoder.decodeInterned("", (char) (SeedSourceB.getSeed() ^ 0x5877251d), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5c));
    public final static String DEFAULT_FIELD_NAME;
    /**
     * Source of each new monitor's id; create assigns it and then increments it, so ids run 0, 1,
     * 2 in creation order.
     */
    private static int instanceCount;
    /**
     * field type

     */
    public  String fieldType;
    /**
     * field name

     */
    private String fieldName = StringDecoder.decodeInternedLong("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd7b), (char) (SeedSourceB.getSeed() ^ 0x58772529), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ec));
    /**
     * Set to null by releaseEditText; read it through the synchronized getEditText so the read
     * pairs with that release.
     */
    public EditText editText;
    /**
     * The three attribute fields below are a snapshot taken by readAttributes; getters use them
     * only once the view is gone.
     */
    public int inputType;
    public int imeOptions;
    public int autofillType;
    private int fieldId;
    // number of times properties have been sent
    private int propertiesSentCount = 0;
    public final Context context;

    /**
     * Key code of the last onKeyDown that got past the monitoring and null checks; onKeyUp sets it
     * to -2 so the same key can be recorded again.
     */
    private int lastKeyCode = -1;

    /**
     * key field monitor

     */
    public FieldTracker monitor;
    // cleared once onKeyPreIme has been called
    private boolean keyEventEnabled = true;

    static {
        DEFAULT_FIELD_NAME = StringDecoder.decodeInterned("", (char) (IntSource.nextInt() ^ 0xfff24aa8), (char) (0xfff24a30 ^ IntSource.nextInt()));
        instanceCount = 0;
    }

    /**
     * Field initializers run before this body, so the tracker is built with fieldName's initial
     * value, not one passed in.
     */
    private EditTextMonitor(Context context, EditText editText, String type, int id) {
        this.context = context;
        this.editText = editText;
        this.fieldType = type;
        this.fieldId = id;

        monitor = new FieldTracker(fieldType, fieldName, editText);

        // init runs before readAttributes, so its log and its KeyMonitor registration happen
        // before the attribute snapshot exists.
        init();
        readAttributes();
    }

    /**
     * factory method
     */
    public static EditTextMonitor create(Context context, EditText editText, String type) {
        String msgTag;
        String msgBody;

        // Only two type values are accepted; because the match uses equals on a non-null literal,
        // every stored fieldType is non-null, which setFieldType relies on.
        if (StringDecoder.decodeInterned("", (char) (IntSource.nextInt() ^ 0xfff24a6e), (char) (SeedSourceB.getSeed() ^ 0x5877259a)).equals(type)
                || StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5eb), (char) (IntSource.nextInt() ^ 0xfff24a31)).equals(type)) {
            // A missing view or context is logged and yields null, so callers must check the
            // result.
            if (editText == null) {
                msgTag = StringDecoder.decodeInterned("", (char) (IntSource.nextInt() ^ 0xfff24a62), (char) (SeedSourceB.getSeed() ^ 0x58772598));
                msgBody = StringDecoder.decodeInterned("", (char) (IntSource.nextInt() ^ 0xfff24a01), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ed));
                LogBridge.e(msgTag, msgBody);
                return null;
            }
            if (context == null) {
                msgTag = StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e2), (char) (IntSource.nextInt() ^ 0xfff24a12), (char) (SeedSourceB.getSeed() ^ 0x5877259f));
                msgBody = StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcdc5), (char) (IntSource.nextInt() ^ 0xfff24a31));
                LogBridge.e(msgTag, msgBody);
                return null;
            }

            Context baseContext = unwrapContext(context);
            // The post-increment gives this monitor the current count as its id; the counter is
            // not synchronized.
            return new EditTextMonitor(baseContext, editText, type, instanceCount++);
        }
        msgTag = StringDecoder.decodeInterned("", (char) (IntSource.nextInt() ^ 0xfff24a7f), (char) (SeedSourceA.getSeed() ^ 0x40fbcd58));
        msgBody = StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ae), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5e));
        LogBridge.e(msgTag, msgBody);
        return null;
    }

    /**
     * Walks down the ContextWrapper chain and stops at the first Activity. For a
     * ContextThemeWrapper around an Activity, the result is the Activity. With no Activity in the
     * chain, the result is the first non-wrapper context; a non-wrapper input is returned
     * unchanged.
     */
    private static Context unwrapContext(Context context) {
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Copies the view's current attributes into the cached fields; does nothing once the view has
     * been released.
     */
    private void readAttributes() {
        EditText edTxt = getEditText();
        if (edTxt == null) return;
        inputType = edTxt.getInputType();
        imeOptions = edTxt.getImeOptions();
        autofillType = edTxt.getAutofillType();
    }

    public void addViewListener() {
        EditText edTxt = getEditText();
        if (edTxt == null) return;
        // Returns early when the view has been released, so no listener is attached for a view
        // that is gone.
        KeyMonitor.addViewListener(0, 0, -1, -1, edTxt);
    }

    /**
     * Two monitors are equal when they wrap the same EditText instance, so two monitors whose
     * views were both released compare equal.
     */
    @Override
    public boolean equals(Object o) {
        return (
                (o instanceof EditTextMonitor)
                        && (((EditTextMonitor) o).getEditText() == this.getEditText())
        );
    }

    public JSONObject getEditTextProperties() {
        StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcde2), (char) (IntSource.nextInt() ^ 0xfff24a3d));
        // Holds five values: field type, id, input type, IME options and autofill type, each read
        // through the getters below.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f598), (char) (SeedSourceC.nextSeed() ^ 0x23b5f53b), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5e)), this.getFieldType());
            properties.put(StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5fc), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5a)), this.getId());
            properties.put(StringDecoder.decodeInternedLong("", (char) (SeedSourceB.getSeed() ^ 0x5877251b), (char) (IntSource.nextInt() ^ 0xfff24a66), (char) (SeedSourceB.getSeed() ^ 0x5877259b)), this.getInputType());
            properties.put(StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd02), (char) (SeedSourceB.getSeed() ^ 0x5877259d)), this.getImeOptions());
            properties.put(StringDecoder.decodeInterned("", (char) (SeedSourceB.getSeed() ^ 0x5877254e), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ec)), this.getAutofillType());
        } catch (JSONException e) {
            LogBridge.e(StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f52d), (char) (SeedSourceC.nextSeed() ^ 0x23b5f555), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e9)), StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f51e), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5c)), e);
        }
        // Counted even when a put failed, so shouldSendEditTextProperties stops after three calls
        // whatever their outcome.
        propertiesSentCount++;
        return properties;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getId() {
        return this.fieldId;
    }

    /**
     * Matches equals: the view's hash, or -1 for every released monitor.
     */
    @Override
    public int hashCode() {
        EditText edTxt = getEditText();
        if (edTxt != null) {
            return edTxt.hashCode();
        } else {
            return -1;
        }
    }

    public void init() {
        String msgBody = StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f52b), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5a)) + this.getFieldName() + StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd1a), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e8));
        LogBridge.d(getLogTag(), msgBody);
        // adds a new field to KeyMonitor structure
        KeyMonitor.addField(this, this.context);
        // add individual EditText text change listener
        editText.addTextChangedListener(monitor);
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        String logMsg = StringDecoder.decodeInternedLong("", (char) (SeedSourceB.getSeed() ^ 0x587725b1), (char) (IntSource.nextInt() ^ 0xfff24a7a), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5b)) + this.getFieldName() + StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f55c), (char) (SeedSourceB.getSeed() ^ 0x5877259c)) + keyCode +
                StringDecoder.decodeInternedLong("", (char) (IntSource.nextInt() ^ 0xfff24aeb), (char) (IntSource.nextInt() ^ 0xfff24a49), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e8));
        LogBridge.d(getLogTag(), logMsg + StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd4e), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e8)) + event);
        // The debug log above runs even when monitoring is off; only the recording below is gated.
        if (!KeyMonitor.monitoringEnabled) return;
        if (event == null) return;
        boolean isVirtualEvent = isVirtualEvent(event);

        if (KeyMonitor.isUseDefaultInputConnection()) {
            // a repeated call for the same key code is not recorded again
            if (lastKeyCode != keyCode) {
                // The time since the tracker's start time is the flight time. For example, with
                // uptime 5000 ms and a start time of 4200 ms, the flight time is 800.
                long curTime = SystemClock.uptimeMillis();
                long eventTime = event.getEventTime();
                LogBridge.d(getLogTag(), logMsg + StringDecoder.decodeInternedLong("", (char) (SeedSourceB.getSeed() ^ 0x5877257c), (char) (SeedSourceB.getSeed() ^ 0x587725ce), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5e)) + eventTime);

                // virtual events take the time of the last recorded down
                if (isVirtualEvent) {
                    // For a virtual event, KeyMonitor's last down time replaces the current uptime
                    // as the end point of the interval.
                    curTime = KeyMonitor.getLastDown();
                }
                if (this.monitor != null) {
                    // The tracker's start time replaces the event's own timestamp; the event time
                    // is only logged.
                    eventTime = this.monitor.getStartTime();
                }
                long flightTime = curTime - eventTime;
                LogBridge.d(getLogTag(), logMsg + StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f513), (char) (SeedSourceC.nextSeed() ^ 0x23b5f538), (char) (IntSource.nextInt() ^ 0xfff24a32)) + monitor);
                KeyMonitor.SensorCollector sensorCollector = KeyMonitor.sensorCollector;
                // The leading 0 marks a key down; the last recorded pressure and the flight-phase
                // sensor readings go with it.
                monitor.addKeyEvent(0, event.getUnicodeChar(), flightTime, -1, KeyMonitor.getLastPressure(), sensorCollector.keyFlightAcc, sensorCollector.keyFlightGyro);
                // Resets the flight-phase readings so the next key down starts from fresh values.
                sensorCollector.resetKeyFlightStatistics();
            }
        }

        // Also updated when the default input connection is not in use, so suppression of repeats
        // survives a change of mode.
        lastKeyCode = keyCode;

    }

    public void onKeyUp(int keyCode, KeyEvent event) {
        String logTag = StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f52c), (char) (SeedSourceA.getSeed() ^ 0x40fbcd60), (char) (SeedSourceB.getSeed() ^ 0x5877259f)) + getFieldName() + StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f553), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e5)) + keyCode +
                StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ab), (char) (IntSource.nextInt() ^ 0xfff24a3d));
        LogBridge.d(getLogTag(), new StringBuilder(logTag).append(StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcddd), (char) (IntSource.nextInt() ^ 0xfff24a33))).append(event).toString());
        if (!KeyMonitor.monitoringEnabled) return;
        if (event == null) return;
        // A key up is recorded when the default input connection is used or when the event is
        // judged to come from a real device.
        if (KeyMonitor.isUseDefaultInputConnection() || !isVirtualEvent(event)) {
            long curTime = SystemClock.uptimeMillis();
            long eventTime = event.getEventTime();
            LogBridge.d(getLogTag(), new StringBuilder(logTag).append(StringDecoder.decodeInternedLong("", (char) (SeedSourceB.getSeed() ^ 0x587725f9), (char) (IntSource.nextInt() ^ 0xfff24afd), (char) (SeedSourceB.getSeed() ^ 0x58772598))).append(eventTime).toString());

            // Same interval as in onKeyDown, but the end point is always the current uptime, even
            // for virtual events.
            long flightTime = curTime - (this.monitor != null ? this.monitor.getStartTime() : eventTime);
            LogBridge.d(getLogTag(), new StringBuilder(logTag).append(StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f598), (char) (SeedSourceB.getSeed() ^ 0x5877252c), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5c))).append(monitor).toString());
            if (monitor != null) {
                KeyMonitor.SensorCollector sensorCollector = KeyMonitor.sensorCollector;
                // The 1 marks a key up; pressure is passed as -1, and the press-phase sensor
                // readings go with it.
                monitor.addKeyEvent(1, event.getUnicodeChar(), flightTime, -1, -1, sensorCollector.keyPressAcc, sensorCollector.keyPressGyro);
                sensorCollector.resetKeyPressStatistics();
            }
        }

        // reset so the next onKeyDown for the same key is recorded
        lastKeyCode = -2;

    }


    /**
     * Unlike onFocusChanged, this returns before logging when monitoring is off, and it does not
     * touch sensor gathering.
     */
    public void handleFocusChange(boolean hasFocus) {
        if (!KeyMonitor.monitoringEnabled) return;
        String logMsg = StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcdea), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5b)) + getFieldName() + StringDecoder.decodeInterned("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd3d), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ed)) + hasFocus + StringDecoder.decodeInternedLong("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd05), (char) (SeedSourceB.getSeed() ^ 0x587725ac), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ea));

        LogBridge.d(getLogTag(), logMsg);
        if (hasFocus) {
            EditText edTxt = getEditText();
            if (edTxt == null) return;
            // The listener is attached only when both the window and the view hold focus.
            if (edTxt.hasWindowFocus() && edTxt.hasFocus()) {
                addViewListener();
            }
        } else {
            KeyMonitor.removeViewListener();
        }


    }

    /**
     * On focus gain, re-registers with KeyMonitor, attaches the view listener and starts sensor
     * gathering; on loss, detaches the listener and stops gathering.
     */
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        String logMsg = StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f542), (char) (SeedSourceB.getSeed() ^ 0x58772594)) + getFieldName() + StringDecoder.decodeInternedLong("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd46), (char) (SeedSourceA.getSeed() ^ 0x40fbcdf7), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5c)) + gainFocus + StringDecoder.decodeInternedLong("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5c8), (char) (SeedSourceA.getSeed() ^ 0x40fbcd6a), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ea)) + direction
                + StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f5df), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e8));
        LogBridge.d(getLogTag(), logMsg + StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f50e), (char) (IntSource.nextInt() ^ 0xfff24a32)) + previouslyFocusedRect);
        if (!KeyMonitor.monitoringEnabled) return;
        if (gainFocus) {
            KeyMonitor.addField(this, getContext());
            addViewListener();
            KeyMonitor.sensorCollector.startGatherSensorData();
            return;
        }
        KeyMonitor.removeViewListener();
        KeyMonitor.sensorCollector.stopGatherSensorData();
    }

    /**
     * The next three getters read the live view while it exists and fall back to the snapshot from
     * readAttributes after release.
     */
    public int getInputType() {
        EditText edTxt = getEditText();
        if (edTxt != null) {
            return edTxt.getInputType();
        } else {
            return inputType;
        }
    }

    public int getAutofillType() {
        View edTxt = getEditText();
        if (edTxt != null) {
            return edTxt.getAutofillType();
        } else {
            return autofillType;
        }
    }

    public int getImeOptions() {
        TextView editTxt = getEditText();
        if (editTxt != null) {
            return editTxt.getImeOptions();
        } else {
            return imeOptions;
        }
    }

    /**
     * Only drops the tracker's view reference; this monitor keeps its own, unlike releaseEditText.
     */
    public void remove() {
        if (monitor != null) {
            monitor.removeEditTextRef();
        }
    }

    // keeps the last attributes so the getters still answer after the view is released
    public synchronized void releaseEditText() {
        // The attributes are snapshotted first because the view becomes unreachable three lines
        // later.
        readAttributes();
        if (monitor != null) {
            monitor.removeEditTextRef();
        }
        editText = null;
    }

    public void clearText() {
        // clear EditText
        EditText editTxt = getEditText();
        // setText fires the attached watcher, so the tracker is cleared only after it has seen
        // that change.
        if (editTxt != null) {
            editTxt.setText("");
        }
        // clear attached FieldTracker
        monitor.clear();
    }

    public FieldTracker getMonitor() {
        return this.monitor;
    }

    public JSONArray getEditTextTimings() {
        return monitor.getJSONArrayEditTextTimings();
    }

    public synchronized EditText getEditText() {
        return editText;
    }

    /**
     * Starts from keyEventEnabled, so every event counts as virtual until onKeyPreIme has run;
     * after that, only the device id decides.
     */
    private boolean isVirtualEvent(KeyEvent event) {
        String logMsg = StringDecoder.decodeInternedLong("", (char) (SeedSourceB.getSeed() ^ 0x58772531), (char) (SeedSourceC.nextSeed() ^ 0x23b5f55a), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5e9)) + getFieldName() + StringDecoder.decodeInternedLong("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd3c), (char) (IntSource.nextInt() ^ 0xfff24ac1), (char) (SeedSourceA.getSeed() ^ 0x40fbcd5a));
        boolean isVirtualEvent = this.keyEventEnabled;
        if (event != null) {
            //        # check if key event was generated by real device or it is simulated
            //        # -1 for virtual keyboard
            isVirtualEvent |= (event.getDeviceId() <= -1);
        }
        LogBridge.d(getLogTag(), new StringBuilder(logMsg).append(StringDecoder.decodeInterned("", (char) (SeedSourceC.nextSeed() ^ 0x23b5f551), (char) (IntSource.nextInt() ^ 0xfff24a35))).append(isVirtualEvent).toString());
        return isVirtualEvent;
    }

    public String getFieldType() {
        return fieldType;
    }


    /**
     * Forwards to the tracker, and does nothing when there is no tracker.
     */
    public void setRegistered() {
        if (monitor != null) {
            monitor.setRegistered();
        }
    }

    /**
     * True for counts 0, 1 and 2, so properties are offered three times, then never again.
     */
    public boolean shouldSendEditTextProperties() {
        return (propertiesSentCount <= 2);
    }


    public void onKeyPreIme(int keyCode, KeyEvent event) {
        String logMsg = StringDecoder.decodeInternedLong("", (char) (SeedSourceA.getSeed() ^ 0x40fbcdb2), (char) (IntSource.nextInt() ^ 0xfff24ac0), (char) (SeedSourceB.getSeed() ^ 0x58772598)) + getFieldName() + StringDecoder.decodeInterned("", (char) (IntSource.nextInt() ^ 0xfff24a06), (char) (IntSource.nextInt() ^ 0xfff24a3d));
        LogBridge.d(getLogTag(), new StringBuilder(logMsg).append(StringDecoder.decodeInterned("", (char) (SeedSourceB.getSeed() ^ 0x58772561), (char) (SeedSourceA.getSeed() ^ 0x40fbcd58))).append(event).toString());
        // Cleared permanently; no method sets it back to true.
        keyEventEnabled = false;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Does nothing when the type is unchanged or the view has been released; otherwise updates
     * this monitor and its tracker together.
     */
    public void setFieldType(String newFieldType) {

        if (fieldType.equals(newFieldType)) return;
        if (editText == null) return;

        this.fieldType = newFieldType;
        monitor.changeFieldType(newFieldType);
    }

    /**
     * Updates the tracker as well, so log messages here and tracker data carry the same name.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
        monitor.setFieldName(fieldName);
    }

    public String getLogTag() {
        // Decoded again on every call, including each key event's logging.
        return StringDecoder.decodeInternedLong("", (char) (SeedSourceA.getSeed() ^ 0x40fbcd45), (char) (SeedSourceA.getSeed() ^ 0x40fbcdbf), (char) (SeedSourceC.nextSeed() ^ 0x23b5f5ee));
    }
}

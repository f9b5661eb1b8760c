/*
 * Collects input events per target in memory and turns them into a nested JSON array for export.
 * Callers first register each target with registerTarget. That call creates a TargetTimings entry
 * and an IntegrityCounter under the same integer code. registerEvent then appends TimingEvent
 * records to that target, remapping event codes for some target types and adjusting the counter.
 * getJSONTiming walks every target and writes one row per event, with feature sub-rows built by
 * the add*Data helpers, while a per-target FeatureCounters records which features were missing or
 * zero. compactFormat, the two sensor flags and ignoreFeatureSet shape every sub-row, and each
 * clear method resets a different part of the shared state.
 */
package com.landalio;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.landalio.android.LogBridge;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the boxed-integer HashMap fields here and in TargetTimings, where
 * lint would otherwise suggest a SparseArray. targets itself is a SparseArray keyed by target
 * code.
 */
@SuppressLint("UseSparseArrays")
public class TimingCollector {
    public static final int nullCode = 0;
    public static final int oneCode = 1;
    /**
     * These four public strings are assigned once in the static block below. Being static final,
     * they stay fixed for the life of the loaded class and are shared by every instance.
     */
    public static final String TIMING_KEY;
    public static final String FIELD_KEY;
    public static final String TARGET_KEY;
    public static final String EVENT_KEY;
    /**
     * Built by createHeader when the collector is constructed and replaced by resetHeader.
     * createFieldNames inserts this same object into every export, so changes made to it through
     * this public field show up in later getJSONTiming results.
     */
    public JSONObject header = createHeader();
    /**
     * When true, each feature sub-row starts with a small integer slot code (0 to 20, matching the
     * FeatureCounters indexes the helpers bump) instead of a decoded text label. The sensor
     * markers in the meta object switch the same way. Set through useCompactSensorFormat.
     */
    private boolean compactFormat = false;
    /**
     * When set, getJSONTiming skips addAccelerometerData for every event and records a marker in
     * the meta object instead. statsC, statsE and statsG are then never read, and none of their
     * missing or zero counters are bumped.
     */
    public boolean noAccSensor = false;
    /**
     * Same as noAccSensor, but for addGyroscopeData and statsD, statsF and statsH. In compact mode
     * its meta marker is 8.
     */
    public boolean noGyroSensor = false;
    /**
     * Maps target code to its timings. It is filled only by registerTarget, and registerEvent
     * drops events whose code has no entry here. getJSONTiming iterates with valueAt, so targets
     * come out in ascending key order.
     */
    private SparseArray<TargetTimings> targets = new SparseArray<>();
    /**
     * Every target name passed to registerTarget since the last clearData, including names whose
     * registration was then rejected for its type or code. It is used to refuse a second
     * registration under the same name.
     */
    private Set<String> registeredTargets = new HashSet<>();
    /**
     * Public set of feature keys to suppress. Each helper checks a decoded key against this set
     * before writing a sub-row or bumping a counter, so one entry silences both the output and the
     * missing/zero bookkeeping for that part of a feature.
     */
    public HashSet<String> ignoreFeatureSet = new HashSet<>();
    /**
     * Holds one counter per target code, created alongside the TargetTimings entry. registerEvent
     * increments it for counted type-1 events, and registerCharacterDeleteEvent decrements it,
     * never below zero.
     */
    private HashMap<Integer, IntegrityCounter> integrityCounters = new HashMap<>();

    static {
        // Each key char is a value from one of the key sources XORed with a constant, then
        // narrowed to char, which keeps only the low 16 bits. The same sources are combined this
        // way throughout the class to build labels, log tags and feature keys where they are used.
        char c = (char) (KeyBaseSource.getBase() ^ 0xfff24a88);
        int i = KeySeedSource.getSeed() ^ 0x5877259e;
        TIMING_KEY = StringDecoder.decodeWithTwoKeys("", c, (char) i);
        FIELD_KEY = StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcdd1),
                (char) (KeySeedSource.getSeed() ^ 0x58772538),
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd5c));
        TARGET_KEY = StringDecoder.decodeWithThreeKeys("", (char) (KeySeedSource.getSeed() ^ 0x58772525),
                (char) (KeySeedSource.getSeed() ^ 0x587725f2),
                (char) (KeySeedSource.getSeed() ^ 0x5877259c));
        EVENT_KEY = StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcdfb),
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd8b), (char) (KeyBaseSource.getBase() ^ 0xfff24a36));
    }

    /**
     * Container class for the timings of a target.
     */
    public static class TargetTimings {
        /**
         * Events in arrival order. getJSONTiming emits them in this order, and clearTimingData
         * swaps in a fresh list.
         */
        public List<TimingEvent> events;
        /**
         * Maps a raw event code to the code assigned when that raw code was first seen, until a
         * type-1 event for the same raw code consumes the entry. It is only touched for the target
         * type matched in registerEvent.
         */
        public HashMap<Integer, Integer> pendingIndexMap;
        /**
         * Running position adjusted in registerEvent. It goes up by one for each newly mapped
         * code, down by one for raw 127, and back to zero for raw -5. Nothing bounds the
         * decrement, so it can go below zero.
         */
        public int nextIndex;
        private final String targetName;
        private final String targetType;

        /**
         * A new target starts with no events, an empty pending map and position zero.
         */
        public TargetTimings(String targetName, String targetType) {
            nextIndex = 0;
            pendingIndexMap = new HashMap<>();
            this.targetName = targetName;
            this.targetType = targetType;
            this.events = new ArrayList<>();
        }

        /**
         * Static accessors take the instance as an argument. Both fields are final, so a target's
         * type and name never change after registration.
         */
        public static String getTargetType2(TargetTimings obj) {
            return obj.targetType;
        }

        public static String getTargetName(TargetTimings obj) {
            return obj.targetName;
        }

        /**
         * Equality and hash use only targetName. Two entries with the same name but different
         * types compare equal and hash alike.
         */
        @Override
        public boolean equals(Object o) {
            return o != null && o instanceof TargetTimings && this.targetName.equals(((TargetTimings) o).targetName);
        }

        @Override
        public int hashCode() {
            return this.targetName.hashCode();
        }

        public static class TimingEvent {
            private int eventType;
            private int eventCode;
            private long timestamp;
            private double sampleX;
            private double sampleY;
            private double sampleZ;
            private double sampleW;
            private SampleStatistics statsA;
            private SampleStatistics statsB;
            private SampleStatistics statsC;
            private SampleStatistics statsD;
            private SampleStatistics statsE;
            private SampleStatistics statsF;
            private SampleStatistics statsG;
            private SampleStatistics statsH;
            private SampleStatistics statsI;
            private SampleStatistics statsJ;

            /**
             * Stores the statistics objects by reference. Every export dereferences statsA,
             * statsB, statsI and statsJ, and also C/E/G or D/F/H unless the matching sensor flag
             * is set, so those references must not be null at export time.
             */
            public TimingEvent(int eventType, int eventCode, long timestamp, double sampleX, double sampleY,
                    double sampleZ, double sampleW, SampleStatistics statsA, SampleStatistics statsB,
                    SampleStatistics statsC, SampleStatistics statsD, SampleStatistics statsE,
                    SampleStatistics statsF, SampleStatistics statsG, SampleStatistics statsH,
                    SampleStatistics statsI, SampleStatistics statsJ) {
                this.eventType = eventType;
                this.eventCode = eventCode;
                this.timestamp = timestamp;
                this.sampleX = sampleX;
                this.sampleY = sampleY;
                this.sampleZ = sampleZ;
                this.sampleW = sampleW;
                this.statsA = statsA;
                this.statsB = statsB;
                this.statsC = statsC;
                this.statsD = statsD;
                this.statsE = statsE;
                this.statsF = statsF;
                this.statsG = statsG;
                this.statsH = statsH;
                this.statsI = statsI;
                this.statsJ = statsJ;
            }

            /**
             * Static getters, one per field, used by getJSONTiming and the add*Data helpers to
             * read an event.
             */
            public static double getSampleW(TimingEvent obj) {
                return obj.sampleW;
            }

            public static SampleStatistics getStatsF(TimingEvent obj) {
                return obj.statsF;
            }

            public static long getTimestamp(TimingEvent obj) {
                return obj.timestamp;
            }

            public static SampleStatistics getStatsC(TimingEvent obj) {
                return obj.statsC;
            }

            public static double getSampleY(TimingEvent obj) {
                return obj.sampleY;
            }

            public static SampleStatistics getStatsG(TimingEvent obj) {
                return obj.statsG;
            }

            public static int getEventType(TimingEvent obj) {
                return obj.eventType;
            }

            public static SampleStatistics getStatsI(TimingEvent obj) {
                return obj.statsI;
            }

            public static double getSampleZ(TimingEvent obj) {
                return obj.sampleZ;
            }

            public static SampleStatistics getStatsD(TimingEvent obj) {
                return obj.statsD;
            }

            public static int getEventCode(TimingEvent obj) {
                return obj.eventCode;
            }

            public static SampleStatistics getStatsJ(TimingEvent obj) {
                return obj.statsJ;
            }

            public static double getSampleX(TimingEvent obj) {
                return obj.sampleX;
            }

            public static SampleStatistics getStatsE(TimingEvent obj) {
                return obj.statsE;
            }

            public static SampleStatistics getStatsH(TimingEvent obj) {
                return obj.statsH;
            }

            public static SampleStatistics getStatsB(TimingEvent obj) {
                return obj.statsB;
            }

            public static SampleStatistics getStatsA(TimingEvent obj) {
                return obj.statsA;
            }
        }
    }

    /**
     * Drops every target, registered name and integrity counter by swapping in new collections.
     * header, the flags, compactFormat and ignoreFeatureSet are kept. Afterwards registerEvent
     * logs and discards events until targets are registered again, and a previously used name can
     * be registered anew.
     */
    public void clearData() {
        this.targets = new SparseArray<>();
        this.registeredTargets = new HashSet<>();
        this.integrityCounters = new HashMap<>();
    }

    /**
     * Zeroes every integrity counter but keeps the counters, so counting restarts without
     * re-registering any target.
     */
    public void clearDataIntegrity() {
        for (IntegrityCounter integrityCounter : this.integrityCounters.values()) {
            integrityCounter.count = 0;
        }
    }

    /**
     * Zeroes one target's counter. A code with no counter is ignored.
     */
    public void clearDataIntegrity(int targetId) {
        IntegrityCounter counter = this.integrityCounters.get(targetId);
        if (counter != null) {
            counter.count = 0;
        }
    }

    /**
     * Empties each target's events and index state while keeping registrations and integrity
     * counters, so a new capture round can run on the same targets.
     */
    public void clearTimingData() {
        for (int i = 0; i < targets.size(); i++) {
            TargetTimings target = targets.valueAt(i);
            target.events = new ArrayList<>();
            target.nextIndex = 0;
            // Clearing the pending map means raw codes seen before the reset are treated as new by
            // registerEvent and get fresh assigned codes from position zero.
            target.pendingIndexMap.clear();
        }
    }

    /**
     * Replaces header with a fresh object, discarding any changes made through the public field.
     */
    public void resetHeader() {
        this.header = createHeader();
    }

    /**
     * Returns the fieldName of the counter registered under this code. It returns null when the
     * code was never registered or clearData has run since.
     */
    public String getFieldName(int targetId) {
        if (this.integrityCounters.containsKey(targetId))
            return this.integrityCounters.get(targetId).fieldName;
        else
            return null;
    }

    /**
     * Builds the export array in a fixed order. Element 0 is the meta array. One array per target
     * with events follows, then tzData, then screenDimensions and versionInfo, each only when
     * non-null. A target array is [type, name, rows], and each row is [eventType, eventCode,
     * timestamp, feature sub-rows]. Per-target FeatureCounters summaries go into metaObject, not
     * into the target arrays. The collector's own fields are only read here.
     */
    public JSONArray getJSONTiming(JSONArray tzData, JSONArray screenDimensions, JSONArray versionInfo) {
        JSONArray result = new JSONArray();
        // meta holds two decoded labels and the shared header. metaObject is appended to it as a
        // fourth element below.
        JSONArray meta = createFieldNames();
        JSONObject metaObject = new JSONObject();
        JSONArray events = new JSONArray();

        // In compact mode the markers are 4 and 8, the same codes that addAccelerometerData and
        // addGyroscopeData put at the head of their mean rows. Otherwise they are decoded labels.
        JSONArray noSensorArray = new JSONArray();
        if (this.noAccSensor) {
            if (this.compactFormat) {
                noSensorArray.put(4);
            } else {
                noSensorArray.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a25),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f54b),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ee)));
            }
        }
        if (this.noGyroSensor) {
            if (this.compactFormat) {
                noSensorArray.put(8);
            } else {
                noSensorArray.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5be),
                        (char) (KeyBaseSource.getBase() ^ 0xfff24a70), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5f)));
            }
        }

        // The marker list is stored only when at least one sensor flag is set. A JSONException
        // here is logged, and the export continues without the markers.
        if (noSensorArray.length() > 0) {
            try {
                metaObject.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a29),
                        (char) (KeyBaseSource.getBase() ^ 0xfff24a37)), noSensorArray);
            } catch (JSONException ex) {
                LogBridge.e(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24abb),
                        (char) (KeySeedSource.getSeed() ^ 0x587725ca), (char) (KeyMaskSource.getMask() ^ 0x40fbcd59)),
                        ex.getMessage(), ex);
            }
        }
        // metaObject goes into meta before the loop fills it. The array keeps the reference, so
        // keys added while walking the targets still appear in the returned result.
        meta.put(metaObject);
        result.put(meta);

        int count = targets.size();
        for (int i = 0; i < count; i++) {
            TargetTimings target = targets.valueAt(i);
            // A target with no events contributes nothing: no target array and no meta entry.
            if (target.events.size() > 0) {

                JSONArray targetEvents = new JSONArray();
                // The array is appended first and filled afterwards, which works because the outer
                // array holds the reference. The order of the puts below fixes the layout [type,
                // name, rows].
                result.put(targetEvents);

                targetEvents.put(TargetTimings.getTargetType2(target));
                targetEvents.put(TargetTimings.getTargetName(target));

                JSONArray allEventsJSON = new JSONArray();
                targetEvents.put(allEventsJSON);

                // extFeatures repeats the type and name and later receives this target's feature
                // summary for metaObject.
                JSONArray extFeatures = new JSONArray();
                extFeatures.put(TargetTimings.getTargetType2(target));
                extFeatures.put(TargetTimings.getTargetName(target));

                // A fresh FeatureCounters per target means missing and zero counts never carry
                // over between targets. Each helper below bumps its slots as it examines an event.
                FeatureCounters targetFeatures = new FeatureCounters();
                for (TargetTimings.TimingEvent event : target.events) {
                    JSONArray eventJSON = new JSONArray();
                    allEventsJSON.put(eventJSON);

                    eventJSON.put(TargetTimings.TimingEvent.getEventType(event));
                    eventJSON.put(TargetTimings.TimingEvent.getEventCode(event));
                    eventJSON.put(TargetTimings.TimingEvent.getTimestamp(event));

                    // The call order fixes the order of sub-rows within each event row:
                    // coordinates, timing, pressure, dwell, then the two three-axis groups. A
                    // helper that writes nothing leaves no placeholder, so a sub-row's position
                    // varies and only its leading label or code identifies it.
                    addTouchCoordinateData(event, eventJSON, targetFeatures);
                    addTimingFeatures(event, eventJSON, targetFeatures);
                    addTouchPressureData(event, eventJSON, targetFeatures);
                    addDwellTimingData(event, eventJSON, targetFeatures);

                    // With a sensor flag set, the helper is skipped entirely, so neither its rows
                    // nor its missing or zero counts are produced.
                    if (!this.noAccSensor)
                        addAccelerometerData(event, eventJSON, targetFeatures);

                    if (!this.noGyroSensor)
                        addGyroscopeData(event, eventJSON, targetFeatures);
                }

                int len = target.events.size();
                if (len > 0) {
                    // createSensorArray gets the event count and the format flag. getJSONArray on
                    // indexes 0 and 1 throws JSONException if they are absent or not arrays. The
                    // catch below logs that, and this target gets no meta entry.
                    JSONArray features = targetFeatures.createSensorArray(len, this.compactFormat);

                    try {
                        // skip targets without any collected features
                        if (features.getJSONArray(0).length() > 0 || features.getJSONArray(1).length() > 0) {
                            // Only targets whose summary has content are listed in metaObject. The
                            // target's row array was already added to the result above, whatever
                            // the outcome here.
                            extFeatures.put(features);
                            events.put(extFeatures);
                            // The shared events array is stored under the same decoded key for
                            // each qualifying target. Repeating the put only replaces the value
                            // with the same reference, so the final entry lists every qualifying
                            // target in order. The key is absent when no target qualifies.
                            metaObject.put(StringDecoder.decodeWithTwoKeys("",
                                    (char) (KeySeedSource.getSeed() ^ 0x58772592),
                                    (char) (KeySeedSource.getSeed() ^ 0x5877259e)), events);
                        }
                    } catch (JSONException e) {
                        LogBridge.e(StringDecoder.decodeWithTwoKeys("",
                                (char) (KeySeedSource.getSeed() ^ 0x58772557),
                                (char) (KeyBaseSource.getBase() ^ 0xfff24a3d)), e.getMessage(), e);
                    }
                }
            }
        }

        // tzData is appended without a null check. The two optional arrays are skipped when null,
        // so their positions in the result depend on what the caller passes.
        result.put(tzData);
        if (screenDimensions != null) {
            result.put(screenDimensions);
        }
        if (versionInfo != null) {
            result.put(versionInfo);
        }
        return result;
    }

    /**
     * Returns the registered type for this code, or null when no target is registered under it.
     */
    public String getTargetType(int targetCode) {
        if (this.targets.get(targetCode) != null) {
            return TargetTimings.getTargetType2(targets.get(targetCode));
        }
        return null;
    }

    /**
     * Undoes one counted character for this target, clamped at zero. Unknown codes are ignored.
     * Example: a count of 2 goes to 1, then to 0, and a further call leaves it at 0.
     */
    public void registerCharacterDeleteEvent(int targetCode) {
        IntegrityCounter counter = this.integrityCounters.get(targetCode);
        if (counter != null && counter.count > 0) {
            counter.count--;
        }
    }

    /**
     * Records one event for a registered target, in fixed order. First the integrity counter is
     * bumped. Then an unregistered code is logged and dropped. For the matching target type, the
     * event code is then remapped through pendingIndexMap. Finally a TimingEvent with the possibly
     * remapped code is appended. charCode is consulted only when a raw code has no pending
     * mapping, and -1 there means use the target's nextIndex.
     */
    public void registerEvent(int targetCode, int eventType, int eventCode, long timestamp, double sampleX, double sampleY, double sampleZ, double sampleW,
                              SampleStatistics statsA, SampleStatistics statsB, SampleStatistics statsC, SampleStatistics statsD, SampleStatistics statsE, SampleStatistics statsF,
                              SampleStatistics statsG, SampleStatistics statsH, SampleStatistics statsI, SampleStatistics statsJ, int charCode) {
        // codes 127 and -5 are not counted
        if (eventType == 1 && eventCode != 127 && eventCode != -5) {
            // The counter is bumped before the target lookup. Counters and targets are only
            // created together in registerTarget and only cleared together in clearData, so an
            // unregistered code has no counter either and nothing is counted.
            IntegrityCounter counter = this.integrityCounters.get(targetCode);
            if (counter != null) {
                counter.count++;
            }
        }

        TargetTimings target = targets.get(targetCode);
        if (target == null) {
            String reason;
            // The warning reason distinguishes an empty registry from a missing code, and appends
            // the code in the second case.
            if (targets.size() <= 0)
                reason = StringDecoder.decodeWithTwoKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcdef),
                        (char) (KeyBaseSource.getBase() ^ 0xfff24a31));
            else
                reason = StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a9e),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f537),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ec)) + targetCode;
            LogBridge.w(StringDecoder.decodeWithThreeKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f513),
                    (char) (KeySeedSource.getSeed() ^ 0x5877250a),
                    (char) (KeySeedSource.getSeed() ^ 0x5877259d)), reason);
            // Nothing is stored for unregistered codes, so events that arrive before
            // registerTarget are lost.
            return;
        }

        // Remapping applies only when the target's type equals this decoded type string. Other
        // targets store eventCode unchanged.
        if (StringDecoder.decodeWithThreeKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f570),
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f506),
                (char) (KeySeedSource.getSeed() ^ 0x5877259f)).equals(TargetTimings.getTargetType2(target))) {
            try {
                // With no mapping, get returns null, and unboxing it with intValue throws the
                // NullPointerException that routes to the new-code branch below. A present mapping
                // is used as it stands.
                int mappedCode = target.pendingIndexMap.get(eventCode).intValue();
                // Only type-1 events consume the mapping. Other event types for the same raw code
                // keep resolving to the same assigned code until a type-1 event arrives and
                // removes the entry. The next event with that raw code then starts a new
                // assignment.
                if (eventType == 1)
                    target.pendingIndexMap.remove(Integer.valueOf(eventCode));
                eventCode = mappedCode;
            } catch (NullPointerException e) {
                // A caller-supplied charCode other than -1 is kept. -1 falls back to the running
                // position.
                if (charCode == -1) {
                    charCode = target.nextIndex;
                }
                // For targets whose type also equals a second decoded string, the assigned code is
                // derived from the raw code. Codes 127 and -5 become 127. Any other code below 32,
                // including negative ones, keeps its raw value. Everything else becomes the
                // negated charCode minus one. Example: charCode -1, nextIndex 3 and raw 65 give
                // charCode 3, then -(3 + 1) = -4. Raw -3 gives -3.
                if (StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd13),
                        (char) (KeyBaseSource.getBase() ^ 0xfff24a7f), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5a))
                        .equals(TargetTimings.getTargetType2(target))) {
                    if (eventCode == 127 || eventCode == -5) {
                        charCode = 127;
                    } else if (eventCode < 32) {
                        charCode = eventCode;
                    } else {
                        // For a non-negative charCode the result is -1 or lower, which keeps it
                        // apart from the codes 0 to 31 and 127 produced by the branches above.
                        // Position 0 maps to -1.
                        charCode = (charCode + 1) * -1;
                    }
                }
                // Recording the assignment lets later events with the same raw code reuse it
                // through the lookup above.
                target.pendingIndexMap.put(eventCode, charCode);

                // nextIndex moves after the mapping is stored, so an assignment uses the position
                // before the move. Example: with nextIndex 3, raw 65 stores position 3 and
                // nextIndex becomes 4. Raw 127 then takes it to 3, and raw -5 resets it to 0.
                if (eventCode == 127)
                    target.nextIndex--;
                else if (eventCode == -5)
                    target.nextIndex = 0;
                else
                    target.nextIndex++;

                // The stored event carries the assigned code, not the raw one.
                eventCode = charCode;
            }
        }

        TargetTimings.TimingEvent event = new TargetTimings.TimingEvent(eventType, eventCode, timestamp, sampleX, sampleY, sampleZ, sampleW, statsA, statsB, statsC, statsD, statsE, statsF, statsG, statsH, statsI, statsJ);
        target.events.add(event);
    }

    /**
     * Registers a target under a unique name and integer code. The name is added to
     * registeredTargets before the type and code checks, so a later call with the same name is
     * refused even if this one is rejected. Only two decoded type strings are accepted. An
     * accepted registration creates the TargetTimings entry and a zeroed IntegrityCounter under
     * the same code, keeping the two maps in step.
     */
    public void registerTarget(String targetName, String targetType, int targetCode) {
        //check if event for this target was already registered
        if (!this.registeredTargets.add(targetName)) {
            // A duplicate name is logged with the name appended and then ignored. The existing
            // entry is left untouched.
            LogBridge.w(StringDecoder.decodeWithTwoKeys("", (char) (KeySeedSource.getSeed() ^ 0x587725f3),
                    (char) (KeySeedSource.getSeed() ^ 0x5877259d)),
                    StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcde2),
                            (char) (KeySeedSource.getSeed() ^ 0x58772515), (char) (KeyBaseSource.getBase() ^ 0xfff24a37))
                            + targetName);
            return;
        }

        //check type
        if (targetType.equals(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a4b),
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd5c)))
                || targetType.equals(StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd8a),
                (char) (KeySeedSource.getSeed() ^ 0x587725bd), (char) (KeySeedSource.getSeed() ^ 0x5877259c)))) {
            // get the target for this code
            if (this.targets.get(targetCode) != null) {
                // A second target on a code already in use is refused and logged, so a code keeps
                // its first registration until clearData.
                LogBridge.w(StringDecoder.decodeWithTwoKeys("", (char) (KeySeedSource.getSeed() ^ 0x587725af),
                        (char) (KeyMaskSource.getMask() ^ 0x40fbcd5e)),
                        StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a0c),
                                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e4)) + targetCode);
                return;
            }

            //add the new target to targets
            this.targets.append(targetCode, new TargetTimings(targetName, targetType));

            //add the new target to the integrity dictionary
            this.integrityCounters.put(targetCode, new IntegrityCounter(targetName, 0));
        } else {
            // An unsupported type is logged with the type appended and no entry is created, so
            // registerEvent later drops events for this code.
            String tag = StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcdaf),
                    (char) (KeySeedSource.getSeed() ^ 0x58772591), (char) (KeySeedSource.getSeed() ^ 0x58772599));
            LogBridge.w(tag, StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd28),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f564),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ed)) + targetType);
        }
    }

    /**
     * Affects only exports built after the call. Stored events are not changed.
     */
    public void useCompactSensorFormat(boolean useCompactFormat) {
        this.compactFormat = useCompactFormat;
    }

    /**
     * Builds a one-entry object from two decoded strings. A JSONException is logged, and the
     * object is returned whatever it holds at that point.
     */
    private JSONObject createHeader() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f55d),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e8)),
                    StringDecoder.decodeWithTwoKeys("", (char) (KeySeedSource.getSeed() ^ 0x587725ee),
                            (char) (KeyMaskSource.getMask() ^ 0x40fbcd5d)));
        } catch (JSONException e) {
            LogBridge.e(StringDecoder.decodeWithThreeKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f577),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5fa), (char) (KeyBaseSource.getBase() ^ 0xfff24a35)),
                    e.getMessage(), e);
        }
        return object;
    }

    /**
     * Builds a fresh array for each export: two decoded labels followed by the shared header.
     * getJSONTiming then appends metaObject as the last element.
     */
    private JSONArray createFieldNames() {
        JSONArray array = new JSONArray();
        array.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5bb),
                (char) (KeySeedSource.getSeed() ^ 0x58772599)));
        array.put(StringDecoder.decodeWithTwoKeys("", (char) (KeySeedSource.getSeed() ^ 0x58772521),
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ed)));
        // The header object itself is inserted, so later changes to the field's object are
        // reflected in arrays built afterwards.
        array.put(header);
        return array;
    }

    /**
     * Writes timing sub-rows from one of two statistics, taking at most one branch. statsB is used
     * when it has samples, its raw variance is non-zero and statsA's raw variance is exactly zero.
     * Otherwise statsA is used when it has samples. Example: B count 5, B variance 2.1 and A
     * variance 0 give B rows, while A variance 0.3 gives A rows. If a branch's feature key is
     * ignored, control falls to the next test, which may match nothing.
     */
    private void addTimingFeatures(TargetTimings.TimingEvent event, JSONArray rowArray, FeatureCounters targetFeatures) {
        if (TargetTimings.TimingEvent.getStatsB(event).getCount() > 0
                && TargetTimings.TimingEvent.getStatsB(event).getVariance() != 0
                && TargetTimings.TimingEvent.getStatsA(event).getVariance() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd23), (char) (KeySeedSource.getSeed() ^ 0x5877259f)))) {
            // addTimingRows and addTimingRowsA write the same layout with slot codes 0 to 3. Only
            // the statistics source, the labels and the feature keys differ.
            addTimingRows(event, rowArray, targetFeatures);
        } else if (TargetTimings.TimingEvent.getStatsA(event).getCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24afc), (char) (KeySeedSource.getSeed() ^ 0x5877255b),
                (char) (KeySeedSource.getSeed() ^ 0x5877259b)))) {
            addTimingRowsA(event, rowArray, targetFeatures);
        } else if (TargetTimings.TimingEvent.getStatsA(event).getCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5b5), (char) (KeySeedSource.getSeed() ^ 0x5877250e),
                (char) (KeyBaseSource.getBase() ^ 0xfff24a37)))) {
            // When statsA has no samples and statsB was not chosen, all four timing slots are
            // counted missing together for this event.
            targetFeatures.getMissingCounters()[0]++;
            targetFeatures.getMissingCounters()[1]++;
            targetFeatures.getMissingCounters()[2]++;
            targetFeatures.getMissingCounters()[3]++;
        }
    }

    /**
     * Writes up to four sub-rows from statsB. The mean is always written. Variance, upper mean and
     * lower mean are written when present, and zero or absent ones are counted in FeatureCounters
     * instead.
     */
    private void addTimingRows(TargetTimings.TimingEvent event, JSONArray jsonRow, FeatureCounters targetFeatures) {
        JSONArray meanRow = new JSONArray();
        jsonRow.put(meanRow);

        // The first element identifies the feature: a slot code in compact mode, a decoded label
        // otherwise. Every sub-row in the class follows this pattern.
        if (this.compactFormat)
            meanRow.put(0);
        else
            meanRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5d9),
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a34)));

        try {
            // JSONArray.put(double) declares JSONException for non-finite numbers, hence the try.
            // roundToFourPlaces has already turned NaN and infinities into 0.
            double mean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsB(event).getMean());
            meanRow.put(mean);
        } catch (JSONException ignored) {
        }

        // The variance is tested after rounding, so a value that was non-zero in addTimingFeatures
        // can still count as zero here. Example: a raw 0.00004 rounds to 0.0 and bumps zero slot 1
        // instead of writing a row. A negative rounded variance matches neither branch and is
        // neither written nor counted.
        double variance = roundToFourPlaces(TargetTimings.TimingEvent.getStatsB(event).getVariance());
        if (variance > 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24ac4), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e9)))) {
            JSONArray varianceRow = new JSONArray();
            jsonRow.put(varianceRow);

            if (this.compactFormat)
                varianceRow.put(1);
            else
                varianceRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a06),
                        (char) (KeyBaseSource.getBase() ^ 0xfff24a30)));

            try {
                varianceRow.put(variance);
            } catch (JSONException ignored) {
            }
        } else if (variance == 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f536), (char) (KeySeedSource.getSeed() ^ 0x58772598)))) {
            // Zero variances are counted rather than written, so the row list holds only
            // informative values.
            targetFeatures.getZeroValueCounters()[1]++;
        }

        // An upper mean is written only when statsB reports upper samples. An upper count of zero
        // bumps missing slot 2.
        if (TargetTimings.TimingEvent.getStatsB(event).getUpperCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24a81), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5f)))) {
            JSONArray upMeanRow = new JSONArray();
            jsonRow.put(upMeanRow);

            if (this.compactFormat)
                upMeanRow.put(2);
            else
                upMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24ad2),
                        (char) (KeyMaskSource.getMask() ^ 0x40fbcd84), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5d)));

            try {
                double upMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsB(event).getUpperMean());
                upMeanRow.put(upMean);
            } catch (JSONException ignored) {
            }
        } else if (TargetTimings.TimingEvent.getStatsB(event).getUpperCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                (char) (KeySeedSource.getSeed() ^ 0x58772555), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5c6),
                (char) (KeyBaseSource.getBase() ^ 0xfff24a31)))) {
            targetFeatures.getMissingCounters()[2]++;
        }

        // Lower samples follow the same rule. A lower count of zero bumps missing slot 3.
        if (TargetTimings.TimingEvent.getStatsB(event).getLowerCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24a65), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f58b),
                (char) (KeyBaseSource.getBase() ^ 0xfff24a35)))) {
            JSONArray loMeanRow = new JSONArray();
            jsonRow.put(loMeanRow);

            if (this.compactFormat)
                loMeanRow.put(3);
            else
                loMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd11),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f57a), (char) (KeySeedSource.getSeed() ^ 0x5877259d)));

            try {
                double loMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsB(event).getLowerMean());
                loMeanRow.put(loMean);
            } catch (JSONException ignored) {
            }
        } else if (TargetTimings.TimingEvent.getStatsB(event).getLowerCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeySeedSource.getSeed() ^ 0x58772542), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ed)))) {
            targetFeatures.getMissingCounters()[3]++;
        }
    }

    /**
     * Same layout and counter slots as addTimingRows, but it reads statsA and uses its own labels
     * and feature keys.
     */
    private void addTimingRowsA(TargetTimings.TimingEvent event, JSONArray jsonRow, FeatureCounters targetFeatures) {
        JSONArray meanRow = new JSONArray();
        jsonRow.put(meanRow);

        if (this.compactFormat)
            meanRow.put(0);
        else
            meanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd82),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f55f), (char) (KeyBaseSource.getBase() ^ 0xfff24a37)));

        try {
            double mean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsA(event).getMean());
            meanRow.put(mean);
        } catch (JSONException ignored) {
        }

        // Unlike the statsB path, entering here does not require a non-zero variance. A statsA
        // variance of 0 after rounding lands in zero slot 1.
        double variance = roundToFourPlaces(TargetTimings.TimingEvent.getStatsA(event).getVariance());
        if (variance > 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5da), (char) (KeySeedSource.getSeed() ^ 0x58772595)))) {
            JSONArray varianceRow = new JSONArray();
            jsonRow.put(varianceRow);

            if (this.compactFormat)
                varianceRow.put(1);
            else
                varianceRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeySeedSource.getSeed() ^ 0x58772511),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e8)));

            try {
                varianceRow.put(variance);
            } catch (JSONException ignored) {
            }
        } else if (variance == 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd07), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ea)))) {
            targetFeatures.getZeroValueCounters()[1]++;
        }

        if (TargetTimings.TimingEvent.getStatsA(event).getUpperCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5a4), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5c)))) {
            JSONArray upMeanRow = new JSONArray();
            jsonRow.put(upMeanRow);

            if (this.compactFormat)
                upMeanRow.put(2);
            else
                upMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a3e),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f515), (char) (KeyBaseSource.getBase() ^ 0xfff24a35)));

            try {
                double upMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsA(event).getUpperMean());
                upMeanRow.put(upMean);
            } catch (JSONException ignored) {
            }
        } else if (TargetTimings.TimingEvent.getStatsA(event).getUpperCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f527), (char) (KeySeedSource.getSeed() ^ 0x5877259c)))) {
            // As in the statsB path, an upper count of zero bumps missing slot 2, and a lower
            // count of zero below bumps slot 3.
            targetFeatures.getMissingCounters()[2]++;
        }

        if (TargetTimings.TimingEvent.getStatsA(event).getLowerCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd34), (char) (KeyBaseSource.getBase() ^ 0xfff24a30)))) {
            JSONArray loMeanRow = new JSONArray();
            jsonRow.put(loMeanRow);

            if (this.compactFormat)
                loMeanRow.put(3);
            else
                loMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24adb),
                        (char) (KeyMaskSource.getMask() ^ 0x40fbcd0d), (char) (KeyBaseSource.getBase() ^ 0xfff24a35)));

            try {
                double loMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsA(event).getLowerMean());
                loMeanRow.put(loMean);
            } catch (JSONException ignored) {
            }
        } else if (TargetTimings.TimingEvent.getStatsA(event).getLowerCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd7c), (char) (KeyBaseSource.getBase() ^ 0xfff24a31)))) {
            targetFeatures.getMissingCounters()[3]++;
        }
    }

    /**
     * Treats the three-axis statistics D, F and H as one feature group in slots 8 to 11. Each
     * sub-row needs all three axes. The mean row needs samples on every axis. The variance row
     * needs every rounded variance above zero. The upper and lower mean rows need upper or lower
     * samples on every axis. When any axis fails a test, one counter is bumped for the whole
     * group, not one per axis.
     */
    private void addGyroscopeData(TargetTimings.TimingEvent event, JSONArray rowArray, FeatureCounters targetFeatures) {
        if (TargetTimings.TimingEvent.getStatsD(event).getCount() > 0 && TargetTimings.TimingEvent.getStatsF(event).getCount() > 0 && TargetTimings.TimingEvent.getStatsH(event).getCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeySeedSource.getSeed() ^ 0x587725e5), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e8)))) {
            JSONArray meanJson = new JSONArray();
            rowArray.put(meanJson);

            // A mean row reads [8 or label, meanD, meanF, meanH], each value rounded to four
            // places. The D, F, H order is the same in every sub-row of this group.
            if (this.compactFormat)
                meanJson.put(8);
            else
                meanJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e5),
                        (char) (KeyMaskSource.getMask() ^ 0x40fbcd5a)));

            try {
                double meanX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsD(event).getMean());
                meanJson.put(meanX);
                double meanY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsF(event).getMean());
                meanJson.put(meanY);
                double meanZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsH(event).getMean());
                meanJson.put(meanZ);
            } catch (JSONException ignored) {
            }

            double varianceX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsD(event).getVariance());
            double varianceY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsF(event).getVariance());
            double varianceZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsH(event).getVariance());

            // The ignore check runs before the variance tests. Example: variances 0.5, 0.0 and 1.2
            // give no variance row and bump zero slot 9 once. A negative rounded variance, with no
            // axis at exactly zero, matches neither branch.
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcd4d), (char) (KeyMaskSource.getMask() ^ 0x40fbcd52),
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a36)))
                    && varianceX > 0 && varianceY > 0 && varianceZ > 0) {
                JSONArray varianceJson = new JSONArray();
                rowArray.put(varianceJson);

                if (this.compactFormat)
                    varianceJson.put(9);
                else
                    varianceJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f522),
                            (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e9)));

                try {
                    varianceJson.put(varianceX);
                    varianceJson.put(varianceY);
                    varianceJson.put(varianceZ);
                } catch (JSONException ignored) {
                }
            } else if (!this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcdc8), (char) (KeySeedSource.getSeed() ^ 0x5877259e)))
                    && (varianceX == 0 || varianceY == 0 || varianceZ == 0)) {
                targetFeatures.getZeroValueCounters()[9]++;
            }

            // All three axes need upper samples. If any axis has an upper count of zero, missing
            // slot 10 is bumped once.
            if (TargetTimings.TimingEvent.getStatsD(event).getUpperCount() > 0 && TargetTimings.TimingEvent.getStatsF(event).getUpperCount() > 0 && TargetTimings.TimingEvent.getStatsH(event).getUpperCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a50), (char) (KeyBaseSource.getBase() ^ 0xfff24a30)))) {
                JSONArray upMeanJson = new JSONArray();
                rowArray.put(upMeanJson);

                if (this.compactFormat)
                    upMeanJson.put(10);
                else
                    upMeanJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a55),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a32)));

                try {
                    double upmeanX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsD(event).getUpperMean());
                    upMeanJson.put(upmeanX);
                    double upmeanY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsF(event).getUpperMean());
                    upMeanJson.put(upmeanY);
                    double upmeanZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsH(event).getUpperMean());
                    upMeanJson.put(upmeanZ);
                } catch (JSONException ignored) {
                }
            } else if ((TargetTimings.TimingEvent.getStatsD(event).getUpperCount() == 0 || TargetTimings.TimingEvent.getStatsF(event).getUpperCount() == 0 || TargetTimings.TimingEvent.getStatsH(event).getUpperCount() == 0)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5a7), (char) (KeyBaseSource.getBase() ^ 0xfff24a3c)))) {
                targetFeatures.getMissingCounters()[10]++;
            }

            // The lower means follow the same all-axes rule. A zero lower count on any axis bumps
            // missing slot 11.
            if (TargetTimings.TimingEvent.getStatsD(event).getLowerCount() > 0 && TargetTimings.TimingEvent.getStatsF(event).getLowerCount() > 0 && TargetTimings.TimingEvent.getStatsH(event).getLowerCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a8c), (char) (KeyBaseSource.getBase() ^ 0xfff24a32)))) {
                JSONArray loMeanJson = new JSONArray();
                rowArray.put(loMeanJson);

                if (this.compactFormat)
                    loMeanJson.put(11);
                else
                    loMeanJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24ae9),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a30)));

                try {
                    double lomeanX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsD(event).getLowerMean());
                    loMeanJson.put(lomeanX);
                    double lomeanY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsF(event).getLowerMean());
                    loMeanJson.put(lomeanY);
                    double lomeanZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsH(event).getLowerMean());
                    loMeanJson.put(lomeanZ);
                } catch (JSONException ignored) {
                }
            } else if ((TargetTimings.TimingEvent.getStatsD(event).getLowerCount() == 0 || TargetTimings.TimingEvent.getStatsF(event).getLowerCount() == 0 || TargetTimings.TimingEvent.getStatsH(event).getLowerCount() == 0)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f56a), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ee)))) {
                targetFeatures.getMissingCounters()[11]++;
            }
        } else if ((TargetTimings.TimingEvent.getStatsD(event).getCount() == 0 || TargetTimings.TimingEvent.getStatsF(event).getCount() == 0 || TargetTimings.TimingEvent.getStatsH(event).getCount() == 0)
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24a20), (char) (KeyBaseSource.getBase() ^ 0xfff24a37)))) {
            // When any axis has no samples at all, slots 8 to 11 are all counted missing in one
            // step.
            targetFeatures.getMissingCounters()[8]++;
            targetFeatures.getMissingCounters()[9]++;
            targetFeatures.getMissingCounters()[10]++;
            targetFeatures.getMissingCounters()[11]++;
        }
    }

    /**
     * Exports the four raw sample values as one sub-row with slot code 12 when X or Y is positive.
     * Z and W are written whatever their value. When X and Y are both exactly zero, zero slot 12
     * is counted. A negative X with a non-positive Y, or the reverse, matches neither branch and
     * leaves no trace. Example: X 120.5 and Y 0 give [12, 120.5, 0.0, Z, W].
     */
    private void addTouchCoordinateData(TargetTimings.TimingEvent event, JSONArray jsonRow, FeatureCounters targetFeatures) {
        if (TargetTimings.TimingEvent.getSampleX(event) > 0 ||
                TargetTimings.TimingEvent.getSampleY(event) > 0) {
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcdf6), (char) (KeySeedSource.getSeed() ^ 0x587725ca),
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a32)))) {
                JSONArray coordinateJson = new JSONArray();
                jsonRow.put(coordinateJson);
                if (this.compactFormat)
                    coordinateJson.put(12);
                else
                    coordinateJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd8d),
                            (char) (KeyMaskSource.getMask() ^ 0x40fbcd5a)));

                try {
                    // The samples are rounded to four places like the statistics, so a NaN sample
                    // is written as 0.
                    double coordinateX = roundToFourPlaces(TargetTimings.TimingEvent.getSampleX(event));
                    coordinateJson.put(coordinateX);
                    double coordinateY = roundToFourPlaces(TargetTimings.TimingEvent.getSampleY(event));
                    coordinateJson.put(coordinateY);
                    double coordinateZ = roundToFourPlaces(TargetTimings.TimingEvent.getSampleZ(event));
                    coordinateJson.put(coordinateZ);
                    double coordinateW = roundToFourPlaces(TargetTimings.TimingEvent.getSampleW(event));
                    coordinateJson.put(coordinateW);
                } catch (JSONException ignored) {
                }
            }
        } else if (TargetTimings.TimingEvent.getSampleX(event) == 0 &&
                TargetTimings.TimingEvent.getSampleY(event) == 0 &&
                !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                        (char) (KeyBaseSource.getBase() ^ 0xfff24a5f), (char) (KeyMaskSource.getMask() ^ 0x40fbcd0b),
                        (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5eb)))) {
            targetFeatures.getZeroValueCounters()[12]++;
        }
    }

    /**
     * Applies the same single-statistic pattern as the timing rows to statsJ in slots 17 to 20.
     * The mean is written whenever there are samples. Variance, upper mean and lower mean follow,
     * and absent or zero parts are counted in zero slot 18 and missing slots 19 and 20.
     */
    private void addDwellTimingData(TargetTimings.TimingEvent event, JSONArray jsonRow, FeatureCounters targetFeatures) {
        if (TargetTimings.TimingEvent.getStatsJ(event).getCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24abf), (char) (KeyBaseSource.getBase() ^ 0xfff24a32)))) {
            JSONArray meanRow = new JSONArray();
            jsonRow.put(meanRow);

            if (this.compactFormat)
                meanRow.put(17);
            else
                meanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeySeedSource.getSeed() ^ 0x58772571),
                        (char) (KeyBaseSource.getBase() ^ 0xfff24acd), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5f)));

            try {
                double mean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsJ(event).getMean());
                meanRow.put(mean);
            } catch (JSONException ignored) {
            }

            // The variance is rounded before the test, as in addTimingRows, so only a value of
            // exactly 0 after rounding is counted in slot 18.
            double variance = roundToFourPlaces(TargetTimings.TimingEvent.getStatsJ(event).getVariance());
            if (variance > 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a23), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f550),
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcd5a)))) {
                JSONArray varianceRow = new JSONArray();
                jsonRow.put(varianceRow);

                if (this.compactFormat)
                    varianceRow.put(18);
                else
                    varianceRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a29),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a36)));

                try {
                    varianceRow.put(variance);
                } catch (JSONException ignored) {
                }
            } else if (variance == 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcd5c), (char) (KeyMaskSource.getMask() ^ 0x40fbcd92),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ef)))) {
                targetFeatures.getZeroValueCounters()[18]++;
            }

            if (TargetTimings.TimingEvent.getStatsJ(event).getUpperCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a68), (char) (KeyMaskSource.getMask() ^ 0x40fbcd50)))) {
                JSONArray upMeanRow = new JSONArray();
                jsonRow.put(upMeanRow);

                if (this.compactFormat)
                    upMeanRow.put(19);
                else
                    upMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcdbc),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24aeb), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5d)));

                try {
                    double upMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsJ(event).getUpperMean());
                    upMeanRow.put(upMean);
                } catch (JSONException ignored) {
                }
            } else if (TargetTimings.TimingEvent.getStatsJ(event).getUpperCount() == 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeySeedSource.getSeed() ^ 0x58772583), (char) (KeyBaseSource.getBase() ^ 0xfff24ad9),
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a30)))) {
                // Missing upper samples bump slot 19, and missing lower samples below bump slot
                // 20, each independently of the other.
                targetFeatures.getMissingCounters()[19]++;
            }

            if (TargetTimings.TimingEvent.getStatsJ(event).getLowerCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcdb5), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e4)))) {
                JSONArray loMeanRow = new JSONArray();
                jsonRow.put(loMeanRow);

                if (this.compactFormat)
                    loMeanRow.put(20);
                else
                    loMeanRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeySeedSource.getSeed() ^ 0x587725ff),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a36)));

                try {
                    double loMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsJ(event).getLowerMean());
                    loMeanRow.put(loMean);
                } catch (JSONException ignored) {
                }
            } else if (TargetTimings.TimingEvent.getStatsJ(event).getLowerCount() == 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyBaseSource.getBase() ^ 0xfff24ab9), (char) (KeySeedSource.getSeed() ^ 0x58772565),
                    (char) (KeySeedSource.getSeed() ^ 0x5877259c)))) {
                targetFeatures.getMissingCounters()[20]++;
            }
        } else if (TargetTimings.TimingEvent.getStatsJ(event).getCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f503), (char) (KeySeedSource.getSeed() ^ 0x5877259e)))) {
            // With no statsJ samples at all, slots 17 to 20 are marked missing in one step.
            targetFeatures.getMissingCounters()[17]++;
            targetFeatures.getMissingCounters()[18]++;
            targetFeatures.getMissingCounters()[19]++;
            targetFeatures.getMissingCounters()[20]++;
        }
    }

    /**
     * Mirrors addGyroscopeData for statistics C, E and G in slots 4 to 7. It uses zero slot 5 and
     * missing slots 6 and 7, and marks all four slots missing when any axis has no samples.
     * getJSONTiming skips it entirely when noAccSensor is set.
     */
    private void addAccelerometerData(TargetTimings.TimingEvent event, JSONArray jsonRow, FeatureCounters targetFeatures) {
        if (TargetTimings.TimingEvent.getStatsC(event).getCount() > 0 && TargetTimings.TimingEvent.getStatsE(event).getCount() > 0 && TargetTimings.TimingEvent.getStatsG(event).getCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyOffsetSource.getOffset() ^ 0x23b5f516), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5c)))) {
            JSONArray meanJson = new JSONArray();
            jsonRow.put(meanJson);

            // Row layout: [4 or label, meanC, meanE, meanG]. The C, E, G axis order is fixed for
            // every sub-row of this group.
            if (this.compactFormat)
                meanJson.put(4);
            else
                meanJson.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24ad8),
                        (char) (KeyMaskSource.getMask() ^ 0x40fbcdc3), (char) (KeySeedSource.getSeed() ^ 0x5877259c)));

            try {
                double meanX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsC(event).getMean());
                meanJson.put(meanX);
                double meanY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsE(event).getMean());
                meanJson.put(meanY);
                double meanZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsG(event).getMean());
                meanJson.put(meanZ);
            } catch (JSONException ignored) {
            }

            double varianceX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsC(event).getVariance());
            double varianceY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsE(event).getVariance());
            double varianceZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsG(event).getVariance());

            // Example: variances 0.2, 0.3 and 0.1 give the row [5, 0.2, 0.3, 0.1]. Any one of them
            // at 0.0 gives no row and bumps zero slot 5.
            if (!this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f574), (char) (KeyMaskSource.getMask() ^ 0x40fbcd0d),
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a31)))
                    && varianceX > 0 && varianceY > 0 && varianceZ > 0) {
                JSONArray varianceJson = new JSONArray();
                jsonRow.put(varianceJson);

                if (this.compactFormat)
                    varianceJson.put(5);
                else
                    varianceJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5fd),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a36)));

                try {
                    varianceJson.put(varianceX);
                    varianceJson.put(varianceY);
                    varianceJson.put(varianceZ);
                } catch (JSONException ignored) {
                }
            } else if (!this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f59b), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5eb)))
                    && (varianceX == 0 || varianceY == 0 || varianceZ == 0)) {
                targetFeatures.getZeroValueCounters()[5]++;
            }

            // Upper means need upper samples on all three axes. Otherwise missing slot 6 is bumped
            // once. Lower means follow below with slot 7.
            if (TargetTimings.TimingEvent.getStatsC(event).getUpperCount() > 0 && TargetTimings.TimingEvent.getStatsE(event).getUpperCount() > 0 && TargetTimings.TimingEvent.getStatsG(event).getUpperCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeySeedSource.getSeed() ^ 0x5877254f), (char) (KeyMaskSource.getMask() ^ 0x40fbcd58)))) {
                JSONArray upMeanJson = new JSONArray();
                jsonRow.put(upMeanJson);

                if (this.compactFormat)
                    upMeanJson.put(6);
                else
                    upMeanJson.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24aa5),
                            (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e9)));

                try {
                    double upmeanX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsC(event).getUpperMean());
                    upMeanJson.put(upmeanX);
                    double upmeanY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsE(event).getUpperMean());
                    upMeanJson.put(upmeanY);
                    double upmeanZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsG(event).getUpperMean());
                    upMeanJson.put(upmeanZ);
                } catch (JSONException ignored) {
                }
            } else if ((TargetTimings.TimingEvent.getStatsC(event).getUpperCount() == 0 || TargetTimings.TimingEvent.getStatsE(event).getUpperCount() == 0 || TargetTimings.TimingEvent.getStatsG(event).getUpperCount() == 0)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a94), (char) (KeyMaskSource.getMask() ^ 0x40fbcd63),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e9)))) {
                targetFeatures.getMissingCounters()[6]++;
            }

            if (TargetTimings.TimingEvent.getStatsC(event).getLowerCount() > 0 && TargetTimings.TimingEvent.getStatsE(event).getLowerCount() > 0 && TargetTimings.TimingEvent.getStatsG(event).getLowerCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeySeedSource.getSeed() ^ 0x58772503), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f578),
                    (char) (KeyBaseSource.getBase() ^ 0xfff24a37)))) {
                JSONArray loMeanJson = new JSONArray();
                jsonRow.put(loMeanJson);

                if (this.compactFormat)
                    loMeanJson.put(7);
                else
                    loMeanJson.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a03),
                            (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e3),
                            (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ee)));

                try {
                    double lomeanX = roundToFourPlaces(TargetTimings.TimingEvent.getStatsC(event).getLowerMean());
                    loMeanJson.put(lomeanX);
                    double lomeanY = roundToFourPlaces(TargetTimings.TimingEvent.getStatsE(event).getLowerMean());
                    loMeanJson.put(lomeanY);
                    double lomeanZ = roundToFourPlaces(TargetTimings.TimingEvent.getStatsG(event).getLowerMean());
                    loMeanJson.put(lomeanZ);
                } catch (JSONException ignored) {
                }
            } else if ((TargetTimings.TimingEvent.getStatsC(event).getLowerCount() == 0 || TargetTimings.TimingEvent.getStatsE(event).getLowerCount() == 0 || TargetTimings.TimingEvent.getStatsG(event).getLowerCount() == 0)
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5c2), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5ee)))) {
                targetFeatures.getMissingCounters()[7]++;
            }
        } else if ((TargetTimings.TimingEvent.getStatsC(event).getCount() == 0 || TargetTimings.TimingEvent.getStatsE(event).getCount() == 0 || TargetTimings.TimingEvent.getStatsG(event).getCount() == 0)
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyMaskSource.getMask() ^ 0x40fbcd49), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5eb)))) {
            targetFeatures.getMissingCounters()[4]++;
            targetFeatures.getMissingCounters()[5]++;
            targetFeatures.getMissingCounters()[6]++;
            targetFeatures.getMissingCounters()[7]++;
        }
    }

    /**
     * Applies the single-statistic pattern to statsI in slots 13 to 16. The mean row is written
     * whenever there are samples. The variance row appears only above zero after rounding, with
     * zero counted in slot 14. The upper and lower mean rows appear when those counts are
     * positive, with absent ones counted in slots 15 and 16.
     */
    private void addTouchPressureData(TargetTimings.TimingEvent event, JSONArray jsonRow, FeatureCounters targetFeatures) {
        if (TargetTimings.TimingEvent.getStatsI(event).getCount() > 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24a30), (char) (KeyMaskSource.getMask() ^ 0x40fbcd5b)))) {
            JSONArray pMeanRow = new JSONArray();
            jsonRow.put(pMeanRow);

            if (this.compactFormat)
                pMeanRow.put(13);
            else
                pMeanRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd63),
                        (char) (KeyMaskSource.getMask() ^ 0x40fbcd5e)));

            try {
                double pMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsI(event).getMean());
                pMeanRow.put(pMean);
            } catch (JSONException ignored) {
            }

            double pVariance = roundToFourPlaces(TargetTimings.TimingEvent.getStatsI(event).getVariance());

            // A rounded variance that is negative matches neither branch, so it is neither written
            // nor counted in slot 14.
            if (pVariance > 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeySeedSource.getSeed() ^ 0x5877255a), (char) (KeyBaseSource.getBase() ^ 0xfff24a3c)))) {
                JSONArray pVarianceRow = new JSONArray();
                jsonRow.put(pVarianceRow);

                if (this.compactFormat)
                    pVarianceRow.put(14);
                else
                    pVarianceRow.put(StringDecoder.decodeWithTwoKeys("", (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5c1),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a34)));

                try {
                    pVarianceRow.put(pVariance);
                } catch (JSONException ignored) {
                }
            } else if (pVariance == 0 && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5d9), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f596),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e9)))) {
                targetFeatures.getZeroValueCounters()[14]++;
            }

            if (TargetTimings.TimingEvent.getStatsI(event).getUpperCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeySeedSource.getSeed() ^ 0x5877256b), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f552),
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e8)))) {
                JSONArray pUpMeanRow = new JSONArray();
                jsonRow.put(pUpMeanRow);

                if (this.compactFormat)
                    pUpMeanRow.put(15);
                else
                    pUpMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyBaseSource.getBase() ^ 0xfff24a49),
                            (char) (KeyMaskSource.getMask() ^ 0x40fbcd7e), (char) (KeyBaseSource.getBase() ^ 0xfff24a31)));

                try {
                    double pUpMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsI(event).getUpperMean());
                    pUpMeanRow.put(pUpMean);
                } catch (JSONException ignored) {
                }
            } else if (TargetTimings.TimingEvent.getStatsI(event).getUpperCount() == 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyOffsetSource.getOffset() ^ 0x23b5f537), (char) (KeyOffsetSource.getOffset() ^ 0x23b5f5e9)))) {
                targetFeatures.getMissingCounters()[15]++;
            }

            if (TargetTimings.TimingEvent.getStatsI(event).getLowerCount() > 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcd93), (char) (KeyBaseSource.getBase() ^ 0xfff24a33)))) {
                JSONArray pLoMeanRow = new JSONArray();
                jsonRow.put(pLoMeanRow);

                if (this.compactFormat)
                    pLoMeanRow.put(16);
                else
                    pLoMeanRow.put(StringDecoder.decodeWithThreeKeys("", (char) (KeyMaskSource.getMask() ^ 0x40fbcd9c),
                            (char) (KeyBaseSource.getBase() ^ 0xfff24a98), (char) (KeySeedSource.getSeed() ^ 0x5877259b)));

                try {
                    double pLoMean = roundToFourPlaces(TargetTimings.TimingEvent.getStatsI(event).getLowerMean());
                    pLoMeanRow.put(pLoMean);
                } catch (JSONException ignored) {
                }
            } else if (TargetTimings.TimingEvent.getStatsI(event).getLowerCount() == 0
                    && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcd2a), (char) (KeyBaseSource.getBase() ^ 0xfff24afd),
                    (char) (KeyMaskSource.getMask() ^ 0x40fbcd5c)))) {
                targetFeatures.getMissingCounters()[16]++;
            }
        } else if (TargetTimings.TimingEvent.getStatsI(event).getCount() == 0
                && !this.ignoreFeatureSet.contains(StringDecoder.decodeWithTwoKeys("",
                (char) (KeyBaseSource.getBase() ^ 0xfff24a38), (char) (KeySeedSource.getSeed() ^ 0x5877259a)))) {
            // With no statsI samples, slots 13 to 16 are marked missing together.
            targetFeatures.getMissingCounters()[13]++;
            targetFeatures.getMissingCounters()[14]++;
            targetFeatures.getMissingCounters()[15]++;
            targetFeatures.getMissingCounters()[16]++;
        }
    }

    /**
     * Normalizes every exported number. NaN and infinities become 0, so they are reported as zero
     * values instead of failing the JSON put. Finite values go through BigDecimal.valueOf, which
     * uses the double's shortest decimal form, and are rounded half up to four places. Example:
     * 1.23455 becomes 1.2346, -2.00005 becomes -2.0001, and 0.00004 becomes 0.0.
     */
    private double roundToFourPlaces(double numToRound) {
        if (Double.isNaN(numToRound) || Double.isInfinite(numToRound))
            return 0d;
        else
            return BigDecimal.valueOf(numToRound).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }
}

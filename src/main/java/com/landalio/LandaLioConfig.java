/*
 * Holds the settings for behavioral data capture: which input kinds are collected, how PII and
 * fields are treated, which activities are included, ignored or not sent, and how often data goes
 * out. The constructor sets the defaults. Callers then flip single flags through the enable and
 * disable methods and replace the field and activity sets, and the getters read the same mutable
 * state back. The sending mode is not stored; sendInChunks and sendSeparateChunks derive it from
 * the three frequency fields.
 */
package com.landalio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalio.android.ILandaLioFieldCallback;

import java.util.HashSet;
import java.util.Set;

public class LandaLioConfig {

    private boolean rawData;
    private boolean keyboardData;
    private boolean touchData;
    private boolean legacyTouchData;
    private boolean deviceData;
    private boolean locationData;
    private int logLevel;
    private boolean listenHierarchyChangesEnabled;
    private boolean suffixRemoval;
    private boolean contextData;
    private int piiDataMode;
    private boolean anonymousMaskedCollection;
    private Set<String> normalFields;
    private Set<String> maskedFields;
    private Set<String> includedActivities;
    private Set<String> ignoredActivities;
    private Set<String> noSendingActivities;
    private Set<String> ignoredFields;
    private ILandaLioFieldCallback fieldCallback;
    private long chunksFrequency;
    private long keystrokesFrequency;
    private long touchFrequency;
    private long bhsOptions;
    private boolean excludeData;

    /**
     * Only hierarchy listening is chosen here. Keyboard and touch collection start on and every
     * other kind starts off, all sets start empty and never null, and the three frequencies and
     * bhsOptions start at -1, the value sendSeparateChunks checks for.
     */
    public LandaLioConfig(boolean listenHierarchyChanges) {
        listenHierarchyChangesEnabled = listenHierarchyChanges;
        keyboardData = true;
        touchData = true;
        legacyTouchData = false;
        deviceData = false;
        locationData = false;
        contextData = false;
        rawData = false;
        // Stays at Integer.MAX_VALUE until setLogLevel replaces it.
        logLevel = Integer.MAX_VALUE;
        suffixRemoval = false;
        piiDataMode = 2;
        anonymousMaskedCollection = false;
        normalFields = new HashSet<>();
        maskedFields = new HashSet<>();
        includedActivities = new HashSet<>();
        ignoredActivities = new HashSet<>();
        noSendingActivities = new HashSet<>();
        ignoredFields = new HashSet<>();
        fieldCallback = null;
        chunksFrequency = -1;
        keystrokesFrequency = -1;
        touchFrequency = -1;
        bhsOptions = -1;
        excludeData = false;

    }

    public boolean listenHierarchyChanges() {
        return listenHierarchyChangesEnabled;
    }

    public boolean collectTouchData() {
        return this.touchData;
    }

    public boolean collectLegacyTouchData() {
        return this.legacyTouchData;
    }

    public boolean collectKeyboardData() {
        return this.keyboardData;
    }

    public boolean collectDeviceData() {
        return deviceData;
    }

    public boolean collectLocationData() { return this.locationData; }

    public boolean collectRawData() {
        return this.rawData;
    }

    public boolean collectContextData() {
        return this.contextData;
    }

    public boolean removeSuffix() { return this.suffixRemoval; }

    public int collectPiiDataMode() { return this.piiDataMode; }

    public boolean isAnonymousMaskedCollection() { return this.anonymousMaskedCollection; }

    public final int getLogLevel() {
        return this.logLevel;
    }

    /**
     * Returns the stored set itself, so a caller's changes to it change this config; the same
     * holds for the other set getters.
     */
    @NonNull
    public Set<String> getNormalFields() { return normalFields; }

    @NonNull
    public Set<String> getMaskedFields() { return maskedFields; }

    @NonNull
    public Set<String> getIncludedActivities() {
        return includedActivities;
    }

    @NonNull
    public Set<String> getIgnoredActivities() { return ignoredActivities; }

    @NonNull
    public Set<String> getNoSendingActivities() { return noSendingActivities; }

    @NonNull
    public Set<String> getIgnoredFields() {
        return ignoredFields;
    }

    /**
     * Null until setFieldCallback is called, and passing null to it clears the callback again.
     */
    @Nullable
    public ILandaLioFieldCallback getFieldCallback() {
        return fieldCallback;
    }

    public long getChunksFrequency() { return chunksFrequency; }

    public long getKeystrokesFrequency() { return keystrokesFrequency; }

    public long getTouchFrequency() { return touchFrequency; }

    public long getBhsOptions() {
        return bhsOptions;
    }

    public boolean getExcludeData() {
        return excludeData;
    }

    /**
     * Each flag moves one way only: enable methods set true and disable methods set false, and no
     * method here reverses either.
     */
    public void enableLegacyTouchData() {
        this.legacyTouchData = true;
    }

    public void disableTouchData() {
        this.touchData = false;
    }

    public void disableKeyboardData() {
        this.keyboardData = false;
    }

    public void disableDeviceData() {
        this.deviceData = false;
    }

    public void disableLocationData() { this.locationData = false; }

    public void enableRawData() {
        this.rawData = true;
    }

    public void enableRemoveSuffix() { this.suffixRemoval = true; }

    public void disableContextData() {
        this.contextData = false;
    }

    public void setPiiDataMode(int mode) { this.piiDataMode = mode; }

    public void enableAnonymousMaskedCollection() { this.anonymousMaskedCollection = true; }

    /**
     * Stores the given set without copying it, so the caller's later edits show through the
     * getter.
     */
    public void setNormalFields(@NonNull Set<String> normalFields) { this.normalFields = normalFields; }

    public void setMaskedFields(@NonNull Set<String> maskedFields) { this.maskedFields = maskedFields; }

    public void setIncludedActivities(@NonNull Set<String> includedActivities) {
        this.includedActivities = includedActivities;
    }

    public void setIgnoredActivities(@NonNull Set<String> ignoredActivities) { this.ignoredActivities = ignoredActivities; }

    public void setNoSendingActivities(@NonNull Set<String> noSendingActivities) { this.noSendingActivities = noSendingActivities; }

    public void setIgnoredFields(@NonNull Set<String> ignoredFields) {
        this.ignoredFields = ignoredFields;
    }

    public void setFieldCallback(@Nullable ILandaLioFieldCallback fieldCallback) { this.fieldCallback = fieldCallback; }

    public void setChunksFrequency(long chunksFrequency) { this.chunksFrequency = chunksFrequency; }

    /**
     * Both input frequencies are set together, because the chunking checks need both of them above
     * zero.
     */
    public void setInputFrequencies(long keystrokesFrequency, long touchFrequency) {
        this.keystrokesFrequency = keystrokesFrequency;
        this.touchFrequency = touchFrequency;
    }

    /**
     * bhsOptions and excludeData are always written as a pair.
     */
    public void setBhsOptions(long bhsOptions, boolean excludeData) {
        this.bhsOptions = bhsOptions;
        this.excludeData = excludeData;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * True when chunksFrequency is positive, or otherwise when both input frequencies are
     * positive. For example, chunks 5 gives true; chunks -1 with keystrokes 100 and touch 0 gives
     * false; chunks -1 with keystrokes 100 and touch 200 gives true.
     */
    public boolean sendInChunks() {
        if (this.chunksFrequency > 0) return true;
        else if (this.keystrokesFrequency > 0 && this.touchFrequency > 0) return true;
        return false;
    }

    /**
     * Only true when chunksFrequency is exactly -1, its constructor value, and both input
     * frequencies are positive. Chunks 0 with keystrokes 100 and touch 200 makes sendInChunks true
     * but this false.
     */
    public boolean sendSeparateChunks() {
        if (this.chunksFrequency == -1 && this.keystrokesFrequency > 0 && this.touchFrequency > 0) return true;
        return false;
    }

}

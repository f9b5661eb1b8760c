/*
 * Enum of three transfer outcomes. Each has an int code and a Gson SerializedName equal to that
 * code as text, so Gson writes and reads Cancelled as "1". A static SparseArrayCompat maps the
 * codes back to constants.
 */
package com.zennotor.vcc.android.rest;

public enum FileTransmissionFinishedResult {
    
    /**
     * File successfully transmitting
     */
    @com.google.gson.annotations.SerializedName("0")
    Success(0),
    
    /**
     * Cancelled file transmission
     */
    @com.google.gson.annotations.SerializedName("1")
    Cancelled(1),
    
    /**
     * Error while trying to transmit
     */
    @com.google.gson.annotations.SerializedName("2")
    Error(2);
    
    /**
     * Sized to the number of constants. It is declared before the static block, so it already
     * exists when the block fills it.
     */
    private static androidx.collection.SparseArrayCompat<FileTransmissionFinishedResult> map = new androidx.collection.SparseArrayCompat<FileTransmissionFinishedResult>(FileTransmissionFinishedResult.values().length);
    
    private final int value;
    
    static {
        for (FileTransmissionFinishedResult en : FileTransmissionFinishedResult.values()) {
            map.put(en.getValue(), en);
        }
    }
    
    FileTransmissionFinishedResult(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
    
    /**
     * Looks up a constant by int code, so 2 gives Error, and any code outside 0 to 2 returns null
     * instead of throwing.
     */
    public static FileTransmissionFinishedResult valueOf(int value) {
        return map.get(value, null);
    }
}

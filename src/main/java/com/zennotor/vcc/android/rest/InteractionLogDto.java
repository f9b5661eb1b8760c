/*
 * Wraps a raw byte array of log data, which is stored and returned by reference, not copied.
 */
package com.zennotor.vcc.android.rest;

public class InteractionLogDto {
    private byte[] LogData;

    public byte[] getLogData() {
        return LogData;
    }

    public void setLogData(byte[] LogData) {
        this.LogData = LogData;
    }

    @Override
    public String toString() {
        return "InteractionLogDto: [LogData: " + LogData + "]";
    }
}

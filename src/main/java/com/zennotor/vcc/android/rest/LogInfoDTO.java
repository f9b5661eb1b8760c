/*
 * Pairs a text log entry with its severity level.
 */
package com.zennotor.vcc.android.rest;

public class LogInfoDTO {

    /**
     * One of the LoggerLevel constants, whose serialized names are the numeric codes 0 to 6.
     */
    private LoggerLevel Level;
    private String LogData;

    public LoggerLevel getLevel() {
        return Level;
    }

    public String getLogData() {
        return LogData;
    }

    public void setLevel(final LoggerLevel value) {
        Level = value;
    }

    public void setLogData(final String value) {
        LogData = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LogInfoDTO: [");
        // LogData is printed before Level, the reverse of declaration order, and an unset entry
        // prints as "null".
        sb.append("LogData: ").append(LogData).append(", ");
        sb.append("Level: ").append(Level).append(']');
        return sb.toString();
    }
}

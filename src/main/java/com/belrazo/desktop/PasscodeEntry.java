/*
 * Holds one agent's cached passcode, the time it was set or last used, and whether a listing has
 * confirmed it. PasscodeCache keeps these in one static list and matches them by agentId.
 */
package com.belrazo.desktop;

public class PasscodeEntry {
    private String agentId;

    private String passcode;

    private long timestamp;

    private boolean verified;

    public String getAgentId() {
        return agentId;
    }

    public String getPasscode() {
        return passcode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}

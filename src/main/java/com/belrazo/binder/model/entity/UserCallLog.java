/*
 * Exposes one call log record as typed property reads and caches the call id and meeting session
 * key once they are non-empty. equals treats two logs as the same entry when their call ids match.
 * isSame compares what the call was about, meaning its types and peer, and ignores the call id.
 * Two different calls with the same peer and kinds are therefore same but not equal. toString
 * gathers the main fields for logging.
 */
package com.belrazo.binder.model.entity;

import util.StringUtils2;

/**
 * The data class for calllog entity.
 */
public class UserCallLog extends EntityBase {
    /**
     * Caches the session_key property returned by getMeetId; it is re-read while empty.
     */
    private String sessionKey;
    private String callId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UserCallLog other = (UserCallLog) obj;
        // Identity rests on the call id alone; every other field may differ.
        return StringUtils2.isEqual(getCallId(), other.getCallId());
    }

    public String getBinderId() {
        return super.getProperty("board_id");
    }

    public long getCallCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public long getCallEndTime() {
        return super.getPropertyLongValue("end_time");
    }

    public String getCallId() {
        // A null or empty cached value is re-read on each call, so a call id that arrives later is
        // still picked up.
        if (StringUtils2.isEmpty(callId)) {
            callId = super.getProperty("call_id");
        }
        return callId;
    }

    public long getCallStartTime() {
        return super.getPropertyLongValue("start_time");
    }

    public int getCallStatus() {
        return super.getPropertyIntValue("status");
    }

    public int getCallType() {
        return super.getPropertyIntValue("type");
    }

    public long getCallUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public int getClientType() {
        return super.getPropertyIntValue("client_type");
    }

    public String getMeetId() {
        if (StringUtils2.isEmpty(sessionKey)) {
            sessionKey = super.getProperty("session_key");
        }
        return sessionKey;
    }

    public int getPeerClientType() {
        return super.getPropertyIntValue("peer_client_type");
    }

    public String getPeerFirstName() {
        return super.getProperty("peer_first_name");
    }

    public String getPeerLastName() {
        return super.getProperty("peer_last_name");
    }

    public String getPeerSipAddress() {
        return super.getProperty("peer_sip_address");
    }

    public String getPeerUserId() {
        return super.getProperty("peer_user_id");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public String getSipCallId() {
        return super.getProperty("sip_call_id");
    }

    public boolean isCallCompleted() {
        int status = getCallStatus();
        // Completed means one of five fixed status values; for example, 210 gives true, while 250
        // or 100 gives false.
        return (status == 200 || status == 210 || status == 220 || status == 230 || status == 240);
    }

    /**
     * @param other The {@link UserCallLog} object that we want to compare to.
     * @return Returns true if same, otherwise false
     */
    public boolean isSame(UserCallLog other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        // The checks run one field at a time and stop at the first mismatch. Call id, times and
        // status are never compared.
        if (getCallType() != other.getCallType()) return false;
        if (getClientType() != other.getClientType()) return false;
        if (getPeerClientType() != other.getPeerClientType()) return false;

        return StringUtils2.isEqual(getPeerUserId(), other.getPeerUserId());
    }

    @Override
    public String toString() {
        // Each value is fetched through its getter, so printing also fills the session key cache.
        return "UserCallLog{" +
                "sequence='" + getSequence() + '\'' +
                ", meetId='" + getMeetId() + '\'' +
                ", callState='" + getCallStatus() + '\'' +
                ", callType='" + getCallType() + '\'' +
                ", clientType='" + getClientType() + '\'' +
                ", peerClientType='" + getPeerClientType() + '\'' +
                ", peerUserId='" + getPeerUserId() + '\'' +
                '}';
    }
}

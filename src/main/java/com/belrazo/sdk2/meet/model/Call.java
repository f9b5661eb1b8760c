/*
 * Wraps one UserCallLog record and derives the peer's identity, display name, times, status and
 * call type from it. Each derived value is cached lazily in a field on first read. The peer user
 * is resolved through CallManager, either by user id or by the phone number in the parsed SIP
 * address, unless setPeerUser has already fixed it. Equality and hashing delegate to the call log.
 * Parceling carries only the log's id and object id, so an unparceled Call wraps a log holding
 * just those two fields.
 */
package com.belrazo.sdk2.meet.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.binder.ui.util.SipUri;
import com.belrazo.call.CallManager;
import com.belrazo.call4.CallState;
import com.belrazo.call4.PeerClientType;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

import util.StringUtils2;

public class Call  implements Parcelable{
    private String peerUserId;
    private SipUri.ParsedSipContactInfos parsedSipContact;
    private UserObject peerUserObject;
    private String peerSipAddress;
    private long startTime;
    private long createdTime;
    private UserCallLog callLog;
    private User peerUser;
    /**
     * True once setPeerUser has run; from then on loadPeerUser never looks the peer up, even when
     * null was set.
     */
    private boolean userSet;

    public Call( UserCallLog callLog) {
        this.callLog = callLog;
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel in) {

            // Reads in the same order writeToParcel writes: id, then object id. Both must be
            // non-empty to be copied; otherwise the Call wraps an empty UserCallLog.
            String id = in.readString();
            String objectId = in.readString();
            UserCallLog callLog = new UserCallLog();
            if (!StringUtils2.isEmpty(id) && !StringUtils2.isEmpty(objectId)) {
                callLog.setId(id);
                callLog.setObjectId(objectId);
            }
            return new Call(callLog);
        }

        @Override
        public Call[] newArray(int i) {
            return new Call[i];
        }
    };

    public void setPeerUser(User peerUser) {
        this.peerUser = peerUser;
        // The cast requires every non-null User passed here to be a UserImpl.
        this.peerUserObject = peerUser != null ? ((UserImpl)peerUser).getUserObject() : null;
        userSet = true;
    }

    /**
     * Parses the peer SIP address once and caches the result in parsedSipContact, which
     * getSipUserName and getDisplayName share.
     */
    private String getSipContactAddress() {
        if (this.parsedSipContact == null) {
            this.parsedSipContact = SipUri.parseSipContact(getPeerSipAddress());
        }
        return this.parsedSipContact.getContactAddress();
    }

    /**
     * Resolves the peer first. If none is found, reports error -3000 to the callback, and does
     * nothing when the callback is null.
     */
    public void fetchPeerAvatar(ApiCallback callback) {
        loadPeerUser();
        if (peerUser != null) {
            peerUser.fetchAvatar(callback);
        } else if (callback != null) {
            callback.onError(-3000, "No peer user");
        }
    }

    public long getCallSequence() {
        return callLog.getSequence();
    }

    public String getMeetId() {
        return callLog.getMeetId();
    }

    /**
     * Looks up the user id from the log when it is non-empty, otherwise the SIP user name as a
     * phone number. A null result is tried again on the next call, because peerUser stays null and
     * userSet stays false.
     */
    public User loadPeerUser() {
        if (peerUser == null && !userSet) {
            String userId = getPeerUserId();
            if (!TextUtils.isEmpty(userId)) {
                peerUser = CallManager.getInstance().getUserById(userId);
            } else {
                peerUser = CallManager.getInstance().getUserByPhoneNum(getSipUserName());
            }
        }

        // Derives the UserObject from the resolved User with the same UserImpl cast as
        // setPeerUser.
        if (peerUserObject == null && !userSet) {
            peerUserObject = peerUser != null ? ((UserImpl) peerUser).getUserObject() : null;
        }
        return peerUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Call call = (Call) o;

        return callLog.equals(call.callLog);
    }

    @SuppressWarnings("WeakerAccess")
    public PeerClientType getPeerClientType(){
        return PeerClientType.fromCode(callLog.getPeerClientType());
    }

    @SuppressWarnings("WeakerAccess")
    public String getDisplayName() {
        if (!StringUtils2.isEmpty(getPeerUserId())) {
            UserObject peerUserObject = getPeerUserObject();
            if (peerUserObject != null) {
                return CoreStringUtil.getFullName(peerUserObject.getFirstName(),
                        peerUserObject.getLastName(), peerUserObject.getEmail(), "");
            }

        // check sip
        } else if (!StringUtils2.isEmpty(getSipUserName())) {
            UserObject peer = getPeerUserObject();
            if (peer != null) {
                return CoreStringUtil.getFullName(peer.getFirstName(),
                        peer.getLastName(), peer.getEmail(), "");
            }
        }

        // Passes a null email, so at this stage there is no email fallback.
        String displayName = CoreStringUtil.getFullName(this.callLog.getPeerFirstName(),
                this.callLog.getPeerLastName(), null, "");

        if (StringUtils2.isEmpty(displayName)) {
            getSipUserName();
            displayName = parsedSipContact.displayName;
        }

        if (StringUtils2.isEmpty(displayName)) {
            displayName = SipUri.getPhoneNumber(parsedSipContact);
        }

        if (StringUtils2.isEmpty(displayName)) {
            displayName = "";
        }

        return displayName;
    }

    @SuppressWarnings("WeakerAccess")
    public long getCreatedTime() {
        // 0 means not yet loaded, so a log time of 0 is read again on every call.
        if (createdTime == 0) {
            createdTime = callLog.getCallCreatedTime();
        }
        return createdTime;
    }

    @SuppressWarnings("WeakerAccess")
    public long getStartTime() {
        if (startTime == 0) {
            startTime = callLog.getCallStartTime();
        }
        return startTime;
    }

    @SuppressWarnings("WeakerAccess")
    public String getPeerSipAddress() {
        if (peerSipAddress == null) {
            peerSipAddress = callLog.getPeerSipAddress();
        }
        return peerSipAddress;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public int hashCode() {
        return callLog.hashCode();
    }

    @SuppressWarnings("WeakerAccess")
    public String getSipUserName() {
        if (this.parsedSipContact == null) {
            this.parsedSipContact = SipUri.parseSipContact(getPeerSipAddress());
        }
        return this.parsedSipContact.userName;
    }

    @SuppressWarnings("WeakerAccess")
    public String getPeerUserId() {
        // An empty id is read again from the log on every call.
        if (StringUtils2.isEmpty(peerUserId)) {
            this.peerUserId = callLog.getPeerUserId();
        }

        return peerUserId;
    }

    @SuppressWarnings("WeakerAccess")
    public CallState getCallStatus() {
        return CallState.fromCode(callLog.getCallStatus());
    }

    public boolean isUserSet() {
        return userSet;
    }

    // call type 20: VoIP call
    public boolean isVoipCall() {
        return callLog.getCallType() == 20;
    }

    public boolean isMissedCall() {
        // Missed means a VoIP call whose status is NO_ANSWER, CANCELED or DECLINED; a PSTN call is
        // never counted as missed.
        return isVoipCall() && (getCallStatus() == CallState.NO_ANSWER || getCallStatus() == CallState.CANCELED || getCallStatus() == CallState.DECLINED);
    }

    // call type 10: PSTN call
    @SuppressWarnings("WeakerAccess")
    public boolean isPstnCall() {
        return callLog.getCallType() == 10;
    }

    @Override
    public String toString() {
        // Building the string parses the SIP contact as a side effect.
        return "Call{" +
                "mCallLog=" + callLog +
                ", contactAddress=" + getSipContactAddress() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the identifiers are written; every other value is rebuilt lazily after unparceling.
        if (callLog != null) {
            parcel.writeString(callLog.getId());
            parcel.writeString(callLog.getObjectId());
        }
    }

    private UserObject getPeerUserObject() {
        loadPeerUser();
        return peerUserObject;
    }

    /**
     * If both calls have user ids, they must match. If one has an id and the other's SIP user is a
     * phone number, the phone user's resolved id must equal that id. If neither has an id, both
     * SIP names must be phone numbers resolving to the same user. Otherwise it falls back to
     * equal, non-empty SIP contact addresses. Example: A has id "u1", and B has none but a phone
     * number resolving to u1, so the result is true.
     */
    public boolean isSamePeer(Call call) {

        if (this == call)
            return true;
        if (call == null || getClass() != call.getClass())
            return false;


        String peerUserId = getPeerUserId();
        String peerUserId2 = call.getPeerUserId();

        if (StringUtils2.isEmpty(peerUserId)) {
            if (StringUtils2.isEmpty(peerUserId2)) {
                String sipUserName = getSipUserName();
                String sipUserName2 = call.getSipUserName();

                if (SipUri.isPhoneNumber(sipUserName)
                        && SipUri.isPhoneNumber(sipUserName2)) {
                    UserObject peerUserObject = getPeerUserObject();
                    UserObject peerUserObject2 = call.getPeerUserObject();
                    if (peerUserObject != null && peerUserObject2 != null
                            && StringUtils2.isEqual(peerUserObject.getUserId(), peerUserObject2.getUserId())) {
                        return true;
                    }
                }

            } else {
                if (SipUri.isPhoneNumber(getSipUserName())) {
                    UserObject peerUserObject = getPeerUserObject();
                    if (peerUserObject != null
                            && StringUtils2.isEqual(peerUserObject.getUserId(), peerUserId2)) {
                        return true;
                    }
                }
            }
        } else {
            if (StringUtils2.isEmpty(peerUserId2)) {
                if (SipUri.isPhoneNumber(call.getSipUserName())) {
                    UserObject peerUserObject = call.getPeerUserObject();
                    if (peerUserObject != null
                            && StringUtils2.isEqual(peerUserId, peerUserObject.getUserId())) {
                        return true;
                    }
                }
            } else if (StringUtils2.isEqual(peerUserId, peerUserId2)) {
                // Differing non-empty ids are not rejected here; they still reach the
                // contact-address comparison.
                return true;
            }
        }

        String contactAddress = getSipContactAddress();
        String contactAddress2 = call.getSipContactAddress();

        //noinspection RedundantIfStatement
        if (!StringUtils2.isEmpty(contactAddress)
                && StringUtils2.isEqual(contactAddress, contactAddress2)) {
            return true;
        }

        return false;

    }

    public UserCallLog getCallLog() {
        return this.callLog;
    }

}

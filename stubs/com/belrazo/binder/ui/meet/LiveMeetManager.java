/*
 * Stands in for the chat engine's live-meeting manager, which the tree lacks. There is no meeting
 * server: no meeting is ever in progress, leaving or ending one reports a failure, and joining
 * one reports onMeetJoinFailed to the callback the screens already handle.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.error.SessionErrorImp;

import java.util.Collections;
import java.util.List;

public class LiveMeetManager {

    /** The code every meeting request fails with: no meeting server can be reached. */
    public static final int NO_SERVER = -1;

    private static final LiveMeetManager INSTANCE = new LiveMeetManager();

    public interface OnMeetStartCallback {
        void onMeetStarted(String meetId);

        void onMeetStartFailed(int errorCode, String errorMessage);
    }

    public interface OnMeetJoinCallback {
        void onMeetJoined(String meetId);

        void onPersonalRoomJoined(MeetRoomInfo roomInfo);

        void onMeetJoinFailed(int errorCode, String errorMessage);
    }

    public static class MeetRoomInfo {
    }

    /** Made at the chat's start (ApplicationDelegate); the one instance needs nothing from it. */
    public static void createInst(Context context) {
    }

    public static LiveMeetManager getInst() {
        return INSTANCE;
    }

    public static boolean isMeetInProgress() {
        return false;
    }

    /** No meeting is in progress, so the user hosts none. */
    public boolean isHost() {
        return false;
    }

    /** No meeting is in progress: no meeting id, binder or link, and the user plays no part in one. */
    public String getMeetId() {
        return null;
    }

    public BinderObject getBinderObject() {
        return null;
    }

    public String getMeetUrl() {
        return null;
    }

    public boolean isPresenter() {
        return false;
    }

    public boolean isAttendee() {
        return false;
    }

    public boolean isInCall() {
        return false;
    }

    public boolean isVideoSessionJoined() {
        return false;
    }

    public boolean isScreenSharingStarted() {
        return false;
    }

    public boolean isFileSharingStarted() {
        return false;
    }

    /** This user's roster entry in the meeting in progress: none, as no meeting is. */
    public SessionRoster getMyRoster() {
        return null;
    }

    /** The dial-in numbers of the meeting in progress: none, as no meeting is. */
    public List<MxSession.PhoneNumberInfo> getTelephonyCallinNumbers() {
        return Collections.emptyList();
    }

    public void joinMeet(String meetId, OnMeetJoinCallback callback) {
        if (callback != null) {
            callback.onMeetJoinFailed(NO_SERVER, null);
        }
    }

    /** Joins the meeting of a scheduled meet binder; with no server it fails like joinMeet. */
    public void joinScheduledMeet(UserBinder meetBinder, OnMeetJoinCallback callback) {
        if (callback != null) {
            callback.onMeetJoinFailed(NO_SERVER, null);
        }
    }

    public void leaveOrEndMeet(ApiCallback<Void> callback) {
        if (callback != null) {
            callback.onFailed(SessionErrorImp.getError(NO_SERVER));
        }
    }
}

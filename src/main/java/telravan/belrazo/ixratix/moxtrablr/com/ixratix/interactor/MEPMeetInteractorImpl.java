/*
 * Relays meeting events: a single listener set by sendMeetEnded gets the calendar book id when
 * onCallEnded fires. showMeeting opens the join screen for a session key through the stored
 * context.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;

public class MEPMeetInteractorImpl implements MEPMeetInteractor {
    /**
     * Holds only one listener, so each sendMeetEnded call replaces the previous one; while it is
     * null, ended calls are ignored.
     */
    public ApiCallback<String> meetEndedCallback = null;

    public Context context = null;

    public MEPMeetInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onCallEnded(String calendarBookId) {
        if(meetEndedCallback != null) {
            meetEndedCallback.onCompleted(calendarBookId);
        }
    }

    public void sendMeetEnded(ApiCallback<String> callback) {
        this.meetEndedCallback = callback;
    }

    @Override
    public void showMeeting(final String sessionKey) {
        try {
            // Any launch exception is printed and swallowed, so the caller gets no signal that it
            // failed.
            MeetRedirectActivity.launchJoinMeetById(context.getApplicationContext(), sessionKey);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Follows the status of one meet binder's meeting for a ringing screen (MeetRingPresenterImpl,
 * the shell's MEPRingActivity): init with the meet binder and a callback, then subscribe; the
 * callback hears that the meeting ended, that a user entered or left its roster, that the user
 * did not join or declined, or that the subscription failed. Declared nowhere in the tree;
 * written from its callers.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;

public interface MeetStatusInteractor {

    void init(UserBinder meetBinder, OnMeetStatusCallback callback);

    void subscribe();

    void unsubscribe();

    interface OnMeetStatusCallback {

        void onSubscribeMeetFailed(int errorCode, String message);

        void onMeetEnded();

        void onUserRosterEnter(SessionRoster roster);

        void onUserRosterLeft(SessionRoster roster);

        void onUserNotJoin();

        void onUserDeclined();
    }
}

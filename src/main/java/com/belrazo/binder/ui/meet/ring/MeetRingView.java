/*
 * The incoming-meeting ring screen as its presenter (MeetRingPresenterImpl) drives it. Declared
 * nowhere in the tree; written from what the presenter calls.
 */
package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpView;

public interface MeetRingView extends MvpView {

    void navigateToMeet();

    void stopRing();

    void onMeetEnded();

    void dismiss();

    /** Opens the waiting room of a personal meeting room that has no one in it yet. */
    void enterWaitingRoom(BinderObject room, String meetId);
}

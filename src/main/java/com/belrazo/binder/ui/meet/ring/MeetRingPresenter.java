/*
 * The presenter of the incoming-meeting ring screen (MeetRingPresenterImpl): the MVP lifecycle
 * over the meet binder, joining the meeting (through the personal room first when the binder is
 * one) and dismissing the ring. Declared nowhere in the tree; written from its implementation.
 */
package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface MeetRingPresenter extends MvpPresenter<MeetRingView, UserBinder> {

    void checkJoin(String meetId);

    void joinMeet();

    void dismiss();
}

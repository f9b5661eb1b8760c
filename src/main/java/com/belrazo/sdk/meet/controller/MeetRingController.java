/*
 * The host's controller of incoming meets' ringing: turns it on or off and takes the accept action.
 * Declared nowhere in the tree; written from MeetRingControllerImpl.
 */
package com.belrazo.sdk.meet.controller;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.meet.model.Meet;

public interface MeetRingController extends BaseController {

    void setMeetRingEnabled(boolean enabled);

    void setAcceptActionListener(ActionListener<Meet> acceptActionListener);
}

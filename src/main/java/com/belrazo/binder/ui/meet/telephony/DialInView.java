/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.meet.dialin.DialInFragment) and what DialInPresenterImpl calls.
 */
package com.belrazo.binder.ui.meet.telephony;

import android.content.Context;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.ApiCallback;

public interface DialInView extends MvpView {

    void requestCallPermission(ApiCallback callback);

    void setLocationNumber(String location, String number);

    void setMeetId(String id);

    void setParticipantNumber(String number);

    Context getContext();
}

/*
 * The dial pad's presenter, declared nowhere in the tree; written from DialpadFragment and its
 * neighbours: the search runs over the user's contacts through the contacts interactor (each
 * contact once per matched number: phone, extension or work phone), and a call starts a PBX call
 * session the way the member profile's startPBXCall does (session handed to PBXCallManager, then
 * the view opens the call screen; a failure shows the failed-call alert).
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.call2.CallSession;

public class DialpadPresenterImpl implements DialpadPresenter {

    private DialpadMvpView view;
    private UserContactsInteractor contactsInteractor;

    @Override
    public void initialize(Void data) {
        contactsInteractor = InteractorFactory.getInstance().makeUserContactsInteractor();
        contactsInteractor.init(SdkFactory.getBinderSdk(), null);
        contactsInteractor.subscribe(null);
    }

    @Override
    public void onViewCreate(DialpadMvpView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void cleanup() {
        if (contactsInteractor != null) {
            contactsInteractor.cleanup();
            contactsInteractor = null;
        }
    }

    @Override
    public void search(String query, Interactor.Callback callback) {
        if (contactsInteractor != null) {
            contactsInteractor.search(query, callback);
        }
    }

    @Override
    public void makeCall(final String number, final UserObject user) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startPBXCall(user == null ? null : new UserImpl(user), number, new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                PBXCallManager.getInstance().setCallSession(callSession);
                if (view != null) {
                    view.navigateToCall(user, number);
                    view.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (view != null) {
                    view.showCallFailedAlert();
                    view.hideProgress();
                }
            }
        });
    }
}

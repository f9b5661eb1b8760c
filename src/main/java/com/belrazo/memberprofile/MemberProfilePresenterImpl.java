/*
 * Presents one member's profile to a MemberProfileView and turns the view's requests into
 * interactor, meet and call work. initialize stores the member and builds a
 * MemberProfileInteractorImpl for it. onViewCreate then attaches the view, shows the profile and
 * starts the email-status, shared-binder and unit updates. Results arrive through callbacks that
 * touch the view only while it is still attached, because onViewDestroy clears it. cleanup
 * releases the interactor, after which every method that requires it throws IllegalStateException.
 */
package com.belrazo.memberprofile;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.profile.MemberProfilePresenter;
import com.belrazo.binder.ui.profile.MemberProfileView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.call2.CallSession;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils2;

public class MemberProfilePresenterImpl implements MemberProfilePresenter {

    private static final String TAG = "e";

    /**
     * Created in initialize and set back to null by cleanup. removeContact, startChat and the
     * lookups started by onViewCreate throw IllegalStateException while it is null.
     */
    private MemberProfileInteractor interactor;
    /**
     * Attached in onViewCreate and cleared in onViewDestroy, so every asynchronous callback
     * null-checks it before updating the screen.
     */
    private MemberProfileView view;
    /**
     * The member being shown, set by initialize. startChat and startMeet read its email and user
     * ID to address the invitation.
     */
    private UserObject userObject;

    public MemberProfilePresenterImpl() {

    }

    @Override
    public boolean canShowExt(UserObject user) {
        // only shows org user's Ext
        return MyProfileInteractorImpl.getInstance().isOrgMember() &&
                !user.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId());
    }

    @Override
    public void cleanup() {
        // Setting the interactor to null after its own cleanup makes a second call do nothing.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void onViewCreate(MemberProfileView view) {
        this.view = view;
        view.showMemberProfile(this.userObject);
        checkAccountType2();
        loadSharedBinders();
        updateUnits();
    }

    private void updateUnits() {
        if (userObject != null && view != null) {
            // The units are joined with a comma and a space, so units A and B display as "A, B".
            view.showUnits(StringUtils2.join(userObject.getUnits(), ", "));
        }
    }

    private void loadSharedBinders() {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        interactor.fetchSharedBinders(new Interactor.Callback<List<UserBinder>>() {
            @Override
            public void onCompleted(List<UserBinder> binders) {
                Log.i(TAG, "onCompleted()");
                if (view != null) {
                    view.showSharedBinders(binders);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.w(TAG, "onError(), errorCode={}, message={}", errorCode, message);
                if (view != null) {
                    // A failed fetch is still reported to the view, as a null list.
                    view.showSharedBinders(null);
                }
            }
        });
    }

    @Override
    public void removeContact() {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        if (view != null) {
            // Progress is shown before the asynchronous request, and both callbacks hide it.
            view.showProgress();
        }
        interactor.removeContact(new Interactor.Callback<UserObject>() {
            @Override
            public void onCompleted(UserObject user) {
                Log.i(TAG, "onCompleted()");
                if (view != null) {
                    view.hideProgress();
                    view.onRemoveSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.i(TAG, "onError(), errorCode={}, message={}", errorCode, message);
                if (view != null) {
                    // On failure only hideProgress is called. onRemoveSuccess is reached only on
                    // completion.
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Handle the request of start chat.
     */
    @Override
    public void startChat() {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        if (view != null) {
            view.showProgress();
        }

        // The member is addressed by email when one exists, and the user ID is used only when the
        // email is empty. For example, a member with no email and ID u1 yields user IDs [u1] and
        // no emails. If both are empty, the invitee object carries neither.
        InviteesVO vo = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        String email = userObject.getEmail();
        if (!StringUtils.isEmpty(email)) {
            emails.add(email);
            vo.setEmails(emails);
        }
        String id = userObject.getUserId();
        if (emails.isEmpty() && !StringUtils.isEmpty(id)) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(id);
            vo.setUserIds(ids);
        }
        if (view != null) {
            view.navigateToChat(vo, userObject);
        }
    }

    /**
     * Starts an audio call with the member, or a meet with the member invited.
     */
    @Override
    public void startMeet(boolean isAudio) {
        // Without a member there is no one to call or invite, so the request is dropped with a
        // warning.
        if (userObject == null) {
            Log.w(TAG, "startMeet: mUserObject is null!");
            return;
        }
        // An audio request becomes a direct audio call only when VOIP is enabled. Otherwise,
        // including an audio request without VOIP, a full meet is started and the member is
        // invited into it.
        if (isAudio && MXUIFeatureConfig.hasVOIP()) {
            if (view != null) {
                view.showAudioCallProgress();
            }
            LiveMeetManager.getInst().startAudioCall(null, new UserImpl(userObject), null, new ApiCallback<CallSession>() {
                @Override
                public void onCompleted(CallSession callSession) {
                    // The session is stored in MXAudioCallManager before the view navigates to the
                    // call.
                    MXAudioCallManager.getInstance().setCallSession(callSession);
                    if (view != null) {
                        view.navigateToCall(userObject);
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
        } else {
            if (view != null) {
                view.showStartMeetProgress();
            }
            // The meet title is the _Meet string resource, formatted with the current user's name.
            String title = ApplicationDelegate.getString(R.string._Meet,
                    MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
            LiveMeetManager.getInst().startMeet(title, null, new LiveMeetManager.OnMeetStartCallback() {
                @Override
                public void onMeetStarted(String meetId) {
                    // The invitation is built inside the started callback, so it is sent only for
                    // a meet that actually started. Unlike startChat, the email list is always
                    // set, possibly empty. The user ID is added only when there is no email.
                    InviteesVO vo = new InviteesVO();
                    ArrayList<String> emails = new ArrayList<>();
                    String email = userObject.getEmail();
                    if (!StringUtils.isEmpty(email)) {
                        emails.add(email);
                    }
                    vo.setEmails(emails);

                    if (emails.isEmpty()) {
                        ArrayList<String> uIds = new ArrayList<>();
                        uIds.add(userObject.getUserId());
                        vo.setUserIds(uIds);
                    }
                    LiveMeetManager.getInst().invite(vo, null, null);

                    if (null != view) {
                        view.navigateToMeet();
                        view.hideProgress();
                    }
                }

                @Override
                public void onMeetStartFailed(int errorCode, String message) {
                    if (null != view) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Starts a PBX call to the given user and number.
     */
    @Override
    public void startPBXCall(final UserObject userObject, final String number) {
        // Unlike startMeet, this path checks neither the member nor the VOIP setting. The given
        // user and number go straight to LiveMeetManager.
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startPBXCall(new UserImpl(userObject), number, new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                // The session is stored in PBXCallManager before the view navigates to the PBX
                // call with the dialed number.
                PBXCallManager.getInstance().setCallSession(callSession);
                if (view != null) {
                    view.navigateToPBXCall(MemberProfilePresenterImpl.this.userObject, number);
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

    private void checkAccountType2() {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        Log.i(TAG, "checkAccountType()");
        // The status code decides whether the member can be invited. canInvite is true only for
        // the value 300, and any other value gives false.
        interactor.lookupEmailStatus(new Interactor.Callback<Integer>() {
            @Override
            public void onCompleted(Integer emailStatus) {
                if (view != null) {
                    boolean canInvite = emailStatus.intValue() == 300;
                    view.onLookupEmailSuccess(canInvite);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.w(TAG, "onError(), errorCode={}, message={}", errorCode, message);
                if (view != null) {
                    // A failure is reported separately from a completed lookup, with its error
                    // code.
                    view.onLookupEmailFailed(errorCode);
                }
            }
        });
    }

    @Override
    public void initialize(UserObject user) {
        // Must be called before onViewCreate. It replaces the member and creates a new interactor
        // bound to the binder SDK and this member.
        this.userObject = user;

        interactor = new MemberProfileInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), userObject);
    }
}

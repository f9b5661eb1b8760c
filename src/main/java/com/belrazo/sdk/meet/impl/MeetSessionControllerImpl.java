/*
 * Holds the host app's hooks for one meet session: a set of ActionListener slots and an optional
 * MeetSessionConfig, read back through the public getters, plus a factory for the fragment that
 * shows the session. The constructor registers the instance with ActionListenerManager when a
 * session is given. cleanup clears every slot and removes that registration, but only once no meet
 * is in progress. createMeetFragment picks an audio-call screen when MXAudioCallManager has a call
 * session and a participants screen otherwise, preferring a fragment supplied through Navigator.
 */
package com.belrazo.sdk.meet.impl;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.call.mxaudio.AudioCallFragment;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetui.MeetParticipantsFragment;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

public class MeetSessionControllerImpl implements MeetSessionController {
    private static final String TAG = MeetSessionControllerImpl.class.getSimpleName();
    /**
     * May be null. Every method that uses it checks for null first, and createMeetFragment returns
     * null in that case.
     */
    private final MeetSession meetSession;

    private ActionListener<Void> inviteMemberActionListener;
    private ActionListener<User> memberProfileActionListener;
    private ActionListener<Void> endOrLeaveMeetActionListener;
    private ActionListener<Void> switchToNormalViewActionListener;
    private ActionListener<Void> switchToFloatingViewActionListener;
    private ActionListener<Void> addSharingFilesActionListener;
    private ActionListener<Void> moreFilesActionListener;
    private ActionListener<ApiCallback<Boolean>> twoFAActionListener;
    private MeetSessionConfig meetSessionConfig;
    private String registeredMeetId;

    /**
     * Construct a MeetSessionController
     */
    public MeetSessionControllerImpl(MeetSession meet) {
        meetSession = meet;
        // The registration key comes from LiveMeetManager's current meet ID, not from the meet
        // argument itself.
        if (meet != null) {
            //register MeetSessionController in ActionListenerManager
            registeredMeetId = LiveMeetManager.getInst().getMeetId();
            ActionListenerManager.getInstance().putObject(registeredMeetId, "MeetSessionController", this);
        }
    }

    public void checkup() {
        // The cast assumes the session is a MeetSessionImpl; any other MeetSession implementation
        // throws ClassCastException here.
        if (meetSession != null) {
            ((MeetSessionImpl) meetSession).checkup();
        }
    }

    @Override
    public void cleanup() {
        // While a meet is running, the call returns without touching anything, so listeners and
        // config stay in place. cleanup has to be called again after the meet ends to release
        // them.
        if (LiveMeetManager.isMeetInProgress()) {
            return;
        }
        setEndOrLeaveMeetActionListener(null);
        setInviteMemberActionListener(null);
        setMemberProfileActionListener(null);
        setSwitchToNormalViewActionListener(null);
        setSwitchToFloatingViewActionListener(null);
        setMeetSessionConfig(null);
        setAddSharingFilesActionListener(null);
        set2FAActionListener(null);
        setMoreFilesActionListener(null);
        // Unregistering is skipped when there is no session, matching the constructor, which
        // registers only for a non-null session.
        if (meetSession != null) {
            ActionListenerManager.getInstance().removeObject(registeredMeetId, "MeetSessionController");
        }
    }

    @Override
    public MeetSession getMeetSession() {
        return meetSession;
    }

    public ActionListener<Void> getInviteMemberActionListener() {
        return inviteMemberActionListener;
    }

    @Override
    public void setInviteMemberActionListener(ActionListener<Void> inviteMemberActionListener) {
        this.inviteMemberActionListener = inviteMemberActionListener;
    }

    public ActionListener<User> getMemberProfileActionListener() {
        return memberProfileActionListener;
    }

    @Override
    public void setMemberProfileActionListener(ActionListener<User> memberProfileActionListener) {
        this.memberProfileActionListener = memberProfileActionListener;
    }

    public ActionListener<Void> getEndOrLeaveMeetActionListener() {
        return endOrLeaveMeetActionListener;
    }

    @Override
    public void setEndOrLeaveMeetActionListener(ActionListener<Void> endOrLeaveMeetActionListener) {
        this.endOrLeaveMeetActionListener = endOrLeaveMeetActionListener;
    }

    public ActionListener<Void> getSwitchToNormalViewActionListener() {
        return switchToNormalViewActionListener;
    }

    @Override
    public void setSwitchToNormalViewActionListener(ActionListener<Void> switchToNormalViewActionListener) {
        this.switchToNormalViewActionListener = switchToNormalViewActionListener;
    }

    public ActionListener<Void> getSwitchToFloatingViewActionListener() {
        return switchToFloatingViewActionListener;
    }

    @Override
    public void setSwitchToFloatingViewActionListener(ActionListener<Void> switchToFloatingViewActionListener) {
        this.switchToFloatingViewActionListener = switchToFloatingViewActionListener;
    }

    public ActionListener<Void> getAddSharingFilesActionListener() {
        return addSharingFilesActionListener;
    }

    @Override
    public void setAddSharingFilesActionListener(ActionListener<Void> addSharingFilesActionListener) {
        this.addSharingFilesActionListener = addSharingFilesActionListener;
    }

    public ActionListener<Void> getMoreFilesActionListener() {
        return moreFilesActionListener;
    }

    @Override
    public void setMoreFilesActionListener(ActionListener<Void> moreFilesActionListener) {
        this.moreFilesActionListener = moreFilesActionListener;
    }

    public ActionListener<ApiCallback<Boolean>> get2FAActionListener() {
        return twoFAActionListener;
    }

    @Override
    public void set2FAActionListener(ActionListener<ApiCallback<Boolean>> twoFAActionListener) {
        this.twoFAActionListener = twoFAActionListener;
    }

    public MeetSessionConfig getMeetSessionConfig() {
        // When no config was set, each call returns a new default MeetSessionConfig, so changes
        // made to that returned object are not kept. Call setMeetSessionConfig to keep a config.
        return meetSessionConfig == null ? new MeetSessionConfig() : meetSessionConfig;
    }

    @Override
    public void setMeetSessionConfig(MeetSessionConfig meetSessionConfig) {
        this.meetSessionConfig = meetSessionConfig;
    }

    @Override
    public Fragment createMeetFragment() {
        Log.i(TAG, "createMeetFragment() called");
        Fragment fragment;
        if (meetSession == null) {
            Log.e(TAG,"meetSession can not be null, maybe you create MeetSessionController with null!!!");
            return null;
        } else {
            // An active audio call session takes precedence over the meet view. For example, with
            // a call session present and no navigator fragment at index 0, a new AudioCallFragment
            // is returned.
            if (MXAudioCallManager.getInstance().getCallSession() != null) {
                Log.i(TAG, "createMeetFragment: it is audio call");
                fragment = Navigator.getNavigatorFragment(0);
                if (fragment == null) {
                    fragment = new AudioCallFragment();
                }
            } else {
                // Index 1 is asked for here. When Navigator returns null, a new
                // MeetParticipantsFragment is created on every such call.
                fragment = Navigator.getNavigatorFragment(1);
                if (fragment == null) {
                    fragment = new MeetParticipantsFragment();
                }
            }
        }
        return fragment;
    }
}

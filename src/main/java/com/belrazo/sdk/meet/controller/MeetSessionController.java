package com.belrazo.sdk.meet.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.MeetSession;

/**
 * The {@code MeetSessionController} represents the controller for a {@link MeetSession}.
 */
public interface MeetSessionController extends BaseController {
    /**
     * Create the meet fragment.
     *
     * @return {@link Fragment} - the created meet fragment.
     */
    Fragment createMeetFragment();

    /**
     * @return the {@code MeetSession} associated with this controller.
     */
    MeetSession getMeetSession();

    /**
     * Set the listener to be invoked when "Add Files" is triggered.
     *
     * @param listener the listener to be invoked.
     */
    void setAddSharingFilesActionListener(ActionListener<Void> listener);

    /**
     * Set 2FA Action Listener if you are handling Multi Factor Authentication a.k.a 2FA.
     *
     * @param listener The listener to be invoked.
     */
    void set2FAActionListener(ActionListener<ApiCallback<Boolean>> listener);

    /**
     * Set the listener of end meet(if host) or leave meet (if attendees) action is triggered.
     *
     * @param listener the listener to be invoked.
     */
    void setEndOrLeaveMeetActionListener(ActionListener<Void> listener);

    /**
     * Set the listener to be invoked when "switch to floating view" is triggered by user.
     *
     * @param listener the listener to be invoked.
     */
    void setSwitchToFloatingViewActionListener(ActionListener<Void> listener);

    /**
     * Set the listener of "switch to normal view" action listener.
     *
     * @param listener the listener to be invoked.
     */
    void setSwitchToNormalViewActionListener(ActionListener<Void> listener);

    /**
     * Set the listener to be invoked when "invite member" is triggered by user.
     *
     * @param listener the listener to be invoked.
     */
    void setInviteMemberActionListener(ActionListener<Void> listener);

    /**
     * Set the listener to be invoked when user want to know the member's profile.
     *
     * @param listener the listener to be invoked.
     */
    void setMemberProfileActionListener(ActionListener<User> listener);

    /**
     * Set the listener to be invoked when "show more files" is triggered by user.
     *
     * @param listener the listener to be invoked.
     */
    void setMoreFilesActionListener(ActionListener<Void> listener);

    /**
     * Set the custom {@code MeetSessionConfig} which is used to customize the UI and enabled/disabled feature of the Meet Fragment.
     *
     * @param sessionConfig the {@link MeetSessionConfig} to be set.
     */
    void setMeetSessionConfig(MeetSessionConfig sessionConfig);
}

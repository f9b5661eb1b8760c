/*
 * Turns capability values into limit checks for chats, meetings, history and uploads. Every value
 * comes from UserCapInteractorImpl. The plain getters read user type 1. The getters with "Value"
 * or "MeetOwner" in their names read user type 0. Each getter supplies its own default. The check
 * methods compare a count, duration, timestamp or size against these caps. When a limit is hit
 * they return true and notify the MXUICustomizer exceeded-callback if one is set. A cap of 0
 * always disables its check.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUserActionExceededCallback;
import com.belrazo.binder.sdk.UserActionExceededCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.EventListener;

import java.util.List;

public class UserCapUtil {

    /**
     * Get current user's capability of max team members
     */
    public static long getTeamMemberMax() {
        // Unlike the other caps, this one defaults to 40 rather than 0 when the value is absent.
        return getCapValue("team_members_max", 40);
    }

    /**
     * Get current user's capability of max boards
     */
    public static long getUserBoardsMax() {
        return getCapValue("user_boards_max", 0);
    }

    /**
     * Get current user's cloud storage cap
     */
    public static long getUserCloudMax() {
        return getCapValue("user_cloud_max", 0);
    }

    /**
     * Get board users max. 0 - no limitation
     */
    public static long getBoardUsersMax() {
        return getCapValue("board_users_max", 0);
    }

    /**
     * Get client file size max. Ignore this cap if returns 0
     */
    public static long getClientFileSizeMax() {
        return getCapValue("client_max_body_size", 0);
    }

    /**
     * Get meet session user max
     */
    public static long getSessionUserMax() {
        // Default 9999 is used when the cap is absent; getSessionUserMaxValue reads the same cap
        // for user type 0.
        return getCapValue("session_users_max", 9999);
    }

    public static long getSessionUserMaxValue() {
        return getCapValueFor(0, "session_users_max", 9999);
    }

    /**
     * Get meet recording allow
     */
    public static boolean getAllowMeetRecording() {
        return getCapFlag("allow_meet_recording", true);
    }

    /**
     * Get meet VOIP allow
     */
    public static boolean getAllowMeetVOIP() {
        return getCapFlag("allow_meet_voip", true);
    }

    /**
     * Get meet Telephony allow
     */
    public static boolean getAllowMeetTelephony() {
        return getCapFlag("allow_meet_telephony", true);
    }

    /**
     * Get board history max
     */
    public static long getBoardHistoryMax() {
        // Converts the history cap into an oldest-allowed timestamp. The reference time is now, or
        // the opened binder's updated time if that is later. Example: cap 86,400,000 and reference
        // 1,000,000,000,000 give 999,913,600,000. A cap of 0, or a reference earlier than the cap,
        // gives 0, meaning no cutoff.
        long boardHistoryMaxValue = getOriginalBoardHistoryMaxValue();
        long now = System.currentTimeMillis();
        UserBinder binder = ApplicationDelegate.getInstance().getOpenedBinder();
        if (binder != null) {
            long updatedTime = binder.getUpdatedTime();
            if (now <= updatedTime) {
                now = updatedTime;
            }
        }
        return (boardHistoryMaxValue == 0 || now < boardHistoryMaxValue) ? 0 : (now - boardHistoryMaxValue);
    }

    public static long getOriginalBoardHistoryMaxValue() {
        return getCapValue("board_history_max", 0);
    }

    /**
     * Get meet session duration max
     */
    public static long getMeetDurationMax() {
        return getCapValue("meet_duration_max", 0);
    }

    public static long getMeetOwnerDurationValue() {
        return getCapValueFor(0, "meet_duration_max", 0);
    }

    public static boolean getMeetOwnerAllowMeetRecording() {
        return getCapFlagFor(0, "allow_meet_recording", true);
    }

    public static boolean getMeetOwnerAllowMeetVOIP() {
        return getCapFlagFor(0, "allow_meet_voip", true);
    }

    public static boolean getMeetOwnerAllowMeetTelephony() {
        return getCapFlagFor(0, "allow_meet_telephony", true);
    }

    /**
     * Example: cap 3,600,000 and duration 3,700,000 return true. Only an
     * MXUserActionExceededCallback is told, but true is returned whether or not any callback
     * exists.
     */
    public static boolean checkSessionDurationLimitation(long meetDurationInMs) {
        long allowMeetDurationMax = getMeetDurationMax();
        if (allowMeetDurationMax > 0 && meetDurationInMs > allowMeetDurationMax) {
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                UserActionExceededCallback cb = MXUICustomizer.getUserActionExceededCallback();
                if (cb instanceof MXUserActionExceededCallback) {
                    ((MXUserActionExceededCallback) cb).onSessionDurationExceededWhenSchedule(allowMeetDurationMax);
                }
            }
            return true;
        }
        return false;
    }

    public static boolean checkBinderUsersLimitation(long users) {
        long allowUsersMax = getBoardUsersMax();
        if (allowUsersMax > 0) {
            long n = users;
            // True when users is at least the cap. With cap 10, users 9 passes and users 10 is
            // reported.
            if (n > (allowUsersMax - 1)) {
                if (MXUICustomizer.getUserActionExceededCallback() != null) {
                    MXUICustomizer.getUserActionExceededCallback().onNumberOfChatMemberExceeded();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For codes 413 or 120 the cap itself is passed as the count. That always exceeds cap minus 1,
     * so the callback fires whenever the cap is positive, and true is returned either way.
     */
    public static boolean checkBinderLimitationErrorCode(int code) {
        if (code == 413 || code == 120) {
            checkBinderUsersLimitation(getBoardUsersMax());
            return true;
        } else {
            return false;
        }
    }

    /**
     * While a meeting is in progress the user-type-0 cap replaces the user's own cap. Example:
     * default 9999 gives n 9998, so 9999 users are reported. The callback receives n, not the cap,
     * and only when showMsg is true.
     */
    public static boolean checkSessionUsersLimitation(boolean showMsg, long users) {
        long allowUsersMax = getSessionUserMax();
        if (LiveMeetManager.isMeetInProgress()) {
            allowUsersMax = getSessionUserMaxValue();
        }
        if (allowUsersMax > 0) {
            long n = allowUsersMax - 1;
            if (users > n) {
                if (showMsg && MXUICustomizer.getUserActionExceededCallback() != null) {
                    MXUICustomizer.getUserActionExceededCallback().onNumberOfMeetMemberExceeded(n);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Codes 413 or 130 use the type-0 cap only for a non-host in a running meeting. Passing the
     * cap as the count forces the exceeded message whenever that cap is positive.
     */
    public static boolean checkMeetLimitationErrorCode(int code) {
        if (code == 413 || code == 130) {
            long allowUsersMax = getSessionUserMax();
            if (LiveMeetManager.isMeetInProgress()) {
                if (!LiveMeetManager.getInst().isHost()) {
                    allowUsersMax = getSessionUserMaxValue();
                }
            }
            checkSessionUsersLimitation(true, allowUsersMax);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hosts check against their own cap; others check against the user-type-0 cap. A non-host with
     * an MXUserActionExceededCallback gets the meeting-specific notice with meetID. Every other
     * callback gets onNumberOfMeetMemberExceeded with the cap.
     */
    public static boolean checkSessionUsersLimitationWhenJoinMeet(String meetID, long users) {
        long allowUsersMax = getSessionUserMax();
        if (!LiveMeetManager.getInst().isHost()) {
            allowUsersMax = getSessionUserMaxValue();
        }

        if (allowUsersMax > 0) {
            long n = allowUsersMax - 1;
            if (users > n) {
                UserActionExceededCallback cb = MXUICustomizer.getUserActionExceededCallback();
                if (cb != null) {
                    if (LiveMeetManager.getInst().isHost()) {
                        cb.onNumberOfMeetMemberExceeded(allowUsersMax);
                    } else {
                        if (cb instanceof MXUserActionExceededCallback) {
                            ((MXUserActionExceededCallback) cb).onNumberOfMeetMemberExceededWhenJoinMeet(meetID, allowUsersMax);
                        } else {
                            cb.onNumberOfMeetMemberExceeded(allowUsersMax);
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Like checkMeetLimitationErrorCode, but it ignores whether a meeting is running. Non-hosts
     * are routed through the join-specific check so the callback can receive meetID.
     */
    public static boolean checkJoinMeetLimitationErrorCode(String meetID, int code) {
        if (code == 413 || code == 130) {
            long allowUsersMax = getSessionUserMax();
            if (!LiveMeetManager.getInst().isHost()) {
                allowUsersMax = getSessionUserMaxValue();
            }
            if (LiveMeetManager.getInst().isHost()) {
                checkSessionUsersLimitation(true, allowUsersMax);
            } else {
                checkSessionUsersLimitationWhenJoinMeet(meetID, allowUsersMax);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null feed counts as over the limit. The listener and the callback receive the raw history
     * cap, not the computed cutoff timestamp.
     */
    public static boolean checkCObjectFeedLimitation(final BinderFeed feed, final EventListener<Long> valueListener) {
        if (feed == null) {
            return true;
        }
        long originalBoardHistoryMaxValue = getOriginalBoardHistoryMaxValue();
        // getBoardHistoryMax is evaluated twice, so both comparisons use reference times read a
        // moment apart.
        if (getBoardHistoryMax() != 0
                && feed.getTimestamp() < getBoardHistoryMax()) {
            if (valueListener != null) {
                valueListener.onEvent(originalBoardHistoryMaxValue);
            }
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalBoardHistoryMaxValue);
            }
            return true;
        }
        return false;
    }

    /**
     * An empty path returns false without reading the cap. An oversized file triggers the
     * callback, the file-limit dialog and ActionEvent 190 sent to BusProvider's c, in that order.
     */
    public static boolean checkFileSize(final String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        long clientFileSizeMax = getClientFileSizeMax();
        long fileSize = MXFileUtil.getFileSize(path);
        if (clientFileSizeMax > 0 && fileSize > clientFileSizeMax) {
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onSizeOfFileExceeded(null, getClientFileSizeMax());
            }
            ApplicationDelegate.getInstance().showFileLimitationAlertDialog();
            ActionEvent event = new ActionEvent(190);
            BusProvider.getInstance().post(event);
            return true;
        }
        return false;
    }

    /**
     * Stops at the first file over the per-file cap, which has already been reported by the
     * single-path check. Otherwise sizes are summed, and a total at or above a non-zero cloud cap
     * sends ActionEvent 191 without a dialog. An empty list returns false when that cap is
     * positive.
     */
    public static boolean checkFileSize(final List<String> paths) {
        if (paths == null) {
            return false;
        }

        long totalSize = 0;
        for (String path : paths) {
            if (checkFileSize(path)) {
                return true;
            } else {
                totalSize += MXFileUtil.getFileSize(path);
            }
        }

        if (getUserCloudMax() != 0 && totalSize >= getUserCloudMax()) {
            ActionEvent event = new ActionEvent(191);
            BusProvider.getInstance().post(event);
            return true;
        }
        return false;
    }

    private static long getCapValue(String cap_type, long default_value) {
        return UserCapInteractorImpl.getInstance().getValue(1, cap_type, default_value);
    }

    private static long getCapValueFor(int userType, String cap_type, long default_value) {
        return UserCapInteractorImpl.getInstance().getValue(userType, cap_type, default_value);
    }

    /**
     * The boolean default is passed as 1 or 0, and any non-zero stored value reads as true.
     */
    private static boolean getCapFlag(String cap_type, boolean default_value) {
        return UserCapInteractorImpl.getInstance().getValue(1, cap_type, default_value ? 1 : 0) != 0;
    }

    private static boolean getCapFlagFor(int userType, String cap_type, boolean default_value) {
        return UserCapInteractorImpl.getInstance().getValue(userType, cap_type, default_value ? 1 : 0) != 0;
    }
}

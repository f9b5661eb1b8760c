/*
 * Helpers of the chat's conversations (binders), declared nowhere in the tree; written from its
 * callers, with only the members the compiling ones use: the invitation to an organisation that
 * ApplicationDelegate hands on when the user's organisation state changes, shown on the activity
 * in front with the organisation's name; a conversation's title (its name, a meeting's topic; a
 * feed's from the binder it belongs to), whether two entries are the same conversation (same
 * binder id; null never matches), and a meeting's times: scheduled for a meeting in progress or
 * still to come, real (as it ran) otherwise.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.List;

public final class BinderUtil {

    private BinderUtil() {
    }

    public static void showBizGroupInvitationIfNeeded(Activity activity, String orgId, String orgName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(orgName)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static String getDisplayTitle(UserBinder binder) {
        return binder == null ? "" : binder.getName();
    }

    public static String getDisplayTitle(BinderObject binder) {
        return binder == null ? "" : binder.getName();
    }

    public static String getDisplayTitle(BinderFeed feed) {
        if (feed == null || TextUtils.isEmpty(feed.getBinderId())) {
            return "";
        }
        BinderObject binder = new BinderObject();
        binder.setObjectId(feed.getBinderId());
        return binder.getName();
    }

    /**
     * The other person of a meeting with two people (the peer a one-to-one call goes to, as the
     * meet starters use it); null when the meeting has more or fewer people than that.
     */
    public static BinderMember getSecondParticipant(UserBinder binder) {
        if (binder == null || binder.getInnerBinder() == null) {
            return null;
        }
        List<BinderMember> members = binder.getInnerBinder().getMembers(true);
        if (members == null || members.size() != 2) {
            return null;
        }
        for (BinderMember member : members) {
            if (!member.isMyself()) {
                return member;
            }
        }
        return null;
    }

    public static boolean isSameUserBinder(UserBinder a, UserBinder b) {
        return a != null && b != null && TextUtils.equals(a.getBinderId(), b.getBinderId());
    }

    public static boolean isFutureMeet(UserBinder meet) {
        return !meet.isMeetEnded() && meet.getScheduledEndTime() > System.currentTimeMillis();
    }

    public static long getMeetStartTime(UserBinder meet) {
        return meet.getScheduledStartTime();
    }

    public static long getMeetEndTime(UserBinder meet) {
        return meet.getScheduledEndTime();
    }

    public static long getMeetRealStartTime(UserBinder meet) {
        return meet.getMeetStartTime();
    }

    public static long getMeetRealEndTime(UserBinder meet) {
        return meet.getMeetEndTime();
    }
    /** The owner may change or delete a meeting until it has started. */
    public static boolean canEditMeet(UserBinder meet) {
        return meet != null && meet.isOwner() && !meet.isMeetStarted() && !meet.isMeetEnded();
    }

    public static boolean canDeleteMeet(UserBinder meet) {
        return canEditMeet(meet);
    }

    /** The owner starts a meeting that has neither started nor ended. */
    public static boolean canStartMeet(UserBinder meet) {
        return canEditMeet(meet);
    }

    public static String getMeetTopic(UserBinder meet) {
        return meet == null ? "" : meet.getMeetTopic();
    }

    /** The first letters of the first two words of the binder's name, as its cover shows them. */
    public static String getInitials(UserBinder binder) {
        String name = getDisplayTitle(binder);
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
            }
        }
        return initials.toString();
    }

    /** A meeting number in groups of three digits ("123456789" gives "123 456 789"). */
    public static String formatSessionNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    /** Formats the typed meeting number in place. */
    public static void formatSessionNumber(Editable editable) {
        String formatted = formatSessionNumber(editable.toString());
        if (!formatted.contentEquals(editable)) {
            editable.replace(0, editable.length(), formatted);
        }
    }

    /** The typed meeting number without its spaces. */
    public static String getSessionNumber(Editable editable) {
        return editable == null ? "" : editable.toString().replace(" ", "");
    }

    /** Looks a binder up by its id on the user's binders interactor; the callback gets it, or null. */
    public static void getUserBinderFromBinderId(String binderId,
            com.belrazo.binder.model.interactor.Interactor.Callback<UserBinder> callback) {
        com.belrazo.sdk.common.impl.InteractorFactory.getInstance().makeUserBindersInteractor().queryBinder(binderId, callback);
    }

    /**
     * The binder's member entry of the given user (the same person by UserObject.equals: e-mail,
     * or unique id within the same org), or null when the user is not a member of the binder.
     */
    public static BinderMember toBinderMember(BinderObject binder, UserObject user) {
        if (binder == null || user == null || binder.getMembers() == null) {
            return null;
        }
        for (BinderMember member : binder.getMembers()) {
            if (member != null && member.equals(user)) {
                return member;
            }
        }
        return null;
    }

    /**
     * The placeholder a binder's cover shows before its own cover arrives, and whether it is drawn
     * as a circle. A conversation has none (its cover is its other member's picture or the
     * initials); any other binder gets the bundled default thumbnail, square, as an
     * android.resource Uri of the given package (BinderCoverContainer's default cover).
     */
    public static android.util.Pair<android.net.Uri, Boolean> getCoverPlaceholderUri(String packageName, UserBinder binder) {
        if (binder == null || binder.isConversation()) {
            return new android.util.Pair<>(null, true);
        }
        String uri = com.belrazo.media.UriScheme.ANDROID_RESOURCE.addSchemePrefix(
                packageName + "/" + com.belrazo.binder.R.drawable.home_default_thumb_image);
        return new android.util.Pair<>(android.net.Uri.parse(uri), false);
    }

    /**
     * Whether the signed-in user can still accept the meeting's invitation: the meet binder is
     * still pending for the user (status 10, as the timeline's invitation rows are) and the
     * meeting has not ended. The SDK's Meet reports the opposite as isAccepted.
     */
    public static boolean canAcceptMeet(UserBinder binder) {
        return binder != null && binder.getStatus() == 10 && !binder.isMeetEnded();
    }

    /**
     * Whether the meeting can be joined now, as MEPMeetUtil.canJoinMeet decides for the SDK's meet: one in progress
     * always; an ended one never; a scheduled one from START_AHEAD_TIME before its start until its end, for a
     * member who is not its owner (the owner starts it). checkAccepted also asks that the member has accepted the
     * invitation (the flow row; the timeline and calendar offer join ahead of accept).
     */
    public static boolean canJoinMeet(UserBinder meet, boolean checkAccepted) {
        if (meet == null) {
            return false;
        }
        if (meet.isMeetStarted() && !meet.isMeetEnded()) {
            return true;
        }
        if (meet.isMeetEnded() || meet.getMeetEndTime() != 0) {
            return false;
        }
        long start = meet.getScheduledStartTime();
        long now = System.currentTimeMillis();
        boolean inWindow = start - now <= START_AHEAD_TIME && now - start <= START_AHEAD_TIME
                && meet.getScheduledEndTime() > now;
        return inWindow && !meet.isOwner() && (!checkAccepted || !canAcceptMeet(meet));
    }

    /** How long before its scheduled start a meeting can be joined (MEPMeetUtil's START_AHEAD_TIME). */
    private static final long START_AHEAD_TIME = 30 * 60 * 1000L;

    /**
     * Whether a binder's members are the people invited: each invitee (a contact list item or a member) is one of
     * the members other than the signed-in user, and there are as many of each.
     */
    public static boolean isBinderMembersSameAsInvitees(List<?> members, List<?> invitees) {
        if (members == null || invitees == null) {
            return false;
        }
        java.util.Set<String> memberIds = new java.util.HashSet<>();
        for (Object member : members) {
            if (member instanceof BinderMember && !((BinderMember) member).isMyself()) {
                memberIds.add(memberId((BinderMember) member));
            }
        }
        java.util.Set<String> inviteeIds = new java.util.HashSet<>();
        for (Object invitee : invitees) {
            String id = invitee instanceof com.belrazo.feed.ContactListItem
                    ? ((com.belrazo.feed.ContactListItem) invitee).getTargetId()
                    : invitee instanceof BinderMember ? memberId((BinderMember) invitee) : null;
            if (id == null) {
                return false;
            }
            inviteeIds.add(id);
        }
        return memberIds.equals(inviteeIds);
    }

    /** A member's id as ContactListItem.getTargetId gives it: a team member's team id, else the user id. */
    private static String memberId(BinderMember member) {
        return member.isTeam() && member.getTeam() != null ? member.getTeam().getTeamId() : member.getUserId();
    }

    /** Whether inviting or removing members of the binder waits for the owner's approval (owner delegate on). */
    public static boolean requestNeedApproval(BinderObject binder) {
        return binder != null && binder.isMemberApproveEnabled();
    }

    /** Whether one of the binder's members is the team with the id. */
    public static boolean haveTeamMemberWithID(UserBinder binder, String teamId) {
        List<BinderMember> members = binder == null || binder.getInnerBinder() == null ? null
                : binder.getInnerBinder().getMembers();
        if (members != null && teamId != null) {
            for (BinderMember member : members) {
                if (member.isTeam() && member.getTeam() != null && teamId.equals(member.getTeam().getTeamId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether one of the binder's members belongs to the organisation with the id. */
    public static boolean haveOrgMemberWithID(UserBinder binder, String orgId) {
        List<BinderMember> members = binder == null || binder.getInnerBinder() == null ? null
                : binder.getInnerBinder().getMembers();
        if (members != null && orgId != null) {
            for (BinderMember member : members) {
                if (orgId.equals(member.getOrgId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the occurrence is the series' first: it starts when the original recurring meet does. */
    public static boolean isFirstMeetOfRecurringMeet(UserBinder original, UserBinder meet) {
        return original == null || meet == null
                || original.getScheduledStartTime() == meet.getScheduledStartTime();
    }

    /** A meet link: a web address whose last path segment is the meet number (digits) it joins. */
    public static boolean isMeetLink(String text) {
        if (TextUtils.isEmpty(text) || !android.util.Patterns.WEB_URL.matcher(text).matches()) {
            return false;
        }
        String last = android.net.Uri.parse(text).getLastPathSegment();
        return last != null && TextUtils.isDigitsOnly(last);
    }

    /** A custom personal room address: a web address with at least two path segments (the room's two names). */
    public static boolean isCustomPersonalUrl(String text) {
        if (TextUtils.isEmpty(text) || !android.util.Patterns.WEB_URL.matcher(text).matches()) {
            return false;
        }
        return android.net.Uri.parse(text).getPathSegments().size() >= 2;
    }

    /** A category's title as the lists show it: the default category under its string, the others by name. */
    public static String getCategoryDisplayTitle(com.belrazo.binder.model.entity.UserCategory category) {
        if (category == null) {
            return null;
        }
        return category.isDefault()
                ? com.belrazo.binder.ui.app.ApplicationDelegate.getString(com.belrazo.binder.R.string.Default_Category)
                : category.getName();
    }

    /**
     * Joins a meet that is not a UC call the way the chat screen does: the join screen in join mode
     * (type 2) for the meet's session key, the id not editable. Nothing for a null meet.
     */
    public static void joinNormalMeet(android.app.Activity activity, UserBinder meet) {
        if (meet == null) {
            return;
        }
        android.os.Bundle args = new android.os.Bundle();
        args.putInt(com.belrazo.binder.ui.calendar.MeetJoinFragment.ARG_MEET_TYPE, 2);
        args.putBoolean(com.belrazo.binder.ui.calendar.MeetJoinFragment.ARG_MEET_ID_EDIT_ENABLE, false);
        args.putString(com.belrazo.binder.ui.calendar.MeetJoinFragment.ARG_JOIN_MEET_ID, meet.getSessionKey());
        UIDevice.showAdaptiveUI(activity, com.belrazo.binder.ui.common.Navigator.getActivity(8),
                com.belrazo.binder.ui.calendar.MeetJoinFragment.class.getName(), args,
                com.belrazo.binder.ui.calendar.MeetJoinFragment.TAG4);
    }

    /**
     * A meeting's repeat rule in words, as the repeat screen names its parts: the frequency
     * (Daily, Weekly, Monthly; Never without one), then the interval when it is above one
     * (number_Days / number_Weeks with the count), then the chosen days.
     */
    public static String getRepeatMeetFrequencyDescription(com.belrazo.binder.ui.calendar.RepeatEntity entity) {
        if (entity == null || entity.getFreqType() == com.belrazo.binder.ui.calendar.RepeatEntity.FREQUENCY_TYPE_NEVER) {
            return com.belrazo.binder.ui.app.ApplicationDelegate.getString(com.belrazo.binder.R.string.Never);
        }
        int freqType = entity.getFreqType();
        boolean daily = freqType == com.belrazo.binder.ui.calendar.RepeatEntity.FREQUENCY_TYPE_DAILY;
        boolean weekly = freqType == com.belrazo.binder.ui.calendar.RepeatEntity.FREQUENCY_TYPE_WEEKLY;
        StringBuilder text = new StringBuilder(com.belrazo.binder.ui.app.ApplicationDelegate.getString(
                daily ? com.belrazo.binder.R.string.Daily : weekly ? com.belrazo.binder.R.string.Weekly : com.belrazo.binder.R.string.Monthly));
        if ((daily || weekly) && entity.getInterval() > 1) {
            text.append(", ").append(com.belrazo.binder.ui.app.ApplicationDelegate.getString(
                    daily ? com.belrazo.binder.R.string.number_Days : com.belrazo.binder.R.string.number_Weeks,
                    String.valueOf(entity.getInterval())));
        }
        List<String> days = entity.getSelectDays();
        if (!daily && days != null && !days.isEmpty()) {
            text.append(", ").append(TextUtils.join(", ", days));
        }
        return text.toString();
    }
    /** A to-do activity in words, as the flow lists give it (BinderFlowUtil.getOperationInfo). */
    public static String getTodoActivityDescription(BinderFeed feed) {
        return feed == null ? null : BinderFlowUtil.getOperationInfo(feed);
    }

    /**
     * Opens the meeting's details (MeetFlowDetailsFragment with the meet under "arg_meet_from_calendar") for a
     * result to the fragment: request 133, which the timeline and the calendar answer by joining or starting it.
     */
    public static void showMeetDetail(Activity activity, androidx.fragment.app.Fragment fragment, UserBinder meet) {
        if (activity == null || meet == null) {
            return;
        }
        com.belrazo.binder.ui.vo.UserBinderVO vo = new com.belrazo.binder.ui.vo.UserBinderVO();
        vo.copyFrom(meet);
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("arg_meet_from_calendar", org.parceler.Parcels.wrap(vo));
        UIDevice.showAdaptiveUIForResult(activity, fragment, 133, com.belrazo.binder.ui.common.Navigator.getActivity(8),
                com.belrazo.binder.ui.flow.meet.MeetFlowDetailsFragment.class.getName(), args,
                com.belrazo.binder.ui.flow.meet.MeetFlowDetailsFragment.TAG);
    }
}

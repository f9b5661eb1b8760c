/*
 * Renders one meet row from a DateUserInfo's owner binder: times, topic, host, colours, an action
 * button, a recording marker and up to three overlapping member avatars. bind picks active or
 * disabled colours by whether the meet has started or lies in the future. It shows clock times, or
 * the real duration for an ended past meet, and tags clickable views so the one shared listener
 * can tell what was tapped. bindAvatars resets avatarIndex and clears the avatar layout before
 * addAvatar stacks each image, so a recycled holder starts empty.
 */
package com.belrazo.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DurationUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.DateUserInfo;

import java.util.List;

public class MeetViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    /**
     * Avatar edge in dp; addAvatar multiplies it by display density.
     */
    public final int avatarSize = 25;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView topicText;
    public TextView hostText;
    public TextView membersCountText;
    public TextView playText;
    public ImageView playIcon;
    public FrameLayout avatarLayout;
    /**
     * Child index and left offset of the next avatar; reset to 0 on each bindAvatars call.
     */
    private int avatarIndex = 0;
    public LinearLayout recordingLayout;
    public Button actionButton;
    public View dividerLine;
    private final View.OnClickListener clickListener;

    public MeetViewHolder(Context context, View itemView, View.OnClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.clickListener = clickListener;
        this.startTimeText = (TextView) itemView.findViewById(R.id.tv_start_time);
        this.endTimeText = (TextView) itemView.findViewById(R.id.tv_end_time);
        this.topicText = (TextView) itemView.findViewById(R.id.tv_meet_topic);
        this.hostText = (TextView) itemView.findViewById(R.id.tv_meet_host);
        this.membersCountText = (TextView) itemView.findViewById(R.id.tv_meet_members_count);
        this.playText = (TextView) itemView.findViewById(R.id.tv_play);
        this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
        this.avatarLayout = (FrameLayout) itemView.findViewById(R.id.layout_avatar);
        this.recordingLayout = (LinearLayout) itemView.findViewById(R.id.layout_meet_recording);
        this.actionButton = (Button) itemView.findViewById(R.id.btn_action);
        this.dividerLine = itemView.findViewById(R.id.view_divide_line);

    }

    public void bind(final Object info) {
        DateUserInfo flow = (DateUserInfo) info;
        UserBinder b = flow.getOwner();
        // With no owner the whole row is hidden and every later step is skipped, so the views keep
        // what an earlier bind set.
        if (b == null) {
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        long startTime = BinderUtil.getMeetStartTime(b);
        long endTime = BinderUtil.getMeetEndTime(b);

        String time;

        // Started or future meets use the normal palette with a branding-coloured divider; all
        // others get the disabled colour on every text and the divider.
        if (b.isMeetStarted()
                || BinderUtil.isFutureMeet(b)) {
            startTimeText.setTextColor(context.getResources().getColor(R.color.calendar_meet_normal_color));
            endTimeText.setTextColor(context.getResources().getColor(R.color.calendar_meet_normal_color));
            topicText.setTextColor(context.getResources().getColor(R.color.calendar_meet_normal_color));
            hostText.setTextColor(context.getResources().getColor(R.color.calendar_meet_host_color));
            membersCountText.setTextColor(context.getResources().getColor(R.color.mxCommon3));
            dividerLine.setBackgroundColor(OrgBranding.getInstance().getBrandingColor());
        } else {
            startTimeText.setTextColor(context.getResources().getColor(R.color.calendar_meet_disable_color));
            endTimeText.setTextColor(context.getResources().getColor(R.color.calendar_meet_disable_color));
            topicText.setTextColor(context.getResources().getColor(R.color.calendar_meet_disable_color));
            hostText.setTextColor(context.getResources().getColor(R.color.calendar_meet_disable_color));
            membersCountText.setTextColor(context.getResources().getColor(R.color.calendar_meet_disable_color));
            dividerLine.setBackgroundColor(context.getResources().getColor(R.color.calendar_meet_disable_color));
        }

        // Only a meet that is neither started nor future but ended shows a duration. Its real
        // start and end are each cut to whole seconds before subtracting. Example: 10,000,500 and
        // 10,061,900 ms give (10,061 − 10,000) × 1000 = 61,000 ms. startTime is also replaced, so
        // the start column shows the real start.
        if (!b.isMeetStarted() && !BinderUtil.isFutureMeet(b) && b.isMeetEnded()) {
            startTime = BinderUtil.getMeetRealStartTime(b);
            endTime = BinderUtil.getMeetRealEndTime(b);
            endTime = (endTime / 1000 - startTime / 1000) * 1000;
            time = DurationUtils.format(context, endTime);
        } else {
            // Otherwise the end column shows the scheduled end with the same format flags as the
            // start.
            time = new StringBuilder("").append(DateUtils.formatDateTime(context, endTime, 65)).toString();
        }

        topicText.setText(b.getName());
        hostText.setText(context.getResources().getString(R.string.Hosted_by, b.getOwner().getName()));

        startTimeText.setText(DateUtils.formatDateTime(context, startTime, 65));
        endTimeText.setText(time);
        rootView.setOnClickListener(clickListener);
        // The row tag is the binder itself, while the play views and action button carry a
        // MeetItemTag wrapping it.
        rootView.setTag(b);
        // The button is hidden first and shown again only by the join or start branches, so a
        // recycled row keeps no stale button.
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(clickListener);
        playIcon.setOnClickListener(clickListener);
        playText.setOnClickListener(clickListener);
        MeetItemTag mit = new MeetItemTag();
        mit.binder = b;
        // Both play views share one tag whose type keeps the int default 0, the same value as
        // TYPE_START_MEET.
        playIcon.setTag(mit);
        playText.setTag(mit);
        playText.setText(context.getString(R.string.Play).toUpperCase());

        // Join is tested before start, so a meet allowing both shows join, or return when a live
        // session runs for its session key.
        if (BinderUtil.canJoinMeet(b, false)) {
            actionButton.setVisibility(View.VISIBLE);
            MeetItemTag meetItemTag = new MeetItemTag();
            meetItemTag.binder = b;
            actionButton.setTag(meetItemTag);

            if (LiveMeetManager.isMeetRunning(b.getSessionKey())) {
                meetItemTag.type = MeetItemTag.TYPE_RETURN_MEET;
                actionButton.setText(R.string.RETURN);
            } else {
                meetItemTag.type = MeetItemTag.TYPE_JOIN_MEET;
                actionButton.setText(R.string.Join);
            }

        } else if (BinderUtil.canStartMeet(b)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.Start);
            MeetItemTag meetItemTag = new MeetItemTag();
            meetItemTag.type = MeetItemTag.TYPE_START_MEET;
            meetItemTag.binder = b;
            actionButton.setTag(meetItemTag);
        }

        if (b.getMeetRecordResource() != null) {
            recordingLayout.setVisibility(View.VISIBLE);
        } else {
            recordingLayout.setVisibility(View.GONE);
        }

        bindAvatars(b);
    }

    private void bindAvatars(UserBinder b) {
        avatarIndex = 0;

        // At most three avatars are drawn and the count text shows the rest. Example: 7 members
        // give 3 avatars and the text 4; 3 or fewer hide the text.
        int members = b.getMemberCount();
        if (members > 3) {
            membersCountText.setText(new StringBuilder("").append(members - 3).toString());
            members = 3;
            membersCountText.setVisibility(View.VISIBLE);
        } else {
            membersCountText.setVisibility(View.GONE);
        }

        avatarLayout.removeAllViews();
        List<BinderMember> memberList = b.getInnerBinder().getMembers();

        // The count text is already set, so a row can show an overflow number with no avatars.
        if (memberList == null || memberList.isEmpty()) {
            return;
        }

        // The loop bound is the member count capped at 3, and the size check keeps it inside the
        // list.
        for (int i = 0; i < members; i++) {
            if (i < memberList.size()) {
                addAvatar(memberList.get(i));
            }
        }
    }

    private void addAvatar(BinderMember member) {
        String imageUrl;
        Context context = avatarLayout.getContext();
        Resources r = context.getResources();
        float pxs = r.getDisplayMetrics().density;
        MXAvatarImageView imageView = new MXAvatarImageView(context);
        // Example: at density 2.0 each avatar is 50 px square, with offsets 0, 30 and 60 px.
        int pxsSize = (int) (avatarSize * pxs);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pxsSize, pxsSize);
        // Avatars overlap, each shifted by 60% of the avatar size
        params.leftMargin = (int) (avatarIndex * avatarSize * pxs * 0.6);
        imageView.setLayoutParams(params);
        if (member != null) {
            imageUrl = member.getPicture();
        } else {
            imageUrl = null;
        }

        imageView.setBorderWidth(2);
        // Team and org members get a fixed drawable; everyone else loads the picture with initials
        // from UserNameUtil as a fallback.
        if (member.isTeam() || member.isOrg()) {
            imageView.setAvatarPictureResource(R.drawable.mx_team_avatar);
        } else {
            imageView.loadNameAvatar(imageUrl, UserNameUtil.getInitials(member));
        }
        imageView.setIndicatorVisible(false);
        // Adding at avatarIndex keeps child order equal to draw order, so each later avatar
        // overlaps the one before.
        avatarLayout.addView(imageView, avatarIndex++);
    }

    /**
     * Tag on the action button and play views: the binder plus which action the button stands for.
     */
    public static class MeetItemTag {
        public UserBinder binder;
        public static final int TYPE_START_MEET = 0;
        public static final int TYPE_JOIN_MEET = 1;
        public static final int TYPE_RETURN_MEET = 2;
        public int type;
    }
}

/*
 * Binds a meet, held as the inherited entity cast to UserBinder, into a flow detail card: bindItem
 * fills the title, creation time, agenda, schedule and repeat rows, link and action buttons.
 * Callers bind participants, recordings and the creator name separately through the public bind
 * methods. Clicks on the start, edit, delete and share views, record play and more icons, and the
 * avatar strip are forwarded to OnMeetFlowListener; other clicks go to the base class. Button
 * visibility follows the inherited editable flag, and applyEditable re-runs it. Avatar drawing is
 * posted to the avatar layout and shares the participantIndex counter with addAvatar.
 */
package com.belrazo.binder.ui.flow.meet;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.DurationUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.ExpandableTextView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.branding.BrandedTextView;
import com.belrazo.util.Log;

import java.util.List;

public class MeetFlowViewHolder extends BaseFlowDetailsViewHolder {
    private static final String TAG = "MeetFlowViewHolder";

    private final LinearLayout recordsContainer;
    private final RelativeLayout recordLayout;

    private RelativeLayout avatarLayout;
    /**
     * Number of views added to avatarLayout in the current render; addAvatar uses it as both the
     * child index and the left offset step, and renderAvatars resets it to 0 before each pass.
     */
    private int participantIndex = 0;
    /**
     * Avatar edge in dp; addAvatar scales it by screen density, so at density 2.0 each avatar is
     * 50 px square.
     */
    public final int avatarSize = 25;

    private TextView meetTitleView;
    private TextView dateTimeView;
    private TextView creatorNameView;
    private RelativeLayout agendaInfoLayout;
    private ExpandableTextView descriptionView;
    private TextView meetDateView;
    private TextView repeatView;
    private TextView urlLinkView;
    private ImageView shareLinkView;
    private LinearLayout attachmentContainer;
    private Button startButton;
    private Button editButton;
    private Button deleteButton;
    /**
     * May be null; every dispatch below checks it, so clicks are silently dropped without a
     * listener.
     */
    private final OnMeetFlowListener listener;

    /**
     * Looks up all child views once by ID; the start, edit and delete buttons send their clicks to
     * this holder's onClick.
     */
    public MeetFlowViewHolder(Context context, View itemView, OnItemClickListener onClickListener,
            OnMeetFlowListener onMeetFlowListener) {
        super(context, itemView, onClickListener);

        meetTitleView = (TextView) itemView.findViewById(R.id.tv_meet_title);
        dateTimeView = (TextView) itemView.findViewById(R.id.tv_date_time);
        creatorNameView = (TextView) itemView.findViewById(R.id.tv_actor_name);
        agendaInfoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_agenda_info);
        descriptionView = (ExpandableTextView) itemView.findViewById(R.id.tv_meet_des);
        agendaInfoLayout.setLongClickable(false);
        meetDateView = (TextView) itemView.findViewById(R.id.tv_meet_date);
        repeatView = (TextView) itemView.findViewById(R.id.tv_meet_repeat);
        urlLinkView = (TextView) itemView.findViewById(R.id.tv_url_link);
        shareLinkView = (ImageView) itemView.findViewById(R.id.iv_share_link);
        recordLayout = (RelativeLayout) itemView.findViewById(R.id.layout_record);
        recordsContainer = (LinearLayout) itemView.findViewById(R.id.ll_records);
        editButton = (Button) itemView.findViewById(R.id.btn_edit_meet);
        editButton.setOnClickListener(this);
        startButton = (Button) itemView.findViewById(R.id.btn_start_meet);
        startButton.setOnClickListener(this);
        deleteButton = (Button) itemView.findViewById(R.id.btn_delete_meet);
        deleteButton.setOnClickListener(this);

        attachmentContainer = (LinearLayout) itemView.findViewById(R.id.layout_attachment_container);
        avatarLayout = (RelativeLayout) itemView.findViewById(R.id.layout_flow_avatar);

        this.listener = onMeetFlowListener;
    }

    /**
     * The share icon carries the meet URL as its tag, so onShareLinkClick receives a view from
     * which the URL can be read.
     */
    private void bindMeetLink(UserBinder meet) {
        Log.i(TAG, "setMeetLink");
        if (urlLinkView != null) {
            urlLinkView.setText(meet.getMeetUrl());
        }
        if (shareLinkView != null) {
            shareLinkView.setTag(meet.getMeetUrl());
            shareLinkView.setOnClickListener(this);
        }
    }

    private void bindMeetName(UserBinder meet) {
        Log.i(TAG, "setMeetName");
        if (meetTitleView != null) {
            meetTitleView.setText(meet.getName());
        }
    }

    /**
     * A null meet leaves every view as previously bound; participants, records and creator name
     * are not touched here and need their own bind calls.
     */
    private void bindDetails(UserBinder meet) {
        if (meet == null) {
            return;
        }
        bindMeetName(meet);
        bindCreatedTime(meet);
        bindAgenda(meet);
        bindMeetTimes(meet);
        bindMeetLink(meet);
        updateButtons(meet);
    }

    /**
     * Only the action buttons are re-evaluated; the other bound views keep their content.
     */
    @Override
    public void applyEditable(boolean isEditable) {
        super.applyEditable(isEditable);
        refresh();
    }

    /**
     * Dispatches by view ID; the start button's tag (1 or 2, set in updateButtons) and the share
     * icon's URL tag travel with the view passed to the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start_meet) {
            if (listener != null) {
                listener.onStartMeetClick(v);
            }
        } else if (id == R.id.btn_edit_meet) {
            if (listener != null) {
                listener.onEditMeetClick(v);
            }
        } else if (id == R.id.btn_delete_meet) {
            if (listener != null) {
                listener.onDeleteMeetClick(v);
            }
        } else if (id == R.id.iv_share_link) {
            if (listener != null) {
                listener.onShareLinkClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onPayload(View v, int position) {
    }

    private void bindCreatedTime(UserBinder meet) {
        Log.i(TAG, "setCreatedTime");
        // A null or empty formatted time is shown as an empty string.
        String createTimeStr = DateFormatUtil.formatTime(meet.getCreatedTime());
        if (dateTimeView != null) {
            dateTimeView.setText(TextUtils.isEmpty(createTimeStr) ? "" : createTimeStr);
        }
    }

    /**
     * A null actor clears the name so earlier text does not remain; otherwise the full name is
     * placed into the by_whom string.
     */
    public void bindCreatorName(BinderMember actor) {
        Log.i(TAG, "setCreatorName");
        if (actor == null) {
            if (creatorNameView != null) {
                creatorNameView.setText("");
            }
            return;
        }
        if (creatorNameView != null) {
            String actorName = UserNameUtil.getActorFullName(actor);
            String text = ApplicationDelegate.getString(R.string.by_whom, actorName);
            creatorNameView.setText(text);
        }
    }

    /**
     * Relies on updateButtons returning early when the entity is null.
     */
    private void refresh() {
        updateButtons((UserBinder)entity);
    }

    private void bindMeetTimes(UserBinder meet) {
        Log.i(TAG, "setMeetTimes");
        long startTime = 0;
        long endTime = 0;

        // Started or future meets show the scheduled times; other meets show the recorded real
        // start and end.
        if (meet.isMeetStarted() || BinderUtil.isFutureMeet(meet)) {
            startTime = BinderUtil.getMeetStartTime(meet);
            endTime = BinderUtil.getMeetEndTime(meet);
        } else {
            startTime = BinderUtil.getMeetRealStartTime(meet);
            endTime = BinderUtil.getMeetRealEndTime(meet);
        }
        // Each time is truncated to whole seconds before subtracting, e.g. start 1500 ms and end
        // 5200 ms give (5 - 1) * 1000 = 4000 ms rather than 3700.
        long duration = (endTime / 1000 - startTime / 1000) * 1000;
        String durationStr = DurationUtils.format(context, duration);
        if (meetDateView != null) {
            // first row: scheduled date -- starting time --ending time(duration)
            String startTimeStr = DateFormatUtil.formatScheduleMeetDate(startTime);
            String startTimeStr2 = DateUtils.formatDateTime(context, startTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR);
            String endTimeStr = DateUtils.formatDateTime(context, endTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR);
            // One row: formatted date, two spaces, start time, " - ", end time, then the duration
            // in parentheses.
            meetDateView.setText(startTimeStr + "  " + startTimeStr2 + " - " + endTimeStr + "(" + durationStr + ")");
        }
        // second row: repeat information
        IcalFactory icalFactory = ApplicationDelegate.getInstance().getIcalFactory();
        // Without a factory the repeat row keeps whatever text and visibility it already had.
        if (icalFactory == null) {
            return;
        }
        RepeatEntity ricalEntity = null;
        ricalEntity = icalFactory.getProvider().fromRRule(meet.getRRule());
        // A rule that does not parse to an entity, or a missing repeat view, also leaves the row
        // unchanged.
        if (ricalEntity != null && repeatView != null) {
            if (ricalEntity.getFreqType() != RepeatEntity.FREQUENCY_TYPE_NEVER) {
                String text = BinderUtil.getRepeatMeetFrequencyDescription(ricalEntity);
                String endDateText;
                // A repeat with an end shows the end date with abbreviated weekday and month plus
                // year; otherwise the localized "Never" text is used.
                if (ricalEntity.getEndType() != RepeatEntity.END_TYPE_NEVER) {
                    long endDate = ricalEntity.getEndDate().getTime();
                    int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH;
                    endDateText = DateUtils.formatDateTime(context, endDate, flags);
                } else {
                    endDateText = context.getString(R.string.Never);
                }
                // Frequency description on the first line, end-of-repeat text on the second.
                CharSequence msg = new StringBuilder().append(text).append(" \n").append(context.getString(R.string.Flow_Msg_End_Repeat, endDateText)).toString();
                repeatView.setText(msg);
                repeatView.setVisibility(View.VISIBLE);
            } else {
                repeatView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindItem(int position) {
        // The base binding runs first; bindDetails then reads the inherited entity, which must be
        // a UserBinder for the cast to succeed.
        super.bindItem(position);
        bindDetails((UserBinder)entity);
    }

    /**
     * Three cases: a non-empty list rebuilds one row per resource, an empty list with isAbstract
     * shows a single placeholder row, and an empty list otherwise hides the section. The list
     * itself must be non-null.
     */
    public void bindRecords(List<BinderResource> binderResources, boolean isAbstract) {
        if (recordLayout == null) {
            return;
        }
        if (!binderResources.isEmpty()) {
            recordsContainer.removeAllViews();
            recordLayout.setVisibility(View.VISIBLE);
            for (final BinderResource r : binderResources) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_meet_record_item, null);
                TextView tvInfo = (TextView) view.findViewById(R.id.tv_record_info);
                ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
                ImageView ivMore = (ImageView) view.findViewById(R.id.iv_record_more);
                tvInfo.setText(r.getName());
                tvInfo.setTextColor(OrgBranding.getInstance().getBrandingColor());
                // Each row's listeners capture their own resource, so play and more report that
                // record's id.
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPlayRecord(v, r.getId());
                        }
                    }
                });
                ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(v, r.getId());
                        }
                        // After notifying the listener, the card's own long-click handling is
                        // triggered as well.
                        itemView.performLongClick();
                    }
                });
                recordsContainer.addView(view);
            }
        } else if (isAbstract) {
            // add placeholder don't set the play and more visible. That means remove all records
            recordsContainer.removeAllViews();
            // The placeholder row has no name set and its play and more icons hidden, so it cannot
            // start any record action.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_meet_record_item, null);
            ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
            ImageView ivMore = (ImageView) view.findViewById(R.id.iv_record_more);
            ivPlay.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            recordsContainer.addView(view);
            recordLayout.setVisibility(View.VISIBLE);
        } else {
            recordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null agenda hides the whole agenda layout; only descriptionView is null-checked,
     * so agendaInfoLayout must exist whenever it does.
     */
    private void bindAgenda(UserBinder meet) {
        Log.i(TAG, "setMeetAgenda");
        String agenda = meet.getAgenda();
        if (descriptionView != null) {
            descriptionView.setText(TextUtils.isEmpty(agenda) ? "" : agenda);
            agendaInfoLayout.setVisibility(TextUtils.isEmpty(agenda) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null or empty list returns early without clearing earlier avatars or the click listener.
     */
    public void bindParticipants(List<BinderMember> participants) {
        if (participants == null || participants.isEmpty()) {
            return;
        }
        if (avatarLayout != null) {
            avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onParticipantCellClick();
                    }
                }
            });
        }
        renderAvatars(participants);
    }

    private void renderAvatars(final List<BinderMember> participants) {
        if (participants == null || participants.isEmpty()) {
            return;
        }

        // Drawing is posted to run later on the layout's UI thread, so it reflects the list as it
        // is when the Runnable runs.
        avatarLayout.post(new Runnable() {
            @Override
            public void run() {
                participantIndex = 0;
                avatarLayout.removeAllViews();
                int participantsCnt = participants.size();
                int maxShowCnt = 3;
                int ovCnt = participantsCnt;
                // Above three participants a badge with the extra count goes in first, at the
                // rightmost position, e.g. 5 participants give a badge reading 2 followed by the
                // first three avatars.
                if (participantsCnt > maxShowCnt) {
                    // Add textview to indicate more than 3 participants
                    ovCnt = participantsCnt - maxShowCnt;
                    BrandedTextView ov = new BrandedTextView(context);
                    ov.setText(ovCnt + "");
                    ov.setBackgroundResource(R.drawable.badge_blue_bg);
                    ov.setGravity(Gravity.CENTER);
                    addAvatar(ov);
                    participantsCnt = maxShowCnt;
                }
                if (participants == null || participants.isEmpty()) {
                    return;
                }
                // Shows at most participantsCnt avatars and also stops at the list size.
                for (int i = 0; i < participantsCnt; i++) {
                    if (i < participants.size()) {
                        addAvatar(buildAvatarView(participants.get(i)));
                    } else {
                        break;
                    }
                }
            }
        });
    }

    private View buildAvatarView(final BinderMember participant) {
        MXAvatarImageView mxAvatarImageView = new MXAvatarImageView(context);
        String url = participant != null ? participant.getPicture() : null;
        mxAvatarImageView.setBorderWidth(2);
        // Team and org use the team icon
        if (participant.isTeam() || participant.isOrg()) {
            mxAvatarImageView.setAvatarPictureResource(R.drawable.mx_team_avatar);
        } else {
            mxAvatarImageView.loadNameAvatar(url,
                    UserNameUtil.getInitials(participant));
        }
        mxAvatarImageView.setIndicatorVisible(false);

        return mxAvatarImageView;
    }

    private void addAvatar(View view) {
        float density = avatarLayout.getContext().getResources().getDisplayMetrics().density;

        // The size and offsets are in px: at density 2.0 the size is 50 and the right margins are
        // 0, 40, 80 for indexes 0 to 2, so each avatar overlaps the one before it by 10 px.
        int size = (int) (avatarSize * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.rightMargin = (int) (participantIndex * avatarSize * density * 0.8);
        // All views align to the right edge and stack leftwards; later ones are added last and
        // drawn over earlier ones.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.setLayoutParams(params);

        avatarLayout.addView(view, participantIndex++);
    }

    /**
     * Returns early if any button or the meet is missing. Join takes precedence over start. An
     * editable meet gets an enabled edit button and suppresses delete. An owner who can only start
     * or join gets a disabled edit button.
     */
    public void updateButtons(UserBinder meet) {
        if (startButton == null || editButton == null || deleteButton == null || meet == null) {
            return;
        }
        if (editable) {
            boolean hasStart = false;
            boolean hasDelete = true;
            if (BinderUtil.canJoinMeet(meet, true)) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setText(R.string.Join_Meet);
                // Tag 2 marks join and 1 marks start; the start click passes this button, so the
                // listener can read which action was offered.
                startButton.setTag(2);
                hasStart = true;
            } else if (BinderUtil.canStartMeet(meet)) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setText(R.string.Start_Meet);
                startButton.setTag(1);
                hasStart = true;
            } else {
                startButton.setVisibility(View.GONE);
            }

            if (BinderUtil.canEditMeet(meet)) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setEnabled(true);
                hasDelete = false;
            } else if (meet.isOwner() && hasStart) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setEnabled(false);
            } else {
                editButton.setVisibility(View.GONE);
            }
            // Delete also needs canDeleteMeet, which is checked against the holder's entity rather
            // than the meet argument.
            deleteButton.setVisibility(
                    hasDelete && BinderUtil.canDeleteMeet((UserBinder)entity) ? View.VISIBLE : View.GONE);
        } else {
            // Without edit rights, all three actions are hidden regardless of meet state.
            startButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Interface that defines the set of event listener methods invoked by
     * MeetFlowViewHolder.
     */
    public interface OnMeetFlowListener {
        void onParticipantCellClick();

        void onStartMeetClick(View view);

        void onEditMeetClick(View view);

        void onDeleteMeetClick(View view);

        /**
         * Receives the play icon and the id of that record's BinderResource.
         */
        void onPlayRecord(View view, String resourceId);

        /**
         * Called before the card's long click is performed, with the id of that record's
         * BinderResource.
         */
        void onMoreClick(View view, String resourceId);

        void onShareLinkClick(View view);
    }

}

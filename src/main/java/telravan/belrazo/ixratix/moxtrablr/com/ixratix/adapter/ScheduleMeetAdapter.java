/*
 * Shows a list of schedule entries (meetings, section titles and empty placeholders) in a
 * RecyclerView, keeps them sorted, and routes taps on each row to a listener. The constructor
 * stores its collaborators, picks a default ordering when none is given, and then installs and
 * sorts the list through setModels. For each row, the meeting object is built from the model
 * through meetProvider. getItemViewType uses it to pick one of three row kinds, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row before attaching click
 * handlers. A row tap writes the static selectedModel and lastMeet, so every adapter instance
 * shares them. Swiping works only after setSwipeHelper has been called.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.schedule.MeetCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;

import com.loopeer.itemtouchhelperextension.Extension;

public class ScheduleMeetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: setModels sorts this same list in place, so the caller's list
     * is reordered too.
     */
    public List<ScheduleMeetModel>              meetModels;
    /**
     * Created in the constructor and not used anywhere else in this class.
     */
    public ScheduleManager meetHelper;
    public Context context;
    public ScheduleActionListener listener;

    /**
     * Converts a model into a Meet. When this is null, no row can be treated as a meeting: the
     * comparator treats all entries as equal and meeting rows get no status, host or time details.
     */
    public MeetCreator meetProvider               = null;
    public Comparator<ScheduleMeetModel> meetComparator;
    public int                  selectedCount             = 0;
    public ItemTouchHelperExtension                  swipeHelper;
    /**
     * When true, bind shows each row's scheduled start as a date label. When false, the label is
     * left as the layout defines it.
     */
    public boolean              showDate                  = false;
    /**
     * When false, getItemViewType never returns the swipeable row type, so no meeting row gets the
     * swipe layout.
     */
    public boolean              allowActions              = true;
    /**
     * Only read here, to set each row's activated state. Positions not in the array count as not
     * selected.
     */
    public SparseBooleanArray selectedItems       = new SparseBooleanArray();
    /**
     * Static, so the values are shared by all adapter instances. Written only by a row tap, just
     * before onDetailsClick is called.
     */
    public static ScheduleMeetModel selectedModel = null;
    public static Meet lastMeet = null;

    /**
     * Uses no date labels, allows actions and falls back to the built-in comparator.
     */
    public ScheduleMeetAdapter(List<ScheduleMeetModel> models, MeetCreator favProvider, ScheduleActionListener listener, Context context) {
        this(models, favProvider, listener, context, false, null);
    }

    /**
     * Same as the full constructor with allowActions set to true.
     */
    public ScheduleMeetAdapter(List<ScheduleMeetModel> models, MeetCreator favProvider, ScheduleActionListener listener, Context context,
                               boolean mDateMode, Comparator<ScheduleMeetModel> comparator) {
        this(models, favProvider, listener, context, mDateMode, true, comparator);
    }

    public ScheduleMeetAdapter(List<ScheduleMeetModel> models, MeetCreator favProvider, ScheduleActionListener listener, Context
            context, boolean mDateMode, boolean visible, Comparator<ScheduleMeetModel> comparator) {
        this.context = context;
        meetHelper = new ScheduleManager();
        this.listener = listener;
        this.meetProvider = favProvider;
        showDate = mDateMode;
        allowActions = visible;

        // The default ordering puts earlier entries higher in the list in this order: in-progress
        // meetings, then startable ones, then acceptable ones, then the rest. Within each group
        // the later time comes first. Any pair where a Meet cannot be built compares as equal, so
        // titles and placeholders keep their relative order under a stable sort.
        if (comparator == null) {

            meetComparator = new Comparator<ScheduleMeetModel>() {

                // This field lives on the comparator object and is overwritten on every call. It
                // only carries the value that is about to be returned.
                public int sequence = 0;

                @Override
                public int compare(ScheduleMeetModel o1, ScheduleMeetModel o2) {

                    Meet m1 = null;
                    Meet m2 = null;

                    if (meetProvider != null) {
                        m1 = meetProvider.createMeet(o1);
                    }

                    if (meetProvider != null) {
                        m2 = meetProvider.createMeet(o2);
                    }

                    if (m1 == null || m2 == null) {
                        return 0;
                    }

                    // Two running meetings are ordered by actual start time, latest first.
                    // Example: starts 200 and 100 give -1, so the one that started at 200 is
                    // placed above. Equal starts fall to the else branch and give 1.
                    if (m1.isInProgress() && m2.isInProgress()) {
                        if (m1.getStartTime() > m2.getStartTime()) {
                            sequence = -1;
                        } else {
                            sequence = 1;
                        }
                    } else if (m1.isInProgress()) {
                        sequence = -1;
                    } else if (m2.isInProgress()) {
                        sequence = 1;
                    } else {
                        // time not started!
                        boolean start2 = MEPMeetUtil.canStartMeet(m2);
                        boolean start1 = MEPMeetUtil.canStartMeet(m1);
                        if (start1 && start2) {
                            if (m1.getScheduleStartTime() > m2.getScheduleStartTime()) {
                                sequence = -1;
                            } else {
                                sequence = 1;
                            }
                        } else if (start1) {
                            sequence = -1;
                        } else if (start2) {
                            sequence = 1;
                        } else {
                            boolean accept1 = MEPMeetUtil.canAcceptMeet(m1);
                            boolean accept2 = MEPMeetUtil.canAcceptMeet(m2);

                            if (accept1 && accept2) {
                                if (m1.getScheduleStartTime() > m2.getScheduleStartTime()) {
                                    sequence = -1;
                                } else {
                                    sequence = 1;
                                }
                            } else if (accept1) {
                                sequence = -1;
                            } else if (accept2) {
                                sequence = 1;
                            } else {
                                // The actual start time is used when it is set, otherwise the
                                // scheduled start. Example: m1 has start 0 and schedule 500, m2
                                // has start 300, so t1 = 500 and t2 = 300, giving -1, and m1 goes
                                // above m2.
                                long t1 = m1.getStartTime() != 0l ? m1.getStartTime() : m1.getScheduleStartTime();
                                long t2 = m2.getStartTime() != 0l ? m2.getStartTime() : m2.getScheduleStartTime();
                                if (t1 > t2) {
                                    sequence = -1;
                                } else if (t1 < t2) {
                                    sequence = 1;
                                } else {
                                    sequence = 0;
                                }
                            }
                        }
                    }
                    return sequence;
                }
            };
        } else {
            meetComparator = comparator;
        }
        // Sorts right away, so the list is ordered before the first layout pass.
        setModels(models);
    }

    /*
    Returned Values:
    0: Basic schedule item type (normal ui item to show details).
    1: Swipable schedule item type. (ui item that is swipable and allow box of cancel or delete)
    2: Schedule title or empty item type.
     */
    @Override
    public int getItemViewType(int position) {
        // Returns only 0, 1 or 2, which onCreateViewHolder turns into a layout and holder class.
        ScheduleMeetModel m = meetModels.get(position);
        Meet meet = null;
        if (meetProvider != null) {
            meet = meetProvider.createMeet(m);
        }
        // A meeting row is swipeable (1) only if actions are allowed and the meeting is not
        // running, has no actual start or end time, and the current user's invite entry allows it.
        // Every other meeting row is basic (0).
        if (meet != null) {
            if (!allowActions) {
                return 0;
            }

            if (meet.isInProgress()) {
                return 0;
            }
            if (meet.getEndTime() != 0) {
                return 0;
            }
            if (meet.getStartTime() != 0) {
                return 0;
            }

            // Scans the invite list for the entry whose unique id matches the one stored in
            // preferences for this device, compared ignoring case.
            for (int i = 0; i < meetModels.get(position).getInvitiesModels().size(); i++) {
                InvitiesModel invitiesModel = meetModels.get(position).getInvitiesModels().get(i);
                if (invitiesModel.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(context))) {
                    // A user who is still only invited gets a plain row at once, even if they
                    // would also be marked as host.
                    if (invitiesModel.getStatus().equalsIgnoreCase("INVITED")) {
                        return 0;
                    }
                    // An accepted or added invitee, or the host (host flag "1"), gets a swipeable
                    // row, but only for a future meeting. Otherwise the loop goes on and the
                    // method ends with 0.
                    if (invitiesModel.getStatus().equalsIgnoreCase("ACCEPTED/ADDED") || invitiesModel.getHost().equalsIgnoreCase
                            ("1")) {
                        if (MEPMeetUtil.isFutureMeet(meet)) {
                            return 1;
                        }
                    }
                }
            }
        } else {
            // title or empty item
            if (m != null) {
                // No Meet could be built. A model of type 2 (a meeting) still uses the plain
                // meeting layout, while types 0 and 1 (title and empty placeholder) use the title
                // layout.
                if (m.getType() == 2) {
                    return 0;
                } else if (m.getType() == 1 || m.getType() == 0) {
                    return 2;
                }
            }
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = null;
        ScheduleViewHolder itemHolder = null;
        // Types 0 and 1 inflate the same layout and differ only in holder class. Only the type 1
        // holder implements the swipe Extension, which supplies the action width.
        switch (viewType) {
            case 0:
                 v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item, parent, false);
                 itemHolder = new BasicScheduleViewHolder(v);
                 break;
            case 1:
                 v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item, parent, false);
                 itemHolder = new SwipeScheduleViewHolder(v);
                 break;
            case 2:
                 v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_meet_title_empty_item, parent, false);
                 itemHolder = new ScheduleViewHolder(v);
                 break;
            default:
                 // getItemViewType never returns any other value, so this branch is not reached by
                 // the adapter itself.
                 itemHolder = new ScheduleViewHolder(v);
                 break;
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ScheduleViewHolder h = (ScheduleViewHolder) holder;

        final ScheduleMeetModel m = meetModels.get(position);

        // bind first resets the buttons a recycled holder may still show, then fills the row. This
        // must run before the listeners below, which rely on the tags bind sets.
        h.bind(m);

        // Titles and placeholders get no click handlers. Everything below applies to meeting
        // models only.
        if (m.getType() != 2) {
            return;
        }

        // The listeners capture the position given at bind time and read meetModels at click time.
        // Because of this, the list must still hold the same entry at that index when the user
        // taps.
        if (h.playButton != null) {
            h.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String playUrl = meetModels.get(position).getPlayUrl();
                    listener.onPlay(playUrl);
                }
            });
        }

        if (h.actionButton != null) {
            h.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String sessionKey = meetModels.get(position).getSession_key();
                    // bind sets the tags from the literals "join", "start" and "accept". Identical
                    // string literals are the same interned object in Java, so these reference
                    // comparisons match them.
                    if (v.getTag() == "start") {
                        //List Start
                        long scheduled_starts = DateAndTime.getDateLongCalendar(meetModels.get(position).getScheduled_starts());
                        // A parsed scheduled start above zero means a scheduled meeting. Zero or
                        // less is passed to the listener as an instant meeting (last argument
                        // true). The same rule applies to joining below.
                        if (scheduled_starts > 0) {
                            listener.onStartOrJoin(sessionKey, false, meetModels.get(position).getTopic(), false);
                        } else { // Start Instant Meeting
                            listener.onStartOrJoin(sessionKey, false, meetModels.get(position).getTopic(), true);
                        }
                    } else if (v.getTag() == "join") {
                        //List Join
                        long scheduled_starts = DateAndTime.getDateLongCalendar(meetModels.get(position).getScheduled_starts());
                        if (scheduled_starts > 0) {// Join Scheduled Meeting
                            listener.onStartOrJoin(sessionKey, true, meetModels.get(position).getTopic(), false);
                        } else { // Join Instant Meeting
                            listener.onStartOrJoin(sessionKey, true, meetModels.get(position).getTopic(), true);
                        }
                    } else if (v.getTag() == "accept") {
                        final String sessionKey1 = meetModels.get(position).getSession_key();
                        listener.onAccept(sessionKey1, meetModels.get(position).getBinder_id(), position);
                    }
                }
            });
        }

        h.mainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields are written before the listener runs, so onDetailsClick sees
                // this row's model and Meet in them.
                ScheduleMeetModel model = meetModels.get(position);
                selectedModel = model;
                if (meetProvider != null) {
                    lastMeet = meetProvider.createMeet(model);
                }
                listener.onDetailsClick(model, true);
            }
        });

        if (h.declineButton != null) {
            h.declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first and then removeItem is called. removeItem only
                    // posts change notifications and does not remove the entry from meetModels.
                    int pos = position;
                    String binderid = meetModels.get(position).getBinder_id();
                    String sessionKey = meetModels.get(position).getSession_key();
                    listener.onDecline(sessionKey, binderid, pos);
                    removeItem(pos);
                }
            });
        }

        // Sets the activated state explicitly every time, so a recycled view does not keep an
        // earlier row's selection.
        h.itemView.setActivated(selectedItems.get(position, false));

        h.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the row first. Then the removal is announced and any open
                // swipe menu is closed, but only if a swipe helper has been set.
                listener.onItemClick(position, meetModels.get(position));
                removeItem(position);
                if (swipeHelper != null) {
                    swipeHelper.closeOpened();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return meetModels.size();
    }

    /**
     * A null argument is replaced by an empty list, so getItemCount and the binders never see
     * null. This method sorts but does not notify the RecyclerView, so a caller replacing data on
     * a live adapter must request a refresh.
     */
    public void setModels(List<ScheduleMeetModel> models) {
        if (models != null) {
            this.meetModels = models;
        } else {
            this.meetModels = new ArrayList<>();
        }
        sortModels();
    }

    public void setSwipeHelper(ItemTouchHelperExtension swipeHelper) {
        this.swipeHelper = swipeHelper;
    }

    /**
     * Any exception thrown while sorting is printed and swallowed, and the list keeps whatever
     * order it has at that point.
     */
    public final void sortModels() {
        try {
            Collections.sort(meetModels, meetComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the removal, later indexes shift down by one, so a downward move inserts at toPos - 1.
     * Example: moving from 1 to 4 removes index 1 and reinserts at index 3. The notification still
     * reports 1 to 4.
     */
    public void moveItem(int fromPos, int toPos) {
        final ScheduleMeetModel model = meetModels.remove(fromPos);
        meetModels.add(toPos > fromPos ? toPos - 1 : toPos, model);
        notifyItemMoved(fromPos, toPos);

    }

    /**
     * Sends three notifications for one position, the last being a full refresh. None of them
     * changes meetModels.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        notifyItemRangeRemoved(position, 1);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the actions on a row. Every click path in onBindViewHolder calls this without
     * a null check, so a listener must be supplied.
     */
    public interface ScheduleActionListener {
        void onAccept(String sessionKey, String binder_id, int position);

        /**
         * isJoin separates join from start. isInstant is true when the model has no positive
         * scheduled start.
         */
        void onStartOrJoin(String sessionKey, boolean isJoin, String meetTopic, boolean isInstant);

        void onItemClick(int position, ScheduleMeetModel scheduleMeetModel);

        void onDetailsClick(ScheduleMeetModel model, boolean open);

        void onDecline(String sessionKey, String binder_id, int position);

        void onPlay(String chatPdfPath);
    }

    /**
     * One holder class serves all three layouts. Views missing from the inflated layout stay null,
     * since findViewById returns null for ids it cannot find. That is why bind checks several of
     * these fields before using them.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public View           mainContent;
        public ImageView      coverImage;
        public Button         actionButton;
        public ImageButton    playButton, downloadButton;
        public CardView       slideView;
        public TextView       meetId, topicName;
        public TextView       hostName, startTime, endTime, statusText, emptyView;
        public ImageButton    declineButton;
        public View           cancelView;
        public TextView       participantCount;
        public TextView       dateText;
        public View           actionContainer;

        public ScheduleViewHolder(View v) {
            super(v);

            slideView = v.findViewById(R.id.slide_view);
            coverImage = v.findViewById(R.id.iv_cover);
            topicName = v.findViewById(R.id.tv_topic_name);
            hostName = v.findViewById(R.id.tv_host_Name);
            startTime = v.findViewById(R.id.tv_start_time);
            participantCount = v.findViewById(R.id.tv_participent);
            endTime = v.findViewById(R.id.tv_end_time);
            meetId = v.findViewById(R.id.tv_meet_id);
            actionButton = v.findViewById(R.id.btnAction);
            declineButton = v.findViewById(R.id.btn_decline);
            statusText = v.findViewById(R.id.tv_status);
            cancelView = v.findViewById(R.id.cancel);
            playButton = v.findViewById(R.id.btnActionPlay);
            downloadButton = v.findViewById(R.id.btnActionDownload);
            mainContent = v.findViewById(R.id.view_list_main_content);
            actionContainer = v.findViewById(R.id.view_list_repo_action_container);

            emptyView = v.findViewById(R.id.tv_empty_view);
            dateText = v.findViewById(R.id.item_date_textview);
        }

        /**
         * Buttons are hidden first because holders are reused. Each later branch shows only what
         * fits the current entry.
         */
        public void bind(ScheduleMeetModel mModel) {

            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }
            if (declineButton!=null){
                declineButton.setVisibility(View.GONE);
            }
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }

            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }

            Meet meet = null;
            if (meetProvider != null) {
                meet = meetProvider.createMeet(mModel);
            }

            // The date label is only ever made visible here and never hidden, so its visibility
            // depends on the layout when showDate is false.
            if (showDate && dateText != null) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(DateAndTime.scheduleFormatToTodayOrOther(mModel.getScheduled_starts(), context));
            }

            if (mModel.getType() == 2) {
                topicName.setText(mModel.getTopic());
                meetId.setText(context.getResources().getString(R.string.CAL_ITEM_LBL1) + " " + mModel.getSession_key());
                endTime.setVisibility(View.VISIBLE);

                // Only one branch runs: running, then ended (end time set), then not yet started
                // (start time zero). A meeting with a start time but no end time that is not
                // running gets none of them and keeps only the topic and id.
                if (meet != null) {
                    if (meet.isInProgress()) {
                        bindInProgressMeet(meet);
                    } else if (meet.getEndTime() != 0) {
                        bindEndedMeet(meet);
                    } else if (meet.getStartTime() == 0) {
                        bindMeetActions(meet);
                    }
                }

                // On each touch-down, a swipe is started on this holder when a helper is set.
                // Returning true marks every touch event on the item view as handled.
                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && swipeHelper != null) {
                            swipeHelper.startSwipe(ScheduleViewHolder.this);
                        }
                        return true;
                    }

                });
            } else if (mModel.getType() == 0) {
                topicName.setText(mModel.getTopic());
                emptyView.setVisibility(View.GONE);
                topicName.setVisibility(View.VISIBLE);
                // The branding color is applied only when ConfigUtils reports a value other than
                // its INVALID_COLOR marker.
                if (ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
                    topicName.setTextColor(ConfigUtils.getBrandingColor());
                }
            } else if (mModel.getType() == 1) {
                emptyView.setText(mModel.getTopic());
                topicName.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only the first allowed action is shown, in this order: join, then start, then accept.
         * The decline button appears only together with accept, and the tag set here decides what
         * the click handler does.
         */
        public final void bindMeetActions(Meet meet) {

            if (MEPMeetUtil.canJoinMeet(meet)) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(context.getResources().getString(R.string.CAL_ITEM_BTN2));
                actionButton.setTag("join");
            } else if (MEPMeetUtil.canStartMeet(meet)) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(context.getResources().getString(R.string.CAL_ITEM_BTN3));
                actionButton.setTag("start");
            } else if (MEPMeetUtil.canAcceptMeet(meet)) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(context.getResources().getString(R.string.CAL_ITEM_BTN1));
                actionButton.setTag("accept");
                declineButton.setVisibility(View.VISIBLE);
            }

            // A future meeting gets the white icon, primary-colored topic and status, and the
            // CAL_ITEM_LBL10 status. Any other meeting gets black text and CAL_ITEM_LBL9.
            if (MEPMeetUtil.isFutureMeet(meet)) {
                coverImage.setImageResource(R.drawable.ic_phone_white);
                statusText.setTextColor(context.getResources().getColor(R.color.mep_colorPrimary));
                topicName.setTextColor(context.getResources().getColor(R.color.mep_colorPrimary));
                statusText.setText(context.getResources().getString(R.string.CAL_ITEM_LBL4) + ": " + context.getResources().getString(R.string
                        .CAL_ITEM_LBL10));
            } else {
                coverImage.setImageResource(R.drawable.ic_phone_black_48dp);
                topicName.setTextColor(context.getResources().getColor(R.color.color_black));
                statusText.setTextColor(context.getResources().getColor(R.color.color_black));
                statusText.setText(context.getResources().getString(R.string.CAL_ITEM_LBL4) + ": " + context.getResources().getString(R.string
                        .CAL_ITEM_LBL9));
            }

            hostName.setTextColor(context.getResources().getColor(R.color.color_black));

            User host = meet.getHost();
            if (host != null) {
                hostName.setText(context.getResources().getString(R.string.CAL_ITEM_LBL2) + ": " + CoreStringUtil.getFullName(host
                        .getFirstName(), host.getLastName(), "", ""));
            } else {
                // Once hidden here, the host view is not made visible again by any binder in this
                // class, so it stays hidden if the holder is reused.
                hostName.setVisibility(View.GONE);
            }

            bindMemberCount(meet);

            // Scheduled start and end are preferred, then actual start and end. If only a
            // scheduled start exists, the end column shows a fixed text built from CAL_ITEM_LBL11,
            // ",0 " and CAL_ITEM_LBL12. The last branch formats the actual start even when it is
            // zero.
            if (meet.getScheduleStartTime() != 0 && meet.getScheduleEndTime() != 0) {
                endTime.setText("" + DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getScheduleEndTime(), context));
                startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getScheduleStartTime(), context));
            } else if (meet.getStartTime() != 0 && meet.getEndTime() != 0) {
                endTime.setText("" + DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getEndTime(), context));
                startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getStartTime(), context));
            } else if (meet.getScheduleStartTime() != 0) {
                startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getScheduleStartTime(), context));
                endTime.setText("" + context.getResources().getString(R.string.CAL_ITEM_LBL11) + "," + 0 + " " + context
                        .getResources().getString(R.string.CAL_ITEM_LBL12));
            } else {
                startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getStartTime(), context));
                endTime.setText("" + context.getResources().getString(R.string.CAL_ITEM_LBL11) + "," + 0 + " " + context
                        .getResources().getString(R.string.CAL_ITEM_LBL12));
            }
        }

        /**
         * The status prefix is CAL_ITEM_LBL4 for a scheduled meeting and CAL_ITEM_LBL3 for an
         * unscheduled one, each followed by CAL_ITEM_LBL6. The action button is always set to
         * join, tagged "join".
         */
        public final void bindInProgressMeet(Meet meet) {
            if (meet.getScheduleStartTime() != 0) {
                statusText.setText(context.getResources().getString(R.string.CAL_ITEM_LBL4) + ": " + context.getResources().getString(R.string
                        .CAL_ITEM_LBL6));
            } else {
                statusText.setText(context.getResources().getString(R.string.CAL_ITEM_LBL3) + ": " + context.getResources().getString(R
                        .string.CAL_ITEM_LBL6));
            }

            User host = meet.getHost();
            if (host != null) {
                hostName.setText(context.getResources().getString(R.string.CAL_ITEM_LBL2) + ": " + CoreStringUtil.getFullName(host
                        .getFirstName(), host.getLastName(), "", ""));
            } else {
                hostName.setVisibility(View.GONE);
            }

            // show join button here
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(context.getResources().getString(R.string.CAL_ITEM_BTN2));
                actionButton.setTag("join");
            }
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }

            coverImage.setImageResource(R.drawable.ic_phone_white);
            statusText.setTextColor(context.getResources().getColor(R.color.mep_colorPrimary));
            topicName.setTextColor(context.getResources().getColor(R.color.mep_colorPrimary));
            hostName.setTextColor(context.getResources().getColor(R.color.color_black));
            participantCount.setTextColor(context.getResources().getColor(R.color.color_black));

            bindMemberCount(meet);

            // The end column shows "-" while the meeting runs. The start column uses the scheduled
            // start when there is one, otherwise the actual start.
            if (meet.getScheduleStartTime() == 0) {
                endTime.setText("-");
                startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getStartTime(), context));
            } else {
                endTime.setText("-");
                startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getScheduleStartTime(), context));
            }
        }

        /**
         * Shows the member count minus one. Example: 3 members show "2", while 1 or 0 members show
         * an empty text. A null Meet leaves the field unchanged.
         */
        public void bindMemberCount(Meet meet) {
            if (meet == null) {
                return;
            }
            int memberCount = meet.getMembers().size();
            if (participantCount != null) {
                if (memberCount > 1) {
                    participantCount.setText("" + (memberCount - 1));
                } else {
                    participantCount.setText("");
                }
            }
        }

        /**
         * Uses black styling and the CAL_ITEM_LBL5 status, with the same LBL4 or LBL3 prefix rule
         * as in-progress meetings. It shows actual start and end times and hides the action
         * button.
         */
        public final void bindEndedMeet(Meet meet) {
            // show ended
            coverImage.setImageResource(R.drawable.ic_phone_black_48dp);
            statusText.setTextColor(context.getResources().getColor(R.color.color_black));
            topicName.setTextColor(context.getResources().getColor(R.color.color_black));
            hostName.setTextColor(context.getResources().getColor(R.color.color_black));
            participantCount.setTextColor(context.getResources().getColor(R.color.color_black));
            if (meet.getScheduleStartTime() != 0) {
                statusText.setText(context.getResources().getString(R.string.CAL_ITEM_LBL4) + " : " + context.getResources().getString(R
                        .string.CAL_ITEM_LBL5));
            } else {
                statusText.setText(context.getResources().getString(R.string.CAL_ITEM_LBL3) + " : " + context.getResources().getString(R
                        .string.CAL_ITEM_LBL5));
            }

            User host1 = meet.getHost();
            if (host1 != null) {
                hostName.setText(context.getResources().getString(R.string.CAL_ITEM_LBL2) + ": " + CoreStringUtil.getFullName(host1
                        .getFirstName(), host1.getLastName(), "", ""));
            } else {
                hostName.setVisibility(View.GONE);
            }

            bindMemberCount(meet);

            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }

            // The play button appears only when this preference check passes and the meeting has a
            // recording URL that is neither null nor empty.
            if(PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "")){
                if(!TextUtils.isEmpty(meet.getMeetRecordingUrl())){
                    if (playButton != null) {
                        playButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            // show ended
            endTime.setText("" + DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getEndTime(), context));
            startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(meet.getStartTime(), context));
        }
    }

    /**
     * Adds nothing to ScheduleViewHolder. Row type 0 uses it so that basic rows and swipeable rows
     * are separate holder classes.
     */
    public class BasicScheduleViewHolder extends ScheduleViewHolder {

        public BasicScheduleViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Used for row type 1. Through the Extension interface it gives the swipe helper the width to
     * reveal.
     */
    public class SwipeScheduleViewHolder extends ScheduleViewHolder implements Extension {

        public SwipeScheduleViewHolder(View v) {
            super(v);
        }

        @Override
        public float getActionWidth() {
            // Reports the current width of the action container view, which must therefore exist
            // in the swipeable row's layout.
            return actionContainer.getWidth();
        }
    }
}

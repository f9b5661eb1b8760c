/*
 * Feeds a timeline list of user binders, meets, binders with status 10 and one subscriptions
 * entry, each drawn with its own row layout. Rows are filtered on a background pass by filter
 * mode, category or search text. They are then sorted by status rank and recency before the list
 * is told to redraw. newView inflates a layout per view type and caches its children in a
 * ViewHolder, and bindView fills them. Action buttons carry an ItemTag that onClick turns into
 * presenter or meet-listener calls. The subscriptions entry is matched by identity against the
 * instance taken from the presenter at construction.
 */
package com.belrazo.binder.ui.timeline;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCategoryUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.ColorLabelRelativeLayout;
import com.belrazo.media.UriScheme;
import com.belrazo.util.Log;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TimelineListAdapter extends FilterableArrayAdapter implements View.OnClickListener {

    /**
     * Orders rows by a rank taken from status, with every meet ranked as status 10, highest rank
     * first. Equal ranks fall back to a per-kind timestamp, newest first.
     */
    private class BinderComparator implements Comparator {
        private BinderComparator() {
        }

        /**
         * Returns a negative value when binder should come first. Example: a meet (rank 10)
         * against a binder with status 3 gives 3 - 10 = -7, so the meet goes above. With equal
         * ranks, timestamps 500 and 900 give 1, so the 900 one goes above.
         */
        public int compareBinders(UserBinder binder, UserBinder binder2) {
            int val1 = !binder.isMeet() ? binder.getStatus() : 10;
            int val2 = !binder2.isMeet() ? binder2.getStatus() : 10;
            if (val1 != val2) {
                return val2 - val1;
            }
            long t1 = getSortTime(binder);
            long t2 = getSortTime(binder2);
            if (t1 < t2) {
                return 1;
            }
            return t1 > t2 ? -1 : 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Raw Comparator, so any item that is not a UserBinder fails with ClassCastException
            // here.
            return compareBinders((UserBinder) o1, (UserBinder) o2);
        }

        /**
         * Picks the timestamp a row is ordered by: a started meet uses its start time and an
         * unstarted one its creation time. The subscriptions entry uses its last update, and any
         * other binder its last feed time.
         */
        private long getSortTime(UserBinder binder) {
            long time;
            if (binder.isMeet()) {
                if (binder.isMeetStarted()) {
                    time = binder.getMeetStartTime();
                } else {
                    time = binder.getCreatedTime();
                }
            } else if (binder == subscriptionsBinder) {
                time = subscriptionsBinder.getLastUpdateTime();
            } else {
                time = binder.getLastFeedTimestamp();
                // A feed timestamp of zero or below is treated as absent and replaced by the inner
                // binder's update time.
                if (time <= 0) {
                    time = binder.getInnerBinder().getUpdatedTime();
                }
            }
            return time;
        }
    }

    /**
     * Receives the meet actions that onClick does not pass to the presenter. Join and start are
     * only forwarded when no meet is already in progress, while return always is.
     */
    public interface TimeLineMeetListener {
        void onJoinMeet(UserBinder userBinder);

        void onReturnMeet(UserBinder userBinder);

        void onStartMeet(UserBinder userBinder);

        /**
         * Called with true when a join was blocked and with false when a start was blocked.
         */
        void showMeetInProgressAlert(boolean inProgress);
    }

    /**
     * Caches the child views of one row layout. Fields a layout lacks stay null, which is why
     * every bind step null-checks them.
     */
    public static class ViewHolder {
        public BinderCoverContainer cover;
        public TextView time;
        public TextView title;
        public TextView hostedBy;
        public TextView info;
        public ImageView favoriteIcon;
        public TextView badge;
        public TextView rejectButton;
        public BrandableTextView acceptButton;
        public ImageView notificationOffIcon;
        public ImageView lockIcon;
        public ImageView externalIcon;
        public View divider;
    }

    /**
     * Attached to accept and reject buttons so onClick knows what to do. Action 0 accepts, 1
     * joins, 2 declines, 3 starts and 4 returns to a meet, always for the binder stored alongside.
     */
    public static class ItemTag {
        public int action;
        public UserBinder binder;

        public ItemTag(int action, UserBinder binder2) {
            this.action = action;
            this.binder = binder2;
        }
    }

    private static final String TAG = "TimelineListAdapter";
    /**
     * One shared instance is reused by every sortItems call.
     */
    private final Comparator comparator = new BinderComparator();
    /**
     * Read by the filter pass: 0 shows everything plus the subscriptions entry, 1 favorites, 2
     * binders with unread feeds and 3 the selected category. Any other value yields an empty list
     * when no search text is given.
     */
    private int filterMode = 0;
    private TimeLineMeetListener meetListener = null;
    private TimelinePresenter presenter;
    /**
     * Only consulted in filter mode 3; while it is null that mode filters out every row.
     */
    private UserCategory category;
    /**
     * Compared with each row's binder id to highlight the open binder in two-pane layouts.
     */
    private String selectedBinderId;

    private TimelineProvider provider;

    /**
     * Kept as a single instance so the identity checks in sorting, view typing and filtering all
     * agree.
     */
    private final SubscriptionsUserBinder subscriptionsBinder;

    public TimelineListAdapter(Context context, TimelineProvider provider, TimelinePresenter presenter) {
        super(context);
        this.provider = provider;
        this.presenter = presenter;
        this.subscriptionsBinder = presenter.getSubscriptionsUserBinder();
    }

    /**
     * Fills a recycled or fresh row for the item at position, using the holder stored by newView.
     * The view type decides which widgets are touched, and the selection highlight is applied last
     * for every type.
     */
    @Override
    public void bindView(View view, Context context, int position) {
        UserBinder binder = (UserBinder) super.getItem(position);
        if (binder == null) {
            return;
        }
        ViewHolder vh = (ViewHolder) view.getTag();
        int type = getItemViewType(position);
        String title = provider.getTitle(binder);
        // Empty or null titles become an empty string so a recycled row never keeps the previous
        // item's text.
        if (vh.title != null) {
            TextView textView = vh.title;
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            textView.setText(title);
        }
        // Subscriptions rows (type 5) take their time from getLastUpdateTime further down instead
        // of the provider's timestamp.
        if (!(vh.time == null || type == 5)) {
            vh.time.setText(DateFormatUtil.formatDate(provider.getTimestamp(binder), true));
        }
        switch (type) {
            case 0:
                TextView textView2;
                // A meet with no title falls back to the provider's default topic.
                if (TextUtils.isEmpty(title) && vh.title != null) {
                    textView2 = vh.title;
                    title = provider.getDefaultMeetTopic(binder);
                    textView2.setText(title);
                }
                // Both buttons are hidden first because the row may be recycled from another meet;
                // at most one branch below shows them again.
                if (vh.acceptButton != null) {
                    vh.acceptButton.setVisibility(View.GONE);
                }
                if (vh.rejectButton != null) {
                    vh.rejectButton.setVisibility(View.GONE);
                }
                // Checked in order: join beats accept, and accept beats start, so a meet that
                // allows several actions only offers the first one.
                if (BinderUtil.canJoinMeet(binder, false)) {
                    if (vh.acceptButton != null) {
                        vh.acceptButton.setVisibility(View.VISIBLE);
                        GradientDrawable gd_accept = (GradientDrawable) vh.acceptButton.getBackground();
                        if (gd_accept != null) {
                            gd_accept.setColor(OrgBranding.getInstance().getMeetColor());
                        }
                        // When this client is already running the meet session, the button returns
                        // to it (action 4) instead of joining (action 1).
                        if (LiveMeetManager.isMeetRunning(binder.getSessionKey())) {
                            vh.acceptButton.setText(R.string.RETURN);
                            vh.acceptButton.setTag(new ItemTag(4, binder));
                        } else {
                            vh.acceptButton.setText(R.string.Join);
                            vh.acceptButton.setTag(new ItemTag(1, binder));
                        }
                    }
                } else if (BinderUtil.canAcceptMeet(binder)) {
                    // Accepting shows both buttons, with decline (action 2) drawn as a white
                    // button with a 1 dp outline.
                    if (vh.acceptButton != null) {
                        vh.acceptButton.setVisibility(View.VISIBLE);
                        vh.acceptButton.setTag(new ItemTag(0, binder));
                        GradientDrawable gd_accept = (GradientDrawable) vh.acceptButton.getBackground();
                        if (gd_accept != null) {
                            gd_accept.setColor(OrgBranding.getInstance().getMeetColor());
                        }
                        vh.acceptButton.setText(R.string.Accept);
                    }
                    if (vh.rejectButton != null) {
                        vh.rejectButton.setVisibility(View.VISIBLE);
                        GradientDrawable gd_reject = (GradientDrawable) vh.rejectButton.getBackground();
                        if (gd_reject != null) {
                            gd_reject.setColor(ApplicationDelegate.getColor(R.color.white));
                            gd_reject.setStroke(UIDevice.dip2px(context, 1), ApplicationDelegate.getColor(R.color.mxCommon6));
                        }
                        vh.rejectButton.setTag(new ItemTag(2, binder));
                    }
                } else if (BinderUtil.canStartMeet(binder)) {
                    // Starting only offers the accept-styled button labelled Start, tagged with
                    // action 3.
                    if (vh.acceptButton != null) {
                        vh.acceptButton.setVisibility(View.VISIBLE);
                        GradientDrawable gd_accept = (GradientDrawable) vh.acceptButton.getBackground();
                        if (gd_accept != null) {
                            gd_accept.setColor(OrgBranding.getInstance().getMeetColor());
                        }
                        vh.acceptButton.setText(R.string.Start);
                        vh.acceptButton.setTag(new ItemTag(3, binder));
                    }
                }
                // Shows the owner's first name. A meet without an owner gets empty text rather
                // than stale text from a recycled row.
                if (vh.hostedBy != null) {
                    vh.hostedBy.setVisibility(View.VISIBLE);
                    BinderMember owner = binder.getInnerBinder().getOwner();
                    if (owner != null) {
                        title = UserNameUtil.getActorFirstName(owner);
                        vh.hostedBy.setText(ApplicationDelegate.getString(R.string.Hosted_by, title));
                    } else {
                        vh.hostedBy.setText("");
                    }
                }
                // Shows In Progress for a started meet and nothing when either scheduled time is
                // zero. Otherwise it shows the start date and time; the end time only gates the
                // display and is never printed.
                if (vh.info != null) {
                    long scheduledStartTime = binder.getScheduledStartTime();
                    long scheduledEndTime = binder.getScheduledEndTime();
                    if (binder.isMeetStarted()) {
                        vh.info.setText(ApplicationDelegate.getString(R.string.In_Progress));
                    } else if (scheduledStartTime == 0 || scheduledEndTime == 0) {
                        vh.info.setText("");
                    } else {
                        Date startDate = new Date(scheduledStartTime);
                        // Style 3 is DateFormat.SHORT, so the output follows the device locale.
                        DateFormat dateFormat = DateFormat.getDateInstance(3);
                        DateFormat timeFormat = DateFormat.getTimeInstance(3);
                        vh.info.setText(String.format("%s %s", dateFormat.format(startDate), timeFormat.format(startDate)));
                    }
                    vh.info.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Regular binder rows get their text and icons first, then the cover, then the unread
            // badge.
            case 1:
                bindBinderItem(vh, binder);
                bindCover(vh, binder);
                bindUnreadBadge(vh, binder);
                break;
            // Rows for binders with status 10 get accept and decline buttons, colored with the
            // branding color rather than the meet color.
            case 2:
                if (vh.acceptButton != null) {
                    vh.acceptButton.setTag(new ItemTag(0, binder));
                    vh.acceptButton.setVisibility(View.VISIBLE);
                    GradientDrawable gd_accept = (GradientDrawable) vh.acceptButton.getBackground();
                    if (gd_accept != null) {
                        gd_accept.setColor(OrgBranding.getInstance().getBrandingColor());
                    }
                }
                if (vh.rejectButton != null) {
                    vh.rejectButton.setTag(new ItemTag(2, binder));
                    vh.rejectButton.setVisibility(View.VISIBLE);
                    GradientDrawable gd2 = (GradientDrawable) vh.rejectButton.getBackground();
                    if (gd2 != null) {
                        gd2.setColor(ApplicationDelegate.getColor(R.color.white));
                        gd2.setStroke(UIDevice.dip2px(context, 1), ApplicationDelegate.getColor(R.color.mxCommon6));
                    }
                }
                if (vh.externalIcon != null) {
                    vh.externalIcon.setVisibility(binder.isExternal() ? View.VISIBLE : View.GONE);
                }
                // The last content preview fills the info line for these rows as well.
                if (vh.info != null) {
                    vh.info.setText(provider.getLastContent(binder));
                }
                bindCover(vh, binder);
                break;
            case 5:
                SubscriptionsUserBinder subscriptionsUserBinder = (SubscriptionsUserBinder) binder;
                if (vh.info != null) {
                    // The info text is getInnerBoardId() rather than a content preview.
                    vh.info.setText(subscriptionsUserBinder.getInnerBoardId());
                }
                if (vh.badge != null) {
                    // The badge is shown or gone depending only on whether unread subscriptions
                    // exist; no count is written.
                    vh.badge.setVisibility(((SubscriptionsUserBinder) binder).hasUnreadSubscriptions() ? View.VISIBLE : View.GONE);
                }
                if (vh.cover != null) {
                    // The cover is a raw resource addressed by a URI carrying the
                    // UriScheme.ANDROID_RESOURCE prefix, built from the package name and resource
                    // id.
                    vh.cover.showThumbnail(Uri.parse(UriScheme.ANDROID_RESOURCE.addSchemePrefix(context.getPackageName() + "/" + R.raw.binder_cover_subscriptions)));
                }
                if (vh.time != null) {
                    vh.time.setText(DateFormatUtil.formatDate(((SubscriptionsUserBinder) binder).getLastUpdateTime(), true));
                    break;
                }
                break;
        }
        // Runs for every type, so recycled rows always get their background reset or highlighted.
        highlightSelected(context, view, binder);
    }

    /**
     * Built once and reused; the same Filter instance serves both search text and filter modes.
     */
    @Override
    public Filter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList<UserBinder> filteredItems = new ArrayList();
                    // The first pass snapshots the current items as the full list under the shared
                    // lock, and later passes reuse that snapshot.
                    if (TimelineListAdapter.this.mOriginalValues == null) {
                        synchronized (TimelineListAdapter.this.mLock) {
                            TimelineListAdapter.this.mOriginalValues = new ArrayList(TimelineListAdapter.this.mObjects);
                        }
                    }
                    ArrayList<UserBinder> items = new ArrayList(TimelineListAdapter.this.mOriginalValues);
                    // Taken out so no mode or search can match it. It is appended back only in
                    // mode 0 when the presenter reports subscriptions, which also avoids a
                    // duplicate.
                    items.remove(TimelineListAdapter.this.subscriptionsBinder);
                    // Null or empty text applies filterMode. Any other text ignores the mode and
                    // keeps the items passing isMatched.
                    if (constraint == null || constraint.length() == 0) {
                        if (TimelineListAdapter.this.filterMode == 0) {
                            filteredItems.addAll(items);
                            if (TimelineListAdapter.this.presenter.hasSubscriptions()) {
                                filteredItems.add(TimelineListAdapter.this.subscriptionsBinder);
                            }
                        } else if (TimelineListAdapter.this.filterMode == 1) {
                            for (UserBinder item : items) {
                                if (item.isFavorite()) {
                                    filteredItems.add(item);
                                }
                            }
                        } else if (TimelineListAdapter.this.filterMode == 2) {
                            for (UserBinder item2 : items) {
                                if (item2.getUnreadFeedCount() > 0) {
                                    filteredItems.add(item2);
                                }
                            }
                        } else if (TimelineListAdapter.this.filterMode == 3 && TimelineListAdapter.this.category != null) {
                            // A binder qualifies through a member of the category's team when the
                            // category is a team, or a member of its org when it is an org; both
                            // use getTeamId(). It also qualifies when its own category is the same
                            // one.
                            for (UserBinder userBinder : items) {
                                if (userBinder != null) {
                                    if (TimelineListAdapter.this.category.isTeam() && BinderUtil.haveTeamMemberWithID(userBinder, TimelineListAdapter.this.category.getTeamId())) {
                                        filteredItems.add(userBinder);
                                    } else if (TimelineListAdapter.this.category.isOrg() && BinderUtil.haveOrgMemberWithID(userBinder, TimelineListAdapter.this.category.getTeamId())) {
                                        filteredItems.add(userBinder);
                                    } else if (UserCategoryUtil.isSameCategory(userBinder.getCategory(), TimelineListAdapter.this.category)) {
                                        filteredItems.add(userBinder);
                                    }
                                }
                            }
                        }
                    } else {
                        for (UserBinder item22 : items) {
                            if (TimelineListAdapter.this.isMatched(item22)) {
                                filteredItems.add(item22);
                            }
                        }
                    }
                    results.values = filteredItems;
                    results.count = filteredItems.size();
                    return results;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null) {
                        TimelineListAdapter.this.mObjects = (List) results.values;
                        // Sorting here means results, including the re-added subscriptions entry,
                        // always appear in comparator order whatever order the filter produced.
                        TimelineListAdapter.this.sortItems();
                        TimelineListAdapter.this.notifyDataSetChanged();
                        return;
                    }
                    TimelineListAdapter.this.notifyDataSetInvalidated();
                }
            };
        }
        return this.mFilter;
    }

    /**
     * Maps each item to a layout: 0 for meets, 2 for binders with status 10, 5 for the
     * subscriptions entry and 1 for everything else, null items included. Meets are tested first,
     * so a meet with status 10 still uses the meet layout.
     */
    @Override
    public int getItemViewType(int position) {
        UserBinder binder = (UserBinder) super.getItem(position);
        if (binder != null) {
            if (binder.isMeet()) {
                return 0;
            }
            if (binder.getStatus() == 10) {
                return 2;
            }
            if (binder == this.subscriptionsBinder) {
                return 5;
            }
            return 1;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type returned, 5, because AdapterView requires every
        // view type to be below this count; types 3 and 4 are never produced.
        return 6;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Inflates the layout for the position's type without a parent, then fills a ViewHolder with
     * the children that layout has.
     */
    @Override
    public View newView(Context context, int position, ViewGroup parent, int resource) {
        View convertView = null;
        ViewHolder vh = new ViewHolder();
        switch (getItemViewType(position)) {
            case 0:
                convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item_meet, null);
                vh.title = (TextView) convertView.findViewById(R.id.text2);
                vh.hostedBy = (TextView) convertView.findViewById(R.id.text);
                vh.info = (TextView) convertView.findViewById(R.id.info);
                vh.acceptButton = (BrandableTextView) convertView.findViewById(R.id.btn_accept);
                // Buttons share this adapter as listener. The ItemTag set in bindView tells
                // onClick which binder and action apply.
                vh.acceptButton.setOnClickListener(this);
                vh.rejectButton = (TextView) convertView.findViewById(R.id.btn_reject);
                vh.rejectButton.setOnClickListener(this);
                ((ColorLabelRelativeLayout) convertView).setLabelColor(OrgBranding.getInstance().getMeetColor());
                break;
            case 1:
                convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item_binder, null);
                vh.badge = (TextView) convertView.findViewById(R.id.tv_badge);
                vh.cover = (BinderCoverContainer) convertView.findViewById(R.id.layout_cover);
                vh.time = (TextView) convertView.findViewById(R.id.time);
                vh.title = (TextView) convertView.findViewById(R.id.text2);
                vh.info = (TextView) convertView.findViewById(R.id.info);
                vh.favoriteIcon = (ImageView) convertView.findViewById(R.id.iv_favorate);
                vh.favoriteIcon.setOnClickListener(this);
                // The favorite tint is applied once here at inflation, not on every bind.
                vh.favoriteIcon.setColorFilter(OrgBranding.getInstance().getFavoriteColorFilter());
                vh.notificationOffIcon = (ImageView) convertView.findViewById(R.id.iv_notification_off);
                vh.lockIcon = (ImageView) convertView.findViewById(R.id.icon_lock);
                vh.externalIcon = (ImageView) convertView.findViewById(R.id.indicator_external);
                break;
            case 2:
                convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item_binder_invitation, null);
                vh.externalIcon = (ImageView) convertView.findViewById(R.id.indicator_external);
                vh.cover = (BinderCoverContainer) convertView.findViewById(R.id.layout_cover);
                vh.title = (TextView) convertView.findViewById(R.id.text2);
                vh.info = (TextView) convertView.findViewById(R.id.info);
                vh.acceptButton = (BrandableTextView) convertView.findViewById(R.id.btn_accept);
                vh.acceptButton.setOnClickListener(this);
                vh.rejectButton = (TextView) convertView.findViewById(R.id.btn_reject);
                vh.rejectButton.setOnClickListener(this);
                ((ColorLabelRelativeLayout) convertView).setLabelColor(OrgBranding.getInstance().getBrandingColor());
                break;
            case 5:
                convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item_subscriptions, null);
                vh.badge = (TextView) convertView.findViewById(R.id.subscriptions_badge);
                vh.cover = (BinderCoverContainer) convertView.findViewById(R.id.subscriptions_cover);
                vh.time = (TextView) convertView.findViewById(R.id.time);
                vh.title = (TextView) convertView.findViewById(R.id.subscriptions_title);
                vh.info = (TextView) convertView.findViewById(R.id.info);
                break;
        }
        // Every layout's title is forced onto one line ending in an ellipsis.
        if (vh.title != null) {
            vh.title.setEllipsize(TextUtils.TruncateAt.END);
            vh.title.setHorizontallyScrolling(true);
            vh.title.setLines(1);
        }
        if (convertView != null) {
            // bindView relies on this tag being a ViewHolder.
            convertView.setTag(vh);
        }
        ImageRecycler.addAdapterView(this, convertView);
        return convertView;
    }

    /**
     * Dispatches by button id and ItemTag action; a button without a tag does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        ItemTag tag;
        if (id == R.id.btn_accept) {
            tag = (ItemTag) v.getTag();
            if (tag == null) {
                return;
            }
            if (tag.action == 0) {
                this.presenter.acceptBinder(tag.binder);
            } else if (tag.action == 1) {
                // Joining and starting are refused while any meet is running, and the alert is
                // shown instead. Returning (action 4) skips this check.
                if (LiveMeetManager.isMeetInProgress()) {
                    Log.w(TAG, "startScheduledMeet(), meet already started!");
                    if (this.meetListener != null) {
                        this.meetListener.showMeetInProgressAlert(true);
                    }
                    return;
                } else if (this.meetListener != null) {
                    this.meetListener.onJoinMeet(tag.binder);
                }
            } else if (tag.action == 3) {
                if (LiveMeetManager.isMeetInProgress()) {
                    Log.w(TAG, "startScheduledMeet(), meet already started!");
                    if (this.meetListener != null) {
                        this.meetListener.showMeetInProgressAlert(false);
                    }
                    return;
                } else if (this.meetListener != null) {
                    this.meetListener.onStartMeet(tag.binder);
                }
            } else if (tag.action == 4 && this.meetListener != null) {
                this.meetListener.onReturnMeet(tag.binder);
            }
        } else if (id == R.id.btn_reject) {
            tag = (ItemTag) v.getTag();
            // Decline requires action 2, which both meet and status-10 rows set on their reject
            // button.
            if (tag != null && tag.action == 2) {
                this.presenter.declineBinder(tag.binder);
            }
        }
    }

    /**
     * Binds fields for regular binder rows. The favorite icon uses INVISIBLE (4) rather than GONE,
     * so the row keeps its spacing when the icon is hidden.
     */
    private void bindBinderItem(ViewHolder vh, UserBinder binder) {
        if (vh.favoriteIcon != null) {
            vh.favoriteIcon.setTag(binder);
            vh.favoriteIcon.setVisibility(binder.isFavorite() ? View.VISIBLE : View.INVISIBLE);
        }
        if (vh.info != null) {
            vh.info.setText(provider.getLastContent(binder));
            // Forces the info line visible in case a recycled view had it hidden.
            if (vh.info.getVisibility() != View.VISIBLE) {
                vh.info.setVisibility(View.VISIBLE);
            }
        }
        if (vh.divider != null) {
            vh.divider.setVisibility(View.GONE);
        }
        if (vh.time != null) {
            vh.time.setVisibility(View.VISIBLE);
        }
        bindStatusIcons(vh, binder);
    }

    private void bindCover(ViewHolder vh, UserBinder binder) {
        if (binder != null && vh.cover != null) {
            vh.cover.showCover(binder);
        }
    }

    /**
     * Notification-off and lock icons become invisible and keep their space. The external
     * indicator is removed entirely when it does not apply.
     */
    private void bindStatusIcons(ViewHolder vh, UserBinder binder) {
        if (vh != null && binder != null) {
            if (vh.notificationOffIcon != null) {
                vh.notificationOffIcon.setVisibility(binder.isNotificationOff() ? View.VISIBLE : View.INVISIBLE);
            }
            if (vh.lockIcon != null) {
                vh.lockIcon.setVisibility(binder.isRestricted() ? View.VISIBLE : View.INVISIBLE);
            }
            if (vh.externalIcon != null) {
                vh.externalIcon.setVisibility(binder.isExternal() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sorts the shown items through the base class with the status-then-recency comparator;
     * publishResults also calls this after every filter pass.
     */
    public void sortItems() {
        super.sort(this.comparator);
    }

    /**
     * Returns the list field itself, so it reflects later filter results and sorting.
     */
    public List getObjects() {
        return this.mObjects;
    }

    public void setMeetListener(TimeLineMeetListener meetListener) {
        this.meetListener = meetListener;
    }

    public int getFilterMode() {
        return this.filterMode;
    }

    /**
     * The mode is stored before filtering starts because the filter pass reads this field.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
        super.filter();
    }

    /**
     * Returns the full-list snapshot taken by the first filter pass.
     */
    public List getOriginalValues() {
        return this.mOriginalValues;
    }

    /**
     * The badge is invisible at zero unread, shows the count up to 999, and shows "..." above
     * that. For example, 1000 unread shows "..." and 42 shows "42".
     */
    private void bindUnreadBadge(ViewHolder vh, UserBinder binder) {
        int unreadCount = binder.getUnreadFeedCount();
        if (vh != null) {
            if (vh.badge != null) {
                vh.badge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
                if (unreadCount > 999) {
                    vh.badge.setText("...");
                } else {
                    vh.badge.setText(String.valueOf(unreadCount));
                }
            }
        }
    }

    public void setCategory(UserCategory category) {
        this.category = category;
    }

    /**
     * Scans the rows currently shown, skipping meets and the subscriptions entry. Returns the
     * first binder with status 0 or isBusinessLibrary() true, or null when none qualifies.
     */
    public UserBinder findDefaultBinder() {
        for (int i = 0; i < getCount(); i++) {
            int type = getItemViewType(i);
            if (!(type == 0 || type == 5)) {
                UserBinder binder = (UserBinder) getItem(i);
                boolean isTemporaryCover = binder.getStatus() == 0 || binder.isBusinessLibrary();
                if (isTemporaryCover) {
                    return binder;
                }
            }
        }
        return null;
    }

    public void setSelectedBinderId(String selectedBinderId) {
        this.selectedBinderId = selectedBinderId;
    }

    /**
     * Acts only in two-pane mode: the open binder gets the selected-cell color and every other row
     * gets the list selector back. This undoes highlights left on recycled views; in single-pane
     * mode the background is untouched.
     */
    private void highlightSelected(Context context, View view, UserBinder binder) {
        if (AndroidUtils.isTwoPaneMode(context)) {
            if (binder.getBinderId().equals(this.selectedBinderId)) {
                view.setBackgroundColor(context.getResources().getColor(R.color.list_cell_selected));
            } else {
                view.setBackgroundResource(R.drawable.time_line_list_selector);
            }
        }
    }
}

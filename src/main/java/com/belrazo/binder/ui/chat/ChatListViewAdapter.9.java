package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionCommentPreview;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingStateButton;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.binder.ui.widget.TransactionStatusView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.sdk.chat.controller.ChatConfig;
import java.util.Comparator;

/**
 * The base adapter class to show chat item list
 */

public abstract class ChatListViewAdapter extends FilterableArrayAdapter2<DecoratedFeed> implements View.OnClickListener, View.OnLongClickListener {

    private Context context;
    private BinderMember member;
    private int incomingNameColor;
    private int feedTextColor;
    private int feedTimeColor;
    private int attachmentColor;
    private int defaultColor;
    private ChatListViewAdapterNotification notification;

    private BitmapDrawable quoteBadge;
    private BitmapDrawable fileBadge;
    private BitmapDrawable meetBadge;
    private BitmapDrawable todoBadge;
    private BitmapDrawable transactionBadge;
    private BitmapDrawable lockBadge;
    private int indicatorColor;
    private ChatConfig chatConfig;

    /**
     * Looks up the avatar, timestamp, actor name, read-status and bookmark views on a row. A
     * layout that lacks one of these ids leaves that holder field null, so every later use must
     * check it. Clicks on the avatar and the read-status icon, and long clicks on the avatar, are
     * routed to this adapter's own onClick and onLongClick, which tell the sources apart by view.
     */
    private void bindCommonViews(ChatItemViewHolder viewHolder, View contentView) {
        viewHolder.avatar = contentView.findViewById(R.id.avatar);
        if (viewHolder.avatar != null) {
            // Draws a 2-unit white ring around the avatar, using the adapter context's color
            // resources.
            viewHolder.avatar.setBorder(2, getContext().getResources().getColor(R.color.white));
            viewHolder.avatar.setOnClickListener(this);
            viewHolder.avatar.setOnLongClickListener(this);
        }

        viewHolder.timerStamp = contentView.findViewById(R.id.tv_timer_stamp);
        viewHolder.actorNameView = contentView.findViewById(R.id.tv_actor_name);

        viewHolder.readStatusIcon = contentView.findViewById(R.id.iv_read_status);
        if (viewHolder.readStatusIcon != null) {
            viewHolder.readStatusIcon.setOnClickListener(this);
        }

        viewHolder.bookmarkIcon = contentView.findViewById(R.id.iv_chat_bookmark);
    }

    /**
     * Looks up the reply, avatar-container and task-detail views used by feed rows. Any id missing
     * from the row's layout leaves its field null. The reply count is the only one of these that
     * gets a click listener, and it goes to this adapter.
     */
    private void bindFeedViews(DecoratedFeed feedItem, ChatItemViewHolder viewHolder, View contentView) {
        viewHolder.replyAvatarContainer = contentView.findViewById(R.id.layout_reply_avatar_container);
        viewHolder.feedAvatarContainer = contentView.findViewById(R.id.layout_feed_avatar_container);
        viewHolder.replyCount = contentView.findViewById(R.id.tv_feed_reply_count);

        viewHolder.priorityIcon = contentView.findViewById(R.id.ic_chat_feed_priority);
        viewHolder.dueDateIcon = contentView.findViewById(R.id.ic_chat_feed_due_date);
        viewHolder.assigneeIcon = contentView.findViewById(R.id.ic_chat_feed_assignee);
        viewHolder.checklistIcon = contentView.findViewById(R.id.ic_chat_feed_checklist);
        viewHolder.todoIndicator = contentView.findViewById(R.id.iv_chat_todo_indicator);

        if (viewHolder.replyCount != null) {
            viewHolder.replyCount.setOnClickListener(this);
        }

        // Runs after the lookups above, so it receives a holder whose icon fields are already
        // filled in or known to be null.
        applyIconColorFilters(feedItem, viewHolder);
    }


    /**
     * Null-safe for both the holder and its fields. It empties the attachment container so a
     * reused row does not keep the previous feed's attachments. Of the action views, only the
     * first is hidden; any others keep their current visibility.
     */
    private void clearAttachments(ChatItemViewHolder holder) {
        if (holder != null && holder.attachmentHolder != null) {
            holder.attachmentHolder.removeAllViews();
        }
        if (holder != null && holder.actionViews != null && holder.actionViews.length > 0) {
            View view = holder.actionViews[0];
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one attachment row for a single resource. Outgoing feeds use the "to" layout and
     * incoming feeds use the "from" layout. The click handlers capture feedItem and position, so a
     * tap reports the feed and the index this row was built with, not the state at tap time.
     */
    private void addAttachmentView(ViewGroup parentView, BinderResource binderResource, DecoratedFeed feedItem, int position) {
        View attachmentView = null;
        if (feedItem.isSentByMe()) {
            attachmentView = View.inflate(parentView.getContext(), R.layout.row_attachment_to, null);
        } else {
            attachmentView = View.inflate(parentView.getContext(), R.layout.row_attachment_from, null);
        }

        if (attachmentView != null) {
            TextView nameView = attachmentView.findViewById(R.id.tv_attachment_name);
            if (nameView != null) {
                nameView.setText(binderResource.getName());
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyAttachmentClick(feedItem, Integer.valueOf(position));
                    }
                });
            }

            ImageView shareView = attachmentView.findViewById(R.id.iv_attachment_share);
            if (shareView != null) {
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyAttachmentShareClick(feedItem, Integer.valueOf(position));
                    }
                });

                // Hide the share icon unless branding allows sharing
                boolean shareEnabled = Branding.getInstance().hasShareOption();
                // A share icon that is not hidden here keeps whatever visibility the freshly
                // inflated layout gave it.
                if (chatConfig != null && chatConfig.isShareFileEnabled()) {
                    shareEnabled = shareEnabled && chatConfig.isShareFileEnabled();
                }
                if (!shareEnabled) {
                    shareView.setVisibility(View.GONE);
                }
            }
            // Each call adds one row at the end and then refreshes the whole adapter. Adding three
            // resources therefore triggers three refreshes.
            parentView.addView(attachmentView);
            notifyDataSetChanged();
        }
    }

    /**
     * Reports an attachment-name tap as EMAIL_RESOURCE, with no sender view and the boxed position
     * as the data. It does nothing when no listener is registered or the feed is null.
     */
    private void notifyAttachmentClick(DecoratedFeed feedItem, Integer position) {
        if (notification != null && feedItem != null) {
            notification.onItemClick(ItemAction.EMAIL_RESOURCE, feedItem, null, position);
        }
    }

    /**
     * Set the filter type.
     *
     * @param filterType the filter to apply
     */
    public void setFilter(FilterType filterType) {
        // CHAT becomes the pattern "chat" and every other value becomes the empty pattern. A null
        // filterType throws a NullPointerException from the enum switch.
        switch (filterType) {
            case CHAT:
                super.applyFilter("chat");
                break;
            case NONE:
            default:
                super.applyFilter("");
                break;
        }
    }

    @Override
    public boolean matchesFilter(DecoratedFeed feed, String filterPattern) {
        // Only the exact pattern "chat" narrows the list, keeping just the default-type feeds. The
        // empty pattern, and any other string, keeps every feed. A null pattern would throw here.
        if (filterPattern.equals("chat")) {
            return feed.isDefaultType();
        }

        return true;
    }

    @Override
    public Comparator getComparator() {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so a feed's id changes whenever items before it are added or
        // filtered out.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Under the Android adapter contract, every value returned by getItemViewType must fall in
        // 0 to 63. Recycled views are only handed back to rows with the same type.
        return 64;
    }

    /**
     * Called when the read status is changed.
     *
     * @param readStatus the changed read status
     */
    public void onReadStatusChanged(BinderInteractor.ReadStatus readStatus) {
        // When read status is disabled, read changes never trigger a redraw.
        if (!isReadStatusEnabled()) {
            return;
        }

        // Redraws only when the reader is this adapter's own member. Events about other members
        // are ignored, and so is every event while member is null.
        if (member != null && member.getId().equals(readStatus.member.getId())) {
            notifyDataSetChanged();
        }
    }

    /**
     * Decodes the resource into a bitmap drawable and sizes its bounds to its intrinsic size,
     * because an ImageSpan measures itself from those bounds. A non-positive intrinsic value is
     * clamped to 0. For example, a width of -1 gives a zero-width bounds.
     */
    private BitmapDrawable createBadgeDrawable(int resId) {
        BitmapDrawable badgeDrawable = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(),
                        resId));
        int width = badgeDrawable.getIntrinsicWidth();
        int height = badgeDrawable.getIntrinsicHeight();
        badgeDrawable.setBounds(0, 0, width > 0 ? width : 0, height > 0 ? height : 0);
        return badgeDrawable;
    }

    /**
     * Builds the inline badge span in two steps. The first switch picks a tint from the feed's
     * view type and direction. The second picks or builds the drawable for the badge type. For
     * example, an outgoing QUOTE badge on view type 2 takes feedTimeColor, while an incoming FILE
     * badge on the same type takes incomingNameColor. A resulting color of 0 means the drawable is
     * left untinted.
     */
    private ImageSpan getBadgeSpan(DecoratedFeed feedItem, BadgeType badgeType) {
        int feedViewType = feedItem.getViewType();
        int color = 0;
        switch (feedViewType) {
            case 3:
            case 20:
            case 21:
            case 23:
                color = indicatorColor;
                break;
            case 2:
            case 24:
            case 25:
                if (badgeType == BadgeType.QUOTE) {
                    if (feedItem.isSentByMe()) {
                        color = feedTimeColor;
                    } else {
                        color = defaultColor;
                    }
                } else {
                    if (feedItem.isSentByMe()) {
                        color = feedTextColor;
                    } else {
                        color = incomingNameColor;
                    }
                }
                break;
            default:
                if (feedItem.isSentByMe()) {
                    color = feedTextColor;
                } else {
                    color = incomingNameColor;
                }
                break;
        }

        BitmapDrawable drawable = null;
        // Per ImageSpan's constants, 1 is ALIGN_BASELINE and 0 is ALIGN_BOTTOM, so quote badges
        // sit on the line bottom and all other badges sit on the baseline.
        int align = 1;
        switch (badgeType) {
            case QUOTE:
                align = 0;
                // A new drawable is decoded whenever a tint will be applied, so spans built
                // earlier keep their own drawable and color. The cached instance is reused only
                // while color is 0.
                if (color != 0 || quoteBadge == null) {
                    quoteBadge = createBadgeDrawable(R.drawable.ic_quote_badge);
                }

                drawable = quoteBadge;
                break;
            case FILE:
                BinderFeed feed = feedItem.getFeed();
                SignatureFile sigFile = feed.getSignatureFile();
                // This branch always builds a separate drawable with the branding color filter and
                // never touches the cached fileBadge. If color is nonzero, the filter set here is
                // replaced by the tint applied below.
                if (feed.getType() == 1200 && sigFile != null && sigFile.getSignStatus() == 30 && !feed.isSelfSigned()) {
                    drawable = createBadgeDrawable(R.drawable.ic_chat_file);
                    drawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                } else {
                    if (color != 0 || fileBadge == null) {
                        fileBadge = createBadgeDrawable(R.drawable.ic_chat_file);
                    }

                    drawable = fileBadge;
                }
                break;
            case MEET:
                if (color != 0 || meetBadge == null) {
                    meetBadge = createBadgeDrawable(R.drawable.ic_chat_meet);
                }

                drawable = meetBadge;
                break;
            case TODO:
                if (color != 0 || todoBadge == null) {
                    todoBadge = createBadgeDrawable(R.drawable.ic_chat_to_do);
                }

                drawable = todoBadge;
                break;
            case TRANSACTION:
                if (color != 0 || transactionBadge == null) {
                    transactionBadge = createBadgeDrawable(R.drawable.ic_transaction);
                }

                drawable = transactionBadge;
                break;
            case BOARDCREATE:
                if (color != 0 || lockBadge == null) {
                    lockBadge = createBadgeDrawable(R.drawable.ic_lock);
                }

                drawable = lockBadge;
                break;
        }

        if (drawable == null) {
            return null;
        }

        if (color != 0) {
            // With a multiply of 0xff000000, the source RGB is zeroed and the added color replaces
            // it, while the bitmap's own alpha is kept. The result is a flat silhouette in the
            // chosen color.
            drawable.setColorFilter(new LightingColorFilter(0xff000000, color));
        }
        return new ImageSpan(drawable, align);
    }

    private void bindFeedActions(DecoratedFeed feedItem, ChatItemViewHolder viewHolder) {

    }

    private void bindFeedState(DecoratedFeed feed, ChatItemViewHolder viewHolder) {

    }

    /**
     * Callback target for the adapter. Clicks are reported through onItemClick with an ItemAction,
     * the feed, an optional sender view (null for attachment taps) and action-specific data, such
     * as the boxed position.
     */
    public interface ChatListViewAdapterNotification {
        void onProgressbarUpdate(ProgressBar progressBar, TextView progressText, boolean isUploading);

        void onItemClick(ItemAction action, DecoratedFeed feedItem, View senderView, Object data);
    }

    /**
     * Chooses both the icon and the tint rule in getBadgeSpan. Only QUOTE is bottom-aligned.
     */
    public static enum BadgeType {
        QUOTE,
        FILE,
        MEET,
        TODO,
        TRANSACTION,
        BOARDCREATE;
    }

    /**
     * Maps to the filter pattern in setFilter: CHAT becomes "chat" and NONE becomes the empty
     * pattern.
     */
    public static enum FilterType {
        NONE,
        CHAT
    }

    /**
     * Passed as the first argument of onItemClick so a single callback can serve every tap source.
     */
    public static enum ItemAction {
        AUDIO,
        AVATAR,
        AVATAR_LONG,
        VIDEO,
        PAGE,
        EDIT_PAGE,
        EMAIL_RESOURCE,
        EMAIL_RESOURCE_SHARE,
        TODO,
        TODO_ACTIVITIES,
        NOTE,
        TODO_LONG,
        CONTAINER_LONG,
        BEGINNING_EDIT,
        BEGINNING_ADD_MEMBERS,
        BEGINNING_ADD_SERVICE,
        BEGINNING_EMAIL_TO_BINDER,
        PLAY_MEET_RECORDING,
        JOIN_MEET,
        ALL_PINNED_ITEMS,
        CANCEL_UPLOADING,
        MXBUTTON,
        SIGN,
        FLOW,
        FLOW_ATTACHMENT,
        TODO_ATTACHMENT,
        FLOW_BASE_OBJECT_PAGE,
        SAVE_CONTACT,
        SHOW_CONTACT_DETAILS,
        INITIATE_AUDIO_CALL
    }

    /**
     * Per-row cache of child views, filled by the bind methods through findViewById. A field stays
     * null whenever the row's layout has no matching id, which is why the bind and clear methods
     * check each field before using it.
     */
    public static class ChatItemViewHolder {
        public BrandingStateImageView verifiedIcon;
        public View selectionOverlay;
        public TextView senderText;
        public TextView amountText;
        public TextView nameText;
        public TransactionStatusView transactionStatus;
        public TextView noteText;
        public LinearLayout footerActionsContainer;
        public TextView titleText;
        public TextView expireText;
        public View dividerView;
        public RelativeLayout contentContainer;
        public BrandingStateButton actionButton;
        public TextView fromText;
        public BrandingStateImageView statusImage;
        public BrandingTextView brandingText;
        public TextView messageText;
        public ConstraintLayout rootLayout;
        public LinearLayout actionsContainer;
        public ConstraintLayout cardLayout;
        public TextView labelText;
        public ConstraintLayout bubbleLayout;
        public TextView statusText;
        private AppCompatTextView badgeText;
        public TextView captionText;
        private AppCompatTextView fileBadgeText;
        public ViewGroup mediaContainer;
        private AppCompatTextView quoteBadgeText;
        public ViewGroup bodyContainer;
        private ImageView meetIcon;
        public ImageView pinIcon;
        private ImageView fileIcon;
        public ViewGroup contentLayout;
        private ImageView lockIcon;
        public TextView countText;
        private com.belrazo.binder.ui.widget.ProgressBar uploadProgress;
        public TextView subjectText;
        public TextView infoText;
        public TextView replyCount;
        public TextView detailText;
        public TextView footnoteText;
        public BrandingStateImageView stateImage;
        public LinearLayout extraContainer;
        public LinearLayout replyAvatarContainer;
        public ProgressBar primaryProgress;
        public FrameLayout feedAvatarContainer;
        public ProgressBar secondaryProgress;
        public ImageView dueDateIcon;
        public ProgressBar tertiaryProgress;
        public ImageView checklistIcon;
        public FlexibleRichTextView contentText;
        public ImageView assigneeIcon;
        public TextView dateLabel;
        public ImageView priorityIcon;
        public TextView sizeText;
        public ViewGroup footerLayout;
        public TextView pageText;
        public ViewGroup quoteContainer;
        public TextView linkText;
        public com.belrazo.checklist.FeedAudioViewHolder boundItem;
        public TextView replyText;
        public TextView toText;
        public TextView ccText;
        public TextView dateText;
        public ViewGroup commentContainer;
        public ViewGroup commentPreview;
        public TextView subtitleText;
        public ViewGroup reactionContainer;
        public ImageView emojiIcon;
        public ViewGroup attachmentsLayout;
        public ImageView linkIcon;
        public PositionCommentPreview positionPreview;
        public ImageView avatarBadge;
        public BrandingStateImageView todoIndicator;
        public ImageView readIcon;
        public TextView countdownText;
        public ImageView muteIcon;
        public ImageView readStatusIcon;
        public ViewGroup previewContainer;
        public Space spacer;
        public MXAvatarImageView avatar;
        public NameAndTimeTextView actorNameView;
        public TextView timerStamp;
        public MXAvatarImageView secondaryAvatar;
        public ProgressBar retryBar;
        public TextView progressText;
        public ImageView starIcon;
        public TextView descriptionText;
        public ImageView shareIcon;
        public ProgressBar loadingBar;
        public ViewGroup attachmentHolder;
        public ImageView bookmarkIcon;
        public LinearLayout replyContainer;
        public LinearLayout detailContainer;
        public TextView summaryText;
        /**
         * clearAttachments only ever hides the element at index 0.
         */
        public View[] actionViews;
    }

}

/*
 * Binds chat feed items to recycled row views for a chat list. bindView reads the view holder and
 * bubble drawable stored in the row's tags, points every interactive child back at the item, and
 * binds the parts shared by all rows. It then dispatches on the item's view type to a
 * type-specific binder. Afterwards it shapes the bubble's corners from the item's place in a run
 * of consecutive items by the same sender, and copies those corners onto headers and thumbnails
 * for some types. Color fields where 0 or null means no override fall back to resource or branding
 * colors.
 */
package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.RoundImageView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.feed.MediaState;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import java.util.List;

/**
 * Abstract filterable adapter over DecoratedFeed items; it registers itself as the click and
 * long-click listener on child views, and those listeners find their item through the view tags
 * that bindView sets.
 */
public abstract class ChatListViewAdapter extends com.belrazo.mvp.FilterableArrayAdapter2<DecoratedFeed> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Kinds of inline badge that can be embedded in caption text through createBadgeSpan, as
     * bindNoteUpdatedFeed does with FILE.
     */
    public enum BadgeType {
        QUOTE,
        FILE,
        MEET,
        TODO,
        TRANSACTION,
        BOARDCREATE,
    }

    /**
     * Callback the host supplies so the adapter can report item actions, such as the email share
     * in notifyEmailShare, and hand progress views over for updating.
     */
    public interface ChatListViewAdapterNotification {
        public void onItemClick(ItemAction action, DecoratedFeed item, View v, Object userData);

        public void onProgressbarUpdate(ProgressBar progressBar, TextView textView, boolean gallery);
    }

    /**
     * Public and fixed once the adapter is constructed.
     */
    public final int viewType;

    /**
     * Fill color for the bubbles of the user's own items.
     */
    private int backgroundColor;
    private int addMembersTextColor;
    private int actorNameTextColor;
    private int myTextColor;
    private int otherTextColor;
    private int incomingNameColor;
    /**
     * Text color for other users' items; when 0, bindNoteUpdatedFeed falls back to a common
     * resource color.
     */
    private int defaultColor;
    /**
     * Filters for icon tinting: main for own items and incoming for others. applyIconFilters does
     * nothing when the chosen filter is null.
     */
    private ColorFilter mainColorFilter;
    private ColorFilter incomingColorFilter;
    /**
     * In bindReadStatus, disabled tints the read state and pressed tints the unread state; each
     * falls back to a default filter when null.
     */
    private ColorFilter disabledColorFilter;
    private ColorFilter pressedColorFilter;

    private int incomingLinkColor;
    private int feedNameColor;
    private int feedTextColor;
    private int feedTimeColor;
    private int feedBorderColor;
    /**
     * Bubble color for other users' items; 0 leaves the drawable's current color unchanged.
     */
    private int accentColor;
    /**
     * Entity whose matching feed row gets a highlighted background in bindView.
     */
    private EntityBase entity;
    /**
     * Member chosen by bindReadStatus. It is kept in this field between calls, and each qualifying
     * bind overwrites it.
     */
    private BinderMember member;
    private ChatListViewAdapterNotification notification;
    public ChatControllerImpl chatController;
    private int actionButtonWidth;
    private BinderChatProvider chatProvider;
    /**
     * Source of resources for bubble radii and fallback colors; bindView and bindNoteUpdatedFeed
     * need it to be non-null.
     */
    private Context context2;
    private int indicatorSize;
    /**
     * Per-position flags read by isGroupStart; a true entry forces a position to start a new
     * bubble group.
     */
    private List<Boolean> items;
    /**
     * When set, this config decides whether read receipts show, overriding the feature flag.
     */
    private ChatConfig chatConfig;

    /**
     * Linear search by reference identity, not equals. It returns null when the item is last or
     * not in the adapter. For example, with 3 items and the item at index 1, it returns
     * getItem(2).
     */
    public DecoratedFeed getNextItem(DecoratedFeed item) {
        for (int i = 0; i < getCount(); i++) {
            DecoratedFeed itemTmp = getItem(i);
            if (item == itemTmp) {
                if (i == getCount() - 1) {
                    return null;
                } else {
                    return getItem(i + 1);
                }
            }
        }
        return null;
    }

    @Override
    public void bindView(View base, Context context, int pos) {
        // Row views must carry a holder under tag_key_2, because it is dereferenced without a null
        // check. The bubble drawable under tag_key_1 is optional.
        ChatItemViewHolder holder = (ChatItemViewHolder) base.getTag(R.id.tag_key_2);
        GradientDrawable drawable = (GradientDrawable) base.getTag(R.id.tag_key_1);
        DecoratedFeed item = getItem(pos);
        if (item == null) {
            return;
        }
        // whether the header and thumbnail follow the bubble's corners
        boolean keepLocal = false;
        // Each child view that can be clicked gets the current item as its tag, so a recycled view
        // never reports the item it showed before.
        if (holder.thumbnailImage != null) {
            holder.thumbnailImage.setTag(item);
        }

        if (holder.primaryAction != null) {
            holder.primaryAction.setTag(item);
        }

        if (holder.secondaryAction != null) {
            holder.secondaryAction.setTag(item);
        }

        if (holder.cancelButton != null) {
            holder.cancelButton.setTag(item);
        }

        if (holder.messageText != null) {
            holder.messageText.setTag(item);
        }


        if (holder.replyView != null) {
            holder.replyView.setTag(item);
        }

        if (holder.titleText != null) {
            holder.titleText.setTag(item);
        }

        if (holder.bubbleLayout != null) {
            holder.bubbleLayout.setTag(item);
        }

        if (holder.attachmentLayout != null) {
            holder.attachmentLayout.setTag(item);
        }

        if (holder.actionText != null) {
            holder.actionText.setTag(item);
        }

        if (holder.detailLayout != null) {
            holder.detailLayout.setTag(item);
        }

        if (holder.metaLayout != null) {
            holder.metaLayout.setTag(item);
        }

        if (holder.progressBar != null) {
            holder.progressBar.setTag(item);
        }

        if (holder.readStatusIcon != null) {
            holder.readStatusIcon.setTag(item);
        }

        if (holder.callBackButton != null) {
            holder.callBackButton.setTag(item);
        }

        // handle common display
        bindFeedHeader(holder, pos, item.getFeed());
        // Common parts are bound before the type switch, so the type-specific binder runs last and
        // its settings win on any view both touch.
        bindSender(holder, item);
        bindTimestamp(holder, item);
        bindReadStatus(holder, item);
        applyBubbleColors(holder, item);

        // View types not listed here, such as 4, 13 or 16, fall through to the unsupported binder.
        switch (item.getViewType()) {
            case 0:
                bindBoardCreateFeed(holder, item);
                break;
            case 1:
                bindFolderExportFeed(holder, item);
                break;
            case 2:
                bindFileFeed(holder, item);
                break;
            case 3:
            case 20:
            case 21:
            case 23:
                bindSharedFileFeed(holder, item, context);
                break;
            case 5:
                bindRecordingFeed(holder, item, context);
                keepLocal = true;
                break;
            case 6:
                bindFileNameFeed(holder, item, context);
                break;
            case 7:
                bindTodoCommentFeed(holder, item, context);
                keepLocal = true;
                break;
            case 8:
            case 12:
                bindPageEditFeed(holder, item, context);
                keepLocal = true;
                break;
            case 9:
                bindSignRequestFeed(holder, item, context);
                break;
            case 10:
                bindMediaFeed(holder, item, context);
                keepLocal = true;
                break;
            case 11:
                bindApprovalRequestFeed(holder, item, context);
                break;
            case 14:
                bindInfoFeed(holder, item);
                break;
            case 15:
                bindMeetStartFeed(holder, item);
                break;
            case 17:
                bindNoteFeed(holder, item, context);
                break;
            case 18:
                bindMessageFeed(holder, item, context);
                break;
            case 19:
                bindSystemFeed(holder, item);
                break;
            case 22:
                bindRecordingStartFeed(holder, item);
                break;
            case 24:
                bindTodoFeed(holder, item, context);
                break;
            case 25:
                bindQuoteFeed(holder, item, context);
                break;
            case 26:
                bindNoteUpdatedFeed(holder, item);
                break;
            case 27:
                bindTransactionFeed(holder, item, context);
                break;
            case 28:
                bindFlowFeed(holder, item, context);
                keepLocal = true;
                break;
            case 29:
                bindBookmarkFeed(holder, item, context);
                break;
            case 30:
                bindMissedCallFeed(holder, item);
                break;
            case 31:
                bindVtrFeed(holder, item);
                break;
            default:
                bindUnsupportedFeed(holder);
                break;
        }
        // The radius array follows GradientDrawable's order: top-left, top-right, bottom-right,
        // bottom-left, with an x,y pair for each corner. The value of sharp after each branch
        // decides the header's top-right corner.
        float rounded = context2.getResources().getDimension(R.dimen.chat_bubble_radius);
        float sharp = 0;
        float[] rectangles;

        // Own items square off a right-hand corner where they join neighbouring bubbles in a run.
        // For example, with a radius of 12 and an item that ends a group, the array is
        // {12,12,0,0,12,12,12,12}, so only the top-right corner is square.
        if (drawable != null) {
            if (item.isMine()) {
                drawable.setColor(backgroundColor);
                if (isGroupStart(pos) && !isGroupEnd(pos)) {
                    rectangles = new float[]{rounded, rounded, rounded, rounded, sharp, sharp, rounded, rounded};
                    sharp = rounded;
                } else {
                    if (!isGroupStart(pos) && isGroupEnd(pos)) {
                        rectangles = new float[]{rounded, rounded, sharp, sharp, rounded, rounded, rounded, rounded};
                    } else {
                        if (!isGroupStart(pos) && !isGroupEnd(pos)) {
                            rectangles = new float[]{rounded, rounded, sharp, sharp, sharp, sharp, rounded, rounded};
                        } else {
                            rectangles = new float[]{rounded, rounded, rounded, rounded, sharp, sharp, rounded, rounded};
                            sharp = rounded;
                        }
                    }
                }
            } else {
                if (accentColor != 0) {
                    drawable.setColor(accentColor);
                }

                if (isGroupStart(pos) && !isGroupEnd(pos)) {
                    rectangles = new float[]{rounded, rounded, rounded, rounded, rounded, rounded, sharp, sharp};
                    sharp = rounded;
                } else {
                    if (!isGroupStart(pos) && isGroupEnd(pos)) {
                        rectangles = new float[]{sharp, sharp, rounded, rounded, rounded, rounded, rounded, rounded};
                        sharp = rounded;
                        rounded = 0;
                    } else {
                        if (!isGroupStart(pos) && !isGroupEnd(pos)) {
                            rectangles = new float[]{sharp, sharp, rounded, rounded, rounded, rounded, sharp, sharp};
                            sharp = rounded;
                            rounded = 0;
                        } else {
                            rectangles = new float[]{rounded, rounded, rounded, rounded, rounded, rounded, sharp, sharp};
                            sharp = rounded;
                        }
                    }
                }
            }
            //this is a bubble area corner
            drawable.setCornerRadii(rectangles);
        } else {
            // Without a bubble drawable, headers and thumbnails get square corners.
            sharp = 0;
            rounded = 0;
        }

        // Only types that set keepLocal have their header and thumbnail top corners matched to the
        // bubble. The header background is cast to GradientDrawable, so it must be one.
        if (keepLocal && holder.headerLayout != null && holder.headerLayout.getBackground() != null) {
            ((GradientDrawable) holder.headerLayout.getBackground()).setCornerRadii(new float[]{rounded, rounded, sharp, sharp, 0, 0, 0, 0});
        }
        if (keepLocal && holder.thumbnailImage != null) {
            ((RoundImageView) holder.thumbnailImage).setCornerRadii(rounded, sharp, 0, 0);
        }

        // For view type 29, the caption background is replaced with a branding-colored shape whose
        // top corners match the bubble.
        if (item.getViewType() == 29 && holder.captionText != null && holder.captionText.getBackground() != null) {
            GradientDrawable indicator = new GradientDrawable();
            indicator.setColor(OrgBranding.getInstance().getBrandingColor());
            indicator.setCornerRadii(new float[]{rounded, rounded, sharp, sharp, 0, 0, 0, 0});
            holder.captionText.setBackgroundDrawable(indicator);
        }

        // highlight the feed that matches the current entity
        if (entity != null && entity instanceof BinderFeed && entity.getId().equals(item.getFeed().getId())) {
            // Fixed translucent highlight for the row of the current entity; every other row is
            // reset to 0 (transparent), so recycled rows lose an old highlight.
            base.setBackgroundColor(0x8FFFFF00);
        } else {
            base.setBackgroundColor(0);
        }

    }

    /**
     * Tints up to five action icons, plus the action text, with the own or incoming scheme. A null
     * filter leaves everything unchanged, including the text color.
     */
    private void applyIconFilters(DecoratedFeed item, ChatItemViewHolder holder) {
        if (item == null) {
            return;
        }
        ColorFilter filter;
        int filterColor;

        boolean isMy = item.isMine();
        if (isMy) {
            filter = mainColorFilter;
            filterColor = feedBorderColor;
        } else {
            filter = incomingColorFilter;
            filterColor = addMembersTextColor;
        }

        if (filter == null) {
            return;
        }

        if (holder.actionIcon1 != null) {
            holder.actionIcon1.setColorFilter(filter);
        }

        if (holder.actionIcon2 != null) {
            holder.actionIcon2.setColorFilter(filter);
        }

        if (holder.actionIcon3 != null) {
            holder.actionIcon3.setColorFilter(filter);
        }

        if (holder.actionIcon4 != null) {
            holder.actionIcon4.setColorFilter(filter);
        }

        if (holder.actionIcon5 != null) {
            holder.actionIcon5.setColorFilter(filter);
        }

        if (holder.actionText != null && filterColor != 0) {
            holder.actionText.setTextColor(filterColor);
        }
    }

    private void bindReadStatus(ChatItemViewHolder holder, DecoratedFeed item) {

        // Read status shows only on the user's own items, and only when read receipts are enabled.
        if (!isReadReceiptEnabled()) {
            return;
        }
        BinderObject binder = item.getFeed().getBinderObject();
        if (binder != null && item.isMine()) {
            List<BinderMember> members = binder.getMembers();
            if (members != null && members.size() > 0) {

                // The first loop picks any member other than the user; the second keeps the one
                // with the smallest accessed time. So the item counts as read only when every
                // other member accessed the binder after it was created.
                for (BinderMember temp : members) {
                    if (!temp.isMyself()) {
                        member = temp;
                        break;
                    }
                }

                for (BinderMember tempMember : members) {
                    if (!tempMember.isMyself() && member.getAccessedTime() > tempMember.getAccessedTime()) {
                        member = tempMember;
                    }
                }
            }
            // No member has been chosen in this or any earlier call, so there is nothing to
            // compare against.
            if (member == null) {
                return;
            }
            if (holder.readStatusIcon != null) {
                holder.readStatusIcon.setVisibility(View.VISIBLE);
                holder.readStatusIcon.setImageResource(R.drawable.unread_status);

                if (member.getAccessedTime() > item.getFeed().getCreatedTime()) {
                    if (StringUtils.equals("tenant", "universal")) {
                        // With a multiply color of 0xFF000000, LightingColorFilter zeroes the RGB
                        // channels and then adds the given color, so the icon takes that flat
                        // color.
                        ColorFilter filter = new LightingColorFilter(0xFF000000, 0x608EBC);
                        holder.readStatusIcon.setColorFilter(filter);
                    } else {
                        holder.readStatusIcon.setColorFilter(disabledColorFilter == null ? OrgBranding.getInstance().getBrandingColorFilter() : disabledColorFilter);
                    }
                } else {
                    // Unread state is tinted with the common color unless a pressed filter is
                    // configured.
                    ColorFilter filter = new LightingColorFilter(0xFF000000, ApplicationDelegate.getColor(R.color.mxCommon3));
                    holder.readStatusIcon.setColorFilter(pressedColorFilter != null ? pressedColorFilter : filter);
                }
            }
        }
    }

    private void bindFileFeed(ChatItemViewHolder holder, DecoratedFeed item) {
        // Items that are not yet server feeds show a pending indicator.
        if (holder.pendingIndicator != null) {
            if (item.getFeed().isServerFeed()) {
                holder.pendingIndicator.setVisibility(View.GONE);
            } else {
                holder.pendingIndicator.setVisibility(View.VISIBLE);
            }
        }

        // Optional sections are hidden first. bindFileDetails, which runs afterwards, makes
        // uploaderText visible again, so this order decides what ends up shown.
        if (null != holder.infoLayout) {
            holder.infoLayout.setVisibility(View.GONE);
        }

        if (null != holder.attachmentLayout) {
            holder.attachmentLayout.setVisibility(View.GONE);
        }

        if (null != holder.subtitleText) {
            holder.subtitleText.setVisibility(View.GONE);
        }

        if (null != holder.headerLayout) {
            holder.headerLayout.setVisibility(View.GONE);
        }

        if (null != holder.uploaderText) {
            holder.uploaderText.setVisibility(View.GONE);
        }

        if (null != holder.titleText) {
            holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        BinderComment comment = item.getFeed().getPageComment();
        BinderPage page = item.getFeed().getFirstPage();
        // pages of type 60 show file details only when they have a thumbnail
        if (page != null && (page.getType() != 60 || page.hasThumbnail())) {
            bindFileDetails(holder, item, true);
        }
        bindFileTitle(holder, BinderFeedUtil.getFileName(item.getFeed()), true);

        bindComment(holder, item, comment);
    }

    private void bindMissedCallFeed(ChatItemViewHolder holder, DecoratedFeed item) {
        String endMeetTime;
        // The missed-call text shows when the meeting ended, formatted as time only.
        if (null != holder.missedCallText) {
            BinderFeed binderFeed = item.getFeed();
            endMeetTime = ApplicationDelegate.getString(R.string.Miss_Call_AT_TIME, DateFormatUtil.formatOnlyTime(binderFeed.getMeetEndedTime()));
            holder.missedCallText.setText(endMeetTime);
        }
        // The listener is attached only when a callback is possible.
        if (null != holder.callBackButton && canCallBack(item)) {
            holder.callBackButton.setOnClickListener(this);
        }
    }


    private void bindNoteUpdatedFeed(ChatItemViewHolder holder, DecoratedFeed item) {
        String fileName = BinderFeedUtil.getFileName(item.getFeed());
        // The placeholder token marks where createBadgeSpan replaces text with a file badge.
        String tag = "[TAGICON]";

        tag += " ";
        // Newlines are stripped so the file name stays on one caption line.
        fileName = fileName.replaceAll("\n", "");

        tag += fileName;
        String systemText = ApplicationDelegate.getString(R.string.Updated_a_note_, tag);
        int textColor;
        int nameTextColor;

        if (item.isMine()) {
            textColor = feedTimeColor;
            nameTextColor = feedNameColor;
        } else {
            textColor = defaultColor;
            nameTextColor = incomingNameColor;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(systemText);
        // The badge span covers the first occurrence of the token in the formatted string. The
        // string resource must contain the token once, or indexOf returns -1.
        ssb.setSpan(createBadgeSpan(item, BadgeType.FILE),
                systemText.indexOf("[TAGICON]"), systemText.indexOf("[TAGICON]") + "[TAGICON]".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(textColor == 0 ?
                ApplicationDelegate.getColor(R.color.mxCommon4) : textColor);
        // The color span covers everything before the tag, which assumes the formatted string ends
        // with the tag. For example, a 30-character string with a 14-character tag colors
        // characters 0 to 16.
        ssb.setSpan(span, 0,
                systemText.length() - tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // captionText is used without a null check, so this view type's layout must provide it.
        holder.captionText.setText(ssb);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.captionText.setLayoutParams(lp);
        // A name color of 0 falls back to a common resource color.
        holder.captionText.setTextColor(nameTextColor == 0 ? context2.getResources().getColor(R.color.mxCommon3) : nameTextColor);
    }

    private void bindFlowCommentFeed(ChatItemViewHolder holder, DecoratedFeed item) {
        if (item == null) {
            return;
        }
        bindComment(holder, item, item.getFeed().getFlowComment());
    }

    private void bindTodoReference(ChatItemViewHolder holder, DecoratedFeed item) {
        if (item == null) {
            return;
        }

        int senderColor;

        BinderReference todo = item.getFeed().getTodoReference();
        if (todo != null) {
            boolean isDeleted = todo.isDeleted();
            boolean isMy = item.isMine();
            if (isMy) {
                senderColor = isDeleted ? feedTextColor : feedBorderColor;
            } else {
                senderColor = isDeleted ? incomingLinkColor : addMembersTextColor;
            }
            List<EntityBase> content = todo.getFiles();
            // The attachment is shown only when the first file exists; otherwise it keeps its
            // current visibility.
            if (content != null && !content.isEmpty()) {
                EntityBase target = content.get(0);
                if (target != null) {
                    String targetName = BinderPageUtil.getPageName(target);
                    holder.attachmentLayout.setVisibility(View.VISIBLE);
                    holder.referenceText.setText(targetName);
                }
            }

            if (isDeleted) {
                holder.deletedLabel.setVisibility(View.VISIBLE);
                holder.referenceText.setTextColor(senderColor == 0 ? ApplicationDelegate.getColor(R.color.mxCommon5) : senderColor);
            } else {
                holder.deletedLabel.setVisibility(View.GONE);
                holder.referenceText.setTextColor(senderColor == 0 ? OrgBranding.getInstance().getBrandingColor() : senderColor);
            }
        }
    }

    private void bindRecordingFeed(ChatItemViewHolder holder, DecoratedFeed item, Context context) {
        bindMediaThumbnail(holder, item);
        bindMediaInfo(holder, item, context);

        if (null != holder.playButton) {
            // The play button is hidden while the media is transferring.
            holder.playButton.setVisibility(item.isTransferring() ? View.GONE : View.VISIBLE);
            holder.playButton.setTag(item);
        }

        Object tag = item.getState();
        if (tag instanceof MediaState && null != holder.playButton) {
            MediaState state = (MediaState) tag;
            // Only the PLAYING state shows the stop icon; any other state, or a missing state,
            // leaves or sets the play icon.
            if (state == MediaState.PLAYING) {
                holder.playButton.setImageResource(R.drawable.stop_button);
            } else {
                holder.playButton.setImageResource(R.drawable.mx_play_button);
            }
        }

        if (null != holder.loadingView) {
            BinderPage page = item.getFeed().getFirstPage();
            // Playback waits until the first page exists and is on the server; until then a
            // loading view shows and play is disabled.
            boolean showLoading = page == null || !page.isServerPage();
            holder.loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);

            if (null != holder.playButton) {
                holder.playButton.setEnabled(!showLoading);
            }
        }

        if (null != holder.cancelButton) {
            holder.cancelButton.setVisibility(item.isTransferring() ? View.VISIBLE : View.GONE);
        }

        if (null != holder.progressBar) {
            holder.progressBar.setVisibility(item.isTransferring() ? View.VISIBLE : View.GONE);
            // Total progress is cast to int, which drops any fraction.
            holder.progressBar.setProgress((int) (item.getFeed().getTotalProgress()));
        }

        bindTransferProgress(holder, item);
    }

    /**
     * Finds the uploader by falling back in steps: the feed's first page, then the file's first
     * page, then the creator of the file's original resource. The actor can still be null when it
     * reaches getActorFullName.
     */
    private void bindFileDetails(ChatItemViewHolder holder, DecoratedFeed item, boolean showPageCount) {
        BinderFeed feed = item.getFeed();
        BinderPage page = feed.getFirstPage();
        BinderFile binderFile = feed.getFile();
        BinderResource resource;
        if (page == null && binderFile != null) {
            page = binderFile.getFirstPage();
        }

        UserObject actor = null;
        if (page != null) {
            actor = page.getCreator();
        }

        if (actor == null && binderFile != null) {
            resource = binderFile.getOriginalResource();
            if (resource != null) {
                actor = resource.getCreator();
            }
        }

        if (holder.uploaderText != null) {
            holder.uploaderText.setVisibility(View.VISIBLE);
            String uploadBy = UserNameUtil.getActorFullName(actor);
            holder.uploaderText.setText(ApplicationDelegate.getString(R.string.Uploaded_by_, uploadBy));
        }

        bindFilePreview(holder, binderFile, page, showPageCount);
    }

    private void bindMediaThumbnail(ChatItemViewHolder holder, DecoratedFeed item) {
        bindThumbnail(holder, item, false);
    }

    private void bindFileNameFeed(ChatItemViewHolder holder, DecoratedFeed item, Context context) {
        boolean showPageCount = true;
        bindFileDetails(holder, item, showPageCount);
        if (holder.captionText != null) {
            holder.captionText.setTag(item);

            String fileName = BinderFeedUtil.getFileName(item.getFeed());
            if (!TextUtils.isEmpty(fileName)) {
                holder.captionText.setText(fileName);
            } else {
                // The caption is cleared explicitly, so a recycled view never keeps another item's
                // file name.
                holder.captionText.setText("");
            }
        }
    }

    private void bindSystemFeed(ChatItemViewHolder holder, DecoratedFeed item) {
        BinderFeed feed = item.getFeed();
    }

    private void bindMessageFeed(ChatItemViewHolder holder, DecoratedFeed item, Context context) {
        BinderFeed feed = item.getFeed();
        int subtype = feed.getType();
        // Feeds of these two subtypes are shown as comments; all others take their text from the
        // chat provider.
        if (subtype == 610 || subtype == 623) {
            bindCommentFeed(holder, item);
        } else {
            String text = chatProvider.getFeedContentText(feed);
            if (holder.messageText != null) {
                // Removes any line limit left on a recycled view, so the whole message shows.
                holder.messageText.setMaxLines(Integer.MAX_VALUE);
                holder.messageText.setText(text);
            }
        }
    }

    /**
     * Applies the own or incoming text colors to the time, title, uploader and deleted-label
     * views. A color of 0 leaves the view's current color in place.
     */
    private void applyTextColors(DecoratedFeed item, ChatItemViewHolder holder) {
        if (item == null || holder == null) {
            return;
        }
        int nameTextColor;
        int textColor;
        boolean isMy = item.isMine();
        if (isMy) {
            nameTextColor = feedNameColor;
            textColor = feedTimeColor;
        } else {
            nameTextColor = incomingNameColor;
            textColor = defaultColor;
        }

        if (holder.timeText != null && textColor != 0) {
            holder.timeText.setTextColor(textColor);
        }
        if (holder.titleText != null && nameTextColor != 0) {
            holder.titleText.setTextColor(nameTextColor);
        }
        if (holder.uploaderText != null && textColor != 0) {
            holder.uploaderText.setTextColor(textColor);
        }
        if (holder.deletedLabel != null && nameTextColor != 0) {
            holder.deletedLabel.setTextColor(nameTextColor);
        }
        if (holder.linkText != null) {

            applyLinkColor(item, holder.linkText);
        }
        applyLinkColor(item, holder.subtitleText);
    }

    /**
     * Picks my or other text color for the subtitle. subtitleText is used without a null check
     * when the color is non-zero.
     */
    private void applyLinkTextColor(DecoratedFeed item, ChatItemViewHolder holder) {
        if (item == null || holder == null) {
            return;
        }
        boolean isMy = item.isMine();
        int textColor;
        if (isMy) {
            textColor = myTextColor;
        } else {
            textColor = otherTextColor;
        }
        if (textColor != 0) {
            holder.subtitleText.setTextColor(textColor);
        }
    }

    /**
     * Reports an email-share action with no view and the caller's user data; nothing happens
     * without a listener or an item.
     */
    private void notifyEmailShare(DecoratedFeed item, Integer userData) {
        if (notification != null && item != null) {
            notification.onItemClick(ItemAction.EMAIL_RESOURCE_SHARE, item, null, userData);
        }
    }

    private boolean isReadReceiptEnabled() {
        boolean read = Flaggr.getInstance().isEnabled(R.bool.enable_read_unread_status);
        // The config's setting wins when a config is present; otherwise the feature flag decides.
        return chatConfig != null ? chatConfig.isReadReceiptEnabled() : read;
    }

    /**
     * Positions 0 and 1, and positions outside the adapter, always start a group. A later item
     * joins the previous group only when the previous item's view type is not 3, 20, 21 or 30,
     * both actors have the same user id, and its flag in items is false.
     */
    private boolean isGroupStart(int pos) {
        if (pos > 1 && pos < getCount()) {
            BinderFeed prevFeed = getItem(pos - 1).getFeed();
            BinderFeed currentFeed = getItem(pos).getFeed();
            int prevType = getItem(pos - 1).getViewType();
            if (prevType != 20
                    && prevType != 21
                    && prevType != 3
                    && prevType != 30
                    && TextUtils.equals(prevFeed.getActor().getUserId(), currentFeed.getActor().getUserId())
                    && !items.get(pos)) {
                return false;
            }
        }
        return true;
    }
}

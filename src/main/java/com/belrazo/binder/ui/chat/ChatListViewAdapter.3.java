/*
 * Adapts decorated chat feeds into rows of a filterable chat list and routes taps on the rows'
 * sub-views to a registered callback. The binding helpers first reset a reused
 * ChatItemViewHolder's optional views, then fill them by the feed's numeric type. Flow feeds are
 * dispatched a second time on the type of their base object, and transaction feeds get a quote
 * badge spanned over a "[QUOTE]" marker. Each clickable view carries its DecoratedFeed as its tag,
 * so onClick and onLongClick can map view id, feed type and chat type to an ItemAction and hand it
 * to the notification callback. updateDateSeparators rebuilds a per-position list of day-boundary
 * flags from feed timestamps.
 */
package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.chat.ReadReceiptsFragment;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

import format.AccountTextFormatter;
import util.StringUtils2;

/**
 * Abstract list adapter that is also the click and long-click listener for its row sub-views. The
 * listeners read the row's DecoratedFeed back from the view tag, so binding code must set that tag
 * on every view it registers.
 */
public abstract class ChatListViewAdapter extends FilterableArrayAdapter2 implements View.OnClickListener, View.OnLongClickListener {

    public interface ChatListViewAdapterNotification {
        void onItemClick(ItemAction action, DecoratedFeed holder, View view, Object source);

        void onProgressbarUpdate(ProgressBar progressBar, TextView tvStatus, boolean addWhiteCover);
    }

    /**
     * Kinds of inline badge that getBadgeSpan can draw; the transaction bindings here all request
     * QUOTE.
     */
    public enum BadgeType {
        QUOTE,
        FILE,
        MEET,
        TODO,
        TRANSACTION,
        BOARDCREATE

    }

    /**
     * Placeholder that the formatted info text must contain, because the badge span is placed over
     * exactly these 7 characters, found by indexOf.
     */
    private static final String FORMAT_QUOTE = "[QUOTE]";

    private BinderChatProvider chatProvider;
    /**
     * Null until set and again after unregisterListener, which is why every dispatch below checks
     * it before calling.
     */
    private ChatListViewAdapterNotification notification;

    /**
     * One Boolean per adapter position, rebuilt by updateDateSeparators; true marks a row that
     * starts a new day.
     */
    private List items;

    private int backgroundColor;
    private int otherTextColor;
    private int incomingNameColor;
    private int incomingLinkColor;

    private int feedBorderColor;
    private int feedTextColor;
    private int feedTimeColor;
    private int feedNameColor;
    private int attachmentColor;
    private int actionButtonWidth;
    private int accentColor;
    private int feedPaddingStart;
    private int avatarSize2;
    private int avatarSize;
    private int iconSize;
    private int addMembersTextColor;
    private int incomingHintColor;


    private int flowTextColor;


    public final int viewType;
    private ChatConfig chatConfig;
    private Context context;
    public ChatControllerImpl chatController;

    /**
     * Binds the transaction feed types 1225, 1222, 1226 and 1227. It hides the reply, attachment
     * and info views first, so a row reused from another feed never keeps stale content. Only the
     * matching case makes infoText visible again.
     */
    private void bindTransactionFeed(final ChatItemViewHolder holder, final DecoratedFeed item) {
        holder.replyContainer.setVisibility(View.GONE);
        holder.attachmentHolder.setVisibility(View.GONE);
        holder.infoText.setVisibility(View.GONE);
        // The secondary progress indicator stays visible only while the feed is not yet a server
        // feed, and disappears once isServerFeed reports true.
        if (holder.secondaryProgress != null) {
            if (item.getFeed().isServerFeed()) {
                holder.secondaryProgress.setVisibility(View.GONE);
            } else {
                holder.secondaryProgress.setVisibility(View.VISIBLE);
            }
        }

        BinderTransaction transaction = item.getFeed().getTransaction();
        // The "Created by" line is hidden when the feed has no transaction, so a reused row does
        // not show the previous creator.
        if (holder.detailText != null) {
            holder.detailText.setVisibility(transaction != null ? View.VISIBLE : View.GONE);
            if (transaction != null) {
                String createdName = UserNameUtil.getActorFullName(transaction.getCreator());
                holder.detailText.setText(ApplicationDelegate.getString(R.string.Created_by_, createdName));
            }
        }
        if (holder.commentContainer != null) {
            holder.commentContainer.setVisibility(View.VISIBLE);
            // Clearing the background removes any bubble drawable left from an earlier binding of
            // this holder.
            holder.commentContainer.setBackgroundDrawable(null);
        }
        if (holder.starIcon != null) {
            holder.starIcon.setImageResource(R.drawable.ic_trans_logo);
            holder.starIcon.setVisibility(View.VISIBLE);
        }

        if (holder.titleText != null) {
            holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (holder.sizeText != null) {
            holder.sizeText.setVisibility(View.GONE);
        }

        if (holder.positionPreview != null) {
            holder.positionPreview.setVisibility(View.GONE);
        }

        int feedType = item.getFeed().getType();
        switch (feedType) {
            // Submitted message text, prefixed through the formatter with the marker that then
            // receives the quote badge.
            case 1225: {
                if (transaction != null) {
                    bindTransactionTitle(holder, item, transaction);

                    String infoStr = BinderFeedUtil.getSubmittedFeedMsg(item.getFeed());
                    String infoText = AccountTextFormatter.format(FORMAT_QUOTE, infoStr);
                    SpannableStringBuilder spanText = new SpannableStringBuilder(infoText);
                    // The span runs from the marker's first index to that index plus
                    // FORMAT_QUOTE.length(). If the marker starts at 4, the badge covers
                    // characters 4 to 10 and SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either
                    // edge outside it.
                    spanText.setSpan(getBadgeSpan(item, BadgeType.QUOTE), infoText.indexOf(FORMAT_QUOTE),
                            infoText.indexOf(FORMAT_QUOTE) + FORMAT_QUOTE.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (holder.infoText != null) {
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(spanText);
                    }
                }
                break;
            }
            case 1222: {
                if (transaction != null) {
                    bindTransactionTitle(holder, item, transaction);

                    List<BinderTransaction.Step> steps = item.getFeed().getSteps();
                    // While the transaction is active and has steps, every step assignee is listed
                    // as "@" plus the full name, joined by single spaces. Two steps produce two
                    // "@" names separated by one space, inserted into the action-required string.
                    if (item.getFeed().isTransactionActive() && steps != null) {
                        String[] names = new String[steps.size()];
                        int i = 0;
                        for (BinderTransaction.Step step : steps) {
                            names[i++] = String.format("@%s", UserNameUtil.getActorFullName(step.getAssignee()));
                        }
                        String joinedName = StringUtils2.join(names, " ");

                        String infoStr = ApplicationDelegate.getString(R.string.Main_Chat_Transaction_Action_Required, joinedName);
                        String infoText = AccountTextFormatter.format(FORMAT_QUOTE, infoStr);
                        SpannableStringBuilder spanText = new SpannableStringBuilder(infoText);
                        spanText.setSpan(getBadgeSpan(item, BadgeType.QUOTE), infoText.indexOf(FORMAT_QUOTE),
                                infoText.indexOf(FORMAT_QUOTE) + FORMAT_QUOTE.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (holder.infoText != null) {
                            holder.infoText.setVisibility(View.VISIBLE);
                            holder.infoText.setText(spanText);
                        }
                    } else {
                        // An inactive transaction, or one without steps, shows the display status
                        // instead. optString returns an empty string when "text" is missing, and
                        // infoText stays hidden when no status object exists.
                        JSONObject transactionDisplayStatus = item.getFeed().getTransactionDisplayStatus();
                        if (transactionDisplayStatus != null) {
                            String displayName = transactionDisplayStatus.optString("text");
                            String infoStr = ApplicationDelegate.getString(R.string.Transaction_Updated, displayName);
                            String infoText = AccountTextFormatter.format(FORMAT_QUOTE, infoStr);
                            SpannableStringBuilder spanText = new SpannableStringBuilder(infoText);
                            spanText.setSpan(getBadgeSpan(item, BadgeType.QUOTE), infoText.indexOf(FORMAT_QUOTE),
                                    infoText.indexOf(FORMAT_QUOTE) + FORMAT_QUOTE.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (holder.infoText != null) {
                                holder.infoText.setVisibility(View.VISIBLE);
                                holder.infoText.setText(spanText);
                            }
                        }
                    }
                }
                break;
            }
            // Only the title is bound; infoText stays hidden from the reset above.
            case 1226: {
                bindTransactionTitle(holder, item, transaction);
                break;
            }
            case 1227: {
                if (transaction != null) {
                    bindTransactionTitle(holder, item, transaction);

                    // Expired transactions show a fixed message, badged the same way as the other
                    // cases.
                    String infoStr = ApplicationDelegate.getString(R.string.Transaction_expired);
                    String infoText = AccountTextFormatter.format(FORMAT_QUOTE, infoStr);
                    SpannableStringBuilder spanText = new SpannableStringBuilder(infoText);
                    spanText.setSpan(getBadgeSpan(item, BadgeType.QUOTE), infoText.indexOf(FORMAT_QUOTE),
                            infoText.indexOf(FORMAT_QUOTE) + FORMAT_QUOTE.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (holder.infoText != null) {
                        holder.infoText.setVisibility(View.VISIBLE);
                        holder.infoText.setText(spanText);
                    }
                }
                break;
            }
        }

    }

    /**
     * Binds a flow whose base object is a BinderTransaction. It returns without touching the views
     * when the item, its flow or a transaction base object is missing.
     */
    private void bindFlowTransaction(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        if (item == null) {
            return;
        }
        BinderFlow flow = item.getFeed().getFlow();
        if (flow == null) {
            return;
        }
        EntityBase object = flow.getBaseObject();
        BinderTransaction transaction = object instanceof BinderTransaction ? (BinderTransaction) object : null;
        if (transaction == null) {
            return;
        }

        String title = transaction.getTitle();
        if (holder.titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                // A non-empty title is shown with one trailing space appended; an empty or null
                // title clears the text so an earlier row's title does not remain.
                holder.titleText.setText(String.format("%s%s", title, " "));
            } else {
                holder.titleText.setText("");
            }
        }
        if (holder.commentContainer != null) {
            holder.commentContainer.setVisibility(View.VISIBLE);
            holder.commentContainer.setBackgroundDrawable(null);
        }
        if (holder.starIcon != null) {
            holder.starIcon.setImageResource(R.drawable.ic_trans_logo);
            holder.starIcon.setVisibility(View.VISIBLE);
        }
        if (holder.detailText != null) {
            holder.detailText.setVisibility(View.VISIBLE);
            String createdName = UserNameUtil.getActorFullName(transaction.getCreator());
            holder.detailText.setText(ApplicationDelegate.getString(R.string.Created_by_, createdName));
        }
    }

    // Resets the reply views, then binds them according to the feed type
    // (or, for flow feeds, the type of the flow's base object).
    private void bindFlowFeed(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        // Every optional view is hidden before the type switch. A feed type or base-object type
        // that matches no branch therefore leaves a blank, reset row.
        holder.replyContainer.setVisibility(View.GONE);
        holder.attachmentHolder.setVisibility(View.GONE);
        holder.infoText.setVisibility(View.GONE);
        if (holder.secondaryProgress != null) {
            if (item.getFeed().isServerFeed()) {
                holder.secondaryProgress.setVisibility(View.GONE);
            } else {
                holder.secondaryProgress.setVisibility(View.VISIBLE);
            }
        }
        if (holder.starIcon != null) {
            holder.starIcon.setVisibility(View.GONE);
        }
        if (holder.detailText != null) {
            holder.detailText.setVisibility(View.GONE);
        }
        if (holder.commentContainer != null) {
            holder.commentContainer.setVisibility(View.GONE);
        }
        if (holder.titleText != null) {
            holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (holder.sizeText != null) {
            holder.sizeText.setVisibility(View.GONE);
        }
        if (holder.positionPreview != null) {
            holder.positionPreview.setVisibility(View.GONE);
        }

        BinderFeed feed = item.getFeed();
        switch (feed.getType()) {
            // Feed type 102 is routed by the flow's base object type: 10 goes to media, 60 to the
            // 635 binder, 50 to the 636 binder, and 70 and 80 to their own binders. A missing flow
            // leaves the reset row as it is.
            case 102: {
                BinderFlow flow = feed.getFlow();
                if (flow == null) {
                    return;
                }
                int baseObjectType = flow.getBaseObjectType();
                if (baseObjectType == 10) {
                    bindMediaFeed(holder, item, context);
                } else if (baseObjectType == 70) {
                    bindBaseObjectType70(holder, item, context);
                } else if (baseObjectType == 60) {
                    bindFeedType635(holder, item, context);
                } else if (baseObjectType == 50) {
                    bindFeedType636(holder, item, context);
                } else if (baseObjectType == 80) {
                    bindBaseObjectType80(holder, item, context);
                }
                break;
            }
            // Type 260 binds only when the feed is a position-comment reply; other 260 feeds keep
            // the reset state.
            case 260:
                if (feed.isPositionCommentReplyFeed()) {
                    bindPositionCommentReply(holder, item, context);
                }
                break;
            case 630:
                bindMediaFeed(holder, item, context);
                break;
            case 632:
                bindFlowTitleAndComment(holder, item, context);
                break;
            case 635:
                bindFeedType635(holder, item, context);
                break;
            case 636:
                bindFeedType636(holder, item, context);
                break;
            case 637:
                bindFeedType637(holder, item, context);
                break;
            // Types 640 and 720 share one binder, as do 646 and 726. The four types 641, 642, 721
            // and 722 share the title-plus-detail binder.
            case 640:
            case 720:
                bindFeedType640(holder, item, context);
                break;
            case 641:
            case 642:
            case 721:
            case 722:
                bindFlowTitleAndDetail(holder, item, context);
                break;
            case 645:
                bindFeedType645(holder, item, context);
                break;
            case 646:
            case 726:
                bindFeedType646(holder, item, context);
                break;
            case 647:
                bindFlowSummaryAndDetail(holder, item, context);
                break;
            case 724:
                bindFeedType724(holder, item, context);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the title, then the detail, into the same holder.
     */
    private void bindFlowTitleAndDetail(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlowTitle(holder, item, context);
        bindFlowDetail(holder, item, context);
    }

    /**
     * Binds the title, then the flow comment.
     */
    private void bindFlowTitleAndComment(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlowTitle(holder, item, context);
        bindFlowComment(holder, item);
    }

    /**
     * Binds the position-comment base view, then the reply comment beneath it.
     */
    private void bindPositionCommentReply(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindPositionCommentBase(holder, item, context);
        bindFlowComment(holder, item);
    }

    /**
     * Binds the summary, then the detail.
     */
    private void bindFlowSummaryAndDetail(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlowSummary(holder, item, context);
        bindFlowDetail(holder, item, context);
    }

    // Two view types per chat type; the low bit is 0 for chat type 16,
    // UC meet items of chat type 30 and deleted items.
    @Override
    public int getItemViewType(int position) {
        // A missing item gets -1 so it never shares a view type with a real row.
        DecoratedFeed item = (DecoratedFeed) getItem(position);
        if (item == null) {
            return -1;
        }
        // Chat type 30 ignores the deleted flag and decides only by isUCMeetItem. For other types,
        // deleted items fall to the even slot.
        boolean isOutGoing = item.getChatType() != 16;
        if (item.getChatType() == 30) {
            isOutGoing = !isUCMeetItem(item);
        } else if (item.isDeleted()) {
            isOutGoing = false;
        }

        // Chat type 5 outgoing gives 11 and incoming gives 10; chat type 16 always gives 32.
        return item.getChatType() * 2 + (isOutGoing ? 1 : 0);
    }

    /**
     * Drops the callback, so later clicks and long clicks are ignored through the null checks.
     */
    public void unregisterListener() {
        notification = null;
    }

    /**
     * Walks from the second-to-last row back to row 0, comparing each timestamp with the day of
     * the most recent boundary, starting from the last row's timestamp. Flags are inserted at the
     * front, so they end up in ascending position order.
     */
    public void updateDateSeparators() {
        int last = getCount() - 1;
        // Clearing first means an empty adapter leaves the list empty.
        items.clear();
        if (getCount() > 0) {
            // If the last row has no feed, Long.MAX_VALUE is used as the reference timestamp.
            long lastTimestamp = Long.MAX_VALUE;
            BinderFeed timestampFeed = ((DecoratedFeed) getItem(last)).getFeed();
            if (timestampFeed != null) {
                lastTimestamp = timestampFeed.getTimestamp();
            }
            for (int i = last - 1; i >= 0; i--) {
                DecoratedFeed cf = (DecoratedFeed) getItem(i);
                timestampFeed = cf.getFeed();
                if (timestampFeed != null) {
                    // Chat type 16 never starts a separator and chat type 14 always does; neither
                    // moves the reference day.
                    if (cf.getChatType() == 16) {
                        items.add(0, false);
                    } else if (cf.getChatType() == 14) {
                        items.add(0, true);
                    } else {
                        long myLastTimestamp = timestampFeed.getTimestamp();

                        // If the last row is on day 3 and row i is also on day 3, row i gets
                        // false. If row i is on day 2, it gets true and day 2 becomes the
                        // reference for earlier rows.
                        if (DateFormatUtil.isSameDay(lastTimestamp, myLastTimestamp)) {
                            items.add(0, false);
                        } else {
                            items.add(0, true);
                            lastTimestamp = myLastTimestamp;
                        }
                    }
                } else {
                    items.add(0, false);
                }
            }
            // A leading true always marks the start of the list as a boundary.
            items.add(0, true);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Colours are recomputed after the superclass notifies observers, choosing the external or
        // internal feed background from the chat provider.
        super.notifyDataSetChanged();
        if (chatProvider.isExternal()) {
            backgroundColor = ApplicationDelegate.getColor(R.color.mx_chat_feed_external_bg);
        } else {
            backgroundColor = ApplicationDelegate.getColor(R.color.mx_chat_feed_to_bg);
        }
        // A nonzero avatarSize2 replaces the provider-based background, and a nonzero
        // actionButtonWidth replaces accentColor.
        if (avatarSize2 != 0) {
            backgroundColor = avatarSize2;
        }

        if (actionButtonWidth != 0) {
            accentColor = actionButtonWidth;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        ItemAction action = null;
        // Only views tagged with a DecoratedFeed are handled. Most branches choose an action and
        // fall through to one dispatch at the end; branches that need a different source object
        // dispatch themselves and return.
        if (view.getTag() instanceof DecoratedFeed) {
            DecoratedFeed holder = (DecoratedFeed) view.getTag();
            // Cancelling an upload is handled before the actionable check, so it works even on
            // rows that reject other actions.
            if (id == R.id.iv_cancel) {
                if (notification != null) {
                    notification.onItemClick(ItemAction.CANCEL_UPLOADING, holder, view, view.getTag());
                }
                return;
            }
            if (holder != null && !holder.isActionable()) {
                return;
            }
            if (id == R.id.iv_play_btn) {
                action = ItemAction.AUDIO;
            } else if (id == R.id.iv_pic_src || id == R.id.iv_video_src
                    || id == R.id.layout_sign_container
                    || id == R.id.tv_file_name || id == R.id.layout_annotation_container) {
                // Feed type 250 ignores taps on media and info areas.
                if (holder.getFeed().getType() == 250) {
                    return;
                }
                // Chat type 22 opens signing; every other chat type opens the page.
                if (holder.getChatType() == 22) {
                    action = ItemAction.SIGN;
                } else if (holder.getChatType() == 7) {
                    action = ItemAction.PAGE;
                } else {
                    action = ItemAction.PAGE;
                }
            } else if (id == R.id.layout_info_container) {
                if (holder.getFeed().getType() == 250) {
                    return;
                }
                if (!holder.getFeed().isTodoFeed()) {
                    if (holder.getChatType() == 7) {
                        action = ItemAction.PAGE;
                    } else if (holder.getChatType() == 28) {
                        action = ItemAction.SHOW_CONTACT_DETAILS;
                    } else if (holder.getChatType() == 29) {
                        action = ItemAction.FLOW;
                    } else {
                        action = ItemAction.PAGE;
                    }
                } else {
                    BinderTodo todo = holder.getFeed().getTodo();
                    if (notification != null && todo != null) {
                        notification.onItemClick(ItemAction.TODO, holder, view, todo);
                    }
                    return;
                }
            } else if (id == R.id.avatar) {
                action = ItemAction.AVATAR;
            } else if (id == R.id.layout_todo_container) {
                if (holder != null && holder.isPending() == false) {
                    int type = holder.getFeedType();
                    AbsTodo source = null;

                    if (type == 740 || type == 624
                            || type == 625 || type == 626
                            || type == 627 || type == 656
                            || type == 652 || type == 650
                            || type == 657 || type == 651
                            || type == 780 || type == 781) {
                        source = holder.getFeed().getFlow();
                    } else {
                        source = holder.getFeed().getTodo();
                    }

                    if (notification != null && source != null) {
                        notification.onItemClick(ItemAction.TODO, holder, view, source);
                    }
                }
                return;
            } else if (id == R.id.tv_add_members) {
                // Adding members is not tied to a row, so both holder and source are passed as
                // null.
                if (notification != null) {
                    notification.onItemClick(ItemAction.BEGINNING_ADD_MEMBERS, null, view, null);
                }
                return;
            } else if (id == R.id.btn_action) {
                if (notification != null) {
                    notification.onItemClick(ItemAction.JOIN_MEET, holder, view, view.getTag());
                }
                return;
            } else if (id == R.id.btn_play_layout) {
                if (notification != null) {
                    notification.onItemClick(ItemAction.PLAY_MEET_RECORDING, holder, view, view.getTag());
                }
                return;
            } else if( id == R.id.tv_all_pinned_items ) {
                if (holder != null && holder.isPending() == false) {
                    if (notification != null) {
                        notification.onItemClick(ItemAction.ALL_PINNED_ITEMS, null, view, view.getTag());
                    }
                }
                return;
            } else if (id == R.id.layout_pin_container) {
                BinderFeed feed = holder.getFeed();
                if (feed != null) {
                    // Only pinned content of type 200 opens a page; other pinned types produce no
                    // action.
                    int contentType = feed.getPinnedFeedContentType();
                    if (contentType == 200) {
                        action = ItemAction.PAGE;
                    }
                }
            } else if (id == R.id.iv_video_play_btn) {
                // The play button stores its page and image view under two tag keys. A GIF is
                // expanded in place and the button hidden, with no callback; anything else is
                // reported as VIDEO.
                BinderPage page = (BinderPage) view.getTag(R.id.tag_key_1);
                ImageView imageView = (ImageView) view.getTag(R.id.tag_key_2);
                if (page != null && page.isGif()) {
                    BinderPageUtil.showOriginalResource(page, imageView);
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    action = ItemAction.VIDEO;
                }
            } else if (id == R.id.tv_reply_title || id == R.id.tv_annotation_title ||
                    id == R.id.tv_feed_reply_count || id == R.id.layout_reply_container ||
                    id == R.id.iv_position_base || id == R.id.iv_position_reply) {
                if (!holder.getFeed().isTodoFeed()) {
                    action = ItemAction.FLOW;
                } else {
                    BinderTodo todo = holder.getFeed().getTodo();
                    if (notification != null && todo != null) {
                        notification.onItemClick(ItemAction.TODO, holder, view, todo);
                    }
                    return;
                }
            } else if (id == R.id.layout_meet_container) {
                // Meet rows react only when the meet-detail feature flag is enabled and the meet
                // has not been deleted.
                if (!Flaggr.getInstance().isEnabled(R.bool.enable_meet_feed_detail)) {
                    return;
                }
                if (holder != null && holder.getFeed().isMeetDeleted()) {
                    return;
                }
                action = ItemAction.FLOW;
            } else if (id == R.id.layout_flow_attachment) {
                BinderFeed feed = holder.getFeed();
                if (feed.getType() == 606) {
                    if (feed.getTodoReference().isDeleted()) {
                        return;
                    }
                    action = ItemAction.TODO_ATTACHMENT;
                } else {
                    if (feed.getFlowReference().isDeleted()) {
                        return;
                    }
                    action = ItemAction.FLOW_ATTACHMENT;
                }
            } else if (id == R.id.iv_reply_base_object_pic_src) {
                action = ItemAction.FLOW_BASE_OBJECT_PAGE;
            } else if (id == R.id.iv_read_status) {
                // Read receipts are shown directly: the feed is copied into a BinderFeedVO,
                // wrapped as a parcel under the key "BinderFeedVO", and opened in
                // ReadReceiptsFragment without notifying the callback.
                DecoratedFeed feed = (DecoratedFeed) view.getTag();
                BinderFeedVO feedVO = new BinderFeedVO();
                feedVO.copyFrom(feed.getFeed());
                Bundle bundle = new Bundle();
                bundle.putParcelable("BinderFeedVO", Parcels.wrap(feedVO));
                UIDevice.showAdaptiveUI(getContext(), Navigator.getActivity(8), ReadReceiptsFragment.class.getName(), bundle);
                return;
            } else if (id == R.id.tv_save) {
                action = ItemAction.SAVE_CONTACT;
            } else if (id == R.id.layout_missed_call) {
                action = ItemAction.INITIATE_AUDIO_CALL;
            }

            // Actions chosen above are sent with a null source; the receiver works from the
            // holder's feed.
            if (notification != null && holder != null && action != null) {
                notification.onItemClick(action, holder, view, null);
            }
        }

    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        ItemAction action = null;
        // The tag is cast without a type check, so every view registered for long clicks must
        // carry a DecoratedFeed.
        DecoratedFeed holder = (DecoratedFeed) view.getTag();

        if (id == R.id.avatar) {
            action = ItemAction.AVATAR_LONG;
        } else if (id == R.id.layout_todo_container) {
            if (holder.getFeed().getType() != 603) {
                BinderTodo todo = holder.getFeed().getTodo();
                if (notification != null) {
                    notification.onItemClick(ItemAction.TODO_LONG, null, view, todo);
                }
            }
        } else if (id == R.id.layout_info_container || id == R.id.layout_talk_content || id == R.id.tv_talk_content_flex ||
                id == R.id.layout_audio_content || id == R.id.layout_reply_container ||
                id == R.id.layout_meet_container ||
                id == R.id.layout_reply_container ||
                id == R.id.tv_reply_title || id == R.id.iv_reply_base_object_pic_src ||
                id == R.id.iv_position_base || id == R.id.iv_pic_src ||
                id == R.id.layout_flow_attachment || id == R.id.layout_sign_container
                || id == R.id.iv_position_reply || id == R.id.layout_annotation_container) {
            action = ItemAction.CONTAINER_LONG;
        }
        if (notification != null && action != null) {
            notification.onItemClick(action, holder, view, null);
        }
        // Always returns true, which consumes the long press so no click is delivered after it,
        // even when no action was sent.
        return true;
    }

    /**
     * Static entry point that forwards the current feed and selected index to the given adapter
     * instance.
     */
    public static void updateItemSelection(ChatListViewAdapter adapter, DecoratedFeed current, Integer selected) {
        adapter.notifyAttachmentClick(current, selected);
    }

    /**
     * Media feeds show the comment text first, then the flow comment views.
     */
    private void bindMediaFeed(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlowCommentText(holder, item, context);
        bindFlowComment(holder, item);
    }

}

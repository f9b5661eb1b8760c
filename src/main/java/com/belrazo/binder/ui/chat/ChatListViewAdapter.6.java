package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.i0_2;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.EditTagUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.util.Log;
import java.util.List;

import text.AccountTextFormatter;

public abstract class ChatListViewAdapter extends FilterableArrayAdapter2
        implements View.OnClickListener, View.OnLongClickListener {
    private static final String logTag = ChatListViewAdapter.class.getSimpleName();
    private List<Boolean> items;
    private BinderChatProvider chatProvider;

    private Context context2;
    private int defaultColor;
    private int backgroundColor;

    private int myTextColor;
    private int otherTextColor;
    private int indicatorSize;
    private int incomingNameColor;
    private int addMembersTextColor;
    private int actorNameTextColor;
    private int attachmentColor;

    private int avatarSize2;
    private int baseIndex;
    private int feedTextColor;
    private EntityBase entity;
    private int feedTimeColor;
    private int feedBorderColor;
    public final int viewType;
    private ChatListViewAdapterNotification notification;
    public enum BadgeType {
        QUOTE,
        FILE,
        MEET,
        TODO,
        TRANSACTION,
        BOARDCREATE,
    };

    private void updateFavoriteIcon(ChatItemViewHolder holder, DecoratedFeed feedItem) {
        if (feedItem == null) {
            return;
        }

        int textColor = 0;
        if (feedItem.isSentByMe()) {
            textColor = myTextColor;
        } else {
            textColor = otherTextColor;
        }

        if (null != holder.bookmarkIcon) {
            holder.bookmarkIcon.setVisibility(feedItem.getFeed().isFavorite() ? View.VISIBLE : View.GONE);
            if (textColor != 0) {
                ((BrandingStateImageView) holder.bookmarkIcon).setDefaultColor(textColor);
            }
        }
    }

    private void showUnsupportedMessage(final ChatItemViewHolder holder) {
        if (holder.contentText != null) {
            holder.contentText.setText(ApplicationDelegate.getString(R.string.Your_version_of_the_app_doesn_support_this_message_type));
        }
    }

    private void bindCommentText(final ChatItemViewHolder holder, final DecoratedFeed feedItem) {
        if (holder.contentText == null) {
            return;
        }

        final BinderFeed feed = feedItem.getFeed();
        BinderFlow flow = feed.getFlow();
        if (flow != null && flow.hasTodoFlag()) {
            if (null != holder.actorNameView) {
                int minWidthOfContent = holder.actorNameView.getRealWidth() + UIDevice.dip2px(context2, 20.0F);
                holder.contentText.setMinWidth(minWidthOfContent);
            }
        } else {
            holder.contentText.setMinWidth(0);
        }

        BinderComment comment = feed.getBinderComment();
        String text = null;
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.getRichText())) {
                text = comment.getRichText();
            } else {
                text = comment.getText();
            }
            showUrlPreview(holder, comment);
            if (comment.isModified()) {
                String tagText = "~!@#_EDIT_TAG_~!@#";
                text = AccountTextFormatter.concat(text, tagText);
            }
            holder.contentText.setText(text);
        } else {
            holder.contentText.setText("");
        }
        holder.contentText.setTag(feedItem);

        if (holder.primaryProgress != null) {
            holder.primaryProgress.setVisibility(feed.isServerFeed() ? View.GONE : View.VISIBLE);
        }
        updateFeedIcons(holder, feedItem);
    }

    private boolean isSameSenderAsNext(int position) {

        if (position < getCount() - 1) {
            BinderFeed nextFeed = ((DecoratedFeed) getItem(position + 1)).getFeed();
            BinderFeed curFeed = ((DecoratedFeed) getItem(position)).getFeed();
            int nextViewType = ((DecoratedFeed) getItem(position + 1)).getViewType();
            if (nextViewType != 20
                    && nextViewType != 21
                    && nextViewType != 3
                    && nextViewType != 30
                    && TextUtils.equals(nextFeed.getActor().getUserId(),
                    curFeed.getActor().getUserId())
                    && !items.get(position+1)) {
                return false;
            }

        }
        return true;
    }

    private static boolean isUCMeetItem(DecoratedFeed decoratedFeed) {
        if (decoratedFeed.getViewType() != 30)
            return false;
        return decoratedFeed.getFeed() != null
                && decoratedFeed.getFeed().getMeet() != null
                && decoratedFeed.getFeed().getMeet().isUCMeet();
    }

    private void bindPositionComment(final ChatItemViewHolder holder, DecoratedFeed decoratedItem) {
        BinderPositionComment positionComment =
                decoratedItem.getFeed().getPositionComment();
        if (positionComment == null) {
            Log.w(logTag, "setFeedPositionComment: no position comment!");
            return;
        }
        BinderPage page = positionComment.getPage();

        if (holder.primaryProgress != null) {
            if (decoratedItem.getFeed().isServerFeed()) {
                holder.primaryProgress.setVisibility(View.GONE);
            } else {
                holder.primaryProgress.setVisibility(View.VISIBLE);
            }
        }

        holder.positionPreview.setVisibility(View.VISIBLE);
        holder.positionPreview.setTag(decoratedItem);
        showPositionPreview(holder, page, positionComment);

        String text = BinderCommentUtil.getComment(positionComment);
        if (holder.infoText != null) {
            holder.infoText.setVisibility(View.VISIBLE);
            if (positionComment.isModified()) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                holder.infoText.setText(EditTagUtil.getEditTagString(stringBuilder));
            } else {
                holder.infoText.setText(text);
            }
        }
        updateFeedIcons(holder, decoratedItem);
    }

    private void applyTextColors3(final DecoratedFeed decoratedFeed, final ChatItemViewHolder holder) {
        if (decoratedFeed == null || holder == null)
            return;

        int textColor = 0;
        int imageAndSubTitleColor = 0;
        if (decoratedFeed.isSentByMe()) {
            textColor = myTextColor;
            imageAndSubTitleColor = feedTimeColor;
        } else {
            textColor = otherTextColor;
            imageAndSubTitleColor = defaultColor;
        }

        if (null != holder.senderText) {
            if (textColor != 0) {
                holder.senderText.setTextColor(textColor);
            }
        }

        if (holder.stateImage != null) {
            if (imageAndSubTitleColor != 0) {
                holder.stateImage.setDefaultColor(imageAndSubTitleColor);
            }
        }

        if (holder.attachmentHolder != null) {
            if (imageAndSubTitleColor != 0) {
                for (int i = 0, childCount = holder.attachmentHolder.getChildCount(); i < childCount; i++) {
                    ViewGroup attachmentEntry = (ViewGroup) holder.attachmentHolder.getChildAt(i);
                    View iconView = attachmentEntry.findViewById(R.id.iv_file_icon);
                    View nameView = attachmentEntry.findViewById(R.id.tv_attachment_name);
                    if (iconView != null && iconView instanceof BrandingStateImageView) {
                        ((BrandingStateImageView)iconView).setDefaultColor(imageAndSubTitleColor);
                        ((BrandingStateImageView)iconView).setColorFilter(new LightingColorFilter(0xFF000000, imageAndSubTitleColor));
                    }
                    if (iconView != null && nameView instanceof TextView) {
                    }
                }
            }
        }
    }

    private void bindEmailAttachments(DecoratedFeed feedItem, ChatItemViewHolder holder) {
        if (feedItem == null) {
            return;
        }

        final BinderFeed feed = feedItem.getFeed();
        final List<BinderResource> attachments = feed.getEmailAttachments();

        if (attachments != null && attachments.size() > 0) {
            clearAttachments(holder);
            feedItem.setHighlighted(true);
            for (int i = 0; i < attachments.size(); i++) {
                BinderResource resource = attachments.get(i);
                addAttachmentView(holder.attachmentHolder, resource, feedItem, i);
            }
            if (null != holder) {
                View[] actionViews = holder.actionViews;
                if (null != actionViews && actionViews.length > 0) {
                    actionViews[0].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindTodoFlow(ChatItemViewHolder holder,
                              DecoratedFeed decoratedFeed,
                              Context context) {
        if (decoratedFeed == null) {
            return;
        }

        BinderFlow flow = decoratedFeed.getFeed().getFlow();
        if (flow == null) {
            return;
        }

        final AbsTodo absTodo;
        EntityBase entity = flow.getBaseObject();
        if (entity instanceof BinderTodo) {
            absTodo = (BinderTodo) entity;
        } else {
            absTodo = null;
        }
        if (absTodo == null) {
            return;
        }

        String todoName = absTodo.getName();
        if (!TextUtils.isEmpty(todoName)) {
            bindTodoSubtitle(decoratedFeed, holder, todoName, absTodo.isCompleted(), context);
        }
    }

    public void setBaseEntity(EntityBase baseEntity, int baseIndex) {
        this.baseIndex = baseIndex;
        this.entity = baseEntity;
    }

    private void bindTransactionTitle(ChatItemViewHolder holder, DecoratedFeed feedItem, BinderTransaction transaction) {
        if (holder.subtitleText != null) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            String title = transaction.getTitle();
            String titlePark = " ";
            if (!TextUtils.isEmpty(title)) {
                String subTitle = String.format("", title, titlePark);
                holder.subtitleText.setText(subTitle);
            } else {
                holder.subtitleText.setText("");
            }
        }
    }

    private void bindFeedViews(final ChatItemViewHolder holder,
                               DecoratedFeed feedItem,
                               Context context) {
        bindFlowCommentText(holder, feedItem, context);
        bindFlowAttachment(holder, feedItem, context);
    }

    private void bindQuoteComment(ChatItemViewHolder holder,DecoratedFeed feedItem, BinderComment comment) {
        if (comment != null) {
            String text = null;
            if (comment.hasMedia()) {
                if (holder.replyContainer != null) {
                    holder.replyContainer.setVisibility(View.VISIBLE);
                }

                if(holder.boundItem != null) {
                    holder.boundItem.setWidthLocked(true);
                    holder.boundItem.bind(feedItem);
                }
            } else {
                text = BinderCommentUtil.getComment(comment);
                text = AccountTextFormatter.concat("[QUOTE]", text);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                Object colorSpan = getBadgeSpan(feedItem, BadgeType.QUOTE);
                int index = text.indexOf("[QUOTE]");
                stringBuilder.setSpan(colorSpan, index, index + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (holder.infoText != null) {
                    holder.infoText.setVisibility(View.VISIBLE);
                    if (comment.isModified()) {
                        holder.infoText.setText(EditTagUtil.getEditTagString(stringBuilder));
                    } else {
                        holder.infoText.setText(stringBuilder);
                    }
                }
            }
        }
    }

    private void bindTodoLayout(final ChatItemViewHolder holder, DecoratedFeed feedItem) {
        BinderFlow flow = feedItem.getFeed().getFlow();
        if (flow != null && flow.hasTodoFlag()) {
            if (null != holder.attachmentsLayout) {
                int minWidthOfContent = holder.actorNameView.getRealWidth()
                        + UIDevice.dip2px(context2, 40.0F);
                holder.attachmentsLayout.setMinimumWidth(minWidthOfContent);
            }

        } else {
            holder.attachmentsLayout.setMinimumWidth(0);
        }

        if (holder.boundItem != null) {
            holder.boundItem.bind(feedItem);
        }
        updateFeedIcons(holder, feedItem);

    }

    private String describeFeed(DecoratedFeed feedItem) {
        if (feedItem == null) {
            return null;
        }

        return chatProvider.getBinderDescription(feedItem.getFeed());
    }

    private void bindTodoStatus(final ChatItemViewHolder holder, DecoratedFeed item, String content, boolean isCompleted) {
        if (item == null || holder == null) {
            return;
        }

        if (holder.actionsContainer != null) {
            holder.actionsContainer.setTag(item);
        }

        // Remove strike through line.
        if (holder.captionText != null) {
            int paintFlags = holder.captionText.getPaint().getFlags();
            holder.captionText.getPaint().setFlags(paintFlags & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        int textColor = 0;
        int subTitleColor = 0;
        int feedcolor = 0;
        int feedBorderColor = 0;
        if (item.isSentByMe()) {
            textColor = myTextColor;
            subTitleColor = feedTimeColor;
            feedcolor = feedTextColor;
            feedBorderColor = this.feedBorderColor;
        } else {
            textColor = otherTextColor;
            subTitleColor = defaultColor;
            feedcolor = incomingNameColor;
            feedBorderColor = addMembersTextColor;
        }

        String subTitle = null;
        int feedType = item.getFeedType();
        boolean isStrike = false;
        boolean isCheckIcon = false;
        String todoTitle = content.replaceAll("\n", "");
        String todoTitleTag = i0_2.b(" ", "[TODOICON]", " ", todoTitle);
        switch (feedType) {
            case 608:
            case 625: {
                subTitle = context2.getString(R.string.Completed_x, todoTitleTag);
                isStrike = true;
                break;
            }
            case 609:
            case 626: {
                subTitle = context2.getString(R.string.Reopened_x, todoTitleTag);
                break;
            }
            case 602: {
                subTitle = ApplicationDelegate.getString(R.string.Updated_x, todoTitleTag);
                break;
            }
            case 604: {
                BinderMember assignDoneTo =
                        item.getFeed().getEffectedUser();
                if (assignDoneTo != null
                        && !TextUtils.isEmpty(assignDoneTo.getName())) {
                    if (assignDoneTo.isMyself()) {
                        subTitle = ApplicationDelegate.getString(R.string.Assigned_to_you, todoTitleTag);
                    } else {
                        subTitle = ApplicationDelegate.getString(R.string.Assigned_to_x_x, UserNameUtil.getActorFullName(assignDoneTo), todoTitleTag);
                    }
                } else {
                    subTitle = ApplicationDelegate.getString(R.string.Removed_the_assignee_x, todoTitleTag);
                }
                break;

            }
            case 624: {
                BinderMember assignDoneTo = item.getFeed().getActivityFlow().getAssignee();
                if (assignDoneTo == null) {
                    subTitle = ApplicationDelegate.getString(R.string.Removed_the_assignee_x, todoTitleTag);
                } else {
                    if (assignDoneTo.isMyself()) {
                        subTitle = ApplicationDelegate.getString(R.string.Assigned_to_you, todoTitleTag);
                    } else {
                        subTitle = ApplicationDelegate.getString(R.string.Assigned_to_x_x, UserNameUtil.getActorFullName(assignDoneTo), todoTitleTag);
                    }

                }
                break;
            }
            case 650:
            case 651:
            case 652:
            case 657:
            case 656: {
                subTitle = ApplicationDelegate.getString(R.string.Added_a_checklist, todoTitleTag);
                break;
            }
            case 780: {
                subTitle = ApplicationDelegate.getString(R.string.Updated_title_x, todoTitleTag);
                break;
            }
            case 781: {
                subTitle = ApplicationDelegate.getString(R.string.Updated_description_x, todoTitleTag);
                break;
            }
            default: {
                if (holder.statusImage != null) {
                    holder.statusImage.setVisibility(View.VISIBLE);
                }

                //handle todo status part of bind feed
                if (holder.captionText != null && holder.statusImage != null) {
                    String subStr = content;
                    holder.captionText.setText(subStr);
                    Paint paint = holder.captionText.getPaint();
                    int flag = holder.captionText.getPaint().getFlags();
                    if (isCompleted) {
                        flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;
                        holder.statusImage.setImageResource(R.drawable.ic_chat_todo);
                        if (subTitleColor != 0) {
                            holder.statusImage.setDisableDefaultColor(subTitleColor);
                        }

                        holder.statusImage.setActivated(false);
                        holder.statusImage.setEnabled(false);
                    } else {
                        flag = flag & (~Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.statusImage.setImageResource(R.drawable.ic_chat_todo_empty);
                        if (feedBorderColor != 0) {
                            holder.statusImage.setActivateDefaultColor(feedBorderColor);
                        }

                        holder.statusImage.setActivated(true);
                        holder.statusImage.setEnabled(true);
                    }
                    paint.setFlags(flag);

                }
                // Feed type 627 keeps the feed icons hidden.
                isCheckIcon = feedType != 627;
                break;
            }
        }

        if (!TextUtils.isEmpty(subTitle)) {
            if (holder.statusImage != null) {
                holder.statusImage.setVisibility(View.GONE);
            }

            if (holder.replyAvatarContainer != null) {
                holder.replyAvatarContainer.setVisibility(View.GONE);
            }
            String text = " ";
            text = AccountTextFormatter.concat(subTitle, text);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Object colorSpan = getBadgeSpan(item, BadgeType.TODO);
            int index = text.indexOf("[TODOICON]");
            builder.setSpan(colorSpan, index, index + "[TODOICON]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (subTitleColor == 0) {
                subTitleColor = ApplicationDelegate.getColor(R.color.mxCommon4);
            }

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(subTitleColor);
            index = text.indexOf(todoTitle);
            builder.setSpan(colorSpan2, index, index + todoTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isStrike) {
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                index = text.indexOf(todoTitle);
                builder.setSpan(strikethroughSpan, index, index + todoTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
            builder.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.captionText.setText(builder);

            if (feedcolor == 0) {
                feedcolor = context2.getResources().getColor(R.color.mxCommon3);
            }
            holder.captionText.setTextColor(feedcolor);
            holder.captionText.setMaxLines(2);
        } else {
            if (textColor == 0) {
                textColor = context2.getResources().getColor(R.color.chat_text_color);
            }
            holder.captionText.setTextColor(textColor);
            holder.captionText.setMaxLines(5);
        }

        bindFeedActions(item, holder);

        if (isCheckIcon) {
            updateFeedIcons(holder, item);
        } else {
            updateFeedIcons(holder, null);
        }
    }

    private void applyTitleColor(DecoratedFeed item, ChatItemViewHolder holder) {
        if (item == null || holder == null) {
            return;
        }

        if (null != holder.senderText) {
            if (indicatorSize != 0) {
                holder.senderText.setTextColor(indicatorSize);
            }

        }
    }

    private void bindDueTodayText(ChatItemViewHolder holder, DecoratedFeed item) {
        TextView textView = holder.senderText;
        BinderFeed feed = item.getFeed();
        BadgeType type = null;
        String todoTitleTag = "";
        String todoTitleTask = "";
        boolean isCompleted = false;
        int length = 0;

        if (feed.getType() == 610) {
            type = BadgeType.TODO;
            todoTitleTask = feed.getActivityTodo().getName();
            todoTitleTag = " " + "[ICONTAG]" + " " + todoTitleTask;
            feed.getTodoDueDate();
            isCompleted = feed.getActivityTodo().isCompleted();
            length = todoTitleTask.length();
        } else {
            AbsTodo absTodo = feed.getFlow();
            if (null != absTodo) {
                feed.getDueDate();
                type = BadgeType.TODO;
                todoTitleTask = absTodo.getName();
                isCompleted = absTodo.isCompleted();
                length = todoTitleTask.length();
                if (type != null) {
                    todoTitleTag = i0_2.b(" ", "[ICONTAG]", " ", todoTitleTask);
                } else {
                    todoTitleTag = AccountTextFormatter.concat(" ", todoTitleTask);
                }
            } else {
                todoTitleTag = "";
                todoTitleTask = "";
                isCompleted = false;
                length = 0;
            }
        }
        String subTitle = ApplicationDelegate.getString(R.string.feed_todo_due_today);
        subTitle = subTitle + todoTitleTag;
        String titleTag = "[ICONTAG]";
        SpannableString spannableString = new SpannableString(subTitle);

        if (type != null) {
            Object titleFilesSpan = getBadgeSpan(item, type);
            int titleIndex = subTitle.indexOf(titleTag);
            spannableString.setSpan(titleFilesSpan, titleIndex, titleIndex + titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int colorInt = ApplicationDelegate.getColor(R.color.mxCommon4);
        spannableString.setSpan(new ForegroundColorSpan(colorInt), 0,
                subTitle.length() - todoTitleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView != null) {

            if (isCompleted) {
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                int index = subTitle.length() - length;
                spannableString.setSpan(strikethroughSpan, index, subTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMaxLines(2);
            textView.setText(spannableString);
        }

    }

    private void bindTodoSubtitle(final DecoratedFeed decoratedFeed,
                                  final ChatItemViewHolder holder,
                                  String todoName, final boolean isCompleted,
                                  Context context) {
        if (null != holder.subtitleText) {
            if (TextUtils.isEmpty(todoName)) {
                holder.subtitleText.setText("");
            } else {
                String todoTitleTask = todoName.replaceAll("\n", "");
                String tagText = "[TODOICON]";
                StringBuilder builderTitle = androidx.appcompat.widget.c_2.b(tagText, " ");
                builderTitle.append(todoTitleTask).append(" ");
                String todoTitleTag = builderTitle.toString();

                SpannableStringBuilder builder = new SpannableStringBuilder(todoTitleTag);
                Object colorSpan = getBadgeSpan(decoratedFeed, BadgeType.TODO);
                int titleIndex = todoTitleTag.indexOf(tagText);
                builder.setSpan(colorSpan, titleIndex, titleIndex + tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isCompleted) {
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    int offset = todoTitleTag.length() - todoName.length();
                    builder.setSpan(strikethroughSpan,offset,todoTitleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.subtitleText.setText(builder);
            }
        }

    }

    private void bindSenderName(ChatItemViewHolder holder, DecoratedFeed item) {
        BinderFeed feed = item.getFeed();
        long createTime = feed.getTimestamp();
        String senderName;
        if (item.getViewType() == 10) {
            senderName = item.getFeed().getSenderName();
            if (TextUtils.isEmpty(senderName)) {
                senderName = item.getFeed().getSenderEmail();
            }
        } else {
            senderName = BinderFeedUtil.getActorFullName(feed);
        }

        if (null != holder.actorNameView) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.actorNameView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.actorNameView.setLayoutParams(layoutParams);

            if (indicatorSize != 0) {
                holder.actorNameView.setTimeTextColor(indicatorSize);
            }
            if (!item.isSentByMe() && isSameSenderAsPrevious(indexOfItem(item))) {
                if (actorNameTextColor != 0) {
                    holder.actorNameView.setNameTextColor(actorNameTextColor);
                }
                holder.actorNameView.setVisibility(View.VISIBLE);
                String senderText = senderName;
                String timeText = DateFormatUtil.formatOnlyTime(createTime);
                holder.actorNameView.setNameAndTime(senderText,
                        android.support.v4.media.b_2.a("").append(timeText).toString());
            } else {
                holder.actorNameView.setVisibility(View.VISIBLE);
                String timeText = DateFormatUtil.formatOnlyTime(createTime);
                holder.actorNameView.setNameAndTime("", timeText);
            }
        }
    }

    private void applyHighlightColors(final DecoratedFeed item, final ChatItemViewHolder holder) {
        if (item == null || holder == null) {
            return;
        }
        int textColor = 0;
        if (item.isSentByMe()) {
            textColor = myTextColor;
        } else {
            textColor = otherTextColor;
        }

        if (textColor == 0) {
            return;
        }

        if (null != holder.statusText) {
            holder.statusText.setTextColor(context2.getResources().getColor(R.color.white));
            holder.statusText.setBackgroundColor(textColor);
        }

        if (null != holder.fromText) {
            holder.fromText.setTextColor(textColor);
        }
    }
}

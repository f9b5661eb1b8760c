package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.ClickableSpanNoUnderline;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;

import ezvcard.VCard;

import format.AccountTextFormatter;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatListViewAdapter extends FilterableArrayAdapter2<DecoratedFeed> implements View.OnClickListener, View.OnLongClickListener {

    private static final String logTag;

    private ChatListViewAdapterNotification notification;

    private ChatConfig chatConfig;

    private BinderChatProvider chatProvider;

    private int feedBorderColor;
    private int feedNameColor;
    private int feedTextColor;
    private int feedTimeColor;
    private int defaultColor;
    private int otherTextColor;
    private int incomingNameColor;
    private int incomingLinkColor;
    private int addMembersTextColor;
    private Context context2;

    public final int viewType;

    public interface ChatListViewAdapterNotification {
        void onItemClick(ItemAction action, DecoratedFeed item, View view, Object obj);

        void onProgressbarUpdate(ProgressBar progressBar, TextView textView, boolean show);
    }

    public void setNotification(ChatListViewAdapterNotification notification) {
        this.notification = notification;
    }

    public static enum BadgeType {
        QUOTE,
        FILE,
        MEET,
        TODO,
        TRANSACTION,
        BOARDCREATE
    }

    private void bindFeedText(final ChatItemViewHolder holder, final DecoratedFeed item, final Context context) {
        BinderFeed feed = item.getFeed();
        String dateTime = DateFormatUtil.formatOnlyTime(item.getFeed().getTimestamp());
        dateTime = "" + dateTime;

        String name;
        String label;
        String content;
        SpannableString spannableString;
        TextView textView;
        int type = feed.getType();
        switch (type) {
            case 603:
                name = BinderFeedUtil.getActorName(feed);
                label = androidx.appcompat.widget.c_2.b("[ICONTAG]", " ").append(feed.getActivityTodo().getName()).toString();
                content = ApplicationDelegate.getString(R.string.deleted, name, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.TODO),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                }
                break;
            case 742:
            case 628:
                name = BinderFeedUtil.getActorName(feed);
                label = androidx.appcompat.widget.c_2.b("[ICONTAG]", " ").append(feed.getActivityFlow().getName()).toString();
                content = ApplicationDelegate.getString(R.string.deleted, name, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.TODO),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                }
                break;
            case 805:
                name = BinderFeedUtil.getActorName(feed);
                label = androidx.appcompat.widget.c_2.b("[ICONTAG]", " ").append(feed.getMeetTopic()).toString();
                content = ApplicationDelegate.getString(R.string.canceled_x, name, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.MEET),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                }
                break;
            case 1201:
                name = BinderFeedUtil.getActorName(feed);
                label = androidx.appcompat.widget.c_2.a("[ICONTAG]", " ", SignUtils.getSignatureFileName(feed));
                content = ApplicationDelegate.getString(R.string.deleted, name, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.FILE),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                }
                break;
            case 250:
                name = BinderFeedUtil.getActorName(feed);
                List<BinderFile> files = feed.getFiles();
                ArrayList<String> pages = new ArrayList<>();
                for (BinderFile page : files) {
                    pages.add(page.getName());
                }
                label = androidx.appcompat.widget.c_2.a("[ICONTAG]", " ", StringUtils2.join(pages, " , "));
                content = ApplicationDelegate.getString(R.string.deleted, name, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.FILE),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                }
                break;
            case 100:
                // the secured-chat notice carries no time
                content = androidx.appcompat.widget.c_2.b("[ICONTAG]", " ")
                        .append(ApplicationDelegate.getString(R.string.Messages_to_this_chat_and_calls_are_now_secured))
                        .toString();
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.BOARDCREATE),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                }
                break;
            case 1200:
                String signatureFileName = SignUtils.getSignatureFileName(feed);
                label = androidx.appcompat.widget.c_2.a("[ICONTAG]", " ", signatureFileName);
                content = ApplicationDelegate.getString(R.string.Signing_completed_, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);

                spannableString.setSpan(getBadgeSpan(item, BadgeType.FILE),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpanNoUnderline clickableSpan = new ClickableSpanNoUnderline(OrgBranding.getInstance().getBrandingColor(), new ClickableSpanNoUnderline.OnClickListener() {

                    @Override
                    public void onClick(View widget, ClickableSpanNoUnderline clickableSpan) {
                        if (ChatListViewAdapter.getNotification(ChatListViewAdapter.this) != null) {
                            ChatListViewAdapter.getNotification(ChatListViewAdapter.this).onItemClick(ItemAction.SIGN, item, holder.senderText, null);
                        }
                    }
                });

                int start = content.indexOf(signatureFileName);
                int end = content.indexOf(signatureFileName);
                spannableString.setSpan(clickableSpan, start, signatureFileName.length() + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                    holder.senderText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
            case 1221:
                name = BinderFeedUtil.getActorName(feed);
                String transactionTitle = feed.getTransactionTitle();
                label = androidx.appcompat.widget.c_2.a("[ICONTAG]", " ", transactionTitle == null ? "" : transactionTitle);
                content = ApplicationDelegate.getString(R.string.deleted, name, label);
                content = AccountTextFormatter.append(content, dateTime);
                spannableString = new SpannableString(content);
                spannableString.setSpan(getBadgeSpan(item, BadgeType.FILE),
                        content.indexOf("[ICONTAG]"),
                        content.indexOf("[ICONTAG]") + "[ICONTAG]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView = holder.senderText;
                if (textView != null) {
                    textView.setText(spannableString);
                    holder.senderText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
            default: {
                content = chatProvider.getFeedContentText(feed);
                content = content + dateTime;
                switch (feed.getStatus()) {
                    case 10:
                    case 20:
                    case 30:
                        textView = holder.senderText;
                        if (textView != null) {
                            textView.setText(content);
                        }
                        break;
                    default:
                        holder.senderText.setText(content);
                }
                break;
            }
        }
    }

    private void bindPinnedFeed(final ChatItemViewHolder holder, final DecoratedFeed feed, Context context) {
        if (holder == null || feed == null) {
            Log.e(logTag, "setFeedPin(), holder = " + holder + ", feed = " + feed);
            return;
        }

        BinderFeed feedObject = feed.getFeed();
        if (feedObject == null) {
            Log.e(logTag, "setFeedPin(), feedObject is null");
            return;
        }

        if (holder.countText != null) {
            holder.countText.setTag(feed);
        }

        if (holder.detailContainer != null) {
            holder.detailContainer.setTag(feed);
        }
        int subType = feedObject.getPinnedFeedContentType();

        if (holder.labelText != null) {
            holder.labelText.setVisibility(View.GONE);
        }

        if (holder.attachmentContainer != null) {
            holder.attachmentContainer.setVisibility(View.GONE);
        }

        if (holder.previewContainer != null) {
            holder.previewContainer.setVisibility(View.GONE);
        }

        if (holder.linkText != null) {
            holder.linkText.setVisibility(View.GONE);
        }

        if (subType == 102) {
            if (holder.nameText != null) {
                holder.nameText.setText(R.string.Pinned_a_message);
            }
            BinderComment comment = feedObject.getBinderComment();
            if (comment != null) {
                if (comment.hasMedia()) {
                    if (holder.attachmentContainer != null) {
                        holder.attachmentContainer.setVisibility(View.VISIBLE);
                    }
                    if (holder.boundItem != null) {
                        holder.boundItem.bind(feed);
                    }
                } else if (holder.linkText != null) {
                    holder.linkText.setVisibility(View.VISIBLE);
                    String linkStr = comment.getText();
                    holder.linkText.setText(String.format("", linkStr));
                }

                String name = UserNameUtil.getActorFullName(comment.getCommenter());
                if (name == null) {
                    name = "";
                }

                String date = DateUtils.formatDateTime(getContext(), comment.getUpdatedTime(),
                        AndroidUtils.getSystemHourFormat(getContext()) | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
                if (holder.labelText != null) {
                    holder.labelText.setVisibility(View.VISIBLE);
                    holder.labelText.setText(String.format("", name, date));
                }
            }

        } else if (BinderFeedUtil.isWebURLFeedWithFeedObject(feedObject)) {
            if (holder.nameText != null) {
                holder.nameText.setText(R.string.Pinned_a_link);
            }
            if (holder.labelText != null) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(BinderFeedUtil.getWebPageURLWithFeedObject(feedObject));
            }

        } else if (subType == 200) {

            if (holder.nameText != null) {
                holder.nameText.setText(R.string.Pinned_a_file);
            }
            BinderResource resource = feedObject.getResource();

            BinderPage page = feedObject.getFirstPage();

            String filename = null;
            if (resource != null) {
                filename = resource.getName();

            }

            if (holder.labelText != null) {
                holder.labelText.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(filename)) {
                    holder.labelText.setText(filename);
                } else if (page != null) {
                    holder.labelText.setText(page.getName());
                }
            }

            if (page != null) {
                if (holder.previewContainer != null) {
                    holder.previewContainer.setVisibility(View.VISIBLE);
                }
                MXImageLoader.loadPageThumbnail(page, holder.starIcon);
            }
        }
    }

    public static void bindComment(ChatListViewAdapter adapter, ChatItemViewHolder holder, BinderComment comment) {
        adapter.showUrlPreview(holder, comment);
    }

    private void updateFeedIcons(ChatItemViewHolder holder, DecoratedFeed feed) {
        if (holder.todoIndicator != null) {
            holder.todoIndicator.setVisibility(View.GONE);
        }
        if (holder.dueDateIcon != null) {
            holder.dueDateIcon.setVisibility(View.GONE);
        }
        if (holder.checklistIcon != null) {
            holder.checklistIcon.setVisibility(View.GONE);
        }
        if (holder.assigneeIcon != null) {
            holder.assigneeIcon.setVisibility(View.GONE);
        }
        if (holder.priorityIcon != null) {
            holder.priorityIcon.setVisibility(View.GONE);
        }
        if (holder.replyAvatarContainer != null) {
            holder.replyAvatarContainer.setVisibility(View.GONE);
        }
        if (holder.feedAvatarContainer != null) {
            holder.feedAvatarContainer.removeAllViews();
        }

        if (feed == null) {
            return;
        }

        BinderFeed originalFeed = feed.getFeed();
        if (feed.getViewType() == 11) {
            BinderTodo todo = originalFeed.getTodo();
            if (todo == null) {
                return;
            }

            boolean completed = false;

            // update the due date icon;
            if (holder.dueDateIcon != null) {
                completed = todo.isCompleted();
                if (todo.getDueDate() > 0) {
                    holder.dueDateIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.dueDateIcon.setVisibility(View.GONE);
                }
                holder.dueDateIcon.setEnabled(!completed);
            }

            // update the assignee icon;
            if (holder.assigneeIcon != null) {
                if (todo.getAssignee() != null) {
                    holder.assigneeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.assigneeIcon.setVisibility(View.GONE);
                }
                holder.assigneeIcon.setEnabled(!completed);
            }

            // update the flag icon;
            if (holder.priorityIcon != null) {
                if (todo.isMarked()) {
                    holder.priorityIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.priorityIcon.setVisibility(View.GONE);
                }
                holder.priorityIcon.setEnabled(!completed);
            }

        } else {
            BinderFlow flow = originalFeed.getFlow();
            if (flow == null) {
                return;
            }

            boolean completed = flow.isCompleted();
            EntityBase base = flow.getBaseObject();

            // update the due date icon;
            if (holder.dueDateIcon != null) {
                long due = flow.getDueDate();
                if (due == 0) {
                    if (base != null && base instanceof BinderTodo) {
                        BinderTodo todo = (BinderTodo) base;
                        due = todo.getDueDate();
                    }
                }

                if (due > 0) {
                    holder.dueDateIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.dueDateIcon.setVisibility(View.GONE);
                }
                holder.dueDateIcon.setEnabled(!completed);
            }

            // update the checklist icon;
            if (holder.checklistIcon != null) {
                int checklistCount = flow.getChecklistCount();
                if (checklistCount > 0) {
                    holder.checklistIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checklistIcon.setVisibility(View.GONE);
                }
                holder.checklistIcon.setEnabled(!completed);
            }

            // update the assignee icon;
            if (holder.assigneeIcon != null) {
                if (flow.getAssignee() != null) {
                    holder.assigneeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.assigneeIcon.setVisibility(View.GONE);
                }
                holder.assigneeIcon.setEnabled(!completed);
            }

            // update the flag icon;
            if (holder.priorityIcon != null) {
                if (flow.isMarked()) {
                    holder.priorityIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.priorityIcon.setVisibility(View.GONE);
                }
                holder.priorityIcon.setEnabled(!completed);
            }

            // update the todo flag icon;
            if (holder.todoIndicator != null) {
                if (flow.hasTodoFlag()) {
                    holder.todoIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.todoIndicator.setVisibility(View.GONE);
                }
                holder.todoIndicator.setEnabled(!completed);
            }

        }
    }

    public static void bindContactCard(ChatListViewAdapter adapter, ChatItemViewHolder holder, DecoratedFeed feed, VCard vCard) {
        adapter.bindVCard(holder, feed, vCard);
    }

    private void bindCommentFeed(ChatItemViewHolder holder, DecoratedFeed item, BinderComment comment) {
        bindQuoteComment(holder, item, comment);
    }

    private void bindFlowAttachment(final ChatItemViewHolder holder, final DecoratedFeed feed, final Context context) {
        if (feed == null) {
            return;
        }

        BinderFeed originalFeed = feed.getFeed();

        FlowReference flowReference = originalFeed.getFlowReference();
        if (flowReference != null) {
            List<EntityBase> entityBases = flowReference.getFiles();
            boolean isDeleted = flowReference.isDeleted();
            int hintColor = 0, iconTagColor = 0;

            if (feed.isSentByMe()) {
                hintColor = isDeleted ? feedNameColor : feedBorderColor;
                iconTagColor = feedTimeColor;
            } else {
                hintColor = isDeleted ? incomingLinkColor : addMembersTextColor;
                iconTagColor = defaultColor;
            }
            if (entityBases != null && !entityBases.isEmpty()) {
                EntityBase base = entityBases.get(0);
                if (base != null) {
                    String fileName = BinderPageUtil.getPageName(base);
                    if (TextUtils.isEmpty(fileName) && base instanceof BinderFile) {
                        BinderFile binderFile = (BinderFile) base;
                        fileName = BinderPageUtil.getDefaultFileName(binderFile.getFirstPage());
                    }

                    holder.attachmentHolder.setVisibility(View.VISIBLE);
                    holder.hintText.setText(fileName);
                }
            }

            if (isDeleted) {
                holder.sizeText.setVisibility(View.VISIBLE);
                holder.hintText.setTextColor(hintColor == 0 ? ApplicationDelegate.getColor(R.color.mxCommon5) : hintColor);
            } else {
                holder.sizeText.setVisibility(View.GONE);
                holder.hintText.setTextColor(hintColor == 0 ? OrgBranding.getInstance().getBrandingColor() : hintColor);
            }

            if (holder.verifiedIcon != null && iconTagColor != 0) {
                if (isDeleted) {
                    holder.verifiedIcon.setDefaultColor(iconTagColor);
                    holder.verifiedIcon.setActivated(false);
                } else {
                    holder.verifiedIcon.setActivateDefaultColor(iconTagColor);
                    holder.verifiedIcon.setActivated(true);
                }
            }
        } else {
            Log.w(logTag, "set Flow/Todo Attachment: cannot get flow attachment! originalFeed={}", originalFeed);
        }
    }

    private void bindAvatar(ChatItemViewHolder holder, DecoratedFeed feed) {
        if (holder.avatar == null) {
            return;
        }

        if (feed.isSentByMe()) {
            holder.avatar.setVisibility(View.GONE);
        } else {
            holder.avatar.setTag(feed);
            if (feed.getViewType() == 10) {
                holder.avatar.setAvatarPictureResource(R.drawable.chat_feed_email_avatar);
            } else {
                BinderMember member = feed.getFeed().getActor();

                if (member != null) {
                    String photoUrl = member.getPicture();
                    String iconText = UserNameUtil.getInitials(member);

                    holder.avatar.setAvatar(photoUrl, iconText);

                    if (TextUtils.isEmpty(photoUrl)) {
                        long pictureSequence = member.getPictureSequence();
                        String pictureId = feed.getFeed().getObjectId();
                        String feedId = feed.getFeed().getId();
                        String id = String.format("", pictureId, feedId, pictureSequence);
                        holder.avatar.setTag(R.id.glide_image_view_tag, id);
                        MXImageLoader.loadBinderMemberAvatar(feed, member, holder.avatar);
                    }

                } else {
                    String iconText = UserNameUtil.getInitials(null);

                    holder.avatar.setAvatar("", iconText);
                }

                if (member != null) {
                    holder.avatar.showOnlineIndicator(member.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
                }
            }

            holder.avatar.setVisibility(
                    shouldShowAvatar(getPosition((Object) feed)) ? View.VISIBLE : View.GONE);
        }
    }

    private void bindSignatureStatus(final ChatItemViewHolder holder, final DecoratedFeed item) {

        BinderFeed feed = item.getFeed();
        SignatureFile file = feed.getSignatureFile();
        String signatureFileName = SignUtils.getSignatureFileName(feed);

        int nameColor = 0;
        int sizeColor = 0;
        if (item.isSentByMe()) {
            nameColor = feedTimeColor;
            sizeColor = feedTextColor;
        } else {
            nameColor = defaultColor;
            sizeColor = incomingNameColor;
        }

        String tag = androidx.appcompat.widget.c_2.b("[TAGICON]", " ").append(signatureFileName.replaceAll("\n", "")).toString();
        String content = "";
        boolean editable = true;
        //update signature status
        switch (feed.getType()) {
            case 1200:
                switch (file.getSignStatus()) {
                    case 0:
                        if (feed.getSignee().isCompleted()) {
                            content = ApplicationDelegate.getString(R.string.Signed_, tag);
                        }
                        editable = false;
                        break;
                    case 20:
                        content = ApplicationDelegate.getString(R.string.Msg_Create_File_to_Sign, tag);
                        break;
                    case 30:
                        if (feed.isSelfSigned()) {
                            content = ApplicationDelegate.getString(R.string.Signed_, tag);
                        } else {
                            content = ApplicationDelegate.getString(R.string.Signing_completed_, tag);
                            editable = false;
                        }
                        break;
                    case 40:
                        content = ApplicationDelegate.getString(R.string.Declined_to_sign_, tag);
                        editable = false;
                        break;
                    default:
                        editable = false;
                        break;
                }
                break;
            default:
                editable = false;
                break;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(getBadgeSpan(item, ChatListViewAdapter.BadgeType.FILE), content.indexOf("[TAGICON]"), content.indexOf("[TAGICON]") + "[TAGICON]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(nameColor == 0 ? ApplicationDelegate.getColor(R.color.mxCommon4) : nameColor), 0, content.length() - tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.fromText.setText(builder);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.fromText.setLayoutParams(params);
        holder.fromText.setTextColor(sizeColor == 0 ? context2.getResources().getColor(R.color.mxCommon3) : sizeColor);

        if (editable) {
            updateFeedIcons(holder, item);
        } else {
            updateFeedIcons(holder, null);
        }
    }

}

package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DurationUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.util.Log;
import java.util.List;

public abstract class ChatListViewAdapter extends FilterableArrayAdapter2
        implements View.OnClickListener, View.OnLongClickListener {
    private static final String logTag;
    private static final ForegroundColorSpan highlightSpan;

    public enum BadgeType { QUOTE, FILE, MEET, TODO, TRANSACTION, BOARDCREATE }

    public final int viewType;
    private List items;

    public ChatControllerImpl chatController;
    private Context context2;
    private ChatListViewAdapterNotification notification;
    private int avatarSize;
    private int iconSize;

    //SDK customization
    private ChatConfig chatConfig;

    private int myTextColor;
    private int feedTextColor;
    private int feedTimeColor;
    private int outgoingLinkColor;
    private int outgoingHintColor;
    private int outgoingAttachmentColor;
    private int outgoingFlowTextColor;
    private int outgoingBackgroundColor;
    private int otherTextColor;
    private int incomingNameColor;
    private int defaultColor;
    private int incomingLinkColor;
    private int incomingHintColor;
    private int incomingAttachmentColor;
    private int incomingFlowTextColor;
    private int incomingBackgroundColor;
    private int systemMessageTextColor;
    private int actorNameTextColor;
    private int readStatusColor;
    private int unreadStatusColor;

    private ColorFilter mainColorFilter;
    private ColorFilter incomingColorFilter;
    private ColorFilter readStatusColorFilter;
    private ColorFilter unreadStatusColorFilter;

    private void bindMeetFeedItem(@NonNull ChatItemViewHolder holder,
                                     DecoratedFeed feed,
                                     Context context) {
        if (feed == null) {
            return;
        }
        if (holder.dateLabel != null) {
            holder.dateLabel.setVisibility(View.GONE);
        }

        if (holder.senderText != null) {
            holder.senderText.setVisibility(View.GONE);
            holder.senderText.setMaxLines(1);
            holder.senderText.setTypeface(holder.senderText.getTypeface(), Typeface.ITALIC);
        }

        if (holder.fromText != null) {
            holder.fromText.setVisibility(View.GONE);
            holder.fromText.setTextColor(ApplicationDelegate.getColor(R.color.chat_text_color));
        }

        if (holder.contentLayout != null) {
            holder.contentLayout.setVisibility(View.GONE);
        }

        if (holder.reactionContainer != null) {
            holder.reactionContainer.setVisibility(View.VISIBLE);
        }

        if (holder.footerLayout != null) {
            holder.footerLayout.setVisibility(View.GONE);
        }

        if (holder.mediaContainer != null) {
            holder.mediaContainer.setVisibility(View.VISIBLE);
        }

        if (holder.countdownText != null) {
            holder.countdownText.setVisibility(View.GONE);
        }

        if (holder.ccText != null) {
            holder.ccText.setVisibility(View.GONE);
        }

        if (holder.spacer != null) {
            holder.spacer.setVisibility(View.VISIBLE);
        }

        if (holder.linkIcon != null) {
            holder.linkIcon.clearColorFilter();
        }

        BinderFeed feedObj = feed.getFeed();
        String actorName = BinderFeedUtil.getActorFullName(feedObj);
        UserBinder meet = feedObj.getMeet();

        String meetName = meet != null ? meet.getName() : feedObj.getMeetTopic();

        // Deleted Meet
        if (feedObj.isMeetDeleted()) {
            if (holder.countdownText != null) {
                holder.countdownText.setVisibility(View.VISIBLE);
            }

            if (holder.fromText != null) {
                holder.fromText.setText(meetName);
                holder.fromText.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon5));
                holder.fromText.setVisibility(View.VISIBLE);
            }

            holder.linkIcon.setImageResource(R.drawable.ic_meet_cancel_badge);
            holder.linkIcon.setVisibility(View.GONE);
            if (holder.spacer != null) {
                holder.spacer.setVisibility(View.GONE);
            }

            updateFeedIcons(holder, null);
            return;
        }

        holder.countdownText.setVisibility(View.GONE);

        int nameColor, feedColor, borderColor;
        ColorFilter filter;
        if (feed.isSentByMe()) {
            feedColor = myTextColor;
            borderColor = feedTimeColor;
            nameColor = feedTextColor;
            filter = mainColorFilter;
        } else {
            feedColor = otherTextColor;
            borderColor = defaultColor;
            nameColor = incomingNameColor;
            filter = incomingColorFilter;
        }
        if (filter == null) {
            filter = OrgBranding.getInstance().getBrandingColorFilter();
        }

        int feedType = feedObj.getType();
        boolean updateIcons = false;
        boolean showTimeInfo = true;
        boolean useDueDateIcon = true;
        int feedMeetStringRsrc = 0;

        boolean isMeetCallMessage = false;
        switch (feedType) {
            case 802:
                isMeetCallMessage = feedObj.getLastMeetStatus() == 20
                        && feedObj.getMeetStartedTime() >= meet.getMeetStartTime();
                if (isMeetCallMessage) {
                    useDueDateIcon = false;

                    if (holder.reactionContainer != null) {
                        holder.reactionContainer.setVisibility(View.GONE);
                    }

                    if (holder.footerLayout != null) {
                        holder.footerLayout.setVisibility(View.VISIBLE);
                    }
                    if (holder.actionButton != null) {
                        holder.actionButton.setMeetStyle();
                        holder.actionButton.setTag(feed);
                    }

                    if (holder.toText != null) {
                        holder.toText.setText(ApplicationDelegate.getString(R.string.x_is_calling_to_meet,
                                actorName));
                    }

                } else {
                    if (holder.reactionContainer != null) {
                        holder.reactionContainer.setVisibility(View.VISIBLE);
                    }

                    if (holder.footerLayout != null) {
                        holder.footerLayout.setVisibility(View.GONE);
                    }
                    feedMeetStringRsrc = R.string.Stared_x;
                    updateIcons = true;
                }
                break;
            case 801:
                feedMeetStringRsrc = R.string.Rescheduled_x;
                break;
            case 803:
                feedMeetStringRsrc = R.string.Ended_x;
                break;
            case 800:
                useDueDateIcon = false;
                updateIcons = true;
                break;
            case 804:
                feedMeetStringRsrc = R.string.flow_available_recording_for;
                if (holder.mediaContainer != null) {
                    holder.mediaContainer.setVisibility(View.GONE);
                }
                showTimeInfo = false;

                if (holder.contentLayout != null) {
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.contentLayout.setTag(feed);
                }

                if (holder.pageText != null && feedObj.getMeetRecordName() != null) {
                    holder.pageText.setText(feedObj.getMeetRecordName());
                }

                // override to 2 to see the long text
                if (holder.senderText != null) {
                    holder.senderText.setMaxLines(2);
                }
                break;
            case 805:
                feedMeetStringRsrc = R.string.Removed_x;
                break;
            case 806:
                feedMeetStringRsrc = R.string.Renamed_x;
                break;
            default:
                break;
        }

        if (feedColor != 0) {
            if (holder.fromText != null) {
                holder.fromText.setTextColor(feedColor);
            }
            if (holder.pageText != null) {
                holder.pageText.setTextColor(feedColor);
            }
        }

        if (borderColor != 0) {
            if (holder.senderText != null) {
                holder.senderText.setTextColor(borderColor);
            }
        }

        if (feedType == 804) {
            if (holder.muteIcon != null) {
                holder.muteIcon.setColorFilter(filter);
            }
        }
        if (feedType == 804) {
            if (holder.avatarBadge != null) {
                holder.avatarBadge.setColorFilter(filter);
            }
        }

        if (feedMeetStringRsrc != 0 && holder.senderText != null) {
            boolean isBlank = TextUtils.isEmpty(meetName);
            String text = ApplicationDelegate.getString(feedMeetStringRsrc, " [ICONTAG] " + meetName);
            SpannableString ss = new SpannableString(text);
            ss.setSpan(getBadgeSpan(feed, BadgeType.MEET),
                    text.indexOf("[ICONTAG]"),
                    text.indexOf("[ICONTAG]") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!isBlank) {
                if (nameColor != 0) {
                    ss.setSpan(new
                                    ForegroundColorSpan(nameColor),
                            text.indexOf("[ICONTAG]") + 9,
                            text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (feedType == 804 || feedType == 801) {
                    ss.setSpan(highlightSpan,
                            text.indexOf("[ICONTAG]") + 9,
                            text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.senderText.setText(ss);
            holder.senderText.setVisibility(View.VISIBLE);
        } else if (holder.fromText != null) {
            holder.fromText.setText(meetName);
            holder.fromText.setVisibility(View.VISIBLE);
        }


        if (showTimeInfo) {
            if (holder.ccText != null) {
                holder.ccText.setVisibility(View.VISIBLE);

                if (feedType == 802 ||
                        feedType == 803) {
                    if (feedType == 802) {
                        String startTime = DateUtils.formatDateTime(getContext(),
                                feedObj.getMeetStartedTime(),
                                DateUtils.FORMAT_SHOW_DATE |
                                        DateUtils.FORMAT_SHOW_YEAR |
                                        DateUtils.FORMAT_SHOW_TIME |
                                        AndroidUtils.getSystemHourFormat(getContext()));
                        String formatText = startTime;

                        holder.ccText.setText(formatText);
                    } else {

                        String endTime = DateUtils.formatDateTime(getContext(),
                                feedObj.getMeetEndedTime(),
                                DateUtils.FORMAT_SHOW_DATE |
                                        DateUtils.FORMAT_SHOW_YEAR |
                                        DateUtils.FORMAT_SHOW_TIME |
                                        AndroidUtils.getSystemHourFormat(getContext()));
                        holder.ccText.setText(endTime);
                    }

                } else {
                    long duration;
                    long start;
                    long end;
                    String date;
                    if (null != meet) {
                        date = DateUtils.formatDateTime(getContext(), meet.getScheduledStartTime(),
                                DateUtils.FORMAT_SHOW_DATE |
                                        DateUtils.FORMAT_SHOW_YEAR |
                                        DateUtils.FORMAT_SHOW_TIME |
                                        AndroidUtils.getSystemHourFormat(getContext()));
                        start = BinderUtil.getMeetRealStartTime(meet);
                        end = BinderUtil.getMeetRealEndTime(meet);
                        duration = end - start;
                    } else {
                        date = DateUtils.formatDateTime(getContext(),
                                feedObj.getMeetScheduledStartTime(),
                                DateUtils.FORMAT_SHOW_DATE |
                                        DateUtils.FORMAT_SHOW_YEAR |
                                        DateUtils.FORMAT_SHOW_TIME |
                                        AndroidUtils.getSystemHourFormat(getContext()));
                        start = feedObj.getMeetScheduledStartTime();
                        end = feedObj.getMeetScheduledEndTime();
                        duration = end - start;
                    }
                    String formatText = String.format("", date, DurationUtils.format(getContext(), duration));
                    holder.ccText.setText(formatText);
                }
            }
        } else if (holder.ccText != null) {
            holder.ccText.setVisibility(View.GONE);
        }


        if (showTimeInfo) {
            if (holder.dateLabel != null) {
                holder.dateLabel.setVisibility(View.GONE);

                if (feedType != 802 && feedType != 803) {
                    IcalFactory factory =
                            ApplicationDelegate.getInstance().getIcalFactory();
                    if (factory != null && meet != null) {
                        RepeatEntity entity = factory.getProvider().fromRRule(meet.getRRule());
                        if (entity != null) {
                            String text = ApplicationDelegate.getString(R.string.Repeat) + " ";
                            if (entity.getFreqType() != RepeatEntity.FREQUENCY_TYPE_NEVER) {
                                text += BinderUtil.getRepeatMeetFrequencyDescription(entity);
                                holder.dateLabel.setVisibility(View.VISIBLE);
                            }
                            String endRepeat;
                            if (entity.getEndType() != RepeatEntity.END_TYPE_NEVER) {
                                endRepeat = DateUtils.formatDateTime(context2, entity.getEndDate().getTime(),
                                        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
                                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY
                                                | DateUtils.FORMAT_ABBREV_MONTH);
                            } else {
                                endRepeat = context2.getString(R.string.Never);
                            }

                            text += " " + "\n" + context2.getString(R.string.End_Repeat) + ": " + endRepeat;
                            holder.dateLabel.setText(text);
                        }
                    }
                }
            }
        } else if (holder.dateLabel != null) {
            holder.dateLabel.setVisibility(View.GONE);
        }


        if (holder.linkIcon != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            int meetTextColor, dueDateColor;
            if (useDueDateIcon) {
                holder.linkIcon.setImageResource(R.drawable.ic_flow_due_date);
                holder.linkIcon.setColorFilter(ApplicationDelegate.getColor(R.color.mxCommon4));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                meetTextColor = feedColor != 0 ? feedColor : ApplicationDelegate.getColor(R.color.chat_text_color);
                dueDateColor = feedColor != 0 ? feedColor : ApplicationDelegate.getColor(R.color.chat_text_color);

            } else {
                holder.linkIcon.setImageResource(R.drawable.ic_meet);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                meetTextColor = nameColor != 0 ? nameColor : ApplicationDelegate.getColor(R.color.mxCommon3);
                dueDateColor = nameColor != 0 ? nameColor : ApplicationDelegate.getColor(R.color.mxCommon3);
            }

            holder.linkIcon.setLayoutParams(layoutParams);
            holder.linkIcon.setVisibility(View.VISIBLE);

            if (borderColor != 0) {
                holder.linkIcon.setColorFilter
                        (new LightingColorFilter(0xFF000000, borderColor));
            }

            if (holder.ccText != null) {
                holder.ccText.setTextColor(meetTextColor);
            }

            if (holder.dateLabel != null) {
                holder.dateLabel.setTextColor(dueDateColor);
            }
        }

        if (updateIcons) {
            updateFeedIcons(holder, feed);
        } else {
            updateFeedIcons(holder, null);
        }
    }

    // Reads the colors of the SDK chat customization and builds the matching color filters.
    private void applyChatConfig() {
        if (chatConfig != null) {
            actorNameTextColor = chatConfig.getChatActorNameTextColor();
            systemMessageTextColor = chatConfig.getSystemMessageTextColor();
            otherTextColor = chatConfig.getIncomingChatMessageTextColor();
            incomingNameColor = chatConfig.getIncomingChatMessageTextColor();
            defaultColor = chatConfig.getIncomingChatMessageTextColor();
            incomingLinkColor = chatConfig.getIncomingChatMessageTextColor();
            incomingHintColor = chatConfig.getIncomingChatMessageTextColor();
            incomingAttachmentColor = chatConfig.getIncomingChatMessageTextColor();
            incomingFlowTextColor = chatConfig.getIncomingChatMessageTextColor();
            incomingBackgroundColor = chatConfig.getIncomingChatMessageBackgroundColor();
            myTextColor = chatConfig.getOutgoingChatMessageTextColor();
            feedTextColor = chatConfig.getOutgoingChatMessageTextColor();
            feedTimeColor = chatConfig.getOutgoingChatMessageTextColor();
            outgoingLinkColor = chatConfig.getOutgoingChatMessageTextColor();
            outgoingHintColor = chatConfig.getOutgoingChatMessageTextColor();
            outgoingAttachmentColor = chatConfig.getOutgoingChatMessageTextColor();
            outgoingFlowTextColor = chatConfig.getOutgoingChatMessageTextColor();
            outgoingBackgroundColor = chatConfig.getOutgoingChatMessageBackgroundColor();
            readStatusColor = chatConfig.getReadStatusColor();
            unreadStatusColor = chatConfig.getUnReadStatusColor();
            if (myTextColor != 0) {
                mainColorFilter = new LightingColorFilter(0xFF000000, myTextColor);
            }
            if (otherTextColor != 0) {
                incomingColorFilter = new LightingColorFilter(0xFF000000, otherTextColor);
            }
            readStatusColorFilter = readStatusColor != 0
                    ? new PorterDuffColorFilter(readStatusColor, PorterDuff.Mode.SRC_IN) : mainColorFilter;
            if (unreadStatusColor != 0) {
                unreadStatusColorFilter = new PorterDuffColorFilter(unreadStatusColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void bindFeedItem(@NonNull ChatItemViewHolder holder,
                              DecoratedFeed feed,
                              Context context) {

        BinderFeed feedObj = feed.getFeed();

        boolean hasPreview = feed.isDisplayable();

        if (holder.primaryProgress != null) {
            holder.primaryProgress.setVisibility(hasPreview ? View.GONE : View.VISIBLE);
        }

        if (holder.pinIcon != null) {
            holder.pinIcon.setVisibility(feed.isPendingLocal() ? View.VISIBLE : View.GONE);
        }

        if (holder.tertiaryProgress != null) {
            holder.tertiaryProgress.setVisibility(feed.isPendingLocal() ? View.VISIBLE : View.GONE);

            holder.tertiaryProgress.setProgress((int) feedObj.getTotalProgress());
        }

        setFeedImage(holder, feed, true);
        bindFileName(holder, feed, context);
        updateFeedIcons(holder, feed);

        updateFeedPageIcon(
                holder, feedObj);
    }

    private void bindFlowItem(@NonNull ChatItemViewHolder holder,
                              DecoratedFeed feed,
                              Context context) {
        bindFlowFile(holder, feed, context);
        bindFlowComment2(holder, feed);
    }

    private void bindFlowComment2(@NonNull ChatItemViewHolder holder, DecoratedFeed feed) {
        if (feed == null) {
            return;
        }

        BinderComment flowComment = feed.getFeed().getBinderComment();
        bindQuoteComment(holder, feed, flowComment);
    }

    private void bindFlowCommentText(@NonNull ChatItemViewHolder holder,
                                     DecoratedFeed feed,
                                     Context context) {
        if (feed == null) {
            return;
        }
        BinderFlow flowObj = feed.getFeed().getFlow();
        if (flowObj == null) {
            return;
        }
        EntityBase base = flowObj.getBaseObject();
        if (base instanceof BinderComment) {
            BinderComment binderComment = (BinderComment) base;
            String text;
            if (binderComment.hasMedia()) {
                text = "" + ApplicationDelegate.getString(R.string.audio) + "]";
            }
            else {
                text = binderComment.getText();
            }
            setTextWithoutNewlines(holder, text, false);
        }
    }

    private void bindFlowFile(@NonNull ChatItemViewHolder holder,
                              DecoratedFeed feed,
                              Context context) {
        if (feed == null) {
            return;
        }
        BinderFlow flowObj = feed.getFeed().getFlow();
        if (flowObj == null) {
            return;
        }
        EntityBase base = flowObj.getBaseObject();
        BinderPage page = null;
        BinderFile flowFile = null;
        UserObject fileAuthorObj = null;
        String flowName = "";
        if (base instanceof BinderFile) {
            flowFile = (BinderFile) base;
            page = flowFile.getFirstPage();
            flowName = flowFile.getName();
        } else if (base instanceof  BinderPage) {
            page = (BinderPage) base;
            flowFile = page.getFile();
            flowName = flowFile.getName();
        }
        if (page != null) {
            fileAuthorObj = page.getCreator();
        }

        if (fileAuthorObj == null && flowFile != null) {
            BinderResource resource = flowFile.getOriginalResource();
            if (resource != null) {
                fileAuthorObj = resource.getCreator();
            }
        } else if (flowFile == null) {
            Log.w(logTag, "setFlowBaseFile: file not exist!");
        }
        setTextWithoutNewlines(holder, flowName, true);

        // show who uploaded the file in detailText
        if (holder.detailText != null) {
            holder.detailText.setVisibility(View.VISIBLE);
            String strUploadedBy = UserNameUtil.getActorFullName(fileAuthorObj);
            holder.detailText.setText(ApplicationDelegate.getString(R.string.Uploaded_by_, strUploadedBy));
        }

        bindReplyPreview(holder, flowFile, page, true);
    }

    private void bindFlowPositionComment(@NonNull ChatItemViewHolder holder, DecoratedFeed feed,
                                         Context context) {
        if (feed == null) {
            return;
        }
        BinderFlow flowObj = feed.getFeed().getFlow();
        if (flowObj == null) {
            return;
        }
        EntityBase base = flowObj.getBaseObject();
        if (base instanceof BinderPositionComment) {
            BinderPositionComment binderPostionComment = (BinderPositionComment) base;
            BinderPage page = binderPostionComment.getPage();
            String commentContent = BinderCommentUtil.getComment(binderPostionComment);

            if (!TextUtils.isEmpty(commentContent)) {
                setTextWithoutNewlines(holder, commentContent, true);
            }

            if (page != null && !page.isDeleted()) {
                bindPositionComment(holder, page, binderPostionComment, feed);
            } else {
                Log.w(logTag, "setFlowBaseFile: the page that position comment based on is deleted!");
            }
        }
    }

    private void bindFlowTodo(@NonNull ChatItemViewHolder holder, DecoratedFeed feed,
                              Context context) {
        if (feed == null) {
            return;
        }
        AbsTodo todoObj = feed.getFeed().getFlow();
        if (todoObj == null) {
            return;
        }
        String name = todoObj.getName();
        if (!TextUtils.isEmpty(name)) {
            bindTodoSubtitle(feed, holder, name, todoObj.isCompleted(), context);
        }
    }

    private void bindFlowBinder(@NonNull ChatItemViewHolder holder, DecoratedFeed feed,
                                Context context) {
        if (feed == null) {
            return;
        }
        BinderFlow flowObj = feed.getFeed().getFlow();
        if (flowObj == null) {
            return;
        }
        UserBinder binder = null;

        EntityBase base = flowObj.getBaseObject();

        if (base instanceof UserBinder) {
            binder = (UserBinder) base;
        }

        if (binder == null) {
            return;
        }

        String boardName = binder.getName();
        if (!TextUtils.isEmpty(boardName)) {
            String text = "[ICONTAG]" + " " + boardName.replaceAll("\n", "") + " ";
            SpannableString ss = new SpannableString(text);
            ss.setSpan(getBadgeSpan(feed, BadgeType.MEET),
                    text.indexOf("[ICONTAG]"),
                    text.indexOf("[ICONTAG]") + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (holder.titleText != null) {
                if (!TextUtils.isEmpty(ss)) {
                    holder.titleText.setText(ss);
                } else {
                    holder.titleText.setText("");
                }
            }
        }
    }

    private void bindFlowSignature(@NonNull ChatItemViewHolder holder,
                                   DecoratedFeed feed,
                                   Context context) {
        if (feed == null) {
            return;
        }
        BinderFlow flowObj = feed.getFeed().getFlow();
        if (flowObj == null) {
            return;
        }
        SignatureFile signature = null;

        EntityBase base = flowObj.getBaseObject();
        if (base instanceof SignatureFile) {
            signature = (SignatureFile) base;
        }
        if (signature == null) {
            return;
        }
        String name = signature.getName();
        if (!TextUtils.isEmpty(name)) {
            setTextWithoutNewlines(holder, name, true);
        }
        BinderFile binderFile = (BinderFile) base;
        BinderPage page = binderFile.getFirstPage();
        BinderMember signatureAuthorMember = signature.getCreator();
        if (holder.detailText != null) {
            holder.detailText.setVisibility(View.VISIBLE);
            String authorName = UserNameUtil.getActorFullName((UserObject) signatureAuthorMember);
            holder.detailText.setText(ApplicationDelegate.getString(R.string.Created_by_, authorName));
        }

        bindReplyPreview(holder, binderFile, page, false);
    }

}

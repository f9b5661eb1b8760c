/*
 * Builds the row views of a chat list. For each feed item it inflates a layout chosen by the
 * item's view type and, for bubble rows, by whether the current user sent the item, then stores
 * the row's subviews in a ChatItemViewHolder. The adapter registers itself as the click and
 * long-click listener on the tappable parts. The rich-text message views get their own callbacks,
 * which forward taps to the notification listener. Binding helpers fill in content right after the
 * lookups, and each finished row carries its bubble background and holder as view tags and is
 * handed to ImageRecycler.
 */
package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;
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

import com.belrazo.adapter.FilterableArrayAdapter;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.binder.R;
import com.belrazo.binder.R.ViewIds;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionCommentPreview;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingStateButton;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.TransactionStatusView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implementing both listener interfaces lets createView pass this to setOnClickListener and
 * setOnLongClickListener on widgets of every view type, so one object receives taps from all rows.
 */
public abstract class ChatListViewAdapter extends FilterableArrayAdapter
        implements View.OnClickListener, View.OnLongClickListener {
    public static Pattern mentionPattern;
    private static final ForegroundColorSpan highlightSpan;
    private ColorFilter mainColorFilter;
    private ColorFilter incomingColorFilter;
    private ColorFilter disabledColorFilter;
    private ColorFilter pressedColorFilter;
    private EntityBase entity;
    private BinderMember member;
    private Bitmap avatarBitmap;
    private Bitmap defaultBitmap;
    private Bitmap placeholderBitmap;
    private Bitmap thumbnailBitmap;
    private BitmapDrawable defaultDrawable;
    private BitmapDrawable avatarDrawable;
    private BitmapDrawable checkDrawable;
    private BitmapDrawable placeholderDrawable;
    /**
     * Receives the item actions raised by the rich-text listeners built in createView. It may be
     * null, and each of those callbacks checks for that before calling onItemClick.
     */
    private ChatListViewAdapterNotification notification;
    public final int viewType;
    private int defaultColor;
    private int backgroundColor;
    private int accentColor;
    private int feedBorderColor;
    private int feedNameColor;
    private int feedTimeColor;
    private int incomingNameColor;
    private int flowTextColor;
    private int incomingHintColor;
    private int incomingLinkColor;
    private int attachmentColor;
    private int addMembersTextColor;
    private int otherTextColor;
    private int actorNameTextColor;
    private int avatarSize;
    private int secondaryAvatarSize;
    private int actionButtonWidth;
    private int iconSize;
    private int indicatorSize;
    private int baseIndex;
    /**
     * Supplies the resources for the maximum bubble width and for the text and link colors of the
     * rich-text rows. createView reads it without a null check, so it must be non-null before any
     * text, transaction or generic row is built.
     */
    private Context adapterContext;
    private BinderChatProvider chatProvider;
    private List items;
    public ChatControllerImpl chatController;
    private ChatConfig chatConfig;

    /**
     * Builds a new row view for the item at position. The DecoratedFeed's view type picks the
     * layout and which holder fields get filled. Most bubble types inflate a _to layout when
     * item.isSentByMe() is true and a _from layout otherwise. Every branch must assign view, and
     * may set background to the bubble's GradientDrawable. layoutId is never read, and activity is
     * used only for the loading row.
     */
    @Override
    public View createView(Context activity, int position, ViewGroup viewGroup, int layoutId) {
        // This is the same object as this, held in a local variable. Passing either one to
        // setOnLongClickListener registers the identical listener, so the mix of the two below
        // changes nothing.
        ViewGroup.OnLongClickListener onLongClickListener = this;
        // The cast is unchecked, so any item that is not a DecoratedFeed throws ClassCastException
        // here.
        DecoratedFeed item = (DecoratedFeed) getItem(position);
        // A fresh holder is made for each created view. Which fields end up non-null depends only
        // on the branch taken below, so later readers of the holder can rely only on the fields
        // that their view type's branch sets.
        ChatItemViewHolder holder = new ChatItemViewHolder();
        // This local shadows the viewType field; the switch uses the item's own type.
        int viewType = item.getViewType();
        // Stays null for rows without a bubble (centered info, loading, header, unread line, pin
        // and missed-call types) and is stored as a tag in every case.
        GradientDrawable background = null;
        View view;
        switch (viewType) {
            // Audio rows: the play button and the audio content bubble send taps to this adapter.
            // A long-press on the bubble goes to the same adapter.
            case 0:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_audio_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_audio_from, null);
                }
                // The play button is not kept in the holder; only its click listener is set here.
                view.findViewById(ViewIds.iv_play_btn).setOnClickListener(this);
                holder.attachmentsLayout = (LinearLayout) view.findViewById(ViewIds.layout_audio_content);
                holder.attachmentsLayout.setOnClickListener(this);
                holder.attachmentsLayout.setOnLongClickListener(onLongClickListener);
                // A FeedAudioViewHolder wraps the whole inflated row and is kept in boundItem,
                // which applyMessageColor receives below.
                holder.boundItem = new FeedAudioViewHolder(view);
                // The bubble background is read from the same audio content layout that
                // attachmentsLayout holds. The cast throws if that background is not a
                // GradientDrawable.
                background = (GradientDrawable) view.findViewById(ViewIds.layout_audio_content).getBackground();

                // The order here is shared views first, then feed views, then message coloring on
                // the FeedAudioViewHolder built just above.
                this.bindCommonViews(holder, view);
                this.bindFeedViews(item, holder, view);
                applyMessageColor(item, holder.boundItem);
                break;
            // Text rows. Unlike the audio case, bindCommonViews runs before attachmentsLayout and
            // the rich-text listener are set up.
            case 1:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_talk_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_talk_from, null);
                }
                // primaryProgress holds the sending indicator of the text layout.
                holder.primaryProgress = (ProgressBar) view.findViewById(ViewIds.pb_sending);
                holder.contentText = (FlexibleRichTextView) view.findViewById(ViewIds.tv_talk_content_flex);
                // Caps the rich-text width at the chat_message_max_width dimension, which
                // getDimensionPixelSize converts to whole pixels.
                holder.contentText.setMaxWidth(adapterContext.getResources().getDimensionPixelSize(R.dimen.chat_message_max_width));
                this.bindCommonViews(holder, view);

                holder.attachmentsLayout = (LinearLayout) view.findViewById(ViewIds.layout_talk_content);
                holder.attachmentsLayout.setOnClickListener(this);
                holder.attachmentsLayout.setOnLongClickListener(onLongClickListener);
                background = (GradientDrawable) holder.attachmentsLayout.getBackground();
                // These are default colors. applyViewTextColors runs later on the same view, so
                // whatever it sets takes precedence.
                holder.contentText.setTextColor(adapterContext.getResources().getColor(R.color.chat_text_color));
                holder.contentText.setLinkTextColor(adapterContext.getResources().getColor(R.color.mxColorPrimary));
                holder.contentText.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
                // Callbacks for the rich-text view. Root taps, attachment taps and quote buttons
                // have empty bodies, so those gestures on a text row trigger nothing through this
                // listener.
                FlexibleRichTextView.OnViewClickListener listener = new FlexibleRichTextView.OnViewClickListener() {
                    @Override
                    public void onRootViewClick(View view) {

                    }

                    @Override
                    public boolean onRootViewLongClick(View view) {
                        // The long-press reports the item captured when this row was created, not
                        // the view tag, and passes the content view as the source. Returning true
                        // consumes the gesture.
                        if (notification != null) {
                            notification.onItemClick(ItemAction.CONTAINER_LONG, (DecoratedFeed) item, holder.contentText, null);
                        }
                        return true;
                    }

                    @Override
                    public void onMxButtonClick(View view) {
                        // The MX button reads its feed from the content view's tag instead of the
                        // captured item. When no tag is set, getTag returns null and the tap is
                        // ignored.
                        DecoratedFeed feed = (DecoratedFeed) holder.contentText.getTag();
                        if (notification != null && feed != null) {
                            notification.onItemClick(ItemAction.MXBUTTON, feed, view, 0);
                        }
                    }

                    @Override
                    public void onImgClick(ImageView imageView) {
                        // Image taps inside the message go straight to UIDevice.tapOnBBCodeImage
                        // with the adapter's context and never reach notification.
                        UIDevice.tapOnBBCodeImage(getContext(), imageView);
                    }

                    @Override
                    public void onAttClick(Attachment attachment) {

                    }

                    @Override
                    public void onQuoteButtonClick(View view, boolean newButtonStyle) {

                    }
                };
                // Highlighting of mentions of the current user is turned off on these rows, while
                // links and inline images stay clickable.
                holder.contentText.setNeedHighLightMentionMe(false);
                holder.contentText.setLinkClickable(true);
                holder.contentText.setOnViewClickListener(listener);
                // The view-level long-click listener is the adapter itself, alongside the
                // rich-text listener's own onRootViewLongClick.
                holder.contentText.setOnLongClickListener(onLongClickListener);
                holder.contentText.setImgClickable(true);
                this.applyViewTextColors(item, holder.contentText);
                bindFeedViews(item, holder, view);

                // The link-preview views are looked up after bindFeedViews has run. They are
                // present in the holder from here on, but they were still null during that call.
                holder.urlLayout = (ConstraintLayout) view.findViewById(ViewIds.row_talk_url_layout);
                holder.urlLoadStatusLayout = (ConstraintLayout) view.findViewById(ViewIds.url_load_status_layout);
                holder.urlNormalStatusLayout = (ConstraintLayout) view.findViewById(ViewIds.url_normal_status_layout);
                holder.urlLoadStatusText = (AppCompatTextView) view.findViewById(ViewIds.url_load_status_text);
                holder.urlTitleText = (AppCompatTextView) view.findViewById(ViewIds.url_normal_status_title);
                holder.urlSubtitleText = (AppCompatTextView) view.findViewById(ViewIds.url_normal_status_subtitle);
                holder.urlImage = (ImageView) view.findViewById(ViewIds.url_normal_status_image);
                holder.urlNoImage = (ImageView) view.findViewById(ViewIds.url_normal_status_no_image);
                holder.urlInvalidIcon = (ImageView) view.findViewById(ViewIds.url_load_invalid_icon);
                holder.urlLoadProgress = (com.belrazo.binder.ui.widget.ProgressBar) view.findViewById(ViewIds.url_load_status_progress);

                break;
            // Reply-style rows for four view types share one layout pair. This branch calls
            // bindFlowReply instead of bindFeedViews.
            case 2:
            case 24:
            case 25:
            case 31:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_flow_reply_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_flow_reply_from, null);
                }
                // The reply layout's sending spinner has its own id, pb_sending1, and is kept in
                // secondaryProgress rather than primaryProgress.
                holder.secondaryProgress = (ProgressBar) view.findViewById(ViewIds.pb_sending1);
                // starIcon holds the reply's base-object picture. Its long-click and the title's
                // are registered as this directly, which is the same listener as
                // onLongClickListener.
                holder.starIcon = (ImageView) view.findViewById(ViewIds.iv_reply_base_object_pic_src);
                holder.starIcon.setOnClickListener(this);
                holder.starIcon.setOnLongClickListener(this);
                holder.replyTitleText = (TextView) view.findViewById(ViewIds.tv_reply_title);
                holder.replyTitleText.setOnClickListener(this);
                holder.replyTitleText.setOnLongClickListener(this);
                holder.replyPrefixText = (TextView) view.findViewById(ViewIds.tv_re);
                holder.messageText = (TextView) view.findViewById(ViewIds.tv_comment);
                holder.baseObjectOwnerText = (TextView) view.findViewById(ViewIds.tv_base_object_owner);
                // replyCount holds the reply row's audio layout. The play button inside it is
                // wired on the next line without being kept in the holder.
                holder.replyCount = (LinearLayout) view.findViewById(ViewIds.layout_audio);
                view.findViewById(ViewIds.iv_play_btn).setOnClickListener(this);
                holder.attachmentHolder = (LinearLayout) view.findViewById(ViewIds.layout_flow_attachment);
                holder.attachmentHolder.setOnClickListener(this);
                holder.attachmentHolder.setOnLongClickListener(onLongClickListener);
                holder.hintText = (TextView) view.findViewById(ViewIds.tv_attachment_name);
                holder.deleteInfoText = (TextView) view.findViewById(ViewIds.tv_delete_info);
                holder.verifiedIcon = (BrandingStateImageView) view.findViewById(ViewIds.iv_attachment_indicator);
                // The reply container is both the tappable body and, below, the source of the
                // bubble background.
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_reply_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);
                // The reply row also gets a FeedAudioViewHolder over the whole view, as audio rows
                // do.
                holder.boundItem = new FeedAudioViewHolder(view);
                holder.commentContainer = (ViewGroup) view.findViewById(ViewIds.pic_container);
                holder.positionPreview = (PositionCommentPreview) view.findViewById(ViewIds.iv_position_reply);
                holder.positionPreview.setOnClickListener(this);
                holder.positionPreview.setOnLongClickListener(onLongClickListener);
                this.bindCommonViews(holder, view);
                this.bindFlowReply(item, holder);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_reply_container).getBackground();
                break;
            // Centered info lines for four view types use one layout for both senders and have no
            // bubble background. Only applyTitleColor runs; bindCommonViews is not called.
            case 3:
            case 20:
            case 21:
            case 23:
                view = View.inflate(viewGroup.getContext(), R.layout.row_chat_info, null);
                holder.senderText = (TextView) view.findViewById(ViewIds.tv_text_info);
                holder.timerStamp = (TextView) view.findViewById(ViewIds.tv_timer_stamp);
                applyTitleColor(item, holder);
                break;
            // Picture rows for three view types: the thumbnail, the play overlay and the optional
            // cancel button all send taps to this adapter.
            case 5:
            case 8:
            case 12:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_pic_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_pic_from, null);
                }
                holder.primaryProgress = (ProgressBar) view.findViewById(ViewIds.pb_sending);
                // Picture rows keep two bars: the sending spinner in primaryProgress and the
                // uploading bar in tertiaryProgress.
                holder.tertiaryProgress = (ProgressBar) view.findViewById(ViewIds.pb_uploading);
                holder.starIcon = (ImageView) view.findViewById(ViewIds.iv_pic_src);
                holder.starIcon.setOnClickListener(this);
                holder.starIcon.setOnLongClickListener(onLongClickListener);
                holder.attachmentIcon = (ImageView) view.findViewById(ViewIds.iv_video_play_btn);
                holder.attachmentIcon.setOnClickListener(this);
                holder.pinIcon = (ImageView) view.findViewById(ViewIds.iv_cancel);
                // iv_cancel may be missing from the inflated layout, and the code tolerates that.
                // The other views in this branch are dereferenced without checks.
                if (holder.pinIcon != null) {
                    holder.pinIcon.setOnClickListener(this);
                }
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_info_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(this);

                holder.fromText = (TextView) view.findViewById(ViewIds.tv_title);
                holder.statusText = (TextView) view.findViewById(ViewIds.tv_page_count);
                // The page-count text is drawn at 60% opacity.
                holder.statusText.setAlpha(0.6f);
                holder.commentContainer = (ViewGroup) view.findViewById(ViewIds.l_pic_container);
                this.bindCommonViews(holder, view);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_info_container).getBackground();
                // bindFeedContent runs after bindFeedViews, and both run after the background has
                // been captured.
                this.bindFeedViews(item, holder, view);
                this.bindFeedContent(item, holder);
                break;
            // Annotation rows have no bindFeedViews call. Only the shared views and the title's
            // text color are set here.
            case 6:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_annotation_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_annotation_from, null);
                }
                holder.starIcon = (ImageView) view.findViewById(ViewIds.iv_pic_src);
                holder.fromText = (TextView) view.findViewById(ViewIds.tv_annotation_title);
                holder.fromText.setOnClickListener(this);
                holder.commentContainer = (ViewGroup) view.findViewById(ViewIds.pic_container);
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_annotation_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);

                this.bindCommonViews(holder, view);
                applyViewTextColors(item, holder.fromText);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_annotation_container).getBackground();
                break;
            // Bookmark rows: the title, abstract and URL texts go into fromText, toText and
            // progressText. applyTextColors runs on the whole holder after the feed views are
            // bound.
            case 7:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_book_mark_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_book_mark_from, null);
                }
                holder.starIcon = (ImageView) view.findViewById(ViewIds.iv_pic_src);
                holder.starIcon.setOnClickListener(this);
                holder.starIcon.setOnLongClickListener(onLongClickListener);
                holder.commentContainer = (ViewGroup) view.findViewById(ViewIds.l_pic_container);
                holder.fromText = (TextView) view.findViewById(ViewIds.tv_weblink_title);
                holder.toText = (TextView) view.findViewById(ViewIds.tv_weblink_abstract);
                holder.progressText = (TextView) view.findViewById(ViewIds.tv_weblink_url);
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_info_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);

                this.bindCommonViews(holder, view);
                bindFeedViews(item, holder, view);
                this.applyTextColors(item, holder);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_info_container).getBackground();
                break;
            // Meeting rows collect the most views: topic, operation info, action button, repeat
            // and schedule texts, recording controls and cancel info. Only the container, the
            // action button and the play layout take clicks.
            case 9:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_meet_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_meet_from, null);
                }
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_meet_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);
                holder.senderText = (TextView) view.findViewById(ViewIds.tv_text_info);
                holder.fromText = (TextView) view.findViewById(ViewIds.tv_meet_topic);
                holder.toText = (TextView) view.findViewById(ViewIds.tv_operation_info);
                holder.actionButton = (BrandingStateButton) view.findViewById(ViewIds.btn_action);
                holder.actionButton.setOnClickListener(this);
                holder.repeatText = (TextView) view.findViewById(ViewIds.tv_repeat);
                holder.scheduledTimeText = (TextView) view.findViewById(ViewIds.tv_scheduled_time);
                holder.meetInfoLayout = (ViewGroup) view.findViewById(ViewIds.layout_meet_info);
                holder.joinMeetLayout = (ViewGroup) view.findViewById(ViewIds.layout_join_meet);
                holder.meetIndicator = (ImageView) view.findViewById(ViewIds.miv_indicator);
                holder.playButtonLayout = (LinearLayout) view.findViewById(ViewIds.btn_play_layout);
                holder.playButtonLayout.setOnClickListener(this);
                holder.meetSubInfoLayout = (ViewGroup) view.findViewById(ViewIds.layout_meet_sub_info);
                holder.recordTitleText = (TextView) view.findViewById(ViewIds.tv_record_title);
                holder.recordingIndicator = (ImageView) view.findViewById(ViewIds.meet_recording_indicator);
                holder.recordingPlayButton = (ImageView) view.findViewById(ViewIds.meet_recording_play);
                holder.meetCancelInfoText = (TextView) view.findViewById(ViewIds.tv_meet_cancel_info);
                holder.space = (Space) view.findViewById(ViewIds.space);
                this.bindCommonViews(holder, view);
                this.bindFeedViews(item, holder, view);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_meet_container).getBackground();
                break;
            // Email rows: the email text, picture and indicator are looked up, and the body and
            // picture take both click and long-click.
            case 10:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_email_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_email_from, null);
                }
                holder.senderText = (TextView) view.findViewById(ViewIds.tv_email);
                holder.starIcon = (ImageView) view.findViewById(ViewIds.iv_pic_src);
                holder.starIcon.setOnClickListener(this);
                holder.starIcon.setOnLongClickListener(onLongClickListener);
                holder.stateImage = (BrandingStateImageView) view.findViewById(ViewIds.email_indicator);
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_info_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(this);
                // A one-element array holding the attachment divider. The other branches leave
                // actionViews unset.
                holder.actionViews = new View[1];
                holder.actionViews[0] = view.findViewById(ViewIds.attachment_divider);
                holder.attachmentHolder = (LinearLayout) view.findViewById(ViewIds.layout_attachment_container);
                holder.commentContainer = (ViewGroup) view.findViewById(ViewIds.l_pic_container);
                this.bindCommonViews(holder, view);
                this.bindFeedViews(item, holder, view);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_info_container).getBackground();
                break;
            // To-do rows for two view types. The container's listeners are set only if the lookup
            // found it.
            case 11:
            case 27:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_todo_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_todo_from, null);
                }
                holder.captionText = (TextView) view.findViewById(ViewIds.tv_todo_title);
                holder.statusImage = (BrandingStateImageView) view.findViewById(ViewIds.iv_todo_checkbox);
                holder.detailContainer = (LinearLayout) view.findViewById(ViewIds.layout_todo_container);
                if (holder.detailContainer != null) {
                    holder.detailContainer.setOnClickListener(this);
                    holder.detailContainer.setOnLongClickListener(onLongClickListener);
                }

                this.bindCommonViews(holder, view);
                this.bindFeedViews(item, holder, view);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_todo_container).getBackground();
                break;
            // Loading row: a bare ProgressBar built from the activity argument rather than the
            // parent's context. It has no bound fields and no background, but the empty holder is
            // still attached as a tag below.
            case 13:
                view = new ProgressBar(activity);
                break;
            // Conversation-beginning header, with the same layout for everyone. It shows the
            // binder topic, description, member count and an add-members text that takes clicks,
            // and it has no bubble background.
            case 14:
                view = View.inflate(viewGroup.getContext(), R.layout.row_chat_beginning, null);
                holder.dateText = (TextView) view.findViewById(ViewIds.tv_binder_topic);
                holder.titleText = (TextView) view.findViewById(ViewIds.tv_description);
                holder.amountText = (TextView) view.findViewById(ViewIds.tv_add_members);
                holder.memberCountText = (TextView) view.findViewById(ViewIds.tv_member_count);
                holder.amountText.setOnClickListener(this);
                holder.selectionOverlay = view.findViewById(ViewIds.separator);
                holder.quoteContainer = (ViewGroup) view.findViewById(ViewIds.rootView);
                break;
            // Position-comment rows bind shared views, then feed views, then the position preview
            // through bindPositionComment, in that order.
            case 15:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_position_comment_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_position_comment_from, null);
                }
                holder.primaryProgress = (ProgressBar) view.findViewById(ViewIds.pb_sending);
                holder.messageText = (TextView) view.findViewById(ViewIds.tv_comment);
                holder.positionPreview = (PositionCommentPreview) view.findViewById(ViewIds.iv_position_base);
                holder.positionPreview.setOnClickListener(this);
                holder.positionPreview.setOnLongClickListener(onLongClickListener);
                holder.replyAvatarContainer = (LinearLayout) view.findViewById(ViewIds.layout_reply_avatar_container);
                holder.feedAvatarContainer = (FrameLayout) view.findViewById(ViewIds.layout_feed_avatar_container);
                holder.feedReplyCountText = (TextView) view.findViewById(ViewIds.tv_feed_reply_count);
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_reply_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);
                this.bindCommonViews(holder, view);
                this.bindFeedViews(item, holder, view);
                this.bindPositionComment(item, holder);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_reply_container).getBackground();
                break;
            // Unread-message divider: the layout is inflated only, with nothing looked up or
            // bound.
            case 16:
                view = View.inflate(viewGroup.getContext(), R.layout.row_chat_unread_message_line, null);
                break;
            // Pin rows: the pinned-items count, the pin container and the play button take clicks.
            // bindCommonViews is the only binding call, and no background is captured, so
            // tag_key_1 stays null.
            case 17:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_pin_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_pin_from, null);
                }
                holder.countText = (TextView) view.findViewById(ViewIds.tv_all_pinned_items);
                holder.countText.setOnClickListener(this);
                holder.pinTitleText = (TextView) view.findViewById(ViewIds.tv_pin_title);
                holder.pinSubtitleText = (TextView) view.findViewById(ViewIds.tv_pin_subtitle);
                holder.pinContentText = (TextView) view.findViewById(ViewIds.tv_pin_content);
                holder.pinContainer = (LinearLayout) view.findViewById(ViewIds.layout_pin_container);
                holder.pinContainer.setOnClickListener(this);
                holder.pinAudioContainer = (ViewGroup) view.findViewById(ViewIds.layout_audio_content);
                holder.pinPicContainer = (ViewGroup) view.findViewById(ViewIds.pic_container);
                holder.starIcon = (ImageView) view.findViewById(ViewIds.iv_pic_src);
                holder.readIcon = (ImageView) view.findViewById(ViewIds.iv_play_btn);
                holder.readIcon.setOnClickListener(this);
                holder.senderText = (TextView) view.findViewById(ViewIds.tv_timer_conter);
                holder.loadingBar = (ProgressBar) view.findViewById(ViewIds.pb_audio_progressing);
                holder.boundItem = new FeedAudioViewHolder(view);

                this.bindCommonViews(holder, view);
                break;
            // Info bubbles that are inflated per sender, unlike the centered info lines, and that
            // keep a bubble background.
            case 18:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_info_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_info_from, null);
                }
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_info_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);
                holder.senderText = (TextView) view.findViewById(ViewIds.tv_text_info);
                this.bindCommonViews(holder, view);
                applyViewTextColors(item, holder.senderText);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_info_container).getBackground();
                break;
            // Call rows use bindFeedState as the binding step instead of bindFeedViews, and take
            // their background from the call info container.
            case 19:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_uc_call_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_uc_call_from, null);
                }
                holder.senderText = (TextView) view.findViewById(ViewIds.tv_text_info);
                bindCommonViews(holder, view);
                bindFeedState(item, holder);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_call_info_container).getBackground();
                break;
            // Sign rows for two view types: feed views are bound before applyViewTextColors runs
            // on the title.
            case 22:
            case 26:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_sign_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_sign_from, null);
                }
                holder.fromText = (TextView) view.findViewById(ViewIds.tv_title);
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_sign_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(onLongClickListener);
                this.bindCommonViews(holder, view);
                bindFeedViews(item, holder, view);
                applyViewTextColors(item, holder.fromText);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_sign_container).getBackground();
                break;
            // Contact-card rows. tv_save may be absent, as the null check allows, and retryBar
            // holds the layout's progress view.
            case 28:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_vcf_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_vcf_from, null);
                }
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_info_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(this);
                holder.secondaryAvatar = (MXAvatarImageView) view.findViewById(ViewIds.vcf_avatar);
                holder.footnoteText = (TextView) view.findViewById(ViewIds.vcf_name);
                holder.noteText = (TextView) view.findViewById(ViewIds.tv_save);
                if (holder.noteText != null) {
                    holder.noteText.setOnClickListener(this);
                }
                holder.commentContainer = (ViewGroup) view.findViewById(ViewIds.l_pic_container);
                holder.retryBar = (ProgressBar) view.findViewById(ViewIds.progress);
                this.bindCommonViews(holder, view);
                background = (GradientDrawable) view.findViewById(ViewIds.layout_info_container).getBackground();
                this.bindFeedViews(item, holder, view);
                break;
            // Transaction rows reuse the rich-text message view with their own listener. Unlike
            // text rows, a tap on the root is forwarded as ItemAction.FLOW.
            case 29:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_transaction_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_transaction_from, null);
                }
                holder.transactionStatus = (TransactionStatusView) view.findViewById(ViewIds.tran_status);
                holder.footerContainer = (LinearLayout) view.findViewById(ViewIds.layout_expiry_date);
                holder.replyText = (TextView) view.findViewById(ViewIds.tv_expiry_date);
                holder.contentContainer = (RelativeLayout) view.findViewById(ViewIds.layout_attachment);
                holder.expireText = (TextView) view.findViewById(ViewIds.tv_attachment_count);
                holder.bodyContainer = (ViewGroup) view.findViewById(ViewIds.layout_info_container);
                holder.bodyContainer.setOnClickListener(this);
                holder.bodyContainer.setOnLongClickListener(this);
                holder.contentText = (FlexibleRichTextView) view.findViewById(ViewIds.tv_talk_content_flex);
                holder.contentText.setMaxWidth(adapterContext.getResources().getDimensionPixelSize(R.dimen.chat_message_max_width));
                holder.contentText.setTextColor(adapterContext.getResources().getColor(R.color.chat_text_color));
                holder.contentText.setLinkTextColor(adapterContext.getResources().getColor(R.color.mxColorPrimary));
                holder.contentText.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
                FlexibleRichTextView.OnViewClickListener rootViewListener = new FlexibleRichTextView.OnViewClickListener() {
                    @Override
                    public void onMxButtonClick(View view) {
                        // As on text rows, the MX button reads its feed from the content view's
                        // tag, and nothing happens when the tag is empty.
                        DecoratedFeed feed = (DecoratedFeed) holder.contentText.getTag();
                        if (notification != null && feed != null) {
                            notification.onItemClick(ItemAction.MXBUTTON, feed, view, 0);
                        }
                    }

                    @Override
                    public void onRootViewClick(View view) {
                        // A feed that exists but returns false from isDisplayable() swallows the
                        // tap. A missing tag also produces no call, because the next check
                        // requires feed != null.
                        DecoratedFeed feed = (DecoratedFeed) holder.contentText.getTag();
                        if (feed != null && !feed.isDisplayable()) {
                            return;
                        }
                        ItemAction action = ItemAction.FLOW;
                        if (notification != null && feed != null && action != null) {
                            notification.onItemClick(action, feed, view, null);
                        }
                    }

                    @Override
                    public boolean onRootViewLongClick(View view) {
                        // The long-press reports the captured item with the content view as the
                        // source, and consumes the gesture.
                        if (notification != null) {
                            notification.onItemClick(ItemAction.CONTAINER_LONG, (DecoratedFeed) item, holder.contentText, null);
                        }
                        return true;
                    }

                    @Override
                    public void onAttClick(Attachment attachment) {

                    }

                    @Override
                    public void onQuoteButtonClick(View view, boolean normalButtonStyle) {
                    }

                    @Override
                    public void onImgClick(ImageView imageView) {
                        UIDevice.tapOnBBCodeImage(getContext(), imageView);
                    }
                };
                holder.contentText.setNeedHighLightMentionMe(false);
                holder.contentText.setLinkClickable(true);
                holder.contentText.setOnViewClickListener(rootViewListener);
                holder.contentText.setOnLongClickListener(onLongClickListener);
                holder.contentText.setImgClickable(true);
                this.applyViewTextColors(item, holder.contentText);
                holder.fromText = (TextView) view.findViewById(ViewIds.tv_title);
                holder.extraContainer = (LinearLayout) view.findViewById(ViewIds.layout_assign);
                // bodyContainer was assigned above, so its background can be read before
                // bindCommonViews runs.
                background = (GradientDrawable) holder.bodyContainer.getBackground();
                this.bindCommonViews(holder, view);
                bindFeedViews(item, holder, view);
                break;
            // Missed call or meeting: the layout is chosen by isUCMeetItem rather than by sender,
            // and no background is captured.
            case 30:
                if (isUCMeetItem(item)) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_missed_call, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_missed_meet, null);
                }
                holder.dividerView = view.findViewById(ViewIds.layout_missed_call);
                holder.subtitleText = (TextView) view.findViewById(ViewIds.tv_missed_call);
                bindCommonViews(holder, view);
                break;
            // Any view type not listed above falls back to the generic row.
            default:
                if (item.isSentByMe()) {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_other_to, null);
                } else {
                    view = View.inflate(viewGroup.getContext(), R.layout.row_chat_other_from, null);
                }
                holder.contentText = (FlexibleRichTextView) view.findViewById(ViewIds.tv_talk_content_flex);
                holder.contentText.setMaxWidth(adapterContext.getResources().getDimensionPixelSize(R.dimen.chat_message_max_width));
                holder.contentText.setTextColor(adapterContext.getResources().getColor(R.color.chat_text_color));
                this.bindCommonViews(holder, view);
                holder.brandingText = (BrandingTextView) view.findViewById(ViewIds.tv_update_version_content);
                // The update text exists only in some layouts, hence the null check. When present,
                // it is underlined, and a tap calls AndroidUtils.goToMarket with the application's
                // package name.
                if (holder.brandingText != null) {
                    // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, which is why
                    // anti-aliasing is switched back on by the next line.
                    holder.brandingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    holder.brandingText.getPaint().setAntiAlias(true);
                    holder.brandingText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AndroidUtils.goToMarket(ApplicationDelegate.getContext(), ApplicationDelegate.getPackageName());
                        }
                    });
                }
                holder.attachmentsLayout = (LinearLayout) view.findViewById(ViewIds.layout_other_content);
                holder.attachmentsLayout.setOnClickListener(this);
                holder.attachmentsLayout.setOnLongClickListener(onLongClickListener);
                background = (GradientDrawable) holder.attachmentsLayout.getBackground();
                // bindCommonViews runs a second time here, now with attachmentsLayout assigned.
                this.bindCommonViews(holder, view);
                break;
        }
        // Every row gets both tags, including the loading and divider rows: tag_key_1 holds the
        // bubble background or null, and tag_key_2 holds the holder. Readers must cast and
        // null-check tag_key_1.
        view.setTag(ViewIds.tag_key_1, background);
        view.setTag(ViewIds.tag_key_2, holder);
        // Registers the new row with ImageRecycler under this adapter before returning it.
        ImageRecycler.addAdapterView(this, view);
        return view;
    }
}

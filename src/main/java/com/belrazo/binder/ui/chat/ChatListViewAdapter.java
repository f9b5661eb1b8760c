package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.config.AppConfig;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mvp.FilterableArrayAdapter2;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import androidx.annotation.NonNull;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.DurationUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.chat.ReadReceiptsFragment;
import org.json.JSONObject;
import org.parceler.Parcels;
import text.AccountTextFormatter;
import util.StringUtils2;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.ClickableSpanNoUnderline;
import com.belrazo.binder.ui.page.sign.SignUtils;
import ezvcard.VCard;
import android.graphics.drawable.GradientDrawable;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.widget.RoundImageView;
import com.belrazo.feed.MediaState;
import android.graphics.Paint;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.EditTagUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.checklist.FeedAudioViewHolder;
import ezvcard.property.Photo;
import ezvcard.property.SimpleProperty;
import ezvcard.property.StructuredName;
import java.util.Map;
import java.util.Set;
import android.widget.FrameLayout;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ViewIds;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionCommentPreview;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.branding.widget.BrandingStateButton;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.TransactionStatusView;
import android.graphics.BitmapFactory;
import android.text.style.ImageSpan;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import java.util.Comparator;

/**
 * Base adapter for the feed items of a chat.
 */
public abstract class ChatListViewAdapter extends FilterableArrayAdapter2 implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Tag for this adapter's Log calls.
     */
    private static final String logTag = "ChatListViewAdapter";

    public static Pattern mentionPattern = Pattern.compile(String.format("", AppConfig.APP_NAME));

    private static final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ApplicationDelegate.getColor(R.color.mxCommon3));

    private BinderChatProvider chatProvider;
    /**
     * One Boolean per adapter position, rebuilt by updateDateSeparators; true marks a row that
     * starts a new day.
     */
    /**
     * Per-position flags read by isGroupStart; a true entry forces a position to start a new
     * bubble group.
     */
    /**
     * One Boolean per row position, read by setTimestamp. Rows at or past its size keep whatever
     * stamp they had.
     */
    private List<Object> items;

    /**
     * Every value must be an AsyncTask, because releaseResources casts each one and cancels it.
     * After that the map is null, so later users must allow for a null map.
     */
    public HashMap itemCache = new HashMap<>();
    /**
     * Member chosen by bindReadStatus. It is kept in this field between calls, and each qualifying
     * bind overwrites it.
     */
    private BinderMember member;

    /**
     * Entity whose matching feed row gets a highlighted background in bindView.
     */
    private EntityBase entity;
    public ChatControllerImpl chatController;


    /**
     * Public and fixed once the adapter is constructed.
     */
    public final int viewType = 20;

    //SDK customization
    /**
     * When set, this config decides whether read receipts show, overriding the feature flag.
     */
    private ChatConfig chatConfig;

    public static ChatListViewAdapterNotification getNotification(ChatListViewAdapter chatListViewAdapter) {
        return chatListViewAdapter.notification;
    }

    public static void updateResourceFeed(ChatListViewAdapter chatListViewAdapter, DecoratedFeed feed, Integer integer) {
        chatListViewAdapter.refreshResourceFeed(feed, integer);
    }

    /**
     * Callback the host supplies so the adapter can report item actions, such as the email share
     * in notifyEmailShare, and hand progress views over for updating.
     */
    /**
     * Callback target for the adapter. Clicks are reported through onItemClick with an ItemAction,
     * the feed, an optional sender view (null for attachment taps) and action-specific data, such
     * as the boxed position.
     */
    public interface ChatListViewAdapterNotification {
        public void onItemClick(ItemAction itemAction, DecoratedFeed feed, View view, Object o);

        void onProgressbarUpdate(ProgressBar progressBar, TextView textView, boolean z);
    }
    /**
     * Null until set and again after unregisterListener, which is why every dispatch below checks
     * it before calling.
     */
    /**
     * Receives the item actions raised by the rich-text listeners built in createView. It may be
     * null, and each of those callbacks checks for that before calling onItemClick.
     */
    private ChatListViewAdapterNotification notification;

    /**
     * Source of resources for bubble radii and fallback colors; bindView and bindNoteUpdatedFeed
     * need it to be non-null.
     */
    /**
     * Supplies the resources for dimension lookups and the dip-to-pixel conversion in the image
     * sizing helpers.
     */
    private Context context2;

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


    private BitmapDrawable avatarDrawable;
    private BitmapDrawable drawable6;
    private Bitmap avatarBitmap;
    private BitmapDrawable checkDrawable;
    private BitmapDrawable drawable2;
    private BitmapDrawable drawable5;
    private Bitmap bitmap2;
    private Bitmap bitmap4;
    private BitmapDrawable defaultDrawable;
    private Bitmap bitmap1;
    private int avatarSize = 0;
    /**
     * Fill color for the bubbles of the user's own items.
     */
    private int backgroundColor = 0;
    private int incomingNameColor = 0;
    private int incomingLinkColor = 0;
    private int incomingHintColor = 0;
    private int myNameColor = 0;
    private int myLinkColor = 0;
    private int myHintColor = 0;
    private int incomingTextColor = 0;
    /**
     * myTextColor and otherTextColor pick the body colour by sender. feedTextColor and
     * incomingNameColor colour progress links in applyTextColors, and attachmentColor and
     * flowTextColor colour links in applyViewTextColors. Every helper skips a colour that is 0.
     */
    private int myTextColor = 0;
    private int incomingBubbleColor = 0;
    private int myBubbleColor = 0;
    private int incomingTimeColor = 0;
    private int myTimeColor = 0;
    private int actionButtonWidth = 0;
    private int actionButtonHeight = 0;
    private int actionButtonTextColor = 0;
    private int actionButtonTextSize = 0;
    /**
     * Used only as the timestamp text colour in setTimestamp; a value of 0 leaves the colour
     * unchanged.
     */
    private int indicatorSize = 0;
    private int iconSize = 0;
    private int dividerColor = 0;
    /**
     * Bubble color for other users' items; 0 leaves the drawable's current color unchanged.
     */
    private int accentColor = 0;
    private int selectedPosition = -1;


    public ChatListViewAdapter(Context context, BinderChatProvider chatProvider) {
        super(context);
        context2 = context;
        adapterContext = context;
        this.context = context;
        this.chatProvider = chatProvider;
        items = new ArrayList<>();
        if (chatProvider != null) {
            ActionListenerManager mgr = ActionListenerManager.getInstance();
            chatController = (ChatControllerImpl) mgr.getObject(chatProvider.getBinderId(), "ChatController");
            if (chatController != null) {
                chatConfig = chatController.getChatConfig();
                applyChatConfig();
            }
        }
    }

    private void bindSimpleFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindFlowTodo(holder, feed, context);
        bindFlowComment2(holder, feed);
    }

    private void bindFlow(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        AbsTodo ft = feed.getFeed().getFlow();
        if (ft != null) {
            bindTodoStatus(holder, feed, ft.getName(), ft.isCompleted());
        }
    }

    private void bindTaskFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindFlowBinder(holder, feed, context);
        bindFlowAttachment(holder, feed, context);
    }

    private void bindPageFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindFlowBinder(holder, feed, context);
        bindFlowComment2(holder, feed);
    }

    private void bindNoteFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindFlowSignature(holder, feed, context);
        bindFlowAttachment(holder, feed, context);
    }

    private void bindMessageFeed(ChatItemViewHolder holder, DecoratedFeed item, Context context) {
        BinderFeed feed = item.getFeed();
        int subtype = feed.getType();
        // Feeds of these two subtypes are shown as comments; all others take their text from the
        // chat provider.
        if (subtype == 610 || subtype == 623) {
            bindCommentFeed(holder, item, BinderFeedUtil.getComment(feed));
        } else {
            String text = chatProvider.getFeedContentText(feed);
            if (holder.messageText != null) {
                // Removes any line limit left on a recycled view, so the whole message shows.
                holder.messageText.setMaxLines(Integer.MAX_VALUE);
                holder.messageText.setText(text);
            }
        }
    }

    // The first commit's binder of a flow comment on a signature file (its signature title, then
    // the comment), declared as a second bindMessageFeed that the piece merge set aside for the
    // message row's binder of that name.
    private void bindFeedType636(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindFlowSignature(holder, feed, context);
        bindFlowComment2(holder, feed);
    }

    private void bindFileName(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        if (holder.titleText != null && feed != null)
            holder.titleText.setText(BinderFeedUtil.getFileName(feed.getFeed()));
    }

    private void bindTodo(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        AbsTodo todo = feed.getFeed().getTodo();
        if (todo != null) {
            bindTodoStatus(holder, feed, todo.getName(), todo.isCompleted());
        }
    }

    private void bindTodoFeedView(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        if(holder.avatarView != null)
            if (feed.getFeed().isServerFeed()) {
                holder.avatarView.setVisibility(View.GONE);
            } else {
                holder.avatarView.setVisibility(View.VISIBLE);
            }
        if(holder.commentView != null)
            holder.commentView.setVisibility(View.GONE);
        if(holder.pageView != null)
            holder.pageView.setVisibility(View.GONE);
        if(holder.fileView != null)
            holder.fileView.setVisibility(View.GONE);
        if(holder.thumbnailContainer != null)
            holder.thumbnailContainer.setVisibility(View.GONE);
        if(holder.imageContainer != null)
            holder.imageContainer.setVisibility(View.GONE);

        AbsTodo todo = feed.getFeed().getTodo();
        BinderComment comment = feed.getFeed().getTodoComment();
        bindTodoSubtitle(feed,holder, todo.getName(), todo.isCompleted(), context);
        if (feed.getFeed().getType() == 605) {
            bindCommentFeed(holder, feed, comment);
        } else if (feed.getFeed().getType() == 606) {
            bindTodoReference(holder, feed);
        }
    }

    private void bindLinkFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindTodoFlow(holder, feed, context);
        bindFlowAttachment(holder, feed, context);
    }

    private void bindImageFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        bindFlowTransaction(holder, feed, context);
        bindFlowComment2(holder, feed);
    }

    private void bindTransaction(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        BinderTransaction trans = feed.getFeed().getTransaction();
        if (trans != null) {
            if (holder.contentText != null) {
                holder.contentText.setText(trans.getContent());
            }

            if (holder.titleText != null) {
                holder.titleText.setText(trans.getTitle());
            }

            if (holder.transactionStatusView != null) {
                holder.transactionStatusView.setStatus(trans.getDisplayStatus());
            }

            if (holder.stepsContainer != null) {
                holder.stepsContainer.removeAllViews();
            }

            List<BinderTransaction.Step> steps = trans.getSteps();
            if (steps != null) {
                AtomicInteger status = new AtomicInteger(Integer.MIN_VALUE);
                int step = 0;
                for (BinderTransaction.Step s : steps) {
                    if (chatController != null) {
                        BinderFlowUtil.addTransStepView(context2, holder.stepsContainer, chatController.getOnTransactionButtonClickedListener(), trans, s, status, step++, steps.size(), indicatorSize, iconSize, true);
                    } else {
                        BinderFlowUtil.addTransStepView(context2, holder.stepsContainer, null, trans, s, status, step++, steps.size(), indicatorSize, iconSize, true);
                    }
                }
            }

            long expiryDate = trans.getExpiryDate();
            if (holder.expiryContainer != null) {
                holder.expiryContainer.setVisibility(expiryDate > 0 ? View.VISIBLE : View.GONE);
            }

            if (expiryDate > 0) {
                if (holder.expiryText != null) {
                    holder.expiryText.setText(trans.isExpired() ? ApplicationDelegate.getString(R.string.Expired) : DateFormatUtil.formatDateTime(expiryDate, false));
                }
            }

            List<BinderReference> attachments = trans.getReferences();
            if (attachments.size() > 0) {
                holder.attachmentsContainer.setVisibility(View.VISIBLE);
                holder.attachmentsCountText.setText(ApplicationDelegate.getQuantityString(R.plurals.x_attachments, attachments.size(), attachments.size()));
            } else {
                holder.attachmentsContainer.setVisibility(View.GONE);
            }
        }
    }
    private void bindResourceFeed(final ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        if (holder.resourceInfoText != null) {
            holder.resourceInfoText.setText("");
            holder.resourceInfoText.setVisibility(View.GONE);
        }
        if (holder.resourceProgressView != null) {
            holder.resourceProgressView.setVisibility(View.GONE);
        }
        if (holder.contactCardView != null) {
            holder.contactCardView.setTag(feed);
        }

        if (feed.getVCard() != null) {
            bindVCard(holder, feed, feed.getVCard());
            if (holder.contactCardView != null) {
                holder.contactCardView.setTag(R.id.tag_key_2, feed.getVCard());
            }

            return;
        }

        BinderResource resource = feed.getFeed().getResource();
        ContactFileDownloadListener listener = new ContactFileDownloadListener(this, resource, holder, feed);
        resource.download(listener);
    }

    private void bindFeedPin(final ChatItemViewHolder holder, DecoratedFeed feed) {
        if (holder == null || feed == null) {
            Log.e(logTag, "setFeedPin(), holder = " + holder + ", feed = " + feed);
            return;
        }

        BinderObject binder = feed.getFeed().getBinderObject();
        if (binder != null && !binder.isConversation()) {
            if(holder.pinContainer != null) {
                holder.pinContainer.setVisibility(View.VISIBLE);
            }
            if (holder.pinTitleText != null) {
                holder.pinTitleText.setText(BinderUtil.getDisplayTitle(feed.getFeed()));
            }

            String desc = feed.getFeed().getBinderObject().getDescription();
            if (holder.pinDescriptionText != null) {
                holder.pinDescriptionText.setText(TextUtils.isEmpty(desc) ? describeFeed(feed) : desc);
            }
            if (holder.pinMemberCountText != null) {
                holder.pinMemberCountText.setText(context2.getResources().getQuantityString(R.plurals.members, binder.getMemberCount(), binder.getMemberCount()));
            }

            if (holder.inviteButton != null) {
                holder.inviteButton.setText(new StringBuilder("").append(context2.getString(R.string.Invite).toUpperCase()).toString());
            }

            if (holder.inviteButton != null) {
                boolean isInviteBtnEnabled;
                if (Flaggr.getInstance().isEnabled(R.bool.enable_invite_members_for_all)) {
                    isInviteBtnEnabled = binder.canWrite();
                } else {
                    isInviteBtnEnabled = binder.isConversation();
                }
                holder.inviteButton.setVisibility(isInviteBtnEnabled ? View.VISIBLE : View.GONE);
            }
        } else {
            if(holder.pinContainer != null) {
                holder.pinContainer.setVisibility(View.GONE);
            }
        }
    }

    private void bindBookmark(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        if (feed == null || holder == null) {
            return;
        }

        BinderPage page = feed.getFeed().getFirstPage();
        if (page == null) {
            Log.w(logTag, "setFeedBookMark, BinderPage is null, SHOULD NOT BE HERE!");
        } else {
            // stays true while only the url is shown
            boolean urlOnly = true;

            bookmark_block:
            switch (page.getType()) {
                case 60: {

                    String title;
                    BinderFile file = page.getFile();
                    if (file != null) {
                        title = file.getName();
                    } else {
                        title = page.getName();
                    }
                    String desc = page.getDescription();
                    String url = page.getUrl();

                    Log.d(logTag, "setFeedBookMark, hasCover={}, title={}, description={}, url={}", page.hasThumbnail(), title, desc, url);

                    if (!page.hasThumbnail()) {
                        holder.thumbnailContainer.setVisibility(View.GONE);
                    } else {
                        holder.thumbnailContainer.setVisibility(View.VISIBLE);
                        holder.thumbnailView.setVisibility(View.VISIBLE);

                        float ratio = ImageUtil.getImageRatioForWebLinkPage((int) page.getWidth(), (int) page.getHeight());
                        int maxPreviewWidth = (int) (page.getWidth() * ratio);
                        int maxPreviewHeight = (int) (page.getHeight() * ratio);

                        if (holder.thumbnailView != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnailView.getLayoutParams();
                            params.width = maxPreviewWidth;
                            params.height = maxPreviewHeight;
                            holder.thumbnailView.setLayoutParams(params);
                        }

                        MXImageLoader.loadPageThumbnail(page, (ImageView) holder.thumbnailView, maxPreviewWidth, maxPreviewHeight);
                        urlOnly = false;
                    }

                    if (TextUtils.isEmpty(title)) {
                        holder.titleText.setVisibility(View.GONE);
                    } else {
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.titleText.setText(title);
                        urlOnly = false;
                    }

                    if (TextUtils.isEmpty(desc)) {
                        holder.descriptionText.setVisibility(View.GONE);
                    } else {
                        holder.descriptionText.setVisibility(View.VISIBLE);
                        holder.descriptionText.setText(desc);
                        urlOnly = false;
                    }

                    if (TextUtils.isEmpty(url)) {
                        Log.w(logTag, "setFeedBookMark, url is empty, SHOULD NOT BE HERE!");
                        holder.urlText.setVisibility(View.GONE);
                    } else {
                        holder.urlText.setVisibility(View.VISIBLE);
                        if (urlOnly) {
                            holder.urlText.setSingleLine(false);
                            holder.urlText.setEllipsize(null);
                            holder.urlText.setAutoLinkMask(Linkify.ALL);
                        } else {
                            holder.urlText.setSingleLine();
                            holder.urlText.setEllipsize(TextUtils.TruncateAt.END);
                            holder.urlText.setAutoLinkMask(0);
                        }
                        holder.urlText.setText(url);
                    }

                    break bookmark_block;
                }
                default: {
                    Log.w(logTag, "setFeedBookMark, page type({}) is not expected, SHOULD NOT BE HERE!", page.getType());
                    break bookmark_block;
                }
            }
        }

        updateFeedIcons(holder, feed);
    }

    private void bindEmailFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
        if (feed == null || holder == null) {
            return;
        }
        if(holder.subjectText !=null)
            holder.subjectText.setText(feed.getFeed().getEmailSubject());
        bindFileContent(holder, feed);
        bindAvatar(holder, feed);
        List<BinderResource> attachments = feed.getFeed().getEmailAttachments();
        if (attachments == null || attachments.isEmpty()) {
            clearAttachments(holder);
        } else {
            bindEmailAttachments(feed, holder);
        }

        updateFeedIcons(holder, feed);
        applyTextColors3(feed, holder);
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Kinds of inline badge that getBadgeSpan can draw; the transaction bindings here all request
     * QUOTE.
     */
    /**
     * Kinds of inline badge that can be embedded in caption text through createBadgeSpan, as
     * bindNoteUpdatedFeed does with FILE.
     */
    /**
     * Chooses both the icon and the tint rule in getBadgeSpan. Only QUOTE is bottom-aligned.
     */
    public enum BadgeType { QUOTE, FILE, MEET, TODO, TRANSACTION, BOARDCREATE }
    private int feedTextColor;
    private int feedTimeColor;
    private int outgoingLinkColor;
    private int outgoingHintColor;
    private int outgoingAttachmentColor;
    private int outgoingFlowTextColor;
    private int outgoingBackgroundColor;
    private int otherTextColor;
    /**
     * Text color for other users' items; when 0, bindNoteUpdatedFeed falls back to a common
     * resource color.
     */
    private int defaultColor;
    private int incomingAttachmentColor;
    private int incomingFlowTextColor;
    private int incomingBackgroundColor;
    private int systemMessageTextColor;
    private int actorNameTextColor;
    private int readStatusColor;
    private int unreadStatusColor;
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
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
    /**
     * Abstract list adapter that is also the click and long-click listener for its row sub-views. The
     * listeners read the row's DecoratedFeed back from the view tag, so binding code must set that tag
     * on every view it registers.
     */

    /**
     * Placeholder that the formatted info text must contain, because the badge span is placed over
     * exactly these 7 characters, found by indexOf.
     */
    private static final String FORMAT_QUOTE = "[QUOTE]";

    private int feedBorderColor;
    private int feedNameColor;
    private int attachmentColor;
    private int feedPaddingStart;
    private int avatarSize2;
    private int addMembersTextColor;


    private int flowTextColor;
    private Context context;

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
                        String joinedName = StringUtils2.join(java.util.Arrays.asList(names), " ");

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
                    bindFlowItem(holder, item, context);
                } else if (baseObjectType == 60) {
                    bindPageFeed(holder, item, context);
                } else if (baseObjectType == 50) {
                    bindFeedType636(holder, item, context);
                } else if (baseObjectType == 80) {
                    bindImageFeed(holder, item, context);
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
                bindPageFeed(holder, item, context);
                break;
            case 636:
                bindFeedType636(holder, item, context);
                break;
            case 637:
                bindSimpleFeed(holder, item, context);
                break;
            // Types 640 and 720 share one binder, as do 646 and 726. The four types 641, 642, 721
            // and 722 share the title-plus-detail binder.
            case 640:
            case 720:
                bindLinkFeed(holder, item, context);
                break;
            case 641:
            case 642:
            case 721:
            case 722:
                bindFlowTitleAndDetail(holder, item, context);
                break;
            case 645:
                bindTaskFeed(holder, item, context);
                break;
            case 646:
            case 726:
                bindNoteFeed(holder, item, context);
                break;
            case 647:
                bindFlowSummaryAndDetail(holder, item, context);
                break;
            case 724:
                bindFlowTitleAndDetail(holder, item, context);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the title, then the detail, into the same holder.
     */
    private void bindFlowTitleAndDetail(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlow(holder, item, context);
        bindFlowAttachment(holder, item, context);
    }

    /**
     * Binds the title, then the flow comment.
     */
    private void bindFlowTitleAndComment(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlow(holder, item, context);
        bindFlowComment2(holder, item);
    }

    /**
     * Binds the position-comment base view, then the reply comment beneath it.
     */
    private void bindPositionCommentReply(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlowPositionComment(holder, item, context);
        bindFlowComment2(holder, item);
    }

    /**
     * Binds the summary, then the detail.
     */
    private void bindFlowSummaryAndDetail(final ChatItemViewHolder holder, final DecoratedFeed item, Context context) {
        bindFlowTodo(holder, item, context);
        bindFlowAttachment(holder, item, context);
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
        boolean isOutGoing = item.getViewType() != 16;
        if (item.getViewType() == 30) {
            isOutGoing = !isUCMeetItem(item);
        } else if (item.isDeleted()) {
            isOutGoing = false;
        }

        // Chat type 5 outgoing gives 11 and incoming gives 10; chat type 16 always gives 32.
        return item.getViewType() * 2 + (isOutGoing ? 1 : 0);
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
                    if (cf.getViewType() == 16) {
                        items.add(0, false);
                    } else if (cf.getViewType() == 14) {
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
                if (holder.getViewType() == 22) {
                    action = ItemAction.SIGN;
                } else if (holder.getViewType() == 7) {
                    action = ItemAction.PAGE;
                } else {
                    action = ItemAction.PAGE;
                }
            } else if (id == R.id.layout_info_container) {
                if (holder.getFeed().getType() == 250) {
                    return;
                }
                if (!holder.getFeed().isTodoFeed()) {
                    if (holder.getViewType() == 7) {
                        action = ItemAction.PAGE;
                    } else if (holder.getViewType() == 28) {
                        action = ItemAction.SHOW_CONTACT_DETAILS;
                    } else if (holder.getViewType() == 29) {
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
                if (holder != null && holder.isPendingLocal() == false) {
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
                if (holder != null && holder.isPendingLocal() == false) {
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
        bindFlowComment2(holder, item);
    }

    public void setNotification(ChatListViewAdapterNotification notification) {
        this.notification = notification;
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(feed.getActivityTodo().getName()).toString();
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(feed.getActivityFlow().getName()).toString();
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(feed.getMeetTopic()).toString();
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(SignUtils.getSignatureFileName(feed)).toString();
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(StringUtils2.join(pages, " , ")).toString();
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
                content = new StringBuilder().append("[ICONTAG]").append(" ")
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(signatureFileName).toString();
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
                label = new StringBuilder().append("[ICONTAG]").append(" ").append(transactionTitle == null ? "" : transactionTitle).toString();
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

                    holder.avatar.loadAvatar(photoUrl, iconText);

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

                    holder.avatar.loadAvatar("", iconText);
                }

                holder.avatar.setIndicatorVisible(member != null && member.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
            }

            holder.avatar.setVisibility(
                    shouldShowAvatar(indexOfItem(feed)) ? View.VISIBLE : View.GONE);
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

        String tag = new StringBuilder().append("[TAGICON]").append(" ").append(signatureFileName.replaceAll("\n", "")).toString();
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

    /*
     * Binds chat feed items to recycled row views for a chat list. bindView reads the view holder and
     * bubble drawable stored in the row's tags, points every interactive child back at the item, and
     * binds the parts shared by all rows. It then dispatches on the item's view type to a
     * type-specific binder. Afterwards it shapes the bubble's corners from the item's place in a run
     * of consecutive items by the same sender, and copies those corners onto headers and thumbnails
     * for some types. Color fields where 0 or null means no override fall back to resource or branding
     * colors.
     */
    /**
     * Abstract filterable adapter over DecoratedFeed items; it registers itself as the click and
     * long-click listener on child views, and those listeners find their item through the view tags
     * that bindView sets.
     */

    /**
     * Linear search by reference identity, not equals. It returns null when the item is last or
     * not in the adapter. For example, with 3 items and the item at index 1, it returns
     * getItem(2).
     */
    public DecoratedFeed getNextItem(DecoratedFeed item) {
        for (int i = 0; i < getCount(); i++) {
            DecoratedFeed itemTmp = (DecoratedFeed) getItem(i);
            if (item == itemTmp) {
                if (i == getCount() - 1) {
                    return null;
                } else {
                    return (DecoratedFeed) getItem(i + 1);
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
        DecoratedFeed item = (DecoratedFeed) getItem(pos);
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
        setTimestamp(holder, pos, item.getFeed());
        // Common parts are bound before the type switch, so the type-specific binder runs last and
        // its settings win on any view both touch.
        bindSenderName(holder, item);
        bindTimestamp(holder, item);
        bindReadStatus(holder, item);
        applyHighlightColors(item, holder);

        // View types not listed here, such as 4, 13 or 16, fall through to the unsupported binder.
        switch (item.getViewType()) {
            case 0:
                bindTodoLayout(holder, item);
                break;
            case 1:
                bindCommentText(holder, item);
                break;
            case 2:
                bindFileFeed(holder, item);
                break;
            case 3:
            case 20:
            case 21:
            case 23:
                bindFeedText(holder, item, context);
                break;
            case 5:
                bindRecordingFeed(holder, item, context);
                keepLocal = true;
                break;
            case 6:
                bindFileNameFeed(holder, item, context);
                break;
            case 7:
                bindFeedItem(holder, item, context);
                keepLocal = true;
                break;
            case 8:
            case 12:
                bindFeedItem(holder, item, context);
                keepLocal = true;
                break;
            case 9:
                bindMeetFeedItem(holder, item, context);
                break;
            case 10:
                bindMediaFeed(holder, item, context);
                keepLocal = true;
                break;
            case 11:
                bindOperationFeed(holder, item);
                break;
            case 14:
                bindFeedText(holder, item, context);
                break;
            case 15:
                bindPositionComment(holder, item);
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
                bindSignatureStatus(holder, item);
                break;
            case 24:
                bindTodoFeedView(holder, item, context);
                break;
            case 25:
                bindCommentFeed(holder, item, item.getFeed().getTodoComment());
                bindTodoReference(holder, item);
                break;
            case 26:
                bindNoteUpdatedFeed(holder, item);
                break;
            case 27:
                bindTransactionFeed(holder, item);
                break;
            case 28:
                bindFlowFeed(holder, item, context);
                keepLocal = true;
                break;
            case 29:
                bindBookmark(holder, item, context);
                break;
            case 30:
                bindMissedCallFeed(holder, item);
                break;
            case 31:
                bindTransaction(holder, item, context);
                break;
            default:
                showUnsupportedMessage(holder);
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
            if (item.isSentByMe()) {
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
            // reset to Color.TRANSPARENT, so recycled rows lose an old highlight.
            base.setBackgroundColor(0x8FFFFF00);
        } else {
            base.setBackgroundColor(Color.TRANSPARENT);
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

        boolean isMy = item.isSentByMe();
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
        if (binder != null && item.isSentByMe()) {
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

        bindCommentFeed(holder, item, comment);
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
        // The placeholder token marks where getBadgeSpan replaces text with a file badge.
        String tag = "[TAGICON]";

        tag += " ";
        // Newlines are stripped so the file name stays on one caption line.
        fileName = fileName.replaceAll("\n", "");

        tag += fileName;
        String systemText = ApplicationDelegate.getString(R.string.Updated_a_note_, tag);
        int textColor;
        int nameTextColor;

        if (item.isSentByMe()) {
            textColor = feedTimeColor;
            nameTextColor = feedNameColor;
        } else {
            textColor = defaultColor;
            nameTextColor = incomingNameColor;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(systemText);
        // The badge span covers the first occurrence of the token in the formatted string. The
        // string resource must contain the token once, or indexOf returns -1.
        ssb.setSpan(getBadgeSpan(item, BadgeType.FILE),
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
        bindCommentFeed(holder, item, item.getFeed().getFlowComment());
    }

    private void bindTodoReference(ChatItemViewHolder holder, DecoratedFeed item) {
        if (item == null) {
            return;
        }

        int senderColor;

        BinderReference todo = item.getFeed().getTodoReference();
        if (todo != null) {
            boolean isDeleted = todo.isDeleted();
            boolean isMy = item.isSentByMe();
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

        Object tag = item.getTag();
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
        setFeedImage(holder, item, false);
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

    /**
     * The sender picks both colours: own messages get myTextColor and feedTextColor, others get
     * otherTextColor and incomingNameColor. The second colour covers both the plain text and the
     * link text of progressText.
     */
    private void applyTextColors(DecoratedFeed decoratedFeed, ChatItemViewHolder holder) {

        if (decoratedFeed != null && holder != null) {

            boolean isSentByMe = decoratedFeed.isSentByMe();

            int textColor = isSentByMe ? myTextColor : otherTextColor;

            int linkColor = isSentByMe ? feedTextColor : incomingNameColor;

            if (holder.fromText != null && textColor != 0) {
                holder.fromText.setTextColor(textColor);
            }

            if (holder.toText != null && textColor != 0) {
                holder.toText.setTextColor(textColor);
            }

            if (holder.progressText != null && linkColor != 0) {
                holder.progressText.setTextColor(linkColor);
                holder.progressText.setLinkTextColor(linkColor);
            }
        }
    }

    /**
     * Picks my or other text color for the subtitle. subtitleText is used without a null check
     * when the color is non-zero.
     */
    private void applyLinkTextColor(DecoratedFeed item, ChatItemViewHolder holder) {
        if (item == null || holder == null) {
            return;
        }
        boolean isMy = item.isSentByMe();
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
            BinderFeed prevFeed = ((DecoratedFeed) getItem(pos - 1)).getFeed();
            BinderFeed currentFeed = ((DecoratedFeed) getItem(pos)).getFeed();
            int prevType = ((DecoratedFeed) getItem(pos - 1)).getViewType();
            if (prevType != 20
                    && prevType != 21
                    && prevType != 3
                    && prevType != 30
                    && TextUtils.equals(prevFeed.getActor().getUserId(), currentFeed.getActor().getUserId())
                    && !(Boolean) items.get(pos)) {
                return false;
            }
        }
        return true;
    }
    private int baseIndex;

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

    private boolean isGroupEnd(int position) {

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
                    && !(Boolean) items.get(position+1)) {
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
        String todoTitleTag = " " + "[TODOICON]" + " " + todoTitle;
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
                    todoTitleTag = " " + "[ICONTAG]" + " " + todoTitleTask;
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
                StringBuilder builderTitle = new StringBuilder().append(tagText).append(" ");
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
                        new StringBuilder("").append(timeText).toString());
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

    /*
     * Binds chat rows. Given a ChatItemViewHolder and a DecoratedFeed or comment, the private helpers
     * choose the visibility, size, colour and image source of each sub-view, covering page thumbnails,
     * GIF originals, link-preview cards, position-comment previews and contact cards. The colour
     * fields are shared by the colour helpers, and a zero value means unset, so the view keeps its own
     * colour. items holds one Boolean per position that decides whether that row shows a timestamp,
     * and itemCache holds running AsyncTasks. releaseResources recycles the cached bitmaps and cancels
     * those tasks, so it belongs after the list stops binding rows. Several helpers post work to a
     * view or a Handler, so that work runs after the current bind call returns.
     */

    /**
     * Each bitmap field pairs with a drawable field below. releaseResources recycles every
     * non-null bitmap and then drops the drawable references, because a recycled bitmap must not
     * be drawn again.
     */
    private Bitmap defaultBitmap;

    private Bitmap placeholderBitmap;

    private Bitmap maskBitmap;

    private BitmapDrawable placeholderDrawable;

    private BitmapDrawable maskDrawable;

    private BitmapDrawable selectedDrawable;

    private BitmapDrawable pressedDrawable;

    /**
     * After this runs with a non-empty itemCache, all four bitmaps, all six drawables and
     * itemCache are null, and each cached task has been asked to cancel.
     */
    public void releaseResources() {

        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }

        if (placeholderBitmap != null) {
            placeholderBitmap.recycle();
            placeholderBitmap = null;
        }

        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }

        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }


        // cancel(true) allows running tasks to be interrupted. The map is only dropped when it has
        // entries, so an empty map stays non-null.
        if (itemCache != null && !itemCache.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) itemCache.entrySet()) {
                AsyncTask task = (AsyncTask) entry.getValue();
                task.cancel(true);
            }
            itemCache = null;
        }

        // The drawables are cleared after their bitmaps are recycled. selectedDrawable and
        // pressedDrawable have no bitmap field here, so they are only dereferenced.
        defaultDrawable = null;
        placeholderDrawable = null;
        avatarDrawable = null;
        maskDrawable = null;
        selectedDrawable = null;
        pressedDrawable = null;
    }

    /**
     * emojiIcon shows only when shouldShowFeedPage accepts the feed and its first page has type
     * 20; every other case hides it. A null icon view or a null feed leaves the icon as it was.
     */
    private void updateFeedPageIcon(ChatItemViewHolder holder, BinderFeed feed) {
        if (holder.emojiIcon != null && feed != null) {
            if (shouldShowFeedPage(feed)) {
                    BinderPage firstPage = feed.getFirstPage();
                    if (firstPage == null) {
                        holder.emojiIcon.setVisibility(View.GONE);
                    } else if (firstPage.getType() == 20) {
                        holder.emojiIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.emojiIcon.setVisibility(View.GONE);
                    }
            } else {
                holder.emojiIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides by feed type whether a row shows page content. The listed types return false, type
     * 200 depends on its page-create sub-type, and any unlisted type returns true. A null feed
     * returns false.
     */
    private boolean shouldShowFeedPage(BinderFeed feed) {

        if (feed == null) {
            return false;
        }

        switch (feed.getType()) {
            case 100:
            case 101:
            case 102:
            case 250:
            case 270:
            case 271:
            case 272:
                // No need to show the page content
                return false;
            case 200:
                int pageCreateType = BinderFeedUtil.getFeedPageCreateSubType(feed);
                // Example: sub-type 5 returns false, while sub-type 3 falls through to true.
                if (5 == pageCreateType || 6 == pageCreateType) {
                    // Page-create feeds of sub-type 5 or 6 show no page info
                    return false;
                }
                return true;

            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
                return false;
            case 700:
            case 701:
            case 702:
            case 703:
                return false;
            default:

                return true;


        }
    }

    /**
     * 1. Remove all the newline characters. 2. Add one trailing space.
     */
    private void setTextWithoutNewlines(ChatItemViewHolder holder, final String text, final boolean isAvailable) {

        // Example: "a\nb" is shown as "ab " with one trailing space, while null or empty text
        // clears the view. isAvailable has no effect on the result.
        if (holder.bodyText != null) {

            if (!TextUtils.isEmpty(text)) {
                holder.bodyText.setText(String.format("%s%s", text.replaceAll("\n", ""), " "));
            } else {
                holder.bodyText.setText("");
            }

        }

    }

    /**
     * Chooses a layout from the preview status. Status 4 hides the preview and lets the text of
     * one's own messages wrap. For any other status with data present, 1 shows a loading card and
     * rebinds later, 2 shows a card with the full URL, and any other value shows a bubble with
     * title, subtitle and image. If the data is null for a status other than 4, nothing changes.
     */
    private void showUrlPreview(final ChatItemViewHolder holder, final BinderComment comment) {
        int urlPreviewStatus = URLPreviewUtil.getURLPreviewStatus(comment);
        if (urlPreviewStatus == 4) {
            // No preview: set width and height to wrap_content.
            if (comment.getCommenter().isMyself()) {
                if (holder.contentText != null) {
                    // The cast requires contentText to sit in a LinearLayout; only the user's own
                    // messages are resized.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.contentText.setLayoutParams(layoutParams);
                }
            }
            holder.rootLayout.setVisibility(View.GONE);
            return;
        }

        URLPreviewUtil.URLPreviewData data = URLPreviewUtil.getURLPreviewData(comment);
        if (data != null) {
            // Preview: set width to chat_message_max_width and height to wrap_content.
            if (comment.getCommenter().isMyself()) {
                if (holder.contentText != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                    layoutParams.width = ApplicationDelegate.getDimen(R.dimen.chat_message_max_width);
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.contentText.setLayoutParams(layoutParams);
                }
            }
            holder.rootLayout.setVisibility(View.VISIBLE);
            // The cast requires the root layout's background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.rootLayout.getBackground();
            drawable.setColor(Color.parseColor("#1A000000")); // 10% gray color
            holder.rootLayout.setBackground(drawable);
            // new Handler() binds to the calling thread's Looper, so this path must run on a
            // looper thread such as the UI thread. The holder and comment captured here are the
            // ones bound 10 seconds later.
            if (urlPreviewStatus == 1) {
                holder.cardLayout.setVisibility(View.VISIBLE);
                holder.bubbleLayout.setVisibility(View.GONE);
                holder.uploadProgress.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                // The loading card shows only the URL's host name, next to a progress indicator.
                holder.badgeText.setText(URLPreviewUtil.getHostName(data.getUrl()));

                // Bind the comment again after 10 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChatListViewAdapter.bindComment(ChatListViewAdapter.this, holder, comment);
                    }
                }, 10 * 1000L);
            } else if (urlPreviewStatus == 2) {
                holder.cardLayout.setVisibility(View.VISIBLE);
                holder.bubbleLayout.setVisibility(View.GONE);
                holder.uploadProgress.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.badgeText.setText(data.getUrl());
            } else {
                holder.cardLayout.setVisibility(View.GONE);
                holder.bubbleLayout.setVisibility(View.VISIBLE);
                if (holder.quoteBadgeText != null) {
                    holder.quoteBadgeText.setText(data.getTitle());
                }
                if (holder.fileBadgeText != null) {
                    holder.fileBadgeText.setText(data.getSubtitle());
                }
                // With no image URL the meet icon is shown instead. With one, the file icon loads
                // it with rounded corners of radius 5.
                if (TextUtils.isEmpty(data.getImage())) {
                    holder.fileIcon.setVisibility(View.GONE);
                    holder.meetIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.fileIcon.setVisibility(View.VISIBLE);
                    holder.meetIcon.setVisibility(View.GONE);
                    if (holder.fileIcon != null) {
                        MXImageLoader.loadRoundImage(data.getImage(), holder.fileIcon, 5);
                    }
                }

            }
        }
    }

    /**
     * For audio rows only the timer text is coloured, using the sender-based body colour. Null
     * arguments or a zero colour leave it unchanged.
     */
    private void applyMessageColor(DecoratedFeed decoratedFeed, FeedAudioViewHolder holder) {

        if (decoratedFeed != null && holder != null) {

            boolean isSentByMe = decoratedFeed.isSentByMe();

            int textColor = isSentByMe ? myTextColor : otherTextColor;

            if (textColor != 0) {
                holder.setTimerTextColor(textColor);

            }
        }

    }

    /**
     * Sizes and fills the page image of a feed row. It first sets the container's minimum width.
     * It then either shows a file-type icon when the feed has no page, or scales the page to fit a
     * square cap and loads the GIF original or a thumbnail.
     */
    private void setFeedImage(final ChatItemViewHolder holder, final DecoratedFeed decoratedFeed, boolean showGif) {
        BinderFeed feed = decoratedFeed.getFeed();
        BinderFlow flow = feed.getFlow();
        int pageMinWidth = (int) context2.getResources().getDimension(R.dimen.page_min_width);
        // Example: with pageMinWidth 200, a 180 px actor name and 40 dp equal to 120 px, the
        // minimum becomes 300. A sum below 200 is raised to 200.
        if (flow != null && flow.hasTodoFlag()) {
            if (holder.commentContainer != null) {
                int actorNameWidth = holder.actorNameView.getRealWidth();
                int minWidth =
                        UIDevice.dip2px(context2, 40.0F) + actorNameWidth;
                holder.commentContainer.setMinimumWidth(minWidth <= pageMinWidth ? pageMinWidth : minWidth);
            }
        } else {

            holder.commentContainer.setMinimumWidth(pageMinWidth);
        }

        if (holder.statusText != null) {
            holder.statusText.setVisibility(View.GONE);
        }

        BinderPage page = feed.getFirstPage();

        if (holder.attachmentIcon != null) {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        // Rows of view type 22 use the original signature file and all others use the feed's file.
        // This file supplies the page count and, when there is no page, the icon.
        BinderFile file = decoratedFeed.getViewType() == 22 ? feed
                .getOriginalSignatureFile() : feed.getFile();

        // Example: a pageMinWidth of 200 gives the icon box a minimum of 240 by 200.
        if (page == null) {
            holder.commentContainer.setMinimumWidth((int) (pageMinWidth * 1.2));
            holder.commentContainer.setMinimumHeight((pageMinWidth * 1));
            holder.starIcon.setVisibility(View.VISIBLE);
            holder.starIcon.setTag(R.id.glide_image_view_tag, "");

            if (holder.starIcon != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.starIcon.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                holder.starIcon.setLayoutParams(layoutParams);
            }

            // Falls back to the resource's file when the feed has none. With neither, the default
            // large icon is used.
            BinderResource resource = feed.getResource();
            if (file == null && resource != null) {
                file = resource.getFile();
            }

            if (file != null) {
                holder.starIcon.setImageResource(CoreFileUtil.getFileTypeIcon(file, true));
            } else {
                holder.starIcon.setImageResource(R.drawable.file_type_default_large);
            }

            return;
        }

        holder.commentContainer.setMinimumWidth(pageMinWidth);
        holder.commentContainer.setMinimumHeight(pageMinWidth);

        holder.starIcon.setVisibility(View.VISIBLE);

        // The pages label appears only when the file has more than one page; a null file counts as
        // 0 pages.
        int pageNumber = file != null ? file.getPageCount() : 0;

        if (holder.statusText != null && pageNumber > 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(ApplicationDelegate.getString(R.string._Pages, pageNumber));
        }

        // Example: a 2000 x 1000 page with a ratio of 0.5 gives 1000 x 500. With a cap of 600 the
        // wider side is clamped, so the height becomes 1000/2000*600 = 300 and the width 600. A
        // zero size falls back to a 600 x 600 square.
        float ratio = ImageUtil.getImageRatioForFeedPage((int) page.getWidth(), (int) page.getHeight());
        int imageWidth = (int) (page.getWidth() * ratio);
        int imageHeight = (int) (page.getHeight() * ratio);

        int width = context2.getResources().getDimensionPixelSize(R.dimen.chat_page_max_width_h);
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = width;
            imageHeight = width;
        } else {
            if (imageWidth > width || imageHeight > width) {
                if (imageWidth > imageHeight) {
                    imageHeight = (int) ((float) page.getHeight() / page.getWidth() * width);
                    imageWidth = width;
                } else {
                    imageWidth = (int) ((float) page.getWidth() / page.getHeight() * width);
                    imageHeight = width;
                }
            }
        }

        if (holder.starIcon != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.starIcon.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            holder.starIcon.setLayoutParams(layoutParams);
        }

        // A placeholder drawable at the final size, passed along while the GIF original loads.
        Drawable drawable = BinderPageUtil.createWhiteboardHolder(imageWidth, imageHeight);

        // Off Wi-Fi, an original that is not stored locally and is over 2097152 bytes is not
        // loaded. Instead attachmentIcon is shown and tagged with the page and the target image
        // view.
        if (showGif && page.isGif()) {
            // Large GIFs are not loaded automatically without Wi-Fi.
            if (!AndroidUtils.isWifiConnected() && !page.existOriginalImage() && page.getOriginalResource() != null
                    && page.getOriginalResource().getContentLength() > 2097152L) {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.VISIBLE);
                    holder.attachmentIcon.setTag(R.id.tag_key_1, page);
                    holder.attachmentIcon.setTag(R.id.tag_key_2, holder.starIcon);
                }
            } else {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.GONE);
                }
                BinderPageUtil.showOriginalResource(page, holder.starIcon, drawable);
            }
        } else {
            // When showGif is false or the page is not a GIF, a thumbnail is loaded at the
            // computed size.
            MXImageLoader.loadPageThumbnail(page, holder.starIcon, imageWidth, imageHeight);
        }
    }

    /**
     * A null or deleted page is logged and skipped, which leaves the preview as it was. With no
     * thumbnail path, a whiteboard placeholder bitmap of the page is drawn instead of the
     * thumbnail.
     */
    private void showPositionPreview(final ChatItemViewHolder holder, final BinderPage page,
                                     final BinderPositionComment comment) {
        if (page == null || page.isDeleted()) {
            Log.e(logTag, "showPositionPreview: the page is invalid!");
            return;
        }

        final String thumbnailPath = page.getThumbnailPath();
        if (TextUtils.isEmpty(thumbnailPath)) {
            // Posting moves the drawing onto the preview view's queue, so it runs after this bind
            // call returns.
            holder.positionPreview.post(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable = BinderPageUtil.createWhiteboardHolder(page);
                    holder.positionPreview.showPositionComment(AndroidUtils.toBitmap(drawable),
                            comment.getPagePosition(), (int) page.getWidth(), (int) page.getHeight(),
                            comment.getX(), comment.getY(), page.getRotation());
                }
            });
        } else {
            holder.positionPreview.post(new Runnable() {
                @Override
                public void run() {
                    holder.positionPreview.showPositionComment(thumbnailPath, comment.getPagePosition(),
                            (int) page.getWidth(), (int) page.getHeight(), comment.getX(), comment.getY(),
                            page.getRotation());
                }
            });
        }
    }

    /**
     * Switches the row to position mode: the preview is shown and the page container hidden. The
     * preview's tag holds the decorated feed so it can be read back from the view.
     */
    private void bindPositionComment(final ChatItemViewHolder holder, final BinderPage page, final BinderPositionComment comment,
                                     final DecoratedFeed decoratedFeed) {

        if (holder.attachmentIcon != null) {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        holder.positionPreview.setVisibility(View.VISIBLE);
        holder.commentContainer.setVisibility(View.GONE);

        holder.positionPreview.setTag(decoratedFeed);

        showPositionPreview(holder, page, comment);

    }

    /**
     * Reply version of the page image. Without a page it hides the container, the image and the
     * detail text. Web-link pages of type 60 without a thumbnail show a fixed icon at wrap size.
     * All other pages are scaled and loaded the same way as in setFeedImage.
     */
    private void bindReplyPreview(final ChatItemViewHolder holder, BinderFile file, BinderPage page, boolean showGif) {

        if (holder.attachmentIcon != null) {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        if (holder.commentContainer != null) {
            holder.commentContainer.setVisibility(View.VISIBLE);
        }

        if (page == null) {

            if (holder.commentContainer != null) {
                holder.commentContainer.setVisibility(View.GONE);
            }

            holder.starIcon.setVisibility(View.GONE);
            holder.starIcon.setTag(R.id.glide_image_view_tag, "");
            if (holder.detailText != null) {
                holder.detailText.setVisibility(View.GONE);
            }
            return;
        }


        if (page.getType() == 60 && !page.hasThumbnail()) {
            ViewGroup.LayoutParams params = holder.commentContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.commentContainer.setLayoutParams(params);
            holder.starIcon.setImageResource(R.drawable.weblink);
            holder.starIcon.setTag(R.id.glide_image_view_tag, "");
            return;
        }

        holder.starIcon.setVisibility(View.VISIBLE);
        float ratio = ImageUtil.getImageRatioForReplyFeedPage((int) page.getWidth(), (int) page.getHeight());
        int imageWidth = (int) (page.getWidth() * ratio);
        int imageHeight = (int) (page.getHeight() * ratio);

        // A zero size falls back to the small reply width and height dimensions.
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = context2.getResources().getDimensionPixelSize(R.dimen.chat_reply_page_max_width_s);
            imageHeight = context2.getResources().getDimensionPixelSize(R.dimen.chat_reply_page_max_height_s);
        }

        if (holder.commentContainer != null) {
            int minWidth = context2.getResources().getDimensionPixelSize(R.dimen.chat_reply_page_min_size);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.commentContainer.getLayoutParams();
            // Each side is raised to the minimum on its own, so an 80 x 300 image with a 120
            // minimum gives a 120 x 300 container. The cast requires the container to sit in a
            // LinearLayout.
            layoutParams.width = (imageWidth >= minWidth) ? imageWidth : minWidth;
            layoutParams.height = (imageHeight >= minWidth) ? imageHeight : minWidth;
            holder.commentContainer.setLayoutParams(layoutParams);
        }

        Drawable drawable = BinderPageUtil.createWhiteboardHolder(imageWidth, imageHeight);

        // The same Wi-Fi and 2097152-byte rule as the feed image applies here.
        if (showGif && page.isGif()) {
            // Large GIFs are not loaded automatically without Wi-Fi.
            if (!AndroidUtils.isWifiConnected() && !page.existOriginalImage() && page.getOriginalResource() != null
                    && page.getOriginalResource().getContentLength() > 2097152L) {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.VISIBLE);
                    holder.attachmentIcon.setTag(R.id.tag_key_1, page);
                    holder.attachmentIcon.setTag(R.id.tag_key_2, holder.starIcon);
                }
            } else {
                if (holder.attachmentIcon != null) {
                    holder.attachmentIcon.setVisibility(View.GONE);
                }
                BinderPageUtil.showOriginalResource(page, holder.starIcon, drawable);
            }
        } else {
            MXImageLoader.loadPageThumbnail(page, holder.starIcon, imageWidth, imageHeight);

        }
    }

    /**
     * Shows the formatted feed time only when the row's flag in items is true and the feed type is
     * not 100. Because of the Boolean cast, every entry in items must be a Boolean.
     */
    private void setTimestamp(ChatItemViewHolder holder, int position, BinderFeed feed) {

        if (holder.timerStamp != null && position < items.size()) {
            if (indicatorSize != 0) {
                holder.timerStamp.setTextColor(indicatorSize);
            }
            boolean showTimeLabel = (Boolean) items.get(position);
            if (showTimeLabel && feed.getType() != 100) {

                long timestamp = feed.getTimestamp();

                String timeText = DateFormatUtil.formatDate(timestamp);
                holder.timerStamp.setText(timeText);
                holder.timerStamp.setVisibility(View.VISIBLE);
            } else {
                holder.timerStamp.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The single-view counterpart of applyTextColors. A FlexibleRichTextView gets both text and
     * link colours, with attachmentColor for own messages and flowTextColor for others. A plain
     * TextView gets only the text colour, and any other view is ignored.
     */
    private void applyViewTextColors(DecoratedFeed decoratedFeed, View view) {

        if (decoratedFeed == null || view == null) {
            return;

        }

        boolean isSentByMe = decoratedFeed.isSentByMe();

        int textColor = isSentByMe ? myTextColor : otherTextColor;

        int linkColor = isSentByMe ? attachmentColor : flowTextColor;

        if (view instanceof FlexibleRichTextView) {
            if (textColor != 0) {
                ((FlexibleRichTextView) view).setTextColor(textColor);
            }
            if (linkColor != 0) {
                ((FlexibleRichTextView) view).setLinkTextColor(linkColor);
            }
        } else if (view instanceof TextView) {
            if (textColor != 0) {
                ((TextView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * Fills a contact-card row from vCard. It stores the card on the feed and in the noteText tag,
     * sets the avatar from the first photo's bytes or from initials, shows the name and hides the
     * retry bar. A null card, or any exception along the way, switches the feed to view type 8 and
     * refreshes the list.
     */
    private void bindVCard(final ChatItemViewHolder holder, final DecoratedFeed feed, final VCard vCard) {

        if (vCard == null) {
            if (holder.footnoteText != null) {
                // Posting makes the view type change and notifyDataSetChanged run after binding
                // finishes. If footnoteText is null, this fallback does not happen.
                holder.footnoteText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(ChatListViewAdapter.getLogTag(), "setVCFInfo: VCF File cno not parse, set is as normal file.");

                        feed.viewType = 8;
                        ChatListViewAdapter.this.notifyDataSetChanged();
                    }
                });
            }

            return;
        }

        try {

            if (holder.noteText != null) {
                holder.noteText.setTag(R.id.tag_key_2, vCard);
            }
            feed.setVCard(vCard);

            // fullName stays empty when formattedName is absent, and both name parts stay empty
            // when structuredName is absent.
            String fullName = "";
            SimpleProperty formattedName = vCard.getFormattedName();
            if (formattedName != null) {
                fullName = (String) formattedName.getValue();
            }

            String firstName = "";
            String lastName = "";
            StructuredName structuredName = vCard.getProperty(StructuredName.class);
            if (structuredName != null) {
                firstName = structuredName.getGiven();
                lastName = structuredName.getFamily();
            }
            // Only the first photo is used. Both branches pass initials built from the given and
            // family names.
            List photos = vCard.getPhotos();
            if (!photos.isEmpty()) {
                byte[] photo = ((Photo) photos.get(0)).getData();
                if (holder.secondaryAvatar != null) {
                    holder.secondaryAvatar.setVisibility(View.VISIBLE);
                    holder.secondaryAvatar.loadAvatarBytes(photo, UserNameUtil.getInitials(firstName, lastName));
                }

            } else {
                if (holder.secondaryAvatar != null) {
                    holder.secondaryAvatar.setVisibility(View.VISIBLE);
                    holder.secondaryAvatar.loadAvatar((String) null, UserNameUtil.getInitials(firstName, lastName));
                }

            }

            if (holder.footnoteText != null) {
                holder.footnoteText.setText(fullName);
                holder.footnoteText.setVisibility(View.VISIBLE);
            }

            if (holder.retryBar != null) {
                holder.retryBar.setVisibility(View.GONE);
            }

            return;
        } catch (Exception ex) {
            // The exception may come after some fields were already set, for example after the
            // VCard was stored on the feed. The view type still switches to 8.
            if (holder.footnoteText != null) {
                holder.footnoteText.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(ChatListViewAdapter.getLogTag(), "setVCFInfo: VCF File cno not parse, set is as normal file.");
                        feed.viewType = 8;
                        ChatListViewAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /*
     * Builds the row views of a chat list. For each feed item it inflates a layout chosen by the
     * item's view type and, for bubble rows, by whether the current user sent the item, then stores
     * the row's subviews in a ChatItemViewHolder. The adapter registers itself as the click and
     * long-click listener on the tappable parts. The rich-text message views get their own callbacks,
     * which forward taps to the notification listener. Binding helpers fill in content right after the
     * lookups, and each finished row carries its bubble background and holder as view tags and is
     * handed to ImageRecycler.
     */
    /**
     * Implementing both listener interfaces lets createView pass this to setOnClickListener and
     * setOnLongClickListener on widgets of every view type, so one object receives taps from all rows.
     */
    private Bitmap thumbnailBitmap;
    private int secondaryAvatarSize;
    /**
     * Supplies the resources for the maximum bubble width and for the text and link colors of the
     * rich-text rows. createView reads it without a null check, so it must be non-null before any
     * text, transaction or generic row is built.
     */
    private Context adapterContext;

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
                this.bindFlowCommentText(holder, item, context2);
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
                this.bindFeedText(holder, item, context2);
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
                this.bindPositionComment(holder, item);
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

    /**
     * The base adapter class to show chat item list
     */

    private BitmapDrawable quoteBadge;
    private BitmapDrawable fileBadge;
    private BitmapDrawable meetBadge;
    private BitmapDrawable todoBadge;
    private BitmapDrawable transactionBadge;
    private BitmapDrawable lockBadge;
    private int indicatorColor;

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
        applyIconFilters(feedItem, viewHolder);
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
                        notifyEmailShare(feedItem, Integer.valueOf(position));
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
                super.filterItems("chat");
                break;
            case NONE:
            default:
                super.filterItems("");
                break;
        }
    }

    @Override
    public boolean matchesFilter(Object feed, String filterPattern) {
        // Only the exact pattern "chat" narrows the list, keeping just the default-type feeds. The
        // empty pattern, and any other string, keeps every feed. A null pattern would throw here.
        if (filterPattern.equals("chat")) {
            return ((DecoratedFeed) feed).isDefaultType();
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
        if (!isReadReceiptEnabled()) {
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

    /** The row's own time of day, beside the time header that setTimestamp shows for a new day. */
    private void bindTimestamp(ChatItemViewHolder holder, DecoratedFeed item) {
        if (holder.dateLabel != null) {
            holder.dateLabel.setText(DateFormatUtil.formatOnlyTime(item.getFeed().getTimestamp()));
        }
    }

    /** A to-do activity row: the sentence the flow lists give the activity. */
    private void bindOperationFeed(ChatItemViewHolder holder, DecoratedFeed item) {
        if (holder.infoText != null) {
            holder.infoText.setText(BinderFlowUtil.getOperationInfo(item.getFeed()));
        }
    }

    /** The text an e-mail row carries (the feed's comment), hidden when there is none. */
    private void bindFileContent(ChatItemViewHolder holder, DecoratedFeed feed) {
        if (holder.contentText != null) {
            String text = BinderFeedUtil.getFullFeedContent(feed.getFeed());
            holder.contentText.setText(text);
            holder.contentText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Whether the item at the index was sent by the same member as the one before it. */
    private boolean isSameSenderAsPrevious(int index) {
        if (index <= 0 || index >= getCount()) {
            return false;
        }
        Object previous = getItem(index - 1);
        Object current = getItem(index);
        if (!(previous instanceof DecoratedFeed) || !(current instanceof DecoratedFeed)) {
            return false;
        }
        BinderMember a = ((DecoratedFeed) previous).getFeed().getActor();
        BinderMember b = ((DecoratedFeed) current).getFeed().getActor();
        return a != null && b != null && TextUtils.equals(a.getUserId(), b.getUserId());
    }

    /** A run of messages from one member shows the avatar once, on its first message. */
    private boolean shouldShowAvatar(int index) {
        return !isSameSenderAsPrevious(index);
    }

    private void bindFileTitle(ChatItemViewHolder holder, String name, boolean visible) {
        if (holder.titleText != null) {
            holder.titleText.setText(name);
            holder.titleText.setVisibility(visible && !TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        }
    }

    /** A missed call from someone else can be returned when the app has calls. */
    private boolean canCallBack(DecoratedFeed item) {
        return MXUIFeatureConfig.hasVOIP() && !item.isSentByMe();
    }

    /** A recording's length. */
    private void bindMediaInfo(ChatItemViewHolder holder, DecoratedFeed item, Context context) {
        BinderPage page = item.getFeed().getFirstPage();
        if (holder.sizeText != null && page != null) {
            holder.sizeText.setText(android.text.format.DateUtils.formatElapsedTime(page.getVectorDuration() / 1000));
        }
    }

    /** The percentage of a file still being sent or fetched; hidden otherwise. */
    private void bindTransferProgress(ChatItemViewHolder holder, DecoratedFeed item) {
        if (holder.progressText != null) {
            holder.progressText.setVisibility(item.isTransferring() ? View.VISIBLE : View.GONE);
            holder.progressText.setText((int) item.getFeed().getTotalProgress() + "%");
        }
    }

    /** The file's preview (its page's image) and, when asked, its page count from two pages up. */
    private void bindFilePreview(ChatItemViewHolder holder, BinderFile file, BinderPage page, boolean showPageCount) {
        bindReplyPreview(holder, file, page, false);
        if (holder.pageText != null) {
            boolean show = showPageCount && file != null && file.getPageCount() >= 2;
            holder.pageText.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                holder.pageText.setText(ApplicationDelegate.getString(R.string._Pages, file.getPageCount()));
            }
        }
    }

    /** A file feed's transfer moved on (the progress is on the feed): its row is drawn again. */
    private void refreshResourceFeed(DecoratedFeed feed, Integer progress) {
        notifyDataSetChanged();
    }

    private void bindFeedActions(DecoratedFeed feedItem, ChatItemViewHolder viewHolder) {

    }

    private void bindFeedState(DecoratedFeed feed, ChatItemViewHolder viewHolder) {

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
        public View replyCount;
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
        public ImageView attachmentIcon;
        public LinearLayout pinContainer;
        public TextView pinTitleText;
        public TextView hintText;
        public ConstraintLayout urlLayout;
        public ConstraintLayout urlLoadStatusLayout;
        public ConstraintLayout urlNormalStatusLayout;
        public AppCompatTextView urlLoadStatusText;
        public AppCompatTextView urlTitleText;
        public AppCompatTextView urlSubtitleText;
        public ImageView urlImage;
        public ImageView urlNoImage;
        public ImageView urlInvalidIcon;
        public com.belrazo.binder.ui.widget.ProgressBar urlLoadProgress;
        public TextView replyTitleText;
        public TextView replyPrefixText;
        public TextView baseObjectOwnerText;
        public TextView deleteInfoText;
        public TextView repeatText;
        public TextView scheduledTimeText;
        public ViewGroup meetInfoLayout;
        public ViewGroup joinMeetLayout;
        public ImageView meetIndicator;
        public LinearLayout playButtonLayout;
        public ViewGroup meetSubInfoLayout;
        public TextView recordTitleText;
        public ImageView recordingIndicator;
        public ImageView recordingPlayButton;
        public TextView meetCancelInfoText;
        public Space space;
        public TextView memberCountText;
        public TextView feedReplyCountText;
        public TextView pinSubtitleText;
        public TextView pinContentText;
        public ViewGroup pinAudioContainer;
        public ViewGroup pinPicContainer;
        public LinearLayout footerContainer;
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
        public ImageView actionIcon1;
        public ImageView actionIcon2;
        public ImageView actionIcon3;
        public ImageView actionIcon4;
        public ImageView actionIcon5;
        public TextView actionText;
        public View attachmentContainer;
        public View attachmentLayout;
        public View attachmentsContainer;
        public TextView attachmentsCountText;
        public View avatarView;
        public TextView bodyText;
        public View callBackButton;
        public View cancelButton;
        public View commentView;
        public View contactCardView;
        public View deletedLabel;
        public View detailLayout;
        public View expiryContainer;
        public TextView expiryText;
        public View fileView;
        public View headerLayout;
        public View imageContainer;
        public View infoLayout;
        public TextView inviteButton;
        public View loadingView;
        public View metaLayout;
        public TextView missedCallText;
        public View pageView;
        public View pendingIndicator;
        public TextView pinDescriptionText;
        public TextView pinMemberCountText;
        public ImageView playButton;
        public View primaryAction;
        public ProgressBar progressBar;
        public TextView referenceText;
        public View replyView;
        public TextView resourceInfoText;
        public View resourceProgressView;
        public View secondaryAction;
        public ViewGroup stepsContainer;
        public View thumbnailContainer;
        public View thumbnailImage;
        public View thumbnailView;
        public TransactionStatusView transactionStatusView;
        public TextView uploaderText;
        public TextView urlText;
    }
}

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

/**
 * Base adapter for the feed items of a chat.
 */
public abstract class ChatListViewAdapter extends FilterableArrayAdapter2 implements View.OnClickListener, View.OnLongClickListener {
    private static final String logTag = "ChatListViewAdapter";

    public static Pattern mentionPattern = Pattern.compile(String.format("", AppConfig.APP_NAME));

    private static final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ApplicationDelegate.getColor(R.color.mxCommon3));

    private BinderChatProvider chatProvider;
    private List<Object> items;

    public HashMap itemCache = new HashMap<>();
    private BinderMember member;

    private EntityBase entity;
    public ChatControllerImpl chatController;


    public final int viewType = 20;

    private ChatConfig chatConfig;

    public static ChatListViewAdapterNotification getNotification(ChatListViewAdapter chatListViewAdapter) {
        return chatListViewAdapter.notification;
    }

    public static void updateResourceFeed(ChatListViewAdapter chatListViewAdapter, DecoratedFeed feed, Integer integer) {
        chatListViewAdapter.refreshResourceFeed(feed, integer);
    }

    public interface ChatListViewAdapterNotification {
        public void onItemClick(ItemAction itemAction, DecoratedFeed feed, View view, Object o);

        void onProgressbarUpdate(ProgressBar progressBar, TextView textView, boolean z);
    }
    private ChatListViewAdapterNotification notification;

    private Context context2;

    private ColorFilter mainColorFilter;
    private ColorFilter incomingColorFilter;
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
    private int backgroundColor = 0;
    private int incomingNameColor = 0;
    private int incomingLinkColor = 0;
    private int incomingHintColor = 0;
    private int myNameColor = 0;
    private int myLinkColor = 0;
    private int myHintColor = 0;
    private int incomingTextColor = 0;
    private int myTextColor = 0;
    private int incomingBubbleColor = 0;
    private int myBubbleColor = 0;
    private int incomingTimeColor = 0;
    private int myTimeColor = 0;
    private int actionButtonWidth = 0;
    private int actionButtonHeight = 0;
    private int actionButtonTextColor = 0;
    private int actionButtonTextSize = 0;
    private int indicatorSize = 0;
    private int iconSize = 0;
    private int dividerColor = 0;
    private int accentColor = 0;
    private int selectedPosition = -1;


    public ChatListViewAdapter(Context context, BinderChatProvider chatProvider) {
        super(context);
        context2 = context;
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
        bindFlowComment(holder, feed);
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

    private void bindMessageFeed(ChatItemViewHolder holder, DecoratedFeed feed, Context context) {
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
        ChatListViewAdapter$ContactFileDownloadListener listener = new ChatListViewAdapter$ContactFileDownloadListener(this, resource, holder, feed);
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

                        MXImageLoader.loadPageThumbnail(page, holder.thumbnailView, maxPreviewWidth, maxPreviewHeight);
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

}

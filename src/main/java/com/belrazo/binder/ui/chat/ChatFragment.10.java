/*
 * Chat screen logic that turns user actions on feed items into presenter calls, dialogs,
 * navigation, clipboard copies and share or download requests. The central path is
 * handleContextMenuItem: it checks the menu position against chatAdapter, reads the DecoratedFeed
 * from listView, then dispatches on the item id to helpers such as editComment,
 * copyToAnotherBinder, requestFileShareUrl and downloadAttachment. Shared fields link the steps:
 * selectedItem, selectedFile and currentPage are set just before downloadAttachment runs,
 * urlPreviewData and chatConfig drive buildUrlPreviewJson, and attachButton2 is restyled by
 * updateRecordButton. Most presenter calls are guarded so they do nothing while mPresenter is
 * null.
 */
package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.RelativePos;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.widget.FteBubble;
import com.belrazo.binderchooser.ForwardBinderFragment;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.export.ShareHelper;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.feed.MediaState;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;
import java.util.ArrayList;
import java.util.List;

import json.Gson2;

/**
 * The fragment is its own listener for clicks, focus, touch, adapter notifications, voice comments
 * and emoji picks, so those callbacks all land on this one object and share its fields.
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView,
                                                                       View.OnClickListener,
                                                                       View.OnFocusChangeListener,
                                                                       ChatListViewAdapter.ChatListViewAdapterNotification,
                                                                       View.OnTouchListener,
                                                                       VoiceFeedHelper.OnVoiceCommentListener,
                                                                       EmojiconGridFragment.OnEmojiconClickedListener,
                                                                       EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Passed unchanged by openFeedTarget to navigateToPage or navigateToFile, so the value chosen
     * by the caller decides how the page or file is opened.
     */
    public enum PageType {
        NORMAL_PAGE, COMMENT_PAGE, ANNOTATE_PAGE, RECORDING_PAGE, EDIT_PAGE
    }

    /**
     * Used as the log tag for the messages written in buildUrlPreviewJson and
     * handleContextMenuItem.
     */
    private static final String TAG = "chat_fragment";

    private RelativeLayout bubbleLayout;
    private TextView titleView;
    /**
     * Cached preview that buildUrlPreviewJson serialises when its URL equals the https form of the
     * URL found in the text being sent.
     */
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    /**
     * When null, or when URL preview is disabled, buildUrlPreviewJson returns an empty string and
     * the forward action leaves out the url_preview argument.
     */
    private ChatConfig chatConfig;
    private MentionAdapter conversationHelper;
    private ImageView avatarView;

    private int chatOption = 2;
    /**
     * Bounds the context menu position before the list is read, and is refreshed after a comment's
     * media state changes.
     */
    private ChatFeedAdapter chatAdapter;
    private ConversationModelDelegate modelDelegate;
    private ListView listView;
    private FlexibleRichTextView richTextView;

    private View footerView;

    /**
     * Reused as the record control; updateRecordButton swaps its image, background and tint and
     * returns early while it is still null.
     */
    private ImageButton attachButton2;
    private BrandingImageButton sendButton2;

    // targets of a pending download
    private DecoratedFeed selectedItem = null;
    /**
     * Menu handlers set these targets right before downloadAttachment; the feed item path clears
     * the file and page, and the reference paths clear selectedItem, so the download is not aimed
     * at the previous item.
     */
    private BinderFile selectedFile = null;
    private BinderPage currentPage = null;
    /**
     * Its deleteLocalFiles result decides whether the recording UI is cancelled after a voice feed
     * is deleted.
     */
    private VoiceFeedHelper voiceFeedHelper;

    /**
     * check feed create time
     *
     * @param time max age in milliseconds, or -1 for always
     */
    private boolean isFeedWithinTime(BinderFeed feed, int time) {
        // The value -1 skips the age check entirely; any other value is compared with the elapsed
        // time since creation, so a feed created 5000 ms ago passes with time 10000 and fails with
        // time 3000.
        if (time == -1) {
            return true;
        }
        // Being an int, time can express at most about 24.8 days; the subtraction itself is done
        // in long.
        return (System.currentTimeMillis() - feed.getCreatedTime()) <= time;
    }

    /**
     * Anchors a one-time style tip bubble to the given view; any failure while inflating or
     * showing it is only printed, so the tip is silently skipped.
     */
    private void showShareContentTips(View target) {
        try {
            View tipsView = LayoutInflater.from((getContext())).inflate(R.layout.bubble_share_content,
                    null);
            FteBubble fteBubble = (FteBubble) tipsView.findViewById(R.id.bubble_layout);
            BubblePopupWindow helper = new BubblePopupWindow(tipsView, fteBubble);
            helper.a();
            helper.setOutsideTouchable(true);
            helper.setFocusable(true);
            helper.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs however the popup goes away, including the outside touch enabled above,
                    // and stores false under the sharing_content_tips key.
                    SPUtils.put(ApplicationDelegate.getContext(), "sharing_content_tips", Boolean.FALSE);
                }
            });
            // Both offsets are negated dp values converted with the application context, so they
            // scale with screen density and do not depend on the fragment's own context.
            int x = -UIDevice.dip2px(ApplicationDelegate.getContext(), 15.0F);
            int y = -UIDevice.dip2px(ApplicationDelegate.getContext(), 30.0F);
            helper.showArrowTo(target,
                    new RelativePos(2, 1),
                    x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a null feed, a negative index or an index past the end; with two
     * attachments, index 1 returns the second one and index 2 returns null.
     */
    private BinderResource getEmailAttachment(BinderFeed feed, int resourceIndex) {
        if (feed != null && resourceIndex >= 0) {
            List<BinderResource> all = feed.getEmailAttachments();
            if (resourceIndex < all.size()) {
                return all.get(resourceIndex);
            }
        }
        return null;
    }


    private void openTodo(Object todoId) {
        TodoDetailFragment.OnOpenTodoListener openTodoListener = modelDelegate;
        if (openTodoListener != null) {
            openTodoListener.openTodo((AbsTodo) todoId, true);
        }
    }

    private boolean canWrite2() {
        // With no presenter attached, write access is reported as false instead of failing.
        return mPresenter == null ? false : mPresenter.canWrite();
    }

    public void showPermissionRationale(String permission) {
        Context context = getContext();
        // A detached fragment has no context, so the dialog is skipped rather than built.
        if (context == null) {
            return;
        }
        String message = ApplicationDelegate.getString(R.string.You_may_have_denied_x_to_access_to_your_y,
                ApplicationDelegate.getApplicationName(), permission);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context);
        // The fragment itself is passed as the positive-button listener, so the Settings click
        // comes back to this fragment; the dismiss button has no handler of its own.
        builder.setMessage(message).setPositiveButton(R.string.Settings, this)
                .setNegativeButton(R.string.Dismiss);

        showDialog(builder.create(), "permission_rationale_dialog");
    }

    /**
     * Chooses, in order, the comment's stored preview when its URL still matches the text, then
     * the cached urlPreviewData when it matches, then a minimal JSON with only the URL and the
     * current time; it returns an empty string when preview is off or the text has no URL.
     */
    private String buildUrlPreviewJson(String text, BinderComment comment) {
        if (chatConfig != null && chatConfig.isUrlPreviewEnabled()) {
            String url = URLPreviewUtil.getUrl(text);
            if (!TextUtils.isEmpty(url)) {
                if (comment != null && !TextUtils.isEmpty(comment.getURLPreview())) {
                    try {
                        Gson2 gson2 = new Gson2();
                        URLPreviewUtil.URLPreviewData urlData = gson2.fromJson(comment.getURLPreview(),
                                URLPreviewUtil.URLPreviewData.class);
                        // The stored preview is compared against the https form of the URL, so an
                        // http link in the text still matches a preview saved for its https
                        // address.
                        if (TextUtils.equals(urlData.getUrl(), URLPreviewUtil.getUrlForHttps(url))) {
                            return comment.getURLPreview();
                        }

                    } catch (Exception e) {
                        // A stored preview that cannot be parsed is logged and ignored, and the
                        // method falls through to the cached data or the minimal JSON.
                        Log.e(TAG, "to json error");
                    }
                }
                if (urlPreviewData != null
                        && TextUtils.equals(URLPreviewUtil.getUrlForHttps(url), urlPreviewData.getUrl())) {
                    Gson2 gson2 = new Gson2();
                    return gson2.toJson(urlPreviewData);
                }
                // Fallback when no full preview matches; it records the URL and the time of
                // building so the preview can be filled in later from this minimal form.
                return "{ \"url\": \"" + url + "\", \"timestamp\": "
                        + System.currentTimeMillis() + "}";
            }
        }
        return "";
    }


    /**
     * Stages 101 and 102 share one look, 103 puts the record icon on a tinted circle and 104 shows
     * the stop icon; any other stage leaves the button unchanged.
     */
    private void updateRecordButton(final int stage) {
        if (null == attachButton2) {
            return;
        }
        switch (stage) {
            case 101:
            case 102:
                // show record button
                attachButton2.setBackgroundDrawable(null);
                attachButton2.setColorFilter(OrgBranding.getInstance()
                        .getBrandingColorFilter());
                attachButton2.setImageResource(R.drawable.chat_action_record);
                break;
            case 103:
                // show record button on a branded circle
                attachButton2.setImageResource(R.drawable.chat_action_record);
                // The circle is tinted with the branding colour while the icon uses the branding
                // foreground filter, so the icon stays readable on the filled background.
                Drawable drawable = getResources().getDrawable(R.drawable.blue_circle_bg);
                drawable.setColorFilter(OrgBranding.getInstance()
                        .getBrandingColorFilter());
                attachButton2.setBackgroundDrawable(drawable);
                attachButton2.setColorFilter(OrgBranding.getInstance()
                        .getBrandingForegroundColorFilter());
                break;
            case 104:
                // show stop icon
                attachButton2.setImageResource(R.drawable.chat_record_stop);
                attachButton2.setBackgroundDrawable(null);
                // The tint is removed so the stop icon shows its own colours.
                attachButton2.setColorFilter(null);
                break;
            default:
                break;
        }

    }

    /**
     * Walks feed, then flow, then the flow's base object and stops quietly at the first null, so a
     * feed without a flow opens nothing.
     */
    private void openFeedTarget(BinderFeed feed, PageType type) {
        if (feed == null) {
            return;
        }
        BinderFlow flow = feed.getFlow();
        if (flow == null) {
            return;
        }

        EntityBase baseObject = flow.getBaseObject();
        if (baseObject == null) {
            return;
        }
        if (baseObject instanceof BinderPage) {
            BinderPage page = (BinderPage) baseObject;
            // Deleted pages and deleted signature files are not opened; other base types not
            // listed below are ignored as well.
            if (page.isDeleted()) {
                return;
            }
            navigateToPage(feed, type, page);
        } else if (baseObject instanceof SignatureFile) {
            boolean isDeleted = ((SignatureFile) baseObject).isDeleted();
            if (isDeleted) {
                return;
            }
            BinderObject binderObject = feed.getBinderObject();
            Navigator.navigateToViewSignAtFile(getContext(),
                    binderObject, (SignatureFile) baseObject, false);
        } else if (baseObject instanceof BinderFile) {
            BinderFile file = (BinderFile) baseObject;
            navigateToFile(feed, type, file);
        }
    }

    /**
     * Changes the state on the shared media object and redraws the whole list, because the adapter
     * reads that state when rows are rebuilt; a feed with no comment media is left alone.
     */
    private void updateFeedItem(DecoratedFeed decoratedFeed, MediaState mediaState) {
        if (decoratedFeed != null && decoratedFeed.getCommentMedia() != null) {
            decoratedFeed.getCommentMedia().setState(mediaState);
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Dispatches a context menu choice on a chat row by item id; each branch reads what it needs
     * from the row's DecoratedFeed and its BinderFeed.
     */
    private void handleContextMenuItem(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // The position can be stale if the list changed while the menu was open, so it is checked
        // against the adapter count before the row is read.
        if (menuInfo.position < 0 || menuInfo.position >= chatAdapter.getCount()) {
            Log.i(TAG, "java.lang.IndexOutOfBoundsException  return");
            return;
        }
        DecoratedFeed decoratedFeed = (DecoratedFeed) listView.getItemAtPosition(menuInfo.position);
        if (decoratedFeed == null) {
            return;
        }
        final BinderFeed feed = decoratedFeed.getFeed();

        List<BinderPage> pageList = null;
        switch (item.getItemId()) {
            case 100:
                // View type 7 rows copy the web page link of the feed object; all other rows copy
                // the comment as plain text.
                if (decoratedFeed.getViewType() == 7) {
                    String link = BinderFeedUtil.getWebPageURLWithFeedObject(feed);
                    ClipboardUtil.copyToClipboard(getActivity(), link);
                } else {
                    String content = BinderCommentUtil.getNormalComment(BinderFeedUtil.getComment(feed));
                    ClipboardUtil.copyToClipboard(getActivity(), content);
                }
                break;
            case 101:
                // With the delete-message flag on, a confirmation dialog always appears; otherwise
                // a dialog is shown only when the comment has replies, and a comment with zero
                // replies is deleted at once.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteMessageDialog(feed);
                } else {
                    if (BinderFeedUtil.getRepliesCommentCount(feed) > 0) {
                        showDeleteItemDialog(feed);
                    } else {
                        if (mPresenter != null) {
                            mPresenter.deleteFeed(feed, false);
                        }
                    }
                }
                break;
            case 102:
                openFlow(decoratedFeed, true);
                break;
            case 103: {
                BinderComment comment = feed.getBinderComment();
                if (null == comment)
                    break;
                String data;
                // Rich text is preferred so formatting survives the forward; plain text is used
                // only when no rich text exists.
                if (!TextUtils.isEmpty(comment.getRichText())) {
                    data = comment.getRichText();
                } else {
                    data = comment.getText();
                }
                Bundle arguments = new Bundle();
                boolean b = Flaggr.getInstance().isEnabled(R.bool.enable_create_binder);
                arguments.putBoolean("show_create_binder", b);
                arguments.putBoolean("show_current_binder", false);
                arguments.putString("data", data);
                // The stored preview is forwarded only when URL preview is enabled, matching the
                // rule in buildUrlPreviewJson.
                if (chatConfig != null && chatConfig.isUrlPreviewEnabled()) {
                    arguments.putString("url_preview", comment.getURLPreview());
                }
                arguments.putInt("action_id", 114);
                int adaptiveActivityId = Navigator.getActivity(8);
                UIDevice.showAdaptiveUI(getActivity(), adaptiveActivityId,
                        ForwardBinderFragment.class.getName(), arguments,
                        "forward_binder_fragment");
                break;
            }
            case 104: {
                BinderComment comment = feed.getBinderComment();
                if (null == comment) {
                    break;
                }
                String data = comment.getText();
                if (!TextUtils.isEmpty(data)) {
                    if (null != mPresenter) {
                        mPresenter.createTodo(data, null,
                                MentionedPeopleUtil.getMentionedUserIds(data, conversationHelper.getMembers()));
                    }
                }
                break;
            }
            case 105:
                // 1. delete feed
                if (null != feed) {
                    if (null != mPresenter) {
                        mPresenter.deleteFeed(feed, false);
                    }
                }
                // 2. delete local files
                if (null != voiceFeedHelper && voiceFeedHelper.deleteLocalFiles(decoratedFeed)) {
                    cancelRecordingUi();
                }
                break;
            case 106: {
                if (feed == null) {
                    break;
                }
                AbsTodo todo = feed.getTodo();
                if (todo == null) {
                    break;
                }
                ClipboardUtil.copyToClipboard(getActivity(), todo.getName());
                break;
            }
            case 107: {
                if (feed == null) {
                    break;
                }
                BinderTodo todo = feed.getTodo();
                if (todo == null) {
                    break;
                }
                forwardTodo(todo);
                break;
            }
            case 108:
                showDeleteTodoDialog(feed, "delete_todo_dlg");
                break;
            case 110:
                if (feed == null) {
                    break;
                }
                toggleFavorite(feed);
                break;
            case 111:
                editComment(decoratedFeed, feed.getBinderComment());
                break;
            case 112:
                if (mPresenter != null) {
                    mPresenter.setFlowBookmark(feed.getFlow(), true);
                }
                break;
            case 113: {
                // View type 9 rows share meeting links: type 804 feeds ask the presenter for the
                // recording URL with its sequence, and others share the meet URL directly when it
                // is not empty.
                if (decoratedFeed.getViewType() == 9) {
                    UserBinder userBinder = feed.getMeet();
                    if (decoratedFeed.getFeed().getType() == 804) {
                        mPresenter.fetchMeetRecordUrlForShare(decoratedFeed.getFeed(), userBinder,
                                feed.getMeetRecordSequence());
                    } else {
                        if (null != userBinder) {
                            String shareUrl = userBinder.getMeetUrl();
                            if (!TextUtils.isEmpty(shareUrl)) {
                                ShareHelper.shareText(shareUrl);
                            }
                        }
                    }
                } else {
                    // A row with a non-image resource shares that resource; otherwise the file, or
                    // the feed's pages when there is no file, are shared.
                    if (decoratedFeed.hasNonImageResource()) {
                        BinderResource binderResource = feed.getResource();
                        fetchShareUrl(feed, binderResource);
                    } else {
                        BinderFile file = feed.getFile();
                        if (null == file) {
                            pageList = feed.getPages();
                        } else {
                            BinderPage page = file.getFirstPage();
                            // pageList stays null unless the file's first page has type 60, so
                            // most files are shared without a page list.
                            if ((page != null) && (page.getType() == 60)) {
                                pageList = file.getPages();
                            }
                        }
                        requestFileShareUrl(file, pageList);
                    }
                }
                break;
            }
            case 114: {
                // The row itself becomes the download target and the file and page targets are
                // cleared so downloadAttachment cannot pick up a leftover one.
                selectedItem = decoratedFeed;
                selectedFile = null;
                currentPage = null;
                downloadAttachment();
                break;
            }
            case 115:
                BinderPageUtil.onCopyAddress(feed.getFirstPage());
                break;
            case 116:
                if (mPresenter != null) {
                    mPresenter.setFlowBookmark(feed.getFlow(), false);
                }
                break;
            case 117: {
                BinderFile file = feed.getFile();
                // The list always holds exactly one entry, the feed's file, and the feed's pages
                // are passed alongside it.
                List<BinderFile> files = new ArrayList<>();
                files.add(file);
                copyToAnotherBinder(feed, files, feed.getPages());
                break;
            }
            case 118:
                showFeedOptions(feed);
                break;
            case 119:
                // open dialog
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feed, "delete_chat_reply_dlg");
                } else {
                    if (null != feed) {
                        if (null != mPresenter) {
                            mPresenter.deleteFlowComment(feed);
                        }
                    }
                }
                break;
            case 120:
                showDeleteFileDialog(feed, "delete_flow_attachment_dlg");
                break;
            case 121:
                editComment(decoratedFeed, BinderFeedUtil.getComment(feed));
                break;
            case 122:
                editComment(decoratedFeed, feed.getPositionComment());
                break;
            case 123:
                editComment(decoratedFeed, feed.getPageComment());
                break;
            case 124:
                // open dialog
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feed, "delete_page_reply_dlg");
                } else {
                    if (null != feed) {
                        if (null != mPresenter) {
                            mPresenter.deletePageComment(feed);
                        }
                    }
                }
                break;
            case 125:
                editComment(decoratedFeed, feed.getTodoComment());
                break;
            case 126:
                // open dialog
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feed, "delete_todo_reply_dlg");
                } else {
                    if (null != feed) {
                        if (null != mPresenter) {
                            mPresenter.deleteTodoComment(feed);
                        }
                    }
                }
                break;
            case 127:
                showDeleteFileDialog(feed, "delete_todo_attachment_dlg");
                break;
            case 128: {
                List<BinderFile> files = new ArrayList<>();
                List<BinderPage> pages = new ArrayList<>();
                // Reference entries are split by type into files and pages; entries of any other
                // type are dropped before copying.
                for (EntityBase base : feed.getTodoReference().getFiles()) {
                    if (base instanceof BinderFile) {
                        files.add((BinderFile) base);
                    } else if (base instanceof BinderPage) {
                        pages.add((BinderPage) base);
                    }
                }
                copyToAnotherBinder(feed, files, pages);
                break;
            }
            case 129: {
                List<BinderFile> files = new ArrayList<>();
                List<BinderPage> pages = new ArrayList<>();
                for (EntityBase base : feed.getFlowReference().getFiles()) {
                    if (base instanceof BinderFile) {
                        files.add((BinderFile) base);
                    } else if (base instanceof BinderPage) {
                        pages.add((BinderPage) base);
                    }
                }
                copyToAnotherBinder(feed, files, pages);
                break;
            }
            case 130: {
                List<BinderFile> files = new ArrayList<>();
                List<BinderPage> pages = new ArrayList<>();
                for (EntityBase base : feed.getTodoReference().getFiles()) {
                    if (base instanceof BinderFile) {
                        files.add((BinderFile) base);
                    } else if (base instanceof BinderPage) {
                        pages.add((BinderPage) base);
                    }
                }
                requestFileShareUrl(files.get(0), pages);
                break;
            }
            case 131: {
                List<BinderFile> files = new ArrayList<>();
                List<BinderPage> pages = new ArrayList<>();
                for (EntityBase base : feed.getFlowReference().getFiles()) {
                    if (base instanceof BinderFile) {
                        files.add((BinderFile) base);
                    } else if (base instanceof BinderPage) {
                        pages.add((BinderPage) base);
                    }
                }
                requestFileShareUrl(files.get(0), pages);
                break;
            }
            case 132: {
                List<BinderFile> files = new ArrayList<>();
                List<BinderPage> pages = new ArrayList<>();
                for (EntityBase base : feed.getTodoReference().getFiles()) {
                    if (base instanceof BinderFile) {
                        files.add((BinderFile) base);
                    } else if (base instanceof BinderPage) {
                        pages.add((BinderPage) base);
                    }
                }
                // A file wins over a page: the first file becomes the target, and the first page
                // is used only when the reference has no files.
                if (!files.isEmpty()) {
                    selectedFile = files.get(0);
                } else if (!pages.isEmpty()) {
                    currentPage = pages.get(0);
                }
                // Clearing selectedItem makes downloadAttachment use the reference target instead
                // of a row picked earlier.
                selectedItem = null;
                downloadAttachment();
                break;
            }
            case 133: {
                List<BinderFile> files = new ArrayList<>();
                List<BinderPage> pages = new ArrayList<>();
                for (EntityBase base : feed.getFlowReference().getFiles()) {
                    if (base instanceof BinderFile) {
                        files.add((BinderFile) base);
                    } else if (base instanceof BinderPage) {
                        pages.add((BinderPage) base);
                    }
                }
                if (!files.isEmpty()) {
                    selectedFile = files.get(0);
                } else if (!pages.isEmpty()) {
                    currentPage = pages.get(0);
                }
                selectedItem = null;
                downloadAttachment();
                break;
            }
            case 134:
                handleFeedAction(feed);
                break;
            case 135:
                handleFeedSelection(feed);
                break;
            case 136:
                showDeleteFileDialog(feed, "delete_pages_dlg");
                break;
            case 137:
                showDeleteTodoDialog(feed, "delete_pure_todo_dlg");
                break;
            case 138:
                openTodo(feed.getTodo());
                break;
            case 139:
                handleFeedEntry(feed);
                break;
            case 144:
                // Removes the stored URL preview from the row's comment through the presenter.
                mPresenter.deleteURLPreview(feed.getBinderComment());
                break;
            default:
                break;
        }
    }

}

/*
 * Holds the view and interaction state of a chat screen and builds the long-press menu for its
 * message list. The menu listener first maps the pressed list position to a DecoratedFeed through
 * messageListView. It then merges global Flaggr switches with the optional chatConfig and with the
 * member privileges from mPresenter. Finally it branches on the feed's view type and, inside some
 * branches, on its raw feed type to add items. Every item goes into group 1 with order 0, so its
 * numeric id alone tells which action and which kind of item was picked.
 */
package com.belrazo.binder.ui.chat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.widget.CheckableImageButton;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.controller.ChatController2;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.util.Log;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements click, focus, touch, adapter-notification, voice-comment and emoji callbacks so one
 * fragment instance receives them all. The MvpFragment type parameter fixes the presenter as
 * ChatPresenter, and mPresenter, which the menu queries for privileges, share, to-do and delegate
 * state, is not declared in this class, so it comes from that superclass.
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView,
        View.OnClickListener, View.OnFocusChangeListener,
        ChatListViewAdapter.ChatListViewAdapterNotification, View.OnTouchListener,
        VoiceFeedHelper.OnVoiceCommentListener,
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Static and not final, so the one value is shared by every instance of the fragment, and a
     * change made through one screen is seen by all others.
     */
    private static int pageSize = 20;
    private MentionAdapter conversationHelper;
    private ImageView sendIcon;
    private ConversationModelDelegate modelDelegate;
    private Button sendButton;
    private View contentView;
    private View inputBar;
    private ChatController2 chatController;
    private View dateBarView;
    private View bottomBarView;
    private VoiceFeedHelper voiceFeedHelper;
    private View attachmentBarView;
    private FlexibleRichTextView messageTextView;
    private FlexibleRichTextView richTextView;
    private FlexibleRichTextView replyTextView;
    private AlertDialogFragment alertDialog;
    /**
     * Touch state lives in fields because each touch event arrives in a separate callback, so a
     * start position recorded on one event must still be there when later events compare against
     * it.
     */
    private float touchDownX;
    private float touchDownY;
    private boolean hasMoved;
    private AlphaAnimation fadeAnimation;
    private ImageView attachIcon;
    private TextView dateText;
    private ChatControllerImpl chatController2;
    /**
     * Optional. When null, the menu falls back to Flaggr switches and fixed defaults:
     * thirty-minute edit and delete windows, -1 for the file-delete window, and To-Do and download
     * allowed. When set, some of its getters replace a switch outright (favorite, message-feed
     * menu) and others only narrow one (share, copy to).
     */
    private ChatConfig chatConfig;
    private LinearLayout chatFragmentLayout;
    private LinearLayout composeLayout;
    private LinearLayout inputLayout;
    private EmojiconsFragment emojiconsFragment;
    private CheckableImageButton emojiToggle;
    private TextView hintView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView descriptionTextView;
    private ImageView closeInviteButton;
    private ImageView avatarImage;
    private ImageView statusIcon;
    private RelativeLayout bubbleLayout;
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    private BrandingImageButton moreButton;
    private DecoratedFeed selectedFeed;
    private View mInviteView;
    private boolean keyboardVisible;
    private View emojiButton;
    private BrandingImageButton sendImageButton;
    private ImageButton mMarkdownSuccessButton;
    private TextView recordTimeText;
    private LinearLayout bottomNewMessageLayout;
    private LinearLayout recordStartLayout;
    private EmojiconAutoMentionedTextView inputEditText;
    private LinearLayout recordCancelLayout;
    private FileImportFragment fileImportFragment;
    private RelativeLayout headerLayout;
    /**
     * The context menu reads its target from this list: the position in the menu info is turned
     * back into a DecoratedFeed with getItemAtPosition, so items must be DecoratedFeed instances
     * for the cast there to hold.
     */
    private ListView messageListView;
    private ChatHelper chatHelper;
    private View listContainer;
    private LinearLayout attachmentLayout;
    private boolean emojiVisible;
    private TextView counterText;
    private ProgressBar loadingProgressBar;
    private boolean firstLoad;
    private Handler handler;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int showFavorite = 2;
    private boolean loadingMore = false;
    /**
     * Declared with the raw Map type, so keys and values are plain Object and every read needs a
     * cast by the caller.
     */
    private Map feedCache = new HashMap<>();
    private long lastClickTime = 0L;
    private DecoratedFeed replyFeed = null;
    private BinderFile selectedFile = null;
    private BinderPage selectedPage = null;
    private BinderFeed replyBinderFeed = null;
    private String pendingText = null;
    private boolean editMode = false;
    private float touchMoveX = 0.0F;
    private float touchMoveY = 0.0F;
    private int[] locationOnScreen = new int[2];
    private int scrollState = 0;

    // Builds the long-press menu of a chat item according to its view type, feed type and the member's privileges.
    private View.OnCreateContextMenuListener contextMenuListener =
            new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {
                    // Returns before anything is added, and before privileges are fetched, while
                    // the list is scrolling, so a long press during scrolling leaves the menu
                    // untouched.
                    if (isScrolling()) return;

                    // Fetched once up front. Every privilege check below also tests it for null,
                    // and a null value drops each item that needs a privilege, while ungated items
                    // such as Copy in view type 1 still appear.
                    BinderMemberPrivileges memberPrivileges =
                            mPresenter.getBinderMemberPrivileges();

                    // Runs before the feed lookup, so whatever it adds stays in the menu even when
                    // one of the later checks returns early.
                    buildContextMenu(menu, v, menuInfo);

                    AdapterView.AdapterContextMenuInfo info =
                            (AdapterView.AdapterContextMenuInfo) menuInfo;
                    DecoratedFeed feed = (DecoratedFeed) messageListView
                            .getItemAtPosition(info.position);
                    // A position with no item stops here, leaving only the items buildContextMenu
                    // added.
                    if (feed == null)
                        return;
                    // The global switch is only the default. A non-null chatConfig replaces it
                    // outright, so a config can turn favorites on even when the switch is off, or
                    // off when it is on.
                    boolean isFavoriteEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_favorite);
                    if (chatConfig != null) {
                        isFavoriteEnabled = chatConfig.isFavoriteEnabled();
                    }
                    int feedType = feed.getViewType();
                    BinderFeed binderFeed = feed.getFeed();
                    BinderFlow flow = binderFeed.getFlow();
                    int feedType2 = binderFeed.getType();
                    boolean isBookmarked = flow != null ? flow.isBookmarked() : false;
                    // Defaults to 30 * 60 * 1000 = 1,800,000 ms, thirty minutes. Edit is shown
                    // only when now minus the created time is at most this value, or when the
                    // value is -1, which skips the age test. For example, a message sent 20
                    // minutes ago (1,200,000 ms) qualifies, and one sent 31 minutes ago (1,860,000
                    // ms) does not.
                    int modifyDuration = chatConfig != null ? chatConfig.getModifyExpireTime() : 30 * 60 * 1000;
                    // Same thirty-minute default and the same -1 rule, applied to the Delete or
                    // Recall items of messages and comments.
                    int deleteDuration = chatConfig != null ? chatConfig.getDeleteExpireTime() : 30 * 60 * 1000;
                    // Defaults to -1 and is never compared here. It is only passed to
                    // handleFeedAction together with the feed, and that call's result gates the
                    // file, signature and attachment Delete items.
                    int deleteFileDuration = chatConfig != null ? chatConfig.getFileDeleteExpireTime() : -1;

                    // Share first needs the presenter to offer it. A config can then only narrow
                    // this by AND, unlike the favorite flag, which the config replaces.
                    boolean isSupportShare = (mPresenter != null
                            && mPresenter.hasShareOption());
                    if (chatConfig != null) {
                        isSupportShare = isSupportShare && chatConfig.isShareFileEnabled();
                    }
                    // With no config, To-Do items are allowed. With a config, its own flag
                    // decides.
                    boolean isTodoEnabled = chatConfig == null || chatConfig.isTodoEnabled();
                    // Both the global switch and, when present, the config must allow Copy to.
                    boolean isCopyToEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
                    if (chatConfig != null) {
                        isCopyToEnabled = isCopyToEnabled && chatConfig.isCopyToEnabled();
                    }
                    // Flow bookmarks come only from the global switch. No config value changes
                    // this flag.
                    boolean isBookmarkEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_bookmark);
                    boolean isMessageFeedMenuEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_show_menu_for_text_audio_massage);
                    if (chatConfig != null) {
                        isMessageFeedMenuEnabled = chatConfig.isMessageFeedMenuEnabled();
                    }
                    // Read straight from the config. Every Reply item below requires it together
                    // with the comment privilege.
                    boolean isReplyEnabled = chatConfig.isReplyEnabled();
                    // View type 1 adds nothing at all unless the message-feed menu flag is on.
                    if (feedType == 1) {
                        if (!isMessageFeedMenuEnabled) return;

                        // Reply and bookmark items exist only for feeds attached to a flow. Reply
                        // here also needs the comment privilege and the work-flow switch.
                        if (flow != null) {
                            if (isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_work_flow)) {
                                menu.add(1, 102, 0, getString(R.string.Reply));
                            }

                            if (isBookmarkEnabled) {
                                // Bookmark state comes from the flow. A bookmarked flow offers
                                // removal under id 116, otherwise adding under id 112, so at most
                                // one of the two ids appears.
                                if (isBookmarked) {
                                    String title = getString(R.string.Remove_bookmark);
                                    menu.add(1, 116, 0, title);
                                } else {
                                    String title = getString(R.string.Bookmark);
                                    menu.add(1, 112, 0, title);
                                }
                            }
                        }

                        // The favorite item always uses id 110 whatever its title. Its title
                        // follows the feed's own isFavorite rather than the flow bookmark above,
                        // so a 110 item and a 112 or 116 item can both appear in one menu.
                        if (isFavoriteEnabled) {
                            String title = getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark);
                            menu.add(1, 110, 0, title);
                        }
                        if (isCopyToEnabled && memberPrivileges != null && memberPrivileges.canCopyToOtherBinder()) {
                            menu.add(1, 103, 0, getString(R.string.Copy_to));
                        }
                        // Copy is always added in this branch once the message-feed menu flag has
                        // passed.
                        menu.add(1, 100, 0, getString(R.string.Copy));

                        // Edit, under id 111 here, needs a message of the user's own, a true
                        // canLoadMore() and a message age inside the modify window.
                        if (feed.isSentByMe() && canLoadMore() && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                            menu.add(1, 111, 0, getString(R.string.Edit));
                        }

                        // A To-Do item needs the presenter to support to-dos, canLoadMore() and
                        // the To-Do flag.
                        if (mPresenter != null && mPresenter.hasTodo() && canLoadMore() && isTodoEnabled) {
                            menu.add(1, 104, 0, getString(R.string.Add_a_To_Do));
                        }
                        // Delete is open to the sender, or to a member allowed to delete others'
                        // messages. Both paths also need the delete window and the global delete
                        // switch. The title becomes Recall when the recall switch is on, but the
                        // id stays 101 either way.
                        if (((feed.isSentByMe() && canLoadMore()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDeleteOthersMsg()))
                                && (deleteDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= deleteDuration))
                                && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                            String menuString = Flaggr.getInstance().isEnabled(R.bool.enable_recall) ? getString(R.string.Recall) : getString(R.string.Delete);
                            menu.add(1, 101, 0, menuString);
                        }

                        // Offered only when preview data can be extracted from the feed's comment.
                        if (URLPreviewUtil.getURLPreviewData(binderFeed.getBinderComment()) != null) {
                            menu.add(1, 144, 0, getString(R.string.Remove_Link_Preview));
                        }
                    } else if (feedType == 0) {
                        // View type 0 applies the reply, bookmark, favorite and delete rules of
                        // view type 1. It offers no Copy, Copy to, Edit, To-Do or link-preview
                        // item, and its Delete uses id 105.
                        if (!isMessageFeedMenuEnabled) return;
                        if (flow != null) {
                            if (isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_work_flow)) {
                                menu.add(1, 102, 0, getString(R.string.Reply));
                            }

                            if (isBookmarkEnabled) {
                                if (isBookmarked) {
                                    String title = getString(R.string.Remove_bookmark);
                                    menu.add(1, 116, 0, title);
                                } else {
                                    String title = getString(R.string.Bookmark);
                                    menu.add(1, 112, 0, title);
                                }
                            }
                        }

                        if (isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }
                        if (((feed.isSentByMe() && canLoadMore()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDeleteOthersMsg())) && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                && (deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))) {
                            String menuString = Flaggr.getInstance().isEnabled(R.bool.enable_recall) ? getString(R.string.Recall) : getString(R.string.Delete);
                            menu.add(1, 105, 0, menuString);
                        }
                    } else if (feedType == 24) {
                        // View type 24 is split by raw feed type. Each group uses its own ids for
                        // Edit and Delete (121 and 119, then 120, then 123 and 124), so the same
                        // title carries a different id per group.
                        if (feedType2 == 630 || feedType2 == 632 || feedType2 == 635 || feedType2 == 636
                                || feedType2 == 637 || feedType2 == 102) {
                            if (isFavoriteEnabled) {
                                menu.add(1, 110, 0,
                                        getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                            }
                            // Copy and Edit are withheld when the feed's comment is an audio
                            // comment.
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))) {
                                menu.add(1, 100, 0, getString(R.string.Copy));
                            }

                            if (feed.isSentByMe() && canLoadMore() && !BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))
                                    && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                                menu.add(1, 121, 0, getString(R.string.Edit));
                            }

                            // For other members' items, this group checks the
                            // delete-others-file-comment privilege instead of the
                            // delete-others-message privilege.
                            if (((feed.isSentByMe() && canLoadMore()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDelOthersFileComment()))
                                    && (deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 119, 0, getString(R.string.Delete));
                            }
                        } else if (feedType2 == 640 || feedType2 == 641 || feedType2 == 642 || feedType2 == 645
                                || feedType2 == 646 || feedType2 == 647) {
                            FlowReference flowRef = binderFeed.getFlowReference();
                            // A deleted flow reference ends the menu before any item of this group
                            // is added, favorite included.
                            if (flowRef.isDeleted()) return;

                            if (isFavoriteEnabled) {
                                menu.add(1, 110, 0,
                                        getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                            }
                            if (isCopyToEnabled) {
                                menu.add(1, 129, 0, getString(R.string.Copy_to));
                            }

                            // Starts true and is overwritten for each file, stopping at the first
                            // file that cannot be saved. An empty file list leaves it true. For
                            // example, files [page that passes, file with a failing page, page
                            // that passes] give true, then false, and the loop stops, so Download
                            // is hidden.
                            boolean isAllPagesSaveToAlbum = true;
                            for (EntityBase f : flowRef.getFiles()) {
                                if (f instanceof BinderPage) {
                                    isAllPagesSaveToAlbum = BinderPageUtil.canSaveToAlbum((BinderPage) f);
                                } else if (f instanceof BinderFile) {
                                    isAllPagesSaveToAlbum = BinderPageUtil.canSaveToAlbum(((BinderFile) f).getPages());
                                }
                                if (!isAllPagesSaveToAlbum) {
                                    break;
                                }
                            }

                            // Share here also requires the share-content privilege, not just
                            // isSupportShare.
                            if (isSupportShare && memberPrivileges != null && memberPrivileges.canShareContent()) {
                                menu.add(1, 131, 0, getString(R.string.Share));
                            }
                            // Download needs every file to pass the album check, download support,
                            // config permission (or no config), the global delete switch and the
                            // download privilege.
                            if (isAllPagesSaveToAlbum && MXUIFeatureConfig.hasDownload()
                                    && (chatConfig == null || chatConfig.isDownloadEnabled())
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                    && memberPrivileges != null && memberPrivileges.canDownload()) {
                                menu.add(1, 133, 0, getString(R.string.Download));
                            }
                            // Delete needs ownership or the delete-others-files privilege, and
                            // then a true result from handleFeedAction with the file-delete
                            // window.
                            if (((feed.isSentByMe() && canLoadMore()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDelOthersFile()))
                                    && handleFeedAction(binderFeed, deleteFileDuration)) {
                                menu.add(1, 120, 0, getString(R.string.Delete));
                            }
                        } else if (feedType2 == 260 && !feed.isHiddenFeed()) {
                            // Raw type 260, when not hidden, gets favorite, Copy for non-audio
                            // comments, and for the user's own items Edit (123) and Delete (124)
                            // under the usual windows. Hidden feeds of this type fall through with
                            // nothing added.
                            if (isFavoriteEnabled) {
                                menu.add(1, 110, 0,
                                        getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                            }
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))) {
                                menu.add(1, 100, 0, getString(R.string.Copy));
                            }
                            if (feed.isSentByMe() && canLoadMore()) {
                                if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))
                                        && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                                    menu.add(1, 123, 0, getString(R.string.Edit));
                                }
                                if ((deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))
                                        && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                    menu.add(1, 124, 0, getString(R.string.Delete));
                                }
                            }
                        }
                    } else if (feedType == 11) {
                        // View type 11 gives no items to hidden feeds or to feeds without a to-do.
                        if (feed.isHiddenFeed()) return;

                        AbsTodo todo = binderFeed.getTodo();
                        if (todo == null) return;

                        // Reply here uses id 138 and, unlike most branches, needs neither a flow
                        // nor the work-flow switch.
                        if (isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()) {
                            menu.add(1, 138, 0, getString(R.string.Reply));
                        }

                        // Favorite is offered in this branch only for raw types 600 and 601.
                        if ((feedType2 == 600 || feedType2 == 601) && isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }

                        // A completed to-do loses Copy to and Delete, so only Reply and favorite
                        // can remain.
                        if (!todo.isCompleted()) {
                            if (isCopyToEnabled && memberPrivileges != null && memberPrivileges.canCopyToOtherBinder()) {
                                menu.add(1, 107, 0, getString(R.string.Copy_to));
                            }

                            if (canLoadMore() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 108, 0, getString(R.string.Delete));
                            }
                        }
                    } else if (feedType == 8 || feedType == 5 || feedType == 10 || feedType == 7
                            || feedType == 12 || feedType == 28) {
                        // Feeds that are not server feeds get no items from this branch.
                        if (!feed.getFeed().isServerFeed()) {
                            return;
                        }

                        // Reply and bookmark need a flow and a resource that is not queued.
                        if (!feed.isResourceQueued() && flow != null) {
                            // A feed with no first page counts as non-preview. Such a file gets
                            // Reply only when the comment-on-non-preview switch is on.
                            boolean isNonPreviewFile = (feed.getFeed().getFirstPage() == null);
                            Log.i("chat_fragment", "onCreateContextMenu: feedType={}, isNonPreviewFile={}", feedType,
                                    isNonPreviewFile);
                            if ((Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_non_preview_file) || !isNonPreviewFile)
                                    && isReplyEnabled
                                    && memberPrivileges != null && memberPrivileges.canCommentFile()) {
                                menu.add(1, 102, 0, getString(R.string.Reply));
                            }

                            if (isBookmarkEnabled) {
                                if (isBookmarked) {
                                    String title = getString(R.string.Remove_bookmark);
                                    menu.add(1, 116, 0, title);
                                } else {
                                    String title = getString(R.string.Bookmark);
                                    menu.add(1, 112, 0, title);
                                }
                            }
                        }

                        if (isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }

                        // The first page, if any, is the source of the geo-location address. With
                        // no pages, null is passed.
                        BinderPage binderPage = null;
                        if (binderFeed.getPages().size() > 0) {
                            binderPage = (BinderPage) binderFeed.getPages().get(0);
                        }
                        String address = BinderPageUtil.getGeoLocationAddress(binderPage);
                        // A non-empty address adds Copy address and, further down, hides Download
                        // for this feed.
                        if (!TextUtils.isEmpty(address)) {
                            menu.add(1, 115, 0, getString(R.string.copy_address));
                        }

                        // Within this group of view types, plain Copy is added only for view type
                        // 7.
                        if (feedType == 7) {
                            menu.add(1, 100, 0, getString(R.string.Copy));
                        }

                        if (isCopyToEnabled && memberPrivileges != null && memberPrivileges.canCopyToOtherBinder()) {
                            menu.add(1, 117, 0, getString(R.string.Copy_to));
                        }
                        if (isSupportShare && (memberPrivileges != null && memberPrivileges.canShareContent())) {
                            menu.add(1, 113, 0, getString(R.string.Share));
                        }

                        if (mPresenter != null && mPresenter.hasTodo()
                                && canLoadMore() && isTodoEnabled) {
                            menu.add(1, 139, 0, getString(R.string.Add_a_To_Do));
                        }

                        // Download needs download support, an empty address, config permission (or
                        // no config) and the download privilege.
                        if (MXUIFeatureConfig.hasDownload() && TextUtils.isEmpty(address)
                                && (chatConfig == null || chatConfig.isDownloadEnabled())
                                && (memberPrivileges != null && memberPrivileges.canDownload())) {
                            menu.add(1, 114, 0, getString(R.string.Download));
                        }

                        // Delete also needs handleFeedAction to allow it. When the owner has a
                        // delegate, only the delegate or the owner sees it. A null mPresenter
                        // counts as having no delegate, so Delete is added in that case.
                        if (canLoadMore() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                && handleFeedAction(binderFeed, deleteFileDuration)) {
                            if (mPresenter == null || mPresenter.ownerHasDelegate() == false) {
                                menu.add(1, 136, 0, getString(R.string.Delete));
                            } else if (mPresenter != null && mPresenter.isDelegateOrOwner()) {
                                // if owner has delegate, only delegate/owner can delete the item.
                                menu.add(1, 136, 0, getString(R.string.Delete));
                            }
                        }
                    } else if (feedType == 9) {
                        // View type 9 gets items only when the meet-detail switch is on and the
                        // meet is not deleted.
                        if (!Flaggr.getInstance().isEnabled(R.bool.enable_meet_feed_detail))
                            return;

                        if (feed.getFeed().isMeetDeleted()) {
                            return;
                        }

                        if (isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()
                                && flow != null) {
                            menu.add(1, 102, 0, getString(R.string.Reply));
                        }

                        // Share here needs only isSupportShare and no share-content privilege.
                        if (isSupportShare) {
                            menu.add(1, 113, 0, getString(R.string.Share));
                        }

                        // Edit, under id 118, is decided by BinderUtil.canEditMeet together with
                        // canLoadMore().
                        if (canLoadMore() && BinderUtil.canEditMeet(binderFeed.getMeet())) {
                            menu.add(1, 118, 0, getString(R.string.Edit));
                        }
                    } else if (feedType == 22) {
                        // View type 22 needs a signature file. Without one, the menu keeps only
                        // buildContextMenu's items.
                        SignatureFile signatureFile = binderFeed.getSignatureFile();
                        if (signatureFile == null) {
                            return;
                        }
                        int signStatus = signatureFile.getSignStatus();
                        // Because && binds tighter than ||, this reads as status 0, or 20, or (30
                        // and self-signed). For example, status 30 on a feed that is not
                        // self-signed gets no items from this branch.
                        if (signStatus == 0 ||
                                signStatus == 20 ||
                                signStatus == 30 && binderFeed.isSelfSigned()) {
                            if (flow != null) {

                                if (Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_sign_file) && isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()) {
                                    menu.add(1, 102, 0, getString(R.string.Reply));
                                }

                                if (isBookmarkEnabled) {
                                    if (isBookmarked) {
                                        String title = getString(R.string.Remove_bookmark);
                                        menu.add(1, 116, 0, title);
                                    } else {
                                        String title = getString(R.string.Bookmark);
                                        menu.add(1, 112, 0, title);
                                    }
                                }
                            }

                            // Favorite is withheld while the status is 0.
                            if (isFavoriteEnabled && signStatus != 0) {
                                menu.add(1, 110, 0,
                                        getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                            }

                            // Delete is judged on the original signature file. It must not be at
                            // status 30 and must be created by the current user, and canLoadMore,
                            // the delete switch and handleFeedAction must all allow it.
                            SignatureFile original = binderFeed.getOriginalSignatureFile();
                            if (original.getSignStatus() != 30 &&
                                    original.getCreator().isMyself() && canLoadMore()
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                    && handleFeedAction(binderFeed, deleteFileDuration)) {
                                menu.add(1, 135, 0, getString(R.string.Delete));
                            }
                        }
                    } else if (feedType == 15) {
                        // View type 15 offers Reply without checking for a flow.
                        if (isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()) {
                            menu.add(1, 102, 0, getString(R.string.Reply));
                        }

                        if (isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }

                        if (feed.isSentByMe() && canLoadMore()) {
                            // Edit needs a flow whose base object is a non-audio comment. The cast
                            // to BinderComment throws ClassCastException if the base object is
                            // another type.
                            if (flow != null && !BinderCommentUtil.isAudioComment((BinderComment) flow.getBaseObject())
                                    && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                                menu.add(1, 122, 0, getString(R.string.Edit));
                            }
                            if ((deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 134, 0, getString(R.string.Delete));
                            }
                        }
                    } else if (feedType == 2) {
                        // View type 2 follows the same rules and ids as raw type 260 above:
                        // favorite, Copy, then Edit 123 and Delete 124 for the user's own items.
                        if (feed.isHiddenFeed())
                            return;

                        if (isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }
                        if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))) {
                            menu.add(1, 100, 0, getString(R.string.Copy));
                        }

                        if (feed.isSentByMe() && canLoadMore()) {
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))
                                    && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                                menu.add(1, 123, 0, getString(R.string.Edit));
                            }
                            if ((deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 124, 0, getString(R.string.Delete));
                            }
                        }
                    } else if (feedType == 25) {
                        // View type 25 adds favorite before the split below, so a later early
                        // return still leaves that item.
                        if (feed.isHiddenFeed()) return;

                        if (isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }

                        // Todo file instead of interaction todo.
                        if (binderFeed.getType() != 605) {
                            // Any raw type other than 605 takes this path. A deleted reference
                            // ends the menu with only favorite and buildContextMenu's items.
                            BinderReference todoRef = binderFeed.getTodoReference();
                            if (todoRef.isDeleted()) return;

                            if (isCopyToEnabled) {
                                menu.add(1, 128, 0, getString(R.string.Copy_to));
                            }

                            // Same rule as the flow-reference group: true unless some file fails
                            // the album check, and an empty list stays true.
                            boolean isAllPagesSaveToAlbum = true;
                            for (EntityBase f : todoRef.getFiles()) {
                                if (f instanceof BinderPage) {
                                    isAllPagesSaveToAlbum = BinderPageUtil.canSaveToAlbum((BinderPage) f);
                                } else if (f instanceof BinderFile) {
                                    isAllPagesSaveToAlbum = BinderPageUtil.canSaveToAlbum(((BinderFile) f).getPages());
                                }
                                if (!isAllPagesSaveToAlbum) {
                                    break;
                                }
                            }

                            // Share and Download here check no member privileges, unlike the
                            // flow-reference group under view type 24.
                            if (isSupportShare) {
                                menu.add(1, 130, 0, getString(R.string.Share));
                            }
                            if (isAllPagesSaveToAlbum && MXUIFeatureConfig.hasDownload() && (chatConfig == null || chatConfig.isDownloadEnabled())) {
                                menu.add(1, 132, 0, getString(R.string.Download));
                            }
                            // Delete (127) follows the same delegate rule as file Delete, without
                            // the handleFeedAction check.
                            if (canLoadMore() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                if (mPresenter == null || mPresenter.ownerHasDelegate() == false) {
                                    menu.add(1, 127, 0, getString(R.string.Delete));
                                } else if (mPresenter != null && mPresenter.isDelegateOrOwner()) {
                                    // if owner has delegate, only delegate/owner can delete the item.
                                    menu.add(1, 127, 0, getString(R.string.Delete));
                                }
                            }
                        } else {
                            // Raw type 605 is handled like a comment: Copy for non-audio, then
                            // Edit (125) and Delete (126) for the user's own items within the
                            // windows.
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))) {
                                menu.add(1, 100, 0, getString(R.string.Copy));
                            }

                            if (feed.isSentByMe() && canLoadMore()) {
                                if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))
                                        && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                                    menu.add(1, 125, 0, getString(R.string.Edit));
                                }
                                if ((deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))
                                        && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                    menu.add(1, 126, 0, getString(R.string.Delete));
                                }
                            }
                        }
                    } else if (feedType == 27) {
                        // View type 27 gives no items to hidden feeds and needs a flow for every
                        // item.
                        if (feed.isHiddenFeed()) return;

                        int type = feed.getFeed().getType();
                        if (flow != null) {
                            // Reply is only for raw types 740 and 627. Favorite applies to any raw
                            // type with a flow. Bookmark and Delete are only for 740, and Delete
                            // also needs the flow to be incomplete.
                            if ((type == 740 || type == 627)
                                    && isReplyEnabled && memberPrivileges != null && memberPrivileges.canCommentFile()) {
                                menu.add(1, 102, 0, getString(R.string.Reply));
                            }

                            if (isFavoriteEnabled) {
                                menu.add(1, 110, 0, getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                            }

                            if (type == 740) {
                                if (isBookmarkEnabled) {
                                    if (isBookmarked) {
                                        String title = getString(R.string.Remove_bookmark);
                                        menu.add(1, 116, 0, title);
                                    } else {
                                        String title = getString(R.string.Bookmark);
                                        menu.add(1, 112, 0, title);
                                    }
                                }

                                if (!flow.isCompleted() && canLoadMore() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                    menu.add(1, 137, 0, getString(R.string.Delete));
                                }
                            }
                        }
                    } else if ((feedType == 29 || feedType == 31) && isReplyEnabled && memberPrivileges != null
                            && memberPrivileges.canCommentFile()) {
                        // View types 29 and 31 only ever get Reply, with no flow check. Any other
                        // view type reaching this point adds nothing beyond buildContextMenu's
                        // items.
                        menu.add(1, 102, 0, getString(R.string.Reply));
                    }
                }
            };
}

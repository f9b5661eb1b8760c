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
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.chat.EditDescriptionDialog;
import util.StringUtils2;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.lang3.time.DurationFormatUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import com.belrazo.binder.ViewIds;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.emoji.emoji.Emojicon;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.chat.BinderChatPresenter;
import com.belrazo.export.ShareManager;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import org.parceler.Parcels;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MotionEvent;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.calendar.MeetJoinFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.contactfile.ContactFileDetailsFragment;
import com.belrazo.call2.CallSession;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import ezvcard.VCard;
import org.apache.commons.lang3.ArrayUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.CheckBox;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.bumptech.glide.Glide;
import text.AccountTextFormatter;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.animation.Animation;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.feed.MediaState;
import com.belrazo.chat.BinderEmailFragment;
import com.belrazo.chat.MemberRequestsFragment;
import com.belrazo.chat.VoiceRecorder;
import com.belrazo.sign.BinderInfoFragment;
import com.belrazo.binder.ui.transactionlist.TransactionListFragment;
import com.belrazo.sdk.chat.impl.ChatMemberImpl;
import com.squareup.otto.Subscribe;
import java.io.FileInputStream;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.memberprofile.SimpleProfileFragment;
import java.io.File;
import android.text.Editable;
import android.text.Selection;
import android.view.GestureDetector;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.meet.MeetEditFragment;
import androidx.core.view.GestureDetectorCompat;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextWatcher;
import com.belrazo.binder.ui.util.SPUtils;
import android.widget.PopupWindow;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.RelativePos;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.widget.FteBubble;
import com.belrazo.binderchooser.ForwardBinderFragment;
import com.belrazo.export.ShareHelper;
import com.google.gson.Gson;
import android.view.ViewTreeObserver;
import androidx.fragment.app.FragmentTransaction;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.folderchooser.SelectFolderFragment;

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
    /**
     * Static, so every instance shares it. onTouch reads it as the movement threshold, so a
     * pointer must move more than 20 units from its down point to count as moved.
     */
    private static int pageSize = 20;
    /**
     * Created in onCreate with an empty list.
     */
    /**
     * Serves the mention drop-down for inputEditText; its member list is also used to pull
     * mentioned user ids out of outgoing text.
     */
    private MentionAdapter conversationHelper;
    private ImageView sendIcon;
    private ConversationModelDelegate modelDelegate;
    /**
     * The hold-to-talk button of the inflated input layout; it can be absent, in which case no
     * voice touch handling is installed.
     */
    private Button sendButton;
    private View contentView;
    private View inputBar;
    /**
     * Looked up by key in onCreate and stays null when nothing was registered under that key;
     * chatConfig then stays null too, so both need null checks.
     */
    /**
     * Created from the host activity near the end of onViewCreated, after every view lookup.
     */
    private ChatController2 chatController;
    private View dateBarView;
    private View bottomBarView;
    /**
     * Its deleteLocalFiles result decides whether the recording UI is cancelled after a voice feed
     * is deleted.
     */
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
    /**
     * Coordinates of the last ACTION_DOWN, the reference point for the movement check in onTouch.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Set once movement passes the threshold; cleared on every down and up event.
     */
    private boolean hasMoved;
    private AlphaAnimation fadeAnimation;
    /**
     * Created in setupVoiceButton only for the default input style, so it stays null for other
     * styles.
     */
    private ImageView attachIcon;
    private TextView dateText;
    /**
     * When set, its listeners take over JOIN_MEET and INITIATE_AUDIO_CALL from the built-in
     * handling.
     */
    private ChatControllerImpl chatController2;
    /**
     * Optional. When null, the menu falls back to Flaggr switches and fixed defaults:
     * thirty-minute edit and delete windows, -1 for the file-delete window, and To-Do and download
     * allowed. When set, some of its getters replace a switch outright (favorite, message-feed
     * menu) and others only narrow one (share, copy to).
     */
    /**
     * Optional; when null the layout background stays as inflated and emoji visibility falls back
     * to the feature flag.
     */
    /**
     * When null, or when URL preview is disabled, buildUrlPreviewJson returns an empty string and
     * the forward action leaves out the url_preview argument.
     */
    /**
     * When this is null, openFlow applies no filtering and every flow may open.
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
    private FlexibleRichTextView descriptionTextView;
    private ImageView closeInviteButton;
    private ImageView avatarImage;
    private ImageView statusIcon;
    private RelativeLayout bubbleLayout;
    /**
     * Cached preview that buildUrlPreviewJson serialises when its URL equals the https form of the
     * URL found in the text being sent.
     */
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    private BrandingImageButton moreButton;
    /**
     * Non-null while a message is being edited; cancelEdit clears it, and the text watcher and
     * sendComment change their behaviour while it is set.
     */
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
    /**
     * Menu handlers set these targets right before downloadAttachment; the feed item path clears
     * the file and page, and the reference paths clear selectedItem, so the download is not aimed
     * at the previous item.
     */
    private BinderFile selectedFile = null;
    private BinderPage selectedPage = null;
    private BinderFeed replyBinderFeed = null;
    private String pendingText = null;
    private boolean editMode = false;
    private float touchMoveX = 0.0F;
    private float touchMoveY = 0.0F;
    private int[] locationOnScreen = new int[2];
    private int scrollState = 0;

    private boolean isScrolling() {
        return scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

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
                    invokeSuperCreateContextMenu(ChatFragment.this, menu, v, menuInfo);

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
                    int binderFeedType = binderFeed.getType();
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
                    // Read from the config, and allowed when there is no config. Every Reply item
                    // below requires it together with the comment privilege.
                    boolean isReplyEnabled = chatConfig == null || chatConfig.isReplyEnabled();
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
                        // canWrite2() and a message age inside the modify window.
                        if (feed.isSentByMe() && canWrite2() && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                            menu.add(1, 111, 0, getString(R.string.Edit));
                        }

                        // A To-Do item needs the presenter to support to-dos, canWrite2() and
                        // the To-Do flag.
                        if (mPresenter != null && mPresenter.hasTodo() && canWrite2() && isTodoEnabled) {
                            menu.add(1, 104, 0, getString(R.string.Add_a_To_Do));
                        }
                        // Delete is open to the sender, or to a member allowed to delete others'
                        // messages. Both paths also need the delete window and the global delete
                        // switch. The title becomes Recall when the recall switch is on, but the
                        // id stays 101 either way.
                        if (((feed.isSentByMe() && canWrite2()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDeleteOthersMsg()))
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
                        if (((feed.isSentByMe() && canWrite2()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDeleteOthersMsg())) && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                && (deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))) {
                            String menuString = Flaggr.getInstance().isEnabled(R.bool.enable_recall) ? getString(R.string.Recall) : getString(R.string.Delete);
                            menu.add(1, 105, 0, menuString);
                        }
                    } else if (feedType == 24) {
                        // View type 24 is split by raw feed type. Each group uses its own ids for
                        // Edit and Delete (121 and 119, then 120, then 123 and 124), so the same
                        // title carries a different id per group.
                        if (binderFeedType == 630 || binderFeedType == 632 || binderFeedType == 635 || binderFeedType == 636
                                || binderFeedType == 637 || binderFeedType == 102) {
                            if (isFavoriteEnabled) {
                                menu.add(1, 110, 0,
                                        getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                            }
                            // Copy and Edit are withheld when the feed's comment is an audio
                            // comment.
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))) {
                                menu.add(1, 100, 0, getString(R.string.Copy));
                            }

                            if (feed.isSentByMe() && canWrite2() && !BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(binderFeed))
                                    && (modifyDuration == -1 || (System.currentTimeMillis() - binderFeed.getCreatedTime() <= modifyDuration))) {
                                menu.add(1, 121, 0, getString(R.string.Edit));
                            }

                            // For other members' items, this group checks the
                            // delete-others-file-comment privilege instead of the
                            // delete-others-message privilege.
                            if (((feed.isSentByMe() && canWrite2()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDelOthersFileComment()))
                                    && (deleteDuration == -1 || (System.currentTimeMillis() - feed.getFeed().getCreatedTime() <= deleteDuration))
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 119, 0, getString(R.string.Delete));
                            }
                        } else if (binderFeedType == 640 || binderFeedType == 641 || binderFeedType == 642 || binderFeedType == 645
                                || binderFeedType == 646 || binderFeedType == 647) {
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
                            if (((feed.isSentByMe() && canWrite2()) || (!feed.isSentByMe() && memberPrivileges != null && memberPrivileges.canDelOthersFile()))
                                    && handleFeedAction(ChatFragment.this, binderFeed, deleteFileDuration)) {
                                menu.add(1, 120, 0, getString(R.string.Delete));
                            }
                        } else if (binderFeedType == 260 && !feed.isHiddenFeed()) {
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
                            if (feed.isSentByMe() && canWrite2()) {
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
                        if ((binderFeedType == 600 || binderFeedType == 601) && isFavoriteEnabled) {
                            menu.add(1, 110, 0,
                                    getString(feed.getFeed().isFavorite() ? R.string.Remove_bookmark : R.string.Bookmark));
                        }

                        // A completed to-do loses Copy to and Delete, so only Reply and favorite
                        // can remain.
                        if (!todo.isCompleted()) {
                            if (isCopyToEnabled && memberPrivileges != null && memberPrivileges.canCopyToOtherBinder()) {
                                menu.add(1, 107, 0, getString(R.string.Copy_to));
                            }

                            if (canWrite2() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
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
                                && canWrite2() && isTodoEnabled) {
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
                        if (canWrite2() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                && handleFeedAction(ChatFragment.this, binderFeed, deleteFileDuration)) {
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
                        // canWrite2().
                        if (canWrite2() && BinderUtil.canEditMeet(binderFeed.getMeet())) {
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
                                    original.getCreator().isMyself() && canWrite2()
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                                    && handleFeedAction(ChatFragment.this, binderFeed, deleteFileDuration)) {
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

                        if (feed.isSentByMe() && canWrite2()) {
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

                        if (feed.isSentByMe() && canWrite2()) {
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
                            if (canWrite2() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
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

                            if (feed.isSentByMe() && canWrite2()) {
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

                                if (!flow.isCompleted() && canWrite2() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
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

    /*
     * Implements the chat screen: the presenter reports feed changes through the notifyItems
     * callbacks, which update the list adapter, while click, touch and emoji callbacks drive the input
     * bar, the attachment and emoji panels and voice recording. recordingHandler runs timed and
     * deferred work by message code: recording ticks, paging in older history, resetting the panels
     * and URL previews. Both the callbacks and the handler read and write the same fields, mainly
     * isRecording, inputShowing, hasPendingInvites and pendingFeed. chatAdapter may still be null when
     * the presenter calls in, so every notify method checks it first and returns early.
     */
    private View bottomPanel;
    private FlexibleRichTextView descriptionRichText;
    private LinearLayout bottomBarLayout;
    private LinearLayout buttonLayout;
    private TextView textView;
    private TextView recordingTimeText;
    private ImageView avatarImage2;
    private ImageView attachIcon2;
    private BrandingImageButton sendButton2;
    private DecoratedFeed pendingFeed;
    /**
     * Read but not assigned by onViewCreated, which adds it to the list as a footer, so it has to
     * be set before that call.
     */
    private View footerView;
    /**
     * When true at onPause, the recording in progress is discarded.
     */
    private boolean isRecording;
    /**
     * Hidden in onViewCreated without a null check, so it must already be set by then.
     */
    private View loadingFootView;
    // Send button
    private BrandingImageButton attachButton;
    /**
     * Reused as the record control; updateRecordButton swaps its image, background and tint and
     * returns early while it is still null.
     */
    private ImageButton attachButton2;
    private TextView labelView;
    private LinearLayout attachPanel;
    private LinearLayout counterLayout;
    private RelativeLayout addButtonContainer;
    private ListView listView;
    /**
     * Released in onDestroy in a fixed order: images recycled, cleanup, clear, then the reference
     * set to null.
     */
    /**
     * Created in onViewCreated with the presenter cast to BinderChatProvider, so the presenter
     * must implement that interface or the cast throws ClassCastException.
     */
    /**
     * Bounds the context menu position before the list is read, and is refreshed after a comment's
     * media state changes.
     */
    private ChatFeedAdapter chatAdapter;
    private LinearLayout attachLayout;
    private boolean hasPendingInvites;
    /**
     * Looked up only on phones, so it stays null on other devices and must be null-checked before
     * use.
     */
    private ProgressBar progressBar;
    /**
     * Reset to false on every onCreate, so a pending flag never carries across recreation.
     */
    private boolean commentPending;
    /**
     * Read and cleared in onDestroy inside a block synchronized on the fragment, together with
     * drafts.
     */
    /**
     * Built without an explicit Looper, so it binds to the thread that runs onViewCreated and its
     * messages are handled there.
     */
    private Handler uiHandler;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Restored from saved state in onCreate, with 2 as the fallback when the key is absent.
     */
    /**
     * Starts at 2 and is always written to the saved state under CHAT_OPTION.
     */
    /**
     * Input mode read by updateInputHint: enterSendMode sets 2 and enterIdleMode sets 0. The start
     * value of 2 means a new fragment begins in send mode.
     */
    /**
     * Starts at 2; showReplyComment calls enterSendMode only when this is 0.
     */
    private int chatOption = 2;
    private boolean isLoading = false;
    /**
     * Raw-typed map that is cleared in onDestroy inside the synchronized block.
     */
    /**
     * Raw map with no type parameters, so any key and value type can be stored without a
     * compile-time check.
     */
    private Map drafts = new HashMap();
    /**
     * Time of the last typing indication sent, in milliseconds; 0 means the next keystroke sends
     * one at once.
     */
    private long lastLoadTime = 0;
    /**
     * The first download target, checked before selectedFile and currentPage. Each is set back to
     * null inside its download callback, so a finished download does not repeat on the next call.
     */
    /**
     * Set from outside through the static setSelectedItem, which returns the value it stores.
     */
    // targets of a pending download
    private DecoratedFeed selectedItem = null;
    private BinderPage currentPage = null;
    /**
     * The feed being replied to; showReplyComment sets it after clearCurrentFeed runs.
     */
    private BinderFeed currentFeed = null;
    /**
     * Text of the comment loaded into the input for editing.
     */
    private String commentText = null;
    private boolean autoScrollPending = false;
    /**
     * Touch start coordinates, written from listeners through setTouchStartX and setTouchStartY.
     */
    /**
     * Record-button origin that resetRecordButtonPosition moves the button and slide layout back
     * to.
     */
    private float startX = 0, startY = 0;
    private int[] inputLocation = new int[2];
    /**
     * Plain int state, 0 at start, written only through setInputState in this code.
     */
    private int inputState = 0;
    /**
     * Starts false; the gesture handlers read input visibility through isInputShowing to decide
     * whether a tap or long press starts or stops voice input.
     */
    private boolean inputShowing = false;
    private boolean allowRecording = false;
    private boolean isTextMode = false;
    /**
     * Taken from whichever of the BinderFeedVO, BinderFlowVO or BinderTodoVO arguments is found
     * first, in that order. It is null when none is present and again after onDestroy.
     */
    /**
     * Set by setPendingEntity and read in scrollToFeed2, which never clears it, so it applies
     * again on later scrolls.
     */
    private EntityBase selectedEntity = null;
    /**
     * Recording start time in the units the caller passes, written through setRecordingStartTime.
     */
    private long recordingStartTime = 0;
    public boolean isDragCancelled = false;

    /**
     * Dispatches on msg.what; the no-argument Handler constructor binds it to the Looper of the
     * thread that creates the fragment, so its cases run one at a time on that thread.
     */
    private Handler recordingHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // Recording timer tick: stop near the one minute limit, else refresh the elapsed time
                    long currentTimeMillis = System.currentTimeMillis();
                    // A start time of 0 means the first tick sets the start to now, so that tick
                    // measures an elapsed time of 0.
                    if (recordingStartTime == 0L) {
                        ChatFragment.this.recordingStartTime = currentTimeMillis;
                    }
                    long elapsed = currentTimeMillis - recordingStartTime;
                    // Because ticks come about every 200 ms, recording stops on the first tick at
                    // or past 59,800 ms, which is before a full minute is shown.
                    if (elapsed >= 59800L) {
                        // For recording that is not inline, the controller is stopped before the
                        // local recording state is cleared.
                        if (!isInlineRecording()) {
                            chatController.stop();
                        }
                        stopRecording();
                    } else if (isRecording) {
                        if (isInlineRecording() && recordingTimeText != null) {
                            // The elapsed time is shown as m:ss, so for example 12,400 ms shows as
                            // 0:12.
                            recordingTimeText.setText(DurationFormatUtils.formatDuration(elapsed, "m:ss"));
                        }
                        // The tick only schedules the next tick while isRecording is true, so the
                        // loop ends by itself once recording stops.
                        sendMessageDelayed(obtainMessage(0), 200L);
                    }
                    break;
                case 2:
                    // Keep the previously first visible item in place after older history is loaded
                    int counts = listView.getCount();
                    chatAdapter.loadMoreHistory();
                    chatAdapter.notifyDataSetChanged();
                    int delta = listView.getCount() - counts;
                    listView.setSelection(delta);
                    // Stopping the refreshing indicator
                    refreshLayout.setRefreshing(false);
                    break;
                case 3:
                    // Any further queued code-3 messages are removed, so several requests in a row
                    // cause only one reset.
                    removeMessages(3);
                    setVoiceRecording(ChatFragment.this, false);
                    ChatFragment.this.loadingMore = false;
                    setScrolledToBottom(ChatFragment.this, false);
                    // The recording state is only cleared when there are no pending invites and
                    // the input is not showing.
                    if (!hasPendingInvites && !inputShowing) {
                        setRecordingState(ChatFragment.this, false);
                    }
                    break;
                case 4:
                    removeMessages(4);
                    // While the input is showing, code 4 changes nothing; otherwise an active
                    // recording is stopped before the flags are reset.
                    if (inputShowing) {
                        return;
                    } else {
                        if (isRecording) {
                            stopRecording();
                        }
                        setVoiceRecording(ChatFragment.this, false);
                        ChatFragment.this.loadingMore = false;
                        setScrolledToBottom(ChatFragment.this, false);
                        setRecordingState(ChatFragment.this, false);
                    }

                    break;

                case 5:
                    // Fetch a preview for the first URL typed in the input box
                    String url = URLPreviewUtil.getUrl(inputEditText.getText().toString());
                    // If the text has no URL, no parse is started; a failed parse keeps whatever
                    // preview was stored before.
                    if (!TextUtils.isEmpty(url)) {
                        URLPreviewUtil.parseURL(url, new URLPreviewUtil.ParseURLListener() {
                            @Override
                            public void onParseSuccess(URLPreviewUtil.URLPreviewData urlPreviewData) {
                                ChatFragment.this.urlPreviewData = urlPreviewData;
                            }

                            @Override
                            public void onParseError() {

                            }
                        });
                    }

            }
        }
    };

    @Override
    public void addLoadingFootView() {
        if (loadingFootView != null) {
            loadingFootView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void addPageButtonClicked() {
        // The attach button is deselected first, and then the panel is toggled.
        attachButton.setSelected(false);
        toggleAttachPanel();
    }

    @Override
    public void navigateToBotAutoLink(String url) {
        // A null or empty URL is ignored; for any other value a URL is built and handed to
        // UIDevice.openURL.
        if (!TextUtils.isEmpty(url)) {
            URL autoLinkUrl = null;
            try {
                autoLinkUrl = new URL(url);
            } catch (MalformedURLException me) {
                me.printStackTrace();
            }

            UIDevice.openURL(getActivity(), autoLinkUrl);
        }
    }

    @Override
    public void navigateToMeet(String meetId) {
        Bundle bundle = new Bundle();
        Navigator.navigateToMeet(this.getContext(), bundle);
    }

    @Override
    public void navigateToTimeLine() {
        Navigator.navigateToTimeline(this.getContext(), null);
    }

    @Override
    public void notifyItemsAdded(List items) {
        // Callbacks that arrive before the adapter exists are dropped.
        if (chatAdapter==null) return;

        if (items == null || items.isEmpty()) {
            return;
        }

        // Feeds are compared to pendingFeed's feed by reference. When one matches, recording start
        // is posted to run after the current message, and at that point it checks again for
        // invites or a showing input. pendingFeed is then cleared so a later batch cannot start
        // recording again.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            BinderFeed feed = (BinderFeed) iterator.next();
            if (pendingFeed != null && pendingFeed.getFeed() == feed) {
                if (recordingHandler != null) {
                    recordingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasPendingInvites || inputShowing) {
                                startVoiceRecording();
                            }
                        }
                    });
                }
                pendingFeed = null;
            }
        }


        // The adapter receives the whole batch only after the pendingFeed check, and it is
        // refreshed once for all of them.
        chatAdapter.addFeeds(items);
        chatAdapter.notifyDataSetChanged();
        // One actor is collected per feed, in feed order, and repeated actors are kept.
        ArrayList users = new ArrayList<>();
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            BinderFeed feed = (BinderFeed) iterator.next();
            users.add(feed.getActor());
        }
        if (!users.isEmpty()) {
            // Message what=1 with arg1=1 carries the actor list as obj and has an empty Bundle
            // attached, and it is sent to uiHandler instead of being handled here.
            final Message msg = uiHandler.obtainMessage(1, 1, 0, users);
            msg.setData(new Bundle());
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void notifyItemsDeleted(List items) {
        if (chatAdapter==null) return;
        if (items == null || items.isEmpty()) {
            return;
        }

        // Each feed is removed one by one, and the list is refreshed only once at the end.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            BinderFeed feed = (BinderFeed) iterator.next();
            chatAdapter.removeFeed(feed);
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsUpdated(List items) {
        if (chatAdapter==null) return;
        // dataChanged becomes true only for feeds that need a list refresh, so a batch that only
        // reports upload progress triggers no notifyDataSetChanged.
        boolean dataChanged = false;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            BinderFeed feed = (BinderFeed) iterator.next();
            // Dismiss the dialog opened for this feed once the server copy arrives
            if (alertDialog != null && alertDialog.isAdded()) {
                // The dialog's arguments hold the objectId and itemId it was opened for. It is
                // dismissed only when the feed is a server feed and both ids match.
                Bundle args = alertDialog.getArguments();
                String activityObjectID = args.getString("objectId");
                String activityItemID = args.getString("itemId");
                if (feed.isServerFeed() && feed.getObjectId().equals(activityObjectID) && feed.getId().equals(activityItemID)) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
            // A local (non-server) feed with convert status 10 only updates the upload progress
            // and skips the list refresh.
            if (!feed.isServerFeed() && feed.getConvertStatus() == 10) {
                updateUploadProgress(feed);
                continue;
            }
            // Else, refresh the list data
            dataChanged = true;
        }

        if (dataChanged) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyListDataChanged() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore the dialogs
        FragmentManager manager = getFragmentManager();
        Fragment descDialog = manager.findFragmentByTag("descriptionEditor");
        if (descDialog instanceof EditDescriptionDialog) {
            ((EditDescriptionDialog) descDialog).setPresenter(mPresenter);
        }
    }


    /**
     * Handles the view by its id; ids with no matching branch are ignored.
     */
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_cancel) {
            clearCurrentFeed();
        } else if (id == R.id.tv_save) {
            // Input that is empty or only whitespace is not saved.
            if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                return;
            }

            // If the text is the same as the comment being edited, there is nothing to save, so
            // this acts like cancel.
            if (inputEditText != null && StringUtils2.isEqual(inputEditText.getText().toString(), commentText)) {
                clearCurrentFeed();
            } else {
                // Otherwise the edit is sent, the edit bar is hidden, the edited feed is put back
                // into the adapter, and the edit state is cleared so the next save starts fresh.
                sendComment(true);
                showEditBar(false);
                if (chatAdapter!=null) chatAdapter.reinsertFeed(currentFeed);
                currentFeed = null;
                commentText = null;
            }
        } else if (id == R.id.btn_close_notification) {
            hideRecordBar();
        } else if (id == R.id.pending_invites_holder) {
            openBinderFiles();
        } else if (id == R.id.btn_close_doc_notification) {
            hideAttachmentBar();
        } else if (id == R.id.pending_documents_holder) {
            openBinderInfo();
        } else if (id == R.id.et_input) {
            // Hide the emoji panel if it's shown
            if (composeLayout != null && emojiToggle != null && emojiToggle.isChecked()) {
                emojiToggle.setChecked(false);
                composeLayout.setVisibility(View.GONE);
            }
            // Hide the attachments panel if it's shown
            if (attachButton.isSelected()) {
                attachButton.setSelected(false);
                attachPanel.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_close_transaction) {
            hideVoiceBar();
        } else if (id == R.id.transaction_holder) {
            openTransactionList();
        }
    }

    /**
     * One instance receives click, focus, touch, list adapter, voice comment and emoji keyboard
     * callbacks, and all of them act on the fields below.
     */
    /**
     * Tag passed to every Log call in this class.
     */
    /**
     * Used as the log tag for the messages written in buildUrlPreviewJson and
     * handleContextMenuItem.
     */
    private static final String TAG = "chat_fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null and hold a UserBinderVO parcelable, or this line throws
        // before the presenter exists.
        UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        // The presenter is created and initialized before any view exists, so later lifecycle
        // callbacks can use mPresenter.
        mPresenter = new BinderChatPresenter();
        mPresenter.initialize(userBinderVO.toUserBinder());

        // Paired with the unregister at the start of onDestroy, so the bus holds this fragment
        // only between the two calls.
        BusProvider.getInstance().register(this);

        commentPending = false;

        // A recreated fragment keeps its saved chat option. A fresh one starts at 2, the same
        // value as the field initializer.
        if (savedInstanceState != null) {
            chatOption = savedInstanceState.getInt("chat_option", 2);
        } else {
            chatOption = 2;
        }
        conversationHelper = new MentionAdapter(getActivity(), new ArrayList<>());

        // The cast assumes any object stored under this key is a ChatControllerImpl. A null result
        // is allowed and handled below.
        chatController2 = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getBinderId(), "ChatController");
        if (chatController2 != null) {
            chatConfig = chatController2.getChatConfig();

        }
        // The else-if chain takes only one entity: if the arguments held both a feed and a flow,
        // the feed wins.
        if (getArguments().containsKey("BinderFeedVO")) {
            selectedEntity = ((BinderFeedVO) Parcels.unwrap(getArguments().getParcelable("BinderFeedVO"))).toBinderFeed();
        } else if (getArguments().containsKey("BinderFlowVO")) {
            selectedEntity = ((BinderFlowVO) Parcels.unwrap(getArguments().getParcelable("BinderFlowVO"))).toBinderFlow();
        } else if (getArguments().containsKey("BinderTodoVO")) {
            selectedEntity = ((BinderTodoVO) Parcels.unwrap(getArguments().getParcelable("BinderTodoVO"))).toBinderTodo();
        }
        Log.d(TAG, "onCreate() done");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_chat, container, false);
        // Inflated with no parent, so the load-more footer is not attached anywhere yet.
        // loadingFootView is its progress indicator.
        footerView = inflater.inflate(R.layout.mx_chat_load_more, null);
        loadingFootView = footerView.findViewById(ViewIds.progress_load_more);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from reaching the fragment while its resources are
        // released below.
        BusProvider.getInstance().unregister(this);
        if (chatAdapter != null) {
            ImageRecycler.recycleAdapterView(chatAdapter);
            chatAdapter.releaseResources();
            chatAdapter.clearFeeds();
            chatAdapter = null;
        }
        selectedEntity = null;
        ShareManager.getInstance().release();

        if (voiceFeedHelper != null) {
            voiceFeedHelper.release();
            voiceFeedHelper = null;
        }

        // Passing null to removeCallbacksAndMessages drops every pending callback and message on
        // uiHandler, so none runs after destruction. drafts is cleared under the same lock.
        synchronized (this) {
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
            if (drafts != null) {
                drafts.clear();
            }
        }

        alertDialog = null;

        // super.onDestroy() runs last, after all resources the fragment owns are released.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Unread messages are cleared whenever the view goes away, even if the fragment itself
            // survives.
            mPresenter.clearUnreadMessages();
        }
        super.onDestroyView();
        if (recordingHandler != null) {
            recordingHandler.removeMessages(2);
        }
        // Runs after super.onDestroyView(), so the draft is saved each time the view is torn down,
        // before onDestroy clears drafts.
        saveDraft();
        if (attachIcon != null && attachIcon.getParent() instanceof ViewGroup) {
            ((ViewGroup) attachIcon.getParent()).removeView(attachIcon);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji keyboard input and backspace are ignored while inputEditText is null.
        if (inputEditText != null) {
            EmojiconsFragment.input(inputEditText, emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        if (inputEditText != null) {
            EmojiconsFragment.backspace(inputEditText);
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment alertDialogFragment) {
        // Each dialog is identified by its fragment tag. Most branches read objectId and itemId
        // from the dialog arguments, wrap them in a new BinderFeed that carries only those two
        // ids, and pass it to the matching presenter delete or cancel call. An unknown tag does
        // nothing.
        String tag = alertDialogFragment.getTag();

        if ("delete_pages_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deletePageFeed(feed);
            }
        } else if ("delete_flow_attachment_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFlowAttachment(feed);
            }
        } else if ("delete_todo_attachment_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteTodoAttachment(feed);
            }
        } else if ("delete_todo_dlg".equals(tag) || "delete_chat_message_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFeed(feed, false);
            }
        } else if ("delete_chat_reply_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFlowComment(feed);
            }
        } else if ("delete_page_reply_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deletePageComment(feed);
            }
        } else if ("delete_todo_reply_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteTodoComment(feed);
            }
        } else if ("delete_pure_todo_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deletePureTodo(feed);
            }
        } else if ("cancel_uploading_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.cancelUploading(feed);
            }
        } else if ("tag_delete_position_comment".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                // This branch reads a whole parceled BinderFeedVO instead of the two id strings,
                // then converts it back to a BinderFeed.
                BinderFeedVO feedVO = Parcels.unwrap(bundle.getParcelable("BinderFeedVO"));
                mPresenter.deletePageComment(feedVO.toBinderFeed());
            }
        } else if ("delete_sign_file_dlg".equals(tag)) {
            // Unlike the other branches, the feed is built before the presenter null check, so the
            // arguments are read even when mPresenter is null.
            Bundle bundle = alertDialogFragment.getArguments();
            String objectId = bundle.getString("objectId");
            String itemId = bundle.getString("itemId");
            BinderFeed feed = new BinderFeed();
            feed.setObjectId(objectId);
            feed.setId(itemId);
            if (mPresenter != null) {
                mPresenter.deleteSignatureFile(feed);
            }
        } else if ("dial_missed_call_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                // Here the same two ids fill a BinderMember rather than a feed, and the presenter
                // starts a voice call to that member.
                BinderMember member = new BinderMember();
                member.setObjectId(objectId);
                member.setId(itemId);
                mPresenter.initateVoiceCall(member);
            }
        } else if ("permission_rationale_dialog".equals(tag)) {
            Context activity = getActivity();
            // Without an attached activity there is no context from which to start the settings
            // screen.
            if (activity == null) {
                return;
            }

            // Open the app's system settings page so the user can grant the permission
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Example: a package named com.example.app yields the URI package:com.example.app,
            // which the settings intent uses to open that app's details page.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only items in group 1 go to handleContextMenuItem, and the return value always comes
        // from super, even for items handled here.
        if (item.getGroupId() == 1) {
            handleContextMenuItem(item);
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCopyFeedResourceFailed() {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    @Override
    public void onCopyFeedResourceSuccess(UserBinder userBinder, boolean upgrade) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
        // The toast is shown in every case. With upgrade true, nothing else happens.
        if (!upgrade) {
            // A copy-file listener on the chat controller takes priority. Only without one does
            // the model delegate open the target binder, and then only if modelDelegate is set and
            // the jump-after-copy flag is enabled.
            if (chatController2 != null && chatController2.getCopyFileEventListener() != null) {
                chatController2.getCopyFileEventListener().onEvent(new ChatImpl(userBinder));
            } else if (modelDelegate != null && Flaggr.getInstance().isEnabled(R.bool.enable_jump_after_copy_resource)) {
                modelDelegate.openTargetBinderAfterCopied(userBinder);
            }
        }
    }

    /*
     * Shows a binder's chat feed and turns user actions on its rows into navigation, calls, shares and
     * downloads. Taps from the list adapter arrive in onItemClick, which switches on the action,
     * usually passes the feed's original BinderFeed to a helper, and hides the soft keyboard unless a
     * case returns early. Presenter callbacks for public view URLs and download URLs reset and fill
     * the shared ShareManager singleton, or start a download with a cancellable dialog. Lifecycle
     * methods tell the presenter whether the screen is in front, stop any voice recording on pause,
     * and save toolbar and option state. The presenter, chatController2, the list view and adapter,
     * and the touch fields are shared across these methods.
     */
    /**
     * The chat fragment for showing chat messages,
     * it contains a text box and an emoji box that allows users to send messages.
     */
    /**
     * Bundle key under which onSaveInstanceState stores whether the attach button is selected.
     */
    private static final String TOOLBAR_STATE = "ToolbarState";
    /**
     * Compared with the user agent of the biz server provider. When they match, JOIN_MEET stops
     * without joining and INITIATE_AUDIO_CALL skips the call-back dialog.
     */
    private static final String CHAT_CONTROLLER_NAME = "Belrazo SDK";
    /**
     * Bundle key under which chatOption is saved.
     */
    private static final String CHAT_OPTION = "chat_option";
    private TextView counterText2;
    private View bannerView;

    /**
     * Runs when the adapter reports an action on a row. Only JOIN_MEET, CANCEL_UPLOADING and
     * MXBUTTON check feed for null; the other cases dereference it directly. The keyboard is
     * hidden after the switch only for cases that reach break, not for those that return.
     */
    @Override
    public void onItemClick(ChatListViewAdapter.ItemAction action, DecoratedFeed feed, View v, Object extra) {
        switch (action) {
            case PAGE:
                openFeedPage(feed.getOriginalFeed(), PageType.NORMAL_PAGE);
                break;
            case EDIT_PAGE:
                openFeedPage(feed.getOriginalFeed(), PageType.EDIT_PAGE);
                break;
            case EMAIL_RESOURCE:
                // extra must be an Integer for the resource actions; the cast fails for any other
                // type.
                openResourcePage(feed.getOriginalFeed(), (Integer) extra);
                break;
            case EMAIL_RESOURCE_SHARE:
                onEmailResourceShareClick(feed.getOriginalFeed(), (Integer) extra);
                break;
            case AUDIO:
                handleVoiceComment(feed);
                break;
            case VIDEO:
                playFeedMedia(feed.getOriginalFeed());
                break;
            case AVATAR:
                openUserProfile(feed);
                break;
            case AVATAR_LONG:
                onMemberAvatarLongClick(feed, v);
                break;
            case NOTE:
                startRecording(feed.getOriginalFeed());
                break;
            case TODO:
                openTodo(extra);
                break;
            case CONTAINER_LONG:
            case TODO_LONG:
                openContextMenuAfter2FA(feed, v);
                break;
            case TODO_ACTIVITIES:
                openTodoActivities(extra);
                break;
            case ALL_PINNED_ITEMS:
                noOp();
                break;
            case BEGINNING_ADD_MEMBERS:
                if (modelDelegate != null) {
                    // Requires the fragment arguments to carry a Parcels-wrapped UserBinderVO
                    // under this key; it is unwrapped to reach the inner binder for adding
                    // members.
                    Bundle bundle = super.getArguments();
                    UserBinderVO userBinderVO =
                            (UserBinderVO) Parcels.unwrap(bundle.getParcelable("UserBinderVO"));
                    modelDelegate.addTeamMembers(userBinderVO.toUserBinder().getInnerBinder());
                }
                break;
            case BEGINNING_EMAIL_TO_BINDER:
                if (mPresenter != null) {
                    mPresenter.requestBinderEmailAddress();
                }
                break;
            case BEGINNING_EDIT:
                showDescriptionEditor((String) extra);
                break;
            case PLAY_MEET_RECORDING:
                String uri = feed.getOriginalFeed().getMeetRecordUrl();
                // A missing recording URL is only logged; nothing is shown to the user.
                if (uri != null) {
                    UIDevice.playVideo(ApplicationDelegate.getContext(), uri);
                } else {
                    Log.e(TAG, "PLAY_MEET_RECORDING, uri is null");
                }
                break;
            case JOIN_MEET:
                if (feed == null) {
                    Log.e(TAG, "JOIN_MEET, feed is null");
                } else {
                    BinderFeed originalFeed = feed.getOriginalFeed();
                    if (originalFeed == null) {
                        Log.e(TAG, "JOIN_MEET, originalFeed is null");
                    } else {
                        final UserBinder feedMeet = originalFeed.getMeet();
                        // An external join listener takes precedence. It receives a null view and
                        // a MeetImpl around the feed's meet, and the method returns before the
                        // keyboard is hidden.
                        if (chatController2 != null && chatController2.
                                getJoinMeetActionListener() != null) {
                            // external action
                            chatController2.getJoinMeetActionListener()
                                    .onAction(null, new MeetImpl(feedMeet));
                            return;
                        }
                        // When the user agent equals CHAT_CONTROLLER_NAME, joining is left to the
                        // external listener path and nothing else happens here.
                        if (CHAT_CONTROLLER_NAME
                                .equals(ApplicationDelegate.getInstance().getBizServerFactory()
                                        .getProvider().getUserAgent())) {
                            return;
                        }
                        if (feedMeet != null) {
                            // If this meet's session is already running, the floating meet is
                            // brought to full screen instead of joining a second time.
                            if (LiveMeetManager.isMeetRunning(feedMeet.getSessionKey())) {
                                MeetFloatingManager.getInstance().switchToFullScreen2();
                            } else if (feedMeet.isUCMeet()) {
                                // UC meets join as audio calls, but only when no system phone call
                                // is active and no other meet is in progress; each blocked case
                                // shows an alert and returns.
                                if (AndroidUtils.isPhoneInUse(ApplicationDelegate.getContext())) {
                                    Log.w(TAG, "startOrJoinCall: in system phone call, cannot start/join call");
                                    MXAlertDialog.showAlert(
                                            ApplicationDelegate.getContext(),
                                            ApplicationDelegate.getString(R.string.Unable_to_access_microphone), null);
                                    return;
                                }
                                if (LiveMeetManager.isMeetInProgress()) {
                                    MXAlertDialog.showAlert(
                                            ApplicationDelegate.getContext(),
                                            ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Another_meet_is_in_progress), null);
                                    return;
                                }
                                // The progress indicator stays up until joinAudioCall reports
                                // back, and both callbacks hide it.
                                showProgress();
                                final Meet meet = new MeetImpl(feedMeet);
                                LiveMeetManager.getInst().joinAudioCall(meet, new ApiCallback<CallSession>() {
                                    @Override
                                    public void onCompleted(CallSession callSession) {
                                        Log.i(TAG, "joinAudioCall: completed");
                                        hideProgress();
                                        // The session is stored on MXAudioCallManager before
                                        // navigating, and the meet owner goes in as the call peer
                                        // under "call_peer_user".
                                        MXAudioCallManager.getInstance().setCallSession(callSession);
                                        Bundle args = new Bundle();
                                        args.putParcelable("call_peer_user", new UserImpl(feedMeet.getOwner()));
                                        Navigator.navigateToAudioCall(getContext(), meet, args);
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        Log.e(TAG, "joinAudioCall: errorCode={}, errorMsg={}", errorCode, errorMsg);
                                        hideProgress();
                                    }
                                });
                            } else {
                                // Meets that are not UC meets open MeetJoinFragment with source 2,
                                // option false and the session key, using the activity Navigator
                                // returns for 8.
                                Bundle args = new Bundle();
                                args.putInt(MeetJoinFragment.ARG_MEET_TYPE, 2);
                                args.putBoolean(MeetJoinFragment.ARG_MEET_ID_EDIT_ENABLE, false);
                                args.putString(MeetJoinFragment.ARG_JOIN_MEET_ID, feedMeet.getSessionKey());
                                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), MeetJoinFragment.class.getName(), args, MeetJoinFragment.TAG4);
                            }
                        }
                    }
                }
                break;
            case CANCEL_UPLOADING:
                if (feed == null) {
                    break;
                }
                showCancelUploadDialog(feed.getOriginalFeed());
                break;
            case MXBUTTON:
                if (feed == null) {
                    break;
                }
                // The button view carries its data in tags 1 to 4: type, text, uuid and payload.
                Log.e(TAG, "MxButton:" + v.getTag(R.id.tag_key_1) + " -- " + v.getTag(R.id.tag_key_2));
                String type = (String) v.getTag(R.id.tag_key_1);
                String text = (String) v.getTag(R.id.tag_key_2);
                String uuid = (String) v.getTag(R.id.tag_key_3);
                String payload = (String) v.getTag(R.id.tag_key_4);
                // A bot_account_link button asks the presenter for a web app token. A bot_postback
                // button sends uuid, text and payload together with the current domain URL.
                if ("bot_account_link".equals(type)) {
                    if (mPresenter != null) {
                        mPresenter.createWebAppToken(feed.getOriginalFeed());
                    }
                } else if ("bot_postback".equals(type)) {
                    if (mPresenter != null) {
                        String domainUrl = ApplicationDelegate.getInstance().getDomainUrl();
                        mPresenter.botPostBack(feed.getOriginalFeed(), uuid, text, payload, domainUrl);
                    }
                } else if ("callback".equals(type)) {
                }
                break;
            case SIGN:
                SignatureFile signatureFile;
                signatureFile = feed.getOriginalFeed().getOriginalSignatureFile();
                // A deleted signature file returns at once, so the keyboard is not hidden for it.
                if (signatureFile.isDeleted()) {
                    return;
                }
                BinderObject binder = feed.getOriginalFeed().getBinderObject();
                Navigator.navigateToViewSignAtFile(getContext(), binder, signatureFile, false);
                break;
            case FLOW:
                openFlow(feed, false);
                break;
            case FLOW_ATTACHMENT:
                navigateToFlowReference(feed.getOriginalFeed(), PageType.NORMAL_PAGE);
                break;
            case TODO_ATTACHMENT:
                openTodoReference(feed.getOriginalFeed(), PageType.NORMAL_PAGE);
                break;
            case FLOW_BASE_OBJECT_PAGE:
                openFeedTarget(feed.getOriginalFeed(), PageType.NORMAL_PAGE);
                break;
            case SHOW_CONTACT_DETAILS: {
                // A contact feed without a file does nothing. Otherwise the file is copied into a
                // BinderFileVO and passed wrapped under "BinderFileVO" to the details screen.
                BinderFile contactFile = feed.getOriginalFeed().getFile();
                if (contactFile != null) {
                    Bundle bundle = new Bundle();
                    BinderFileVO binderFileVO = new BinderFileVO();
                    binderFileVO.copyFrom(contactFile);
                    bundle.putParcelable("BinderFileVO", Parcels.wrap(binderFileVO));
                    UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, ContactFileDetailsFragment.class.getName(), bundle);
                }
                break;
            }
            case SAVE_CONTACT:
                // The vCard to save is read from tag_key_2 of the clicked view, not from the feed.
                VCard vCard = (VCard) v.getTag(R.id.tag_key_2);
                ContactFileUtil.saveContact(getActivity(), vCard);
                break;
            case INITIATE_AUDIO_CALL: {
                // The owner of the feed's meet is the person to call back. A missed-call listener
                // gets it wrapped in UserImpl; otherwise the dialog appears unless the user agent
                // matches CHAT_CONTROLLER_NAME.
                BinderMember owner = feed.getOriginalFeed().getMeet().getOwner();
                if (chatController2 != null && chatController2.getOnMissedCallClickedListener() != null) {
                    chatController2.getOnMissedCallClickedListener()
                            .onAction(v, new UserImpl(owner));
                } else if (!CHAT_CONTROLLER_NAME
                        .equals(ApplicationDelegate.getInstance().getBizServerFactory()
                                .getProvider().getUserAgent())) {
                    showCallBackDialog(owner);
                }
                break;
            }
            default:
                break;
        }

        // Reached by every case that breaks, including default.
        UIDevice.hideSoftKeyboard(getActivity(), inputEditText);
    }

    @Override
    public void onPageRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
        // The presenter handles the failure first; the toast appears only when it returns false.
        // With no presenter, nothing is shown.
        if (mPresenter != null && !mPresenter.handleShareResourceFailed(errorCode, errorMsg)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(),
                    R.string.Pages_are_not_ready_for_sharing_Please_try_again);
        }
    }

    @Override
    public void onPageRequestPublicViewUrlSuccess(BinderFile file, List pages, String pageUrl,
                                                  String pageTitle, String pageCommentArg) {
        // A true result from handleShareResource means the presenter has already shared and
        // ShareManager is left untouched.
        if (mPresenter != null &&
                !mPresenter.handleShareResource(pageUrl, pageTitle, pageCommentArg)) {
            // Releasing first clears the singleton's previous target before the provider, activity
            // and target are set. The cast requires the presenter to implement
            // PageElementsDataProvider.
            ShareManager.getInstance().release();
            ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) mPresenter);
            ShareManager.getInstance().setActivity(getActivity());
            boolean annotateEnable = false;
            // A file target wins over pages. Otherwise only the first page is used, and annotation
            // is enabled only if that page has elements. With a null file and empty pages, no
            // target is set and annotateEnable stays false.
            if (file != null) {
                ShareManager.getInstance().setTarget(file);
            } else if (pages != null && !pages.isEmpty()) {
                BinderPage page = (BinderPage) pages.get(0);
                if (page != null) {
                    if (((PageElementsDataProvider) mPresenter).getPageElements(page).size() > 0) {
                        annotateEnable = true;
                    }
                    ShareManager.getInstance().setTarget(page);
                }
            }
            // Open-in availability comes from the pages list, and the final argument is 1 here,
            // against 2 for resource shares.
            ShareManager.getInstance().showShareOptions(BinderPageUtil.canOpenIn(pages),
                    annotateEnable, pageUrl, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is told the screen is no longer in front before any recording cleanup.
        if (mPresenter != null) {
            mPresenter.setFront(false);
        }
        // If the recording UI is still on screen, it is cancelled.
        if (voiceFeedHelper != null && voiceFeedHelper.isScreenOn()) {
            cancelRecordingUi();
        }
        if (isRecording) {
            // An unfinished recording is discarded, and pending message 0 is removed from
            // recordingHandler so it cannot fire after the pause.
            discardRecording();
            if (recordingHandler != null) {
                recordingHandler.removeMessages(0);
            }
        }
    }

    @Override
    public void onPlayCompleted(DecoratedFeed feed) {
        Log.i(TAG, "onPlayCompleted: feed={}");
        // When playback finishes, the feed goes to handleSameActorComment.
        handleSameActorComment(feed);
    }

    /**
     * Rebinds the audio row for a feed only when that row is visible. The adapter position is
     * mapped to a child by subtracting the first visible position: with the first visible row at
     * 10 and the feed at 12, child 2 is used.
     */
    @Override
    public void onPlayStateChanged(DecoratedFeed feed) {
        FeedAudioViewHolder vh = null;
        if (listView != null && chatAdapter != null) {
            int pos = chatAdapter.indexOfFeedId(feed.getOriginalFeed().getId());
            if (pos >= listView.getFirstVisiblePosition() && pos <= listView.getLastVisiblePosition()) {
                View view = listView.getChildAt(pos - listView.getFirstVisiblePosition());
                ChatListViewAdapter.ChatItemViewHolder holder =
                        (ChatListViewAdapter.ChatItemViewHolder) view.getTag(R.id.tag_key_2);
                vh = holder.boundItem;
            }
        }
        // The play button's tag is compared by identity, so a recycled row now showing another
        // feed is not rebound.
        if (vh != null && vh.playButton.getTag() == feed) {
            vh.bind(feed);
        }
    }

    @Override
    public void onRequestDownloadUrlSuccess(final String url, String binderName) {
        if (mPresenter != null) {
            // Cancelling the dialog asks the presenter to stop the download.
            MXDownloadDialog dialog = new MXDownloadDialog(
                    getActivity(), new MXDownloadDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    // cancel downloading
                    if (mPresenter != null) {
                        mPresenter.cancelDownload();
                    }
                }
            });

            // Files go to the public Downloads directory. The dialog is shown after the presenter
            // starts the download.
            String outputPath = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            mPresenter.download(url, outputPath, binderName, dialog);
            dialog.show(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Both arrays are logged; results is wrapped in a two-dimensional array for
        // ArrayUtils.toString.
        Log.e(TAG, "onRequestPermissionsResult:" + requestCode + ";Permissions:" +
                ArrayUtils.toString(permissions, null) + "/results:" +
                ArrayUtils.toString(new int[][]{results}, null));
        switch (requestCode) {
            case 127:
                // For 127, handleOpenInIntent runs only when checkPermissionResult accepts the
                // whole result set.
                if (checkPermissionResult(permissions, results)) {
                    handleOpenInIntent();
                }
                break;
            case COMPOSE_IMPORT_PERMS_REQ_CODE:
                // For 117, only the first result is checked; an empty results array skips the
                // download.
                if ((results.length > 0) && (results[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadAttachment();
                }
                break;
            case 136:
                // 136 and any other code are ignored.
                break;
            default:
                break;
        }
    }

    @Override
    public void onResourceRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
        // As with pages, the toast appears only when the presenter neither handles the failure nor
        // is null.
        if (mPresenter != null && !mPresenter.handleShareResourceFailed(errorCode, errorMsg)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(),
                    R.string.Resource_are_not_ready_for_sharing_Please_try_again);
        }
    }

    @Override
    public void onResourceRequestPublicViewUrlSuccess(BinderFeed feed,
                                                      String resourceUrl, String resourceTitle,
                                                      String resourceCommentArg) {
        // The share target is the feed's resource. Open-in is offered only for feeds that are not
        // meet feeds, and annotation is always off.
        if (mPresenter != null &&
                !mPresenter.handleShareResource(resourceUrl, resourceTitle, resourceCommentArg)) {
            ShareManager.getInstance().release();
            ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) mPresenter);
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().setTarget(feed.getResource());
            ShareManager.getInstance().showShareOptions(!feed.isMeetFeed(), false, resourceUrl,
                    2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The attach panel is toggled before the presenter is marked as in front.
        toggleAttachPanel();

        if (mPresenter != null) {
            mPresenter.setFront(true);
        }

        Log.d(TAG, "onResume()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The toolbar state is saved only after the view exists; chatOption is always saved,
        // before the superclass writes its own state.
        if (attachButton != null) {
            outState.putBoolean(TOOLBAR_STATE, attachButton.isSelected());
        }
        outState.putInt(CHAT_OPTION, chatOption);
        super.onSaveInstanceState(outState);
    }

    // tracks whether the pointer moved beyond the slop since the last down event
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasMoved = false;
            touchDownX = event.getX();
            touchDownY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!hasMoved) {
                float dx = Math.abs(event.getX() - touchDownX);
                float dy = Math.abs(event.getY() - touchDownY);
                float scaledTouchSlop = pageSize;
                if (dx > scaledTouchSlop || dy > scaledTouchSlop) {
                    hasMoved = true;
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            hasMoved = false;
        }

        return v.onTouchEvent(event);
    }

    /**
     * The read status reaches the adapter only after it has been created.
     */
    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
        if (chatAdapter != null) {
            chatAdapter.onReadStatusChanged(readStatus);
        }
    }

    /**
     * Tells the open helpers how a page should be opened. The clicks shown here use NORMAL_PAGE
     * for most targets and EDIT_PAGE for EDIT_PAGE.
     */
    /**
     * Passed unchanged from openFeedPage to navigateToPage to say how the chosen page should open.
     */
    /**
     * Tells openPage and navigateToPage how a feed's target should be shown.
     */
    /**
     * Passed unchanged by openFeedTarget to navigateToPage or navigateToFile, so the value chosen
     * by the caller decides how the page or file is opened.
     */
    /**
     * Chooses which Navigator entry navigateToPage uses.
     */
    public enum PageType {
        NORMAL_PAGE,
        COMMENT_PAGE,
        ANNOTATE_PAGE,
        RECORDING_PAGE,
        EDIT_PAGE,
    }

    /*
     * Builds the chat screen once the fragment's view exists. It picks and inflates an input-bar
     * layout from the chat config, binds the message list to a feed adapter backed by the presenter,
     * and wires the emoji, voice-record, pull-to-refresh, unread-badge and banner controls. A Handler
     * created here keeps a map of members who are typing and drives the typing indicator through
     * messages 1 and 2. Callbacks reach fragment state through accessor methods that take
     * ChatFragment.this. The presenter is told the view exists only as the last step, after every view
     * and listener is in place.
     */
    /**
     * Implements click, focus, touch, adapter-notification, voice-comment and emoji listener
     * interfaces so the fragment itself can be registered as a listener; onViewCreated passes this to
     * the cancel and save views, the three banner holders and the close buttons as their click
     * listener, and to the list as its touch listener.
     */
    private TextView counterView;
    private ImageView closeTransactionButton;

    /**
     * Steps run in a fixed order: the input stub is inflated before anything looked up in
     * inputStyleView, the footer is added before the adapter is set, the Handler exists before any
     * refresh or typing message can be posted, and the presenter is notified last.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);

        // A config background colour of 0 is treated as "not set", so the inflated background is
        // kept; any other value replaces it.
        chatFragmentLayout = (LinearLayout) view.findViewById(R.id.layout_chat_fragment);
        if (chatConfig != null && chatConfig.getChatBackgroundColor() != 0) {
            chatFragmentLayout.setBackgroundColor(chatConfig.getChatBackgroundColor());
        }

        // The stub is inflated exactly once; every input-bar view below is found in
        // inputStyleView, so both the classic and default layouts must define the same IDs.
        ViewStub stub = (ViewStub) view.findViewById(R.id.chat_input_style_view);
        int inputViewResId = R.layout.layout_chat_input_default_style;
        if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
            inputViewResId = R.layout.layout_chat_input_style_classic;
        }
        stub.setLayoutResource(inputViewResId);
        View inputStyleView = stub.inflate();

        addButtonContainer = (RelativeLayout) inputStyleView.findViewById(R.id.layout_voice_record);
        buttonLayout = (LinearLayout) inputStyleView.findViewById(R.id.layout_send_text);

        // The control banner and the edit bar start hidden.
        bannerView = inputStyleView.findViewById(R.id.layout_chat_control);
        bannerView.setVisibility(View.GONE);

        bottomBarView = inputStyleView.findViewById(R.id.layout_edit_chat);
        bottomBarView.setVisibility(View.GONE);

        // Cancel and save both route to this fragment's onClick.
        View tvCancel = inputStyleView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        hintView = (TextView) inputStyleView.findViewById(R.id.tv_save);
        hintView.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.lv_chat_content_list);
        listView.setOnTouchListener(this);
        // When a row goes to the scrap heap and its tag is a ChatItemViewHolder with a starIcon,
        // Glide's load into that icon is cleared; rows without a holder or icon are skipped.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                ChatListViewAdapter.ChatItemViewHolder holder = (ChatListViewAdapter.ChatItemViewHolder) view.getTag();
                if (holder != null && holder.starIcon != null) {
                    Glide.with(ApplicationDelegate.getContext()).clear(holder.starIcon);
                }
            }
        });

        listView.setHeaderDividersEnabled(false);

        // The footer is added before setAdapter below, which older Android versions require.
        listView.addFooterView(footerView);
        loadingFootView.setVisibility(View.GONE);

        // On the start of a touch scroll, open add-page and emoji panels are closed through
        // performClick so their own toggle logic runs, and the date label is shown; on idle the
        // label is hidden again.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollstate) {
                ChatFragment.this.scrollState = scrollstate;
                if (scrollstate == SCROLL_STATE_TOUCH_SCROLL) {
                    refreshTimerView(ChatFragment.this);
                    if (ChatFragment.this.attachButton != null && ChatFragment.this.attachButton.isSelected()) {
                        ChatFragment.this.attachButton.performClick();
                    }
                    ChatFragment.this.dateText.setVisibility(View.VISIBLE);

                    if (ChatFragment.this.emojiToggle != null && ChatFragment.this.emojiToggle.isChecked()) {
                        ChatFragment.this.emojiToggle.performClick();
                    }
                } else if (scrollstate == SCROLL_STATE_IDLE) {
                    // Example: first visible 10, last visible 20, unread divider at 15 gives
                    // markerInRange true and the pending-docs panel is hidden; a divider outside
                    // 10..20 leaves it as it is.
                    if (ChatFragment.this.chatAdapter != null) {
                        int markerIndex = ChatFragment.this.chatAdapter.indexOfMarker();
                        boolean markerInRange = ((ChatFragment.this.listView != null) && (markerIndex >= ChatFragment.this.listView.getFirstVisiblePosition()) && (markerIndex <= ChatFragment.this.listView.getLastVisiblePosition()));
                        if (ChatFragment.this.attachLayout != null && markerInRange) {
                            ChatFragment.this.attachLayout.setVisibility(View.GONE);
                        }
                    }
                    ChatFragment.this.dateText.setVisibility(View.GONE);
                }
                // Runs on every scroll-state change, including fling, so the label always shows
                // the creation date of the topmost visible feed.
                final int firstVisiblePosition = ChatFragment.this.listView.getFirstVisiblePosition();

                final DecoratedFeed item = (DecoratedFeed) ChatFragment.this.chatAdapter.getItem(firstVisiblePosition);
                ChatFragment.this.dateText.setText(DateFormatUtil.formatDate(item.getFeed().getCreatedTime()));
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setDivider(null);

        // The adapter gets the application context and the presenter as its data provider, and
        // reports back through this fragment's ChatListViewAdapterNotification methods.
        chatAdapter = new ChatFeedAdapter(ApplicationDelegate.getInstance().getApplication(), (BinderChatProvider) mPresenter);
        chatAdapter.setNotification(this);
        listView.setAdapter(chatAdapter);

        listView.setOnCreateContextMenuListener(contextMenuListener);

        attachPanel = (LinearLayout) view.findViewById(R.id.layout_chat_buttons);
        composeLayout = (LinearLayout) view.findViewById(R.id.layout_emojicon);
        emojiToggle = (CheckableImageButton) inputStyleView.findViewById(R.id.iv_emoji);

        // The feature flag is only a default; a present chatConfig overrides it either way, and
        // when showEmoji is false the toggle keeps whatever visibility the layout gives it.
        boolean showEmoji = Flaggr.getInstance().isEnabled(R.bool.enable_emoji);
        if (chatConfig != null) {
            showEmoji = chatConfig.isEmojiEnabled();
        }

        if (showEmoji) {
            emojiToggle.setVisibility(View.VISIBLE);
        }

        emojiToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleEmojiPanel();
            }
        });

        // The file-import and emoji fragments get the saved-state bundle, which is null on first
        // creation, before the input view is set up.
        initFileImportFragment(bundle);
        initEmojiconFragment(bundle);
        setupInputView(inputStyleView, bundle);

        // Recording state and the pending feed are reset each time the view is created.
        isRecording = false;
        pendingFeed = null;

        if (AndroidUtils.isPhone(getActivity())) {
            progressBar = (ProgressBar) view.findViewById(R.id.pb_binder_loading);
        }

        // The checkbox is hidden, but its listener still switches between refreshAttachments when
        // checked and refreshTransaction when not.
        final CheckBox showChatBox = (CheckBox) view.findViewById(R.id.show_chat);
        showChatBox.setVisibility(View.GONE);
        showChatBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (showChatBox.isChecked()) {
                    refreshAttachments(ChatFragment.this);
                } else {
                    refreshTransaction(ChatFragment.this);
                }
            }
        });

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // A pull-to-refresh posts message 2 to recordingHandler, which loads older history and
        // stops the refresh indicator.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                ChatFragment.this.recordingHandler.sendEmptyMessage(2);

            }
        });
        refreshLayout.setColorSchemeResources(R.color.light_blue, R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_purple);

        sendButton2 = (BrandingImageButton) inputStyleView.findViewById(R.id.btn_send);
        sendButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setListLoaded(ChatFragment.this, false);
            }
        });

        // When files cannot be added: the classic style shows the send button only if voice
        // messages are not allowed, the default style always shows it, and the send-text layout
        // loses its margins. Example: classic with voice allowed keeps the send button as the
        // layout has it.
        if (!canAddFile()) {
            if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC && !isVoiceMessageAllowed()) {
                    sendButton2.setVisibility(View.VISIBLE);
                }
            } else {
                sendButton2.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams rL = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
            rL.setMargins(0, 0, 0, 0);
        }

        setupVoiceButton(inputStyleView, true);

        updateInputHint();

        // The draft is restored only when there is no saved state, that is on first creation.
        if (bundle == null) {
            restoreDraft();
        }

        // The badge background must be a GradientDrawable for the cast; it takes the organisation
        // branding colour when bubble branding is on, else the default primary colour.
        attachLayout = (LinearLayout) view.findViewById(R.id.unread_badge_layout);
        GradientDrawable shape = (GradientDrawable) attachLayout.getBackground();
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_bubble_branding)) {
            int brandingColor = OrgBranding.getInstance().getBrandingColor();
            shape.setColor(brandingColor);
        } else {
            shape.setColor(ApplicationDelegate.getColor(R.color.def_primary_color));
        }

        counterView = (TextView) view.findViewById(R.id.unread_badge);
        // Tapping the badge jumps to the first unread row, if the adapter reports one (-1 means
        // none), placing it 50 px below the list top; the jump is posted so it runs after pending
        // layout. The pending-docs panel is hidden in every case.
        attachLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (ChatFragment.this.chatAdapter != null) {
                    final int unreadIndex = ChatFragment.this.chatAdapter.ensureMarkerVisible();
                    if (unreadIndex != -1) {
                        ChatFragment.this.listView.post(new Runnable() {

                            @Override
                            public void run() {
                                ChatFragment.this.listView.setSelectionFromTop(unreadIndex, 50);
                            }
                        });

                    }
                }

                ChatFragment.this.attachLayout.setVisibility(View.GONE);
            }
        });
        // Default bottom padding of 48 px; the watermark branch below replaces it with the
        // watermark height plus margin, for example 60 + 8 = 68 px.
        listView.setPadding(0, 0, 0, 48);

        // The watermark is shown only when the provider's user agent equals the SDK agent string
        // and branding does not hide the logo; the drawable must be a BitmapDrawable for the cast.
        if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())
                && !Branding.getInstance().shouldHideBelrazoLogo()) {
            Drawable watermarkIcon = getResources().getDrawable(R.drawable.powered_by_belrazo_chat_water_mark);
            Bitmap bitmap = ((BitmapDrawable) watermarkIcon).getBitmap();
            int mapHight = bitmap.getHeight();
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            avatarImage2 = (ImageView) view.findViewById(R.id.iv_water_mark_icon);
            avatarImage2.setVisibility(View.VISIBLE);
            listView.setPadding(0, 0, 0, mapHight + bottomMargin);
        }

        listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Wide lists get a horizontal padding of 10% of their width
                int p = 0;
                // Example: at density 1.5, 600 dp is 900 px; a 1200 px wide list gets p = 10 *
                // 1200 / 100 = 120, while an 800 px list gets 0. Integer division truncates.
                if ( (right - left) > UIDevice.dip2px(ChatFragment.this.getActivity(), 600.0F)) {
                    p = 10 * (right - left) / 100;
                }

                // Padding is applied only when p differs from the value stored through
                // setInputState, which stops the relayout caused by setPadding from looping; top
                // and bottom padding, including the watermark space, are kept.
                if (ChatFragment.this.inputState != p) {
                    ChatFragment.this.listView.setPadding(p, ChatFragment.this.listView.getPaddingTop(), p, ChatFragment.this.listView.getPaddingBottom());
                    // Posted so the adapter redraws rows after the new padding has been laid out.
                    ChatFragment.this.listView.post(new Runnable() {

                        @Override
                        public void run() {
                            if (ChatFragment.this.chatAdapter != null) {
                                ChatFragment.this.chatAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    ChatFragment.this.inputState = p;
                }
            }
        });

        this.bottomPanel = (LinearLayout) view.findViewById(R.id.typing_indicator_layout);

        counterText2 = (TextView) view.findViewById(R.id.typing_indicator_text);

        // Message 1 updates the typing members, message 2 hides the typing indicator
        uiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                case 1: {
                    // obj must be a List of BinderMember or the cast fails.
                    List<BinderMember> members = (ArrayList<BinderMember>) msg.obj;
                    boolean hasUpdate = false;
                    Bundle bundle = msg.getData();
                    // Without a timestamp in the data bundle, the current time is used.
                    long time = System.currentTimeMillis();
                    if (bundle != null && bundle.containsKey("chat_feed_timestamp")) {
                        time = bundle.getLong("chat_feed_timestamp", System.currentTimeMillis());
                    }
                    // Only arg1 == 2 records members and re-arms the hide timer; any other value
                    // just prunes the map and redraws the text.
                    if (msg.arg1 == 2) {
                        hasUpdate = true;
                    }
                    for (BinderMember member : members) {
                        // Null entries and team members are ignored.
                        if (member != null && !member.isTeam()) {
                            // Locked on the fragment because message 2 clears the same map under
                            // the same lock.
                            synchronized (ChatFragment.this) {
                                if (hasUpdate) {
                                    removeMessages(2);
                                }
                                // At most one entry is removed per incoming member: either that
                                // same member, so it can be re-put with a fresh time, or the first
                                // other entry seen more than 7000 ms ago; the loop then stops.
                                // Example: map {A: t}, member B at t + 8000 removes A, then puts
                                // B.
                                Iterator<BinderMember> iterator = ChatFragment.this.feedCache.keySet().iterator();
                                boolean isUpdate = false;
                                while (iterator.hasNext()) {
                                    BinderMember mike = iterator.next();
                                    if (member.equals(mike)) {
                                        isUpdate = true;
                                    } else if (System.currentTimeMillis()
                                            - (Long) ChatFragment.this.feedCache.get(mike) > 7000) {
                                        isUpdate = true;
                                    }
                                    if (isUpdate) {
                                        ChatFragment.this.feedCache.remove(mike);
                                        break;
                                    }

                                }
                                if (hasUpdate) {
                                    ChatFragment.this.feedCache.put(member, time);
                                }
                            }

                        }
                    } // end for

                    // Only the first two names in key-set order are used; names that resolve empty
                    // are skipped, and parts are appended through AccountTextFormatter.a.
                    String actorsStr = "";
                    int size = ChatFragment.this.feedCache.keySet().size();
                    Object[] members_array = ChatFragment.this.feedCache.keySet().toArray();
                    if (size == 1) {
                        String name = UserNameUtil.getActorFullName((BinderMember) members_array[0]);
                        if (!TextUtils.isEmpty(name)) {
                            actorsStr = AccountTextFormatter.a(actorsStr, name);
                        }
                    } else if (size >= 2) {
                        for (int i = 0; i < 2; i++) {
                            BinderMember mm = (BinderMember) members_array[i];
                            if (i != 0) {
                                actorsStr = AccountTextFormatter.a(actorsStr, ", ");
                            }
                            String name = UserNameUtil.getActorFullName(mm);
                            if (!TextUtils.isEmpty(name)) {
                                actorsStr = AccountTextFormatter.a(actorsStr, name);
                            }

                        }
                    }
                    String typeString = "";
                    // With nobody typing or no name resolved, any pending message 2 is replaced by
                    // an immediate one to hide the panel, and the return skips
                    // super.handleMessage.
                    if (size == 0 || TextUtils.isEmpty(actorsStr)) {
                        removeMessages(2);
                        sendEmptyMessage(2);
                        return;
                    } else {
                        // The string depends on the map size: one name with is_typing, two with
                        // are_typing, three or more show the first two names with
                        // and_others_are_typing.
                        switch (size) {
                        case 1:
                            typeString = ApplicationDelegate.getString(R.string.is_typing, actorsStr);
                            break;
                        case 2:
                            typeString = ApplicationDelegate.getString(R.string.are_typing, actorsStr);
                            break;
                        default:
                            typeString = ApplicationDelegate.getString(R.string.and_others_are_typing, actorsStr);
                            break;
                        }

                        if (ChatFragment.this.counterText2 != null) {
                            ChatFragment.this.counterText2.setText(typeString);
                        }

                        if (ChatFragment.this.bottomPanel != null) {
                            ChatFragment.this.bottomPanel.setVisibility(View.VISIBLE);
                        }
                        // The earlier removeMessages(2) plus this delayed post means each update
                        // pushes the hide back to 7000 ms after the latest typing event.
                        if (hasUpdate) {
                            sendEmptyMessageDelayed(2, 7000);
                        }

                    }
                }
                    break;

                // Hides the typing panel and empties the map, so the next message 1 starts from
                // nobody typing.
                case 2: {
                    if (ChatFragment.this.bottomPanel != null) {
                        ChatFragment.this.bottomPanel.setVisibility(View.GONE);
                    }
                    if (ChatFragment.this.feedCache != null) {
                        synchronized (ChatFragment.this) {
                            ChatFragment.this.feedCache.clear();
                        }
                    }

                }
                    break;
                } // EOF CHAT MESSAGE SWITCH
                super.handleMessage(msg);
            }
        };

        // The three banner holders route their clicks to this fragment's onClick.
        listContainer = view.findViewById(R.id.pending_invites_holder);
        listContainer.setOnClickListener(this);
        attachmentBarView = view.findViewById(R.id.pending_documents_holder);
        attachmentBarView.setOnClickListener(this);
        contentView = view.findViewById(R.id.transaction_holder);
        contentView.setOnClickListener(this);

        messageTextView = (FlexibleRichTextView) view.findViewById(R.id.tv_pending_invites);
        // Only a root click does something here, opening what a click on its holder opens; the long click
        // returns false so it is not consumed, and the other callbacks are empty.
        messageTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onRootViewClick(View view) {
                openBinderFiles();
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                return false;
            }

            @Override
            public void onQuoteButtonClick(View view, boolean checked) {
                // Do nothing
            }

            @Override
            public void onMxButtonClick(View view) {
                // Do nothing
            }

            @Override
            public void onImgClick(ImageView view) {
                // Do nothing
            }

            @Override
            public void onAttClick(Attachment attachment) {
                // Do nothing
            }
        });

        richTextView = (FlexibleRichTextView) view.findViewById(R.id.tv_pending_documents);
        // A root click opens what its holder opens; the other callbacks behave as for the invites text.
        richTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onRootViewClick(View view) {
                openBinderInfo();
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                return false;
            }

            @Override
            public void onQuoteButtonClick(View view, boolean checked) {
                // Do nothing
            }

            @Override
            public void onMxButtonClick(View view) {
                // Do nothing
            }

            @Override
            public void onImgClick(ImageView view) {
                // Do nothing
            }

            @Override
            public void onAttClick(Attachment attachment) {
                // Do nothing
            }
        });

        descriptionTextView = (FlexibleRichTextView) view.findViewById(R.id.tv_transaction);
        // A root click opens what its holder opens; the other callbacks behave as for the invites text.
        descriptionTextView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {

            @Override
            public void onRootViewClick(View view) {
                openTransactionList();
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                return false;
            }

            @Override
            public void onQuoteButtonClick(View view, boolean checked) {
                // Do nothing
            }

            @Override
            public void onMxButtonClick(View view) {
                // Do nothing
            }

            @Override
            public void onImgClick(ImageView view) {
                // Do nothing
            }

            @Override
            public void onAttClick(Attachment attachment) {
                // Do nothing
            }
        });

        // Each close button is shown and clickable only when its feature flag is on; otherwise it
        // is INVISIBLE, which keeps its space in the layout, and gets no listener.
        closeInviteButton = (ImageView) view.findViewById(R.id.btn_close_notification);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_invite_approve)) {
            closeInviteButton.setVisibility(View.VISIBLE);
            closeInviteButton.setOnClickListener(this);
        } else {
            closeInviteButton.setVisibility(View.INVISIBLE);
        }

        avatarImage = (ImageView) view.findViewById(R.id.btn_close_doc_notification);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_esign)) {
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setOnClickListener(this);
        } else {
            avatarImage.setVisibility(View.INVISIBLE);
        }

        closeTransactionButton = (ImageView) view.findViewById(R.id.btn_close_transaction);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_transaction)) {
            closeTransactionButton.setVisibility(View.VISIBLE);
            closeTransactionButton.setOnClickListener(this);
        } else {
            closeTransactionButton.setVisibility(View.INVISIBLE);
        }

        // Voice-record views come from the inflated input layout, so both input styles must
        // contain them.
        titleView = (TextView) inputStyleView.findViewById(R.id.tv_voice_record_hold_info);
        counterText = (TextView) inputStyleView.findViewById(R.id.tv_record_timer);
        bubbleLayout = (RelativeLayout) inputStyleView.findViewById(R.id.layout_voice_record);
        avatarView = (ImageView) inputStyleView.findViewById(R.id.iv_record_indicator);

        dateText = (TextView) view.findViewById(R.id.tv_date);
        dateText.setVisibility(View.GONE);

        inputBar = inputStyleView.findViewById(R.id.input_text_layout);
        sendButton = (Button) inputStyleView.findViewById(R.id.btn_hold_talk);

        chatController = ChatController2.create(getActivity());

        if (sendButton != null) {
            // Returning false in every case lets the button's own touch handling still run.
            sendButton.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    // A press starts recording only when the timer is not already running and
                    // the record-audio permission is granted; otherwise the press is passed on untouched.
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (!ChatFragment.this.isRecording) {
                            if (!checkRecordAudioPermission()) {
                                return false;
                            }
                            ChatFragment.this.chatController.show();
                            ChatFragment.this.sendButton.setText(R.string.Slide_up_to_cancel);
                            ChatFragment.this.sendButton.setBackgroundResource(R.drawable.chat_action_holdtotalk_highlighted);
                            ChatFragment.this.sendButton.setTextColor(getResources().getColor(R.color.chat_hold_to_talk_press_text_color));
                            setVoiceRecording(ChatFragment.this, true);
                            scrollToLatest(ChatFragment.this);
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Release or cancel always restores the button's normal text, background
                        // and colour, and stops recording only if the timer is running.
                        ChatFragment.this.chatController.dismiss();
                        ChatFragment.this.sendButton.setText(R.string.Hold_to_Talk);
                        ChatFragment.this.sendButton.setBackgroundResource(R.drawable.chat_action_holdtotalk);
                        ChatFragment.this.sendButton.setTextColor(getResources().getColor(R.color.chat_hold_to_talk_normal_text_color));
                        if (ChatFragment.this.isRecording) {
                            setVoiceRecording(ChatFragment.this, false);
                            // Released above the button
                            if (event.getY() < 0) {
                                ChatFragment.this.discardRecording();
                            } else {
                                ChatFragment.this.stopRecording();
                            }
                        }
                    }

                    return false;
                }
            });
        }

        // The presenter is attached only after every view and listener above exists, so its
        // callbacks can use them.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void refreshSendChatUI(boolean show) {
        if (chatConfig != null) {
            show = show && chatConfig.isWriteableEnabled();
        }
        if (bannerView != null) {
            bannerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        boolean visible = false;
        if (attachPanel != null) {
            visible = attachPanel.getVisibility() == View.VISIBLE;
            if (visible) {
                attachPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
        if (attachButton != null) {
            attachButton.setEnabled(true);
            attachButton.setSelected(visible);
        }
        if (!show) {
            clearCurrentFeed();
        }
    }

    @Override
    public void reloadBinderMembers(List<BinderMember> members) {
        MentionedPeopleUtil.addBinderMembers(conversationHelper, members);
    }

    @Override
    public void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(conversationHelper, bots);
    }

    /** Whether the pending-transactions bar (contentView, which showPendingTransactions shows) is on screen. */
    private static boolean isTransactionShown(ChatFragment fragment) {
        return fragment.contentView != null && fragment.contentView.getVisibility() == View.VISIBLE;
    }

    /** Shows the newest feed: the list moves to its last row. */
    private static void scrollToLatest(ChatFragment fragment) {
        if (fragment.listView != null && fragment.chatAdapter != null && fragment.chatAdapter.getCount() > 0) {
            fragment.listView.setSelection(fragment.chatAdapter.getCount() - 1);
        }
    }

    /** The date label shows the creation date of the topmost visible feed. */
    private static void refreshTimerView(ChatFragment fragment) {
        if (fragment.dateText == null || fragment.listView == null || fragment.chatAdapter == null) {
            return;
        }
        int position = fragment.listView.getFirstVisiblePosition();
        if (position >= 0 && position < fragment.chatAdapter.getCount()) {
            DecoratedFeed item = (DecoratedFeed) fragment.chatAdapter.getItem(position);
            fragment.dateText.setText(DateFormatUtil.formatDate(item.getFeed().getCreatedTime()));
        }
    }

    /** The pending-documents bar is shown in place of the pending-transactions bar. */
    private static void refreshAttachments(ChatFragment fragment) {
        if (fragment.attachmentBarView != null) {
            fragment.attachmentBarView.setVisibility(View.VISIBLE);
        }
        if (fragment.contentView != null) {
            fragment.contentView.setVisibility(View.GONE);
        }
    }

    /** The pending-transactions bar is shown in place of the pending-documents bar. */
    private static void refreshTransaction(ChatFragment fragment) {
        if (fragment.contentView != null) {
            fragment.contentView.setVisibility(View.VISIBLE);
        }
        if (fragment.attachmentBarView != null) {
            fragment.attachmentBarView.setVisibility(View.GONE);
        }
    }

    /** The pages the composer holds: the selected page, if any. */
    private int getPageCount() {
        return selectedPage != null ? 1 : 0;
    }

    /** The list's loading row goes away (removeLoadingFootView). */
    private static void hideLoading(ChatFragment fragment) {
        fragment.removeLoadingFootView();
    }

    @Override
    public void removeLoadingFootView() {
        if (loadingFootView != null) {
            loadingFootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToFeed(EntityBase feedOrFlow) {
        if (feedOrFlow == null) {
            return;
        }
        int position = 0;
        String binderId = "";
        if (feedOrFlow instanceof BinderFeed) {
            BinderFeed feed = (BinderFeed) feedOrFlow;
            binderId = feed.getBinderId();
            position = chatAdapter.findFeedPosition(feed);
        } else if (feedOrFlow instanceof BinderFlow) {
            BinderFlow flow = (BinderFlow) feedOrFlow;
            binderId = flow.getBinderId();
            position = chatAdapter.indexOfFlow(flow);
        } else if (feedOrFlow instanceof BinderTodo) {
            BinderTodo todo = (BinderTodo) feedOrFlow;
            binderId = todo.getBinderId();
            position = chatAdapter.indexOfTodo(todo);
        }

        if (!binderId.equals(getUserBinder().getBinderId())) {
            Log.w(TAG, "scrollToFeed: not this binder, skip!");
            return;
        }

        scrollToFeed2(position);
    }

    @Override
    public void setListItems(boolean scrollToDefault, List listItems) {
        if (this.chatAdapter != null) {
            UserBinder binder = getUserBinder();
            if (binder != null) {
                boolean newFeeds = binder.getUnreadFeedCount() > 0;
                long accessTime = newFeeds ? binder.getLastAccessedTime() : 0L;
                this.chatAdapter.setFeeds(listItems, accessTime);
            }
            this.chatAdapter.notifyDataSetChanged();
            this.listView.setHeaderDividersEnabled(false);
        }
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUnreadIndicator2();
            }
        }, 1000);

        if (scrollToDefault) {
            scrollToFeed(selectedEntity);
        }

        this.handleOpenInIntent();
        this.isDragCancelled = true;
        ActionEvent event = new ActionEvent(199);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void showBinderEmail(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("binder_email", email);
        UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                BinderEmailFragment.class.getName(), bundle);
    }

    @Override
    public void showBinderMemberPrivileges() {
        if (this.mPresenter != null) {
            BinderMemberPrivileges privileges = ((ChatPresenter) this.mPresenter).getBinderMemberPrivileges();
            if ((this.chatConfig != null) && (!this.chatConfig.isWriteableEnabled())) {
                privileges = new BinderMemberPrivileges(12288L);
            }
            if (privileges != null) {
                if (this.chatAdapter != null) {
                    this.chatAdapter.setMemberPrivileges(privileges);
                }
                if ((!privileges.canChat()) && (!privileges.canUploadFile())) {
                    if (this.bannerView != null) {
                        this.bannerView.setVisibility(View.GONE);
                    }
                } else {
                    if (this.bannerView != null) {
                        this.bannerView.setVisibility(View.VISIBLE);
                    }
                    if (this.attachButton != null) {
                        this.attachButton.setVisibility((privileges.canUploadFile()) && (canAddFile()) ? View.VISIBLE : View.GONE);
                    }
                    if (this.inputEditText != null) {
                        this.inputEditText.setVisibility(privileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                    if (this.attachButton2 != null) {
                        this.attachButton2.setVisibility(privileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                    if (this.titleView != null) {
                        this.titleView.setVisibility(privileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                    if (this.inputLayout != null) {
                        this.inputLayout.setVisibility(privileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void showPendingDocuments(int pendingDocumentsCount) {
        Log.i(TAG, "showPendingDocuments() called with: pendingDocumentsCount = {}", pendingDocumentsCount);
        if (this.attachmentBarView != null) {
            this.attachmentBarView.setVisibility(pendingDocumentsCount > 0 ? View.VISIBLE : View.GONE);
        }
        if ((this.richTextView != null) && (pendingDocumentsCount > 0)) {
            if (pendingDocumentsCount == 1) {
                this.richTextView.setText(String.format(
                        this.getResources().getString(R.string.You_have_document_to_sign),
                        new StringBuilder()
                                .append("")
                                .append(Integer.toHexString(OrgBranding
                                        .getInstance().getBrandingColor()))
                                .toString()));
            } else {
                String text = String
                        .format(this.getResources().getString(
                                R.string.You_have_documents_to_sign),
                                new StringBuilder()
                                        .append("")
                                        .append(Integer.toHexString(OrgBranding
                                                .getInstance().getBrandingColor()))
                                        .toString(), pendingDocumentsCount);
                this.richTextView.setText(text);
            }
        }
    }

    @Override
    public void showPendingInvites(int pendingInvitesCount) {
        if (this.listContainer != null) {
            this.listContainer.setVisibility(pendingInvitesCount > 0 ? View.VISIBLE : View.GONE);
        }
        if ((this.messageTextView != null) && (pendingInvitesCount > 0)) {
            if (pendingInvitesCount == 1) {
                this.messageTextView.setText(String.format(
                        getResources().getString(R.string.you_have_one_pending_invites_to_approve),
                        new StringBuilder()
                                .append("")
                                .append(Integer.toHexString(OrgBranding
                                        .getInstance().getBrandingColor())).toString()));
            } else {
                String text = String.format(this.getResources().getString(
                        R.string.you_have_number_pending_invites_to_approve),
                        new StringBuilder()
                                .append("")
                                .append(Integer.toHexString(OrgBranding
                                        .getInstance().getBrandingColor()))
                                .toString(), pendingInvitesCount);
                this.messageTextView.setText(text);
            }
        }
    }

    @Override
    public void showPendingTransactions(int pendingTransactionsCount) {
        if (this.contentView != null) {
            this.contentView.setVisibility(pendingTransactionsCount > 0 ? View.VISIBLE : View.GONE);
        }
        if ((this.descriptionTextView != null) && (pendingTransactionsCount > 0)) {
            if (pendingTransactionsCount == 1) {
                this.descriptionTextView.setText(String.format(
                        getResources().getString(R.string.you_have_one_active_transaction),
                        new StringBuilder()
                                .append("")
                                .append(Integer.toHexString(OrgBranding
                                        .getInstance().getBrandingColor())).toString()));
            } else {
                String text = String.format(getResources().getString(
                        R.string.you_have_number_active_transaction),
                        new StringBuilder()
                                .append("")
                                .append(Integer.toHexString(OrgBranding
                                        .getInstance().getBrandingColor()))
                                .toString(), pendingTransactionsCount);
                this.descriptionTextView.setText(text);
            }
        }
    }

    @Override
    public void startRecording(BinderFeed feed) {
        Log.d(TAG, "startRecording");
        if (feed == null) {
            Log.e(TAG, "startRecording recordingFeed = null");
            return;
        }
        this.pendingFeed = DecoratedFeed.create(feed);
        if (this.pendingFeed != null) {
            this.isRecording = true;
            if (this.voiceFeedHelper != null) {
                this.voiceFeedHelper.stopPlayback();
            }
            AndroidUtils.lockScreenRotation(true, getActivity());
            VoiceRecorder.getInstance().startRecording();
            this.recordingStartTime = 0L;
            this.recordingHandler.sendEmptyMessage(0);
            if (isDefaultInputStyle()) {
                startRecordingBlink();
            }
        }
    }

    @Subscribe
    public void subscribeEvents(ActionEvent event) {
        if (event.getId() == 153) {
            BinderMember member = (BinderMember) event.getTag();
            if (member != null && this.chatController2 != null
                    && this.chatController2.getOnMemberUpdateEventListener() != null) {
                this.chatController2.getOnMemberUpdateEventListener().onEvent(
                        new ChatMemberImpl(member)
                );
            }
        }
    }

    @Override
    public void updateListUI() {
        if (this.chatAdapter != null) {
            UserBinder binder = getUserBinder();
            if (binder != null) {
                boolean readFeeds = binder.getUnreadFeedCount() > 0;
                long timestamp = 0;
                if (readFeeds) {
                    timestamp = binder.getLastAccessedTime();
                }
                this.chatAdapter.setFeeds(chatAdapter.getFeedsWithoutMarker(), timestamp);
            }
            this.chatAdapter.notifyDataSetChanged();
            this.listView.setHeaderDividersEnabled(false);
        }

        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUnreadIndicator2();
            }
        }, 1000);

        scrollToFeed(selectedEntity);
    }

    @Override
    public void updateTypingIndicator(BinderMember member, long timeSpan) {
        if ((member == null) || (member.isMyself())) {
            return;
        }
        List<BinderMember> members = new ArrayList<>();
        members.add(member);

        Message msg = this.uiHandler.obtainMessage(1, 2, 0, members);
        Bundle bundle = new Bundle();
        bundle.putLong("chat_feed_timestamp", timeSpan);
        msg.setData(bundle);
        this.uiHandler.sendMessage(msg);
    }

    private void saveDraft() {
        String binderId = getBinderId();
        if ((!TextUtils.isEmpty(binderId)) && (this.inputEditText != null)) {
            if ((!TextUtils.isEmpty(this.inputEditText.getText())) && (this.currentFeed == null)) {
                String key = String.format("C_%s", new Object[]{binderId});
                GlobalSettings.write(key, this.inputEditText.getText().toString());
            }
        }
    }

    private void alignUploadButton() {
        this.attachButton2.getLocationInWindow(this.inputLocation);
        int x = this.inputLocation[0] + this.attachButton2.getWidth() / 2;
        int y = this.inputLocation[1] + this.attachButton2.getHeight() / 2;
        float transX = x - this.attachIcon.getWidth() / 2.0F;
        float transY = y - this.attachIcon.getHeight() / 2.0F;
        this.attachIcon.setTranslationX(transX);
        this.attachIcon.setTranslationY(transY);
    }

    private void openBinderInfo() {
        UIDevice.showAdaptiveUI(getContext(),
                Navigator.getActivity(8), BinderInfoFragment.class, getArguments());
    }

    private void openBinderFiles() {
        UIDevice.showAdaptiveUI(getContext(),
                Navigator.getActivity(8), MemberRequestsFragment.class, getArguments());
    }

    private void startRecordingBlink() {
        fadeAnimation = new AlphaAnimation(1, 0);  // Change alpha from fully visible to invisible
        fadeAnimation.setDuration(500); // duration - half a second
        fadeAnimation.setRepeatCount(-1); // infinity repeat count
        fadeAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the
        // button will fade back in

        avatarView.startAnimation(fadeAnimation);
    }

    private void openTransactionList() {
        Bundle bundle = new Bundle();
        bundle.putString("binderId", getBinderId());

        UIDevice.showAdaptiveUI(getContext(),
                Navigator.getActivity(8),
                TransactionListFragment.class,
                bundle);
    }

    private void stopRecording() {
        Log.d(TAG, "stopRecording");
        VoiceRecorder.getInstance().stopRecording(false);

        if ((this.voiceFeedHelper != null) && (!this.voiceFeedHelper.isPlaying())) {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
        this.isRecording = false;
        finishRecording();
        showSlideLayout(false);
        if (this.fadeAnimation != null) {
            this.fadeAnimation.cancel();
        }
    }

    private void cancelRecordingUi() {
        if (this.voiceFeedHelper != null) {
            this.voiceFeedHelper.stopPlayback();
        }
        AndroidUtils.lockScreenRotation(false, getActivity());
    }

    private void updateInputHint() {
        switch (this.chatOption) {
            case 0:
                if (this.inputEditText != null) {
                    inputEditText.setHint(R.string.Add_a_To_Do_item_);
                    inputEditText.setCompoundDrawablesWithIntrinsicBounds(ApplicationDelegate.getDrawable(R.drawable.chat_todo_indicator), null, null,
                            null);
                    inputEditText.setCompoundDrawablePadding(UIDevice.dip2px(getActivity(), 4));
                }
                break;
            case 1:
                if (this.inputEditText != null) {
                    inputEditText.setHint(R.string.Send_a_silent_message_);
                    inputEditText.setCompoundDrawablesWithIntrinsicBounds(ApplicationDelegate.getDrawable(R.drawable.chat_silent_indicator), null,
                            null, null);
                }
                break;
            case 2:
                if (this.inputEditText != null) {
                    inputEditText.setHint(R.string.Send_message);
                    inputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    inputEditText.setCompoundDrawablePadding(0);
                }
                break;
        }
    }

    private void updateUnreadIndicator2() {
        if ((this.listView == null) || (this.attachLayout == null) || (this.chatAdapter == null)) {
            Log.e(TAG, "updateUnreadIndicator(), no instances");
            return;
        }
        int position = this.chatAdapter.indexOfMarker();

        boolean markerVisible = (this.listView != null) && (position >= this.listView.getFirstVisiblePosition())
                && (position <= this.listView.getLastVisiblePosition());

        if (markerVisible) {
            this.attachLayout.setVisibility(View.GONE);
        } else {
            int unread = this.chatAdapter.getMarkerOffsetFromEnd();
            if (unread < 0) {
                unread = 0;
            }
            if (unread > 0) {
                this.attachLayout.setVisibility(View.VISIBLE);
                this.counterView.setText(getString(R.string._New_Messages, new Object[]{unread}));
                this.counterView.setTag(unread);
            } else {
                this.attachLayout.setVisibility(View.GONE);
            }
        }
    }

    public static boolean handleFeedAction(ChatFragment chatFragment, BinderFeed feed, int action) {
        return chatFragment.isFeedWithinTime(feed, action);
    }

    public static boolean setLoadingMore(ChatFragment chatFragment, boolean loading) {
        chatFragment.inputShowing = loading;
        return chatFragment.inputShowing;
    }

    public static boolean setScrolledToBottom(ChatFragment chatFragment, boolean scrolling) {
        chatFragment.allowRecording = scrolling;
        return chatFragment.allowRecording;
    }

    public static void setRecordingState(ChatFragment chatFragment, boolean isRecording) {
        chatFragment.onTextOrVoiceButtonClicked(isRecording);
    }

    public static void setListLoaded(ChatFragment chatFragment, boolean isListLoaded) {
        chatFragment.sendComment(isListLoaded);
    }

    public static boolean setAutoScrollPending(ChatFragment chatFragment, boolean autoScrollPending) {
        chatFragment.autoScrollPending = autoScrollPending;
        return chatFragment.autoScrollPending;
    }

    private void finishRecording() {
        String recordingPath = VoiceRecorder.getInstance().getOutputPath();
        if (TextUtils.isEmpty(recordingPath)) {
            return;
        }
        if ((this.pendingFeed != null) && (getActivity() != null)) {
            long length = 0L;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(recordingPath);
                retriever.setDataSource(inputStream.getFD());
                String duration = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!StringUtils2.isEmpty(duration)) {
                    length = Long.parseLong(duration);
                }
            } catch (Throwable e) {
                Log.e(TAG, "uploadRecording()", e);
                discardRecording();
                return;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        retriever.close();
                    } else {
                        retriever.release();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            // recordings shorter than 0.8 seconds are discarded
            if (length / 1000.0D > 0.80000000000000004D) {
                if (this.mPresenter != null) {
                    ((ChatPresenter) this.mPresenter).sendVoiceMessage(
                            pendingFeed.getFeed(),
                            recordingPath, length,
                            getActivity().getString(R.string.Audio)
                    );
                }
                updateFeedItem(this.pendingFeed, MediaState.NORMAL);
            } else {
                discardRecording();
            }
        }
    }

    private String getBinderId() {
        if (getArguments() == null) {
            return null;
        }

        UserBinderVO binderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));

        if (binderVO != null) {
            return binderVO.toUserBinder().getBinderId();
        }

        return null;
    }

    private UserBinder getUserBinder() {
        if (getArguments() == null) {
            return null;
        }

        UserBinderVO binderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));

        if (binderVO != null) {
            return binderVO.toUserBinder();
        }

        return null;
    }

    /*
     * Runs the chat screen's input bar, message actions and voice notes, passing real work to the
     * ChatPresenter held in mPresenter. The attach and emoji panels shut each other when opened, and
     * hideOpenPanels closes them through their own button clicks so the toggle state stays in step.
     * Delete, cancel-upload and to-do actions open dialogs. Most dialogs carry the feed's objectId and
     * itemId in their extras, with the fragment as button listener. Downloads take the first set
     * target among selectedItem, selectedFile and currentPage, and clear it once the download callback
     * fires. Voice recording sets and resets flags that are shared with touch handling through the
     * static setters.
     */
    /**
     * Request code passed with the storage permission request in downloadAttachment, so the
     * permission result can be matched back to this screen.
     */
    private static final int COMPOSE_IMPORT_PERMS_REQ_CODE = 117;

    /**
     * Asks the user to confirm deleting a feed item. A null feed opens no dialog. The objectId and
     * itemId in the extras let the click handler, which is this fragment, find the item. The
     * dialog shares its tag with showDeleteMessageDialog, so only one of the two is tracked under
     * that tag at a time.
     */
    private void showDeleteItemDialog(BinderFeed binderFeed) {
        if (binderFeed == null) return;

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
        String text = ApplicationDelegate.getString(R.string.Delete_Item_);
        String text2 = ApplicationDelegate.getString(R.string.confirm_delete_position_comment);
        builder.setTitle(text);
        builder.setMessage(text2);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        Bundle bundle = new Bundle();
        bundle.putString("objectId", binderFeed.getObjectId());
        bundle.putString("itemId", binderFeed.getId());
        builder.setExtras(bundle);
        super.showDialog(builder.create(), "delete_chat_message_dlg");
    }

    /**
     * True only when a presenter exists, the presenter reports hasAddFile, and the config allows
     * adding files. A null chatConfig counts as allowed, so with no config only the presenter
     * decides. For example, a null config with hasAddFile false gives false.
     */
    private boolean canAddFile() {
        boolean enabled = chatConfig != null ? chatConfig.isAddFileEnabled() : true;
        if (mPresenter != null && ((ChatPresenter)mPresenter).hasAddFile() && enabled) {
            return true;
        }
        return false;
    }

    /**
     * With no ChatConfig supplied, voice messages are allowed by default; otherwise the config's
     * flag decides.
     */
    private boolean isVoiceMessageAllowed() {
        if (chatConfig == null) {
            return true;
        }
        return chatConfig.isVoiceMessageEnabled();
    }

    private void hideAttachmentBar() {
        View view = this.attachmentBarView;
        if (view != null)
        {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides listContainer, which is a different view from the contentView hidden by hideVoiceBar.
     */
    private void hideRecordBar() {
        View view = this.listContainer;
        if (view != null)
        {
            view.setVisibility(View.GONE);
        }
    }

    private void hideVoiceBar() {
        View view = this.contentView;
        if (view != null) view.setVisibility(View.GONE);
    }

    /**
     * Creates the helper lazily and only once, so repeated calls keep the same VoiceFeedHelper and
     * any playback it is tracking.
     */
    private void initVoiceHelper() {
        if (this.voiceFeedHelper == null) this.voiceFeedHelper = new VoiceFeedHelper(this);
    }

    private boolean isDefaultInputStyle() {
        return ChatConfig.InputLayout.STYLE_DEFAULT == this.getInputLayoutStyle();
    }

    /**
     * Reads the attach button's selected state, which the caller must flip first, for example
     * through toggleAttachSelected. The keyboard is always hidden first. Opening the attach panel
     * also closes the emoji panel and unchecks its toggle, so the two panels never show together.
     * Closing it scrolls fileImportFragment back to its first entry.
     */
    private void toggleAttachPanel() {
        if (this.attachPanel != null && this.attachButton != null){
            UIDevice.hideSoftKeyboard(this.inputEditText.getContext(), this.inputEditText);
            if (this.attachButton.isSelected()) {
                this.inputEditText.requestFocus();
                this.attachPanel.setVisibility(View.VISIBLE);
                if (this.composeLayout != null && this.emojiToggle != null && this.emojiToggle.isChecked()) {
                    this.emojiToggle.setChecked(false);
                    this.composeLayout.setVisibility(View.GONE);
                }
            } else {
                this.attachPanel.setVisibility(View.GONE);
                FileImportFragment fileImportFragment = this.fileImportFragment;
                if (fileImportFragment != null) {
                    fileImportFragment.scrollToTop();
                }
            }
        }
    }

    /**
     * Mirrors toggleAttachPanel, driven by the emoji toggle's checked state. Showing emoji swaps
     * the soft keyboard for the grid and closes the attach panel. Unchecking it brings the
     * keyboard back and hides the grid. Nothing happens if either view is missing.
     */
    private void toggleEmojiPanel() {
        if (this.composeLayout == null || this.emojiToggle == null) return;

        if (this.emojiToggle.isChecked()) {
            UIDevice.hideSoftKeyboard(this.inputEditText.getContext(), this.inputEditText);
            this.inputEditText.requestFocus();
            this.composeLayout.setVisibility(View.VISIBLE);
            if (null != this.attachPanel && null != this.attachButton && this.attachButton.isSelected()) {
                this.attachButton.setSelected(false);
                this.attachPanel.setVisibility(View.GONE);
            }
        } else {
            UIDevice.showSoftKeyboard(this.inputEditText.getContext(), this.inputEditText);
            this.composeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the list adapter to the CHAT filter. clearChatSelection switches back to NONE. Each
     * calls notifyDataSetChanged so the ListView redraws with the new filter.
     */
    private void showChatSelection() {
        if (this.chatAdapter != null) {
            this.chatAdapter.setFilter(ChatListViewAdapter.FilterType.CHAT);
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    private void clearChatSelection() {
        if (this.chatAdapter != null) {
            this.chatAdapter.setFilter(ChatListViewAdapter.FilterType.NONE);
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The output file is prepared before its path is read, because getOutputPath reports the
     * prepared file. A null path is only logged. The recording-active UI state and the presenter's
     * voice feed creation still run with that path.
     */
    private void startVoiceRecording() {
        Log.d(TAG, "preStartRecording");
        VoiceRecorder.getInstance().prepareOutputFile();
        String path = VoiceRecorder.getInstance().getOutputPath();
        if (path == null)
        {
            Log.e(TAG, "getRecordAbsPath() returns null");
        }

        showSlideLayout(true);
        if (this.mPresenter != null)
        {
            ((ChatPresenter) this.mPresenter).createVoiceMessageFeed(path);
        }
    }

    private void clearInputFocus() {
        this.inputEditText.clearFocus();
        UIDevice.hideSoftKeyboard(getActivity(), this.inputEditText);
    }

    /**
     * The draft is stored per binder under the key "C_" plus the binder id, so binder "abc" reads
     * "C_abc". Nothing happens without a binder id. The key is deleted even when its value is
     * empty, so a draft can be restored only once.
     */
    private void restoreDraft() {
        String binderId = this.getBinderId();
        if (TextUtils.isEmpty(binderId)) return;

        String key = String.format("C_%s", new Object[]{binderId});
        String value = GlobalSettings.read(key, null);
        if (this.inputEditText != null && !TextUtils.isEmpty(value)) this.inputEditText.setText(value);
        GlobalSettings.delete(key);
    }

    public void enterSendMode() {
        this.chatOption = 2;
        this.updateInputHint();
    }

    public void enterIdleMode() {
        this.chatOption = 0;
        this.updateInputHint();
    }

    public void toggleAttachSelected() {
        if (this.attachButton != null) {
            this.attachButton.setSelected(!this.attachButton.isSelected());
        }
    }

    /**
     * Closes at most one panel per call, attach before emoji, and returns true when it closed one
     * so the caller can treat the event as handled. performClick goes through the normal click
     * path, so the button state and panel visibility change together.
     */
    public boolean hideOpenPanels() {
        if (this.attachPanel != null && this.attachPanel.getVisibility() == View.VISIBLE
                && this.attachButton != null && this.attachButton.isSelected()) {
            this.attachButton.performClick();
            return true;
        }
        if (this.composeLayout != null && this.composeLayout.getVisibility() == View.VISIBLE
                && this.emojiToggle != null && this.emojiToggle.isChecked()) {
            this.emojiToggle.performClick();
            return true;
        }
        return false;
    }

    /**
     * Below Android R, storage permission is checked first. When it is requested, the method
     * returns without downloading, so the caller must call it again after the permission result.
     * After that, only one target is used, in the order feed, file, then page. Each callback sends
     * the URL to the presenter and clears the target it used.
     */
    public void downloadAttachment() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
            if (modelDelegate != null) {
                modelDelegate.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        COMPOSE_IMPORT_PERMS_REQ_CODE);
            }
            return;
        }
        if (selectedItem != null){
            // Page downloads pass the page list and the mobile-data flag to the presenter.
            // Single-resource downloads pass the resource only.
            DownloadUtils.downloadByFeed(getActivity(), (PageElementsDataProvider) mPresenter, selectedItem.getFeed(), new DownloadUtils.OnDownloadCallback() {
                public void onDownloadPages(String url, List pages, boolean isMobileData) {
                    if (mPresenter != null) {
                        mPresenter.requestDownloadUrl(url, pages, isMobileData);
                    }
                    ChatFragment.setSelectedItem(ChatFragment.this, (DecoratedFeed) null);
                }

                public void onDownloadResource(String url, BinderResource resource) {
                    if (mPresenter != null) {
                        mPresenter.requestDownloadUrl(url, resource);
                    }
                    ChatFragment.setSelectedItem(ChatFragment.this, (DecoratedFeed) null);
                }
            });
        }else if (selectedFile != null) {
            DownloadUtils.downloadByFile(getActivity(), (PageElementsDataProvider)mPresenter, selectedFile, new DownloadUtils.OnDownloadCallback() {
                public void onDownloadPages(String url, List pages, boolean isMobileData) {
                    if (mPresenter != null) {
                        mPresenter.requestDownloadUrl(url, pages, isMobileData);
                    }
                    ChatFragment.setSelectedFile(ChatFragment.this, (BinderFile) null);
                }

                public void onDownloadResource(String url, BinderResource resource) {
                    if (mPresenter != null) {
                        mPresenter.requestDownloadUrl(url, resource);
                    }
                    ChatFragment.setSelectedFile(ChatFragment.this, (BinderFile) null);
                }
            });
        } else if (currentPage != null) {
            DownloadUtils.downloadByPage(getActivity(), (PageElementsDataProvider)mPresenter, currentPage, new DownloadUtils.OnDownloadCallback() {
                public void onDownloadPages(String url, List pages, boolean isMobileData) {
                    if (mPresenter != null) {
                        mPresenter.requestDownloadUrl(url, pages, isMobileData);
                    }
                    ChatFragment.setCurrentPage(ChatFragment.this, (BinderPage) null);
                }

                public void onDownloadResource(String url, BinderResource resource) {
                    if (mPresenter != null) {
                        mPresenter.requestDownloadUrl(url, resource);
                    }
                    ChatFragment.setCurrentPage(ChatFragment.this, (BinderPage) null);
                }
            });
        }

    }

    // Static accessors used by the inner listeners.
    public static BinderPage setCurrentPage(ChatFragment fragment, BinderPage page) {
        fragment.currentPage = page;
        return page;
    }

    public static long setLastLoadTime(ChatFragment fragment, long time) {
        fragment.lastLoadTime = time;
        return time;
    }

    public static float setTouchStartY(ChatFragment fragment, float y) {
        fragment.startY = y;
        return y;
    }

    /**
     * Passes a touch offset from a listener to the fragment's drag handler, dragRecordButton.
     */
    public static void dispatchTouchOffset(ChatFragment fragment, float offset) {
        fragment.dragRecordButton(offset);
    }

    /**
     * Only feeds of type 200 with playable media are handled. A local vector file path is
     * preferred and turned into a content Uri when the file exists. Otherwise the page's vector
     * URL is parsed. Any recording UI is cancelled before playback. Page types 30 and 70 open the
     * video player, 40 opens the audio player, and any other type does nothing.
     */
    private void playFeedMedia(BinderFeed binderFeed){
        if (binderFeed == null ||
                (!hasPlayableMedia(binderFeed)) || binderFeed.getType() != 200){
            return;
        }

        BinderPage page = findPlayablePage(binderFeed);
        if (page != null) {
            String path = page.getVectorPath();
            Uri uri = null;
            if (TextUtils.isEmpty(path)) {
                path = page.getVectorUrl();
                uri = Uri.parse(path);
            } else {
                File file = new File(path);
                if (file.exists()) {
                    uri = FileUriParser.fileToUri(ApplicationDelegate.getContext(), file);
                }
            }

            // Stops here when the page has neither a local path nor a URL.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            this.cancelRecordingUi();
            switch (page.getType()) {
                case 30:
                case 70: {
                    UIDevice.playVideo(ApplicationDelegate.getContext(), uri);
                    break;
                }
                case 40: {
                    UIDevice.playAudio(ApplicationDelegate.getContext(), uri);
                }
            }
        }
    }

    /**
     * Stops the recorder with true passed to stopRecording. Screen rotation is unlocked only when
     * the voice helper is not playing, so a playback that holds the lock keeps it. All recording
     * and pending-input flags are reset and the pending feed is dropped before the UI goes back to
     * its non-recording state.
     */
    private void discardRecording() {
        Log.d(TAG, "discardRecording");
        VoiceRecorder.getInstance().stopRecording(true);
        if (this.voiceFeedHelper != null && !this.voiceFeedHelper.isPlaying()) {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }

        this.isRecording = false;
        this.pendingFeed = null;
        this.hasPendingInvites = false;
        this.inputShowing = false;
        this.allowRecording = false;
        this.onTextOrVoiceButtonClicked(false);
        this.showSlideLayout(false);
        if (this.fadeAnimation != null) {
            this.fadeAnimation.cancel();
        }
    }
    /**
     * Unlike the other confirmations, the whole feed is copied into a BinderFeedVO and wrapped
     * with Parcels, so the handler gets the feed's data rather than just its ids. Only the Delete
     * button is given this fragment as listener.
     */
    private void showDeleteConversationDialog(BinderFeed binderFeed){
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
        String text = this.getResources().getString(R.string.Delete_Conversation);
        String text2 = this.getResources().getString(R.string.confirm_delete_position_comment);
        builder.setTitle(text);
        builder.setMessage(text2);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel);
        Bundle bundle = new Bundle();
        BinderFeedVO binderFeedVO = new BinderFeedVO();
        binderFeedVO.copyFrom(binderFeed);
        bundle.putParcelable("BinderFeedVO", Parcels.wrap(binderFeedVO));
        builder.setExtras(bundle);
        super.showDialog(builder.create(), "tag_delete_position_comment");
    }

    /**
     * Lets a listener reach the fragment's default context-menu creation through
     * callSuperOnCreateContextMenu.
     */
    public static void invokeSuperCreateContextMenu(ChatFragment fragment, ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        fragment.callSuperOnCreateContextMenu(menu, view, info);
    }

    private void callSuperOnCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        super.onCreateContextMenu(menu, view, info);
    }

    /**
     * Forwards a recording mode value from a listener to updateRecordButton.
     */
    public static void setRecordingMode(ChatFragment fragment, int mode) {
        fragment.updateRecordButton(mode);
    }

    /**
     * The presenter gets the first chance to handle the actor's profile, and returning true from
     * it stops here. Otherwise the profile page opens only when the enable_user_profile_page flag
     * is on, with the actor's object and item ids wrapped as an EntityVO under the key "vo".
     */
    private void openUserProfile(DecoratedFeed feed) {
        if (feed != null) {
            BinderMember actor = feed.getFeed().getActor();
            if (actor != null) {
                if (mPresenter != null && ((ChatPresenter)mPresenter).handleUserProfile(actor)){
                    return;
                }
                if (!Flaggr.getInstance().isEnabled(R.bool.enable_user_profile_page)) { return;}
                Bundle bundle = new Bundle();
                EntityVO entityVO = new EntityVO();
                entityVO.setObjectId(actor.getObjectId());
                entityVO.setItemId(actor.getId());
                bundle.putParcelable("vo", Parcels.wrap(entityVO));
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                        SimpleProfileFragment.class.getName(), bundle);
            }
        }
    }

    /**
     * Stores the flag in isLoading and passes it to the presenter as the send-notification-off
     * setting.
     */
    private void setNotificationOff(boolean isOff) {
        this.isLoading = isOff;
        if (mPresenter != null){
            ((ChatPresenter)mPresenter).setSendNotificationOff(isOff);
        }
    }

    /**
     * Same id-carrying confirmation as the item delete, shown under its own tag so its result can
     * be told apart.
     */
    private void showDeleteFileDialog(BinderFeed binderFeed){
        if (binderFeed == null)
            return;

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
        String msg = ApplicationDelegate.getString(R.string.Msg_delete_sign_file);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        Bundle bundle = new Bundle();
        bundle.putString("objectId", binderFeed.getObjectId());
        bundle.putString("itemId", binderFeed.getId());
        builder.setExtras(bundle);
        super.showDialog(builder.create(), "delete_sign_file_dlg");
    }

    /**
     * Flips the feed's current favorite state through the presenter. Nothing changes when there is
     * no presenter.
     */
    private void toggleFavorite(BinderFeed binderFeed){
        if (mPresenter != null){
            ((ChatPresenter)mPresenter).setFavorite(binderFeed, !binderFeed.isFavorite());
        }
    }

    /**
     * Updates a row only when it is on screen. The child index is the adapter position minus the
     * first visible position: position 12 with rows 10 to 15 visible gives child 2. The bar's tag
     * must hold the same feed object, which guards against a recycled row showing another feed.
     * Progress is cast to int, so 42.7 becomes 42.
     */
    public void updateUploadProgress(BinderFeed binderFeed) {
        ProgressBar progressBar = null;
        if (this.listView != null && this.chatAdapter != null) {
            int position = this.chatAdapter.indexOfFeedId(binderFeed.getId());
            if (position >= this.listView.getFirstVisiblePosition()
                    && position <= this.listView.getLastVisiblePosition()){
                View view = this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
                ChatListViewAdapter.ChatItemViewHolder holder = (ChatListViewAdapter.ChatItemViewHolder) view.getTag(R.id.tag_key_2);
                if (holder != null){
                    progressBar = holder.tertiaryProgress;
                }
            }
        }

        if (progressBar != null && ((DecoratedFeed)progressBar.getTag()).getFeed() == binderFeed){
            progressBar.setProgress((int)binderFeed.getTotalProgress());
        }

    }

    public static long setRecordingStartTime(ChatFragment fragment, long time) {
        fragment.recordingStartTime = time;
        return fragment.recordingStartTime;
    }

    public static float setTouchStartX(ChatFragment fragment, float x) {
        fragment.startX = x;
        return fragment.startX;
    }

    /**
     * A dialog without a fragment wrapper, with a single text field. Setting
     * SOFT_INPUT_STATE_VISIBLE before show makes the keyboard open with the dialog. Both buttons
     * hide the keyboard.
     */
    private void showAddToDoDialog(BinderFeed feed) {
        if(feed == null)
            return;

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        alert.setTitle(R.string.Add_a_To_Do_item);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_with_edit, null);

        final EditText input = (EditText)dialogView.findViewById(R.id.editText);
        alert.setView(dialogView);

        alert.setPositiveButton(R.string.Done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                UIDevice.hideSoftKeyboard(ChatFragment.this.getActivity(), input);
                String content = input.getText().toString();
                // Empty text closes the dialog without creating a to-do.
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // Mentioned user ids are taken from the typed text, matched against the mention
                // list's members, and sent along with the feed and the text.
                if (mPresenter != null){
                    mPresenter.addToDoWithFeedResource(feed, content,
                            MentionedPeopleUtil.getMentionedUserIds(content, conversationHelper.getMembers()));
                }
            }
        });

        alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                UIDevice.hideSoftKeyboard(ChatFragment.this.getActivity(), input);
            }
        });

        Dialog dialog = alert.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * The created dialog is also kept in alertDialog, so the fragment keeps a handle on this
     * confirmation after it is shown.
     */
    private void showCancelUploadDialog(BinderFeed binderFeed){
        if (null == binderFeed)
            return;
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String msg = ApplicationDelegate.getString(R.string.Msg_confirm_cancel_upload);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.Confirm, this);
        builder.setNegativeButton(R.string.Cancel, this);
        Bundle bundle = new Bundle();
        bundle.putString("objectId", binderFeed.getObjectId());
        bundle.putString("itemId", binderFeed.getId());
        builder.setExtras(bundle);
        super.showDialog(this.alertDialog = builder.create(), "cancel_uploading_dlg");
    }

    /**
     * Button labels here are passed as resolved strings rather than resource ids. It shares the
     * "delete_chat_message_dlg" tag with showDeleteItemDialog.
     */
    private void showDeleteMessageDialog(BinderFeed binderFeed){
        if (binderFeed == null)
            return;
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
        String msg1 = ApplicationDelegate.getString(R.string.Delete_Message);
        String msg2 = ApplicationDelegate.getString(R.string.Delete_this_message_and_any_associated_replies);
        builder.setTitle(msg1);
        builder.setMessage(msg2);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Delete), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        Bundle bundle = new Bundle();
        bundle.putString("objectId", binderFeed.getObjectId());
        bundle.putString("itemId", binderFeed.getId());
        builder.setExtras(bundle);
        super.showDialog(builder.create(), "delete_chat_message_dlg");
    }

    /*
     * Hosts a chat screen's input area, wiring the text-or-voice button, the file import and emoji
     * child fragments, and handling actions that start from feed items. Feed handlers pick a target
     * and pass it on: openFeedPage picks a page or file, insertMention fills the input box, and the
     * delete and detail handlers open a dialog or another screen. setupVoiceButton builds the hold,
     * swipe and tap gestures for voice input, and these share state such as timer, recording and input
     * flags through the static helpers on the fragment. Permission checks go through the
     * ConversationModelDelegate, so setConversationModelDelegate should run before the checks for a
     * request to be sent.
     */
    /**
     * Fragment driven by a ChatPresenter held in mPresenter. It is its own listener for clicks, focus,
     * touches, adapter notifications, voice comments and emoji events, so those callbacks all reach
     * this one instance.
     */

    /**
     * When true, handleSameActorComment leaves screen rotation locked after the last voice comment
     * in a run has been handled.
     */
    private boolean keepRotationLocked;
    /**
     * Set true when a long press starts hold mode and false when a tap or double tap ends it,
     * always through setVoiceRecording.
     */
    private boolean isHoldRecording;
    private ImageButton textOrVoiceButton;
    private BrandingImageButton brandingSendButton;
    private LinearLayout toolbarLayout;
    private View headerView;
    private ImageView indicatorView;
    public boolean forceRefresh = false;

    /**
     * Opens the meet edit screen only when the feed's flow wraps a UserBinder. A null feed, a null
     * flow, a null base object or any other entity type leaves the screen as it is.
     */
    public void showUserBinderDetail(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderFlow flow = feed.getFlow();
        if (flow == null) {
            return;
        }
        EntityBase baseObject = flow.getBaseObject();
        if (baseObject != null) {
            if (baseObject instanceof UserBinder) {
                // The entity is copied into a UserBinderVO and wrapped with Parceler so it can
                // travel in a Bundle. The current binder's id is sent beside it, not the wrapped
                // binder's id.
                UserBinderVO obj = new UserBinderVO();
                obj.copyFrom((UserBinder) baseObject);
                Bundle args = new Bundle();
                args.putParcelable("UserBinderVO", Parcels.wrap(obj));
                args.putString("key_binder_id", getUserBinder().getObjectId());
                UIDevice.showAdaptiveUI(getActivity(), MXStackActivity.class,
                        MeetEditFragment.class.getName(), args, MeetEditFragment.TAG);
            }
        }
    }

    /**
     * Falls back to STYLE_DEFAULT while chatConfig is null, so callers always get a non-null
     * layout style.
     */
    private ChatConfig.InputLayout getInputLayoutStyle() {
        ChatConfig.InputLayout inputLayout = ChatConfig.InputLayout.STYLE_DEFAULT;
        if (chatConfig != null) {
            inputLayout = chatConfig.getInputLayout();
        }
        return inputLayout;
    }

    /**
     * Puts the file import fragment in the layout_chat_buttons container. Its listener is the
     * parent fragment, so the parent must implement OnFileImportEntryListener or the cast throws
     * ClassCastException.
     */
    private void initFileImportFragment(Bundle b) {
        // With saved state, any restored instance in the container is removed and a new one is
        // added, so the listener always points at the current parent and not a stale one.
        if (b != null) {
            fileImportFragment = (FileImportFragment) FragmentUtil.findFragmentById(
                    getChildFragmentManager(), R.id.layout_chat_buttons);
            if (fileImportFragment != null) {
                FragmentUtil.removeFragmentById(getChildFragmentManager(),
                        R.id.layout_chat_buttons);
            }

            fileImportFragment = FileImportFragment.newInstance(
                    (FileImportFragment.OnFileImportEntryListener) getParentFragment(),
                    getBinderId(), false);
            Bundle args = fileImportFragment.getArguments();
            // The REQUEST_FROM marker is written into the arguments Bundle from newInstance before
            // the fragment is added, so the fragment can read it once attached.
            args.putString("REQUEST_FROM", "CHAT");
            FragmentUtil.addFragmentById(getChildFragmentManager(), fileImportFragment, args,
                    R.id.layout_chat_buttons);
        } else {
            // Without saved state, the fragment is created only on the first call. Later calls
            // find the existing one by container id and only rewire its listener.
            if (fileImportFragment == null) {
                fileImportFragment = FileImportFragment.newInstance(
                        (FileImportFragment.OnFileImportEntryListener) getParentFragment(),
                        getBinderId(), false);
                Bundle args = fileImportFragment.getArguments();
                args.putString("REQUEST_FROM", "CHAT");
                FragmentUtil.addFragmentById(getChildFragmentManager(), fileImportFragment, args,
                        R.id.layout_chat_buttons);
            } else {
                // The lookup may return null if the fragment was never committed to the container;
                // the listener is then not set, and the field stays null until the next call.
                fileImportFragment = (FileImportFragment) FragmentUtil.findFragmentById(
                        getChildFragmentManager(), R.id.layout_chat_buttons);
                if (fileImportFragment != null) {
                    fileImportFragment.setEntryListener(
                            (FileImportFragment.OnFileImportEntryListener) getParentFragment());
                }
            }
        }
    }

    /**
     * Creates the emoji fragment only on a fresh start when none exists yet. In every other case
     * it is looked up from the child manager, which restores it after recreation, so no second
     * copy is stacked.
     */
    private void initEmojiconFragment(Bundle b) {
        if (b == null && emojiconsFragment == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            FragmentUtil.addFragmentById(getChildFragmentManager(),
                    emojiconsFragment, null, R.id.layout_emojicon);
        } else {
            emojiconsFragment = (EmojiconsFragment) FragmentUtil.findFragmentById(
                    getChildFragmentManager(),
                    R.id.layout_emojicon);
        }
    }

    /**
     * Picks the target for navigateToPage in a fixed order: the page-comment's page, then a
     * position comment's page, then the feed's file when there is no first page, and otherwise the
     * first page that is not deleted.
     */
    private void openFeedPage(BinderFeed feed, PageType pageType) {
        if (feed == null) {
            return;
        }

        if (feed.getPageComment() != null) {
            BinderPage page = feed.getPageComment().getPage();
            if (page != null) {
                navigateToPage(feed, pageType, page);
                return;
            }
        }

        // This branch runs only when no page came from the page comment. A position comment whose
        // page is null falls through to the file or page search.
        if (feed.getFlow() != null && feed.getFlow().getBaseObject() != null
                && feed.getFlow().getBaseObject() instanceof BinderPositionComment) {

            BinderPage page = ((BinderPositionComment) feed.getFlow().getBaseObject()).getPage();
            if (page != null) {
                navigateToPage(feed, pageType, page);
                return;
            }
        }

        // A feed with no first page is treated as a file feed, so the BinderFile is passed in
        // place of a page.
        if (feed.getFirstPage() == null) {
            navigateToPage(feed, pageType, feed.getFile());
        } else {
            BinderPage page = null;
            List<BinderPage> lPages = feed.getPages();
            if (lPages != null) {
                // The loop stops at the first non-null page that is not deleted. If every entry is
                // null or deleted, page keeps the last element, for example [deleted p1, deleted
                // p2] gives p2. A null or empty list gives null.
                for (int i = 0; i < lPages.size(); i++) {
                    page = lPages.get(i);
                    if (page != null && !page.isDeleted()) {
                        break;
                    }
                }
            }

            navigateToPage(feed, pageType, page);
        }
    }

    /**
     * Static entry point that forwards to the instance's showShareContentTips for the given view.
     */
    public static void initVoiceView(ChatFragment fragment, View view) {
        fragment.showShareContentTips(view);
    }

    /**
     * Builds a confirm dialog for a feed item, with this fragment as the listener for both
     * buttons. A null item shows nothing.
     */
    private void showDeleteTodoDialog(BinderFeed item, String tag) {
        if (item == null) {
            return;
        }
        AlertDialogFragment.Builder bd = new AlertDialogFragment.Builder(getActivity());
        String message = ApplicationDelegate.getString(
                R.string.Do_you_want_to_delete_the_to_do_item);
        String title = ApplicationDelegate.getString(R.string.Confirm);
        bd.setTitle(title);
        bd.setMessage(message);
        bd.setPositiveButton(R.string.Delete, this);
        bd.setNegativeButton(R.string.Cancel, this);

        // The object id and item id ride along as dialog extras, so the button callback can tell
        // which item the dialog was opened for.
        Bundle b = new Bundle();
        b.putString("objectId", item.getObjectId());
        b.putString("itemId", item.getId());
        bd.setExtras(b);
        super.showDialog(bd.create(), tag);
    }

    /**
     * Chains voice playback: if the next feed in the adapter comes from the same actor, it is
     * handled next, so a run of voice comments from one sender plays in sequence. Otherwise the
     * run ends and rotation is unlocked.
     */
    private void handleSameActorComment(DecoratedFeed item) {
        DecoratedFeed nextFeed = chatAdapter.getNextItem(item);
        // Actor ids are compared with TextUtils.equals, which treats two null ids as equal, so two
        // feeds with no actor id also chain.
        if (nextFeed != null && item != null
                && TextUtils.equals(nextFeed.getFeed().getActorId(),
                item.getFeed().getActorId())) {
            handleVoiceComment(nextFeed);
        } else {
            // Rotation is unlocked only when nothing else asked to keep it locked.
            if (!keepRotationLocked) {
                AndroidUtils.lockScreenRotation(false, getActivity()); // unblock screen rotation
            }
        }
    }

    /**
     * Replaces the whole input text with a mention of the feed's actor. It does nothing when the
     * input view is missing, the item is null or the actor name is empty.
     */
    private void insertMention(BinderFeed item) {
        if (inputEditText != null && item != null && !TextUtils.isEmpty(
                BinderFeedUtil.getActorName(item))) {
            // The current feed context is cleared first, so the mention starts a new message and
            // not a reply to the previously selected feed.
            clearCurrentFeed();
            String prefix = null;
            // The name is trimmed and a trailing space added, for example actor name " Ann "
            // becomes "@Ann ", so the user can type right after it.
            prefix = String.format("@%s ", BinderFeedUtil.getActorName(item).trim());
            inputEditText.setText(prefix);
            Editable edt = inputEditText.getText();
            // The cursor moves to the end so typing continues after the mention instead of before
            // it.
            if (!TextUtils.isEmpty(edt))
                Selection.setSelection(edt, edt.length());

            // Focus and the soft keyboard are requested 200 ms later through the view's queue,
            // after the text change has been applied.
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatFragment.this.inputEditText.requestFocus();
                    UIDevice.showSoftKeyboard(ChatFragment.this.inputEditText.getContext(),
                            ChatFragment.this.inputEditText);
                }
            }, 200);
        }
    }

    /**
     * Static helpers like this one and the setters below give inner listeners a way to reach
     * private members. Each setter returns the value it stored so it can be used inside an
     * expression.
     */
    public static void applyVoiceTranslation(ChatFragment fragment, float scrollX) {
        fragment.dragRecordButton(scrollX);
    }

    public static DecoratedFeed setSelectedItem(ChatFragment fragment, DecoratedFeed item) {
        fragment.selectedItem = item;
        return item;
    }

    public static BinderFile setSelectedFile(ChatFragment fragment, BinderFile file) {
        fragment.selectedFile = file;
        return file;
    }

    public static URLPreviewUtil.URLPreviewData setUrlPreviewData(ChatFragment fragment,
                                                                  URLPreviewUtil.URLPreviewData data) {
        fragment.urlPreviewData = data;
        return data;
    }

    public static int setInputState(ChatFragment fragment, int inputState) {
        fragment.inputState = inputState;
        return inputState;
    }

    public static boolean setVoiceRecording(ChatFragment fragment, boolean enabled) {
        fragment.isHoldRecording = enabled;
        return enabled;
    }

    /**
     * Sets up the text-or-voice button. Non-default input styles get a simple toggle on click. The
     * default style gets swipe-to-cancel on the hint text, long-press and tap gestures on the
     * button, and a floating record icon.
     */
    private void setupVoiceButton(View v, boolean isRecording) {
        textOrVoiceButton = (ImageButton) v.findViewById(R.id.iv_voice);
        // The button is hidden when voice messages are not allowed, but its listeners are still
        // attached below.
        if (!isVoiceMessageAllowed()) {
            textOrVoiceButton.setVisibility(View.GONE);
        }

        // Non-default styles stop here after the click toggle, so the slide listener, gesture
        // detector and record icon are never created for them.
        if (!isDefaultInputStyle()) {
            textOrVoiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRecordingState(ChatFragment.this, !ChatFragment.this.isTextMode);
                }
            });
            return;
        }

        TextView slideTxt = (TextView) v.findViewById(R.id.tv_slide_to_cancel);

        // Called with false before the gesture wiring to set the button's starting text-or-voice
        // state.
        onTextOrVoiceButtonClicked(false);

        if (slideTxt != null) {
            // downX holds the raw x of the first touch and uses 0 to mean unset. lastX follows the
            // finger so each move applies only the change since the last event.
            slideTxt.setOnTouchListener(new View.OnTouchListener() {
                float lastX = 0;
                float downX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_DOWN) {
                        lastX = event.getRawX();
                        if (downX == 0) {
                            downX = lastX;
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Dragging only moves the view and checks for cancel while the timer is
                        // running and the input is showing. Moves at any other time are ignored.
                        if (ChatFragment.this.isRecording && ChatFragment.this.inputShowing) {
                            float changeX = lastX - event.getRawX();
                            applyVoiceTranslation(ChatFragment.this, changeX);
                            lastX = event.getRawX();

                            // The cancel threshold is a third of the screen width. On a 1080 px
                            // screen that is 360, so a drag from 900 to 500 (a change of -400)
                            // cancels in the default layout.
                            boolean needCancel = (event.getRawX() - downX) < -(UIDevice.getScreenSize(
                                    getActivity()).width / 3);
                            // The classic layout cancels in the other direction, for example a
                            // drag from 200 to 600 (a change of +400) exceeds 360.
                            if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                                needCancel = (event.getRawX() - downX) > UIDevice.getScreenSize(
                                        getActivity()).width / 3;
                            }

                            // After a cancel, downX is reset to 0 so resetRecordButtonPosition runs once and
                            // not on every further move.
                            if (needCancel) {
                                ChatFragment.this.discardRecording();
                                if (downX != 0) {
                                    downX = 0;
                                    resetRecordButtonPosition();
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        if (downX != 0) {
                            downX = 0;
                            resetRecordButtonPosition();
                        }
                    }
                    // Always true, so this view consumes every touch and later moves and the up
                    // event keep coming here.
                    return true;
                }
            });
        }

        if (textOrVoiceButton != null) {
            // Only onLongPress does anything in this listener; the other callbacks return false so
            // they don't consume the gesture.
            final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getActivity(),
                    new GestureDetector.OnGestureListener() {

                        @Override
                        public boolean onSingleTapUp(MotionEvent event) {
                            return false;
                        }

                        @Override
                        public void onShowPress(MotionEvent event) {

                        }

                        @Override
                        public boolean onScroll(MotionEvent eventDown, MotionEvent event,
                                                float arg2, float arg3) {
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent event) {

                            // A long press is ignored while input is showing or when
                            // the record-audio permission is missing.
                            if (ChatFragment.this.inputShowing) {
                                return;
                            }

                            if (!checkRecordAudioPermission()) {
                                return;
                            }

                            // Any queued message 3 is removed before hold mode starts, so it does
                            // not fire in the middle of the hold.
                            ChatFragment.this.recordingHandler.removeMessages(3);
                            setVoiceRecording(ChatFragment.this, true);
                            ChatFragment.this.loadingMore = false;
                            setScrolledToBottom(ChatFragment.this, false);
                            if (!ChatFragment.this.isTextMode) {
                                setRecordingState(ChatFragment.this, true);
                            }
                            // Hold mode sets record-button stage 103. The double-tap path below uses 104
                            // and also sets loading-more to true, which is how the two entry modes
                            // differ.
                            setRecordingMode(ChatFragment.this, 103);
                            scrollToLatest(ChatFragment.this);
                            hideLoading(ChatFragment.this);

                            // The floating record icon is shown for the hold and hidden again on
                            // up or cancel in the button's touch listener.
                            ChatFragment.this.attachIcon.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                               float velocityY) {
                            return false;
                        }

                        @Override
                        public boolean onDown(MotionEvent event) {
                            return false;
                        }
                    });
            // The tap listener is set on the wrapped detector, so single taps toggle recording and
            // double taps start or stop the other mode.
            GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    // A confirmed single tap does nothing while isTransactionShown is true and
                    // returns false to let the event pass.
                    if (isTransactionShown(ChatFragment.this)) {
                        return false;
                    }

                    setScrolledToBottom(ChatFragment.this, true);

                    // When input is showing, a single tap stops recording: the timer is reset if
                    // running and all flags are cleared. Otherwise it only switches the recording
                    // state on.
                    if (ChatFragment.this.inputShowing) {
                        if (ChatFragment.this.isRecording) {
                            ChatFragment.this.stopRecording();
                        }
                        setVoiceRecording(ChatFragment.this, false);
                        ChatFragment.this.loadingMore = false;
                        setScrolledToBottom(ChatFragment.this, false);
                        setRecordingState(ChatFragment.this, false);
                    } else {
                        setRecordingState(ChatFragment.this, true);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    // A double tap is ignored when the record-audio permission is missing. If the timer is
                    // already running, the double tap only stops and resets it.
                    if (!checkRecordAudioPermission()) {
                        return false;
                    }

                    if (ChatFragment.this.isRecording) {
                        ChatFragment.this.stopRecording();
                        setVoiceRecording(ChatFragment.this, false);
                        ChatFragment.this.loadingMore = false;
                        setScrolledToBottom(ChatFragment.this, false);
                        setRecordingState(ChatFragment.this, false);
                        return true;
                    }

                    // As with the long press, pending message 3 is removed before this mode
                    // starts.
                    ChatFragment.this.recordingHandler.removeMessages(3);
                    setVoiceRecording(ChatFragment.this, false);
                    ChatFragment.this.loadingMore = true;
                    setScrolledToBottom(ChatFragment.this, false);
                    if (!ChatFragment.this.isTextMode) {
                        setRecordingState(ChatFragment.this, true);
                    }
                    setRecordingMode(ChatFragment.this, 104);
                    scrollToLatest(ChatFragment.this);

                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent event) {
                    return false;
                }
            };
            gestureDetector.setOnDoubleTapListener(doubleTapListener);

            // Main touch handler for the button. It tracks drags for cancel, tells the presenter
            // when the button is held or released, and then passes every event to the gesture
            // detector.
            textOrVoiceButton.setOnTouchListener(new View.OnTouchListener() {

                float downX = 0;
                float lastX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The start x of the input button and the start y are saved only when the
                    // stored value is 0, so they keep the first touch's values until reset
                    // elsewhere.
                    if (ChatFragment.this.startX == 0) {
                        setTouchStartX(ChatFragment.this, ChatFragment.this.attachButton2.getX());
                    }

                    if (ChatFragment.this.startY == 0) {
                        setTouchStartY(ChatFragment.this, ChatFragment.this.slideLayout.getX());
                    }

                    int action = event.getAction();
                    // A press that lands while the timer is already running does not reset downX
                    // or mark the presenter hold, so a running recording keeps its first anchor.
                    if (action == MotionEvent.ACTION_DOWN && !ChatFragment.this.isRecording) {
                        lastX = event.getRawX();
                        if (downX == 0) {
                            downX = lastX;
                        }
                        if (ChatFragment.this.mPresenter != null) {
                            ((ChatPresenter) ChatFragment.this.mPresenter).setVoiceButtonHold(true);
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Here drag cancel depends on hasPendingInvites, not on input visibility,
                        // and dispatchTouchOffset moves the view. The one-third-width threshold and
                        // the classic-layout reverse match the slide listener above.
                        if (ChatFragment.this.isRecording && ChatFragment.this.hasPendingInvites) {
                            float changeX = lastX - event.getRawX();
                            dispatchTouchOffset(ChatFragment.this, changeX);
                            lastX = event.getRawX();

                            boolean needCancel = (event.getRawX() - downX) < -(UIDevice.getScreenSize(
                                    getActivity()).width / 3);
                            if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                                needCancel = (event.getRawX() - downX) > UIDevice.getScreenSize(
                                        getActivity()).width / 3;
                            }

                            if (needCancel) {
                                ChatFragment.this.discardRecording();
                                if (downX != 0) {
                                    downX = 0;
                                    resetRecordButtonPosition();
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_CANCEL) {
                        // On up or cancel during the hold, message 4 is queued 300 ms later,
                        // giving the gesture detector time to finish before the follow-up runs.
                        if (ChatFragment.this.hasPendingInvites) {
                            ChatFragment.this.recordingHandler.sendEmptyMessageDelayed(4, 300L);
                            if (downX != 0) {
                                downX = 0;
                                resetRecordButtonPosition();
                            }
                        }

                        // The presenter's hold flag is cleared only when no timer is running, so a
                        // recording that started from the gesture stays held after the finger
                        // lifts.
                        if (!ChatFragment.this.isRecording) {
                            if (ChatFragment.this.mPresenter != null) {
                                ((ChatPresenter) ChatFragment.this.mPresenter).setVoiceButtonHold(false);
                            }
                        }

                        ChatFragment.this.attachIcon.setVisibility(View.GONE);
                    }
                    // The detector gets each event after this handler's own logic, so long-press
                    // and double-tap detection see the full stream. Returning true keeps later
                    // events coming.
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        } else {
            Log.d("chat_fragment", "setTextOrVoiceButtonClick(), textOrVoiceButton is null.");
        }

        // The record icon is an 88 dp square added straight to the window's decor view, so it can
        // float over the whole activity, and it starts hidden.
        attachIcon = new ImageView(getContext());
        attachIcon.setImageResource(R.drawable.chat_action_record);
        attachIcon.setScaleType(ImageView.ScaleType.CENTER);

        Drawable bg = getResources().getDrawable(R.drawable.blue_circle_bg);
        // Both the circle background and the icon get the organization branding color filters, so
        // the icon follows the org's colors.
        bg.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        attachIcon.setBackgroundDrawable(bg);

        attachIcon.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());

        ViewGroup appContentView = (ViewGroup) getActivity().getWindow().getDecorView();
        appContentView.addView(attachIcon,
                UIDevice.dip2px(getActivity(), 88),
                UIDevice.dip2px(getActivity(), 88));
        attachIcon.setVisibility(View.GONE);
    }

    /**
     * The delegate is the only route for permission requests. While it is null, the checks below
     * still fail but ask for nothing.
     */
    public void setConversationModelDelegate(ConversationModelDelegate delegate) {
        Log.i("chat_fragment", "setDelegate delegate={}", delegate);
        modelDelegate = delegate;
    }

    /**
     * Returns true when recording audio may go ahead. checkSelfPermission returning true means the
     * permission is missing: a request with code 136 is sent and false is returned.
     */
    private boolean checkRecordAudioPermission() {
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            Log.i("chat_fragment", "Request <RECORD_AUDIO> permission");
            if (modelDelegate != null) {
                modelDelegate.requestPermission(new String[]{Manifest.permission.RECORD_AUDIO},
                        136);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uploads files shared into the app to the binder passed in the arguments, once the
     * read-storage permission is granted. It does nothing when the fragment is detached.
     */
    public void handleOpenInIntent() {
        if (isDetached()) {
            return;
        }

        // If we don't have read storage permission, request it and return
        if (AndroidUtils.checkSelfPermission(getActivity(),
                AndroidUtils.getReadStoragePermissions())) {
            Log.i("chat_fragment", "Request <READ_EXTERNAL_STORAGE> related permission");
            if (modelDelegate != null) {
                modelDelegate.requestPermission(AndroidUtils.getReadStoragePermissions(),
                        127);
            }
            return;
        }

        // getArguments() must be non-null here, or containsKey throws NullPointerException.
        UserBinder binder = null;
        // Check if binder is provided from argument
        if (getArguments().containsKey("extra_open_in_binder")) {
            UserBinderVO uVO = Parcels.unwrap(getArguments().getParcelable(
                    "extra_open_in_binder"));
            binder = uVO.toUserBinder();
            // The key is removed after it is read, so a second call finds no binder and does not
            // upload the same files again.
            getArguments().remove("extra_open_in_binder");
        }

        // Nothing is uploaded when the presenter is not attached or no binder was passed in.
        if (mPresenter != null && binder != null) {
            mPresenter.uploadOpenInFiles(binder);
        }
    }

    /*
     * Runs the chat screen's message composer and its message-level actions. Typing updates the button
     * layout, throttles typing indications and debounces URL-preview fetches through recordingHandler.
     * Sending and editing go through sendComment, which picks a presenter call from chatOption or from
     * the type of currentFeed and then resets the input. A non-null currentFeed means an edit is in
     * progress; showEditBar and cancelEdit enter and leave that state. The voice-record button is
     * dragged, slid and reset by moving attachButton2 and slideLayout together, and its position is
     * restored from startX and startY.
     */
    /**
     * Chat fragment showing the chat messages
     *
     */
    // minimum interval between two typing indications
    private static final long SENDTYPE_INTERVAL = 4000;

    /**
     * Message codes posted to recordingHandler: one enables recording after a delay in voice mode,
     * the other triggers a URL-preview fetch after typing pauses.
     */
    private static final int HANDLER_MESSAGE_SET_RECORDING_TIME_ENABLED = 3;
    private static final int HANDLER_MESSAGE_FETCH_URL_PREVIEW = 5;

    private static final int TYPE_TODO = 0;
    private static final int TYPE_FLOW = 1;
    private static final int TYPE_TEXT = 2;

    /**
     * Modes passed to updateRecordButton when the default-style input switches between text entry
     * and voice recording.
     */
    private static final int RECORDING_BUTTON_MODE_TEXT = 101;
    private static final int RECORDING_BUTTON_MODE_VOICE = 102;
    private View editBar;
    private FlexibleRichTextView titleTextView;
    private float dragOffset;
    private ImageView slideCancelImage;
    private TextView recordingHintView;
    private RelativeLayout slideLayout;
    private BrandingImageButton leftButton;
    private ChatFeedListener feedListener;

    private void openTodoReference(BinderFeed feed, ChatFragment.PageType pageType) {
        if (feed == null) {
            return;
        }

        BinderReference reference = feed.getTodoReference();
        if (reference == null || reference.isDeleted()) {
            return;
        }

        List<EntityBase> files = reference.getFiles();
        if (files == null || files.isEmpty()) {
            return;
        }

        for (EntityBase file : files) {
            if (file instanceof BinderPage) {
                BinderPage page = (BinderPage) file;
                if (page != null && !page.isDeleted()) {
                    navigateToPage(feed, pageType, page);
                    return;
                }
            } else if (file instanceof BinderFile) {
                navigateToPage(feed, pageType, (BinderFile) file);
                return;
            }
        }
    }

    /**
     * Wires the message input: the mention adapter, the text watcher that drives button
     * visibility, typing indications and URL previews, focus, click, long-click and delete-key
     * handling, and finally the add button.
     */
    private void setupInputView(View rootView, Bundle savedInstanceState) {
        inputLayout = (LinearLayout) rootView.findViewById(R.id.layour_et_input);
        inputEditText = (EmojiconAutoMentionedTextView) rootView.findViewById(R.id.et_input);
        inputEditText.setAdapter(conversationHelper);
        inputEditText.setOnAutoMentionedListener(new EmojiconAutoMentionedTextView.OnAutoMentionedListener() {
            @Override
            public void onPerformFiltering(CharSequence constraint) {
                // Passes the typed constraint on so the mention adapter filters its member list to
                // match.
                if (conversationHelper != null) {
                    conversationHelper.setFilterString(constraint.toString());
                }
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update button visibility
                boolean hasText = TextUtils.isEmpty(s) ? false : true;

                if (leftButton != null) {
                    // Because && binds tighter than ||, the left button shows when there is text
                    // and no edit in progress, or when voice messages are off in the non-classic
                    // style, or when voice is off in the classic style and files cannot be added.
                    boolean hasInput = hasText && currentFeed == null
                            || !isVoiceMessageAllowed() && getInputLayoutStyle() != ChatConfig.InputLayout.STYLE_CLASSIC
                            || !isVoiceMessageAllowed() && getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC && !canAddFile();
                    leftButton.setVisibility(hasInput ? View.VISIBLE : View.GONE);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
                    // With no text, no edit and voice allowed, a 44dp margin makes room for the
                    // record button, on the left in the classic style and on the right otherwise.
                    if (hasText || currentFeed != null || !isVoiceMessageAllowed()) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                            params.setMargins(UIDevice.dip2px(getActivity(), 44f), 0, 0, 0);
                        } else {
                            params.setMargins(0, 0, UIDevice.dip2px(getActivity(), 44f), 0);
                        }
                    }
                    buttonLayout.setLayoutParams(params);
                }

                // Once the input is empty the pending mention auto-scroll no longer applies.
                if (!hasText) {
                    ChatFragment.this.autoScrollPending = false;
                }

                if (attachButton2 != null && isVoiceMessageAllowed()) {
                    attachButton2.setVisibility(hasText ? View.GONE : View.VISIBLE);
                }

                if (attachButton != null && canAddFile()) {
                    // The add button shows only when files may be added, no edit is running and
                    // the input is empty.
                    attachButton.setVisibility(currentFeed == null && !hasText ? View.VISIBLE : View.GONE);
                }

                // Send typing indicator at most every 4 seconds
                long sendthreshold = System.currentTimeMillis() - SENDTYPE_INTERVAL;
                // The threshold is now minus 4000 ms, so a new indication goes out only if more
                // than 4 s have passed. Example: last sent at t=10000, a key at 13000 gives 9000,
                // not above 10000, so nothing is sent; a key at 14500 gives 10500, so it sends and
                // stores 14500.
                if (sendthreshold > lastLoadTime) {
                    lastLoadTime = System.currentTimeMillis();
                    if (mPresenter != null) {
                        mPresenter.sendTypeIndication();
                    }
                }

                // Typing "@" outside edit mode reloads the mention list and asks for an
                // auto-scroll so the suggestions can be seen.
                if (!editMode && s.toString().contains("@") && mPresenter != null) {
                    ChatFragment.this.autoScrollPending = true;
                    mPresenter.reloadMentionList();
                }

                if (sendButton2 != null) {
                    // The invite count view is enabled only when the trimmed text is not empty, so
                    // whitespace alone leaves it disabled.
                    boolean enabled = !TextUtils.isEmpty(s.toString().trim());
                    sendButton2.setEnabled(enabled);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ChatFragment.this.chatConfig != null && ChatFragment.this.chatConfig.isUrlPreviewEnabled()) {
                    // Removing the pending message and posting it again debounces the fetch: keys
                    // at 0, 300 and 600 ms lead to a single fetch at about 1600 ms.
                    recordingHandler.removeMessages(HANDLER_MESSAGE_FETCH_URL_PREVIEW);
                    recordingHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_FETCH_URL_PREVIEW, 1000);
                } else {
                    // With previews disabled, any fetch queued earlier is dropped so no preview
                    // shows up afterwards.
                    if (recordingHandler.hasMessages(HANDLER_MESSAGE_FETCH_URL_PREVIEW)) {
                        recordingHandler.removeMessages(HANDLER_MESSAGE_FETCH_URL_PREVIEW);
                    }
                }
            }
        });

        inputEditText.setOnFocusChangeListener(this);
        inputEditText.setOnClickListener(this);
        inputEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false keeps the default long-click behaviour, such as text selection,
                // after the keyboard is raised.
                UIDevice.showSoftKeyboard(inputEditText.getContext(), inputEditText);
                return false;
            }
        });
        inputEditText.setDelKeyEventListener(new EmojiconAutoMentionedTextView.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                // Delete on an empty input with no pages returns the composer to send mode.
                if (getPageCount() == 0 && TextUtils.isEmpty(inputEditText.getText().toString())) {
                    enterSendMode();
                }
            }
        });

        // Restores whether the add button was selected from the saved "ToolbarState" flag, and
        // starts unselected on a fresh create.
        if (savedInstanceState != null) {
            setupAddButton(rootView, savedInstanceState.getBoolean("ToolbarState"));
        } else {
            setupAddButton(rootView, false);
        }
    }

    /**
     * Shows either the recording hint or the slide layout, never both at once.
     */
    private void showSlideLayout(boolean show) {
        View hintView = recordingHintView;
        if (hintView != null) {
            hintView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        View layout = slideLayout;
        if (layout != null) {
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shifts the slide layout left by offset, or right when offset is negative; a zero-length
     * animation applies the new x at once.
     */
    private void moveSlideLayout(float offset) {
        float targetX = slideLayout.getX() - offset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout, "x", slideLayout.getX(), targetX);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(0);
        set.start();
    }

    /** Recording from the input bar's record button (its timer in the bar), not the hold-to-talk button. */
    private boolean isInlineRecording() {
        return !isHoldRecording;
    }

    /** The record button and the slide-to-cancel layout are drawn again where they were moved. */
    private void refreshRecordingViews() {
        if (attachButton2 != null) {
            attachButton2.invalidate();
        }
        if (slideLayout != null) {
            slideLayout.invalidate();
        }
    }

    /**
     * Moves the record button and slide layout by their distance from startX and startY so both go
     * back to where the gesture began, then refreshes the recording views and hides the cancel
     * image.
     */
    private void resetRecordButtonPosition() {
        moveRecordButton(attachButton2.getX() - startX, slideLayout.getX() - startY);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(attachButton2, "scaleX", 1.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(attachButton2, "scaleY", 1.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(500);
        set.start();
        refreshRecordingViews();
        slideCancelImage.setVisibility(View.GONE);
    }

    /**
     * Shares the email attachment at index of the feed; nothing is shared when the feed has no
     * attachment list.
     */
    private void onEmailResourceShareClick(BinderFeed feed, int index) {
        if (feed == null) {
            Log.e(TAG, "onEmailResourceShareClick(), feed is null");
            return;
        }
        if (feed.getEmailAttachments() == null) {
            return;
        }
        fetchShareUrl(feed, getEmailAttachment(feed, index));
    }

    /**
     * Sends the input text as a new message, or saves it as an edit of currentFeed when isEdit is
     * true. Whitespace-only text is ignored and the input is left as it is. When the chat
     * controller has a message filter, its output is what gets sent. On every non-empty path the
     * input is cleared, chatOption and the hint are reset, and lastLoadTime goes to 0 so the next
     * keystroke sends a typing indication at once.
     */
    private void sendComment(boolean isEdit) {
        if (inputEditText == null) {
            return;
        }

        String text = inputEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }

        if (chatController2 != null && chatController2.getChatMessageFilter() != null) {
            text = chatController2.getChatMessageFilter().filter(text);
        }

        if (mPresenter != null) {
            if (isEdit) {
                int currentFeedType = currentFeed.getType();
                if (currentFeedType == 630
                        || currentFeedType == 632
                        || currentFeedType == 635
                        || currentFeedType == 636
                        || currentFeedType == 637) {
                    mPresenter.updateFlowComment(currentFeed, text, MentionedPeopleUtil.getMentionedUserIds(text, conversationHelper.getMembers()));
                } else if (currentFeedType == 260) {
                    mPresenter.updatePageComment(currentFeed, text, MentionedPeopleUtil.getMentionedUserIds(text, conversationHelper.getMembers()));
                } else if (currentFeedType == 605) {
                    mPresenter.updateTodoComment(currentFeed, text, MentionedPeopleUtil.getMentionedUserIds(text, conversationHelper.getMembers()));
                } else {
                    // Builds the URL-preview extra info from the new text and the existing
                    // comment; urlPreviewData is cleared afterwards so a stale preview is not
                    // attached to a later message.
                    String extInfo = buildUrlPreviewJson(text, currentFeed.getBinderComment());
                    mPresenter.updateCommentOffline(currentFeed, text, MentionedPeopleUtil.getMentionedUserIds(text, conversationHelper.getMembers()), true, extInfo);
                    urlPreviewData = null;
                }
            } else {
                // TYPE_FLOW and TYPE_TEXT share one branch, so both create a plain offline comment
                // with URL-preview info.
                switch (chatOption) {
                    case TYPE_TODO:
                        mPresenter.createBinderTodoWithMessage(text, MentionedPeopleUtil.getMentionedUserIds(text, conversationHelper.getMembers()));
                        break;
                    case TYPE_FLOW:
                    case TYPE_TEXT:
                        String extInfo = buildUrlPreviewJson(text, null);
                        mPresenter.createCommentOffline(text, null, 0L, null, MentionedPeopleUtil.getMentionedUserIds(text, conversationHelper.getMembers()), extInfo);
                        urlPreviewData = null;
                        break;
                }
                setNotificationOff(false);
            }
        }

        if (inputEditText != null) {
            inputEditText.setText("");
        }
        chatOption = TYPE_TEXT;
        updateInputHint();
        lastLoadTime = 0;
    }

    /**
     * Opens the feed as a recording page, and does nothing for a null feed.
     */
    private void openRecordingPage(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        openFeedPage(feed, PageType.RECORDING_PAGE);
    }

    /**
     * Switches the composer into or out of edit mode. Entering first forces text mode so the
     * keyboard input is in use, then hides the left, add and record buttons while keeping their
     * space. Leaving shows the add button only if files can be added and puts back the 44dp
     * record-button margin on the side that matches the input style.
     */
    private void showEditBar(boolean editing) {
        if (editing) {
            onTextOrVoiceButtonClicked(false);
            editBar.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.INVISIBLE);
            attachButton.setVisibility(View.INVISIBLE);
            if (addButtonContainer != null) {
                addButtonContainer.setVisibility(View.INVISIBLE);
            }
            attachButton2.setVisibility(View.INVISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
            attachButton.setVisibility(canAddFile() ? View.VISIBLE : View.INVISIBLE);
            if (addButtonContainer != null) {
                addButtonContainer.setVisibility(View.VISIBLE);
            }
            attachButton2.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
            if (getInputLayoutStyle() == ChatConfig.InputLayout.STYLE_DEFAULT) {
                params.setMargins(0, 0, UIDevice.dip2px(getActivity(), 44f), 0);
            } else {
                params.setMargins(UIDevice.dip2px(getActivity(), 44f), 0, 0, 0);
            }
            buttonLayout.setLayoutParams(params);
        }
    }

    /**
     * Moves the record button and slide layout by the same offset so they travel together while
     * dragging, and shows the cancel image.
     */
    private void dragRecordButton(float offset) {
        moveRecordButton(offset, offset);
        refreshRecordingViews();
        slideCancelImage.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the record button and the slide layout left by their offsets, using a zero-length
     * animation so the change is immediate.
     */
    private void moveRecordButton(float buttonOffset, float layoutOffset) {
        float buttonX = attachButton2.getX() - buttonOffset;
        // keep the button inside the screen
        if (buttonX < 0) {
            buttonX = 0;
        } else if (buttonX > UIDevice.getScreenSize(getActivity()).width - attachButton2.getWidth()) {
            buttonX = UIDevice.getScreenSize(getActivity()).width - attachButton2.getWidth();
        }
        float layoutX = slideLayout.getX() - layoutOffset;
        ObjectAnimator layoutAnimator = ObjectAnimator.ofFloat(slideLayout, "x", slideLayout.getX(), layoutX);
        ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(attachButton2, "x", attachButton2.getX(), buttonX);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(buttonAnimator, layoutAnimator);
        set.setDuration(0);
        set.start();
    }

    /**
     * Leaves edit mode; does nothing when no edit is in progress. The listener is told before
     * currentFeed is cleared so it still receives the edited feed, and the typed text and saved
     * comment text are then dropped.
     */
    private void clearCurrentFeed() {
        if (currentFeed == null) {
            return;
        }
        showEditBar(false);
        if (feedListener != null) {
            feedListener.onEditCancelled(currentFeed);
        }
        currentFeed = null;
        commentText = null;
        if (inputEditText != null) {
            inputEditText.setText("");
        }
    }

    /**
     * Sets up the add button with its saved selection state and visibility. When the tips flag is
     * on, files can be added and the "sharing_content_tips" preference is true (true when unset),
     * the tip view is set up after a 100 ms delay. The click action comes from the presenter:
     * either a forwarded add-files action or toggling the attach and emoji panels.
     */
    private void setupAddButton(View rootView, boolean pressed) {
        attachButton = (BrandingImageButton) rootView.findViewById(R.id.iv_addbutton);
        attachButton.setEnabled(false);
        attachButton.setSelected(pressed);
        attachButton.setVisibility(canAddFile() ? View.VISIBLE : View.GONE);

        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_tips_view) && canAddFile()
                && (Boolean) SPUtils.get(ApplicationDelegate.getContext(), "sharing_content_tips", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showShareContentTips(attachButton);
                }
            }, 100);
        }

        View.OnClickListener listener;
        if (mPresenter.handleAddButtonClick()) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatController2 != null && chatController2.getAddFilesActionListener() != null) {
                        chatController2.getAddFilesActionListener().onAction(v, null);
                    }
                }
            };
        } else {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A 2FA check runs only when a 2FA listener exists and the button is not yet
                    // selected; otherwise, as when closing an open panel, the panels toggle at
                    // once.
                    if (chatController2 != null && chatController2.get2FAActionListener() != null && !attachButton.isSelected()) {
                        chatController2.get2FAActionListener().onAction(attachButton, new ApiCallback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean result) {
                                Log.i(TAG, "ChatFragment add file 2FA: onCompleted() called with: result = {}", result);
                                // Panels change only on a true result; a false result or an error
                                // leaves the button and panels as they were.
                                if (result) {
                                    toggleAttachSelected();
                                    toggleEmojiPanel();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.e(TAG, "ChatFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                            }
                        });
                    } else {
                        Log.i(TAG, "ChatFragment add file 2FA: no 2FA required");
                        toggleAttachSelected();
                        toggleEmojiPanel();
                    }
                }
            };

            toggleAttachPanel();
        }
        attachButton.setOnClickListener(listener);
    }

    /**
     * Builds the delete-reply confirmation dialog, with this fragment handling both buttons. The
     * feed's object id and id go into the extras so the button handler can tell which reply the
     * dialog was shown for.
     */
    private void showDeleteReplyDialog(BinderFeed feed, String title) {
        if (feed == null) {
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(
                getActivity());
        String message = ApplicationDelegate.getString(R.string.Delete_Reply);
        String deleteReply = ApplicationDelegate.getString(R.string.Delete_your_reply);
        builder.setTitle(message);
        builder.setMessage(deleteReply);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Delete), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        Bundle bundle = new Bundle();
        bundle.putString("objectId", feed.getObjectId());
        bundle.putString("itemId", feed.getId());
        builder.setExtras(bundle);
        super.showDialog(builder.create(), title);
    }

    /**
     * Switches the composer between text input (false) and voice input (true), and records the
     * choice in isTextMode. Default-style layouts hide or show buttonLayout and change the
     * record-button mode; other styles swap inputBar and sendButton and change attachButton2's
     * icon. Returning to text drops any pending enable-recording message so it cannot fire after
     * the switch.
     */
    private void onTextOrVoiceButtonClicked(final boolean isClicked) {
        Log.d(TAG, "onTextOrVoiceButtonClicked isClicked = " + isClicked);
        if (attachButton2 == null) {
            return;
        }
        isTextMode = isClicked;
        if (!isClicked) {
            if (isDefaultInputStyle()) {
                buttonLayout.setVisibility(View.VISIBLE);
                recordingHandler.removeMessages(HANDLER_MESSAGE_SET_RECORDING_TIME_ENABLED);
                updateRecordButton(RECORDING_BUTTON_MODE_TEXT);
            } else {
                inputBar.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.INVISIBLE);
                attachButton2.setImageResource(R.drawable.chat_action_record);
            }
        } else {
            UIDevice.hideSoftKeyboard(getActivity(), inputEditText);
            if (isDefaultInputStyle()) {
                buttonLayout.setVisibility(View.INVISIBLE);
                updateRecordButton(RECORDING_BUTTON_MODE_VOICE);
                if (allowRecording) {
                    // Recording is enabled only 3000 ms after entering voice mode, and only when
                    // recording is allowed.
                    recordingHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SET_RECORDING_TIME_ENABLED, 3000);
                }
            } else {
                inputBar.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                attachButton2.setImageResource(R.drawable.keyboard_emoji);
            }
            // An open emoji panel is closed by clicking its toggle, so it is not left over the
            // voice controls.
            if (composeLayout != null && emojiToggle != null && emojiToggle.isChecked()) {
                emojiToggle.performClick();
            }
        }
    }

    /**
     * Creates the voice helper on first use; the second check skips the call if the helper is
     * still null afterward.
     */
    private void handleVoiceComment(DecoratedFeed feed) {
        if (voiceFeedHelper == null) {
            initVoiceHelper();
        }
        if (voiceFeedHelper != null) {
            voiceFeedHelper.play(feed);
        }
    }

    /**
     * Ignored while recording. A host-provided long-click listener takes precedence and gets the
     * sender as a user, ending the handling there. Otherwise someone else's message inserts a
     * mention of its sender, and the input buttons are shown again, with non-default styles with
     * voice allowed reset to the record icon.
     */
    private void onMemberAvatarLongClick(DecoratedFeed feed, View view) {
        if (feed == null || isRecording) {
            return;
        }
        if (chatController2 != null && chatController2.getMemberAvatarLongClickedActionListener() != null) {
            BinderMember actor = feed.getFeed().getActor();
            chatController2.getMemberAvatarLongClickedActionListener().onAction(view, new UserImpl(actor));
            return;
        }

        if (!feed.isSentByMe()) {
            // Mention the user.
            insertMention(feed.getFeed());
        }

        buttonLayout.setVisibility(View.VISIBLE);
        if (!isDefaultInputStyle() && isVoiceMessageAllowed()) {
            inputBar.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
            attachButton2.setImageResource(R.drawable.chat_action_record);
        }
    }

    /**
     * A feed of type 200 counts as playable if any of its pages is playable; a type 260 feed
     * counts if its page comment has media with a duration above zero. Any other type, or a null
     * feed, returns false.
     */
    private boolean hasPlayableMedia(BinderFeed feed) {
        if (feed == null) {
            return false;
        }
        int type = feed.getType();
        if (type == 200) {
            List<BinderPage> pages = feed.getPages();
            if (pages != null) {
                for (BinderPage page : pages) {
                    if (page != null && page.isPlayable()) {
                        return true;
                    }
                }
            }
        } else if (type == 260) {
            BinderComment comment = feed.getPageComment();
            if (comment.hasMedia() && comment.getMediaDuration() > 0) {
                return true;
            }
        }
        return false;
    }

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
    /**
     * The fragment is its own listener for clicks, focus, touch, adapter notifications, voice comments
     * and emoji picks, so those callbacks all land on this one object and share its fields.
     */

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
            helper.setCancelOnTouch();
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
                        Gson gson2 = new Gson();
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
                    Gson gson2 = new Gson();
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
            navigateToPage(feed, type, file);
        }
    }

    /**
     * Changes the state on the shared media object and redraws the whole list, because the adapter
     * reads that state when rows are rebuilt; a feed with no comment media is left alone.
     */
    private void updateFeedItem(DecoratedFeed decoratedFeed, MediaState mediaState) {
        if (decoratedFeed != null && decoratedFeed.getCommentMedia() != null) {
            decoratedFeed.getCommentMedia().setMode(mediaState);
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
                Class<?> adaptiveActivityId = Navigator.getActivity(8);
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
                // The list holds the feed's file when there is one, and the feed's pages are
                // passed alongside it.
                List<BinderFile> files = new ArrayList<>();
                if (file != null) {
                    files.add(file);
                }
                copyToAnotherBinder(feed, files, feed.getPages());
                break;
            }
            case 118:
                showUserBinderDetail(feed);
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
                requestFileShareUrl(files.isEmpty() ? null : files.get(0), pages);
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
                requestFileShareUrl(files.isEmpty() ? null : files.get(0), pages);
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
                showDeleteConversationDialog(feed);
                break;
            case 135:
                showDeleteFileDialog(feed);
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
                showAddToDoDialog(feed);
                break;
            case 144:
                // Removes the stored URL preview from the row's comment through the presenter.
                mPresenter.deleteURLPreview(feed.getBinderComment());
                break;
            default:
                break;
        }
    }

    /*
     * Drives part of a chat screen: editing a replied comment in the input box, gating a feed's
     * context menu behind a two-factor listener, confirmation dialogs, opening pages, files, flows and
     * resources, and handing forward or copy work to chooser screens. Most actions check for a null
     * feed or presenter first and do nothing if one is missing. State is shared through fields:
     * editComment sets currentFeed and commentText, and setPendingEntity stores an entity that
     * scrollToFeed2 later hands to the adapter. setPendingEntity must therefore be called before
     * scrollToFeed2 for the entity to reach the adapter at the scrolled position.
     */
    private ImageView imageView;
    private BrandingImageButton brandingButton;

    private void editComment(DecoratedFeed item, BinderComment comment) {
        // Clear the current feed first
        clearCurrentFeed();

        // The chained assignment sets the field and the local to the same feed, so the checks
        // below use the value just stored.
        BinderFeed feed = currentFeed = item.getFeed();

        // Removing the row takes the original feed out of the list while its comment is in the
        // input.
        if (chatAdapter != null) {
            chatAdapter.removeItem(item);
        }
        if (chatOption == 0) {
            enterSendMode();
        }
        // The edit bar is shown even when comment is null; only the text loading below depends
        // on it.
        showEditBar(true);
        if (feed != null && inputEditText != null && comment != null) {
            commentText = BinderCommentUtil.getComment(comment);
            inputEditText.setText(commentText);
            // Places the cursor at the end: for "hello" the selection is 5.
            inputEditText.setSelection(commentText.length());
            // Focus and keyboard are requested 200 ms later through the view's queue, not inside
            // this call.
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    UIDevice.showSoftKeyboard(inputEditText.getContext(), inputEditText);
                }
            }, 200);
        }
    }

    /**
     * Check if the feed context menu needs 2FA action first
     *
     * @param feed - The feed for the operation
     */
    private boolean requires2FA(DecoratedFeed feed) {
        boolean is2FANeeded = false;
        // Needs a non-null feed, because getFeedType is called directly; listed types return true
        // and all others return false.
        switch (feed.getFeedType()) {
            case 200:
            case 201:
            case 640:
            case 720:
            case 642:
            case 722:
            case 641:
            case 721:
            case 647:
            case 645:
            case 646:
            case 726:
            case 606:
            case 724:
                is2FANeeded = true;
                break;
            default:
                break;
        }
        return is2FANeeded;
    }

    /**
     * Check if the feed context menu needs 2FA action first
     *
     * @param feed - The feed for the operation
     */
    private void openContextMenuAfter2FA(final DecoratedFeed feed, final View view) {
        // A null feed skips every check and opens the menu at once.
        Log.i(TAG, "check2FABeforeShowContextMenu() called with: feed = {}, view = {}", feed, view);
        if(feed == null) {
            getActivity().openContextMenu(view);
            return;
        }

        String binderId = feed.getFeed().getBinderId();
        // The controller is looked up by the feed's binder id under the key "ChatController".
        ChatControllerImpl controller = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderId, "ChatController");
        // The menu is gated only when all three hold: a controller exists, it has a 2FA listener,
        // and the feed type is in requires2FA. Otherwise the else branch opens it directly.
        if (controller != null && controller.get2FAActionListener() != null && requires2FA(feed)) {
            controller.get2FAActionListener().onAction(view, new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(final Boolean isAuthenticated) {
                    Log.i(TAG, "check2FABeforeShowContextMenu: onCompleted() called with: " +
                            "result = {}", isAuthenticated);
                    // A false result leaves the menu closed without any message to the user.
                    if (isAuthenticated) {
                        //Open the context menu
                        getActivity().openContextMenu(view);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // On error the menu stays closed and the failure is only logged.
                    Log.e(TAG, "check2FABeforeShowContextMenu: onError() called with: " +
                            "errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                }
            });
        } else {
            Log.i(TAG, "check2FABeforeShowContextMenu: No 2FA required");
            getActivity().openContextMenu(view);
        }
    }

    //================================================
    //Alert dialog
    //================================================
    private void showDeleteFileDialog(BinderFeed feed, String action) {
        // Without a feed no dialog is shown.
        if (feed == null) {
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
        String msg = ApplicationDelegate.getString(R.string.Msg_delete_file);

        builder.setTitle(title);
        builder.setMessage(msg);
        // Both buttons report to this fragment; the action string passed to showDialog tells the
        // handler which dialog was answered.
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Page_delete_confirm), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

        // The extras carry the feed's objectId and id so the click handler can find the feed after
        // the dialog closes.
        Bundle objIds = new Bundle();
        objIds.putString("objectId", feed.getObjectId());
        objIds.putString("itemId", feed.getId());
        builder.setExtras(objIds);

        super.showDialog(builder.create(), action);
    }

    /**
     * Does nothing for a null member; otherwise asks for confirmation before calling back.
     */
    private void showCallBackDialog(BinderMember member) {
        if (member == null) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.You_are_about_to_make_a_call);
        // The member's display name is filled into the message text.
        String msg = ApplicationDelegate.getString(R.string.You_are_about_to_call_back, UserNameUtil.getDisplayName(member));

        builder.setTitle(title).setMessage(msg);
        Bundle idBundle = new Bundle();
        idBundle.putString("objectId", member.getObjectId());
        idBundle.putString("itemId", member.getId());
        builder.setExtras(idBundle);
        builder.setPositiveButton(R.string.Call, this);
        builder.setNegativeButton(R.string.Cancel, this);

        // This fixed tag identifies the call-back dialog to the shared click handler.
        String action = "dial_missed_call_dlg";
        super.showDialog(builder.create(), action);
    }

    /**
     * Looks only at feeds of type 200 and returns the first non-null page whose isPlayable is
     * true. It returns null for any other type, a null page list, or no playable page.
     */
    private BinderPage findPlayablePage(BinderFeed feed) {
        if (feed == null) {
            return null;
        }

        if (feed.getType() == 200) {
            List<BinderPage> bpages = feed.getPages();
            if (bpages != null) {
                for (BinderPage page : bpages) {
                    if (page != null && page.isPlayable()) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    private void navigateToPage(BinderFeed feed, PageType pageType, EntityBase entity) {
        // All three arguments must be non-null.
        if (feed == null || pageType == null || entity == null) {
            return;
        }

        // Only pages and files can be opened; any other entity returns silently.
        if (!(entity instanceof BinderPage) && !(entity instanceof BinderFile)) {
            return;
        }

        BinderObject binder = feed.getBinderObject();
        // The recording UI is cancelled only when the feed has a binder, right before leaving the
        // screen.
        if (binder != null) {
            cancelRecordingUi();

            switch (pageType) {
                case NORMAL_PAGE:
                    Navigator.navigateToPageView(getActivity(), binder, entity);
                    break;
                case COMMENT_PAGE:
                    // The comment view is opened with null for its third argument.
                    Navigator.navigateToCommentAtPageView(getActivity(), binder, null, entity);
                    break;
                case ANNOTATE_PAGE:
                    Navigator.navigateToAnnotationAtPageView(getActivity(), binder, entity, false);
                    break;
                case EDIT_PAGE:
                    Navigator.navigateToEditAtPageView(getActivity(), binder, entity, false);
                    break;
                case RECORDING_PAGE:
                    Navigator.navigateToAutoRecordingAtPageView(getActivity(), binder, entity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when no presenter is attached.
     */
    private void requestFileShareUrl(BinderFile file, List<BinderPage> pages) {
        if (mPresenter != null) {
            mPresenter.requestFilePublicViewUrlForShare(file, pages);
        }
    }

    private void openResourcePage(BinderFeed feed, Integer index) {
        // getEmailAttachment picks the resource for index from the feed; a missing one is logged
        // and nothing opens.
        BinderResource res = getEmailAttachment(feed, index);
        if (res == null) {
            Log.e(TAG, "No resource");
            return;
        }

        BinderFile binderFile = res.getFile();
        // A resource without a file is ignored; one with a file opens in the same viewer as
        // NORMAL_PAGE.
        if (binderFile != null) {
            Navigator.navigateToPageView(getActivity(), feed.getBinderObject(), binderFile);
        }
    }

    /**
     * Hands the work to the presenter; with no presenter nothing happens.
     */
    private void fetchShareUrl(BinderFeed feed, BinderResource resource) {
        if (mPresenter != null) {
            mPresenter.fetchPublicViewUrlForShare(feed, resource);
        }
    }

    private void noOp() {
        //Empty
    }

    /**
     * The argument must be a BinderTodo, since it is cast before use; the call is skipped when
     * modelDelegate is null.
     */
    private void openTodoActivities(Object todo) {
        if (modelDelegate != null) {
            modelDelegate.openTodoActivities((BinderTodo) todo);
        }
    }

    public void forwardTodo(BinderTodo todo) {
        if (todo != null && mPresenter != null) {
            mPresenter.setForwardTodo(todo);

            Bundle bundle = new Bundle();
            bundle.putInt("page_choice_mode", 1);
            // The create-binder option follows the enable_create_binder flag, and the current
            // binder is left out of the list.
            bundle.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
            bundle.putBoolean("show_current_binder", false);
            bundle.putInt("action_id", 115);

            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class.getName(), bundle, "forward_binder_fragment");
        }
    }

    /**
     * Any fragment already under the "descriptionEditor" tag is removed in the transaction, which
     * goes on the back stack, and the new dialog is then shown under that same tag.
     */
    public void showDescriptionEditor(String desc) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = getFragmentManager().findFragmentByTag("descriptionEditor");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        EditDescriptionDialog editDescDialog = EditDescriptionDialog.newInstance(desc);
        // The dialog gets this fragment's presenter.
        editDescDialog.setPresenter(mPresenter);
        editDescDialog.show(ft, "descriptionEditor");
    }

    /**
     * A null or empty resources list selects a page copy, storing pages on the presenter under
     * action id 118. Otherwise the resources are stored, under action id 124. For example, a
     * single file in resources gives "action_copy_feed_resource".
     */
    private void copyToAnotherBinder(BinderFeed feed, List<BinderFile> resources, List<BinderPage> pages) {
        if(feed == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sourceBoardId", getBinderId());
        bundle.putInt("action_module", 2);
        if (resources == null || resources.isEmpty()) {
            bundle.putString("action_type", "action_copy_pages");
            bundle.putInt("action_id", 118);

            if (mPresenter != null) {
                mPresenter.setCopiedPages(pages);
            }
        } else {
            bundle.putString("action_type", "action_copy_feed_resource");
            bundle.putInt("action_id", 124);

            if (mPresenter != null) {
                mPresenter.setCopiedFiles(resources);
            }
        }
        bundle.putBoolean("only_show_folders", true);
        bundle.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
        // The current binder is listed only when canWrite2 is true.
        bundle.putBoolean("show_current_binder", canWrite2());
        // Assumes the fragment has arguments, because getArguments is read without a null check.
        bundle.putParcelable("UserBinderVO", super.getArguments().getParcelable("UserBinderVO"));

        // Shows the binder chooser only when a presenter exists and reports copy or move support.
        // Otherwise it opens the folder chooser, flagged to jump straight to folder selection.
        if (mPresenter != null && mPresenter.hasCopyMoveToAnotherBinder()) {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
        } else {
            bundle.putBoolean("arg_jump_to_select_folder_fragment", true);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFolderFragment.class.getName(), bundle, SelectFolderFragment.TAG);
        }
    }

    /**
     * Registers a one-shot layout listener, then refreshes the adapter and loads rows up to the
     * position. The first layout after that refresh schedules setSelection one second later.
     */
    private void scrollToFeed2(final int position2) {
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once, so later layouts do not scroll
                // the list again.
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chatAdapter != null) {
                            if (selectedEntity != null) {
                                // The stored entity is handed to the adapter with the same
                                // position before the list is moved there.
                                chatAdapter.setBaseEntity(selectedEntity, position2);
                            }
                            Log.e(TAG, "scrollToFeedByPosition:" + position2);
                            listView.setSelection(position2);
                        }
                    }
                }, 1000L);
            }
        });
        // The listener is added before this refresh, so the layout the refresh triggers is caught.
        chatAdapter.notifyDataSetChanged();
        chatAdapter.loadUntilPosition(position2);
    }

    /**
     * Returns true only when every permission was granted, and stops at the first denial. With
     * permissions [A, B] and results [granted, denied], it handles B and returns false. Empty
     * arrays give true, and grantResults must be at least as long as permissions.
     */
    private boolean checkPermissionResult(String[] permissions, int[] grantResults) {
        Log.d(TAG, "Check Permission result");
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String perm = permissions[i];
                // For a denied permission, showPermissionRationale runs only when
                // shouldShowRequestPermissionRationale returns false.
                if (!this.shouldShowRequestPermissionRationale(perm)) {
                    this.showPermissionRationale(perm);
                }
                return false;
            }
        }
        return true;
    }

    private void openFlow(DecoratedFeed item, boolean saveFliter) {
        // A feed whose resource is still queued cannot be opened.
        if (item.isResourceQueued()) {
            return;
        }
        BinderFeed feed = item.getFeed();
        BinderFlow flow = feed.getFlow();
        if (chatConfig != null) {
            // When a config is present and disables open-meet feeds, flows with base object type
            // 60 are blocked; a null config blocks nothing.
            if (!chatConfig.isOpenMeetFeedEnabled() && flow != null && flow.getBaseObjectType() == 60) {
                return;
            }
        }
        Navigator.navigateToFlow(getActivity(), feed, saveFliter);
    }

    /**
     * Skips a missing or deleted reference and a reference with no files. Otherwise it opens the
     * first usable entry, then stops.
     */
    private void navigateToFlowReference(BinderFeed feed, PageType pageType) {
        if (feed == null) {
            return;
        }

        FlowReference reference = feed.getFlowReference();
        if (reference == null) {
            return;
        }

        if (reference.isDeleted()) {
            return;
        }

        List<EntityBase> files = reference.getFiles();
        if (files == null || files.isEmpty()) {
            return;
        }

        for (EntityBase entity : files) {
            if (entity instanceof BinderPage) {
                BinderPage page = (BinderPage) entity;
                // Deleted pages are skipped, but files are opened without a deleted check.
                if (page != null && !page.isDeleted()) {
                    navigateToPage(feed, pageType, page);
                    break;
                }
            } else if (entity instanceof BinderFile) {
                BinderFile file = (BinderFile) entity;
                if (file != null) {
                    navigateToPage(feed, pageType, file);
                    break;
                }
            }
        }
    }

    /**
     * The entity is consumed by the next scrollToFeed2 call.
     */
    public void setPendingEntity(EntityBase entity) {
        this.selectedEntity = entity;
    }

    /**
     * Intentionally empty: focus changes, progress updates and failed download-url requests are
     * ignored here.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public void onProgressbarUpdate(ProgressBar bar, TextView view, boolean visible) {
    }

    @Override
    public void onRequestDownloadUrlFailed(int errorCode, String errorMsg) {
    }
}

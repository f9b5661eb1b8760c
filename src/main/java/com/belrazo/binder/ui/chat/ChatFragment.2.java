/*
 * Implements the chat screen: the presenter reports feed changes through the notifyItems
 * callbacks, which update the list adapter, while click, touch and emoji callbacks drive the input
 * bar, the attachment and emoji panels and voice recording. recordingHandler runs timed and
 * deferred work by message code: recording ticks, paging in older history, resetting the panels
 * and URL previews. Both the callbacks and the handler read and write the same fields, mainly
 * isRecording, inputShowing, hasPendingInvites and pendingFeed. chatAdapter may still be null when
 * the presenter calls in, so every notify method checks it first and returns early.
 */
package com.belrazo.binder.ui.chat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.widget.CheckableImageButton;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.chat.EditDescriptionDialog;
import com.belrazo.controller.ChatController2;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import util.StringUtils2;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import timeutil.TimeFormat;

public class ChatFragment extends MvpFragment<ChatPresenter> implements View.OnClickListener, ChatListViewAdapter.ChatListViewAdapterNotification, VoiceFeedHelper.OnVoiceCommentListener, View.OnFocusChangeListener, View.OnTouchListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, ChatView {

    private static int pageSize = 20;

    private MentionAdapter conversationHelper;
    private ImageView sendIcon;
    private ConversationModelDelegate modelDelegate;
    private Button sendButton;
    private View bottomPanel;
    private View attachmentBarView;
    private ChatController2 chatController;
    private View bottomBarView;
    private View inputBar;
    private VoiceFeedHelper voiceFeedHelper;
    private View listContainer;
    private FlexibleRichTextView messageTextView;
    private FlexibleRichTextView richTextView;
    private FlexibleRichTextView descriptionRichText;
    private AlertDialogFragment alertDialog;
    private float touchDownX;
    private float touchDownY;
    private boolean hasMoved;
    private ImageView avatarView;
    private TextView titleView;
    private ChatControllerImpl chatController2;
    private ChatConfig chatConfig;
    private LinearLayout bottomBarLayout;
    private LinearLayout composeLayout;
    private LinearLayout buttonLayout;
    private EmojiconsFragment emojiconsFragment;
    private CheckableImageButton emojiToggle;
    private TextView counterText;
    private TextView textView;
    private ImageView avatarImage;
    private TextView recordingTimeText;
    private ImageView avatarImage2;
    private ImageView attachIcon;
    private ImageView attachIcon2;
    private RelativeLayout bubbleLayout;
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    private BrandingImageButton sendButton2;
    private DecoratedFeed pendingFeed;
    private View footerView;
    private boolean isRecording;
    private View loadingFootView;
    private BrandingImageButton attachButton;
    private ImageButton attachButton2;
    private TextView labelView;
    private LinearLayout attachPanel;
    private LinearLayout inputLayout;
    private EmojiconAutoMentionedTextView inputEditText;
    private LinearLayout counterLayout;
    private FileImportFragment fileImportFragment;
    private RelativeLayout addButtonContainer;
    private ListView listView;
    private ChatFeedAdapter chatAdapter;
    private View contentView;
    private LinearLayout attachLayout;
    private boolean hasPendingInvites;
    private TextView dateText;
    private ProgressBar progressBar;
    private boolean commentPending;
    private Handler uiHandler;
    private SwipeRefreshLayout refreshLayout;
    private int chatOption = 2;
    private boolean isLoading = false;
    private Map drafts = new HashMap();
    private long lastLoadTime = 0;
    private DecoratedFeed selectedItem = null;
    private BinderFile selectedFile = null;
    private BinderPage currentPage = null;
    private BinderFeed currentFeed = null;
    private String commentText = null;
    private boolean autoScrollPending = false;
    private float startX = 0, startY = 0;
    private int[] inputLocation = new int[2];
    private int inputState = 0;
    private boolean inputShowing = false;
    private boolean allowRecording = false;
    private boolean isTextMode = false;
    private EntityBase selectedEntity = null;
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
                        setRecordingStartTime(ChatFragment.this, currentTimeMillis);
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
                            recordingTimeText.setText(TimeFormat.formatDuration(elapsed, "m:ss"));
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
                    setLoadingMore(ChatFragment.this, false);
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
                        setLoadingMore(ChatFragment.this, false);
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
                // Otherwise the edit is sent, recording mode is left, the edited feed is put back
                // into the adapter, and the edit state is cleared so the next save starts fresh.
                sendComment(true);
                setRecordingMode(false);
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


}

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
package com.belrazo.binder.ui.chat;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.CheckableImageButton;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.controller.ChatInputController;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.meet.MeetEditFragment;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;
import app.view.GestureDetectorWrapper;
import java.util.List;

import org.parceler.Parcels;

/**
 * Fragment driven by a ChatPresenter held in mPresenter. It is its own listener for clicks, focus,
 * touches, adapter notifications, voice comments and emoji events, so those callbacks all reach
 * this one instance.
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView,
        View.OnClickListener,
        View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification,
        View.OnTouchListener, VoiceFeedHelper.OnVoiceCommentListener,
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Starts false; the gesture handlers read input visibility through isInputShowing to decide
     * whether a tap or long press starts or stops voice input.
     */
    private boolean inputShowing = false;

    /**
     * Passed unchanged from openFeedPage to navigateToPage to say how the chosen page should open.
     */
    public enum PageType {
        NORMAL_PAGE, COMMENT_PAGE, ANNOTATE_PAGE, RECORDING_PAGE, EDIT_PAGE
    }

    /**
     * When true, handleSameActorComment leaves screen rotation locked after the last voice comment
     * in a run has been handled.
     */
    private boolean keepRotationLocked;

    /**
     * Set from outside through the static setSelectedItem, which returns the value it stores.
     */
    private DecoratedFeed selectedItem = null;

    private BinderFile selectedFile = null;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ChatFeedAdapter chatAdapter;

    private View inputBar;
    private ChatConfig chatConfig;
    private FileImportFragment fileImportFragment;
    private EmojiconsFragment emojiconsFragment;

    private ConversationModelDelegate modelDelegate;

    /**
     * Plain int state, 0 at start, written only through setInputState in this code.
     */
    private int inputState = 0;
    /**
     * Set true when a long press starts hold mode and false when a tap or double tap ends it,
     * always through setVoiceRecording.
     */
    private boolean isHoldRecording;
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    private CheckableImageButton emojiToggle;
    private EmojiconAutoMentionedTextView inputEditText;
    private Button sendButton;
    private ImageButton textOrVoiceButton;
    private BrandingImageButton brandingSendButton;
    private LinearLayout buttonLayout;
    private LinearLayout toolbarLayout;
    private MentionAdapter conversationHelper;
    private ChatInputController chatController;

    private View bottomBarView;
    private View attachmentBarView;
    private View headerView;
    private TextView titleView;
    private TextView hintView;
    private FlexibleRichTextView richTextView;
    private FlexibleRichTextView messageTextView;
    private ImageView avatarView;
    private ImageView indicatorView;

    private EntityBase selectedEntity = null;
    private long lastClickTime = 0L;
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

    private VoiceFeedHelper voiceFeedHelper;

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
    private void showDeleteItemDialog(BinderFeed item, String tag) {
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
                    getInputEditText(ChatFragment.this).requestFocus();
                    UIDevice.showSoftKeyboard(getInputEditText(ChatFragment.this).getContext(),
                            getInputEditText(ChatFragment.this));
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
        fragment.animateViewX(scrollX);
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
                    setRecordingState(ChatFragment.this, !isNavigating(ChatFragment.this));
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
                        if (isTimerRunning(ChatFragment.this) && isInputShowing(ChatFragment.this)) {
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
                            if (getInputLayout(ChatFragment.this) == ChatConfig.InputLayout.STYLE_CLASSIC) {
                                needCancel = (event.getRawX() - downX) > UIDevice.getScreenSize(
                                        getActivity()).width / 3;
                            }

                            // After a cancel, downX is reset to 0 so refreshLayout runs once and
                            // not on every further move.
                            if (needCancel) {
                                refreshFeeds(ChatFragment.this);
                                if (downX != 0) {
                                    downX = 0;
                                    refreshLayout(ChatFragment.this);
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        if (downX != 0) {
                            downX = 0;
                            refreshLayout(ChatFragment.this);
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
            final GestureDetectorWrapper gestureDetector = new GestureDetectorWrapper(getActivity(),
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
                            // hasPendingDocs is false.
                            if (isInputShowing(ChatFragment.this)) {
                                return;
                            }

                            if (!hasPendingDocs(ChatFragment.this)) {
                                return;
                            }

                            // Any queued message 3 is removed before hold mode starts, so it does
                            // not fire in the middle of the hold.
                            getUiHandler(ChatFragment.this).removeMessages(3);
                            setVoiceRecording(ChatFragment.this, true);
                            setLoadingMore(ChatFragment.this, false);
                            setScrolledToBottom(ChatFragment.this, false);
                            if (!isNavigating(ChatFragment.this)) {
                                setRecordingState(ChatFragment.this, true);
                            }
                            // Hold mode sets input limit 103. The double-tap path below uses 104
                            // and also sets loading-more to true, which is how the two entry modes
                            // differ.
                            setInputLimit(ChatFragment.this, 103);
                            scrollToLatest(ChatFragment.this);
                            hideLoading(ChatFragment.this);

                            // The floating record icon is shown for the hold and hidden again on
                            // up or cancel in the button's touch listener.
                            getAttachIcon(ChatFragment.this).setVisibility(View.VISIBLE);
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
                    if (isInputShowing(ChatFragment.this)) {
                        if (isTimerRunning(ChatFragment.this)) {
                            resetTimer(ChatFragment.this);
                        }
                        setVoiceRecording(ChatFragment.this, false);
                        setLoadingMore(ChatFragment.this, false);
                        setScrolledToBottom(ChatFragment.this, false);
                        setRecordingState(ChatFragment.this, false);
                    } else {
                        setRecordingState(ChatFragment.this, true);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    // A double tap is ignored when hasPendingDocs is false. If the timer is
                    // already running, the double tap only stops and resets it.
                    if (!hasPendingDocs(ChatFragment.this)) {
                        return false;
                    }

                    if (isTimerRunning(ChatFragment.this)) {
                        resetTimer(ChatFragment.this);
                        setVoiceRecording(ChatFragment.this, false);
                        setLoadingMore(ChatFragment.this, false);
                        setScrolledToBottom(ChatFragment.this, false);
                        setRecordingState(ChatFragment.this, false);
                        return true;
                    }

                    // As with the long press, pending message 3 is removed before this mode
                    // starts.
                    getUiHandler(ChatFragment.this).removeMessages(3);
                    setVoiceRecording(ChatFragment.this, false);
                    setLoadingMore(ChatFragment.this, true);
                    setScrolledToBottom(ChatFragment.this, false);
                    if (!isNavigating(ChatFragment.this)) {
                        setRecordingState(ChatFragment.this, true);
                    }
                    setInputLimit(ChatFragment.this, 104);
                    scrollToLatest(ChatFragment.this);

                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent event) {
                    return false;
                }
            };
            gestureDetector.impl.detector.setOnDoubleTapListener(doubleTapListener);

            // Main touch handler for the button. It tracks drags for cancel, tells the presenter
            // when the button is held or released, and then passes every event to the gesture
            // detector.
            textOrVoiceButton.setOnTouchListener(new OnTouchListener() {

                float downX = 0;
                float lastX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The start x of the input button and the start y are saved only when the
                    // stored value is 0, so they keep the first touch's values until reset
                    // elsewhere.
                    if (getDownX(ChatFragment.this) == 0) {
                        setTouchStartX(ChatFragment.this, getInputButton(ChatFragment.this).getX());
                    }

                    if (getDownY(ChatFragment.this) == 0) {
                        setTouchStartY(ChatFragment.this, getNoticeLayout(ChatFragment.this).getX());
                    }

                    int action = event.getAction();
                    // A press that lands while the timer is already running does not reset downX
                    // or mark the presenter hold, so a running recording keeps its first anchor.
                    if (action == MotionEvent.ACTION_DOWN && !isTimerRunning(ChatFragment.this)) {
                        lastX = event.getRawX();
                        if (downX == 0) {
                            downX = lastX;
                        }
                        if (getPresenterForDownCheck(ChatFragment.this) != null) {
                            ((ChatPresenter) getPresenterForDown(ChatFragment.this)).setVoiceButtonHold(true);
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Here drag cancel depends on hasPendingInvites, not on input visibility,
                        // and adjustTouchOffset moves the view. The one-third-width threshold and
                        // the classic-layout reverse match the slide listener above.
                        if (isTimerRunning(ChatFragment.this) && hasPendingInvites(ChatFragment.this)) {
                            float changeX = lastX - event.getRawX();
                            adjustTouchOffset(ChatFragment.this, changeX);
                            lastX = event.getRawX();

                            boolean needCancel = (event.getRawX() - downX) < -(UIDevice.getScreenSize(
                                    getActivity()).width / 3);
                            if (getInputLayout(ChatFragment.this) == ChatConfig.InputLayout.STYLE_CLASSIC) {
                                needCancel = (event.getRawX() - downX) > UIDevice.getScreenSize(
                                        getActivity()).width / 3;
                            }

                            if (needCancel) {
                                refreshFeeds(ChatFragment.this);
                                if (downX != 0) {
                                    downX = 0;
                                    refreshLayout(ChatFragment.this);
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_CANCEL) {
                        // On up or cancel during the hold, message 4 is queued 300 ms later,
                        // giving the gesture detector time to finish before the follow-up runs.
                        if (hasPendingInvites(ChatFragment.this)) {
                            getUiHandler(ChatFragment.this).sendEmptyMessageDelayed(4, 300L);
                            if (downX != 0) {
                                downX = 0;
                                refreshLayout(ChatFragment.this);
                            }
                        }

                        // The presenter's hold flag is cleared only when no timer is running, so a
                        // recording that started from the gesture stays held after the finger
                        // lifts.
                        if (!isTimerRunning(ChatFragment.this)) {
                            if (getPresenterForUpCheck(ChatFragment.this) != null) {
                                ((ChatPresenter) getPresenterForUp(ChatFragment.this)).setVoiceButtonHold(false);
                            }
                        }

                        getAttachIcon(ChatFragment.this).setVisibility(View.GONE);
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
     * Created in setupVoiceButton only for the default input style, so it stays null for other
     * styles.
     */
    private ImageView attachIcon;
    private TextView counterText;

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

}

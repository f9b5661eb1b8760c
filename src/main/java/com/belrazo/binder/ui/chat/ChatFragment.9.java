/*
 * Runs the chat screen's message composer and its message-level actions. Typing updates the button
 * layout, throttles typing indications and debounces URL-preview fetches through recordingHandler.
 * Sending and editing go through sendComment, which picks a presenter call from chatOption or from
 * the type of currentFeed and then resets the input. A non-null currentFeed means an edit is in
 * progress; showEditBar and cancelEdit enter and leave that state. The voice-record button is
 * dragged, slid and reset by moving attachButton2 and slideLayout together, and its position is
 * restored from startX and startY.
 */
package com.belrazo.binder.ui.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.widget.CheckableImageButton;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;
import java.util.List;

/**
 * Chat fragment showing the chat messages
 *
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView, View.OnClickListener, View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification,
        View.OnTouchListener, VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String TAG = "chat_fragment";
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

    /**
     * Tells openPage and navigateToPage how a feed's target should be shown.
     */
    public enum PageType {
        NORMAL_PAGE,
        COMMENT_PAGE,
        ANNOTATE_PAGE,
        RECORDING_PAGE,
        EDIT_PAGE
    }

    /**
     * Serves the mention drop-down for inputEditText; its member list is also used to pull
     * mentioned user ids out of outgoing text.
     */
    private MentionAdapter conversationHelper;
    private Button sendButton;
    private View inputBar;
    private View editBar;
    private VoiceFeedHelper voiceFeedHelper;
    private FlexibleRichTextView messageTextView;
    private FlexibleRichTextView titleTextView;
    private FlexibleRichTextView descriptionTextView;
    private AlertDialogFragment alertDialog;
    private float dragOffset;
    private ImageView slideCancelImage;
    private ChatControllerImpl chatController2;
    private LinearLayout composeLayout;
    private LinearLayout inputLayout;
    private CheckableImageButton emojiToggle;
    private TextView recordingHintView;
    private ImageView avatarView;
    private ImageView attachIcon;
    private RelativeLayout slideLayout;
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    private BrandingImageButton leftButton;
    /**
     * Non-null while a message is being edited; cancelEdit clears it, and the text watcher and
     * sendComment change their behaviour while it is set.
     */
    private DecoratedFeed selectedFeed;
    private boolean isRecording;
    private BrandingImageButton attachButton;
    private ImageButton attachButton2;
    private TextView counterView;
    private LinearLayout attachPanel;
    private LinearLayout attachLayout;
    private EmojiconAutoMentionedTextView inputEditText;
    private LinearLayout buttonLayout;
    private RelativeLayout addButtonContainer;
    private ChatFeedListener feedListener;
    private View bannerView;
    private boolean hasPendingInvites;
    private ProgressBar progressBar;
    private boolean commentPending;
    private int chatOption = TYPE_TEXT;
    /**
     * Time of the last typing indication sent, in milliseconds; 0 means the next keystroke sends
     * one at once.
     */
    private long lastLoadTime = 0;
    private BinderFile selectedFile = null;
    private BinderFeed currentFeed = null;
    private String commentText = null;
    /**
     * Record-button origin that resetRecordButtonPosition moves the button and slide layout back
     * to.
     */
    private float startX = 0;
    private float startY = 0;
    private boolean inputShowing = false;
    private boolean allowRecording = false;
    private boolean isTextMode = false;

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
                    setAutoScrollPending(false);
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
                if (!isEditMode() && s.toString().contains("@") && mPresenter != null) {
                    setAutoScrollPending(true);
                    mPresenter.reloadMentionList();
                }

                if (getInviteCountView() != null) {
                    // The invite count view is enabled only when the trimmed text is not empty, so
                    // whitespace alone leaves it disabled.
                    boolean enabled = !TextUtils.isEmpty(s.toString().trim());
                    getInviteCountView().setEnabled(enabled);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getChatConfig() != null && getChatConfig().isUrlPreviewEnabled()) {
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
        shareEmailResource(feed, getEmailAttachment(feed, index));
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
        openPage(feed, PageType.RECORDING_PAGE);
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
    private void cancelEdit() {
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
                    initVoiceView(attachButton);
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
            voiceFeedHelper.handleFeed(feed);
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

}

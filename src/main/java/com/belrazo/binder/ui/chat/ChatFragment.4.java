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
package com.belrazo.binder.ui.chat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.calendar.MeetJoinFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.contactfile.ContactFileDetailsFragment;
import com.belrazo.call2.CallSession;
import com.belrazo.export.ShareManager;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

import ezvcard.VCard;
import formatting.ArrayFormatter;
import java.util.List;

import org.parceler.Parcels;

/**
 * The chat fragment for showing chat messages,
 * it contains a text box and an emoji box that allows users to send messages.
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView,
        View.OnClickListener, View.OnFocusChangeListener,
        ChatListViewAdapter.ChatListViewAdapterNotification, View.OnTouchListener,
        VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Tag passed to every Log call in this class.
     */
    private static final String TAG = "chat_fragment";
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
    /**
     * Static, so every instance shares it. onTouch reads it as the movement threshold, so a
     * pointer must move more than 20 units from its down point to count as moved.
     */
    private static int pageSize = 20;
    private ConversationModelDelegate modelDelegate;
    private ListView listView;
    private ChatFeedAdapter chatAdapter;
    private RelativeLayout bubbleLayout;
    private ImageView avatarView;
    private FlexibleRichTextView richTextView;
    private TextView counterText;
    private TextView counterText2;
    private VoiceFeedHelper voiceFeedHelper;
    /**
     * When true at onPause, the recording in progress is discarded.
     */
    private boolean isRecording;
    /**
     * When set, its listeners take over JOIN_MEET and INITIATE_AUDIO_CALL from the built-in
     * handling.
     */
    private ChatControllerImpl chatController2;
    private EmojiconAutoMentionedTextView inputEditText;
    private View bannerView;
    private LinearLayout attachPanel;
    private BrandingImageButton attachButton;
    private Handler uiHandler;
    /**
     * Starts at 2 and is always written to the saved state under CHAT_OPTION.
     */
    private int chatOption = 2;
    private DecoratedFeed selectedItem = null;
    private BinderFile selectedFile = null;
    private BinderPage currentPage = null;
    /**
     * Coordinates of the last ACTION_DOWN, the reference point for the movement check in onTouch.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Set once movement passes the threshold; cleared on every down and up event.
     */
    private boolean hasMoved;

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
                onEmailResourceShareClick2(feed.getOriginalFeed(), (Integer) extra);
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
                startRecordingComment(feed.getOriginalFeed());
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
                                args.putInt(MeetJoinFragment.ARG_SOURCE, 2);
                                args.putBoolean(MeetJoinFragment.ARG_OPTION, false);
                                args.putString(MeetJoinFragment.ARG_SESSION_KEY, feedMeet.getSessionKey());
                                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), MeetJoinFragment.class.getName(), args, MeetJoinFragment.FRAGMENT_TAG);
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
                openTodoAttachment(feed.getOriginalFeed(), PageType.NORMAL_PAGE);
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
        // ArrayFormatter.
        Log.e(TAG, "onRequestPermissionsResult:" + requestCode + ";Permissions:" +
                ArrayFormatter.format(permissions, null) + "/results:" +
                ArrayFormatter.format(new int[][]{results}, null));
        switch (requestCode) {
            case 127:
                // For 127, handleOpenInIntent runs only when checkPermissionResult accepts the
                // whole result set.
                if (checkPermissionResult(permissions, results)) {
                    handleOpenInIntent();
                }
                break;
            case 117:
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
            chatAdapter.updateReadStatus(readStatus);
        }
    }

    /**
     * Tells the open helpers how a page should be opened. The clicks shown here use NORMAL_PAGE
     * for most targets and EDIT_PAGE for EDIT_PAGE.
     */
    public enum PageType {
        NORMAL_PAGE,
        COMMENT_PAGE,
        ANNOTATE_PAGE,
        RECORDING_PAGE,
        EDIT_PAGE,
    }
}

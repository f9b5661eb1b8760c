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
package com.belrazo.binder.ui.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.CheckableImageButton;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.chat.VoiceRecorder;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.memberprofile.SimpleProfileFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView, View.OnClickListener, View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification, View.OnTouchListener, VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String TAG = "chat_fragment";
    /**
     * Request code passed with the storage permission request in downloadAttachment, so the
     * permission result can be matched back to this screen.
     */
    private static final int COMPOSE_IMPORT_PERMS_REQ_CODE = 117;
    private boolean isLoading = false;
    private View bottomBarView;
    private View listContainer;
    private View attachmentBarView;
    private RelativeLayout bubbleLayout;
    private TextView counterText;
    private TextView counterText2;
    private LinearLayout bottomPanel;
    private ImageButton attachButton2;
    private EmojiconAutoMentionedTextView inputEditText;
    private BrandingImageButton sendButton2;
    private CheckableImageButton emojiToggle;
    private BrandingImageButton attachButton;
    private LinearLayout attachPanel;
    private LinearLayout composeLayout;
    private ConversationModelDelegate modelDelegate;
    private long lastLoadTime = 0L;
    private FileImportFragment fileImportFragment;
    /**
     * Raw map with no type parameters, so any key and value type can be stored without a
     * compile-time check.
     */
    private Map drafts = new HashMap();
    private ChatFeedAdapter chatAdapter;
    private ListView listView;
    private TextView titleView;
    private ImageView avatarView;
    private VoiceFeedHelper voiceFeedHelper;
    private URLPreviewUtil.URLPreviewData urlPreviewData;
    /**
     * Input mode read by updateInputHint: enterSendMode sets 2 and enterIdleMode sets 0. The start
     * value of 2 means a new fragment begins in send mode.
     */
    private int chatOption = 2;
    private AlertDialogFragment alertDialog;
    private boolean isRecording;
    private AlphaAnimation fadeAnimation;
    /**
     * The first download target, checked before selectedFile and currentPage. Each is set back to
     * null inside its download callback, so a finished download does not repeat on the next call.
     */
    private DecoratedFeed selectedItem = null;
    private BinderFile selectedFile = null;
    private DecoratedFeed pendingFeed;
    private BinderPage currentPage = null;
    /**
     * Touch start coordinates, written from listeners through setTouchStartX and setTouchStartY.
     */
    private float startX = 0.0f;
    private float startY = 0.0f;
    private boolean inputShowing = false;
    private boolean allowRecording = false;
    private boolean hasPendingInvites;
    private View contentView;
    private FlexibleRichTextView messageTextView;
    private FlexibleRichTextView richTextView;
    private FlexibleRichTextView descriptionTextView;
    private Handler uiHandler;
    private View loadingFootView;
    private ChatConfig chatConfig;
    /**
     * Recording start time in the units the caller passes, written through setRecordingStartTime.
     */
    private long recordingStartTime = 0L;
    private View footerView;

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
     * Closing it tells fileImportFragment through onPanelHidden.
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
                    fileImportFragment.onPanelHidden();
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
            this.chatAdapter.setFilterType(ChatListViewAdapter.FilterType.CHAT);
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    private void clearChatSelection() {
        if (this.chatAdapter != null) {
            this.chatAdapter.setFilterType(ChatListViewAdapter.FilterType.NONE);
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

        setRecordingActive(true);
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
        String binderId = this.getChatBinderId();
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
                    if (ChatFragment.getPresenterToCheckFeedPages(ChatFragment.this) != null) {
                        ((ChatPresenter)ChatFragment.getPresenterForFeedPages(ChatFragment.this)).requestDownloadUrl(url, pages, isMobileData);
                    }
                    ChatFragment.setSelectedItem(ChatFragment.this, (DecoratedFeed) null);
                }

                public void onDownloadResource(String url, BinderResource resource) {
                    if (ChatFragment.getPresenterToCheckFeedResource(ChatFragment.this) != null) {
                        ((ChatPresenter)ChatFragment.getPresenterForFeedResource(ChatFragment.this)).requestDownloadUrl(url, resource);
                    }
                    ChatFragment.setSelectedItem(ChatFragment.this, (DecoratedFeed) null);
                }
            });
        }else if (selectedFile != null) {
            DownloadUtils.downloadByFile(getActivity(), (PageElementsDataProvider)mPresenter, selectedFile, new DownloadUtils.OnDownloadCallback() {
                public void onDownloadPages(String url, List pages, boolean isMobileData) {
                    if (ChatFragment.getPresenterToCheckFilePages(ChatFragment.this) != null) {
                        ((ChatPresenter)ChatFragment.getPresenterForFilePages(ChatFragment.this)).requestDownloadUrl(url, pages, isMobileData);
                    }
                    ChatFragment.setSelectedFile(ChatFragment.this, (BinderFile) null);
                }

                public void onDownloadResource(String url, BinderResource resource) {
                    if (ChatFragment.getPresenterToCheckFileResource(ChatFragment.this) != null) {
                        ((ChatPresenter)ChatFragment.getPresenterForFileResource(ChatFragment.this)).requestDownloadUrl(url, resource);
                    }
                    ChatFragment.setSelectedFile(ChatFragment.this, (BinderFile) null);
                }
            });
        } else if (currentPage != null) {
            DownloadUtils.downloadByPage(getActivity(), (PageElementsDataProvider)mPresenter, currentPage, new DownloadUtils.OnDownloadCallback() {
                public void onDownloadPages(String url, List pages, boolean isMobileData) {
                    if (ChatFragment.getPresenterToCheckPagePages(ChatFragment.this) != null) {
                        ((ChatPresenter)ChatFragment.getPresenterForPagePages(ChatFragment.this)).requestDownloadUrl(url, pages, isMobileData);
                    }
                    ChatFragment.setCurrentPage(ChatFragment.this, (BinderPage) null);
                }

                public void onDownloadResource(String url, BinderResource resource) {
                    if (ChatFragment.getPresenterToCheckPageResource(ChatFragment.this) != null) {
                        ((ChatPresenter)ChatFragment.getPresenterForPageResource(ChatFragment.this)).requestDownloadUrl(url, resource);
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
     * Passes a touch offset from a listener to the fragment's onTouchOffset handler.
     */
    public static void dispatchTouchOffset(ChatFragment fragment, float offset) {
        fragment.onTouchOffset(offset);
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
        this.setRecordingActive(false);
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
        alert.m(R.string.Add_a_To_Do_item);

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

                // Mentioned user ids are taken from the typed text, matched against the media
                // helper's entries, and sent along with the feed and the text.
                if (ChatFragment.getPresenterToCheckToDo(ChatFragment.this) != null){
                    ((ChatPresenter)ChatFragment.getPresenterForToDo(ChatFragment.this)).addToDoWithFeedResource(feed, content,
                            MentionedPeopleUtil.getMentionedUserIds(content, ChatFragment.getMediaHelper(ChatFragment.this).getEntries()));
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
}

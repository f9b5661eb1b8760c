package com.belrazo.binder.ui.chat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.feed.MediaState;
import com.belrazo.chat.BinderEmailFragment;
import com.belrazo.chat.MemberRequestsFragment;
import com.belrazo.chat.VoiceRecorder;
import com.belrazo.sign.BinderInfoFragment;
import com.belrazo.binder.ui.transactionlist.TransactionListFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatMemberImpl;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import util.StringUtils2;

public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView,
        View.OnClickListener, View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification,
        View.OnTouchListener, VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String TAG = "chat_fragment";

    private Handler uiHandler;
    private View bannerView;
    private View attachmentBarView;
    private View listContainer;
    private View contentView;
    private FlexibleRichTextView messageTextView;
    private FlexibleRichTextView richTextView;
    private FlexibleRichTextView descriptionTextView;
    private ListView listView;

    private ChatFeedAdapter chatAdapter;
    private MentionAdapter conversationHelper;
    private View loadingFootView;
    private ImageView avatarImage;

    private VoiceFeedHelper voiceFeedHelper;
    private ImageView avatarView;
    private TextView counterText;
    private RelativeLayout bubbleLayout;
    private AlertDialogFragment alertDialog;
    private LinearLayout inputLayout;
    private BrandingImageButton attachButton;
    private LinearLayout attachPanel;
    private EmojiconAutoMentionedTextView inputEditText;
    private ImageButton attachButton2;
    private ImageView attachIcon;
    private TextView titleView;

    private LinearLayout attachLayout;
    private TextView counterView;
    private int chatOption = 2;
    private DecoratedFeed pendingFeed;
    private DecoratedFeed selectedItem = null;
    private BinderFile selectedFile = null;
    private BinderPage currentPage = null;
    private BinderFeed currentFeed = null;
    private String commentText = null;
    private boolean isRecording;
    private boolean autoScrollPending = false;
    private AlphaAnimation fadeAnimation;
    private int[] inputLocation = new int[2];
    private boolean inputShowing = false;

    private ChatControllerImpl chatController2;
    private ChatConfig chatConfig;

    private boolean allowRecording = false;

    private EntityBase selectedEntity = null;
    private long recordingStartTime = 0L;
    public boolean isDragCancelled;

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

        scrollToPosition(position);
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
                ChatFragment.refreshComposer(ChatFragment.this);
            }
        }, 1000);

        if (scrollToDefault) {
            scrollToFeed(selectedEntity);
        }

        this.handleOpenInIntent();
        this.isDragCancelled = true;
        ActionEvent event = new ActionEvent(199);
        BusProvider.getInstance().c(event);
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
                this.voiceFeedHelper.e();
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
                ChatFragment.refreshComposer(ChatFragment.this);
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
                String key = String.format("", new Object[]{binderId});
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

        if ((this.voiceFeedHelper != null) && (!this.voiceFeedHelper.c())) {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
        this.isRecording = false;
        finishRecording();
        setRecordingActive(false);
        if (this.fadeAnimation != null) {
            this.fadeAnimation.cancel();
        }
    }

    private void cancelRecordingUi() {
        if (this.voiceFeedHelper != null) {
            this.voiceFeedHelper.e();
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
                return;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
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
}

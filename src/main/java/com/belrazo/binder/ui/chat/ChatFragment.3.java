package com.belrazo.binder.ui.chat;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belrazo.binder.R;
import com.belrazo.binder.ViewIds;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.emoji.emoji.Emojicon;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.chat.BinderChatPresenter;
import com.belrazo.export.ShareManager;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

/**
 * One instance receives click, focus, touch, list adapter, voice comment and emoji keyboard
 * callbacks, and all of them act on the fields below.
 */
public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView, View.OnClickListener, View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification, View.OnTouchListener, VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String TAG = "chat_fragment";

    private TextView titleView;
    private EmojiconAutoMentionedTextView inputEditText;

    private View footerView;
    private View loadingFootView;

    /**
     * Restored from saved state in onCreate, with 2 as the fallback when the key is absent.
     */
    private int chatOption = 2;

    /**
     * Reset to false on every onCreate, so a pending flag never carries across recreation.
     */
    private boolean commentPending;

    /**
     * Read and cleared in onDestroy inside a block synchronized on the fragment, together with
     * drafts.
     */
    private Handler uiHandler;

    /**
     * Released in onDestroy in a fixed order: images recycled, cleanup, clear, then the reference
     * set to null.
     */
    private ChatFeedListAdapter chatAdapter;
    /**
     * Looked up by key in onCreate and stays null when nothing was registered under that key;
     * chatConfig then stays null too, so both need null checks.
     */
    private ChatControllerImpl chatController;
    private ChatConfig chatConfig;
    private DecoratedFeed selectedItem = null;
    /**
     * Taken from whichever of the BinderFeedVO, BinderFlowVO or BinderTodoVO arguments is found
     * first, in that order. It is null when none is present and again after onDestroy.
     */
    private EntityBase selectedEntity = null;

    private AlertDialogFragment alertDialog;

    private VoiceFeedHelper voiceFeedHelper;

    private ConversationModelDelegate modelDelegate;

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
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getBinderId2(), "ChatController");
        if (chatController != null) {
            chatConfig = chatController.getChatConfig();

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
            chatAdapter.cleanup();
            chatAdapter.clear();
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

    /**
     * Raw-typed map that is cleared in onDestroy inside the synchronized block.
     */
    private Map drafts = new HashMap();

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
            if (chatController != null && chatController.getCopyFileEventListener() != null) {
                chatController.getCopyFileEventListener().onEvent(new ChatImpl(userBinder));
            } else if (modelDelegate != null && Flaggr.getInstance().isEnabled(R.bool.enable_jump_after_copy_resource)) {
                modelDelegate.openTargetBinderAfterCopied(userBinder);
            }
        }
    }

    /**
     * Created in onCreate with an empty list.
     */
    private MentionAdapter conversationHelper;

}

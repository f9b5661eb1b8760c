/*
 * Drives part of a chat screen: editing a replied comment in the input box, gating a feed's
 * context menu behind a two-factor listener, confirmation dialogs, opening pages, files, flows and
 * resources, and handing forward or copy work to chooser screens. Most actions check for a null
 * feed or presenter first and do nothing if one is missing. State is shared through fields:
 * showReplyComment sets currentFeed and commentText, and setPendingEntity stores an entity that
 * scrollToFeed2 later hands to the adapter. setPendingEntity must therefore be called before
 * scrollToFeed2 for the entity to reach the adapter at the scrolled position.
 */
package com.belrazo.binder.ui.chat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.emoji.EmojiconGridFragment;
import com.belrazo.binder.ui.emoji.EmojiconsFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.VoiceFeedHelper;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.binderchooser.ForwardBinderFragment;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.chat.EditDescriptionDialog;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.folderchooser.SelectFolderFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;
import fragments.FragmentTransactions;
import java.util.List;

public class ChatFragment extends MvpFragment<ChatPresenter> implements ChatView, View.OnClickListener, View.OnFocusChangeListener, ChatListViewAdapter.ChatListViewAdapterNotification, View.OnTouchListener,
        VoiceFeedHelper.OnVoiceCommentListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener
{
    private static final String TAG = "chat_fragment";

    private ConversationModelDelegate modelDelegate;
    private View bottomBarView;
    private View listContainer;
    private FlexibleRichTextView richTextView;
    /**
     * When this is null, openFlow applies no filtering and every flow may open.
     */
    private ChatConfig chatConfig;
    private TextView textView;
    private ImageView imageView;
    private BrandingImageButton brandingButton;
    private ImageButton attachButton2;
    private EmojiconAutoMentionedTextView inputEditText;
    private ListView listView;
    private ChatFeedAdapter chatAdapter;
    /**
     * Starts at 2; showReplyComment calls enterSendMode only when this is 0.
     */
    private int chatOption = 2;
    /**
     * The feed being replied to; showReplyComment sets it after clearCurrentFeed runs.
     */
    private BinderFeed currentFeed = null;
    /**
     * Text of the comment loaded into the input for editing.
     */
    private String commentText = null;
    /**
     * Set by setPendingEntity and read in scrollToFeed2, which never clears it, so it applies
     * again on later scrolls.
     */
    private EntityBase selectedEntity = null;

    private void showReplyComment(DecoratedFeed item, BinderComment comment) {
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
        // Recording mode is switched on even when comment is null; only the text loading below
        // depends on it.
        setRecordingMode(true);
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

    /**
     * Chooses which Navigator entry navigateToPage uses.
     */
    public enum PageType {
        NORMAL_PAGE,
        COMMENT_PAGE,
        ANNOTATE_PAGE,
        RECORDING_PAGE,
        EDIT_PAGE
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
    private void requestFileShareUrl(BinderFile file, List<String> emailList) {
        if (mPresenter != null) {
            mPresenter.requestFilePublicViewUrlForShare(file, emailList);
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
     * Any fragment already under the "descriptionEditor" tag is passed to the transaction, and the
     * new dialog is then shown under that same tag.
     */
    public void showDescriptionEditor(String desc) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = FragmentTransactions.beginTransaction(fm, fm);

        Fragment prev = getFragmentManager().findFragmentByTag("descriptionEditor");
        if (prev != null) {
            ft.g(prev);
        }
        ft.c(null);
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
    private void copyToAnotherBinder(BinderFeed feed, List<EntityBase> resources, List<BinderPage> pages) {
        if(feed == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sourceBoardId", getBinderId2());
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

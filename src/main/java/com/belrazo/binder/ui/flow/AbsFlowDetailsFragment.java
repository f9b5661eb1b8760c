/*
 * Shows one flow on a single screen: a header view holder above a RecyclerView of activity feeds,
 * an input box for sending text, voice and files, and an inline box for editing one's own
 * messages. onCreate reads the fragment arguments into initialFlow and creates the presenter. When
 * a flow was passed, it also creates the file-share helper and looks up the chat config.
 * onViewCreated builds the views and attaches the presenter last, and the presenter then reports
 * back through the FlowDetailsView callbacks. The callbacks share fields such as flow,
 * binderObject, editingComment and replyFeed, so a context-menu choice must set editingComment
 * before the copy, edit or delete paths read it.
 */
package com.belrazo.binder.ui.flow;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.todo.TodoDatePickerDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.TeamMemberVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.meet.participant.meetingroom.ContextMenuRecyclerView;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.todo.assignee.PickAssigneeFragment;
import com.belrazo.checklist.BinderFlowPresenter;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.todo4.AttachmentsFragment;
import com.belrazo.util.Log;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import com.belrazo.binder.ui.util.StringUtils;

/**
 * T is the presenter type that createPresenter returns and mPresenter holds. Subclasses supply the
 * header view holder and the menu items for the header row. The fragment registers itself as the
 * listener for the input box, the share helper, the voice helper, the adapter and the date
 * pickers, so all of those callbacks arrive on this one instance and share its fields.
 */
public abstract class AbsFlowDetailsFragment<T extends BinderFlowPresenter, K extends EntityBase, V extends BaseFlowDetailsViewHolder>
        extends MvpFragment<T> implements FlowDetailsView,
        InputBoxHelper.OnInputBoxListener,
        View.OnClickListener,
        SimpleBarConfigurationFactory,
        FlowShareFileHelper.OnShareFileCallback,
        MXActivity.IBackPressedListener,
        FlowDetailsAdapter.FlowDetailsAdapterNotification,
        BaseFlowDetailsViewHolder.OnItemClickListener,
        TodoDatePickerDialog.OnCustomButtonListener,
        VoiceFeedHelper.OnVoiceCommentListener,
        FlowShareFileHelper.OnFileSelectorListener {

    public static final String TAG = "a";

    public ActionBarView actionBarView;
    public ContextMenuRecyclerView recyclerView;
    public LinearLayout inputBoxLayout;
    public FlowShareFileHelper shareFileHelper;
    public FlowDetailsAdapter adapter;
    public InputBoxHelper inputBoxHelper;
    public int editMode = 1;
    public LinearLayout editMessageBox;
    public EmojiconAutoMentionedTextView messageInput;
    public TextView saveView;
    /**
     * True from onStartRecording until onStopRecording. playNextVoiceFeed reads it so that it
     * leaves screen rotation alone while a recording is running.
     */
    public boolean recording;
    /**
     * Looked up by binder id in onCreate. When no controller is registered, chatConfig stays null
     * and every reader falls back to defaults: 30-minute edit and delete windows, no limit on file
     * deletes, voice enabled and input writable.
     */
    public ChatControllerImpl chatController;
    public ChatConfig chatConfig;
    /**
     * Inflated and bound only on the first bar configuration. Later configurations only show the
     * right panel again, so the header views and their listeners are bound once.
     */
    private View actionMenuView;
    public V headerViewHolder;
    public TextView todoTitleView;
    public BrandingSwitch todoSwitch;
    public BrandingStateImageView bookmarkView;
    public ImageView moreView;
    /**
     * Read from the "arg_flow_show_is_half" argument. When true, updateBookmark hides the bookmark
     * icon.
     */
    public boolean halfScreen = false;
    /**
     * Set by onSendText and onSendVoice. The next notifyItemsAdded scrolls to the end and resets
     * it, so only the first batch after a send causes the scroll.
     */
    public boolean scrollToBottomOnAdd = false;
    /**
     * Filled from the flow only while it is still null, so a value set before the first
     * onFlowDataReady is kept.
     */
    public EntityBase baseObject;
    /**
     * Unwrapped from the "BinderFlowVO" argument in onCreate. It stays null when that key is
     * missing, and then no share helper or chat config is created.
     */
    public BinderFlow initialFlow;
    /**
     * The latest flow pushed by the presenter through onFlowDataReady, null until then. isMarked2
     * and getReminderTime2 dereference it directly, so their callers need it to be set.
     */
    public BinderFlow flow;
    /**
     * Rebuilt on every onFlowDataReady with only its object id set, to the flow's binder id. The
     * chat-controller lookups for two-factor checks key on that id.
     */
    public BinderObject binderObject;
    /**
     * The comment of the feed last chosen in the context menu. onContextMenuAction sets it before
     * dispatching, and copy, update, delete, cancel and role loss clear it. deleteFeed does
     * nothing while it is null.
     */
    public BinderComment editingComment;
    /**
     * The feed whose text the Edit action is changing. sendInputText sends nothing while it is
     * null and picks the update call from its type.
     */
    public BinderFeed replyFeed = null;
    /**
     * Set true on every scroll step and back to false when the list becomes idle.
     */
    private boolean scrolling;
    private MentionAdapter mentionedPeopleAdapter;
    private VoiceFeedHelper voiceFeedHelper;
    private androidx.fragment.app.FragmentManager.OnBackStackChangedListener backStackListener;
    /**
     * Kept so that dismissLargerFileAlertDialog can close the same alert by its listener. It is
     * reset to null when the user cancels that alert, so the next showLargerFileUploadAlert
     * creates a new one.
     */
    private MXAlertDialog.OnAlertDialogListener largerFileAlertListener = null;
    /**
     * Posts the delayed keyboard opening after flow data arrives.
     */
    public Handler handler = new Handler();

    /**
     * Builds the long-press menu for a list row. Row 0 is the header row and is handed to the
     * subclass. Other rows get Copy, Edit and Delete items in group 18, depending on the feed
     * type, whether the current user sent the feed, write access and how long ago it was created.
     * onContextItemSelected sends group 18 back to onContextMenuAction. Ids that its switch does
     * not handle (1013 and 1017 to 1022) reach onCustomMenuItem.
     */
    private View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // No menu info means the press was not on an adapter row, so no menu is built.
            if (menuInfo == null) {
                return;
            }

            int pos = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
            if (pos == 0) {
                addContextMenuItems(menu, v, menuInfo);
                return;
            }

            DecoratedFeed selectedFeed = null;
            if (adapter != null) {
                selectedFeed = adapter.getItem(pos);
            }
            if (selectedFeed == null) {
                return;
            }
            // All windows are in milliseconds, measured from the feed's creation time, and -1
            // turns a limit off. Without a chat config the message limits are 30 * 60 * 1000 =
            // 1,800,000 ms, while the file-delete window is -1, so file deletes have no time
            // limit.
            int modifyExpireTime = chatConfig != null ? chatConfig.getModifyExpireTime() : 30 * 60 * 1000; // default is 30 min
            int deleteExpireTime = chatConfig != null ? chatConfig.getDeleteExpireTime() : 30 * 60 * 1000; // default is 30 min
            int fileDeleteExpireTime = chatConfig != null ? chatConfig.getFileDeleteExpireTime() : -1;
            int feedType = selectedFeed.getFeed().getType();
            // For these message feed types, Copy is offered for any comment that is not audio.
            // Edit and Delete go only to the sender with write access. Example with the default
            // window: a text sent 20 minutes ago has an age of 1,200,000 ms, which is at most
            // 1,800,000, so Edit appears. At 31 minutes the age is 1,860,000 and Edit is left out.
            if (feedType == 630 || feedType == 632 || feedType == 635 || feedType == 636
                    || feedType == 637 || feedType == 102) {
                BinderComment comment = BinderFeedUtil.getComment(selectedFeed.getFeed());
                if (!BinderCommentUtil.isAudioComment(comment)) {
                    menu.add(18, 1003, 0, getString(R.string.Copy));
                }
                if (selectedFeed.isSentByMe() && canWrite3()) {
                    if (!BinderCommentUtil.isAudioComment(comment) && (modifyExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= modifyExpireTime)) {
                        menu.add(18, 1001, 0, getString(R.string.Edit));
                    }
                    // Delete also needs the enable_delete_binder_content flag, and it uses the
                    // separate delete window, so Edit and Delete can expire at different times.
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                        && (deleteExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= deleteExpireTime)) {
                        menu.add(18, 1002, 0, getString(R.string.Delete));
                    }
                }
            } else if (feedType == 640 || feedType == 641 || feedType == 642 || feedType == 645
                    || feedType == 646 || feedType == 647
                    || feedType == 720 || feedType == 721 || feedType == 722 || feedType == 724
                    || feedType == 726) {
                if (canWrite3() && !selectedFeed.getFeed().getFlowReference().isDeleted() &&
                        (fileDeleteExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= fileDeleteExpireTime)) {
                    menu.add(18, 1012, 0, getString(R.string.Delete));
                }
            } else if (feedType == 606) {
                if (canWrite3() && !selectedFeed.getFeed().getTodoReference().isDeleted() &&
                        (fileDeleteExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= fileDeleteExpireTime)) {
                    menu.add(18, 1013, 0, getString(R.string.Delete));
                }
            } else if (feedType == 260) {
                if (selectedFeed.isHiddenFeed()) {
                    return;
                }
                BinderComment comment = BinderFeedUtil.getComment(selectedFeed.getFeed());
                if (!BinderCommentUtil.isAudioComment(comment)) {
                    menu.add(18, 1017, 0, getString(R.string.Copy));
                }
                if (selectedFeed.isSentByMe() && canWrite3()) {
                    if (!BinderCommentUtil.isAudioComment(comment) && (modifyExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= modifyExpireTime)) {
                        menu.add(18, 1018, 0, getString(R.string.Edit));
                    }

                    if (Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                            && (deleteExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= deleteExpireTime)) {
                        menu.add(18, 1019, 0, getString(R.string.Delete));
                    }
                }
            } else if (feedType == 605 && !selectedFeed.isHiddenFeed()) {
                BinderComment comment = BinderFeedUtil.getComment(selectedFeed.getFeed());
                if (!BinderCommentUtil.isAudioComment(comment)) {
                    menu.add(18, 1020, 0, getString(R.string.Copy));
                }
                if (selectedFeed.isSentByMe() && canWrite3()) {
                    if (!BinderCommentUtil.isAudioComment(comment) && (modifyExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= modifyExpireTime)) {
                        menu.add(18, 1021, 0, getString(R.string.Edit));
                    }

                    if (Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                            && (deleteExpireTime == -1 || System.currentTimeMillis() - selectedFeed.getFeed().getCreatedTime() <= deleteExpireTime)) {
                        menu.add(18, 1022, 0, getString(R.string.Delete));
                    }
                }
            }
        }
    };

    /**
     * Retaining the instance keeps the presenter, helpers and fields across configuration changes.
     * Only the views are rebuilt, in onViewCreated.
     */
    public AbsFlowDetailsFragment() {
        setRetainInstance(true);
    }

    /**
     * Shares the single mention adapter with the input box, the header and the edit box. It runs
     * again after members or bots are added. The listener passes each typed mention prefix to the
     * adapter as its filter string, so the edit box suggests the same people as the main input.
     */
    private void bindMentionedPeopleAdapter() {
        if (inputBoxHelper != null) {
            inputBoxHelper.setMentionAdapter(mentionedPeopleAdapter);
        }
        if (headerViewHolder != null) {
            headerViewHolder.setMentionAdapter(mentionedPeopleAdapter);
        }
        if (messageInput != null) {
            messageInput.setAdapter(mentionedPeopleAdapter);
            messageInput.setOnAutoMentionedListener(new EmojiconAutoMentionedTextView.OnAutoMentionedListener() {
                @Override
                public void onPerformFiltering(CharSequence charSequence) {
                    if (mentionedPeopleAdapter != null) {
                        mentionedPeopleAdapter.setFilterString(charSequence.toString());
                    }
                }
            });
        }
    }

    /**
     * Subclass hook. Its result is passed to the input box's add-button setting in onViewCreated
     * and in updateOwnerCapTags.
     */
    public boolean isInputDisabled() {
        return false;
    }

    /**
     * Voice messages stay enabled unless a chat config says otherwise.
     */
    public boolean isVoiceMessageEnabled() {
        if (chatConfig != null) {
            return chatConfig.isVoiceMessageEnabled();
        }
        return true;
    }

    /**
     * Reads the flag only when the key is present, otherwise it defaults to false. The fragment
     * must have been created with arguments, because getArguments is used without a null check.
     */
    public boolean shouldShowBinderName() {
        if (super.getArguments().containsKey("arg_flow_detail_show_binder_name")) {
            return super.getArguments().getBoolean("arg_flow_detail_show_binder_name", false);
        }
        return false;
    }

    /**
     * The base info shows unless the argument is present and set to false.
     */
    public boolean shouldShowBaseInfo() {
        if (super.getArguments().containsKey("arg_flow_show_base_info")) {
            return super.getArguments().getBoolean("arg_flow_show_base_info", true);
        }
        return true;
    }

    /**
     * When true and the flow is writable, onFlowDataReady opens the keyboard after a short delay.
     */
    public boolean shouldShowKeyboard() {
        if (super.getArguments().containsKey("arg_flow_detail_show_keyboard")) {
            return super.getArguments().getBoolean("arg_flow_detail_show_keyboard");
        }
        return false;
    }

    /**
     * Created on first use and dropped again in onPause, so playback after a resume gets a fresh
     * helper.
     */
    private void initVoiceFeedHelper() {
        if (voiceFeedHelper == null) {
            voiceFeedHelper = new VoiceFeedHelper(this);
        }
    }

    /**
     * Stops playback if there is any and always unlocks rotation. onStartRecording uses it as the
     * stop-audio step before a recording begins.
     */
    public void releaseVoiceFeedHelper() {
        if (voiceFeedHelper != null) {
            voiceFeedHelper.stopPlayback();
        }
        // Unlock screen rotation.
        AndroidUtils.lockScreenRotation(false, getActivity());
    }

    /**
     * Plays a run of voice messages in a chain. When one ends, the adapter's previous item plays
     * only if it has the same actor id. For example, three voice notes in a row from one sender
     * play back to back, and the chain stops at the first item from someone else or at the end of
     * the list.
     */
    private void playNextVoiceFeed(DecoratedFeed currentFeed) {
        DecoratedFeed nextFeed = adapter.getPreviousItem(currentFeed);
        if (nextFeed != null && currentFeed != null && (TextUtils.equals(nextFeed.getFeed().getActorId(),
                currentFeed.getFeed().getActorId()))) {
            playVoiceFeed(nextFeed);
        } else if (recording) {
            // We are busy recording
        } else {
            // No more feeds to play. Unlock screen rotation.
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
    }

    /**
     * The box is visible only when the presenter reports write access and, if a chat config
     * exists, writing is enabled in it. Without a presenter, canWrite3 returns false and the box
     * is hidden.
     */
    public void updateInputBoxVisibility() {
        if (inputBoxLayout != null) {
            boolean canComment = canWrite3();
            if (chatConfig != null) {
                canComment = canComment && chatConfig.isWriteableEnabled();
            }
            inputBoxLayout.setVisibility(canComment ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStartRecording() {
        // Set before stopping playback, so the playNextVoiceFeed chain sees the recording.
        recording = true;

        // Stop the current audio playback when we start a new recording
        releaseVoiceFeedHelper();
    }

    @Override
    public void onStopRecording() {
        recording = false;
    }

    /**
     * Path of a finished recording, passed to the presenter as a voice message feed.
     */
    @Override
    public void onCreateAudioFeed(String path) {
        Log.i(TAG, "onCreateAudioFeed: path={}", path);
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).createVoiceMessageFeed(path);
        }
    }

    @Override
    public void onDiscardRecording() {
        Log.w(TAG, "The operation not supported!");
    }

    /**
     * A true return lets recording go ahead. When AndroidUtils.checkSelfPermission returns true,
     * it instead requests RECORD_AUDIO with request code 104 and returns false. The answer arrives
     * in onRequestPermissionsResult.
     */
    @Override
    public boolean onCheckAudioRecordPermission() {
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            Log.i(TAG, "Request <RECORD_AUDIO> permission");
            super.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 104);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flips the icon first and then sends the new activated state to the presenter, so the
     * bookmark view is the only source of the value sent.
     */
    private void onBookmarkClick() {
        Log.d(TAG, "onBookmarkClicked");
        updateBookmark(!bookmarkView.isActivated());
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).setBookmarked(bookmarkView.isActivated());
        }
    }

    /**
     * Opens the date picker at the current due date, or today when the due date is 0. The custom
     * button is offered only when a due date exists, and onCustomButtonClick then sets the due
     * date back to 0. A picked date keeps the time of day of the Calendar it started from, so the
     * stored value is the chosen day at the old time, or at the current time.
     */
    private void onDueDateClick() {
        Log.d(TAG, "onDueDateClicked");
        TodoDatePickerDialog datePickerDialog = new TodoDatePickerDialog();
        final Calendar dueDate = Calendar.getInstance();
        long dueDate2 = getDueDate2();
        if (dueDate2 > 0) {
            dueDate.setTimeInMillis(dueDate2);

            Bundle arg = new Bundle();
            arg.putBoolean("showCustomButton", true);
            datePickerDialog.setArguments(arg);
        }
        datePickerDialog.setOnCustomButtonListener(this);
        datePickerDialog.initialize(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                        dueDate.set(year, month, day);
                        if (mPresenter != null) {
                            ((BinderFlowPresenter) mPresenter)
                                    .setDueDate(dueDate.getTimeInMillis());
                        }
                    }
                },
                dueDate.get(Calendar.YEAR),
                dueDate.get(Calendar.MONTH),
                dueDate.get(Calendar.DAY_OF_MONTH)
        );

        // Days before today cannot be picked. The tag "FLOW_DUE_DATE_DLG" must match
        // onCustomButtonClick and the listener re-binding in onViewCreated.
        final Calendar minDate = Calendar.getInstance();
        minDate.setTime(new Date());
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "FLOW_DUE_DATE_DLG");
    }

    /**
     * Returns 0 when there is no flow yet, which the picker treats as no due date.
     */
    public long getDueDate2() {
        return flow != null ? flow.getDueDate() : 0;
    }

    @Override
    public void notifyChecklistUpdate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public MentionAdapter getMentionedPeopleAdapter() {
        return mentionedPeopleAdapter;
    }

    public boolean isMarked2() {
        return flow.isMarked();
    }

    public long getReminderTime2() {
        return flow.getReminderTime();
    }

    /**
     * Opens a non-empty link through UIDevice. An empty or null link does nothing.
     */
    @Override
    public void navigateToBotAutoLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            URL url = null;
            try {
                url = new URL(link);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            UIDevice.openURL(getActivity(), url);
        }
    }

    /**
     * Replaces the whole list with the presenter's feeds. The first feed is taken as the header
     * feed, and a signature-created activity tied to it is dropped. Feeds of unsupported types are
     * logged and skipped, and every kept feed is wrapped as a DecoratedFeed. A null list leaves
     * the current items alone, while an empty list clears them.
     */
    @Override
    public void setListData(List list) {
        if (list == null) {
            return;
        }

        BinderFeed headerFeed = null;
        if (!list.isEmpty()) {
            headerFeed = (BinderFeed) list.get(0);
        }

        List<DecoratedFeed> items = new ArrayList<>();
        // The raw list is read as BinderFeed items, so other element types fail with a
        // ClassCastException.
        for (BinderFeed feed : (List<BinderFeed>) list) {
            if (!BinderFeedUtil.isSupportedFlowActivity(feed)) {
                Log.w(TAG, "setListData: not supported feed type: {}", feed.getType());
                continue;
            }

            if (BinderFeedUtil.isCreatedSignatureActivity(headerFeed, feed)) {
                Log.w(TAG, "setListData: signature created feed is not supported!");
                continue;
            }
            items.add(DecoratedFeed.create(feed));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends new feeds. A pending scroll request runs even when the batch is empty. The 600 ms
     * delay gives the adapter time to lay out the new rows before the smooth scroll to the end.
     */
    @Override
    public void notifyItemsAdded(List addItems) {
        if (adapter == null) {
            return;
        }

        if (addItems != null && !addItems.isEmpty()) {
            adapter.addFeeds(addItems);
        }

        if (scrollToBottomOnAdd) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount());
                }
            }, 600);
            scrollToBottomOnAdd = false;
        }
    }

    /**
     * Each feed is removed one at a time. A null or empty list does nothing.
     */
    @Override
    public void notifyItemsDeleted(List deleteItems) {
        if (adapter == null) {
            return;
        }

        if (deleteItems != null && !deleteItems.isEmpty()) {
            for (BinderFeed item : (List<BinderFeed>) deleteItems) {
                adapter.removeFeed(item);
            }
        }
    }

    /**
     * Each changed feed is refreshed one at a time rather than redrawing the whole list.
     */
    @Override
    public void notifyItemsUpdated(List updateItems) {
        if (adapter == null) {
            return;
        }

        if (updateItems != null && !updateItems.isEmpty()) {
            for (BinderFeed item : (List<BinderFeed>) updateItems) {
                adapter.notifyFeedChanged(item);
            }
        }
    }

    @Override
    public void notifyBaseObjectUpdate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deleting the flow's base object closes the screen through the same path as the back button.
     */
    @Override
    public void notifyBaseObjectDelete() {
        onClose();
    }

    /**
     * Back first closes an open file selector and stays on the screen. Otherwise it closes the
     * screen. It returns true on both paths, so the activity never handles this back press itself.
     */
    @Override
    public boolean onBack() {
        if (shareFileHelper != null && shareFileHelper.isFileImportShowing()) {
            shareFileHelper.dismissFileSelector();
            return true;
        }
        onClose();
        return true;
    }

    /**
     * Each configure call stores the given bar in actionBarView, so later calls such as
     * updateBackButton work on the bar currently shown. The title is cleared. The right panel is
     * either the flow action menu or hidden, and then the subclass hook runs. Touching the left
     * text button clears the header's title error flag, and returning false lets the touch
     * continue to the click handler.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isTopSheet) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                AbsFlowDetailsFragment.this.actionBarView = actionBarView;
                updateBackButton();

                actionBarView.setTitle("");

                if (isActionMenuEnabled()) {
                    if (actionMenuView == null) {
                        actionMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.mx_flow_action_menu, null);
                        bindHeaderViews(actionMenuView);
                        actionBarView.setRightCustomizeLayout(actionMenuView);
                    } else {
                        actionBarView.setRightPanelVisible(true);
                    }
                } else {
                    actionBarView.hideRightPanel();
                }

                onActionBarConfigured();

                actionBarView.findViewById(R.id.btn_left_text).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        headerViewHolder.showTitleError = false;
                        return false;
                    }
                });
            }
        };
    }

    public boolean isActionMenuEnabled() {
        return true;
    }

    public void onActionBarConfigured() {
        // To override
    }

    /**
     * Called in onCreate. The result is cast to T and handed the initial flow right away, so it
     * must not be null.
     */
    public abstract BinderFlowPresenter createPresenter();

    /**
     * Called in onViewCreated every time the view is rebuilt. The holder is stored in
     * headerViewHolder and given to the adapter.
     */
    public abstract V createHeaderViewHolder();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header holder is created by the subclass and set on the adapter before the adapter
        // is attached to the list, so the header row exists from the first layout.
        recyclerView = (ContextMenuRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FlowDetailsAdapter(this);
        headerViewHolder = createHeaderViewHolder();
        headerViewHolder.setShowBinderName(shouldShowBinderName());
        adapter.setHeaderViewHolder(headerViewHolder);
        recyclerView.setAdapter(adapter);
        // Dragging the list closes the file selector. The scrolling flag follows the scroll state,
        // true while moving and false once idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (shareFileHelper != null)
                        shareFileHelper.dismissFileSelector();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolling = true;
            }
        });
        // When the list's bottom edge moves up, for example because the window is resized for the
        // keyboard, the list scrolls to its last item after 100 ms. With zero or one item,
        // lastPosition is at most 0 and nothing scrolls.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                if (bottom < oldBottom) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
                            if (lastPosition > 0) {
                                recyclerView.smoothScrollToPosition(lastPosition);
                            }
                        }
                    }, 100);
                }

            }
        });
        recyclerView.setOnCreateContextMenuListener(contextMenuListener);

        // The input box attaches itself inside this fragment's view and reports sends, voice and
        // add-button clicks back to this fragment.
        inputBoxHelper = InputBoxHelper.create()
                .setup(getActivity(), view)
                .setAddButtonEnabled(isInputDisabled())
                .setVoiceButtonEnabled(isVoiceMessageEnabled())
                .setOnInputBoxListener(this);
        // The starting visibility follows whether a flow was passed, and updateInputBoxVisibility
        // then sets it from write access and the chat config.
        inputBoxLayout = (LinearLayout) view.findViewById(R.id.layout_input_box);
        inputBoxLayout.setVisibility(initialFlow != null ? View.VISIBLE : View.GONE);

        updateInputBoxVisibility();

        // A date picker that the fragment manager restores under one of these tags gets this
        // fragment as its custom-button listener again. Without this, its custom button would not
        // reach onCustomButtonClick.
        if (getActivity() != null) {
            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                TodoDatePickerDialog tdpd = (TodoDatePickerDialog) fragmentManager.findFragmentByTag("FLOW_DUE_DATE_DLG");
                if (tdpd != null) {
                    tdpd.setOnCustomButtonListener(this);
                }
                tdpd = (TodoDatePickerDialog) fragmentManager.findFragmentByTag("REMIND_DATE_PICKER");
                if (tdpd != null) {
                    tdpd.setOnCustomButtonListener(this);
                }
            }
        }

        editMessageBox = (LinearLayout) view.findViewById(R.id.layout_edit_message_box);
        messageInput = (EmojiconAutoMentionedTextView) view.findViewById(R.id.et_msg_input);
        // While the edit box has focus, the window resizes for the keyboard so the box stays
        // visible. Otherwise it returns to pan mode, the mode set in onActivityCreated.
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (AbsFlowDetailsFragment.this.getActivity() != null) {
                    if (hasFocus) {
                        AbsFlowDetailsFragment.this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    } else {
                        AbsFlowDetailsFragment.this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    }
                }
            }
        });
        messageInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only when the trimmed text is not empty. For example, "  " trims
                // to empty and disables it.
                boolean enable = !TextUtils.isEmpty(s.toString().trim());
                if (saveView != null) {
                    saveView.setEnabled(enable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Cancel and Save are handled in onClick.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        saveView = (TextView) view.findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);

        // Attaching last means that any callback the presenter makes finds the adapter, header and
        // input box already created.
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).attachView(this);
        }

        // Any back-stack change, such as another fragment being pushed over this one, cancels a
        // recording in progress.
        backStackListener = new androidx.fragment.app.FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Log.i(TAG, "onBackStackChanged");
                if (inputBoxHelper != null) {
                    inputBoxHelper.cancelRecording();
                }
            }
        };
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Stores the flow, keeps the first base object it gets, and rebuilds binderObject from the
     * binder id. It then pushes all of these and the presenter's write flag into the header holder
     * and redraws. The role update uses binderObject.canWrite() instead. When that is true and the
     * show-keyboard argument is set, the keyboard opens after 1000 ms.
     */
    @Override
    public void onFlowDataReady(BinderFlow flow) {
        this.flow = flow;
        if (flow != null) {
            if (baseObject == null) {
                baseObject = flow.getBaseObject();
            }
            binderObject = new BinderObject();
            binderObject.setObjectId(flow.getBinderId());
        }
        if (headerViewHolder != null) {
            headerViewHolder.setFlow(flow);
            headerViewHolder.setEntity(baseObject);
            headerViewHolder.setBinderObject(binderObject);
            headerViewHolder.setEditable(canWrite3());
            headerViewHolder.setActivity(getActivity());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateHeaderView();
        boolean canWrite = binderObject != null && binderObject.canWrite();
        updateViewsAfterRoleChange(canWrite);
        if (canWrite && shouldShowKeyboard()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateInputBoxVisible(true);
                }
            }, 1000);
        }
    }

    @Override
    public void updateHeaderView() {
        updateBookmark(flow != null && flow.isBookmarked());
        hideMoreButton();
        hideTodoViews();
    }

    /**
     * Losing write access also clears any text being edited and closes the edit box.
     */
    @Override
    public void updateViewsAfterRoleChange(boolean canUpdate) {
        updateHeaderView();
        updateInputBoxVisibility();
        if (headerViewHolder != null) {
            headerViewHolder.applyEditable(canUpdate);
        }
        if (!canUpdate) {
            clearInput();
        }
    }

    /**
     * Passed to the checklist editor as its "editable" argument.
     */
    public boolean isEditable() {
        return canWrite3();
    }

    @Override
    public void updateOwnerCapTags() {
        if (inputBoxHelper != null) {
            inputBoxHelper.setAddButtonEnabled(isInputDisabled());
        }
        hideTodoViews();
    }

    @Override
    public void uploadFile(BinderFolder folder, List messages) {
        Log.i(TAG, "uploadFile");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).uploadFiles(folder, messages);
        }
    }

    /**
     * Does nothing unless the larger-file alert was shown and not cancelled.
     */
    @Override
    public void dismissLargerFileAlertDialog() {
        if (largerFileAlertListener != null) {
            MXAlertDialog.dismissAlertByListener(largerFileAlertListener);
        }
    }

    /**
     * The add button stays selected while the file selector is open and is unselected in
     * onFileSelectorHidden.
     */
    @Override
    public void onFileSelectorShown() {
        Log.i(TAG, "onFileSelectorShown");
        if (inputBoxHelper != null) {
            inputBoxHelper.setAddButtonActive(true);
        }
    }

    @Override
    public void onFileSelectorHidden() {
        Log.i(TAG, "onFileSelectorHidden");
        if (inputBoxHelper != null) {
            inputBoxHelper.setAddButtonActive(false);
        }
    }

    /**
     * This and the following share-helper callbacks each pass their payload unchanged to the
     * presenter and do nothing when there is no presenter.
     */
    @Override
    public void createImageFiles(final List files) {
        Log.i(TAG, "createImageFiles");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).addImageFiles(files);
        }
    }

    @Override
    public void createVideoFile(final MediaProcessTask.VideoInfo file) {
        Log.i(TAG, "createVideoFile");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).createVideoFile(file);
        }
    }

    @Override
    public void createUrlFile(final String url, final String title) {
        Log.i(TAG, "createUrlFile");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).createUrlFile2(url, title);
        }
    }

    @Override
    public void createRemoteDesktopFile(final XeAgent agent, final Entry file) {
        Log.i(TAG, "createRemoteDesktopFile");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).importDesktopFiles(agent, file);
        }
    }

    @Override
    public void createGeoLocation(final MediaProcessTask.MediaItem mapImage, final String location) {
        Log.i(TAG, "createGeoLocation");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).createLocationFile(mapImage, location);
        }
    }

    /**
     * The title is the localized Whiteboard string, an underscore and the local date-time. The
     * page size is the pair returned by AndroidUtils.getWidthAndHeight, passed in index order 0
     * then 1.
     */
    @Override
    public void createWhiteboardFile() {
        Log.i(TAG, "createWhiteboardFile");
        if (mPresenter != null) {
            String title = ApplicationDelegate.getString(R.string.Whiteboard) + "_" + DateFormatUtil.getLocalDateTimeString(getActivity());
            final int[] wh = AndroidUtils.getWidthAndHeight(getActivity().getApplication());
            ((BinderFlowPresenter) mPresenter).createWhiteboardFile(wh[0], wh[1], title);
        }
    }

    /**
     * A web note is created from the URL and title, with 0 for both size arguments and null for
     * the last one.
     */
    @Override
    public void createWebNote(String url, String title) {
        Log.i(TAG, "createWebNote");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).createWebFile(url, title, 0, 0, null);
        }
    }

    /**
     * Opens the new file in the page viewer only when its first page has type 0. A separate
     * BinderObject holding just the flow's binder id is built for the navigation.
     */
    @Override
    public void onWhiteboardCreatedSuccess(BinderFile file) {
        if (this.flow != null && file != null) {
            BinderPage page = file.getFirstPage();
            if (page != null && page.getType() == 0) {
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(flow.getBinderId());
                Navigator.navigateToPageView(getActivity(), binderObject, file);
            }
        }
    }

    @Override
    public void onCopyBinderFiles(String binderId, List medias) {
        Log.i(TAG, "onCopyBinderFiles");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).copyFiles(binderId, medias);
        }
    }

    /**
     * Reuses the existing listener while one is tracked, so dismissLargerFileAlertDialog can still
     * find the alert.
     */
    @Override
    public void showLargerFileUploadAlert() {
        if (largerFileAlertListener == null) {
            largerFileAlertListener = new MXAlertDialog.OnAlertDialogListener() {
                @Override
                public void onCancelled() {
                    largerFileAlertListener = null;
                }
            };
        }
        MXAlertDialog.showAlert(getActivity(), getString(R.string.Importing_is_in_progress_Large_files_or_slow_network_connection_may_cause_longer_time_to_complete_this_operation), largerFileAlertListener);
    }

    /**
     * Skipped when the fragment is detached. Cancelling the alert closes the screen.
     */
    @Override
    public void showBinderDeletedAlert() {
        if (getActivity() == null) {
            return;
        }
        MXAlertDialog.showAlert(getContext(), getString(R.string.Msg_flow_binder_deleted), R.string.OK,
                new MXAlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onCancelled() {
                        onClose();
                    }
                });
    }

    /**
     * Only error codes 2050 and 2040 show an alert, with the unsupported-file and malware messages
     * respectively. Other codes and the message argument are ignored.
     */
    @Override
    public void showUploadFileErrorDialog(int errorCode, String message) {
        if (errorCode == 2050) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
        } else if (errorCode == 2040) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.malware_detected), null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pan is the default. The edit box's focus listener switches to resize while it is
        // focused.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Runs before onViewCreated, so the presenter, initial flow, share helper and chat config
     * exist when the views are built. The presenter receives initialFlow even when it is null. The
     * share helper and the chat-controller lookup both need the flow's binder id, so they are
     * created only when the flow argument was present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (super.getArguments().containsKey("BinderFlowVO")) {
            initialFlow = ((BinderFlowVO) Parcels.unwrap(super.getArguments().getParcelable("BinderFlowVO"))).toBinderFlow();
        }
        halfScreen = getArguments().getBoolean("arg_flow_show_is_half", false);

        // Starts empty. reloadBinderMembers and reloadBots fill it later.
        this.mentionedPeopleAdapter = new MentionAdapter(getActivity(), new ArrayList());
        mPresenter = (T) createPresenter();
        ((BinderFlowPresenter) mPresenter).setFlow(initialFlow);
        if (initialFlow != null) {
            shareFileHelper = new FlowShareFileHelper(this, this, this);
            shareFileHelper.setLocation(initialFlow.getBinderId());

            chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(initialFlow.getBinderId(), "ChatController");
            if (chatController != null) {
                chatConfig = chatController.getChatConfig();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abs_flow_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen stops and frees voice playback and cancels any recording. playVoiceFeed
     * creates the helper again when needed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (voiceFeedHelper != null) {
            releaseVoiceFeedHelper();
            voiceFeedHelper.release();
            voiceFeedHelper = null;
        }
        if (inputBoxHelper != null) {
            inputBoxHelper.cancelRecording();
        }
    }

    /**
     * The presenter is cleaned up first, then the helpers are released. The edit state is dropped
     * so that nothing refers to a stale comment or feed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).cleanup();
        }
        if (shareFileHelper != null) {
            shareFileHelper.release();
            shareFileHelper = null;
        }
        if (voiceFeedHelper != null) {
            voiceFeedHelper.release();
            voiceFeedHelper = null;
        }
        editingComment = null;
        replyFeed = null;
    }

    /**
     * The presenter is told before the superclass tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).onViewDestroy();
        }
        if (backStackListener != null && getActivity() != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Every way of closing goes through here: the left button, back, a deleted base object and the
     * deleted-binder alert. The presenter posts its flow event before the adaptive UI is
     * destroyed. It needs mPresenter to be set.
     */
    @Override
    public void onClose() {
        ((BinderFlowPresenter) mPresenter).postFlowEvent();
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * Save ignores blank text. Text equal to the original comment just closes the box. Otherwise
     * the change is sent and the box is cleared. For example, leaving "hi" as "hi" makes no call,
     * while changing it to "hello" calls sendInputText.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.iv_flow_book_mark == id) {
            onBookmarkClick();
        } else if (R.id.btn_more == id) {
            onMoreClick2(v);
        } else if (id == R.id.tv_cancel) {
            clearInput();
        } else if (id == R.id.tv_save) {
            if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
                return;
            }
            String comment = BinderCommentUtil.getComment(editingComment);
            if (messageInput != null && StringUtils.isEqual(messageInput.getText().toString(), comment)) {
                clearInput();
                return;
            }
            sendInputText();
            clearInput();
        }
    }

    /**
     * Confirmation dialogs carry their target in their arguments as "objectId" and "itemId". A
     * bare FlowReference or BinderFeed is rebuilt from those two ids alone and passed on.
     */
    @Override
    public void onClickPositive(AlertDialogFragment fragment) {
        String tag = fragment.getTag();
        if ("delete_flow_attachment_dlg".equals(tag)) {
            if (mPresenter != null) {
                BaseBundle bundle = fragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                FlowReference reference = new FlowReference();
                reference.setObjectId(objectId);
                reference.setId(itemId);
                deleteAttachment(reference);
            }
        } else if ("delete_chat_reply_dlg".equals(tag)) {
            if (mPresenter != null) {
                BaseBundle bundle = fragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                BinderFeed reference = new BinderFeed();
                reference.setObjectId(objectId);
                reference.setId(itemId);
                // deleteFeed acts only while editingComment still holds the comment chosen in the
                // context menu that opened this dialog.
                deleteFeed(reference);
            }
        } else if ("delete_base_obj_dlg".equals(tag)) {
            onDeleteBaseObjectConfirmed();
        }
    }

    /**
     * Subclass hook for the base-object delete confirmation. It does nothing here.
     */
    public void onDeleteBaseObjectConfirmed() {
    }

    /**
     * The title's mentions are turned into user ids from the people the mention adapter knows.
     */
    @Override
    public void onMakeTodo(String title) {
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).makeTodo(title, getMentionedUserIds(title));
        }
    }

    public void onTodoToggled(boolean isChecked) {
        if (!isChecked) {
            onCloseTodo();
        } else {
            if (flow != null && !flow.hasTodoFlag()) {
                if (flow != null && !TextUtils.isEmpty(flow.getName())) {
                    onMakeTodo(flow.getName());
                }
                headerViewHolder.titleView.requestFocus();
                headerViewHolder.titleView.setSelection(headerViewHolder.titleView.getText().length());
                AndroidUtils.showSoftKeyboard(getActivity(), headerViewHolder.titleView);
            }
        }
        if (headerViewHolder.todoLayout != null) {
            headerViewHolder.todoLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A new name goes to updateFlow together with the ids of the people mentioned in it.
     */
    @Override
    public void onUpdateTodoName(String title) {
        Log.i(TAG, "onUpdateTodoName {}", title);
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).updateFlow(title, getMentionedUserIds(title));
        }
    }

    @Override
    public void onUpdateTodoDes(String title) {
        Log.i(TAG, "onUpdateTodoDes {}", title);
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).updateFlowName(title);
        }
    }

    @Override
    public void onCloseTodo() {
        if (mPresenter != null && flow.hasTodoFlag()) {
            ((BinderFlowPresenter) mPresenter).unmakeTodo();
        }
    }

    @Override
    public void onCompleteTodo(boolean isChecked) {
        Log.i(TAG, "onCompleteTodo");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).completeTodo(isChecked);
        }
    }

    /**
     * Opens the assignee picker with request code 100 and the binder id, an empty string without
     * binderObject. The result returns in onActivityResult.
     */
    @Override
    public void onSetAssignee() {
        Bundle extras = new Bundle();
        extras.putString("binder_id", getBinderId4());
        UIDevice.showAdaptiveUIForResult(getActivity(), this, 100, Navigator.getActivity(8), PickAssigneeFragment.class.getName(), extras);
    }

    @Override
    public void onSetDueDate() {
        onDueDateClick();
    }

    /**
     * Sends the opposite of the current marked state, so each tap toggles the flag.
     */
    @Override
    public void onSetPriority() {
        Log.i(TAG, "onSetPriority");
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).flagTodo(!isMarked2());
        }
    }

    /**
     * Picking takes two steps: a date picker, then a time picker. The date picker starts at the
     * current reminder or now, and earlier days cannot be chosen. Only the time step sends the
     * reminder, so cancelling the time picker leaves it unchanged. Seconds and milliseconds keep
     * the value of the Calendar they started from. The custom button is offered only when a
     * reminder exists.
     */
    @Override
    public void onSetReminderDate() {
        TodoDatePickerDialog datePickerDialog = new TodoDatePickerDialog();
        final Calendar reminderDate = Calendar.getInstance();
        long reminderTime = getReminderTime2();
        if (reminderTime > 0) {
            reminderDate.setTimeInMillis(reminderTime);

            Bundle arg = new Bundle();
            arg.putBoolean("showCustomButton", true);
            datePickerDialog.setArguments(arg);
        }
        datePickerDialog.setOnCustomButtonListener(this);
        datePickerDialog.initialize(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                        reminderDate.set(year, month, day);
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                        reminderDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        reminderDate.set(Calendar.MINUTE, minute);

                                        if (mPresenter != null) {
                                            ((BinderFlowPresenter) mPresenter)
                                                    .setRemindMe(reminderDate.getTimeInMillis());
                                        }
                                    }
                                },
                                reminderDate.get(Calendar.HOUR_OF_DAY),
                                reminderDate.get(Calendar.MINUTE), false);

                        timePickerDialog.setTimeInterval(1, 5);
                        // The time picker shows only after a date is picked, under its own tag,
                        // which onCustomButtonClick does not handle.
                        timePickerDialog.show(getActivity().getSupportFragmentManager(), "REMIND_TIME_PICKER_DLG");
                    }
                },
                reminderDate.get(Calendar.YEAR),
                reminderDate.get(Calendar.MONTH),
                reminderDate.get(Calendar.DAY_OF_MONTH)
        );

        final Calendar minDate = Calendar.getInstance();
        minDate.setTime(new Date());
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "REMIND_DATE_PICKER");
    }

    /**
     * Sends 0, the value the pickers treat as no due date or no reminder, since they test for
     * greater than 0. The tags must match the ones used when the pickers are shown.
     */
    @Override
    public void onCustomButtonClick(String tag, View view) {
        if ("FLOW_DUE_DATE_DLG".equals(tag)) {
            if (mPresenter != null) {
                ((BinderFlowPresenter) mPresenter).setDueDate(0);
            }
        } else if ("REMIND_DATE_PICKER".equals(tag)) {
            if (mPresenter != null) {
                ((BinderFlowPresenter) mPresenter).setRemindMe(0);
            }
        }
    }

    /**
     * Hides the back control only when "key_show_back" is set to false. It needs actionBarView,
     * which the bar configuration sets just before calling it.
     */
    public void updateBackButton() {
        if (getArguments() != null && !getArguments().getBoolean("key_show_back", true)) {
            actionBarView.hideLeftSwitcher();
        } else {
            actionBarView.showLeftBackButton(View.VISIBLE);
        }
    }

    /**
     * Request 100 is the assignee picker. A returned binder member or team member becomes the
     * assignee, while OK with no data assigns null. Any other request code goes to the share
     * helper, and results that are not OK for 100 are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Object obj = Parcels.unwrap(data.getParcelableExtra("vo"));
                    if (obj instanceof BinderMemberVO) {
                        BinderMember user = ((BinderMemberVO) obj).toBinderMember();
                        if (mPresenter != null) {
                            ((BinderFlowPresenter) mPresenter).assignTo(user);
                        }
                    } else if (obj instanceof TeamMemberVO) {
                        TeamMember user = ((TeamMemberVO) obj).toTeamMember();
                        if (mPresenter != null) {
                            ((BinderFlowPresenter) mPresenter).assignTo(user);
                        }
                    }
                } else {
                    if (mPresenter != null) {
                        ((BinderFlowPresenter) mPresenter).assignTo((UserObject) null);
                    }
                }
            }
        } else if (shareFileHelper != null) {
            shareFileHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds the members and then binds the adapter again to every mention input.
     */
    @Override
    public void reloadBinderMembers(List members) {
        MentionedPeopleUtil.addBinderMembers(mentionedPeopleAdapter, members);
        bindMentionedPeopleAdapter();
    }

    /**
     * Adds the bots and then binds the adapter again to every mention input.
     */
    @Override
    public void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(mentionedPeopleAdapter, bots);
        bindMentionedPeopleAdapter();
    }

    /**
     * Opens the binder's chat and passes the current flow in the bundle under "BinderFlowVO".
     */
    @Override
    public void onBinderClick(View view) {
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom(binderObject.getUserBinder());
        BinderFlowVO binderFlowVO = new BinderFlowVO();
        binderFlowVO.copyFrom(flow);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));
        Navigator.navigateToChat(getActivity(), userBinderVO, bundle);
    }

    /**
     * Opens the checklist editor for the current flow. Nothing happens before flow data arrives.
     */
    @Override
    public void onChecklistClick() {
        openFlowEditor(flow);
    }

    /**
     * Sets up the scroll-to-bottom request before sending, so the feed added by the presenter is
     * scrolled into view.
     */
    @Override
    public void onSendText(final String text) {
        scrollToBottomOnAdd = true;
        if (mPresenter != null) {
            List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(text, mentionedPeopleAdapter.getMembers());
            ((BinderFlowPresenter) mPresenter).sendTextMessage(text, mentionedUserIds);
        }
    }

    /**
     * The localized Audio string goes along as the message's text label.
     */
    @Override
    public void onSendVoice(String filePath, long duration) {
        scrollToBottomOnAdd = true;
        if (mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).sendVoiceMessage2(filePath, duration, getActivity().getString(R.string.Audio));
        }
    }

    /**
     * The presenter handles the click first. When it returns true nothing else happens; otherwise
     * the file selector is opened after the two-factor check.
     */
    @Override
    public void onAddButtonClicked(final View view) {
        boolean showDialog = ((BinderFlowPresenter) mPresenter).handleAddButtonClick();
        if (!showDialog) {
            checkTwoFactorAndShare(view);
        }
    }

    /**
     * When the binder's chat controller has a 2FA action listener, the selector opens only after
     * that listener completes with true. Errors are logged and the selector stays closed. Without
     * such a listener the selector toggles at once.
     */
    private void checkTwoFactorAndShare(final View view) {
        ChatControllerImpl chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getObjectId(), "ChatController");
        if (chatController != null && chatController.get2FAActionListener() != null) {
            chatController.get2FAActionListener().onAction(view, new ApiCallback() {
                public void handleCheckResult(Boolean result) {
                    Log.i(TAG, "AbsFlowDetailsFragment check2FA: onCompleted() called with: result = {}", result);
                    if (result) {
                        if (shareFileHelper != null) {
                            shareFileHelper.toggleFileSelector(getChildFragmentManager(), binderObject.getObjectId());
                        }
                    }
                }

                @Override
                public void onCompleted(Object result) {
                    handleCheckResult((Boolean) result);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "AbsFlowDetailsFragment check2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                }
            });
        } else {
            Log.i(TAG, "AbsFlowDetailsFragment check2FA: No 2FA required");
            if (shareFileHelper != null) {
                shareFileHelper.toggleFileSelector(getChildFragmentManager(), binderObject.getObjectId());
            }
        }
    }

    /**
     * False when there is no presenter, so write-gated views stay hidden until one exists.
     */
    public boolean canWrite3() {
        return mPresenter != null && ((BinderFlowPresenter) mPresenter).canWrite();
    }

    /**
     * Returns an empty string until flow data has set binderObject.
     */
    public String getBinderId4() {
        return binderObject != null ? binderObject.getUserBinder().getBinderId() : "";
    }

    /**
     * Pushes the attachments list with a copy of the flow under "arg_base_object", targeting this
     * fragment with request code 0x100.
     */
    @Override
    public void onAttachmentItemClick() {
        AttachmentsFragment fragment = new AttachmentsFragment();
        fragment.setTargetFragment(this, 0x100);
        Bundle bundle = new Bundle();
        BinderFlowVO binderFlowVO = new BinderFlowVO();
        binderFlowVO.copyFrom(flow);
        bundle.putParcelable("arg_base_object", Parcels.wrap(binderFlowVO));
        UIDevice.pushFragment(getActivity(), fragment, bundle, true, AttachmentsFragment.TAG);
    }

    /**
     * Every result is passed on to the share helper, including the record-audio request 104.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 104 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }

        if (shareFileHelper != null) {
            shareFileHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows or hides the soft keyboard through the input box. This is what onFlowDataReady uses to
     * open it.
     */
    public void updateInputBoxVisible(boolean visible) {
        if (inputBoxHelper != null) {
            inputBoxHelper.showSoftKeyboard(visible);
        }
    }

    @Override
    public void onDeleteAttachment(EntityBase file) {
    }

    /**
     * Only group 18 items are handled here. The superclass still runs afterwards and its result is
     * returned.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 18) {
            onContextMenuAction(item);
        }

        return super.onContextItemSelected(item);
    }

    private void onAttachmentClick(DecoratedFeed feed) {
        Log.i(TAG, "onAttachmentClick: feed={}", feed);
        if (feed == null) {
            return;
        }
        BinderFeed binderFeed = feed.getFeed();
        Log.i(TAG, "onAttachmentClick: feed={}", binderFeed);
        if (binderFeed != null) {
            if (binderFeed.getType() == 606) {
                if (!binderFeed.getTodoReference().isDeleted()) {
                    List<EntityBase> objects = binderFeed.getAttachedFiles();
                    if (objects != null && !objects.isEmpty()) {
                        EntityBase file = objects.get(0);
                        if (file != null) {
                            Navigator.navigateToAttachmentsPageView(getContext(), binderObject, (BinderTodo) baseObject, file);
                        }
                    }
                }
            } else {
                if (!binderFeed.getFlowReference().isDeleted()) {
                    openAttachments(binderFeed.getAttachedFiles());
                }
            }
        }

    }

    /**
     * The dialog stores the reference ids. Confirming it reaches onClickPositive under the tag
     * "delete_flow_attachment_dlg". A null reference shows no dialog.
     */
    public void showDeleteAttachmentDialog(FlowReference reference) {
        if (reference != null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment));
            builder.setPositiveButton(R.string.Delete, this);
            builder.setNegativeButton(R.string.Cancel, this);
            Bundle bundle = new Bundle();
            bundle.putString("objectId", reference.getObjectId());
            bundle.putString("itemId", reference.getId());
            builder.setExtras(bundle);
            super.showDialog(builder.create(), "delete_flow_attachment_dlg");
        }
    }

    /**
     * Same pattern with the feed's ids and the tag "delete_chat_reply_dlg". A null feed shows no
     * dialog.
     */
    public void showDeleteReplyDialog(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Delete_Reply);
        String msg = ApplicationDelegate.getString(R.string.Delete_your_reply);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        Bundle bundle = new Bundle();
        bundle.putString("objectId", feed.getObjectId());
        bundle.putString("itemId", feed.getId());
        builder.setExtras(bundle);
        super.showDialog(builder.create(), "delete_chat_reply_dlg");
    }

    /**
     * Only the first object is opened, and only when it is a page or a file and binderObject is
     * set.
     */
    private void openAttachments(List<EntityBase> objects) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        EntityBase obj = objects.get(0);
        if (binderObject != null && obj != null) {
            if (obj instanceof BinderPage || obj instanceof BinderFile) {
                Navigator.navigateToAttachmentsPageView(getContext(), binderObject, flow, obj);
            }
        }
    }

    /**
     * Finds the feed for the pressed row and stores its comment in editingComment before
     * dispatching, because the edit, delete and confirm paths read it later. Copy puts the
     * comment's plain text on the clipboard. Edit records the feed as replyFeed and opens the edit
     * box. Delete either asks first, when enable_show_delete_message is on, or deletes at once.
     */
    private void onContextMenuAction(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        DecoratedFeed feed = null;
        if (adapter != null) {
            feed = adapter.getItem(info.position);
        }
        if (feed == null) {
            return;
        }
        editingComment = BinderFeedUtil.getComment(feed.getFeed());
        switch (item.getItemId()) {
            case 1003: {
                if (editingComment != null) {
                    String text = BinderCommentUtil.getNormalComment(editingComment);
                    ClipboardUtil.copyToClipboard(getActivity(), text);
                    editingComment = null;
                }
                break;
            }
            case 1001: {
                if (editingComment != null) {
                    replyFeed = feed.getFeed();
                    editMode = 1;
                    showEditComment();
                }
                break;
            }
            case 1002: {
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feed.getFeed());
                } else {
                    deleteFeed(feed.getFeed());
                }
                break;
            }
            // An attachment delete goes through the same optional two-factor check as the add
            // button. The confirmation dialog opens only after the check completes with true.
            case 1012: {
                ChatControllerImpl chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getObjectId(), "ChatController");
                if (chatController != null && chatController.get2FAActionListener() != null) {
                    final DecoratedFeed finalFeed = feed;
                    chatController.get2FAActionListener().onAction(recyclerView, new ApiCallback() {
                        public void handleCheckResult(Boolean result) {
                            Log.i(TAG, "AbsFlowDetailsFragment check2FA: onCompleted() called with: result = {}", result);
                            if (result) {
                                showDeleteAttachmentDialog(finalFeed.getFeed().getFlowReference());
                            }
                        }

                        @Override
                        public void onCompleted(Object result) {
                            handleCheckResult((Boolean) result);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "AbsFlowDetailsFragment check2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                        }
                    });
                } else {
                    Log.i(TAG, "AbsFlowDetailsFragment check2FA: No 2FA required");
                    showDeleteAttachmentDialog(feed.getFeed().getFlowReference());
                }
                break;
            }
            // Any other id clears editingComment and goes to the subclass.
            default:
                editingComment = null;
                onCustomMenuItem(item, feed);
        }
    }

    /**
     * Subclass hook for menu ids that the switch above does not handle. It does nothing here.
     */
    public void onCustomMenuItem(MenuItem item, DecoratedFeed feed) {
    }

    /**
     * Deletes only while editingComment is set, then clears it so that a second call does nothing.
     */
    public void deleteFeed(BinderFeed feed) {
        if (editingComment != null && mPresenter != null) {
            ((BinderFlowPresenter) mPresenter).deleteComment2(feed);
            editingComment = null;
        }
    }

    /**
     * Fills the edit box with the comment text and places the cursor at the end. It focuses the
     * box and opens the keyboard 200 ms later, after the box has become visible.
     */
    public void showEditComment() {
        if (editingComment == null) {
            return;
        }
        String text = BinderCommentUtil.getComment(editingComment);
        if (editMessageBox != null) {
            editMessageBox.setVisibility(View.VISIBLE);
        }
        if (messageInput != null) {
            messageInput.setText(text);
            messageInput.setSelection(text.length());
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (messageInput != null) {
                        messageInput.requestFocus();
                        UIDevice.showSoftKeyboard(messageInput.getContext(), messageInput);
                    }
                }
            }, 200);
        }
    }

    /**
     * Empties and hides the edit box and drops editingComment. replyFeed is left as it is.
     */
    private void clearInput() {
        if (messageInput != null) {
            messageInput.setText("");
        }
        if (editMessageBox != null) {
            editMessageBox.setVisibility(View.GONE);
        }
        editingComment = null;
    }

    /**
     * Nothing is sent unless the Edit action has set replyFeed. Type 102 feeds are updated with
     * updateTextFeed and their mention ids. Others go through sendCommentUpdate, which uses
     * editingComment, so onClick calls this before clearInput. The keyboard is hidden either way.
     */
    public void sendInputText() {
        if (messageInput == null) {
            return;
        }
        String content = messageInput.getText().toString();
        if (replyFeed != null) {
            if (replyFeed.getType() == 102) {
                if (mPresenter != null) {
                    List<String> mentionedUserIds = getMentionedUserIds(content);
                    ((BinderFlowPresenter) mPresenter).updateTextFeed(replyFeed, content, mentionedUserIds);
                }
            } else {
                sendCommentUpdate(content);
            }
        }
        UIDevice.hideSoftKeyboard(messageInput.getContext(), messageInput);
    }

    /**
     * The comment is updated with the mention ids found in the new text, and editingComment is
     * then cleared.
     */
    /** The text TextMessageEditFragment hands back (edit type 1) is sent as the inline edit box sends its text. */
    public void onFlowTextEdited(String text) {
        if (replyFeed != null && replyFeed.getType() == 102) {
            if (mPresenter != null) {
                ((BinderFlowPresenter) mPresenter).updateTextFeed(replyFeed, text, getMentionedUserIds(text));
            }
        } else if (replyFeed != null) {
            sendCommentUpdate(text);
        }
    }

    public void sendCommentUpdate(String content) {
        if (mPresenter != null) {
            List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(content, mentionedPeopleAdapter.getMembers());
            ((BinderFlowPresenter) mPresenter).updateComment2(editingComment, content, mentionedUserIds);
        }
        editingComment = null;
    }

    /**
     * Subclass hook for the more button. It does nothing here.
     */
    public void onMoreClick2(View v) {

    }

    public void hideMoreButton() {
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
        }
    }

    public void hideTodoViews() {
        if (todoTitleView != null) {
            todoTitleView.setVisibility(View.GONE);
        }
        if (todoSwitch != null) {
            todoSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a presenter. Callers in this class check for one before calling.
     */
    public void deleteAttachment(FlowReference reference) {
        ((BinderFlowPresenter) mPresenter).deleteReference(reference);
    }

    /**
     * Reads the mention adapter, which onCreate creates, so this needs onCreate to have run.
     */
    public List getMentionedUserIds(String title) {
        return MentionedPeopleUtil.getMentionedUserIds(title, mentionedPeopleAdapter.getMembers());
    }

    /**
     * The checklist editor gets a copy of the flow and this fragment's write flag, with this
     * fragment as its target.
     */
    private void openFlowEditor(BinderFlow flow) {
        if (flow == null) {
            return;
        }
        FlowChecklistFragment fragment = new FlowChecklistFragment();
        fragment.setTargetFragment(this, 0);
        Bundle bundle = new Bundle();

        BinderFlowVO binderFlowVO = new BinderFlowVO();
        binderFlowVO.copyFrom(flow);
        bundle.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));

        bundle.putBoolean("editable", isEditable());
        UIDevice.pushFragment(getActivity(), fragment, bundle, true, FlowChecklistFragment.TAG);
    }

    public void bindHeaderViews(View headerView) {
        bookmarkView = (BrandingStateImageView) headerView.findViewById(R.id.iv_flow_book_mark);
        bookmarkView.setOnClickListener(this);

        moreView = (ImageView) headerView.findViewById(R.id.btn_more);
        moreView.setOnClickListener(this);

        todoTitleView = (TextView) headerView.findViewById(R.id.tv_todo);
        todoSwitch = (BrandingSwitch) headerView.findViewById(R.id.btn_switch);
        if (todoSwitch != null) {
            if (todoTitleView != null) {
                todoTitleView.setTextColor(ApplicationDelegate.getColor(todoSwitch.isChecked() ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
            }
            todoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onTodoToggled(isChecked);
                    if (todoTitleView != null) {
                        todoTitleView.setTextColor(ApplicationDelegate.getColor(isChecked ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
                    }
                }
            });
            todoSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    headerViewHolder.showTitleError = false;
                    return false;
                }
            });
        }

        updateHeaderView();
    }

    /**
     * The icon is hidden when the bookmark feature flag is off or in half-screen mode. This method
     * only hides it and never shows it again, but it always applies the activated state.
     */
    public void updateBookmark(boolean bookmark) {
        if (bookmarkView != null) {
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_bookmark) || halfScreen) {
                bookmarkView.setVisibility(View.GONE);
            }
            bookmarkView.setActivated(bookmark);
        }
    }

    /**
     * Audio rows start playback, and attachment rows open the attached file. Other action types
     * are ignored here.
     */
    @Override
    public void onItemClick(FlowDetailsAdapter.FlowActionType actionType, DecoratedFeed feed, View v, Object extra) {
        switch (actionType) {
            case AUDIO:
                playVoiceFeed(feed);
                break;
            case ATTACHMENT:
                onAttachmentClick(feed);
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the menu items for the header row, position 0, which the long-press menu hands over
     * unchanged.
     */
    public abstract void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);

    /**
     * Refreshes only the audio holder of a row inside the visible range, and only when its play
     * button's tag is this same feed object. This way a recycled holder now showing another feed
     * is not overwritten. Rows outside the visible range are not touched.
     */
    @Override
    public void onPlayStateChanged(DecoratedFeed feed) {
        FeedAudioViewHolder viewHolder = null;
        if (recyclerView != null && adapter != null) {
            int position = adapter.positionOf(feed);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (position >= firstVisible && position <= lastVisible) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        if (holder instanceof FlowItemsViewHolder) {
                            viewHolder = ((FlowItemsViewHolder) holder).audioHolder;
                        }
                    }
                }
            }
        }
        if (viewHolder != null && viewHolder.playButton.getTag() == feed) {
            viewHolder.bind(feed);
        }
    }

    /**
     * When a voice message ends, the chain in playNextVoiceFeed continues with the same sender's
     * neighbouring message.
     */
    @Override
    public void onPlayCompleted(DecoratedFeed feed) {
        playNextVoiceFeed(feed);
    }

    /**
     * Creates the helper if onPause dropped it, then starts playback of the given feed.
     */
    public void playVoiceFeed(DecoratedFeed feed) {
        if (voiceFeedHelper == null) {
            initVoiceFeedHelper();
        }
        if (voiceFeedHelper != null) {
            voiceFeedHelper.play(feed);
        }
    }
}

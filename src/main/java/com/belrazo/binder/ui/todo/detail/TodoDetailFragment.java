package com.belrazo.binder.ui.todo.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrazo.actionsheet.ActionSheetDialog;
import com.belrazo.todo.assignee.AssignTodoFragment;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.emoji.EmojiconTextView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binderchooser.ForwardBinderFragment;
import com.belrazo.todo2.TodoCommentsFragment;
import com.belrazo.feed.ContactListItem;
import com.belrazo.note.TodoNoteFragment;
import com.belrazo.sdk.chat.controller.TodoController;
import com.belrazo.todo.TodoDetailPresenterImpl;
import com.belrazo.util.Log;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import icepick.State;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import eventbus.EventBusHelper;

import net.londatiga.android.ActionItem;

import bundles.BundleBuilder;

public class TodoDetailFragment extends MvpFragment<TodoDetailPresenter>
        implements TodoDetailView, SimpleBarConfigurationFactory, View.OnClickListener,
        TodoAttachmentAdapter.OnActionsListener, TextView.OnEditorActionListener,
        ActionSheetDialog.ActionSheetListener {
    private static final String TAG = TodoDetailFragment.class.getSimpleName();

    @State
    public String mTodoId;
    @State
    public String mTodoObjectId;
    @State
    public String mBinderId;

    /**
     * Set through setActionListener and used only by hideTodoDetails. When it is null, closing is
     * not reported to anyone.
     */
    private TodoController.TodoDetailActionListener actionListener;

    private ListView contentListView;
    private TodoAttachmentAdapter attachmentAdapter;

    private EditText titleEditText;
    private TextView titleTextView;
    private CheckBox completedCheckBox;
    private CheckBox favoriteCheckBox;

    private TextView assigneeNameView;
    private MXAvatarImageView assigneeAvatar;
    private TextView remindMeView;
    private TextView noteView;
    private TextView dueDateView;
    private TextView copyOrMoveView;

    private View deleteItemView;
    private TextView deleteTopicView;
    private TextView createdByView;

    private View headerView;
    private View footerView;
    private View addCommentView;

    private MXAvatarImageView senderAvatar;
    private TextView senderNameView;
    private EmojiconTextView activityDescriptionView;
    private TextView createDateView;
    private TextView activitiesNumberView;

    /**
     * Rebuilt from mBinderId with only its object id set. It is used to work out writable and as
     * the binder passed to page navigation.
     */
    private BinderObject binderObject;
    /**
     * Null until the ids are known or the presenter shows details. Several handlers (assignee
     * click, reminder picker, title edit, updateEnabledState) read it without a null check.
     */
    private BinderTodo todo;
    /**
     * Starts as true and is recomputed from binderObject.canWrite() each time a binder id becomes
     * known.
     */
    private boolean writable = true;

    /**
     * Read only through getAnimationCallback. When it is null, the animation events from
     * onCreateAnimation are dropped.
     */
    private OnAnimationActionCallback animationCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the presenter exists, so events can arrive before
        // onViewCreated has built any views.
        EventBusHelper.register(this);
        Log.d(TAG, "onCreate");
        // Arguments are read only on a fresh start. On recreation the @State fields keep their
        // restored ids, and the arguments, which may be stale, are ignored.
        if (savedInstanceState == null && getArguments() != null) {
            mTodoId = getArguments().getString("todo_id", null);
            mBinderId = getArguments().getString("binder_id", null);
            mTodoObjectId = getArguments().getString("todo_object_id", null);
        }

        if (!TextUtils.isEmpty(mTodoId) && mBinderId != null) {
            todo = new BinderTodo();
            todo.setId(mTodoId);
            todo.setObjectId(mTodoObjectId);
            binderObject = new BinderObject();
            binderObject.setObjectId(mBinderId);
            writable = binderObject.canWrite();
        }
        mPresenter = new TodoDetailPresenterImpl();
        mPresenter.initialize(todo);
        // getStartFromTag reads the arguments directly, so this fragment must always be created
        // with an arguments bundle.
        mPresenter.setStartFromTag(getStartFromTag());
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {

        // With no custom animation resource (0 or less), null is returned so the framework uses
        // its default transition and no callback fires.
        if (nextAnim <= 0)
            return null;

        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Exit is reported when the animation ends and enter when it starts, so the host
                // can act after leaving and before arriving.
                if (!enter) {
                    if (getAnimationCallback(TodoDetailFragment.this) != null) {
                        getAnimationCallback(TodoDetailFragment.this).onExitAnimationEnded();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (enter) {
                    if (getAnimationCallback(TodoDetailFragment.this) != null) {
                        getAnimationCallback(TodoDetailFragment.this).onEnterAnimationStarted();
                    }
                }
            }
        });

        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the container only supplies layout
        // parameters. The result is also stored in the inherited mRootView.
        mRootView = inflater.inflate(R.layout.fragment_task_details, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        contentListView = (ListView) view.findViewById(R.id.details_content);
        // When a file row is scrapped for reuse, its thumbnail's image-loader target is cleared.
        // This keeps a slow earlier load from landing on the row after it is reused for another
        // attachment.
        contentListView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                Object holder = view.getTag();
                if (holder instanceof TodoAttachmentAdapter.FileViewHolder) {
                    TodoAttachmentAdapter.FileViewHolder viewHolder = (TodoAttachmentAdapter.FileViewHolder) holder;
                    RequestManager loader = Glide.with(ApplicationDelegate.getContext());
                    loader.clear(new DrawableImageViewTarget(viewHolder.thumbnailView));
                }
            }
        });

        contentListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                if (!getTodo(TodoDetailFragment.this).isCompleted() && isWritable(TodoDetailFragment.this)) {
                    menu.add(2, 0, 0, R.string.Delete);
                }
            }
        });

        LayoutInflater headerInflater = LayoutInflater.from(getActivity());
        // The header is inflated with no parent and added as list header position 0. This is why
        // onContextItemSelected subtracts one from the clicked position.
        headerView = headerInflater.inflate(R.layout.task_detailview_header, null);

        assigneeNameView = (TextView) headerView.findViewById(R.id.tv_set_assignee);
        assigneeAvatar = (MXAvatarImageView) headerView.findViewById(R.id.riv_assignee_avatar);
        assigneeAvatar.setSpacing(1, 0xFFDDDDDD);
        assigneeNameView.setOnClickListener(this);

        dueDateView = (TextView) headerView.findViewById(R.id.tv_task_due_date);
        dueDateView.setOnClickListener(this);
        dueDateView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the due date offers Remove, which sends a due date of 0.
                // updateDueDate treats 0 as no due date and turns long-click off again.
                PopupMenu popup = new PopupMenu(TodoDetailFragment.this.getContext(), getDueDateView(TodoDetailFragment.this));
                popup.getMenu().add(R.string.Remove);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        ((TodoDetailPresenter) getPresenterForDueDateMenu(TodoDetailFragment.this)).setDueDate(0L);
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
                return true;
            }
        });

        remindMeView = (TextView) headerView.findViewById(R.id.tv_reminder_me);
        remindMeView.setOnClickListener(this);
        remindMeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Same Remove pattern for the reminder: sending 0 clears it, and updateRemindMe
                // then shows the Remind me text.
                PopupMenu popup = new PopupMenu(TodoDetailFragment.this.getContext(), getRemindMeView(TodoDetailFragment.this));
                popup.getMenu().add(R.string.Remove);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        ((TodoDetailPresenter) getPresenterForRemindMeMenu(TodoDetailFragment.this)).setRemindMe(0L);
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
                return true;
            }
        });
        // Header and footer are both added before setAdapter further down. This order lets the
        // list wrap the adapter with its header and footer views.
        contentListView.addHeaderView(headerView);

        addCommentView = view.findViewById(R.id.tv_add_comment);
        addCommentView.setOnClickListener(this);

        view.findViewById(R.id.last_comment_container).setOnClickListener(this);

        titleTextView = (TextView) view.findViewById(R.id.title_text);
        titleTextView.setOnClickListener(this);

        titleEditText = (EditText) view.findViewById(R.id.title_edit);
        titleEditText.setOnEditorActionListener(this);

        LayoutInflater footerInflater = LayoutInflater.from(getActivity());
        footerView = footerInflater.inflate(R.layout.task_detailview_footer, null);
        // The footer is added with data "FOOTER" and is selectable, so it takes the position just
        // after the last attachment.
        contentListView.addFooterView(footerView, "FOOTER", true);

        createdByView = (TextView) footerView.findViewById(R.id.tv_delete_description);
        deleteTopicView = (TextView) footerView.findViewById(R.id.tv_delete_topic);
        deleteItemView = footerView.findViewById(R.id.delete_item);
        deleteItemView.setOnClickListener(this);

        noteView = (TextView) footerView.findViewById(R.id.tv_task_note);
        noteView.setOnClickListener(this);

        copyOrMoveView = (TextView) footerView.findViewById(R.id.tv_task_copy_or_move);
        copyOrMoveView.setOnClickListener(this);

        completedCheckBox = (CheckBox) view.findViewById(R.id.chk_task_completed);
        favoriteCheckBox = (CheckBox) view.findViewById(R.id.chk_task_favorite);
        favoriteCheckBox.setOnClickListener(this);
        completedCheckBox.setOnClickListener(this);

        // load feed layout
        senderAvatar = (MXAvatarImageView) view.findViewById(R.id.iv_sender_avatar);
        senderNameView = (TextView) view.findViewById(R.id.tv_sender_name);
        activityDescriptionView = (EmojiconTextView) view.findViewById(R.id.tv_activity_description);
        createDateView = (TextView) view.findViewById(R.id.tv_create_date);

        activitiesNumberView = (TextView) view.findViewById(R.id.tv_activities_number);

        // An adapter kept from an earlier view is reused, so attachments already set survive the
        // view being rebuilt.
        if (attachmentAdapter == null) {
            attachmentAdapter = new TodoAttachmentAdapter(this);
        }
        if (contentListView != null) {
            contentListView.setAdapter(attachmentAdapter);
        }

        ((TodoDetailPresenter) mPresenter).onViewCreate(this);

        // If the todo is already known, show it
        if (todo != null) {
            refreshDetails();
        }

        // showCopyOrMoveMenu tags its action sheet "action_sheet". A sheet the fragment manager
        // restored after recreation is found here and reconnected to this new fragment.
        Fragment tag = getFragmentManager().findFragmentByTag("action_sheet");
        if (tag instanceof ActionSheetDialog) {
            ((ActionSheetDialog) tag).attachListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (todo != null) {
            updateEnabledState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onViewClosed() {
        // Clearing the ids means a later state save stores nulls, so a recreated fragment would
        // build no placeholder.
        mTodoId = null;
        mTodoObjectId = null;
        mBinderId = null;
    }

    @Override
    public void hideTodoDetails() {
        // Closing the title editor first saves any pending title edit before the listener is told
        // to close.
        closeTitleEditor();

        if (actionListener != null) {
            actionListener.onClose();
        }
    }

    @Override
    public void showActivities(BinderFeed feed, int totalCount) {
        bindFeed(feed);
        // totalCount both picks the plural form and fills its placeholder. For example, 1 selects
        // the singular activities text with 1 inserted.
        activitiesNumberView.setText(ApplicationDelegate.getQuantityString(R.plurals.activities, totalCount, totalCount));
    }

    @Override
    public void showBinderSelectView() {
        // Opens the binder chooser without the current binder listed, carrying this screen's
        // start-from tag. The action id is passed as is.
        Bundle bundle = BundleBuilder.create("action_id", 110);
        bundle.putInt("arg_start_from_tag", getStartFromTag());
        bundle.putBoolean("show_current_binder", false);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class, bundle);

    }

    @Override
    public void showCopySuccessMessage() {
        Toast.makeText(getActivity(), R.string.Forwarded_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDeleteConfirmDialog() {
        // The presenter's deleteTodo runs only on confirmation; cancelling leaves everything
        // unchanged.
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(), null, ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_to_do_item), R.string.Delete, new MXAlertDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                if (getPresenterForDelete(TodoDetailFragment.this) != null) {
                    ((TodoDetailPresenter) getPresenterForDeleteConfirm(TodoDetailFragment.this)).deleteTodo();
                }
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    @Override
    public void showMoveSuccessMessage() {
        Toast.makeText(getActivity(), R.string.Move_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReferences(List references) {
        // The list replaces all attachments in the adapter. Header and footer are unaffected.
        attachmentAdapter.setAttachments(references);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean applysystemchange) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                // Only a Close text is shown on the right. onClick closes the screen for the
                // btn_right_text id.
                actionBarView.showRightTextOnly(R.string.Close);
            }
        };
    }

    @Override
    public void showTodoDetails(BinderTodo todo) {
        this.todo = todo;
        mTodoId = todo.getId();
        mTodoObjectId = this.todo.getObjectId();
        mBinderId = this.todo.getBinderId();
        binderObject = new BinderObject();
        binderObject.setObjectId(mBinderId);
        // writable is recomputed from a new BinderObject carrying only the binder id, before
        // refreshDetails applies it to the controls.
        writable = binderObject.canWrite();
        refreshDetails();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        // Every click first closes the title editor, which saves a pending edit, so no other
        // action runs with an open editor.
        closeTitleEditor();

        if (R.id.btn_right_text == id) {
            onClose();
        } else if (R.id.tv_add_comment == id ||
                R.id.last_comment_container == id) {
            Bundle args = buildTodoBundle();
            // Tapping Add comment opens the comments screen with the keyboard up. Tapping the
            // latest comment opens the same screen with it down.
            if (id == R.id.tv_add_comment) {
                args.putBoolean("openKeyboard", true);
            } else {
                args.putBoolean("openKeyboard", false);
            }
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoCommentsFragment.class.getName(), args);
        } else if (R.id.tv_set_assignee == id) {
            if (todo.isCompleted()) {
                return;
            }
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), AssignTodoFragment.class.getName(), buildTodoBundle());
        } else if (R.id.chk_task_completed == id) {
            // The click has already toggled the box, so isChecked() is the new state requested
            // from the presenter. The same holds for the favorite box below.
            mPresenter.completeTodo(completedCheckBox.isChecked());
        } else if (R.id.chk_task_favorite == id) {
            mPresenter.flagTodo(favoriteCheckBox.isChecked());
        } else if (R.id.delete_item == id) {
            mPresenter.onDeleteClick();

        } else if (R.id.tv_reminder_me == id) {
            showReminderPicker();
        } else if (R.id.tv_task_due_date == id) {
            showDueDatePicker();
        } else if (R.id.title_text == id) {
            enterTitleEdit();
        } else if (R.id.tv_task_note == id) {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoNoteFragment.class.getName(), buildTodoBundle());
        } else if (R.id.tv_task_copy_or_move == id) {
            // The clicked view becomes the anchor if the popup-menu route is taken.
            showCopyOrMoveMenu(view);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only the Delete entry added in onCreateContextMenu is handled. Everything else goes to
        // the superclass unchanged.
        if (item.getGroupId() == 2 && item.getItemId() == 0) {
            ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
            // The position counts the header row. Position 3 gives attachment index 2; the header
            // gives -1 and the footer gives getCount(), and both fail the bounds check below.
            int dataPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1;
            LogUtils.debugLog("onContextItemSelected try to delete dataPostion=", dataPosition, TAG);
            if (dataPosition >= 0 && dataPosition < attachmentAdapter.getCount()) {
                BinderReference reference = (BinderReference) attachmentAdapter.getItem(dataPosition);
                mPresenter.deleteAttachment(reference);

            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDismiss(ActionSheetDialog dialog, boolean bLeftBtnClicked) {

    }

    @Override
    public void onItemClick(ActionSheetDialog dialog, int nSheetActionID) {
        // The ids come from showCopyOrMoveMenu: 0 is copy and 1 is move.
        applyCopyOrMove(nSheetActionID);
    }

    public void setActionListener(TodoController.TodoDetailActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public boolean isCompleted() {
        return todo != null ? todo.isCompleted() : false;
    }

    @Override
    public void onAddFileClick(View view) {
        if (todo == null || todo.isCompleted()) {
            return;
        }
        final Bundle args = BundleBuilder.create("action_id", 113);
        args.putString("binder_id", mBinderId);
        args.putInt("arg_start_from_tag", getStartFromTag());
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFilesFragment.class, args);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The title is saved only on the done action, through UIDevice.isActionDone. Returning
        // false leaves the key or editor action to the widget's default handling.
        if (UIDevice.isActionDone(i, keyEvent)) {
            saveTitle();
        }
        return false;
    }

    @Override
    public void onItemClicked(BinderFile file) {
        Log.d(TAG, "onItemClicked: file = {}", file);
        // binderObject is replaced with one holding only the binder id before opening the file's
        // page view. The page overload below does the same.
        binderObject = new BinderObject();
        binderObject.setObjectId(mBinderId);
        Navigator.navigateToPageView(getActivity(), binderObject, file);
    }

    @Override
    public void onItemClicked(BinderPage page) {
        Log.d(TAG, "onItemClicked: page = {}", page);
        binderObject = new BinderObject();
        binderObject.setObjectId(mBinderId);
        Navigator.navigateToPageView(getActivity(), binderObject, page);
    }

    public interface OnOpenTodoListener {
        void openTodo(AbsTodo todo, boolean isSubTodo);
    }

    /**
     * Gets enter-started and exit-ended events from onCreateAnimation.
     */
    public interface OnAnimationActionCallback {
        public void onEnterAnimationStarted();

        public void onExitAnimationEnded();
    }

    private void updateDueDate(final BinderTodo todo) {
        if (dueDateView == null) {
            return;
        }

        // A due date of 0 means none and shows Set due date. Any other value is formatted by
        // AndroidUtils.formatDueDate.
        if (todo.getDueDate() != 0) {
            String dueDateString = AndroidUtils.formatDueDate(todo.getDueDate());
            this.dueDateView.setText(dueDateString);
        } else {
            this.dueDateView.setText(R.string.Set_due_date);
        }

        dueDateView.setVisibility(View.GONE);
        dueDateView.setVisibility(View.VISIBLE);
        // Enabled here depends only on completion. When called from bindTodo, the later
        // updateEnabledState also applies writable and has the final say.
        dueDateView.setEnabled(!todo.isCompleted());
        dueDateView.setLongClickable(!todo.isCompleted() && !(todo.getDueDate() == 0));
    }

    private Bundle buildTodoBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("todo_id", todo.getId());
        bundle.putString("todo_object_id", todo.getObjectId());
        bundle.putString("binder_id", todo.getBinderId());
        return bundle;
    }

    /**
     * Binding order: title, attachments, created-by, due date, reminder, note, assignee, check
     * boxes, then updateEnabledState last so writability overrides the earlier completion-only
     * enabling.
     */
    private void bindTodo(final BinderTodo todo) {
        if (todo == null) {
            return;
        }
        String name = todo.getName();
        if (titleTextView != null) {
            // An empty name leaves the previous title text, while the editor below shows Unknown.
            if (!TextUtils.isEmpty(name)) {
                titleTextView.setText(name);
            }
            if (todo.isCompleted()) {
                // The strike-through bit is set or cleared on the existing paint flags, so other
                // flags stay as they are.
                titleTextView.setPaintFlags(titleTextView.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                titleTextView.setPaintFlags(titleTextView.getPaintFlags()
                        & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        if (titleEditText != null) {
            if (TextUtils.isEmpty(name)) {
                titleEditText.setText(R.string.Unknown);
            } else {
                titleEditText.setText(name);
            }
        }

        if (attachmentAdapter == null) {
            attachmentAdapter = new TodoAttachmentAdapter(this);
        }
        if (contentListView != null) {
            contentListView.setAdapter(attachmentAdapter);
        }

        attachmentAdapter.setAttachments(this.todo.getReferences());

        bindCreatedBy(todo);

        updateDueDate(todo);
        updateRemindMe(todo.getReminderTime());
        bindNote(todo);

        assigneeNameView.setVisibility(View.GONE);
        BinderMember assignee = todo.getAssignee();
        // An assignee counts only when its id is non-empty. A team gets the team avatar and team
        // name; a user gets a picture avatar with initials and the user's name.
        if (assignee != null && !TextUtils.isEmpty(assignee.getId())) {
            assigneeAvatar.setVisibility(View.GONE);
            if (assignee.isTeam()) {
                assigneeAvatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                assigneeNameView.setText(assignee.getTeamName());
            } else {
                String picture = assignee.getPicture();
                assigneeAvatar.loadNameAvatar(picture, ContactListItem.initialsOfUser(assignee));
                assigneeNameView.setText(assignee.getName());
            }
            assigneeAvatar.setVisibility(View.VISIBLE);
        } else {
            // With no assignee the prompt text is shown and the avatar is cleared and hidden.
            assigneeNameView.setText(R.string.Assign_to);
            assigneeAvatar.setAvatarPictureResource(0);
            assigneeAvatar.setVisibility(View.GONE);
        }
        assigneeNameView.setVisibility(View.VISIBLE);
        assigneeNameView.setEnabled(!this.todo.isCompleted());

        completedCheckBox.setChecked(todo.isCompleted());
        Log.d(TAG, "task.isCompleted()=" + todo.isCompleted());
        favoriteCheckBox.setChecked(todo.isMarked());
        favoriteCheckBox.setEnabled(!todo.isCompleted());

        updateEnabledState();

    }

    private void updateEnabledState() {
        if (titleTextView != null) {
            titleTextView.setEnabled(writable && !todo.isCompleted());
        }
        if (titleEditText != null) {
            titleEditText.setEnabled(writable && !todo.isCompleted());
        }
        if (assigneeAvatar != null) {
            assigneeAvatar.setEnabled(writable && !todo.isCompleted());
        }
        if (assigneeNameView != null) {
            assigneeNameView.setEnabled(writable && !todo.isCompleted());
        }
        if (remindMeView != null) {
            remindMeView.setEnabled(writable && !todo.isCompleted());
        }
        if (completedCheckBox != null) {
            completedCheckBox.setEnabled(writable);
        }
        if (favoriteCheckBox != null) {
            favoriteCheckBox.setEnabled(writable && !todo.isCompleted());
        }

        if (dueDateView != null) {
            dueDateView.setEnabled(writable && !todo.isCompleted());
        }
        if (attachmentAdapter != null) {
            // The adapter is told it is read-only when not writable and redraws its rows.
            attachmentAdapter.setReadOnly(!writable);
            attachmentAdapter.notifyDataSetChanged();
        }

        if (deleteItemView != null) {
            deleteItemView.setEnabled(writable);
        }
        if (deleteTopicView != null) {
            deleteTopicView.setEnabled(writable);
        }
        if (createdByView != null) {
            createdByView.setEnabled(writable);
        }
        if (addCommentView != null) {
            addCommentView.setVisibility(writable ? View.VISIBLE : View.GONE);
        }
    }

    private void saveTitle() {
        if (titleEditText == null) {
            return;
        }

        // The title is trimmed before comparing. For example, "  Buy " becomes "Buy", which equals
        // an old name "Buy", so no update is sent but the editor still closes.
        String title = titleEditText.getText().toString().trim();
        String oldTitle = this.todo.getName();

        // An empty or all-space title sends nothing and leaves the editor open.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (!TextUtils.equals(oldTitle, title)) {
            this.mPresenter.updateName(title);
        }
        titleEditText.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        UIDevice.hideSoftKeyboard(titleEditText.getContext(), titleEditText);
    }

    private void refreshDetails() {
        Log.d(TAG, "showTaskDetails");
        if (todo == null) {
            return;
        }
        bindTodo(todo);
    }

    /**
     * The picker starts on the current due date, or on today when none is set.
     */
    public void showDueDatePicker() {
        if (todo == null || todo.isCompleted()) {
            return;
        }

        closeTitleEditor();

        final Calendar calendar = Calendar.getInstance();
        if (todo.getDueDate() > 0) {
            calendar.setTimeInMillis(todo.getDueDate());
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Only year, month and day are replaced. The hour and minute stay those of the
                // existing due date, or the current time when there was none.
                calendar.set(year, monthOfYear, dayOfMonth);
                ((TodoDetailPresenter) getPresenterForDueDatePick(TodoDetailFragment.this)).setDueDate(calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    public void showReminderPicker() {
        if (todo.isCompleted()) {
            return;
        }

        closeTitleEditor();

        // A single calendar is shared by both dialogs. The date dialog sets the day, and the time
        // dialog opened from its callback sets hour and minute on the same instance.
        final Calendar calendar = Calendar.getInstance();
        if (todo.getReminderTime() > 0) {
            calendar.setTimeInMillis(todo.getReminderTime());
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(year, monthOfYear, dayOfMonth);

                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        // Only hour and minute are set. Seconds and milliseconds remain from the
                        // starting calendar.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        ((TodoDetailPresenter) getPresenterForRemindMePick(TodoDetailFragment.this)).setRemindMe(calendar.getTimeInMillis());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog.setTimeInterval(1, 5);
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "Timepickerdialog");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    private void bindFeed(BinderFeed feed) {
        // A null feed leaves the previous activity row unchanged.
        if (feed == null) {
            return;
        }

        UserObject user = feed.getActor();
        // With no actor the icon stays null, and the avatar depends on
        // ContactListItem.initialsOfUser(null).
        String icon = null;
        if (user != null) {
            icon = user.getPicture();
        }

        if (senderAvatar != null) {
            senderAvatar.loadNameAvatar(icon, ContactListItem.initialsOfUser(user));
        }

        String showName = UserNameUtil.getActorFirstName(user);

        // Name and description are written only when non-empty, so an empty value keeps whatever
        // text was there before.
        if (!TextUtils.isEmpty(showName) && senderNameView != null) {
            senderNameView.setText(showName);
        }

        // 605: feed of a todo comment
        if (feed.getType() == 605) {
            BinderComment comment = feed.getTodoComment();
            if (comment != null) {
                String text = comment.getText();
                if (!TextUtils.isEmpty(text) && activityDescriptionView != null) {
                    activityDescriptionView.setText(text);
                }
            }
        } else {
            String description = BinderUtil.getTodoActivityDescription(feed);
            if (!TextUtils.isEmpty(description) && activityDescriptionView != null) {
                activityDescriptionView.setText(description);
            }
        }

        if (createDateView != null) {
            // The feed time is shown relative to now.
            createDateView.setText(AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), feed.getTimestamp()));
        }
    }

    private void bindNote(BinderTodo todo) {
        if (todo != null) {
            String note = todo.getNote();
            if (noteView != null) {
                // The note is written as is, so a null or empty note clears the view.
                noteView.setText(note);
            }
        }
    }

    public void enterTitleEdit() {
        if (todo.isCompleted()) {
            return;
        }
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
        if (titleTextView != null) {
            // A hidden title text view is the marker closeTitleEditor uses to tell that the editor
            // is open.
            titleTextView.setVisibility(View.GONE);
        }

        if (titleEditText != null) {
            titleEditText.setVisibility(View.VISIBLE);
            titleEditText.requestFocus();
            // The cursor is placed at the end of the current text before the keyboard is shown.
            titleEditText.setSelection(titleEditText.getText().length());
            UIDevice.showSoftKeyboard(getActivity().getBaseContext(), titleEditText);
        }
    }

    private void showCopyOrMoveMenu(View anchorView) {
        ArrayList<ActionItem> items = new ArrayList<>();
        // Copy (id 0) is always offered. Move (id 1) is offered only when the binder is writable.
        ActionItem actionItem = new ActionItem(0, R.string.Copy_to);
        items.add(actionItem);
        if (writable) {
            actionItem = new ActionItem(1, R.string.Move_to);
            items.add(actionItem);
        }

        // Tablets, or builds with the enable_action_sheet flag off, get a popup menu anchored to
        // the view. Otherwise an action sheet is shown. Both routes end in applyCopyOrMove.
        if (AndroidUtils.isTablet(ApplicationDelegate.getContext()) || !Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            PopupMenu popup = new PopupMenu(getActivity(), anchorView);
            for (int i = 0; i < items.size(); i++) {
                ActionItem item = items.get(i);
                popup.getMenu().add(0, item.getActionId(), 0, item.getTitle());
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    performCopyOrMove(TodoDetailFragment.this, item.getItemId());
                    return false;

                }
            });
            //displaying the popup
            popup.show();
        } else {

            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getActivity(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelable(true);
            builder.setListener(this);
            builder.setItems(items);
            // This tag is how onViewCreated finds the sheet again after recreation.
            builder.setTag("action_sheet");
            builder.show();
        }
    }

    public static void performCopyOrMove(TodoDetailFragment todoDetailFragment, int actionId) {
        todoDetailFragment.applyCopyOrMove(actionId);
    }

    private void applyCopyOrMove(int actionId) {
        // Only id 1 means move; any other id is treated as copy.
        boolean isMove = actionId == 1;
        mPresenter.onCopyOrMove(isMove);
    }

    private void bindCreatedBy(BinderTodo todo) {
        // The created time is formatted before the creator is checked, and it is used only when a
        // creator exists.
        String time = AndroidUtils.formatTimeStampString(ApplicationDelegate.getContext(), todo.getCreatedTime(), false);
        if (todo.getCreator() != null) {
            String firstName = UserNameUtil.getActorFirstName(todo.getCreator());
            // Without a creator the text is left unchanged, but the view is still made visible.
            createdByView.setText(ApplicationDelegate.getString(R.string.Created_by, firstName, time));
        }

        createdByView.setVisibility(View.VISIBLE);
    }

    private void updateRemindMe(long remindTime) {
        if (remindMeView == null) {
            return;
        }

        // A reminder time of 0 means none and shows Remind me. Any other value is shown relative
        // to now.
        if (remindTime != 0) {
            String remindMeString = AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), remindTime);
            this.remindMeView.setText(remindMeString);
        } else {
            this.remindMeView.setText(R.string.Remind_me);
        }
        remindMeView.setVisibility(View.GONE);
        remindMeView.setVisibility(View.VISIBLE);
        remindMeView.setEnabled(!todo.isCompleted());
        // Long-click Remove is offered whenever a reminder is set, regardless of completion.
        remindMeView.setLongClickable(!(remindTime == 0));

    }

    /**
     * Static accessors give the anonymous listeners above access to private fields. All the
     * presenter getters return the same mPresenter.
     */
    public static OnAnimationActionCallback getAnimationCallback(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.animationCallback;
    }

    public static BinderTodo getTodo(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.todo;
    }

    private int getStartFromTag() {
        // Returns 0 when the key is absent. The arguments bundle itself must not be null.
        return getArguments().getInt("arg_start_from_tag");
    }

    public static MvpPresenter getPresenterForDelete(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.mPresenter;
    }

    public static MvpPresenter getPresenterForDeleteConfirm(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.mPresenter;
    }

    public static boolean isWritable(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.writable;
    }

    public static TextView getDueDateView(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.dueDateView;
    }

    public static MvpPresenter getPresenterForDueDateMenu(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.mPresenter;
    }

    public static TextView getRemindMeView(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.remindMeView;
    }

    public static MvpPresenter getPresenterForRemindMeMenu(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.mPresenter;
    }

    public static MvpPresenter getPresenterForDueDatePick(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.mPresenter;
    }

    public static MvpPresenter getPresenterForRemindMePick(TodoDetailFragment todoDetailFragment) {
        return todoDetailFragment.mPresenter;
    }

    /**
     * This acts only while the editor is open, marked by a hidden title text view. It hides the
     * editor, saves, and shows the title text again. An empty title therefore sends no update, and
     * the old name reappears.
     */
    private void closeTitleEditor() {
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }

        if (titleTextView != null && titleTextView.getVisibility() == View.GONE) {
            if (titleEditText != null) {
                titleEditText.setVisibility(View.GONE);
                saveTitle();
            }
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    private void onClose() {
        // Tears down this screen through the same adaptive UI helper used to open the other
        // screens.
        UIDevice.destroyAdaptiveUI(getActivity(), this);
    }
}

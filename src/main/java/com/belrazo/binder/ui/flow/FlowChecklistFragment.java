/*
 * Drives a screen for creating, viewing and editing a checklist that belongs to a flow. onCreate
 * builds the presenter from the flow passed in the arguments. Once the view exists, the presenter
 * sends data back through setChecklistAndTasks, setTemplateData and the notify callbacks, which
 * update the adapter and the action bar. The mode field decides what the action bar buttons, back
 * press and task edits do. In view mode each task change goes straight to the presenter. In create
 * and edit-checklist modes changes stay in the adapter and deletedTasks until saveChecklist sends
 * them together.
 */
package com.belrazo.binder.ui.flow;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.meet.participant.meetingroom.ContextMenuRecyclerView;
import com.belrazo.checklist.ChecklistFlowPresenter;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.feed.ChecklistItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class FlowChecklistFragment extends MvpFragment<FlowChecklistPresenter> implements View.OnClickListener,
        SimpleBarConfigurationFactory, FlowChecklistView, FlowChecklistAdapter.OnViewsClickListener,
        MXActivity.IBackPressedListener, AlertDialogFragment.OnDismissListener {
    public static final String TAG = "c";

    /**
     * Mode starts at 0, which matches none of these constants, until setChecklistAndTasks picks
     * MODE_CREATE or MODE_EDIT. MODE_EDIT is the read/view state that shows an Edit button.
     * MODE_EDIT_CHECK_LIST is entered only through setEditMode(true).
     */
    private static final int MODE_EDIT = 101;
    private static final int MODE_CREATE = 100;
    private static final int MODE_EDIT_CHECK_LIST = 102;
    private ActionBarView actionBar;
    private ContextMenuRecyclerView taskList;
    private FlowChecklistAdapter adapter;
    private LinearLayout checklistLayout;
    private LinearLayout deleteLayout;
    private AutoMentionedTextView checklistNameEdit;
    private TextView seeExistingView;
    private AutoMentionedTextView addTaskEdit;
    /**
     * Stays null in create mode, because setChecklistAndTasks only assigns it when a checklist is
     * supplied.
     */
    private BinderChecklist checklist;//current checklist
    private BinderFlow flow;//current flow
    private int mode;
    private MentionAdapter suggestionAdapter;
    /**
     * Tasks removed from the context menu while in edit-checklist mode are held here and passed to
     * the presenter on save. setEditMode(false) clears the list, so these deletions are dropped on
     * both cancel and save.
     */
    private List<ChecklistItem> deletedTasks = new ArrayList<>();

    /**
     * Set just before this fragment asks the presenter to delete the checklist, so that the
     * resulting notifyChecklistDeleted does not also show the "has been deleted" dialog.
     */
    private boolean deleting = false;

    /**
     * Without arguments, or without an "editable" entry, the screen is treated as read-only.
     */
    private boolean isEditable() {
        if (getArguments() == null) {
            return false;
        }
        return getArguments().getBoolean("editable");
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean fullScreen) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                // The action bar can arrive after the presenter has already set the mode, so the
                // current mode is applied to it right away. Every other method null-checks
                // actionBar for the opposite ordering.
                FlowChecklistFragment.this.actionBar = actionBar;
                applyModeToActionBar();
            }
        };
    }

    @Override
    public void notifyChecklistDeleted() {
        // A deletion started here closes through onDeleteSuccess instead. Only a deletion made
        // elsewhere shows the notice dialog.
        if (!deleting) {
            showDeletedDialog();
        }
    }

    @Override
    public void notifyChecklistTaskAdded(List<ChecklistTask> tasks) {
        final List<ChecklistItem> checklistItems = new ArrayList<ChecklistItem>();
        if (tasks != null && !tasks.isEmpty()) {
            for (ChecklistTask task : tasks) {
                checklistItems.add(ChecklistItem.forTask(task));
            }
        }
        // Null tasks or an empty list still reach the adapter as an empty list.
        if (adapter != null) {
            adapter.addTasks(checklistItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyChecklistTaskDeleted(List<ChecklistTask> tasks) {
        if (adapter != null) {
            for (ChecklistTask task : tasks) {
                adapter.removeTask(task);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyChecklistTaskUpdated(List<ChecklistTask> tasks) {
        if (adapter != null) {
            for (ChecklistTask task : tasks) {
                adapter.updateTask(task);
            }
            // RecyclerView throws if notified while it is computing a layout. In that case the
            // adapter data is still updated, and only the refresh is skipped.
            if (taskList != null && !taskList.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyChecklistUpdated() {
        if (actionBar != null && checklist != null) {
            actionBar.setTitle(checklist.getName());
        }
    }

    @Override
    public boolean onBack() {
        // Returning true consumes the back press, so leaving edit-checklist mode cancels the edit
        // rather than closing the screen.
        if (mode == MODE_EDIT_CHECK_LIST) {
            cancelEdit();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();
        int id = view.getId();
        // The right button toggles between modes. In MODE_EDIT it opens edit-checklist mode. In
        // create or edit-checklist mode it saves and then drops to MODE_EDIT, so a newly created
        // checklist ends up in view mode.
        if (id == R.id.btn_right_text) {
            if (mode == MODE_EDIT) {
                setEditMode(true);
            } else {
                saveChecklist();
                setEditMode(false);
            }
        } else if (R.id.btn_left_text == id) {
            if (mode == MODE_EDIT_CHECK_LIST) {
                cancelEdit();
            } else {
                onClose();
            }
        } else if (R.id.layout_delete == id) {
            showDeleteConfirm();
        } else if (R.id.tv_see_existing == id) {
            openSeeExisting(flow);
        }
        // The soft keyboard is hidden after every click, whichever branch ran.
        UIDevice.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        super.onClickPositive(dialog);
        String tag = dialog.getTag();
        // These tags must match the ones used by showDeleteConfirm and showDeletedDialog.
        if ("delete_checklist_confirm".equals(tag)) {
            deleteChecklist2();
        } else if ("notify_delete_checklist_dlg".equals(tag)) {
            // the dismiss listener closes the fragment
        }
    }

    public void onClose() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void onCompletedTask(ChecklistItem task, boolean isCompleted) {
        // In create mode there is no checklist yet, so completion toggles stay local to the
        // adapter.
        if (mPresenter != null && mode != MODE_CREATE) {
            mPresenter.completedChecklistTask(task, isCompleted);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 19 and item 1001 must match the single entry added by the context menu listener in
        // onViewCreated.
        if (item.getGroupId() == 19) {
            if (item.getItemId() == 1001) {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    // The row is removed from the adapter first in every mode. What happens to the
                    // server copy depends on the mode: MODE_EDIT deletes it at once,
                    // edit-checklist mode stages it until save, and create mode only drops it
                    // locally.
                    final ChecklistItem task = adapter.removeTaskAt(info.position);
                    if (task != null) {
                        if (mode == MODE_EDIT) {
                            if (mPresenter != null) {
                                mPresenter.deleteChecklistTask(checklist, task);
                            }
                        } else if (mode == MODE_EDIT_CHECK_LIST) {
                            deletedTasks.add(task);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires a target fragment that is an AbsFlowDetailsFragment and arguments carrying
        // "BinderFlowVO". Without either, a cast or a null dereference fails here.
        suggestionAdapter = ((AbsFlowDetailsFragment) getTargetFragment()).getMentionedPeopleAdapter();
        Bundle bundle = super.getArguments();
        // The flow arrives wrapped as a Parceler BinderFlowVO under the same key that
        // openSeeExisting uses for the next screen.
        flow = ((BinderFlowVO) Parcels.unwrap(bundle.getParcelable("BinderFlowVO"))).toBinderFlow();
        mPresenter = new ChecklistFlowPresenter();
        mPresenter.initialize(flow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_list, container, false);
    }

    @Override
    public void onDeleteSuccess() {
        onClose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanup();
        }
        // The flag is reset so a deletion in progress does not affect a later instance's state.
        deleting = false;
    }

    @Override
    public void onDismiss(AlertDialogFragment dlg) {
        // This closes the screen whether the deleted-notice dialog was dismissed through OK or
        // otherwise.
        if ("notify_delete_checklist_dlg".equals(dlg.getTag())) {
            onClose();
        }
    }

    @Override
    public void onEditFailed() {

    }

    @Override
    public void onEditSuccess() {

    }

    @Override
    public void onUpdateTaskName(ChecklistItem task, String name) {
        // Only view mode pushes renames to the server. Mentioned user ids are recomputed from the
        // task's getName2 text before the update.
        if (task != null && mode == MODE_EDIT) {
            task.setSubItems(getMentionedUserIds(task.getName()));
            if (mPresenter != null) {
                mPresenter.updateChecklistTask(task);
            }
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        seeExistingView = (TextView) v.findViewById(R.id.tv_see_existing);
        seeExistingView.setOnClickListener(this);

        addTaskEdit = (AutoMentionedTextView) v.findViewById(R.id.ed_add_task);
        // The add-task field is both disabled and hidden when the screen is not editable.
        addTaskEdit.setEnabled(isEditable());
        addTaskEdit.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        addTaskEdit.setAdapter(suggestionAdapter);
        addTaskEdit.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
            @Override
            public void onPerformFiltering(CharSequence constraint) {
                if (suggestionAdapter != null) {
                    suggestionAdapter.setFilterString(constraint.toString());
                }
            }
        });
        checklistLayout = (LinearLayout) v.findViewById(R.id.layout_checklist);
        checklistNameEdit = (AutoMentionedTextView) v.findViewById(R.id.ed_checklist_name);
        checklistNameEdit.setEnabled(isEditable());
        checklistNameEdit.setAdapter(suggestionAdapter);
        checklistNameEdit.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
            @Override
            public void onPerformFiltering(CharSequence constraint) {
                if (suggestionAdapter != null) {
                    suggestionAdapter.setFilterString(constraint.toString());
                }
            }
        });
        taskList = (ContextMenuRecyclerView) v.findViewById(R.id.recyclerView);
        // The adapter shares the same mention suggestion adapter as the two text fields.
        adapter = new FlowChecklistAdapter(this, suggestionAdapter);
        adapter.setEditable(isEditable());
        taskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskList.setAdapter(adapter);

        // The name section starts visible and is hidden by setChecklistAndTasks when an existing
        // checklist loads.
        checklistLayout.setVisibility(View.VISIBLE);
        deleteLayout = (LinearLayout) v.findViewById(R.id.layout_delete);
        deleteLayout.setOnClickListener(this);

        checklistNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The "see existing" link shows only when the name field loses focus in create
                // mode with an empty name and no tasks. For example, tapping the blank space on a
                // fresh form shows it, but any typed name or added task hides it.
                if (!hasFocus && mode == MODE_CREATE && checklistNameEdit.getText().length() == 0 && adapter.getItemCount() == 0) {

                    if (FlowChecklistFragment.this.seeExistingView != null) {
                        FlowChecklistFragment.this.seeExistingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (FlowChecklistFragment.this.seeExistingView != null) {
                        FlowChecklistFragment.this.seeExistingView.setVisibility(View.GONE);
                    }
                }

            }
        });
        checklistNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both text fields re-evaluate the right button after every edit, because its
                // state depends on both of them.
                updateRightButtonState();
            }
        });
        addTaskEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A Done action is consumed even when the text is blank. Such text is ignored and
                // left in the field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String taskName = addTaskEdit.getText().toString();
                    if (!TextUtils.isEmpty(taskName.trim())) {
                        // View mode creates the task on the server with its mentions. Create and
                        // edit-checklist modes only add a local row, which saveChecklist sends
                        // later.
                        if (mode == MODE_EDIT) {
                            if (mPresenter != null) {
                                mPresenter.createSubTask(checklist, taskName, getMentionedUserIds(taskName));
                            }
                        } else {
                            addLocalTask(taskName);
                        }
                        addTaskEdit.setText("");

                    }
                    return true;
                }
                return false;
            }
        });
        addTaskEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRightButtonState();
            }
        });

        final View space = v.findViewById(R.id.space);
        space.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the blank area gives it focus, which takes focus away from the text
                // fields and fires the name field's focus listener. Returning false lets the touch
                // carry on normally.
                space.setFocusable(true);
                space.setFocusableInTouchMode(true);
                space.requestFocus();
                return false;
            }
        });

        if (mPresenter != null) {
            // The presenter is attached only after all views and the adapter exist, because its
            // callbacks write into them.
            mPresenter.onViewCreate(this);
        }

        taskList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(19, 1001, 0, ApplicationDelegate.getString(R.string.Delete));
            }
        });
    }

    @Override
    public void setChecklistAndTasks(BinderChecklist checklist, List<ChecklistTask> tasks) {
        if (checklist != null) {
            // A reload while editing keeps edit-checklist mode. cancelEdit switches to MODE_EDIT
            // before reloading, so its reload lands in view mode.
            if (mode != MODE_EDIT_CHECK_LIST) {//stay in edit-checklist mode while editing
                mode = MODE_EDIT;
            }
            this.checklist = checklist;
            List<ChecklistItem> checklistTasks = new ArrayList<ChecklistItem>();
            if (tasks != null && !tasks.isEmpty()) {
                for (ChecklistTask task : tasks) {
                    checklistTasks.add(ChecklistItem.forTask(task));
                }
            }
            if (adapter != null && taskList != null) {
                adapter.setTasks(checklistTasks);
                // The refresh is posted to the list's message queue instead of being run inline,
                // so it runs after any layout currently in progress.
                taskList.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            // An existing checklist shows its name in the title, so the name edit section is
            // hidden.
            checklistLayout.setVisibility(View.GONE);

            if (actionBar != null) {
                if (checklist != null) {
                    actionBar.setTitle(this.checklist.getName());
                }
                if (isEditable()) {
                    actionBar.showRightTextOnly(R.string.Edit);
                } else {
                    actionBar.hideRightPanel();
                }
            }
            if (seeExistingView != null) {
                seeExistingView.setVisibility(View.GONE);
            }
        } else {//if checklist is null,this mode==MODE_CREATE
            // A null checklist means nothing exists yet, so the form switches to creation and
            // offers the link to existing checklists.
            mode = MODE_CREATE;
            applyModeToActionBar();
            if (seeExistingView != null) {
                seeExistingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setTemplateData(ChecklistTemplate template) {
        if (template == null) {
            return;
        }

        // The template's name and task names fill the form locally. Nothing is saved until the
        // user presses Create.
        checklistNameEdit.setText(template.getName());

        List<ChecklistItem> checklistTasks = new ArrayList<ChecklistItem>();
        List<String> tasks = template.getTasks();
        if (tasks != null && !tasks.isEmpty()) {
            for (String taskName : tasks) {
                ChecklistItem task = new ChecklistItem(1);
                task.setName(taskName);
                checklistTasks.add(task);
            }
        }
        if (seeExistingView != null) {
            seeExistingView.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setTasks(checklistTasks);
            adapter.notifyDataSetChanged();
        }
    }

    private void deleteChecklist2() {
        if (mPresenter != null) {
            // The flag must be set before the presenter call so the deleted notification it
            // triggers is suppressed.
            deleting = true;
            mPresenter.deleteChecklist(checklist);
        }
    }

    private void cancelEdit() {
        // The mode is reset before the reload, so reloaded data leaves the screen in view mode.
        // Setting the mode also discards the staged deletions.
        setEditMode(false);
        if (mPresenter != null) {
            mPresenter.reload();
        }
        if (addTaskEdit != null) {
            addTaskEdit.setText("");
        }
    }

    private void saveChecklist() {
        Editable nameEditText = checklistNameEdit.getText();
        String checklistName = nameEditText.toString();
        // A blank or whitespace-only name makes this return silently. onClick still calls
        // setEditMode(false) afterwards.
        if (TextUtils.isEmpty(checklistName.trim())) {
            // nothing to save without a checklist name
            return;
        }
        checklistNameEdit.requestFocus();
        if (mode == MODE_CREATE) {
            List<ChecklistItem> topTasks = null;
            if (adapter != null) {
                // In create mode the adapter's header tasks become the new checklist's first
                // tasks. withMentionedUsers turns an empty list into null.
                topTasks = adapter.getHeaderTasks();
            }
            if (mPresenter != null) {
                mPresenter.createCheckList(checklistName, getMentionedUserIds(checklistName), withMentionedUsers(topTasks));
            }
        } else if (mode == MODE_EDIT_CHECK_LIST){
            List<ChecklistItem> headerTasks = null;
            List<ChecklistItem> subTasks = null;
            if (adapter != null) {
                // Header tasks are taken out of the adapter before the presenter call. The
                // headerTasks list passed on still holds them.
                headerTasks = adapter.getHeaderTasks();
                subTasks = adapter.getCompletedTasks();
                if (headerTasks != null && !headerTasks.isEmpty()) {
                    for (ChecklistItem headerTask : headerTasks) {
                        adapter.removeTaskItem(headerTask);
                    }
                }
            }
            if (mPresenter != null) {
                mPresenter.updateCheckListAndSubTask(checklist, checklistName, getMentionedUserIds(checklistName),
                        withMentionedUsers(headerTasks), withMentionedUsers(subTasks), deletedTasks);
            }
        }
    }

    private void showDeletedDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.This_checklist_has_been_deleted_its_not_available_anymore));
        builder.setPositiveButton(R.string.OK, this);
        builder.setOnDismissListener(this);
        super.showDialog(builder.create(), "notify_delete_checklist_dlg");
    }

    private void updateRightButtonState() {
        if (actionBar != null) {
            // The button is always enabled in view mode. Otherwise it needs a non-blank name and
            // an add-task field that is exactly empty, without trimming. For example, name "Trip"
            // with add-task "" enables it, while add-task " " disables it.
            if (mode == MODE_EDIT || (!TextUtils.isEmpty(checklistNameEdit.getText().toString().trim()) && TextUtils.isEmpty(addTaskEdit.getText().toString()))) {
                actionBar.setRightButtonTextEnable(true);
            } else {
                actionBar.setRightButtonTextEnable(false);
            }
        }
    }

    private void applyModeToActionBar() {
        // This does nothing until the action bar has been configured, and also while mode is still
        // 0.
        if (actionBar == null) {
            return;
        }
        if (mode == MODE_EDIT) {//显示编辑按钮
            actionBar.showLeftBackButton(0);
            if (isEditable()) {
                actionBar.showRightTextOnly(R.string.Edit);
            } else {
                actionBar.hideRightPanel();
            }
            if (checklist != null) {
                actionBar.setTitle(checklist.getName());
            }
        } else if (mode == MODE_CREATE) {//显示创建/取消按钮
            actionBar.showLeftText(R.string.Cancel);
            actionBar.showRightTextOnly(R.string.Create);
            actionBar.setTitle(getString(R.string.new_checklist));
            updateRightButtonState();
        } else if (mode == MODE_EDIT_CHECK_LIST) {//显示完成/取消按钮
            actionBar.showLeftText(R.string.Cancel);
            actionBar.showRightTextOnly(R.string.Done);
            actionBar.setTitle(getString(R.string.edit_checklist));
            updateRightButtonState();
        }
    }

    public void showDeleteConfirm() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(R.string.delete_checklist_x);
        builder.setMessage(ApplicationDelegate.getString(R.string.this_action_cannot_be_undone));
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel);
        // The tag must match the one onClickPositive checks in order to trigger deleteChecklist2.
        builder.show(getFragmentManager(), "delete_checklist_confirm");
    }

    private void openSeeExisting(BinderFlow flow) {
        if (flow == null) {
            return;
        }

        Bundle args = new Bundle();
        BinderFlowVO flowVO = new BinderFlowVO();
        // The flow is copied into a BinderFlowVO and passed under the same "BinderFlowVO" key that
        // onCreate reads.
        flowVO.copyFrom(flow);
        args.putParcelable("BinderFlowVO", Parcels.wrap(flowVO));

        ExistChecklistFragment fragment = new ExistChecklistFragment();
        UIDevice.pushFragment(getActivity(), fragment, args, true, TAG);
    }

    public List<String> getMentionedUserIds(String textValue) {
        // This depends on suggestionAdapter, which is set in onCreate. The member list it supplies
        // is what mention text is matched against.
        List<String> contactIds = MentionedPeopleUtil.getMentionedUserIds(textValue, suggestionAdapter.getMembers());
        return contactIds;
    }

    private void addLocalTask(String taskName) {
        ChecklistItem task = new ChecklistItem(1);
        task.setName(taskName);
        if (adapter != null) {
            adapter.addTask(task);
            adapter.notifyDataSetChanged();
        }
    }

    private List<ChecklistItem> withMentionedUsers(List<ChecklistItem> tasks) {
        // Empty or null input returns null rather than an empty list. The presenter therefore
        // receives null when there are no tasks.
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        for (ChecklistItem task: tasks) {
            // Each task's mentioned user ids are stored on the same objects the caller passed in,
            // and the same list is returned.
            List<String> mentionedUserIds = getMentionedUserIds(task.getName());
            task.setSubItems(mentionedUserIds);
        }
        return tasks;
    }

    private void setEditMode(boolean edit) {
        if (edit) {
            mode = MODE_EDIT_CHECK_LIST;
            // Entering edit-checklist mode shows the name section and the delete button, and
            // refills the name field from the current checklist.
            checklistLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setReadOnly(true);
            }
            if (checklist != null) {
                checklistNameEdit.setText(checklist.getName());
            }
        } else {
            mode = MODE_EDIT;
            checklistLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setReadOnly(false);
            }
            deletedTasks.clear();
        }
        // The action bar is refreshed on every switch, because its buttons and title depend on the
        // mode.
        applyModeToActionBar();
    }
}

/*
 * Declares the presenter contract for a flow's checklist screen, tied to FlowChecklistView and
 * BinderFlow through MvpPresenter. Its operations work at two levels: whole checklists, addressed
 * by a flow id with an optional list of ids to notify, and single ChecklistItem tasks changed one
 * at a time.
 */
package com.belrazo.binder.ui.flow;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.ChecklistItem;

import java.util.List;

/**
 * updateCheckListAndSubTask takes the tasks already split into add, update and delete lists, so
 * the caller does the diffing; only the checklist and flow id are marked NonNull, while the id and
 * task lists are unannotated.
 */
public interface FlowChecklistPresenter extends MvpPresenter<FlowChecklistView, BinderFlow> {
    /**
     * Reload the task list
     */
    void reload();

    /**
     * Create new checklist
     */
    void createCheckList(@NonNull String flowId, List<String> idsToNotify, List<ChecklistItem> tasks);

    /**
     * Update checklist name and tasks
     */
    void updateCheckListAndSubTask(@NonNull BinderChecklist checklist, @NonNull String flowId, List<String> idsToNotify,
                                   List<ChecklistItem> tasksToAdd, List<ChecklistItem> tasksToUpdate,
                                   List<ChecklistItem> tasksToDelete);

    /**
     * Create a task in a checklist
     */
    void createSubTask(@NonNull BinderChecklist checklist, @NonNull String flowId, List<String> idsToNotify);

    /**
     * Completed a sub task
     *
     * @param checklistItem the task item to update
     * @param completed     the flag indicate complete or not
     */
    void completedChecklistTask(ChecklistItem checklistItem, boolean completed);

    /**
     * Update task name
     */
    void updateChecklistTask(ChecklistItem item);

    /**
     * Delete task
     */
    void deleteChecklistTask(BinderChecklist checklist, ChecklistItem item);

    /**
     * Delete checklist
     */
    void deleteChecklist(@NonNull BinderChecklist checklist);
}

/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.flow.FlowChecklistFragment) and what ChecklistFlowPresenter, FlowChecklistPresenter calls.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowChecklistView extends MvpView {

    void notifyChecklistDeleted();

    void notifyChecklistTaskAdded(List<ChecklistTask> tasks);

    void notifyChecklistTaskDeleted(List<ChecklistTask> tasks);

    void notifyChecklistTaskUpdated(List<ChecklistTask> tasks);

    void notifyChecklistUpdated();

    void onDeleteSuccess();

    void onEditFailed();

    void onEditSuccess();

    void setChecklistAndTasks(BinderChecklist checklist, List<ChecklistTask> tasks);

    void setTemplateData(ChecklistTemplate template);
}

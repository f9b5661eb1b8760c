/*
 * Drives the checklist screen of a flow. It subscribes through a BinderFlowInteractor to the
 * flow's checklists, follows one of them and its tasks, and passes server change notices on to the
 * FlowChecklistView. initialize must run first because it creates the interactor, and every
 * request method returns silently while the interactor is null, which also holds after cleanup. A
 * batch of edits shares pendingCount: each request is counted before it is sent, and the callbacks
 * from createTaskCallback count down so the view hears one final success or failure. Templates are
 * cached so that creating a checklist under a new name also saves a template.
 */
package com.belrazo.checklist;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.FlowChecklistPresenter;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.feed.ChecklistItem;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ListIndexHelpers;

public class ChecklistFlowPresenter extends MvpPresenterBase<FlowChecklistView, BinderFlow> implements FlowChecklistPresenter, BinderFlowInteractor.OnFlowChecklistCallback, BinderFlowInteractor.OnChecklistTaskCallback {
    private static final String TAG = "d";
    private BinderFlow flow;
    private BinderFlowInteractor interactor;
    /**
     * The single checklist being followed, set by subscribeChecklists; null means none yet, so
     * onChecklistsCreated reloads, and change notices are matched against it by identity.
     */
    private BinderChecklist checklist;
    /**
     * Template list cached by onViewCreate for isTemplateNameTaken; it stays null until loaded,
     * after a template error, or after cleanup, and the name check then finds nothing taken.
     */
    private List<ChecklistTemplate> templates;
    // Number of checklist edit requests still waiting for a response.
    private AtomicInteger pendingCount = new AtomicInteger(0);

    @Override
    public void initialize(BinderFlow flow) {
        // This runs before the null check, so the presenter is handed to the bus even when flow is
        // null and no interactor is ever created.
        BusProvider.getInstance().register(this);
        if (flow == null) {
            return;
        }
        this.flow = flow;
        interactor = createInteractor();
        // The presenter itself is passed as both the checklist and the task change callback, which
        // is why the on...Created/Deleted/Updated methods below receive server notices.
        interactor.init(flow, null, null, this, this);
    }

    public BinderFlowInteractor createInteractor() {
        return new BinderFlowInteractorImpl();
    }

    @Override
    public void onViewCreate(FlowChecklistView iView) {
        super.onViewCreate(iView);
        this.mView = iView;
        // Checklists are subscribed before templates, so the screen can fill in while the template
        // list is still loading.
        subscribeChecklists();
        if (interactor != null) {
            interactor.subscribeChecklistTemplates(new Interactor.Callback<List<ChecklistTemplate>>() {
                @Override
                public void onCompleted(List<ChecklistTemplate> checklistTemplates) {
                    // Only the latest delivered list is kept; errors leave the previous value,
                    // possibly null.
                    templates = checklistTemplates;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        }
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (null != interactor) {
            // Nulling the interactor turns every later request into a no-op; callbacks already in
            // flight still guard on mView.
            interactor.cleanup();
            interactor = null;
        }
        checklist = null;
        templates = null;
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void reload() {
        Log.i(TAG, "reload");
        subscribeChecklists();
    }

    private void subscribeChecklists() {
        Log.i(TAG, "subscribeChecklists");
        if (interactor != null) {
            showProgress();
            interactor.subscribeChecklists(new Interactor.Callback<List<BinderChecklist>>() {
                @Override
                public void onCompleted(List<BinderChecklist> checklists) {
                    if (checklists != null && !checklists.isEmpty()) {
                        // Only this one entry is followed; any other checklists in the list are
                        // ignored.
                        checklist = (BinderChecklist) ListIndexHelpers.getFromEnd(checklists, -1);
                        // Progress stays visible here; it is hidden by the task subscription
                        // callback once the tasks arrive.
                        subscribeChecklistTasks(checklist);
                    } else {
                        hideProgress();
                        // need to notify the view when no check-list for a flow.
                        if (mView != null) {
                            // Sending nulls lets the view show an empty state instead of waiting
                            // on the spinner.
                            mView.setChecklistAndTasks(null, null);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "subscribeChecklists errorCode = {}, message = {}", errorCode, errorMsg);
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void deleteChecklist(BinderChecklist checklist) {
        if (interactor != null && checklist != null) {
            interactor.deleteChecklist(checklist, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    // Check whether view is already null.
                    if (mView != null) {
                        mView.onDeleteSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "deleteChecklist errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void updateCheckListAndSubTask(final BinderChecklist checklist, final String newName, List<String> subItems, List<ChecklistItem> addedTask, List<ChecklistItem> updatedTask, List<ChecklistItem> deletedTask) {
        if (checklist == null) {
            return;
        }

        if (!TextUtils.equals(checklist.getName(), newName)) {
            // Each request is counted before it is sent, so a callback that completes at once
            // still finds its own count to take away.
            pendingCount.incrementAndGet();
            updateChecklistWithName(checklist, newName, subItems);
        }

        if (addedTask != null && !addedTask.isEmpty()) {
            for (ChecklistItem item : addedTask) {
                pendingCount.incrementAndGet();
                createTask(checklist, item);
            }
        }

        if (updatedTask != null && !updatedTask.isEmpty()) {
            for (ChecklistItem updateItem : updatedTask) {
                pendingCount.incrementAndGet();
                updateChecklistTask(updateItem);
            }
        }

        if (deletedTask != null && !deletedTask.isEmpty()) {
            for (ChecklistItem item : deletedTask) {
                pendingCount.incrementAndGet();
                deleteChecklistTask(checklist, item);
            }
        }

        // Zero here means no request was queued, so success is reported at once, since no callback
        // will ever do it.
        if (pendingCount.get() == 0) {
            // Nothing was modified.
            if (mView != null) {
                mView.onEditSuccess();
            }
        }
    }

    @Override
    public void createSubTask(BinderChecklist checklist, String name, List<String> subItems) {
        if (interactor != null) {
            showProgress();
            // This callback and the one in completedChecklistTask only toggle progress and never
            // touch pendingCount, so they cannot end an edit batch.
            interactor.createChecklistTask(checklist, name, subItems, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    hideProgress();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void completedChecklistTask(ChecklistItem item, boolean completed) {
        if (interactor != null) {
            showProgress();
            interactor.updateChecklistTask(item.getTask(), null, null, completed, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    hideProgress();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    hideProgress();
                    Log.e(TAG, "completedChecklistTask onError: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void deleteChecklistTask(BinderChecklist checklist, ChecklistItem item) {
        if (interactor != null) {
            showProgress();
            // createTaskCallback counts pendingCount down, so callers are expected to count up
            // first; because the check is <= 0, a call made without counting up still reports
            // onEditSuccess or onEditFailed.
            interactor.deleteChecklistTask(checklist, item.getTask(), createTaskCallback());
        }
    }

    @Override
    public void updateChecklistTask(ChecklistItem item) {
        if (interactor != null) {
            showProgress();
            interactor.updateChecklistTask(item.getTask(), item.getName(), item.getSubItems(), item.isCompleted(), createTaskCallback());
        }
    }

    @Override
    public void createCheckList(String name, List<String> subItems, List<ChecklistItem> templates) {
        if (interactor != null) {
            showProgress();
            interactor.createCheckList(name, subItems, new Interactor.Callback<BinderChecklist>() {
                @Override
                public void onCompleted(BinderChecklist binderChecklist) {
                    // This templates is the method parameter, which shadows the cached field; its
                    // items become tasks of the new checklist, and progress stays visible until
                    // their callbacks finish.
                    if (templates != null && !templates.isEmpty()) {
                        createTasks(binderChecklist, templates);
                    } else {
                        hideProgress();
                        if (mView != null) {
                            mView.onEditSuccess();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "createCheckList errorCode = {}, message = {}", errorCode, errorMsg);
                    hideProgress();
                }
            });
        }
        // This runs right away, not after the checklist is created, so a template may be saved
        // even if creating the checklist fails or the interactor is null.
        createTemplateIfAbsent(name, templates);
    }

    private void subscribeChecklistTasks(final BinderChecklist checklist) {
        Log.i(TAG, "subscribeChecklistTasks");
        if (interactor != null) {
            showProgress();
            // The raw callback gets an untyped result, which is cast to List for the view.
            interactor.subscribeChecklistTasks(checklist, new Interactor.Callback() {
                @Override
                public void onCompleted(Object checklistTasks) {
                    hideProgress();
                    if (mView != null) {
                        mView.setChecklistAndTasks(checklist, (List) checklistTasks);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "subscribeChecklistTasks errorCode = {}, message = {}", errorCode, errorMsg);
                    hideProgress();
                }
            });
        }
    }

    private void updateChecklistWithName(BinderChecklist checklist, String newName, List<String> subItems) {
        if (interactor != null) {
            showProgress();
            interactor.updateChecklist(checklist, newName, subItems, createTaskCallback());
        }
    }

    @Override
    public void onChecklistsCreated(List<BinderChecklist> checklists) {
        Log.i(TAG, "onChecklistsCreated");
        // New checklists matter only while none is followed; once one is set, further creations do
        // not switch to them.
        if (checklist == null) {
            reload();
        }
    }

    @Override
    public void onChecklistsDeleted(List<BinderChecklist> checklists) {
        Log.i(TAG, "onChecklistsDeleted");
        for (BinderChecklist binderChecklist : checklists) {
            // Matching uses ==, so only the very object held in checklist counts, not an equal
            // copy.
            if (binderChecklist == checklist) {
                if (mView != null) {
                    mView.notifyChecklistDeleted();
                }
            }
        }
    }

    @Override
    public void onChecklistsUpdated(List<BinderChecklist> checklists) {
        Log.i(TAG, "onChecklistsUpdated");
        for (BinderChecklist binderChecklist : checklists) {
            if (binderChecklist == checklist) {
                if (mView != null) {
                    mView.notifyChecklistUpdated();
                }
            }
        }
    }

    @Override
    public void onChecklistTasksCreated(List checklistTasks) {
        Log.i(TAG, "onChecklistTasksCreated");
        if (mView != null) {
            mView.notifyChecklistTaskAdded(checklistTasks);
        }
    }

    @Override
    public void onChecklistTasksDeleted(List checklistTasks) {
        Log.i(TAG, "onChecklistTasksDeleted");
        if (mView != null) {
            mView.notifyChecklistTaskDeleted(checklistTasks);
        }
    }

    @Override
    public void onChecklistTasksUpdated(List checklistTasks) {
        Log.i(TAG, "onChecklistTasksUpdated");
        if (mView != null) {
            mView.notifyChecklistTaskUpdated(checklistTasks);
        }
    }

    /**
     * Each call makes a new callback, but all of them share pendingCount, so the one that brings
     * it to zero or below decides between onEditSuccess and onEditFailed.
     */
    public Interactor.Callback<Void> createTaskCallback() {
        return new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "onCompleted called with: response = {}", response);

                if (pendingCount.decrementAndGet() <= 0) {
                    hideProgress();
                    if (mView != null) {
                        mView.onEditSuccess();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, errorMsg);
                // An error is shown for every failed request, even while others in the batch are
                // still pending.
                showError(errorMsg);
                if (pendingCount.decrementAndGet() <= 0) {
                    hideProgress();
                    if (mView != null) {
                        mView.onEditFailed();
                    }
                }
            }
        };
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // The @Subscribe annotation makes Otto deliver posted ActionEvents here; any other event
        // id is ignored.
        switch (event.getId()) {
            // a checklist template was picked
            case 196:
                ChecklistTemplate template = (ChecklistTemplate) event.getSource();
                if (mView != null && template != null) {
                    mView.setTemplateData(template);
                }
        }
    }

    private void createTasks(BinderChecklist checklist, List<ChecklistItem> items) {
        if (checklist == null || items == null || items.isEmpty()) {
            return;
        }
        for (ChecklistItem item : items) {
            // The count rises per item before each request, so the batch ends only after the last
            // task callback.
            pendingCount.incrementAndGet();
            createTask(checklist, item);
        }
    }

    private void createTask(BinderChecklist checklist, ChecklistItem item) {
        if (interactor != null) {
            showProgress();
            interactor.createChecklistTask(checklist, item.getName(), item.getSubItems(), createTaskCallback());
        }
    }

    private void createTemplateIfAbsent(String checklistName, List<ChecklistItem> checklistItems) {
        if (TextUtils.isEmpty(checklistName)) {
            return;
        }
        if (isTemplateNameTaken(checklistName)) {
            return;
        }
        // It stays null when there are no items, so the template is created with a name and no
        // task titles.
        String[] checklistItemTitles = null;
        if (checklistItems != null && !checklistItems.isEmpty()) {
            checklistItemTitles = new String[checklistItems.size()];
            for (int i = 0; i < checklistItems.size(); i++) {
                // Only item names are copied; sub-items are not part of the template.
                checklistItemTitles[i] = checklistItems.get(i).getName();
            }
        }

        createChecklistTemplate(checklistName, checklistItemTitles);
    }

    private void createChecklistTemplate(String name, String[] tasks) {
        if (interactor != null) {
            // Both results are ignored and no progress is shown, so a template failure never
            // reaches the view.
            interactor.createChecklistTemplate(name, tasks, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    // do nothing
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // do nothing
                }
            });
        }
    }

    private boolean isTemplateNameTaken(String checklistName) {
        if (templates == null) {
            return false;
        }
        for (ChecklistTemplate template : templates) {
            // TextUtils.equals accepts nulls and compares exactly, case included; the first match
            // ends the scan.
            if (TextUtils.equals(template.getName(), checklistName)) {
                return true;
            }
        }
        return false;
    }
}

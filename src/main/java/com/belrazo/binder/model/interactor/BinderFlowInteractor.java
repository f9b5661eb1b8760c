/*
 * BinderFlowInteractor, the interactor that BinderFlowInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

public interface BinderFlowInteractor extends Interactor {

    void init(BinderFlow binderFlow, OnBinderFlowCallback binderFlowCallback, OnFlowActivityCallback activityCallback, OnFlowChecklistCallback checkListCallback, OnChecklistTaskCallback checklistTaskCallback);

    void subscribe(Interactor.Callback<Void> callback);

    void subscribeActivities(Interactor.Callback<List<BinderFeed>> callback);

    void subscribeReferences(Interactor.Callback<List<FlowReference>> callback);

    void subscribeChecklists(Interactor.Callback<List<BinderChecklist>> callback);

    void subscribeChecklistTasks(BinderChecklist checklist, Interactor.Callback<List<ChecklistTask>> callback);

    void subscribeChecklistTemplates(Interactor.Callback<List<ChecklistTemplate>> callback);

    void uploadResourceFile(BinderFolder folder, String filePath, String fileName, Interactor.Callback<BinderReference> callback);

    void uploadClipFile(BinderFolder folder, String filePath, String fileName, Interactor.Callback<BinderReference> callback);

    void sendTextMessage(String text, String richText, List<String> mentionedUserIds, Interactor.Callback<Void> callback);

    void deleteTextMessage(@NonNull BinderComment comment, Interactor.Callback<Void> callback);

    void updateTextMessage(@NonNull BinderComment comment, String text, String richText, List<String> mentionedUserIds, Interactor.Callback<Void> callback);

    void sendVoiceMessage(String filePath, long duration, Interactor.Callback<Void> callback);

    void deleteReference(FlowReference reference, Interactor.Callback<Void> callback);

    void setFlagged(boolean flagged, Interactor.Callback<Void> callback);

    void setBookmarked(boolean bookmarked, Interactor.Callback<Void> callback);

    void makeTodo(boolean makeTodo, String flowName, List<String> mentionList, Interactor.Callback<Void> callback);

    void setCompleted(boolean completed, Interactor.Callback<Void> callback);

    void setDueDate(long time, Interactor.Callback<Void> callback);

    void setReminderMe(long reminderTime, Interactor.Callback<Void> callback);

    void update(String name, List<String> mentionList, String note, boolean flag, Interactor.Callback<Void> callback);

    void assignTo(UserObject user, Interactor.Callback<Void> callback);

    void createReferences(List<BinderFile> binderFileList, List<BinderPage> binderPageList, Interactor.Callback<Void> callback);

    void createCheckList(String name, List<String> mentionList, Interactor.Callback<BinderChecklist> callback);

    void updateChecklist(@NonNull BinderChecklist checklist, String newChecklistName, List<String> mentionList, Interactor.Callback<Void> callback);

    void createChecklistTask(@NonNull BinderChecklist checklist, String taskName, List<String> mentionList, Interactor.Callback<Void> callback);

    void updateChecklistTask(@NonNull ChecklistTask checklistTask, String newTaskName, List<String> mentionList, boolean taskCompleted, Interactor.Callback<Void> callback);

    void createChecklistTemplate(@NonNull String name, String[] subTasks, Interactor.Callback<Void> callback);

    void updateChecklistTemplate(@NonNull ChecklistTemplate template, String name, String[] subTasks, Interactor.Callback<Void> callback);

    void deleteChecklistTemplate(@NonNull ChecklistTemplate template, Interactor.Callback<Void> callback);

    void deleteChecklistTask(@NonNull BinderChecklist checklist, @NonNull ChecklistTask task, Interactor.Callback<Void> callback);

    void deleteChecklist(@NonNull BinderChecklist checklist, Interactor.Callback<Void> callback);

    void cleanup();

    interface OnBinderFlowCallback {

        void onActivitiesCreated(List<BinderFeed> activities);

        void onActivitiesUpdated(List<BinderFeed> activities);

        void onActivitiesDeleted(List<BinderFeed> activities);

        void onFlowAttachmentsCreated(List<FlowReference> attachments);

        void onFlowAttachmentsDeleted(List<FlowReference> attachments);

        void onFlowAttachmentsUpdated(List<FlowReference> attachments);

        void onFlowTodoUpdated();

        void onBinderFlowUpdated();

        void onBinderFlowDeleted();

    }

    interface OnChecklistTaskCallback {

        void onChecklistsCreated(List<BinderChecklist> checklists);

        void onChecklistsUpdated(List<BinderChecklist> checklists);

        void onChecklistsDeleted(List<BinderChecklist> checklists);

        void onChecklistTasksCreated(List tasks);

        void onChecklistTasksUpdated(List tasks);

        void onChecklistTasksDeleted(List tasks);

    }

    interface OnFlowActivityCallback {

        void onActivitiesCreated(List<BinderFeed> activities);

        void onActivitiesUpdated(List<BinderFeed> activities);

        void onActivitiesDeleted(List<BinderFeed> activities);

    }

    interface OnFlowChecklistCallback {

        void onChecklistsCreated(List<BinderChecklist> checklists);

        void onChecklistsUpdated(List<BinderChecklist> checklists);

        void onChecklistsDeleted(List<BinderChecklist> checklists);

        void onChecklistTasksCreated(List tasks);

        void onChecklistTasksUpdated(List tasks);

        void onChecklistTasksDeleted(List tasks);

    }

}

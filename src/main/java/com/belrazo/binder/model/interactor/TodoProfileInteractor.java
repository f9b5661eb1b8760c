package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;

import java.util.List;

public interface TodoProfileInteractor extends Interactor {
    /**
     * Event receiver passed to init. Comments, activities and attachments each get a created, an
     * updated and a deleted method taking a list, so one notification can carry several items of
     * one kind.
     */
    interface OnTodoProfileCallback {

        void onCommentsCreated(List<BinderComment> commentList);

        void onCommentsUpdated(List<BinderComment> commentList);

        /**
         * Deleted comments are passed as the comment objects themselves, not as ids.
         */
        void onCommentsDeleted(List<BinderComment> commentList);

        /**
         * Activities are BinderFeed entries, the same type subscribeActivities delivers in its
         * list.
         */
        void onActivitiesCreated(List<BinderFeed> activityList);

        void onActivitiesUpdated(List<BinderFeed> activityList);

        void onActivitiesDeleted(List<BinderFeed> activityList);

        /**
         * Attachments are typed BinderReference, the same type used by createReferences' results,
         * deleteReference and subscribeReferences.
         */
        void onAttachmentsCreated(List<BinderReference> attachmentList);

        void onAttachmentsUpdated(List<BinderReference> attachmentList);

        /**
         * Removed attachments arrive as the reference objects, so the receiver can match them
         * against references it already holds.
         */
        void onAttachmentsDeleted(List<BinderReference> attachmentList);

        /**
         * Callback when todo is updated
         */
        void onTodoUpdated();

        /**
         * Callback when todo is deleted
         */
        void onTodoDeleted();

        /**
         * Callback when todo reminder is updated
         */
        void onTodoReminderUpdated();
    }

    /**
     * Initialize TodoProfileInteractor with Model Object
     *
     * @param binderTodo
     *            Binder Todo Object
     * @param callback
     *            Callback
     */
    void init(BinderTodo binderTodo, OnTodoProfileCallback callback);

    /**
     * Cleanup TodoProfileInteractor.
     */
    void cleanup();

    /**
     * Updates the information of this todo in server side such as name, assignees info, note
     * text and due date.
     *
     */
    void update(String name, List<String> assigneeList, String note, long dueDate, Callback<Void> callback);

    /**
     * Updates name of this todo in server side
     *
     */
    void updateName(String name, Callback<Void> callback);

    /**
     * Updates the note text of this todo in server side.
     *
     */
    void updateNote(String note, Callback<Void> callback);

    /**
     * Sets due date for this todo in server side.
     *
     */
    void setDueDate(long dueDate, Callback<Void> callback);

    /**
     * Mark this todo completed or not
     *
     */
    void markCompleted(boolean completed, Callback<Void> callback);

    /**
     * Mark this todo flagged or not
     *
     */
    void markFlagged(boolean flagged, Callback<Void> callback);

    /**
     * Deletes this todo in server side.
     *
     */
    void deleteTodo(Callback<Void> callback);

    /**
     * Sets reminder time for me in remote side for this todo
     *
     */
    void setReminderMe(long reminderTime, Callback<Void> callback);

    /**
     * Updates a todo's comment in replaced mode in server side
     *
     */
    void updateComment(@NonNull BinderComment comment, @NonNull String text, List<String> idsMentions, Callback<Void> callback);

    /**
     * Deletes a todo's comment in server side
     *
     */
    void deleteComment(@NonNull BinderComment comment, Callback<Void> callback);

    /**
     * Creates an comment in remote side for this todo
     *
     */
    void createComment(String text, List<String> idsMentions, String dataPath, long duration, Callback<BinderComment> callback);

    /**
     * Creates a collection of references for this todo in server side
     *
     */
    void createReferences(List<EntityBase> objs, Callback<Void> callback);

    /**
     * Deletes a reference of this todo in server side
     *
     */
    void deleteReference(BinderReference ref, Callback<Void> callback);

    /**
     * Copy this todo's content to the other binder
     *
     */
    void copyTodo(@NonNull UserBinder binder, Callback<Void> callback);

    /**
     * Assign the todo to the given user.
     *
     */
    void assignTo(UserObject user, Callback<Void> callback);

    /**
     * Invokes when the interactor of todo profile view start to subscribe the callbacks of
     * comments.
     *
     * @param callback
     *            Callback when updating comments
     */
    void subscribeComments(Callback<List<BinderComment>> callback);

    /**
     * Invokes when the interactor of todo profile view start to subscribe the callbacks of
     * activities.
     *
     * @param callback
     *            Callback when updating activity
     */
    void subscribeActivities(Callback<List<BinderFeed>> callback);

    /**
     * Invokes when the interactor of todo profile view start to subscribe the callbacks of
     * references.
     *
     * @param callback
     *            Callback when updating references
     */
    void subscribeReferences(Callback<List<BinderReference>> callback);

}

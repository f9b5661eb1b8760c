/*
 * Stands in for the chat engine's to-do profile (a to-do's changes, comments, activities and
 * attachments), which the tree lacks. There is no chat server: every request is answered at once
 * with the network error that NoServerBinderSdk gives every request, and no change event comes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;

import java.util.List;

public class TodoProfileInteractorImpl implements TodoProfileInteractor {

    private OnTodoProfileCallback callback;

    @Override
    public void init(BinderTodo binderTodo, OnTodoProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void cleanup() {
        callback = null;
    }

    @Override
    public void update(String name, List<String> assigneeList, String note, long dueDate, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void updateName(String name, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void updateNote(String note, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void setDueDate(long dueDate, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void markCompleted(boolean completed, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void markFlagged(boolean flagged, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void deleteTodo(Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void setReminderMe(long reminderTime, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void updateComment(BinderComment comment, String text, List<String> idsMentions, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void deleteComment(BinderComment comment, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void createComment(String text, List<String> idsMentions, String dataPath, long duration, Callback<BinderComment> callback) {
        fail(callback);
    }

    @Override
    public void createReferences(List<EntityBase> objs, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void deleteReference(BinderReference ref, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void copyTodo(UserBinder binder, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void assignTo(UserObject user, Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void subscribeComments(Callback<List<BinderComment>> callback) {
        fail(callback);
    }

    @Override
    public void subscribeActivities(Callback<List<BinderFeed>> callback) {
        fail(callback);
    }

    @Override
    public void subscribeReferences(Callback<List<BinderReference>> callback) {
        fail(callback);
    }

    private static void fail(Interactor.Callback<?> callback) {
        if (callback != null) {
            callback.onError(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), LoginInteractorImpl.NO_SERVER);
        }
    }
}

package com.belrazo.todo2;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsPresenter;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TodoCommentsPresenterImpl extends MvpPresenterBase<TodoCommentsView, BinderTodo> implements TodoCommentsPresenter, TodoProfileInteractor.OnTodoProfileCallback {

    private static final String TAG = "c";

    private BinderTodo todo;
    private TodoProfileInteractor interactor;
    /**
     * Starts empty; the first subscribeActivities result that arrives while a view is attached
     * replaces its contents.
     */
    private List activities = new ArrayList();

    @Override
    public void createComment(String comment) {
        String tag = TAG;
        Log.i(tag, "createComment called with: comment = {}", comment);
        // Only the text is supplied, with null and 0L for the other arguments. A base-class
        // callback handles the result by hiding progress, and the list itself is not changed here.
        interactor.createComment(comment,null,   null, 0L , getCallbackWithHideProgressOnly(BinderComment.class, tag, false));
    }

    @Override
    public void deleteComment(BinderComment msg) {
        String tag = TAG;
        Log.i(tag, "deleteComment() called with: comment = [" + msg + "]");
        interactor.deleteComment(msg, getCallbackWithHideProgressOnly(Void.class, tag, false));
    }

    @Override
    public void onActivitiesCreated(List activities) {
        Log.i(TAG, "onActivitiesCreated called with: mFeeds = {}", activities);
        // Appends the new entries, then redraws the whole list.
        this.activities.addAll(activities);
        notifyViewActivities();
    }

    @Override
    public void onActivitiesDeleted(List activities) {
        Log.i(TAG, "onActivitiesDeleted called with: mFeeds = {}", activities);
        this.activities.removeAll(activities);
        notifyViewActivities();
    }

    @Override
    public void onActivitiesUpdated(List activities) {
        Log.i(TAG, "onActivitiesUpdated called with: mFeeds = {}", activities);
        // Removing then re-adding swaps stale entries for their updated copies, matched by equals,
        // and moves them to the end. For example, [a, b, c] updated with [b] becomes [a, c, b].
        this.activities.removeAll(activities);
        this.activities.addAll(activities);
        notifyViewActivities();
    }

    @Override
    public void onAttachmentsCreated(List attachments) {
        Log.i(TAG, "onAttachmentsCreated called with: attachments = {}", attachments);
    }

    @Override
    public void onAttachmentsDeleted(List attachments) {
        Log.i(TAG, "onAttachmentsDeleted called with: attachments = {}", attachments);
    }

    @Override
    public void onAttachmentsUpdated(List attachments) {
        Log.i(TAG, "onAttachmentsUpdated called with: attachments = {}", attachments);
    }

    @Override
    public void onCommentsCreated(List attachments) {
        Log.i(TAG, "onCommentsCreated called with: comments = {}", attachments);
    }

    @Override
    public void onCommentsDeleted(List attachments) {
        Log.i(TAG, "onCommentsDeleted called with: comments = {}", attachments);
    }

    @Override
    public void onCommentsUpdated(List attachments) {
        Log.i(TAG, "onCommentsUpdated called with: comments = {}", attachments);
    }

    @Override
    public void onTodoDeleted() {

    }

    @Override
    public void onTodoReminderUpdated() {

    }

    @Override
    public void onTodoUpdated() {

    }

    @Override
    public void updateComment(BinderComment msg, String summary) {
        String tag = TAG;
        Log.i(tag, "updateComment() called with: comment = [" + msg + "], text = [" + summary + "]");
        interactor.updateComment(msg, summary, null, getCallbackWithHideProgressOnly(Void.class, tag, false));
    }

    private void notifyViewActivities() {
        // Nothing is shown while no view is attached; the list still keeps the changes.
        if (mView != null) {
            ((TodoCommentsView) mView).showActivities(activities);
        }
    }

    public BinderObject createBinderObject() {
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(todo.getBinderId());
        return binderObject;
    }

    public TodoProfileInteractor createInteractor() {
        return new TodoProfileInteractorImpl();
    }

    @Override
    public void initialize(BinderTodo todo) {
        this.todo = todo;
        interactor = createInteractor();
        interactor.init(this.todo, this);
    }

    @Override
    public void onViewCreate(TodoCommentsView view) {
        super.onViewCreate(view);
        // The progress indicator shown here is hidden by either branch of the subscription
        // callback.
        showProgress();
        interactor.subscribeActivities(new Interactor.Callback<List<BinderFeed>>() {
            @Override
            public void onCompleted(List<BinderFeed> activityList) {
                onActivitiesLoaded(activityList);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, message);
                hideProgress();
                showError(message);
            }

            public void onActivitiesLoaded(List activities) {
                Log.i(TAG, "onCompleted called with: response = {}", activities);
                hideProgress();
                // Results that arrive after the view detaches are dropped. Otherwise the list is
                // cleared and refilled, so it matches the latest snapshot rather than adding to
                // the old one.
                if (mView != null) {
                    if (TodoCommentsPresenterImpl.this.activities == null) {
                        setActivities(TodoCommentsPresenterImpl.this, new ArrayList());
                    }
                    TodoCommentsPresenterImpl.this.activities.clear();
                    TodoCommentsPresenterImpl.this.activities.addAll(activities);
                    notifyViewActivities();
                }
            }
        });
        // Fetched and sent to the view right away, without waiting for the activity subscription
        // to finish.
        List<BinderMember> memberList = createBinderObject().getMembers(false);
        if (mView != null) {
            ((TodoCommentsView) mView).setMentionedMemberList(memberList);
        }
    }

    /**
     * Static accessors that let inner callbacks read or change private state and call protected
     * base methods on a given presenter.
     */
    public static String getTag() {
        return TAG;
    }

    public static List setActivities(TodoCommentsPresenterImpl presenter, List activities) {
        presenter.activities = activities;
        return activities;
    }

    public static List getActivities(TodoCommentsPresenterImpl presenter) {
        return presenter.activities;
    }

    public static void hideProgressFromInner(TodoCommentsPresenterImpl presenter) {
        presenter.hideProgress();
    }

    public static MvpView getAttachedView(TodoCommentsPresenterImpl presenter) {
        return presenter.mView;
    }

    public static void notifyActivitiesFromInner(TodoCommentsPresenterImpl presenter) {
        presenter.notifyViewActivities();
    }

    public static void showErrorFromCallback(TodoCommentsPresenterImpl presenter, String message) {
        presenter.showError(message);
    }

    public static void hideProgressFromCallback(TodoCommentsPresenterImpl presenter) {
        presenter.hideProgress();
    }
}

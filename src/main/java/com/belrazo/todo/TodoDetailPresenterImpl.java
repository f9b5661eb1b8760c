package com.belrazo.todo;

import android.os.Bundle;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;
import com.belrazo.binder.ui.todo.detail.TodoDetailView;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TodoDetailPresenterImpl extends MvpPresenterBase<TodoDetailView, BinderTodo> implements TodoDetailPresenter, TodoProfileInteractor.OnTodoProfileCallback {

    private static final String logTag = "a";

    private TodoProfileInteractor profileInteractor;
    private BinderInteractor binderInteractor;
    private String todoId;
    private String binderId;
    /**
     * Compared with the "arg_start_from_tag" value of incoming bus events. With the default 2, an
     * event tagged 1 is dropped, while an event with no such key still passes.
     */
    private int startFromTag = 2;
    private boolean copyPending;

    private BinderTodo binderTodo;

    @Override
    public void initialize(BinderTodo binderTodo) {
        this.binderTodo = binderTodo;
        if (binderTodo != null) {
            loadBinder();
        }

        BusProvider.getInstance().register(this);
    }

    @Override
    public void setStartFromTag(int tag) {
        startFromTag = tag;
    }

    @Override
    public void onViewCreate(TodoDetailView view) {
        super.onViewCreate(view);
        // Drawing here also creates the profile interactor. If the binder load finishes later, its
        // callback calls refreshAll again and replaces the interactor.
        if (binderTodo != null) {
            refreshAll();
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();

        if (profileInteractor != null) {
            profileInteractor.cleanup();
            profileInteractor = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void completeTodo(boolean completed) {
        Log.i(logTag, "completeTodo called with: isCompleted = {}", completed);
        showProgress();
        profileInteractor.markCompleted(completed, getCallbackWithHideProgressOnly(Void.class, logTag));
    }

    @Override
    public void flagTodo(boolean flag) {
        Log.i(logTag, "flagTodo called with: isFlag = {}", flag);
        showProgress();
        profileInteractor.markFlagged(flag, getCallbackWithHideProgressOnly(Void.class, logTag));
    }

    @Override
    public void deleteAttachment(BinderReference attachment) {
        showProgress();
        profileInteractor.deleteReference(attachment, getCallbackWithHideProgressOnly(Void.class, logTag));
    }

    @Override
    public void deleteTodo() {
        showProgress();
        profileInteractor.deleteTodo(getCallbackWithHideProgressOnly(Void.class, logTag));
    }

    @Override
    public void updateName(String name) {
        Log.i(logTag, "updateName called with: name = {}", name);
        showProgress();
        // Unlike the other edits, this callback is written inline. It hides progress on both paths
        // and also shows the server message on failure.
        profileInteractor.updateName(name, new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void response) {
                hideProgress();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideProgress();
                showError(message);
            }
        });
    }

    @Override
    public void setDueDate(long time) {
        Log.i(logTag, "setDueDate called with: time = {}", time);
        if (time == binderTodo.getDueDate()) {
            Log.i(logTag, "No update found and return now.");
            return;
        }
        showProgress();
        profileInteractor.setDueDate(time, getCallbackWithHideProgressOnly(Void.class, logTag));
    }

    @Override
    public void setRemindMe(long time) {
        Log.i(logTag, "setRemindMe called with: time = {}", time);
        // Same early return as setDueDate, compared against the current reminder time.
        if (time == binderTodo.getReminderTime()) {
            Log.i(logTag, "No update found and return now.");
            return;
        }
        showProgress();
        profileInteractor.setReminderMe(time, getCallbackWithHideProgressOnly(Void.class, logTag));
    }

    @Override
    public void onActivitiesCreated(List<BinderFeed> feeds) {
        Log.i(logTag, "onActivitiesCreated called with: feeds = {}", feeds);
        // The feeds argument is only logged, and the whole activity subscription is reloaded. The
        // same happens for updates and deletions.
        loadActivities();
    }

    @Override
    public void onActivitiesUpdated(List<BinderFeed> feeds) {
        Log.i(logTag, "onActivitiesUpdated called with: feeds = {}", feeds);
        loadActivities();
    }

    @Override
    public void onActivitiesDeleted(List<BinderFeed> feeds) {
        Log.i(logTag, "onActivitiesDeleted called with: feeds = {}", feeds);
        loadActivities();
    }

    @Override
    public void onCommentsCreated(List<BinderComment> feeds) {

    }

    @Override
    public void onCommentsUpdated(List<BinderComment> feeds) {

    }

    @Override
    public void onCommentsDeleted(List<BinderComment> feeds) {

    }

    @Override
    public void onAttachmentsCreated(List<BinderReference> attachments) {
        Log.i(logTag, "onFlowAttachmentsCreated called with: attachments = {}", attachments);
        // The changed attachments are only logged, and the full reference list is fetched again
        // through loadReferences.
        loadReferences();
    }

    @Override
    public void onAttachmentsUpdated(List<BinderReference> attachments) {
        Log.i(logTag, "onFlowAttachmentsUpdated called with: attachments = {}", attachments);
        loadReferences();
    }

    @Override
    public void onAttachmentsDeleted(List<BinderReference> attachments) {
        Log.i(logTag, "onFlowAttachmentsDeleted called with: attachments = {}", attachments);
        loadReferences();
    }

    @Override
    public void onTodoUpdated() {
        Log.i(logTag, "onTodoUpdated");
        // The view is redrawn from the binderTodo field, not from any data passed in.
        refreshDetails();
    }

    @Override
    public void onDeleteClick() {
        Log.i(logTag, "onDeleteClick");
        if (mView != null) {
            mView.showDeleteConfirmDialog();
        }
    }

    @Override
    public void onTodoDeleted() {
        Log.i(logTag, "onTodoDeleted");
        if (mView != null) {
            mView.hideTodoDetails();
        }
        ActionEvent ev = new ActionEvent(171);
        if (binderTodo != null) {
            Bundle args = new Bundle();
            args.putString("ItemId", todoId);
            args.putString("BinderId", binderId);
            ev.setArguments(args);
        }
        BusProvider.getInstance().post(ev);
    }

    @Override
    public void onTodoReminderUpdated() {
        Log.i(logTag, "onTodoReminderUpdated");
        refreshDetails();
    }

    @Override
    public void onCopyOrMove(boolean move) {
        this.copyPending = move;
        //Show binder selection view
        if (mView != null) {
            // The chosen binder comes back later as a bus event handled by processEvent, which
            // performs the copy.
            mView.showBinderSelectView();
        }
    }

    @Subscribe
    public void processEvent(ActionEvent ev) {
        // Events with no arguments, or without the start tag key, are handled by every instance.
        // Only a differing tag filters an event out.
        Bundle args = ev.getArguments();
        // Ignore events meant for a detail view started from another place.
        if (args != null && args.containsKey("arg_start_from_tag")
                && args.getInt("arg_start_from_tag") != startFromTag) {
            return;
        }

        switch (ev.getId()) {
            case 108:
                binderTodo = (BinderTodo) ev.getTag();
                loadBinder();

                break;
            case 113:
                // The source is cast unchecked to a list of DecoratedFile. A null or empty
                // selection adds nothing.
                List<DecoratedFile> selectedFiles = (List<DecoratedFile>) ev.getSource();
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    break;
                }
                // Each DecoratedFile is unwrapped to its source object, keeping selection order.
                // On success the callback only logs, so the view's list changes only through the
                // attachment callbacks.
                List files = new ArrayList(selectedFiles.size());
                for (DecoratedFile selectedFile : selectedFiles) {
                    files.add(selectedFile.getSource());
                }

                profileInteractor.createReferences(files, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(logTag, "onCompleted called with: response = {}", response);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(logTag, "onError called with: errorCode = {}, message = {}", errorCode, message);
                        showError(message);
                    }
                });
                break;
            case 109:
                if (binderInteractor != null) {
                    // Stops the binder interactor before telling the view to close. The field is
                    // not cleared here.
                    binderInteractor.cleanup();
                }
                if (mView != null) {
                    mView.onViewClosed();
                }

                break;
            case 110:
                //copy todo to selected binder
                UserBinder binder = (UserBinder) ev.getSource();
                showProgress();
                profileInteractor.copyTodo(binder, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(logTag, "onCompleted called with: response = {}", response);
                        // Move path: the original is deleted after the copy. Progress stays
                        // visible until that delete finishes, and the details are then hidden.
                        if (copyPending) {
                            // Delete the todo then
                            profileInteractor.deleteTodo(new Interactor.Callback<Void>() {
                                @Override
                                public void onCompleted(Void response) {
                                    Log.i(logTag, "onCompleted called with: response = {}", response);
                                    hideProgress();
                                    if (mView != null) {
                                        mView.hideTodoDetails();
                                        mView.showMoveSuccessMessage();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String message) {
                                    Log.e(logTag, "onError called with: errorCode = {}, message = {}", errorCode, message);
                                    hideProgress();
                                    showError(message);
                                }
                            });

                        } else {
                            // Copy-only path: the original stays, so only the success message is
                            // shown.
                            hideProgress();
                            if (mView != null) {
                                mView.showCopySuccessMessage();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(logTag, "onError called with: errorCode = {}, message = {}", errorCode, message);
                        hideProgress();
                        showError(message);
                    }
                });
                break;
        }
    }

    // Resolves the real BinderTodo once the binder is loaded.
    private class BinderLoadCallback implements BinderInteractor.OnBinderCallback {

        @Override
        public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

        }

        @Override
        public void onBinderUpToDate() {

        }

        @Override
        public void onBinderUpToDateFailed(int errorCode, String message) {

        }

        @Override
        public void onBinderLoadSuccess(boolean isPageLoaded) {
            Log.i(logTag, "onBinderLoadSuccess called with: upToDate = {}, binderId = {}", isPageLoaded, binderTodo.getBinderId());
            if (!binderTodo.getObjectId().equals(binderTodo.getBinderId())) {
                Log.i(logTag, "Get the real binder todo now.");
                BinderTodoListInteractor todoListInteractor = createBinderTodoListInteractor();
                BinderObject binderObj = new BinderObject();
                binderObj.setObjectId(binderTodo.getBinderId());
                todoListInteractor.init(binderObj, null);
                todoListInteractor.retrieveAllTodoList(new Interactor.Callback<List<AbsTodo>>() {
                    @Override
                    public void onCompleted(List<AbsTodo> response) {
                        Log.i(logTag, "onCompleted called with: response = {}", response);
                        boolean found = false;
                        for (AbsTodo todo : response) {
                            if (todo instanceof BinderTodo) {
                                if (todo.getSequence() == binderTodo.getSequence()) {
                                    binderTodo = (BinderTodo) todo;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        // If no match is found or the fetch fails, nothing is drawn, so the view
                        // keeps whatever it already showed.
                        if (found) {
                            refreshAll();
                        } else {
                            Log.e(logTag, "Can't find the real BinderTodo");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(logTag, "onError called with: errorCode = {}, message = {}", errorCode, message);
                    }
                });
            } else {
                refreshAll();
            }

        }

        @Override
        public void onBinderLoadError(int errorCode, String message) {

        }

        @Override
        public void onBinderLoadFailed(int errorCode, String message) {

        }

        @Override
        public void onBinderDeleted() {
        }

        @Override
        public void onBinderUpdated() {
        }

        @Override
        public void onBinderThumbnailUpdated() {

        }

        @Override
        public void onBinderMemberTyping(BinderMember binderMember, long timestamp) {

        }

        @Override
        public void onBinderMembersUpdated(List<BinderMember> list) {

        }

        @Override
        public void onBinderMembersCreated(List<BinderMember> list) {

        }

        @Override
        public void onBinderMembersDeleted(List<BinderMember> list) {

        }
    }

    /**
     * initProfileInteractor must run first, because loadReferences and loadActivities both
     * subscribe through the new profile interactor.
     */
    private void refreshAll() {
        initProfileInteractor();
        refreshDetails();
        loadReferences();
        loadActivities();
    }

    private void refreshDetails() {
        if (mView != null) {
            mView.showTodoDetails(binderTodo);
        }
    }

    /**
     * Each call returns a new instance. These factory methods are public and can be overridden to
     * change which interactor implementations the presenter uses.
     */
    public BinderInteractor createBinderInteractor() {
        return new BinderInteractorImpl();
    }

    public BinderTodoListInteractor createBinderTodoListInteractor() {
        return new BinderTodoListInteractorImpl();
    }

    public TodoProfileInteractor createProfileInteractor() {
        return new TodoProfileInteractorImpl();
    }

    private void loadActivities() {
        if (binderTodo.isDeleted()) {
            return;
        }

        if (mView != null) {
            // Subscribes only while a view is attached. The result is drawn only if it is
            // non-empty and the view is still attached when the callback runs. The count passed is
            // the full response size.
            profileInteractor.subscribeActivities(new Interactor.Callback<List<BinderFeed>>() {
                @Override
                public void onCompleted(List<BinderFeed> response) {
                    Log.i(logTag, "subscribeActivities - onCompleted called with: response = {}", response);
                    if (response != null && !response.isEmpty() && mView != null) {
                        mView.showActivities(
                                response.get(response.size() - 1),
                                response.size());
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(logTag, "subscribeActivities - onError called with: errorCode = {}, message = {}", errorCode, message);
                    showError(message);
                }
            });
        }
    }

    private void loadBinder() {
        // These ids are kept for the deletion event, because binderTodo may be replaced later.
        binderId = binderTodo.getBinderId();
        todoId = binderTodo.getId();

        if (binderInteractor != null) {
            binderInteractor.cleanup();
        }
        binderInteractor = createBinderInteractor();
        // Load results arrive in BinderLoadCallback, which reads binderTodo when they arrive. So
        // binderTodo must already be set before this method runs.
        binderInteractor.init(new BinderLoadCallback());
        binderInteractor.load(binderId, null);
    }

    private void loadReferences() {
        if (mView != null) {
            // The callback checks mView again because the view may detach before the references
            // arrive. A failed fetch shows the server message.
            profileInteractor.subscribeReferences(new Interactor.Callback<List<BinderReference>>() {
                @Override
                public void onCompleted(List<BinderReference> response) {
                    Log.i(logTag, "onCompleted called with: response = {}", response);
                    if (mView != null) {
                        mView.showReferences(response);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(logTag, "onError called with: errorCode = {}, message = {}", errorCode, message);
                    showError(message);
                }
            });
        }
    }

    private void initProfileInteractor() {
        // refreshAll can run more than once: at view creation, after the binder loads, and after a
        // case 108 event. The old interactor is cleaned up so only one stays subscribed, and this
        // presenter receives its callbacks.
        if (profileInteractor != null) {
            profileInteractor.cleanup();
        }
        profileInteractor = createProfileInteractor();
        profileInteractor.init(binderTodo, this);
    }
}

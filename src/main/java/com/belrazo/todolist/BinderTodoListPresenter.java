package com.belrazo.todolist;

import android.os.Bundle;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.List;

/**
 * A {@link MyTodoListPresenter} in binder case.
 */
public class BinderTodoListPresenter extends MyTodoListPresenter implements BinderTodoListInteractor.OnBinderTodoCallback {
    private static final String TAG = "b";
    private UserBinder currentUser;
    private BinderInteractor binderInteractor;

    /**
     * Feeds the list and performs reordering; created in initialize and released in cleanup.
     */
    private BinderTodoListInteractor todoListInteractor2;

    @Override
    public boolean canWrite() {
        // False while no binder interactor exists, that is before initialize or after cleanup.
        return binderInteractor != null ? binderInteractor.canWrite() : false;
    }

    /**
     * Clean resource.
     */
    @Override
    public void cleanup() {
        // Clearing the view first means late interactor callbacks find mView null and touch
        // nothing.
        mView = null;
        if (todoListInteractor2!=null){
            todoListInteractor2.cleanup();
            todoListInteractor2 = null;
        }

        if(binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }


    public void onTodoClicked(AbsTodo binderTodo) {
        // Reads currentUser, so initialize must have run. The object stored under this binder id
        // and the ChatController key must be a ChatControllerImpl, or the cast fails.
        ChatControllerImpl controller = (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(BinderTodoListPresenter.this.currentUser.getBinderId(), "ChatController");
        if (controller != null && controller.getOpenTodoActionListener() != null) {
            controller.getOpenTodoActionListener().onAction(null, new TodoImpl(binderTodo));
            return;
        }

        // Same event as the parent, but with arg_start_from_tag set to 2.
        ActionEvent event = new ActionEvent(108);
        event.setTag(binderTodo);
        Bundle data = new Bundle();
        data.putInt("arg_start_from_tag", 2);
        event.setArguments(data);
        BusProvider.getInstance().post(event);

        if (mView!=null) ((TodoListView)mView).openTodoDetail(binderTodo);
    }

    public void onTodoDetailClosed() {
        // Unlike the parent, no reload follows, because the list here comes from the subscription
        // made in onViewCreate and its callbacks.
        ActionEvent event = new ActionEvent(109);
        Bundle data = new Bundle();
        data.putInt("arg_start_from_tag", 2);
        event.setArguments(data);
        BusProvider.getInstance().post(event);
    }


    @Override
    public void reorderTodo(AbsTodo moveTodo, AbsTodo nextTodo) {
        Log.i(TAG, "reorderTodo called with: moveTodo = {}, nextTodo = {}", moveTodo, nextTodo);
        todoListInteractor2.moveTodo(moveTodo, nextTodo, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void response) {
                Log.i(TAG, "onCompleted called with: response = {}", response);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, message);
            }
        });
    }

    @Override
    public void onTodoListCreated(List<AbsTodo> todoList) {
        Log.i(TAG, "onTodoListCreated called with: todoList = {}", todoList);
        if (mView!=null) ((TodoListView) mView).onTodoListCreated(todoList);
    }

    @Override
    public void onTodoListUpdated(List<AbsTodo> todoList) {
        Log.i(TAG, "onTodoListUpdated called with: todoList = {}", todoList);
        if (mView!=null) ((TodoListView) mView).onTodoListUpdated(todoList);
    }

    @Override
    public void onTodoListDeleted(List<AbsTodo> todoList) {
        Log.i(TAG, "onTodoListDeleted called with: todoList = {}", todoList);
        if (mView!=null) ((TodoListView) mView).onTodoListDeleted(todoList);
    }

    public TodoProfileInteractor createTodoProfileInteractor() {
        return new TodoProfileInteractorImpl();
    }

    public BinderTodoListInteractor createBinderTodoListInteractor() {
        return new BinderTodoListInteractorImpl();
    }

    @Override
    public void initialize(UserBinder user) {
        // Must run before onViewCreate, which reads all three fields.
        currentUser = user;
        todoListInteractor2 = createBinderTodoListInteractor();
        binderInteractor = new BinderInteractorImpl();
    }

    public void onViewCreate(TodoListView view) {
        mView = view;
        // Only the object id is set, taken from the user's binder id; that is all init receives to
        // identify the binder.
        BinderObject mBinderObject = new BinderObject();
        mBinderObject.setObjectId(currentUser.getBinderId());
        todoListInteractor2.init(mBinderObject, BinderTodoListPresenter.this);

        // Either subscribe callback ends this progress, and the first response fills the list
        // through showTodoList.
        BinderTodoListPresenter.this.showProgress();
        todoListInteractor2.subscribe(new Interactor.Callback<List<AbsTodo>>() {
            public void onCompleted(List<AbsTodo> response) {
                Log.i(TAG, "onCompleted called with: response = {}", response);
                BinderTodoListPresenter.this.hideProgress();

                if (BinderTodoListPresenter.this.mView != null) {
                    ((TodoListView) BinderTodoListPresenter.this.mView).showTodoList(response);
                }
            }

            public void onError(int errorCode, String message) {
                Log.e(TAG,  "onError called with: errorCode = {}, message = {}", errorCode, message);
                BinderTodoListPresenter.this.hideProgress();
                BinderTodoListPresenter.this.showError(message);
            }
        });

        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long endTime) {
            }

            @Override
            public void onBinderLoadSuccess(boolean isNetworkData) {
                if (BinderTodoListPresenter.this.mView != null) {
                    ((TodoListView) BinderTodoListPresenter.this.mView).updateViewsAfterRoleChange(BinderTodoListPresenter.this.canWrite());
                }
                BinderTodoListPresenter.this.binderInteractor.subscribeMembers(null);
            }
            @Override
            public void onBinderMembersUpdated(List members) {
                if (BinderTodoListPresenter.this.mView != null) {
                    ((TodoListView) BinderTodoListPresenter.this.mView).updateViewsAfterRoleChange(BinderTodoListPresenter.this.canWrite());
                }
            }

            // The remaining binder events, load errors included, are ignored, so a failed load
            // leaves the role-dependent views unchanged.
            @Override
            public void onBinderMembersCreated(List members) {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

            }

            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onBinderMembersDeleted(List members) {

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
            public void onBinderLoadError(int errorCode, String errorMessage) {

            }

            @Override
            public void onBinderLoadFailed(int error, String message) {

            }
        });

        // Started after init, so the callback is in place before any load result.
        binderInteractor.load(currentUser,null);
    }
}

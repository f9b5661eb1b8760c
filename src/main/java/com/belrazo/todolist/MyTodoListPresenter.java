package com.belrazo.todolist;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyTodoListInteractor;
import com.belrazo.binder.model.interactor.MyTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.todo.list.TodoListPresenter;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.Iterator;
import java.util.List;

public class MyTodoListPresenter extends MvpPresenterBase<TodoListView, UserBinder> implements TodoListPresenter{
    private static final String TAG = "a";

    /**
     * Created in initialize and set to null in cleanup. onViewCreate and loadTodoList assume it is
     * set, while processEvent checks for null.
     */
    public MyTodoListInteractor TodoListInteractor;

    @Override
    public void onViewCreate(TodoListView view) {
        super.onViewCreate(view);
        TodoListInteractor.init();
        reloadTodoList();
    }

    /**
     * Clean resource.
     */
    @Override
    public void cleanup(){
        super.cleanup();
        // Unregistering comes before dropping the interactor, so the bus stops delivering to
        // processEvent.
        BusProvider.getInstance().unregister(this);
        TodoListInteractor = null;
    }
    /**
     * Marks a todo as completed or not completed.
     * @param binderTodo the todo to change
     * @param isCompleted the new completed state
     */
    public void completeTodo(AbsTodo binderTodo, boolean isCompleted) {
        Log.i(TAG, "completeTodo called with: binderTodo = {}, isCompleted = {}", binderTodo, isCompleted);
        if (mView!=null)((TodoListView)mView).showProgress();
        if (binderTodo instanceof BinderTodo){
            BinderTodo todo = (BinderTodo) binderTodo;
            // Goes through the overridable factory so a subclass can supply its own profile
            // interactor; a new one is built for every call.
            TodoProfileInteractor profileInteractor = createTodoProfileInteractor();
            profileInteractor.init(todo, null);
            profileInteractor.markCompleted(isCompleted, getCallbackWithHideProgressOnly(Void.class,TAG));
        }else if (binderTodo instanceof BinderFlow){
            BinderFlow flow = (BinderFlow) binderTodo;
            BinderFlowInteractor flowInteractor = new BinderFlowInteractorImpl();
            flowInteractor.init(flow,null,null,null,null);
            flowInteractor.setCompleted(isCompleted,getCallbackWithHideProgressOnly(Void.class,TAG));
        }else {
            // Any type other than BinderTodo or BinderFlow starts no request, so the progress
            // shown above is hidden here directly.
            if (mView!=null)((TodoListView)mView).hideProgress();
        }
    }

    /**
     * Reordering is not supported in this list.
     * @param moveTodo the todo to move
     * @param nextTodo the todo it would be placed before
     */
    @Override
    public void reorderTodo(AbsTodo moveTodo, AbsTodo nextTodo) {

    }

    /**
     * Flags or unflags a todo.
     * @param binderTodo the todo to change
     * @param isFlag the new flagged state
     */
    public void flagTodo(AbsTodo binderTodo, boolean isFlag) {
        Log.i(TAG, "flagTodo called with: binderTodo = {}, isFlag = {}", binderTodo, isFlag);
        if (mView!=null) ((TodoListView)mView).showProgress();
        if (binderTodo instanceof BinderTodo){
            BinderTodo todo = (BinderTodo) binderTodo;
            TodoProfileInteractor profileInteractor = createTodoProfileInteractor();
            profileInteractor.init(todo, null);
            profileInteractor.markFlagged(isFlag, getCallbackWithHideProgressOnly(Void.class,TAG));
        }else if (binderTodo instanceof BinderFlow){
            BinderFlow flow = (BinderFlow) binderTodo;
            BinderFlowInteractor flowInteractor = new BinderFlowInteractorImpl();
            flowInteractor.init(flow,null,null,null,null);
            flowInteractor.setFlagged(isFlag,getCallbackWithHideProgressOnly(Void.class,TAG));
        }else {
            // Same dispatch as completeTodo: unknown types hide the progress themselves.
            if (mView!=null)((TodoListView)mView).hideProgress();
        }
    }

    public void onTodoClicked(AbsTodo binderTodo) {
        ActionEvent event = new ActionEvent(108);
        event.setTag(binderTodo);
        Bundle data = new Bundle();
        data.putInt("arg_start_from_tag", 1);
        event.setArguments(data);
        BusProvider.getInstance().post(event);

        if (mView!=null) ((TodoListView)mView).openTodoDetail(binderTodo);
    }

    public void onTodoDetailClosed() {
        ActionEvent event = new ActionEvent(109);
        Bundle data = new Bundle();
        data.putInt("arg_start_from_tag", 1);
        event.setArguments(data);
        BusProvider.getInstance().post(event);

        reloadTodoList();
    }

    @Subscribe
    public void processEvent(ActionEvent event){
        if (TodoListInteractor ==null || event == null) return;

        switch (event.getId()){
            case 171:
                // Skipped when the interactor is also a BinderTodoListInteractor. Otherwise the
                // event must carry arguments, or reading them throws.
                if (TodoListInteractor instanceof BinderTodoListInteractor)return;
                // Reload the list, leaving out the item named in the event
                Bundle bundle = event.getArguments();
                String itemId = bundle.getString("ItemId");
                String binderId = bundle.getString("BinderId");
                loadTodoList(itemId,binderId);
                break;
        }
    }

    private void reloadTodoList() {
        loadTodoList(null,null);
    }

    private void loadTodoList(String itemId,String binderId) {
        // The callback removes entries from the response in place, so the interactor must deliver
        // a modifiable list.
        showProgress();
        TodoListInteractor.retrieveTodoList(new Interactor.Callback<List<AbsTodo>>() {
            @Override
            public void onCompleted(List<AbsTodo> response) {
                Log.i(TAG, "onCompleted called with: response = {}", response);
                for (Iterator<AbsTodo> it = response.iterator(); it.hasNext(); ) {
                    AbsTodo todo = it.next();
                    if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(binderId) && TextUtils.equals(todo.getId(),itemId) && TextUtils.equals(todo.getBinderId(),binderId)){
                        it.remove();
                    }else {
                        if (!todo.getType().equals("old_todo")) {
                            it.remove();
                        }
                    }
                }

                hideProgress();

                if (mView != null) {
                    ((TodoListView) mView).showTodoList(response);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "onError called with: errorCode = {}, message = {}", errorCode, message);
                // The view is not given a new list on error, so it keeps whatever it showed
                // before.
                hideProgress();
                showError(message);
            }
        });
    }

    public TodoProfileInteractor createTodoProfileInteractor() {
        return new TodoProfileInteractorImpl();
    }

    @Override
    public void initialize(UserBinder user) {
        // Must run before onViewCreate; the user argument is not used here.
        TodoListInteractor = this.createTodoListInteractor();
        BusProvider.getInstance().register(this);
    }

    public MyTodoListInteractor createTodoListInteractor() {
        return new MyTodoListInteractorImpl();
    }

    public boolean canWrite() {
        // This list never allows writing, while BinderTodoListPresenter asks its binder interactor
        // instead.
        return false;
    }


}

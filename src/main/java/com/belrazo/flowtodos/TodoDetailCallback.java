package com.belrazo.flowtodos;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;

class TodoDetailCallback implements Interactor.Callback<String> {
    public final FlowTodosPresenterImpl presenter;

    public final BinderTodo todo;

    TodoDetailCallback(FlowTodosPresenterImpl presenter, BinderTodo todo) {
        this.presenter = presenter;
        this.todo = todo;
    }

    @Override
    public void onCompleted(String binderId) {
        onBinderIdLoaded(binderId);
    }

    public void onBinderIdLoaded(String binderId) {
        presenter.findTodoFeed(todo, binderId, new OpenTodoDetailCallback(this));
    }

    /**
     * loadBinderForTodo only calls onCompleted on this callback and reports failures through
     * onFeedDeleted instead.
     */
    @Override
    public void onError(int errorCode, String message) {

    }
}

package com.belrazo.flowtodos;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

class OpenTodoDetailCallback implements Interactor.Callback<BinderFeed> {

    private final TodoDetailCallback todoDetailCallback;

    public OpenTodoDetailCallback(TodoDetailCallback todoDetailCallback) {
        this.todoDetailCallback = todoDetailCallback;
    }

    @Override
    public void onCompleted(BinderFeed response) {

        if (todoDetailCallback.presenter.getTodosView() != null) {
            todoDetailCallback.presenter.getTodosView().openTodoDetail(todoDetailCallback.todo);
        } else {
            Log.e(FlowTodosPresenterImpl.getTag(), "Open binder from todo list: userBinder is null");
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        todoDetailCallback.presenter.onFeedDeleted(todoDetailCallback.todo);
    }
}

package com.belrazo.flowtodos;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;

class TodoBinderCallback implements Interactor.Callback<String> {

    public final FlowTodosPresenterImpl presenter;

    public final AbsTodo todo;

    TodoBinderCallback(FlowTodosPresenterImpl presenter, AbsTodo todo) {
        this.presenter = presenter;
        this.todo = todo;
    }

    @Override
    public void onCompleted(String binderId) {
        onBinderIdLoaded(binderId);
    }

    public void onBinderIdLoaded(String binderId) {
        presenter.findTodoFeed(todo, binderId, new OpenBinderFeedCallback(this, binderId));
    }

    @Override
    public void onError(int errorCode, String message) {
        presenter.cleanupBinderInteractor();
    }
}

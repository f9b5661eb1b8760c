package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyTodoListInteractor;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.repo.MyTodoRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyTodoRepoImpl extends BaseToDoRepo implements MyTodoRepo {
    private static final String logTag = "MyTodoRepoImpl";

    @Override
    public List<Todo> getAssignToMeTodos() {
        Log.i(logTag, "getAssignToMeTodos() called");
        final List<Todo> todos = new ArrayList<>();
        MyTodoListInteractor interactor = InteractorFactory.getInstance().makeMyTodoListInteractor();
        // The interactor is initialised before retrieveTodoList() is called.
        interactor.init();
        interactor.retrieveTodoList(new Interactor.Callback<List<AbsTodo>>() {

            @Override
            public void onCompleted(List<AbsTodo> list) {
                onTodosRetrieved(list);
            }

            public void onTodosRetrieved(List<AbsTodo> list) {
                for (AbsTodo absTodo : list) {
                    todos.add(new TodoImpl(absTodo));
                }
            }

            // On error the failure is only logged, so the returned list gets no entries from the
            // interactor.
            @Override
            public void onError(int i, String s) {
                Log.e(logTag, "getAssignToMeTodos: onError() called with: errorCode = {}, message = {}", i, s);
            }
        });
        Log.i(logTag, "getAssignToMeTodos() returned: " + todos);
        return todos;
    }
}

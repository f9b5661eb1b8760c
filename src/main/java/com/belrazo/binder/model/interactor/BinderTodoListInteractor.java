/*
 * BinderTodoListInteractor, the interactor that BinderTodoListInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import java.util.List;

public interface BinderTodoListInteractor extends Interactor {

    void init(BinderObject binder, BinderTodoListInteractor.OnBinderTodoCallback callback);

    void cleanup();

    void retrieveAllTodoList(Interactor.Callback<List<AbsTodo>> callback);

    void retrieveCompletedTodoList(Interactor.Callback<List<AbsTodo>> callback);

    void retrieveOpenedTodoList(Interactor.Callback<List<AbsTodo>> callback);

    void moveTodo(AbsTodo todo, AbsTodo beforeTodo, Interactor.Callback<Void> callback);

    void moveTodo(BinderTodo todo, UserBinder userBinder, Interactor.Callback<Void> callback);

    void createTodo(String title, String note, List<String> mentionedUserIds, Interactor.Callback<BinderTodo> callback);

    void subscribe(Interactor.Callback<List<AbsTodo>> callback);

    interface OnBinderTodoCallback {

        void onTodoListCreated(List<AbsTodo> todoList);

        void onTodoListUpdated(List<AbsTodo> todoList);

        void onTodoListDeleted(List<AbsTodo> todoList);

    }

}

/*
 * MyTodoListInteractor, the interactor that MyTodoListInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import java.util.List;

public interface MyTodoListInteractor extends Interactor {

    void init();

    void retrieveTodoList(Interactor.Callback<List<AbsTodo>> listener);

}

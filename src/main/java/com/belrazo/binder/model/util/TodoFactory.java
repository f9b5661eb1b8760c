/*
 * Makes the to-do handle for a to-do of a binder from its todo_type. The tree names no other kind
 * of to-do than BinderTodo (flows are built apart, as BinderFlow), so every type gives one.
 */
package com.belrazo.binder.model.util;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;

public final class TodoFactory {

    private TodoFactory() {
    }

    public static AbsTodo newTodo(String todoType) {
        return new BinderTodo();
    }
}

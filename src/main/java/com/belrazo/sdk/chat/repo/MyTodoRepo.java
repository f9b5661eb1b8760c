/*
 * The repository of the user's own to-dos; declared nowhere in the tree, written from its
 * implementation (MyTodoRepoImpl, whose flag/complete/delete operations come from BaseToDoRepo).
 */
package com.belrazo.sdk.chat.repo;

import com.belrazo.sdk.chat.model.Todo;

import java.util.List;

public interface MyTodoRepo {

    List<Todo> getAssignToMeTodos();
}

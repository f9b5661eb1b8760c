/*
 * The controller of the user's to-do list that the chat SDK hands to the host app (its fragment and
 * the open-to-do action); declared nowhere in the tree, written from its implementation
 * (sdk.chat.impl.MyTodosControllerImpl).
 */
package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;

public interface MyTodosController extends BaseController {

    Fragment createMyTodosFragment();

    void setOpenTodoActionListener(ActionListener<Todo> listener);
}

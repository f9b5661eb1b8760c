/*
 * The host's controller of a to-do's detail screen; what the tree uses of it is the detail
 * screen's close action (the to-do detail fragment reports it to its activity or to the binder's
 * screen). Declared nowhere in the tree; written from TodoDetailFragment, TodoDetailActivity and
 * BinderFragment.
 */
package com.belrazo.sdk.chat.controller;

public interface TodoController {

    interface TodoDetailActionListener {

        void onClose();
    }
}

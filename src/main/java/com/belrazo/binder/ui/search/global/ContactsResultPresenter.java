/*
 * The contacts tab of the global search: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.globalsearch.ContactsSearchPresenter) and what ContactSearchFragment calls.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface ContactsResultPresenter extends MvpPresenter<ContactsResultView, Void> {

    void search(String keyword);

    void startConversation(String email, String id);
}

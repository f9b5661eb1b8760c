/*
 * The contacts tab of the global search: its view end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.globalsearch.ContactSearchFragment) and what ContactsSearchPresenter calls.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ContactsResultView extends MvpView {

    void startConversation(InviteesVO invitees);

    void clearLastResults();

    void onSearchRequestSuccess(List contacts, String keyword);

    void onTeamSearchRequestSuccess(List teams, String keyword);

    void onOrgSearchRequestSuccess(List orgContacts);
}

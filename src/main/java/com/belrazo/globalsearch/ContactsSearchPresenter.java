/*
 * Runs contact searches for a ContactsResultView. Each search clears the view and then queries
 * contacts and teams, plus organization members when the current user is an org member, delivering
 * each result to the view as it arrives. The keyword is kept so that onViewCreate can rerun it
 * when a view is attached again. initialize must come first, because it creates the interactor and
 * registers on the bus for GlobalSearchEvent.
 */
package com.belrazo.globalsearch;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.GlobalSearchInteractor;
import com.belrazo.binder.model.interactor.GlobalSearchInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.eventbus.GlobalSearchEvent;
import com.belrazo.binder.ui.search.global.ContactsResultPresenter;
import com.belrazo.binder.ui.search.global.ContactsResultView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The presenter of ContactsResultView
 *
 */
public class ContactsSearchPresenter implements ContactsResultPresenter{
    private ContactsResultView view;
    private GlobalSearchInteractor globalSearchInteractor;
    private String keyword;

    /**
     * Starts the queries one after another without waiting, so their results reach the view
     * through separate callbacks in whatever order they complete. Errors from the contact and team
     * queries are ignored.
     */
    @Override
    public void search(final String keyword) {
        if (view != null) {
            view.clearLastResults();
        }

        this.keyword = keyword;
        globalSearchInteractor.searchContacts(keyword, new Interactor.Callback<List<UserContact>>() {

            @Override
            public void onCompleted(List<UserContact> userContacts) {
                if ((view == null))
                return;
                view.onSearchRequestSuccess(userContacts, keyword);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
        globalSearchInteractor.searchTeams(this.keyword, new Interactor.Callback<List<UserTeam>>() {

            @Override
            public void onCompleted(List<UserTeam> result) {
                if ((view == null))
                return;
                view.onTeamSearchRequestSuccess(result, keyword);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });

        // Stays false when no profile interactor is available, in which case the business search
        // is skipped.
        boolean isOrgMember = false;
        MyProfileInteractor myProfileInteractor = MyProfileInteractorImpl.getInstance();
        if (myProfileInteractor != null) {
            isOrgMember = myProfileInteractor.isOrgMember();
        }

        if (isOrgMember) {
            if (view != null) {
                // Progress is shown only for the business search and is hidden on both its success
                // and its error.
                view.showProgress();
            }
            globalSearchInteractor.searchBusinessContacts(this.keyword, new Interactor.Callback<List<BizGroupMember>>() {


                @Override
                public void onCompleted(List<BizGroupMember> result) {
                    if ((view == null))
                    return;
                    view.hideProgress();
                    view.onOrgSearchRequestSuccess(result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (view == null) {
                        return;
                    }
                    view.hideProgress();
                }
            });
        }

    }

    /**
     * Uses the email when it is non-empty; only otherwise is the id used, leaving an empty email
     * list and user ids holding just the id.
     */
    @Override
    public void startConversation(String email, String id) {
        InviteesVO invitees = new InviteesVO();

        ArrayList<String> _emaillist = new ArrayList();
        if (!StringUtils.isEmpty(email)) {
            _emaillist.add(email);
        }
        invitees.setEmails(_emaillist);

        ArrayList<String> _idlist = null;

        if (_emaillist.isEmpty()) {
            _idlist = new ArrayList();
            _idlist.add(id);
            invitees.setUserIds(_idlist);
        }

        if (null != view) {
            view.startConversation(invitees);
        }
    }

    @Override
    public void initialize(Void parameter) {
        globalSearchInteractor = new GlobalSearchInteractorImpl();
        BusProvider.getInstance().register(this);
    }

    /**
     * Attaching a view reruns the stored keyword so that a recreated view is refilled. Nothing
     * runs until a first search has set a keyword.
     */
    @Override
    public void onViewCreate(ContactsResultView view) {
        this.view = view;

        if (!StringUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    /**
     * Only unregisters from the bus; the interactor and the keyword are kept.
     */
    @Override
    public void cleanup() {
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onSubscribeEvent(GlobalSearchEvent globalSearchEvent) {
        search(globalSearchEvent.getKeyword());
    }
}

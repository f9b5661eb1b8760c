/*
 * Loads the binder, fetches its viewer privileges and builds the list of signer candidates that
 * the view shows. onViewCreate shows progress and starts the load. A successful load triggers the
 * privileges fetch, whose success or error builds the list, and later member create, update and
 * delete events rebuild it. The privileges field and the signature file from setSignatureFile are
 * read by buildUserList and by the view, so setSignatureFile must run before the list is built.
 * Choices go out as ActionEvents on the shared bus, not back to the view.
 */
package com.belrazo.signer;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.util.FilterBotUtil;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerPresenter;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChooseSignerPresenterImpl extends MvpPresenterBase<ChooseSignerView, BinderObject> implements ChooseSignerPresenter,
    BinderInteractor.OnBinderCallback  {

    private BinderObject binderObject;
    /**
     * Null until the privileges fetch answers. The view treats null as "no restriction".
     */
    private BinderMemberPrivileges privileges;
    private SignatureFile signatureFile;

    private BinderInteractorImpl interactor;

    @Override
    public BinderMemberPrivileges getBinderMemberPrivileges() {
        return privileges;
    }

    @Override
    public void initialize(BinderObject binder) {
        // Must be called before onViewCreate, which uses both the binder id and the interactor.
        this.binderObject = binder;
        this.interactor = new BinderInteractorImpl();
    }

    @Override
    public void onViewCreate(ChooseSignerView view) {
        super.onViewCreate(view);
        ((ChooseSignerView)mView).showProgress();
        // The callback is registered before load, so load results and member events reach this
        // presenter.
        interactor.init(this);
        interactor.load(binderObject.getObjectId(), null);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {

    }

    @Override
    public void onBinderLoadSuccess(boolean isOwner) {
        // The user list is not built on load alone. It waits for the privileges fetch, so the
        // first list already has privileges available.
        fetchBinderMemberPrivileges();
    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int code, String error) {
    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timestamp) {

    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {
        // Each member change rebuilds the whole list from the binder's current members, rather
        // than applying only the changed ones.
        buildUserList();
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {
        buildUserList();
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {
        buildUserList();
    }

    @Override
    public void onBinderLoadFailed(int code, String error) {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    private void fetchBinderMemberPrivileges() {
        if (interactor != null) {
            interactor.fetchOwnerCap(new Interactor.Callback<Map<String, Object>>() {

                private void handlePrivileges(Map<String, Object> privilegesMap) {

                    // Only the "board_viewer_privileges" entry is used. If it is missing,
                    // privileges keeps its previous value.
                    if (privilegesMap.containsKey("board_viewer_privileges"))
                        privileges = (BinderMemberPrivileges) privilegesMap.get("board_viewer_privileges");
                    // Progress is hidden and the list built only while a view is attached, so a
                    // late answer after the view is gone is dropped.
                    if (mView != null) {
                        hideProgress();
                        buildUserList();
                    }
                }

                @Override
                public void onCompleted(Map<String, Object> map) {
                    handlePrivileges(map);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                    // When the fetch fails, a fixed privileges value is used so the list can still
                    // be built.
                    privileges = new BinderMemberPrivileges(12288L);
                    if (mView != null) {
                        buildUserList();
                        hideProgress();
                    }
                }
            });
        }
    }

    private void buildUserList() {
        List<UserObject> users = new ArrayList<>();
        // Bots are removed first, and the rest are sorted by name before being walked, so teams
        // and members appear in name order.
        List<BinderMember> members = FilterBotUtil.filterBotMembers(binderObject.getMembers());
        if (members != null && members.size() > 1) {
            Collections.sort(members, nameComparator);
        }
        if (members != null) {
            Iterator<BinderMember> it = members.iterator();
            while (it.hasNext()) {
                BinderMember member = it.next();
                if (member == null) {
                    it.remove();
                    continue;
                }
                // Each team entry is followed directly by its team members, which appear in the
                // order the team holds them.
                if (member.isTeam()) {
                    users.add(member);
                    UserTeam team = member.getTeam();
                    if (team != null) {
                        List<TeamMember> teamMembers = team.getMembers();
                        if (teamMembers != null) {
                            for (TeamMember teamMember : teamMembers) {
                                if (teamMember == null)
                                    continue;
                                users.add(teamMember);
                            }
                        }
                    }
                } else if (member.getStatus() == 10) { // pending
                    it.remove();
                } else {
                    users.add(member);
                }
            }
        }
        if (signatureFile != null) {
            List<BinderSignee> signees = signatureFile.getOrderedSignees();
            if (signees != null && signees.size() > 0) {
                for (BinderSignee signee : signees) {
                    // Signees from the signature file are appended after the members, and only
                    // when their actor is not already in the list, as judged by equals.
                    if (signee.getActor() != null && !users.contains(signee.getActor()))
                        users.add(signee.getActor());
                }
            }
        }

        if (mView != null)
            ((ChooseSignerView) mView).showUsers(users);
    }

    @Override
    public void postData(UserObject user) {
        // The chosen user is broadcast on the bus under event code 163, for whichever subscriber
        // handles it.
        ActionEvent event = new ActionEvent(user, 163);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void postEmail(String email) {
        // An email invite is broadcast under a separate event code, 182, so subscribers can tell
        // it apart from a member pick.
        ActionEvent event = new ActionEvent(email, 182);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void setSignatureFile(SignatureFile file) {
        signatureFile = file;
    }

    /**
     * Compares names ignoring case, and treats a null name as empty, so members with no name sort
     * first.
     */
    private static Comparator<BinderMember> nameComparator = new Comparator<BinderMember>() {
        public int compare(BinderMember member1, BinderMember member2) {
            String name1 = member1.getName();
            String name2 = member2.getName();
            if (name1 == null) {
                name1 = "";
            }
            if (name2 == null) {
                name2 = "";
            }
            return name1.compareToIgnoreCase(name2);
        }
    };
}

/*
 * Builds the assignee candidate list from a binder and carries out to-do assignment. initialize
 * must supply the binder before onViewCreate, because updateMembers reads it. updateMembers sorts
 * members by name, drops unwanted ones, expands each team into its own entry followed by its team
 * members, and pushes the result to the view through showUsers. Member create, update and delete
 * callbacks and a successful load repeat that full rebuild, while assignTo runs separately through
 * a fresh interactor on each call.
 */
package com.belrazo.todo.assignee;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListPresenter;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TodoAssigneePresenter extends MvpPresenterBase<TodoAssigneeListView, BinderObject> implements TodoAssigneeListPresenter, BinderInteractor.OnBinderCallback {
    private static final String TAG = "d";
    private BinderObject binder;
    private String teamId;

    private void updateMembers() {
        List members;
        List<UserObject> todoMembers = new ArrayList<UserObject>();
        members = binder.getMembers();
        if (members != null && members.size() > 1) {
            // Sorts the list returned by getMembers in place, ignoring case; lists of zero or one
            // entry are left as they are.
            Collections.sort(members, memberNameComparator);
        }
        if (members != null) {
            Iterator it = members.iterator();
            while (it.hasNext()) {
                // Every element is cast to BinderMember, so the binder's list must hold only that
                // type.
                BinderMember member = (BinderMember) it.next();
                if (member != null && member.getLoginType() != 100) {
                    if (member.isTeam()) {
                        // The team entry goes first and its non-null members follow right after it
                        // in the team's own order, so the name sort applies to top-level entries
                        // only.
                        todoMembers.add(member);
                        UserTeam userTeam = member.getTeam();
                        if (userTeam != null) {
                            List<TeamMember> teamMembers = userTeam.getMembers();
                            if (teamMembers != null) {
                                for (TeamMember teamMember : teamMembers) {
                                    if (teamMember == null) {
                                        continue;
                                    }
                                    todoMembers.add(teamMember);
                                }
                            }
                        }
                    } else {
                        todoMembers.add(member);
                    }
                } else {
                    // drop null members and those with login type 100 from the binder's list
                    it.remove();
                }
            }
        }
        // With no view attached, the list is built and thrown away, though removals from the
        // member list still take place.
        if (mView != null) {
            ((TodoAssigneeListView) mView).showUsers(todoMembers);
        }
    }

    private static Comparator<BinderMember> memberNameComparator = new Comparator<BinderMember>() {
        public int compareByName(BinderMember a, BinderMember b) {
            String nameA = a.getName();
            String nameB = b.getName();
            // Null names compare as empty, so unnamed members sort before all named ones; "alice"
            // comes before "Bob" because case is ignored.
            if (nameA == null) {
                nameA = "";
            }
            if (nameB == null) {
                nameB = "";
            }
            return nameA.compareToIgnoreCase(nameB);
        }

        @Override
        public int compare(BinderMember a, BinderMember b) {
            return compareByName(a, b);
        }
    };

    public TodoProfileInteractor createInteractor() {
        return new TodoProfileInteractorImpl();
    }

    @Override
    public void assignTo(BinderTodo todo, UserObject usrObj) {
        Log.i(TAG, "assignTo called with: binderTodo = {}, userObject = {}", todo, usrObj);

        // Progress is shown here and is not hidden in this method; ending it is left to the
        // callback passed to assignTo.
        showProgress();

        TodoProfileInteractor interactor = createInteractor();
        // A new interactor is made for each call and bound to the to-do; a null user is passed
        // through unchanged.
        interactor.init(todo, null);
        interactor.assignTo(usrObj, getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public void onViewCreate(TodoAssigneeListView view) {
        super.onViewCreate(view);
        updateMembers();
    }

    @Override
    public void initialize(BinderObject binder) {
        this.binder = binder;
    }

    @Override
    public void onBinderLoadSuccess(boolean isFromAPI) {
        // Clears progress and rebuilds the list once the binder has loaded.
        hideProgress();
        updateMembers();
    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onBinderMembersCreated(List members) {
        // Every membership change triggers a full rebuild rather than a patch of the changed
        // entries.
        updateMembers();
    }

    @Override
    public void onBinderMembersUpdated(List members) {
        updateMembers();
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timestamp) {

    }

    @Override
    public void onBinderMembersDeleted(List members) {
        updateMembers();
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errMsg) {

    }

    @Override
    public void onBinderLoadError(int errorCode, String errMsg) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errMsg) {

    }

    @Override
    public void onBinderUpToDate() {

    }
}

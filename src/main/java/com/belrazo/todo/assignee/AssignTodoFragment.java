/*
 * Assigns the to-do straight through the presenter when a row is tapped and then closes the
 * screen, passing null for the no-one row.
 */
package com.belrazo.todo.assignee;

import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListPresenter;
import com.belrazo.binder.ui.util.UIDevice;

public class AssignTodoFragment extends AssigneeListFragment {

    private void closeView() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right_text) {
            // The close text dismisses without assigning, and the left text pops back one
            // fragment.
            closeView();
        } else if (id == R.id.btn_left_text) {
            UIDevice.popFragment(getActivity());
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        UserObject userObject = (UserObject) l.getAdapter().getItem(position);
        if (userObject instanceof BinderMember) {
            BinderMember member = (BinderMember) userObject;
            // Viewer members are skipped, and the screen stays open.
            if (!isViewerMember(member)) {
                ((TodoAssigneeListPresenter) presenter).assignTo(todo, userObject);
                // Closes right after assignTo starts, without waiting for its callback.
                closeView();
            }
        } else if (userObject instanceof TeamMember) {
            ((TodoAssigneeListPresenter) presenter).assignTo(todo, userObject);
            closeView();
        } else if (userObject == null) {
            ((TodoAssigneeListPresenter) presenter).assignTo(todo, null);
            closeView();
        }
    }
}

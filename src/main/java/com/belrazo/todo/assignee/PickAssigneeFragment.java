/*
 * Lists assignees and, on a tap, closes the screen with a result the caller reads: cancelled from
 * the bar's close text, OK with a value object for a member, or OK with no data for the no-one
 * row.
 */
package com.belrazo.todo.assignee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.TeamMemberVO;

import org.parceler.Parcels;

/**
 * Assignee picker that hands the picked user back as the activity result
 */
public class PickAssigneeFragment extends AssigneeListFragment {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right_text) {
            // Cancel carries no intent, just like the no-one choice, so the caller can tell them
            // apart only by the result code.
            UIDevice.destroyAdaptiveUI(this.getActivity(), Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        UserObject userObject = (UserObject) l.getAdapter().getItem(position);
        if (userObject instanceof BinderMember) {
            BinderMember member = (BinderMember) userObject;
            // Tapping a viewer does nothing, and the picker stays open.
            if (!isViewerMember(member)) {
                Intent i = new Intent();
                BinderMemberVO vo = new BinderMemberVO();
                vo.copyFrom(member);
                // The member is copied into a value object and wrapped with Parceler under the
                // "vo" key; team members use the same key with a different type.
                i.putExtra("vo", Parcels.wrap(vo));
                UIDevice.destroyAdaptiveUI(this.getActivity(), Activity.RESULT_OK, i);
            }
        } else if (userObject instanceof TeamMember) {
            Intent i = new Intent();
            TeamMemberVO vo = new TeamMemberVO();
            vo.copyFrom((TeamMember) userObject);
            i.putExtra("vo", Parcels.wrap(vo));
            UIDevice.destroyAdaptiveUI(this.getActivity(), Activity.RESULT_OK, i);
        } else if (userObject == null) {
            UIDevice.destroyAdaptiveUI(this.getActivity(), Activity.RESULT_OK, null);
        }
    }
}

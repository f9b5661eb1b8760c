/*
 * Adapts the member profile fragment to team members: an EntityVO's object id and item id become a
 * TeamMember, and a null entry yields null. The action bar shows the Profile title, hides the left
 * switcher and offers only a Close text button on the right, whatever showBar is passed.
 */
package com.belrazo.teamprofile;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.memberprofile.AbstractMemberProfileFragment;

/**
 * Profile of a team member
 */

public class TeamMemberProfileConfig extends AbstractMemberProfileFragment {

    @Override
    public UserObject toUserObject(EntityVO obj) {
        if (obj != null) {
            UserObject userObj = new TeamMember(obj.getObjectId(), obj.getItemId());
            return userObj;
        }
        return null;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean showBar) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Profile);
                actionBar.hideLeftSwitcher();
                actionBar.showRightTextOnly(R.string.Close);
            }
        };
    }
}

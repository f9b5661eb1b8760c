/*
 * Reuses the member profile with an action bar that shows both left and right buttons in normal
 * style without setting their text, so the right-button argument is never consulted; closing does
 * nothing here.
 */
package com.belrazo.memberprofile;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public class ProfileCloseFragment extends MemberProfileFragment {

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isInMainActivity) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionbar) {
                actionbar.setTitle(R.string.Profile);

                actionbar.showRightButtonAsNormal();
                actionbar.showLeftButtonAsNormal();
            }
        };
    }

    @Override
    public void onClose() {
        // Nothing to do on close.
    }

}

/*
 * A tab that keeps its own stack of child fragments, as MXActivity keeps its stack: push adds a
 * fragment to the tab's R.id.layout_stack pane and puts it on the child back stack under its tag;
 * replace puts a fragment into another pane (a two-pane tab's right pane) in place of the one
 * there. mActionBar is the tab's own action bar, which its subclass finds in its layout. Declared
 * nowhere in the tree; written from its subclass TabCallLogsFragment and MXActivity.push.
 */
package com.belrazo.binder.ui.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.widget.ActionBarView;

public class StackFragment extends MXFragment {

    public ActionBarView mActionBar;

    public void push(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.layout_stack, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public void replace(Fragment fragment, String tag, int containerViewId) {
        FragmentUtil.replaceFragmentById(getChildFragmentManager(), fragment, null, tag, containerViewId);
    }
}

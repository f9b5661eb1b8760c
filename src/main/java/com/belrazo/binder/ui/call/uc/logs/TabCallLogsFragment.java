/*
 * Hosts the call-log list as a child fragment and, in two-pane layouts, shows contact profiles in
 * a right pane with its own action bar. onViewCreated reuses an existing "call_logs" child or
 * pushes a new lazy-load one, then either registers as its listener in two-pane mode or removes
 * any right-pane fragment. Visibility hints are forwarded to the child, and updateRightPane keeps
 * the right action bar in step with the right pane's fragment on resume and when a profile is
 * shown.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.StackFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.memberprofile.ProfileCloseFragment;

public class TabCallLogsFragment extends StackFragment implements CallLogsFragment.OnCallLogsListener {
    private Handler handler = new Handler();
    private CallLogsFragment callLogsFragment;
    private ActionBarView actionBarView;

    public static TabCallLogsFragment newInstance() {
        TabCallLogsFragment fragment = new TabCallLogsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the contacts tab layout, which supplies the action_bar, right_action_bar and
        // right_layout views used below.
        mRootView = inflater.inflate(R.layout.fragment_tab_contacts, container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = FragmentUtil.findFragmentById(getChildFragmentManager(), R.id.right_layout);
        updateRightPane(fragment);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionBar = (ActionBarView) view.findViewById(R.id.action_bar);
        mActionBar.setVisibility(View.GONE);
        actionBarView = view.findViewById(R.id.right_action_bar);

        // Looking up the tag first means a restored child is reused instead of being pushed a
        // second time.
        if ((callLogsFragment = (CallLogsFragment)FragmentUtil.findFragmentByTag(getChildFragmentManager(), "call_logs")) == null) {
            Bundle args = new Bundle();
            // The child starts with the lazy-load argument set and this fragment's current
            // visibility hint; later changes are passed on by setUserVisibleHint.
            args.putBoolean("intent_boolean_lazyLoad", true);
            callLogsFragment = new CallLogsFragment();
            callLogsFragment.setArguments(args);
            callLogsFragment.setUserVisibleHint(getUserVisibleHint());
            push(callLogsFragment, "call_logs");
        }
        if (AndroidUtils.isTwoPaneMode(getContext())) {
            callLogsFragment.setOnCallLogsListener(this);
        } else {
            // In single-pane mode no listener is set, and any fragment restored into right_layout
            // is removed.
            FragmentUtil.removeFragmentById(getChildFragmentManager(), R.id.right_layout );
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated, while the child is still null; the child then
        // takes this fragment's hint when it is created.
        if (callLogsFragment != null) {
            callLogsFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void showContactProfile(Bundle args) {
        ProfileCloseFragment profileFragment = (ProfileCloseFragment)Fragment.instantiate(getContext(), ProfileCloseFragment.class.getName(), args);
        // The right bar is configured from the new profile fragment before replace puts that
        // fragment into right_layout.
        updateRightPane(profileFragment);
        replace(profileFragment, "profile", R.id.right_layout);
    }

    private void updateRightPane(Fragment fragment) {
        // An empty pane clears the right bar's title and buttons. Otherwise the fragment becomes
        // the bar's click listener if it implements one, and it supplies the bar configuration if
        // it is a SimpleBarConfigurationFactory.
        if (fragment == null) {
            if (actionBarView != null) {
                actionBarView.setTitle("");
                actionBarView.hideLeftSwitcher();
                actionBarView.hideRightPanel();
            }
        } else {
            if (actionBarView != null && fragment instanceof View.OnClickListener) {
                actionBarView.setOnClickListener((View.OnClickListener)fragment);
            }
            if (fragment instanceof SimpleBarConfigurationFactory) {
                SimpleBarConfiguration cfg = ((SimpleBarConfigurationFactory)fragment).getBarConfiguration(true);
                if (cfg != null) {
                    if (actionBarView != null) {
                        actionBarView.setActionBarConfiguration(cfg);
                    }
                }
            }
        }
    }
}

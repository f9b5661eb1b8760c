/*
 * Shows the subscription apps in a list and sends taps either to a host listener or straight to a
 * web page activity. The presenter comes in through setPresenter. It is told the fragment is
 * visible in onStart and on setUserVisibleHint(true), and then pushes data into
 * showSubscriptionApps; onStop and a false hint turn that off again. The adapter is created once
 * in onCreate and reused by every view the fragment inflates. The host wires itself in with
 * setActionListener to get the back-to-timeline tap and, on tablets, the item selections.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.webapp.WebAppActivity;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.core.webapp.SubscriptionApp;
import com.belrazo.util.Log;

import java.util.List;

public class SubscriptionListFragment extends MXFragment implements SubscriptionListContract.View {

    private final static String TAG = "SubscriptionListFragment";

    public interface ActionListener {

        void onSwitchToTimeline();

        void onItemClicked(String id);
    }

    /**
     * Taken from the attached activity in onAttach, cleared in onDetach, and used as the launch
     * context for WebAppActivity on phones.
     */
    private Context activity;
    /**
     * Optional; every callback is skipped while it is null, so taps do nothing until
     * setActionListener is called.
     */
    private ActionListener actionListener;

    private SubscriptionListContract.Presenter presenter;
    private SubscriptionListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        adapter = new SubscriptionListAdapter(getContext());

        // Keeps this instance, and with it the adapter and presenter reference, across
        // configuration changes instead of recreating it.
        setRetainInstance(true);

        Log.d(TAG, "onCreate...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView...");

        View view = inflater.inflate(R.layout.fragment_subscription_list, container, false);

        ActionBarView actionBar = (ActionBarView) view.findViewById(R.id.subscription_action_bar);
        actionBar.setTitle(R.string.Subscriptions);
        // On tablets the left button gets an empty label; phones show a Timeline label, and the
        // click listener turns a tap on it into onSwitchToTimeline.
        if (AndroidUtils.isTablet(getContext())) {
            actionBar.showLeftButtonText("");
        } else {
            actionBar.showLeftBackButton(R.string.Timeline);
        }
        actionBar.hideLeftSwitcher();
        actionBar.setOnClickListener(onClickListener);

        ListView listView = (ListView) view.findViewById(R.id.subscription_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause...");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume...");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart...");

        // The presenter may not be set yet; the first setVisible(true) makes it load the list and
        // start listening for updates.
        if (presenter != null) {
            presenter.setVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop...");

        if (presenter != null) {
            presenter.setVisible(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPresenter(SubscriptionListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Hosts that page fragments report visibility here; a false hint stops updates even while the
     * fragment is started.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        if (presenter != null) {
            presenter.setVisible(isVisibleToUser);
        }
    }

    @Override
    public void showSubscriptionApps(List subscriptionApps) {
        adapter.setSubscriptionApps(subscriptionApps);
        adapter.notifyDataSetChanged();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the left text button reacts; other action bar clicks fall through.
            if (v.getId() == R.id.btn_left_text) {
                if (actionListener != null) {
                    actionListener.onSwitchToTimeline();
                }
            }

        }
    };

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            Log.d(TAG, "onItemClick(position={})...", position);
            SubscriptionApp subscriptionApp = (SubscriptionApp)adapter.getItem(position);
            // Recorded so the adapter highlights this row the next time it draws in two-pane mode.
            adapter.setSelectedId(subscriptionApp.getId());
            // Tablets hand the id to the host listener; phones open the app's home URL in
            // WebAppActivity, passing the Subscriptions label and the app name.
            if (AndroidUtils.isTablet(getContext())) {
                if (actionListener != null) {
                    actionListener.onItemClicked(subscriptionApp.getId());
                }
            } else {
                WebAppActivity.startSubscriptionApp(activity, ApplicationDelegate.getInstance().getSubscriptionAppHomeUrl(subscriptionApp.getId()),
                        ApplicationDelegate.getString(R.string.Subscriptions),
                        subscriptionApp.getName());
            }
        }
    };

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}

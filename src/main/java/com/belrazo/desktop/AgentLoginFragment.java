/*
 * Shows the user's desktop agents and opens one for browsing. The presenter is created in onCreate
 * and bound in onViewCreated, after the switcher, table and adapter exist. It then supplies agents
 * through setListItems and the notifyItems methods, which update the adapter, reload the table,
 * and switch between the list and the empty layout. Tapping an online agent installs the desktop
 * transfer manager with that agent and pushes the generic transfer screen. The action bar's right
 * button closes the adaptive UI, and the download-link button asks the presenter for a link that
 * is then mailed.
 */
package com.belrazo.desktop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.transfer.TransferFragment;
import com.belrazo.binder.ui.transfer.TransferManager;
import com.belrazo.binder.ui.util.LocalMailClient;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.uitableview.listener.OnCellClickListener;
import com.belrazo.binder.ui.widget.uitableview.view.UITableView;
import com.belrazo.binder.ui.xeagent.XeAgentPresenter;
import com.belrazo.binder.ui.xeagent.XeAgentView;
import com.belrazo.tablemodel.IndexPath;

import java.util.List;

public class AgentLoginFragment extends MvpFragment<XeAgentPresenter> implements XeAgentView, View.OnClickListener, SimpleBarConfigurationFactory, OnCellClickListener {

    private XeAgentPresenter presenter;
    private ViewSwitcher switcher = null;
    private AgentListAdapter agentAdapter = null;
    private UITableView tableView = null;

    public AgentLoginFragment() {

    }

    /**
     * Child 1 of the switcher is the list and child 0 is the layout shown with no agents. Calls
     * made before the view exists are ignored.
     */
    private void setListShowing(boolean showing) {
        if (switcher == null) {
            return;
        }
        switcher.setDisplayedChild(showing ? 1 : 0);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean fromAdaptiveUI) {
        return  new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setTitle(R.string.Desktops);
                actionBarView.hideLeftSwitcher();
                actionBarView.showRightTextOnly(R.string.Cancel);
            }
        };
    }

    /**
     * Null agents are skipped, and the switcher follows the adapter's count after the reload.
     */
    @Override
    public void notifyItemsAdded(List items) {
        if (items == null) {
            return;
        }
        for (Object object : items) {
            XeAgent is = (XeAgent) object;
            if(agentAdapter != null && is != null) {
                agentAdapter.addAgent(is);
            }
        }
        if (tableView != null) {
            tableView.reloadData();
        }
        setListShowing(agentAdapter.getAgentCount() > 0);
    }

    @Override
    public void notifyItemsDeleted(List items) {
        if (items == null) {
            return;
        }
        for(Object object : items)
        {
            XeAgent is = (XeAgent) object;
            if(agentAdapter != null && is != null) {
                agentAdapter.removeAgent(is);
            }
        }
        if (tableView != null) {
            tableView.reloadData();
        }
        setListShowing(agentAdapter.getAgentCount() > 0);
    }

    /**
     * Changes nothing in the adapter; it only redraws the table and rechecks the agent count.
     */
    @Override
    public void notifyItemsUpdated(List items) {
        if (tableView != null) {
            tableView.reloadData();
        }
        setListShowing(agentAdapter.getAgentCount() > 0);
    }

    @Override
    public void onCellClick(View view, IndexPath indexPath) {
        if (agentAdapter != null) {
            XeAgent agent = agentAdapter.getAgent(indexPath.getRow());
            if (agent != null) {
                // The manager must hold the agent before TransferFragment is pushed, because
                // getAPI builds each DesktopTransferAPI from the agent stored at that moment.
                if (agent.isOnline()) {
                    TransferManager.getInstance().setTransferManagerInterface(DesktopTransferManager.getInstance());
                    DesktopTransferManager.getInstance().setAgent(agent);
                    TransferFragment dfl = new TransferFragment();
                    // The fragment's own arguments are passed on to the transfer screen.
                    UIDevice.pushFragment(getActivity(), dfl, super.getArguments(), true);
                } else {
                    UIDevice.showToastMessage(getActivity(), getString(R.string.This_computer_is_offline));
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_right_text) {
            closeAdaptiveUI();
        } else if(view.getId() == R.id.btn_email_download_link) {
            if(presenter != null) {
                presenter.requestDownloadLink();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; the view is bound to it later in onViewCreated.
        presenter = new XeAgentPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_login, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShareDownloadLink(String url) {
        String subject = getString(R.string.Download_link_for_Belrazo_Desktop_App);
        String text = getString(R.string.Belrazo_Desktop_App_is_available_for_download_from, url);
        LocalMailClient.send(ApplicationDelegate.getContext(), null, subject, text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switcher = (ViewSwitcher)view.findViewById(R.id.layout_switcher);
        View btnSend = view.findViewById(R.id.btn_email_download_link);
        if (btnSend != null) {
            btnSend.setOnClickListener(this);
            // The download-link button is wired up but starts hidden.
            btnSend.setVisibility(View.GONE);
        }
        tableView = (UITableView)view.findViewById(R.id.lv_computers);
        if (tableView != null) {
            tableView.setOnCellClickListener(this);
            // An existing adapter is kept when the view is recreated, so agents already loaded
            // stay in the table.
            if (agentAdapter == null) {
                agentAdapter = new AgentListAdapter();
            }
            tableView.setAdapter(agentAdapter);
        }
        // Bound last, so a list the presenter pushes right away finds the switcher, table and
        // adapter ready.
        if(presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void setListItems(List items) {
        // A null or empty list clears the adapter's old agents and shows the empty layout.
        if (items == null || items.isEmpty()) {
            if (agentAdapter != null) {
                agentAdapter.clearAgents();
                if (tableView != null) {
                    tableView.reloadData();
                }
            }
            setListShowing(false);
        } else {
            setListShowing(true);

            if (agentAdapter != null) {
                // Clearing first makes this a full replacement of the rows.
                agentAdapter.clearAgents();
                agentAdapter.addAgents(items);
                if (tableView != null) {
                    tableView.reloadData();
                }
            }
        }
    }

    private void closeAdaptiveUI() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }
}

/*
 * Supplies the rows of the desktop agent table. It keeps an ordered list of XeAgent objects that
 * the login fragment fills, replaces and trims. For each row it builds a CellModel from the
 * agent's kind, lock and online state, then copies that model into a reused or new CellView. Row
 * indexes map directly to list positions.
 */
package com.belrazo.desktop;

import android.content.Context;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.factory.ComponentFactory;
import com.belrazo.tablemodel.AccessoryType;
import com.belrazo.tablemodel.CellModel;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tablemodel.SectionModel;
import com.belrazo.tableview.CellView;
import com.belrazo.tableview.TableHeaderView;

import java.util.ArrayList;
import java.util.List;

public class AgentListAdapter extends ComponentFactory
{
    private List agents = null;

    public AgentListAdapter() {
        super();

        agents = new ArrayList();
    }

    @Override
    public Object resolveValue(Context context, IndexPath indexPath, CellModel cellModel, Object cellView) {
        return populateItem(context, indexPath, cellModel, (CellView) cellView);
    }

    /**
     * List.remove matches by equals, so removal depends on how XeAgent defines equality.
     */
    public void removeAgent(XeAgent agent) {
        if (agents != null)
            agents.remove(agent);
    }

    public int getAgentCount() {
        return agents == null ? 0 : agents.size();
    }

    public void addAgent(XeAgent agent) {
        if (agents != null)
            agents.add(agent);
    }

    public void clearAgents() {
        if (agents != null)
            agents.clear();
    }

    /**
     * A null or empty list is ignored. Other lists are appended after the current agents, so
     * callers clear first to replace the rows.
     */
    public void addAgents(List agents) {
        if (!(agents == null || agents.isEmpty())) {
            this.agents.addAll(agents);
        }
    }

    @Override
    public SectionModel createConfig(Context context, IndexPath indexPath) {
        return new SectionModel();
    }

    @Override
    public CellModel createComponent(Context context, IndexPath indexPath) {
        CellModel cellModel = new CellModel();

        int row = indexPath.getRow();

        // A row outside the list yields an empty CellModel instead of throwing.
        if (row >= 0 && row < agents.size()) {
            XeAgent agent = (XeAgent) agents.get(row);

            // Legacy agents use the Windows icons. Other desktop agents use the locked Windows
            // icon when protected and the Mac icon otherwise. Anything else gets the cloud icon,
            // with no locked variant.
            if (XeAgentUtils.isLegacyAgent(agent)) {
                cellModel.setImageResource(agent.isPasswordProtected() ? R.drawable.selector_computer_win_locked : R.drawable.selector_computer_win);
            } else if (XeAgentUtils.isDesktopAgent(agent)) {
                cellModel.setImageResource(agent.isPasswordProtected() ? R.drawable.selector_computer_win_locked : R.drawable.selector_computer_mac);
            } else {
                cellModel.setImageResource(R.drawable.selector_computer_cloud);
            }

            // Offline agents appear disabled with no disclosure arrow, and the fragment also
            // refuses to open them.
            cellModel.setEnabled(agent.isOnline());
            cellModel.setTitle(agent.getName());
            cellModel.setAccessoryType(agent.isOnline() ? AccessoryType.DISCLOSURE : AccessoryType.NONE);
        }

        return cellModel;
    }

    public XeAgent getAgent(int position) {
        if (position > -1 && position < agents.size())
            return (XeAgent) agents.get(position);
        else
            return null;
    }

    @Override
    public TableHeaderView decorateComponent(Context context, IndexPath indexPath, SectionModel sectionModel, TableHeaderView oldHeaderView) {
        if (oldHeaderView == null) {
            return new TableHeaderView(context, indexPath);
        }

        return oldHeaderView;
    }

    /**
     * Creates a CellView only when none is passed in. Only the title, image, enabled state and
     * accessory are copied from the model.
     */
    public CellView populateItem(Context context, IndexPath indexPath, CellModel item, CellView oldView) {
        if (oldView == null) {
            oldView = new CellView(context, indexPath);
        }
        oldView.setTitle(item.getTitle());
        oldView.setImage(item.getImageResource());
        oldView.setEnabled(item.isEnabled());
        oldView.setAccessory(item.getAccessoryType());
        return oldView;
    }

    @Override
    public int mapType(int type) {
        // Ignores its argument and returns the current agent count.
        return agents.size();
    }

    @Override
    public int getType() {
        return 1;
    }

}

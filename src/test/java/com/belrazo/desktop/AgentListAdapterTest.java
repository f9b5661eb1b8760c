/*
 * The desktop agents a user can browse files from, as AgentLoginFragment shows them:
 * AgentListAdapter's rows in a UITableView. An online agent's row is enabled with the disclosure
 * arrow, an offline one's is disabled without it, and a tap hands the row's place to the listener.
 */
package com.belrazo.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.widget.uitableview.view.UITableView;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tableview.CellView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentListAdapterTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private XeAgent agent(String id) {
        XeAgent agent = new XeAgent();
        agent.setObjectId("agents");
        agent.setId(id);
        return agent;
    }

    @Test
    public void onlineAgentsOpenAndOfflineOnesDoNot() throws Exception {
        engine.put("agents", "office-pc", "is_online", true).put("agents", "home-mac", "is_online", false).install();
        XeAgent online = agent("office-pc");
        XeAgent offline = agent("home-mac");
        AgentListAdapter adapter = new AgentListAdapter();
        adapter.addAgents(Arrays.asList(online, offline));
        UITableView table = new UITableView(RuntimeEnvironment.getApplication(), null);
        List<Integer> tapped = new ArrayList<>();
        table.setOnCellClickListener((view, path) -> tapped.add(path.getRow()));
        table.setAdapter(adapter);

        // The section's header, then one row per agent.
        assertEquals(3, table.getChildCount());
        CellView onlineRow = (CellView) table.getChildAt(1);
        CellView offlineRow = (CellView) table.getChildAt(2);
        assertTrue(onlineRow.isEnabled());
        assertEquals(View.VISIBLE, onlineRow.findViewById(R.id.cell_accessory).getVisibility());
        assertFalse(offlineRow.isEnabled());
        assertEquals(View.GONE, offlineRow.findViewById(R.id.cell_accessory).getVisibility());

        offlineRow.performClick();
        assertEquals(Arrays.asList(1), tapped);
        assertEquals(online, adapter.getAgent(0));
    }
}

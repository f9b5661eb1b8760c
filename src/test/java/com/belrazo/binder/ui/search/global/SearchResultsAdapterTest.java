/*
 * The search results list (SearchResultsAdapter): contacts found are sorted by name from A to Z,
 * whatever the case of the names.
 */
package com.belrazo.binder.ui.search.global;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.feed.ListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultsAdapterTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void contactsAreSortedByNameFromAToZ() throws Exception {
        engine.put("teams", "t1", "name", "carol").put("teams", "t2", "name", "Alice")
                .put("teams", "t3", "name", "bob").install();
        SearchResultsAdapter adapter = new SearchResultsAdapter(RuntimeEnvironment.getApplication());
        for (String id : Arrays.asList("t1", "t2", "t3")) {
            UserTeam team = new UserTeam();
            team.setObjectId("teams");
            team.setId(id);
            ListItem item = new ListItem(adapter.getTotalItemCount(), team.getName(), true, false,
                    adapter.getContactSectionId(), 0, false);
            item.tag = team;
            item.itemKind = ListItem.ItemType.ItemContact;
            adapter.getContactResults().add(item);
        }

        adapter.sortContactResults();

        List<String> names = new ArrayList<>();
        for (Object item : adapter.getContactResults()) {
            names.add(((ListItem) item).getName());
        }
        assertEquals(Arrays.asList("Alice", "bob", "carol"), names);
    }
}

/*
 * The nearby places list of the location picker (PlaceListAdapter): the place picked last, the
 * first one until a row is tapped, carries the select icon and the other rows do not.
 */
package com.belrazo.location;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.belrazo.binder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceListAdapterTest {

    private static Place place(String title) {
        Place place = new Place();
        place.setTitle(title);
        place.setAddress(title + " Street 1");
        return place;
    }

    private static int selectIcon(PlaceListAdapter adapter, int position) {
        View row = adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        return row.findViewById(R.id.map_select_iv).getVisibility();
    }

    @Test
    public void onlyThePickedPlaceShowsTheSelectIcon() {
        PlaceListAdapter adapter = new PlaceListAdapter(RuntimeEnvironment.getApplication());
        adapter.add(place("Cafe"));
        adapter.add(place("Bank"));
        assertEquals(View.VISIBLE, selectIcon(adapter, 0));
        assertEquals(View.INVISIBLE, selectIcon(adapter, 1));

        adapter.selectedPosition = 1;
        adapter.notifyDataSetChanged();

        assertEquals(View.INVISIBLE, selectIcon(adapter, 0));
        assertEquals(View.VISIBLE, selectIcon(adapter, 1));
    }
}

/*
 * Display contract for the location screen: the list of places, search autocomplete results, the
 * selected place and its address text, and closing with a result. Every method here has a
 * counterpart in LocationPresenter.
 */
package com.belrazo.binder.ui.location;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.location.Place;
import com.belrazo.location.SearchAutoCompleteAdapter;

import java.util.ArrayList;

public interface LocationView extends MvpView {
    public void setFilePath(String oid, String filePath);

    public void showList(boolean bShow);

    public void closeForResult();

    public void setAutoCompleteAdapter(SearchAutoCompleteAdapter adapter);

    public void setSearchResultListItems(ArrayList<Place> items);

    public void setPlace(Place place, boolean markMyLocation, boolean lastLocation);

    public void setListItems(ArrayList<Place> items);

    public void clearListItems();

    public void setAddressText();
}

/*
 * Presenter contract for the location screen, bound to a LocationView and a UserBinder through
 * MvpPresenter.
 */
package com.belrazo.binder.ui.location;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.location.Place;
import com.belrazo.location.SearchAutoCompleteAdapter;

import java.util.ArrayList;

/**
 * Apart from showProgress and hideProgress, every method here has a matching one in LocationView,
 * so an implementation can pass each call on to its view.
 */
public interface LocationPresenter extends MvpPresenter<LocationView, UserBinder> {
    public void setFilePath(String oid, String filePath);

    public void showProgress();

    public void hideProgress();

    public void showList(boolean bShow);

    public void closeForResult();

    public void setAutoCompleteAdapter(SearchAutoCompleteAdapter adapter);

    public void setSearchResultListItems(ArrayList<Place> items);

    public void setPlace(Place place, boolean markMyLocation, boolean lastLocation);

    public void setListItems(ArrayList<Place> items);

    public void clearListItems();

    public void setAddressText();
}

/*
 * Defines a location service that links a LocationPresenter to a LocationFragment. It takes the
 * fragment's pause and stop events, moves the map to a place or to the current position, searches
 * places by keyword and handles item taps.
 */
package com.belrazo.binder.ui.provider;

import android.content.Context;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.UIDelegate;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.location.LocationFragment;
import com.belrazo.location.Place;

public interface LocationServiceProvider extends UIDelegate<LocationPresenter, LocationFragment> {

    void onPause(LocationFragment locationFragment);

    void onStop(LocationFragment locationFragment);

    /**
     * The place is delivered through the callback, not returned.
     */
    void getCurrentLocation(Context context, Interactor.Callback<Place> callback);

    void getSnapshot();

    void animateTo(Place place);

    void animateToCurrentLocation();

    void searchPlaceByKeyWord(String s);

    void OnItemClickAutoTextView(int position);

    void notifyItemClick();

}

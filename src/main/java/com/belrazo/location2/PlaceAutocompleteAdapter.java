/*
 * Supplies place suggestions for a search field: searchItems sends the typed key to Places
 * autocomplete through the ApiClient, limited by the current bounds and filter, waits up to 60
 * seconds and turns each prediction into a Suggestion of place id and primary text. A disconnected
 * client or an unsuccessful status yields null, while success with no matches yields an empty
 * list.
 */
package com.belrazo.location2;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferIterator;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belrazo.location.SearchAutoCompleteAdapter;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlaceAutocompleteAdapter extends SearchAutoCompleteAdapter {
    private static final String TAG = "a";

    private GoogleApiClient apiClient;
    /**
     * May be replaced through setBounds; the value current when a query starts is the one sent.
     */
    private LatLngBounds bounds;
    private AutocompleteFilter filter;

    public PlaceAutocompleteAdapter(Context context, int resource, GoogleApiClient apiClient, LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, resource);
        this.apiClient = apiClient;
        this.bounds = bounds;
        this.filter = filter;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public ArrayList searchItems(CharSequence key) {

                // await blocks the calling thread for up to 60 seconds while the request runs.
                if (apiClient.isConnected()) {
                    Log.i(TAG, "Starting autocomplete query for: " + key);
                    AutocompletePredictionBuffer result = Places.GeoDataApi.getAutocompletePredictions(
                            apiClient, key.toString(), bounds, filter)
                            .await(60L, TimeUnit.SECONDS);
                    Status status = result.getStatus();

                    if (!status.isSuccess()) {
                        Log.e(TAG, "Error getting autocomplete prediction API call: " + status.toString());
                        // The buffer is released on the failure path as well as after copying,
                        // because it holds the prediction data.
                        result.release();
                        return null;
                    }
                    Log.i(TAG, "Query completed. Received " + result.getCount() + " predictions.");

                    DataBufferIterator iterator = new DataBufferIterator<>(result);
                    ArrayList resultList = new ArrayList<>(result.getCount());
                    while (iterator.hasNext()) {
                        AutocompletePrediction prediction = (AutocompletePrediction) iterator.next();
                        // Passing null as the style returns the primary text without character
                        // styling; values are copied out before the buffer is released.
                        resultList.add(new Suggestion(prediction.getPlaceId(), prediction.getPrimaryText(null)));
                    }

                    result.release();
                    return resultList;
                } else {
                    Log.e(TAG, "Google API client is not connected for autocomplete query.");
                }
                return null;
            }

}

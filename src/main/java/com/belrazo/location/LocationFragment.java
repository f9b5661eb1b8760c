/*
 * Map screen for choosing a place to send. It pairs a map and a nearby-place list with a search
 * field, and hands the chosen place back to the calling activity. Map work is delegated to a
 * LocationServiceProvider obtained from the application and given the presenter, so its results
 * come back through the presenter into the LocationView methods here. One list view is reused for
 * two modes, nearby and search, which toggleSearchMode swaps, and the visibility of the action bar
 * and the map layout records which mode is active. selectedPlace is the shared state that list
 * clicks, setPlace, setAddressText, setFilePath and closeForResult all read or write.
 */
package com.belrazo.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.LocationServiceFactory;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.binder.ui.location.LocationView;
import com.belrazo.binder.ui.provider.LocationServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

import java.util.ArrayList;

public class LocationFragment extends MvpFragment<LocationPresenter> implements LocationView,
        View.OnClickListener, SimpleBarConfigurationFactory, MXActivity.IBackPressedListener {
    private static final String TAG = "b";

    /**
     * Starts as an empty place so setAddressText and closeForResult have something to read before
     * any selection; with no title or address the label falls back to the this_location string.
     */
    public Place selectedPlace = new Place();
    public TextView addressView;
    public ProgressBar progressBar;
    /**
     * Nearby results live here and searchAdapter holds search results; the single ListView shows
     * whichever one toggleSearchMode picked.
     */
    private PlaceListAdapter nearbyAdapter;
    public PlaceListAdapter searchAdapter;
    public AutoCompleteTextView searchEdit;

    private ListView listView;
    private ImageButton myLocationButton;
    private RelativeLayout mapLayout;
    private ActionBarView actionBar;
    public Drawable pinIcon;
    private Drawable currentPositionIcon;
    /**
     * Stays null when the application has no location service factory, and every provider call
     * below is guarded for that case.
     */
    private LocationServiceProvider locationProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new LocationPresenterImpl();
        // The presenter is built before the provider so the provider can be handed it at once.
        mPresenter.initialize(null);

        LocationServiceFactory locationServiceFactory = ApplicationDelegate.getInstance().getLocationServiceFactory();
        if (locationServiceFactory != null) {
            locationProvider = locationServiceFactory.getLocationProvider();
            // Giving the provider the presenter is how its results reach this fragment's
            // LocationView methods.
            locationProvider.initialize(mPresenter);
            locationProvider.onCreate(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (locationProvider != null) {
            // The provider gets the inflated view first, before the fragment looks up its own
            // widgets.
            locationProvider.onViewCreated(this, view, savedInstanceState);
        }

        currentPositionIcon = getResources().getDrawable(R.drawable.location_current_position);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size once here.
        currentPositionIcon.setBounds(0, 0, currentPositionIcon.getMinimumWidth(), currentPositionIcon.getMinimumHeight());

        pinIcon = getResources().getDrawable(R.drawable.location_pin_2);
        pinIcon.setBounds(0, 0, pinIcon.getMinimumWidth(), pinIcon.getMinimumHeight());

        addressView = (TextView) view.findViewById(R.id.tv_map_select_address);
        addressView.setText(getString(R.string.current_location));

        mapLayout = (RelativeLayout) view.findViewById(R.id.rl_map_view_layout);

        searchEdit = (AutoCompleteTextView) view.findViewById(R.id.et_map_search);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; other actions return false
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        searchPlace(key);
                    } else {
                        // An empty query starts no search but still hides any progress left from
                        // an earlier one.
                        progressBar.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing the field, including the setText call in toggleSearchMode, hides
                // progress.
                if(s.toString().length() == 0) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Taps on auto-complete suggestions go through onSuggestionSelected, separately from taps
        // on list view rows.
        searchEdit.setOnItemClickListener(suggestionClickListener);

        searchAdapter = new PlaceListAdapter(getActivity());
        listView = (ListView) view.findViewById(R.id.map_poi_list);
        progressBar = (ProgressBar) view.findViewById(R.id.map_progress_loading);

        nearbyAdapter = new PlaceListAdapter(getActivity());
        // The list starts in nearby mode.
        listView.setAdapter(nearbyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.debugLog("onItemClick position:", position, TAG);
                if (locationProvider != null) {
                    locationProvider.notifyItemClick();
                }

                // A visible action bar means nearby mode, since toggleSearchMode hides it for
                // search; actionBar is only assigned once the configure method from
                // getBarConfiguration has run.
                if (actionBar.isShown()) {
                    // Recording the position and refreshing the adapter moves the highlight to the
                    // tapped row.
                    nearbyAdapter.selectedPosition = position;
                    nearbyAdapter.notifyDataSetChanged();
                    selectedPlace = nearbyAdapter.getItem(position);
                    moveToPlace(selectedPlace);
                    setAddressText();
                } else {
                    selectedPlace = searchAdapter.getItem(position);
                    // The search result's address is trimmed on the adapter's own Place object,
                    // because getItem returns that object itself, not a copy.
                    selectedPlace.setAddress(selectedPlace.getAddress().trim());
                    moveToPlace(selectedPlace);
                    setAddressText();
                    // Picking a search result returns to the map, which also clears the search
                    // text and the search results.
                    toggleSearchMode(false);
                }
            }
        });

        myLocationButton = (ImageButton) view.findViewById(R.id.mx_my_location);
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The label and icon switch to current location right away, without waiting for
                // the provider.
                addressView.setText(getString(R.string.current_location));
                addressView.setCompoundDrawables(currentPositionIcon, null, null, null);
                moveToCurrentLocation();
            }
        });

        if (mPresenter != null) {
            // Attaching the view last means presenter calls from here on find every widget already
            // looked up.
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                // Kept so the list click handler and toggleSearchMode can read and change the
                // bar's visibility.
                LocationFragment.this.actionBar = actionBar;

                // TextUtils.isEmpty(null) is always true, so the title is always the Location
                // string.
                String title = TextUtils.isEmpty(null) ? getString(R.string.Location) : null;

                actionBar.showRightPlainText(R.string.Send);
                actionBar.showLeftText(R.string.Cancel);

                actionBar.setTitle(title);

                actionBar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.btn_left_text) {
                            // Cancel closes the screen without a result.
                            UIDevice.destroyAdaptiveUI(getActivity());
                        } else if (id == R.id.btn_right_text) {
                            // Send only asks the provider for a map snapshot; the screen closes
                            // later, when closeForResult is called.
                            snapshotSelected();
                        }
                    }
                });
            }
        };
    }

    /**
     * A hidden map means search mode, so back leaves search mode and returns true to stop the
     * activity from also going back; with the map shown it returns false.
     */
    public boolean onBack() {
        if (!mapLayout.isShown()) {
            toggleSearchMode(false);
            return true;

        } else {
            return false;
        }
    }

    public void onClick(View v) {
        // Tapping the search field switches to search mode.
        if (v.getId() == R.id.et_map_search) {
            toggleSearchMode(true);
        }
    }

    @Override
    public void setAutoCompleteAdapter(SearchAutoCompleteAdapter adapter) {
        // Ignored before the view exists or when no adapter is given.
        if (searchEdit != null && adapter != null) {
            searchEdit.setAdapter(adapter);
        }
    }


    private AdapterView.OnItemClickListener suggestionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long l) {
            onSuggestionSelected(itemIndex);
        }
    };

    private void snapshotSelected()
    {
        requestMapSnapshot();
    }

    /**
     * Each map action is passed to the provider and does nothing when there is none.
     */
    public void moveToCurrentLocation() {
        if (locationProvider != null) {
            locationProvider.animateToCurrentLocation();
        }
    }

    public void requestMapSnapshot() {
        if (locationProvider != null) {
            locationProvider.getSnapshot();
        }
    }

    public void showCurrentLocation() {
        // Checks addressView so calls made before the view is created do nothing.
        if (addressView != null) {
            addressView.setText(getString(R.string.current_location));
            addressView.setCompoundDrawables(currentPositionIcon, null, null, null);
        }
    }

    public void showPinLocation() {
        if (addressView != null) {
            addressView.setText(getString(R.string.this_location));
            addressView.setCompoundDrawables(pinIcon, null, null, null);
        }
    }

    public void moveToPlace(Place p) {
        if (locationProvider != null) {
            locationProvider.animateTo(p);
        }
    }

    @Override
    public void clearListItems() {
        if (nearbyAdapter == null) {
            return;
        }

        // The highlight goes back to the first row as the rows are cleared.
        nearbyAdapter.selectedPosition = 0;
        nearbyAdapter.clear();
    }

    @Override
    public void closeForResult() {
        if (selectedPlace != null) {
            finishWithPlace(selectedPlace);
        }
    }

    public void finishWithPlace(Place place) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // The place reaches the caller serialized under the key "place", which is why Place
        // implements Serializable.
        bundle.putSerializable("place", place);
        i.putExtras(bundle);
        // Closes with RESULT_OK and the intent as the result data.
        UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, i);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationProvider != null) {
            // The provider sees activity results only after the fragment's own handling in super.
            locationProvider.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        // In this and the other lifecycle callbacks below, the provider is called before the super
        // method.
        if (locationProvider != null) {
            locationProvider.onPause(this);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (locationProvider != null) {
            locationProvider.onStop(this);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        if (locationProvider != null) {
            locationProvider.onResume(this);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (locationProvider != null) {
            locationProvider.onDestroy(this);
        }
        super.onDestroy();
    }

    public void onSuggestionSelected(int index) {
        if (locationProvider != null) {
            // The provider handles the chosen suggestion index first; setAddressText then reads
            // selectedPlace, so it shows whichever place is current after that call.
            locationProvider.OnItemClickAutoTextView(index);
        }

        setAddressText();
        toggleSearchMode(false);
    }

    public void searchPlace(String key) {
        if (locationProvider != null) {
            locationProvider.searchPlaceByKeyWord(key);
        }
    }

    public void setFilePath(String oriPath, String thumbnailPath) {
        // Attaches the snapshot's file paths to the selected place, so they are sent along when
        // finishWithPlace serializes it.
        if (selectedPlace != null) {
            selectedPlace.setOriginalPath(oriPath);
            selectedPlace.setThumbnailPath(thumbnailPath);
        }
    }

    public void toggleSearchMode(boolean searchMode) {
        if (searchMode) {
            // Search mode hides the bar and the map, which is the state that onBack and the list
            // click handler check.
            if (actionBar != null) {
                actionBar.setVisibility(View.GONE);
            }
            if (mapLayout != null) {
                mapLayout.setVisibility(View.GONE);
            }

            // The shared list view now shows search results.
            listView.setAdapter(searchAdapter);
            progressBar.setVisibility(View.GONE);

        } else {
            if (actionBar != null) {
                actionBar.setVisibility(View.VISIBLE);
            }
            if (mapLayout != null) {
                mapLayout.setVisibility(View.VISIBLE);
            }

            listView.setAdapter(nearbyAdapter);
            // Leaving search clears the query, hides the keyboard and drops old results, so the
            // next search starts empty.
            searchEdit.setText("");
            AndroidUtils.hideSoftKeyboard(getActivity(), searchEdit);

            searchAdapter.clear();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSearchResultListItems(ArrayList list) {
        // A null list leaves the current search results unchanged.
        if (searchAdapter == null || list == null) {
            return;
        }

        searchAdapter.clear();
        searchAdapter.addAll(list);
    }

    @Override
    public void setListItems(ArrayList list) {
        if (nearbyAdapter == null) {
            return;
        }

        // New nearby results reset the highlight to the first row before the rows are replaced.
        nearbyAdapter.selectedPosition = 0;
        nearbyAdapter.clear();
        nearbyAdapter.addAll(list);
    }

    @Override
    public void setPlace(Place place, boolean animate, boolean currentLocation) {
        // The place is always replaced; animate only decides whether the label changes, and
        // currentLocation picks the current-position label or the pin label.
        selectedPlace = place;
        if (animate) {
            if (currentLocation)
                showCurrentLocation();
            else
                showPinLocation();
        }
    }

    @Override
    public void setAddressText() {
        addressView.setCompoundDrawables(pinIcon, null, null, null);
        // The label prefers the title, then the address, then the this_location string, and treats
        // null, empty or whitespace-only text as missing; for example, a title of two spaces and
        // an address of Main St shows Main St.
        if (!TextUtils.isEmpty(selectedPlace.getTitle()) && !TextUtils.isEmpty(selectedPlace.getTitle().trim())) {
            addressView.setText(selectedPlace.getTitle());
        } else if (!TextUtils.isEmpty(selectedPlace.getAddress()) && !TextUtils.isEmpty(selectedPlace.getAddress().trim())) {
            addressView.setText(selectedPlace.getAddress());
        } else {
            addressView.setText(getString(R.string.this_location));
        }
    }

    @Override
    public void showList(boolean isShown) {
        // The list and the my-location button are always shown or hidden together.
        if (isShown) {
            listView.setVisibility(View.VISIBLE);
            myLocationButton.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            myLocationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}

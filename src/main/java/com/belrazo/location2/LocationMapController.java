/*
 * Drives a Google Maps location picker. It hosts a map fragment, connects an ApiClient for
 * location and place services, and keeps one shared Place, selectedPlace, in step with the camera
 * center. Camera moves, autocomplete picks, reverse geocoding and Places web requests all write
 * selectedPlace and report it to the LocationPresenter. Three AsyncTask subclasses fetch JSON off
 * the main thread and come back to it in onPostExecute. The flags addressUpdateEnabled,
 * pendingCurrentLocation and pendingItemClicks are set before a camera move and read in
 * onCameraChange to decide whether to clear, geocode or keep the current address. onCreate must
 * run before onViewCreated, and getCurrentLocation is a separate one-shot path that reports
 * through an Interactor.Callback.
 */
package com.belrazo.location2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.binder.ui.provider.LocationServiceProvider;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.location.LocationFragment;
import com.belrazo.location.Place;
import com.belrazo.location.SearchAutoCompleteAdapter;
import com.belrazo.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as map-ready, client-connection, camera-change and location listener, so all map and
 * client events arrive as calls on this one object.
 */
public class LocationMapController implements LocationServiceProvider, OnMapReadyCallback, ConnectionCallbacks, OnConnectionFailedListener, OnCameraChangeListener, LocationListener {

    /**
     * Shared result of the picker: written by onConnected, onCameraChange, the reverse-geocode
     * task and placeDetailsCallback, and read by the geocode and keyword tasks when they build
     * their URLs.
     */
    public Place selectedPlace = new Place();

    private static final String logTag = "c";
    /**
     * Used by both client paths when requesting location updates, with a 5000 ms interval and a 16
     * ms fastest interval.
     */
    private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000L).setFastestInterval(16L).setPriority(100);
    private LocationPresenter presenter;
    private Fragment fragment;
    /**
     * Read from manifest meta-data in onCreate and appended to every web service URL; it stays
     * null if the package lookup throws.
     */
    private String apiKey;
    private Context context;
    private GoogleMap googleMap;
    private GoogleApiClient googleApiClient;
    public SearchAutoCompleteAdapter autoCompleteAdapter;
    /**
     * Set only in onConnected, so animateToCurrentLocation does nothing until a last known
     * location has been read.
     */
    private LatLng currentLatLng = null;
    /**
     * Loaded in onMapReady; while it is null onCameraChange draws no marker.
     */
    private BitmapDescriptor markerIcon = null;
    /**
     * Set true before a move to the device location so that the next counted camera change runs a
     * reverse geocode even with address updates off; onCameraChange clears it once the task is
     * started.
     */
    private boolean pendingCurrentLocation = false;
    /**
     * When false, the next camera change keeps the current title and address instead of blanking
     * them; onCameraChange sets it back to true afterwards.
     */
    public boolean addressUpdateEnabled = true;
    /**
     * Initial bias box for autocomplete; onConnected replaces it with a box one degree each way
     * around the device location.
     */
    private LatLngBounds searchBounds = new LatLngBounds(new LatLng(-34.041458D, 150.790100D), new LatLng(-33.682247D, 151.383362D));
    /**
     * Counts list taps reported by notifyItemClick; a positive count makes the next camera change
     * skip selectedPlace entirely and resets the count to zero.
     */
    public int pendingItemClicks = 0;

    public LocationMapController() {
    }

    /**
     * Every presenter call in this class is guarded by a null check, so the controller still runs
     * without a presenter but reports nothing.
     */
    public void initialize(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    public void onStop(LocationFragment fragment) {
    }

    public void onDestroy(LocationFragment fragment) {
        // initMap reads this reference, so onCreate must run again before another onViewCreated.
        this.fragment = null;
    }

    public void onCreate(LocationFragment fragment, Bundle savedInstanceState) {
        this.fragment = fragment;
        // The hosting activity serves as context for the tasks, the image loader and getSnapshot.
        this.context = fragment.getActivity();

        try {
            // Looks up the geo API key in the application's meta-data; a NameNotFoundException is
            // only printed.
            this.apiKey = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128).metaData.getString("com.google.android.geo.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onViewCreated(LocationFragment fragment, View view, Bundle savedInstanceState) {
        try {
            // The map layout is inflated into the stub here; any exception, including one from
            // initMap, is caught and shown as a toast asking for the API key.
            ViewStub ex = (ViewStub) view.findViewById(R.id.mx_map_view_stub);
            ex.setLayoutResource(R.layout.layout_google_map_view);
            View v = ex.inflate();
            this.initMap(v);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Please check if you set google API key!", Toast.LENGTH_SHORT).show();
        }

    }

    private void initMap(View v) {
        Log.d(logTag, "initMap");
        // Reuses a map fragment already attached under R.id.map; only when none is found is a new
        // SupportMapFragment created and passed with R.id.map to a BackStackRecord of the child
        // fragment manager.
        SupportMapFragment mapFragment = (SupportMapFragment) this.fragment.getChildFragmentManager().findFragmentById(R.id.map);
        if(mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            FragmentManager mapOptions = this.fragment.getChildFragmentManager();
            mapOptions.getClass();
            FragmentTransaction mapViewObj = mapOptions.beginTransaction();
            mapViewObj.add(R.id.map, mapFragment, (String)null);
            mapViewObj.commit();
        }

        // onMapReady arrives later with the GoogleMap; until then googleMap is null and the
        // camera, snapshot and marker code does nothing.
        mapFragment.getMapAsync(this);
        GoogleApiClient.Builder ab = new GoogleApiClient.Builder(this.context);
        ab.addApi(LocationServices.API);
        ab.addApi(Places.GEO_DATA_API);
        ab.addApi(Places.PLACE_DETECTION_API);
        ab.addConnectionCallbacks(this);
        ab.addOnConnectionFailedListener(this);
        // This client has the controller as connection and failure listener, so onConnected below
        // fires once connect completes.
        this.googleApiClient = ab.build();
        this.googleApiClient.connect();
        // The adapter shares this client and starts with the default searchBounds; onConnected
        // narrows them later.
        this.autoCompleteAdapter = new PlaceAutocompleteAdapter(this.context, 17367050, this.googleApiClient, this.searchBounds, null);
    }

    public void onActivityResult(LocationFragment fragment, int requestCode, int resultCode, Intent data) {
    }

    public void onPause(LocationFragment fragment) {
        if(this.googleApiClient != null) {
            this.googleApiClient.disconnect();
        }

    }

    public void onResume(LocationFragment fragment) {
        if(this.googleApiClient != null) {
            this.googleApiClient.connect();
        }

        if(this.presenter != null && this.autoCompleteAdapter != null) {
            // Hands the adapter created in initMap to the presenter; before initMap has run there
            // is nothing to hand over.
            this.presenter.setAutoCompleteAdapter(this.autoCompleteAdapter);
        }

    }

    public void OnItemClickAutoTextView(int pos) {
        // Turning address updates off keeps the camera move started by placeDetailsCallback from
        // blanking the title and address it has just written.
        this.addressUpdateEnabled = false;
        SearchAutoCompleteAdapter.Suggestion suggestion = (SearchAutoCompleteAdapter.Suggestion)this.autoCompleteAdapter.getItem(pos);
        String placeId = String.valueOf(suggestion.primaryText);
        Log.i(logTag, "Autocomplete item selected: " + suggestion.secondaryText);
        GoogleApiClient apiClient = this.googleApiClient;
        // The single id is wrapped in an array because the request takes a list of ids.
        String[] placeIds = new String[]{placeId};
        for(int i = 0; i < placeIds.length; ++i) {
            String id = placeIds[i];
            Preconditions.checkArgument(id != null, "placeId == null");
            Preconditions.checkArgument(!id.isEmpty(), "placeId is empty");
        }
        // The request is queued on the shared client; the outcome reaches placeDetailsCallback
        // either at once below or later through the pending result.
        Places.GeoDataApi.getPlaceById(apiClient, placeIds).setResultCallback(this.placeDetailsCallback);

        Log.i(logTag, "Called getPlaceById to get Place details for " + suggestion.primaryText);
    }

    public void getSnapshot() {
        // Without a ready map there is nothing to capture, and the presenter is never closed.
        if(this.googleMap == null) {
            return;
        }

        final SnapshotReadyCallback callback = new SnapshotReadyCallback() {
            public void onSnapshotReady(Bitmap bitmap) {
                Log.d(logTag, "GoogleMap onMapScreenShot");
                String cached = context.getCacheDir().getPath();
                // Each capture gets a fresh name from the clock, e.g. a time of 12345 ms gives
                // Location_12345.png in the cache dir.
                String randomFileName = "Location_" + System.currentTimeMillis();
                File pngFile = new File(cached, randomFileName + ".png");
                // Saved at quality 100; the thumbnail path from createThumbnailImage is passed
                // along with the full image path.
                ImageUtil.saveAsPNG(bitmap, pngFile, 100);
                String thumbnail = ImageUtil.createThumbnailImage(cached, bitmap);
                if(presenter != null) {
                    presenter.setFilePath(pngFile.getPath(), thumbnail);
                    // closeForResult runs only after setFilePath, so the presenter holds both
                    // paths when it closes.
                    presenter.closeForResult();
                }

            }
        };
        // The snapshot is requested inside the map-loaded callback, so capture waits until the map
        // reports it has loaded.
        this.googleMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {
            public void onMapLoaded() {
                googleMap.snapshot(callback);
            }
        });
    }

    public void searchPlaceByKeyWord(String keyword) {
        // Progress is hidden again in KeywordSearchTask.showResults whether or not results came
        // back.
        this.showProgress();
        (new KeywordSearchTask(this.context)).execute(new String[]{keyword});
    }

    public void notifyItemClick() {
        // The next camera change sees the positive count, resets it and leaves selectedPlace
        // untouched.
        ++this.pendingItemClicks;
        this.addressUpdateEnabled = false;
    }

    public void animateToCurrentLocation() {
        if(this.googleMap != null && this.currentLatLng != null) {
            // With both flags set, the resulting camera change skips the immediate blanking, still
            // reverse-geocodes the new center, then clears pendingCurrentLocation and re-enables
            // updates.
            this.addressUpdateEnabled = false;
            this.pendingCurrentLocation = true;
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(this.currentLatLng), (CancelableCallback)null);
        }

    }

    public void animateTo(Place place) {
        if(this.googleMap != null && place != null) {
            // The flags are left alone here; OnItemClickAutoTextView has already turned address
            // updates off before its result leads to this call.
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(place.getLatitude(), place.getLongitude())), (CancelableCallback)null);
        }

    }

    /**
     * One-shot lookup that needs no map: it builds its own client, stores it in googleApiClient so
     * the inner onConnected can reach it, and reports either a Place with a cover image path or an
     * error through callback.
     */
    public void getCurrentLocation(Context currentContext, final Interactor.Callback callback) {
        // Replaces the context set in onCreate; the inner task uses this one for the cache dir and
        // resources.
        this.context = currentContext;
        GoogleApiClient.Builder ab = new GoogleApiClient.Builder(currentContext);
        ab.addApi(LocationServices.API);
        ab.addApi(Places.GEO_DATA_API);
        ab.addApi(Places.PLACE_DETECTION_API);
        final Interactor.Callback fcallback = callback;
        ConnectionCallbacks connectionCallbacks = new ConnectionCallbacks() {
            public void onConnected(Bundle bundle) {
                Log.d(logTag, "onConnected");
                FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
                GoogleApiClient apiClient = googleApiClient;
                // Updates are requested with a listener that ignores them; only the last known
                // location read just below is used.
                LocationListener updatesListener = new LocationListener() {
                    public void onLocationChanged(Location location) {
                    }
                };
                Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
                fusedLocationProviderApi.requestLocationUpdates(apiClient, locationRequest, updatesListener);
                if(googleApiClient.isConnected()) {
                    Location location = fusedLocationProviderApi.getLastLocation(googleApiClient);
                    fusedLocationProviderApi.removeLocationUpdates(apiClient, updatesListener);
                    apiClient.disconnect();
                    // A null last location ends the lookup with onError and no Place.
                    if(location == null) {
                        Log.e(logTag, "mGoogleApiClient location is null");
                        fcallback.onError(0, "Can not get current location.");
                        return;
                    }

                    final Place place = new Place();
                    place.setLatitude(location.getLatitude());
                    place.setLongitude(location.getLongitude());

                    // Stays empty if the package lookup throws.
                    String tmp = "";
                    try {
                        String key = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("com.google.android.geo.API_KEY");
                        String urlPattern = "https://maps.googleapis.com/maps/api/staticmap?center=%s,%s&markers=color:red%s%s,%s&zoom=12&size=600x400&key=%s";
                        // The %7C piece is passed as an argument rather than written into the
                        // pattern, so String.format does not read its percent sign as a specifier;
                        // for 1.5, 2.5 the query becomes
                        // center=1.5,2.5&markers=color:red%7C1.5,2.5&zoom=12&size=600x400&key= followed by the key.
                        tmp = String.format(urlPattern, new Object[]{Double.valueOf(place.getLatitude()), Double.valueOf(place.getLongitude()), "%7C", Double.valueOf(place.getLatitude()), Double.valueOf(place.getLongitude()), key});
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    (new AsyncTask() {
                        public String loadCoverImage(String... urls) {
                            String ret = null;
                            RequestBuilder result = Glide.with(context).load(urls[0]);
                            // The same request is downloaded only, as a File of the original size.
                            // d.get blocks this background thread until the load ends; an
                            // interrupt or a failed load leaves ret null.
                            FutureTarget<File> d = result.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                            try {
                                ret = ((File) d.get()).getPath();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } finally {
                                // Falls back to the bundled pin image whenever the download gives no file
                                if(TextUtils.isEmpty(ret)) {
                                    String cached = context.getCacheDir().getPath();
                                    // The fallback file has a fixed name and is written only when
                                    // absent, so later calls reuse the same file.
                                    File file = new File(cached, "Location_Cover.png");
                                    if(!file.exists()) {
                                        ImageUtil.saveAsPNG(BitmapFactory.decodeResource(context.getResources(), R.drawable.location_pin_2), file, 100);
                                    }

                                    ret = file.getPath();
                                }

                                // Returning from finally hands back a path even after a caught
                                // exception, and any exception still in flight is discarded.
                                return ret;
                            }
                        }

                        protected Object doInBackground(Object[] params) {
                            return this.loadCoverImage((String[])params);
                        }

                        protected void onPostExecute(Object cover) {
                            this.onCoverReady((String)cover);
                        }

                        public void onCoverReady(String cover) {
                            // Runs on the main thread through onPostExecute, so the caller's
                            // onCompleted sees the Place with its cover path already set.
                            place.setOriginalPath(cover);
                            fcallback.onCompleted(place);
                        }
                    }).execute(new String[]{tmp});
                } else {
                    Log.w(logTag, "mGoogleApiClient is not connected");
                    fcallback.onError(0, "Can not get current location.");
                }

            }

            public void onConnectionSuspended(int i) {
            }
        };
        ab.addConnectionCallbacks(connectionCallbacks);
        OnConnectionFailedListener failedListener = new OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                // A connection failure reports the same error text as a missing location.
                callback.onError(0, "Can not get current location.");
            }
        };
        ab.addOnConnectionFailedListener(failedListener);
        // Building this client overwrites googleApiClient, so a client created by initMap is no
        // longer held by the controller.
        this.googleApiClient = ab.build();
        this.googleApiClient.connect();
    }

    /**
     * Receives the updates requested in onConnected but ignores them; the location is read once
     * there instead.
     */
    public void onLocationChanged(Location location) {
    }

    public void onMapReady(GoogleMap map) {
        Log.d(logTag, "onMapReady");
        // showList(true) runs as soon as the map is ready, before the device location is known.
        if(this.presenter != null) {
            this.presenter.showList(true);
        }

        MapsInitializer.initialize(this.context);
        // The icon must be set before onCameraChange can draw the marker.
        this.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_pin);
        map.setMyLocationEnabled(true);
        // From here on every camera change drives the place update cycle in onCameraChange.
        map.setOnCameraChangeListener(this);
        this.googleMap = map;
        UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings = this.googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        this.googleMap.setMapType(1);
    }

    /**
     * Runs when the initMap client connects: it requests updates to this controller, then centers
     * the map on the last known location and seeds selectedPlace with it.
     */
    public void onConnected(Bundle connectionHint) {
        Log.d(logTag, "onConnected");
        FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
        GoogleApiClient apiClient = this.googleApiClient;
        Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
        fusedLocationProviderApi.requestLocationUpdates(apiClient, locationRequest, this);
        if(this.googleApiClient.isConnected()) {
            Location location = fusedLocationProviderApi.getLastLocation(this.googleApiClient);
            // With no last location the default bounds stay in place and the camera is not moved.
            if(location == null) {
                Log.e(logTag, "mGoogleApiClient location is null");
                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.selectedPlace.setLatitude(latitude);
            this.selectedPlace.setLongitude(longitude);
            this.currentLatLng = new LatLng(latitude, longitude);
            // Both flags are set before the move so the following camera change does not blank the
            // text yet still reverse-geocodes; notifyPlaceChanged below also sees
            // pendingCurrentLocation as true.
            this.pendingCurrentLocation = true;
            this.addressUpdateEnabled = false;
            // Moves without animation at zoom 15 through moveCameraTo.
            this.moveCameraTo(this.currentLatLng);
            Log.d(logTag, "latitude:" + latitude + "-longitude:" + longitude);
            this.notifyPlaceChanged(true);
            // The bias box spans one degree each way, e.g. latitude 10 and longitude 20 give
            // corners (9, 19) and (11, 21).
            this.searchBounds = new LatLngBounds(new LatLng(latitude - 1.0D, longitude - 1.0D), new LatLng(latitude + 1.0D, longitude + 1.0D));
            ((PlaceAutocompleteAdapter)this.autoCompleteAdapter).setBounds(this.searchBounds);
        } else {
            Log.w(logTag, "mGoogleApiClient is not connected");
        }

    }

    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d(logTag, "onCameraChange");
        LatLng center = cameraPosition.target;
        double latitude = center.latitude;
        double longitude = center.longitude;
        Log.d(logTag, "onCameraChange latitude:" + latitude + "-longitude:" + longitude);
        // A center with exactly 0 latitude or 0 longitude is ignored entirely: no marker and no
        // update.
        if(latitude != 0.0D && longitude != 0.0D) {
            if(this.googleMap != null && this.markerIcon != null) {
                // Clearing first keeps exactly one marker, at the new center.
                this.googleMap.clear();
                this.googleMap.addMarker((new MarkerOptions()).position(new LatLng(latitude, longitude)).icon(this.markerIcon));
            }

            // A pending list tap means selectedPlace already holds that item, so only the counter
            // and flag are reset; no geocode or nearby search runs.
            if(this.pendingItemClicks > 0) {
                this.pendingItemClicks = 0;
                this.addressUpdateEnabled = true;
            } else {
                this.selectedPlace.setLatitude(latitude);
                this.selectedPlace.setLongitude(longitude);
                if(this.addressUpdateEnabled) {
                    // Blank title and address show for the new spot until the geocode result fills
                    // the address.
                    this.selectedPlace.setAddress("");
                    this.selectedPlace.setTitle("");
                    this.notifyPlaceChanged(true);
                }

                // A move to the device location is geocoded even with address updates off;
                // pendingCurrentLocation is cleared right after the task starts, before its result
                // arrives.
                if(this.pendingCurrentLocation || this.addressUpdateEnabled) {
                    (new ReverseGeocodeTask(this.context)).execute(new Void[0]);
                    this.pendingCurrentLocation = false;
                }

                // Re-enabled so only the one camera change after an autocomplete pick or
                // device-location move keeps the old text.
                this.addressUpdateEnabled = true;
                // Nearby places are refreshed for every camera change that reaches this branch.
                this.searchNearby(latitude, longitude);
            }

        }
    }

    public void onConnectionSuspended(int i) {
    }

    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    private void moveCameraTo(LatLng postion) {
        // Zoom is fixed at 15 for every move made through this method.
        this.moveCamera(CameraUpdateFactory.newCameraPosition((new CameraPosition.Builder()).target(postion).zoom(15.0F).build()));
    }

    private void moveCamera(CameraUpdate update) {
        this.moveCameraWithCallback(update, (CancelableCallback)null);
    }

    private void moveCameraWithCallback(CameraUpdate update, CancelableCallback callback) {
        // Does nothing before onMapReady has stored the map.
        if(this.googleMap != null) {
            this.googleMap.moveCamera(update);
        }

    }

    public void showProgress() {
        if(this.presenter != null) {
            this.presenter.showProgress();
        }

    }

    public void hideProgress() {
        if(this.presenter != null) {
            this.presenter.hideProgress();
        }

    }

    private String readStream(InputStream is) {
        // The \A delimiter matches only at the start of input, so next returns the whole stream as
        // one token; an empty stream gives the empty string.
        Scanner s = (new Scanner(is)).useDelimiter("\\A");
        return s.hasNext()?s.next():"";
    }

    private ArrayList parsePlaces(String placesJson) {
        // Any JSON error makes the result null, so one item lacking name, vicinity or geometry
        // drops the whole list; an empty results array gives an empty list.
        ArrayList places = null;

        try {
            JSONObject ex = new JSONObject(placesJson);
            JSONArray placesArray = ex.getJSONArray("results");
            places = new ArrayList();

            for(int i = 0; i < placesArray.length(); ++i) {
                JSONObject place = (JSONObject)placesArray.get(i);
                Place placeObj = new Place();
                placeObj.setTitle(place.getString("name"));
                placeObj.setAddress(place.getString("vicinity"));
                // geometry and location are read as strings and parsed again; getString on a
                // nested object returns its JSON text.
                JSONObject geometry = new JSONObject(place.getString("geometry"));
                JSONObject location = new JSONObject(geometry.getString("location"));
                placeObj.setLatitude(location.getDouble("lat"));
                placeObj.setLongitude(location.getDouble("lng"));
                places.add(placeObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            places = null;
        }

        return places;
    }

    private String parseAddressJson(String jsonString) {
        String address = null;

        try {
            JSONObject ex = new JSONObject(jsonString);
            JSONArray results = ex.getJSONArray("results");
            // Only the first result's formatted_address is used; no results or a JSON error yields
            // null.
            if(results.length() > 0) {
                JSONObject item = (JSONObject)results.get(0);
                address = item.getString("formatted_address");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return address;
    }

    private void searchNearby(double latitude, double longitude) {
        Log.d(logTag, "nearbySearch");
        if(this.presenter != null) {
            // The list is cleared before the request so earlier nearby items do not linger while
            // the new ones load.
            this.presenter.clearListItems();
        }

        this.showProgress();
        (new NearbySearchTask(this.context)).execute(new Double[]{Double.valueOf(latitude), Double.valueOf(longitude)});
    }

    public void showListItems(ArrayList places) {
        // A null list from a failed request is ignored, leaving the presenter's list as it is.
        if(places != null) {
            if(this.presenter != null) {
                this.presenter.setListItems(places);
            }

        }
    }

    private void notifyPlaceChanged(boolean showNonEmptyList) {
        if(this.presenter != null) {
            // pendingCurrentLocation is passed as it stands at call time, so it is true for the
            // call in onConnected and false after the geocode task has been started.
            this.presenter.setPlace(this.selectedPlace, showNonEmptyList, this.pendingCurrentLocation);
        }

    }

    /**
     * Turns selectedPlace into a street address through the geocode web service and writes it back
     * on the main thread.
     */
    private class ReverseGeocodeTask extends AsyncTask {
        private Context context;

        public ReverseGeocodeTask(Context context) {
            this.context = context;
        }

        protected String reverseGeocode(Void... contextParams) {
            URL url = null;
            HttpURLConnection urlConnection = null;

            try {
                // Coordinates are copied from selectedPlace in onPreExecute, when the task is
                // started, so a later camera change does not alter them.
                String ex = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + this.latitude + "," + this.longitude + "&key=" + LocationMapController.this.apiKey;
                url = new URL(ex);
                // The connection is wrapped by FirebasePerfUrlConnection.instrument before its
                // stream is read.
                urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                String response = LocationMapController.this.readStream(in);
                // A null from the parse or from an error path becomes an empty address in
                // applyAddress.
                return LocationMapController.this.parseAddressJson(response);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                urlConnection.disconnect();
            }
        }

        protected void applyAddress(String address) {
            // The title is always cleared and notifyPlaceChanged is called with false, whatever
            // the lookup returned.
            if(!TextUtils.isEmpty(address)) {
                LocationMapController.this.selectedPlace.setAddress(address);
            } else {
                LocationMapController.this.selectedPlace.setAddress("");
            }

            LocationMapController.this.selectedPlace.setTitle("");
            LocationMapController.this.notifyPlaceChanged(false);
        }

        private double latitude;
        private double longitude;

        protected void onPreExecute() {
            this.latitude = LocationMapController.this.selectedPlace.getLatitude();
            this.longitude = LocationMapController.this.selectedPlace.getLongitude();
        }

        protected Object doInBackground(Object[] params) {
            return this.reverseGeocode((Void[])params);
        }

        protected void onProgressUpdate(Object[] values) {
            this.onProgress((Integer[])values);
        }

        public void onProgress(Integer... values) {
        }

        protected void onPostExecute(Object result) {
            this.applyAddress((String)result);
        }
    }

    /**
     * Declared after the other fields but still set during construction, before
     * OnItemClickAutoTextView can read it.
     */
    private ResultCallback<PlaceBuffer> placeDetailsCallback = new ResultCallback<PlaceBuffer>() {

        public void handlePlaceResult(PlaceBuffer places) {
            // A failed query only logs, leaving selectedPlace and the camera as they were; the
            // buffer is released on both paths.
            if(!places.getStatus().isSuccess()) {
                Log.e(logTag, "Place query did not complete. Error: " + places.getStatus().toString());
                places.release();
            } else {
                // Row 0 holds the single place requested by id.
                com.google.android.gms.location.places.Place place = places.get(0);
                selectedPlace.setTitle(place.getName().toString());
                selectedPlace.setAddress(place.getAddress().toString());

                LatLng latLng = place.getLatLng();
                selectedPlace.setLatitude(latLng.latitude);
                latLng = place.getLatLng();
                selectedPlace.setLongitude(latLng.longitude);
                notifyPlaceChanged(false);
                // The animation triggers onCameraChange with address updates off, so the title and
                // address just set are neither blanked nor replaced by a geocode.
                animateTo(selectedPlace);
                if(presenter != null) {
                    presenter.setAddressText();
                }

                Log.i(logTag, "Place details received: " + place.getName());
                places.release();
            }

        }

        @Override
        public void onResult(PlaceBuffer result) {
            handlePlaceResult(result);
        }
    };

    /**
     * Searches within 50000 m of selectedPlace for the given keyword and shows the matches in the
     * search result list.
     */
    private class KeywordSearchTask extends AsyncTask {
        private Context context;

        public KeywordSearchTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
        }

        protected ArrayList searchKeyword(String... contextParams) {
            URL url = null;
            HttpURLConnection urlConnection = null;

            try {
                // The center is selectedPlace as read on the background thread, and the radius is
                // 50000 here against 1000 in NearbySearchTask.
                String ex = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + LocationMapController.this.selectedPlace.getLatitude() + "," + LocationMapController.this.selectedPlace.getLongitude() + "&radius=50000&keyword=" + URLEncoder.encode(contextParams[0], "UTF-8") + "&key=" + LocationMapController.this.apiKey;
                url = new URL(ex);
                urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                String response = LocationMapController.this.readStream(in);
                return LocationMapController.this.parsePlaces(response);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                urlConnection.disconnect();
            }
        }

        protected void onProgressUpdate(Object[] values) {
            this.onProgress((Integer[])values);
        }

        public void onProgress(Integer... values) {
        }

        protected void onPostExecute(Object places) {
            this.showResults((ArrayList)places);
        }

        public void showResults(ArrayList places) {
            // Null results from a failed request or parse leave the current search list alone,
            // while progress is hidden either way.
            if(places != null && LocationMapController.this.presenter != null) {
                LocationMapController.this.presenter.setSearchResultListItems(places);
            }

            LocationMapController.this.hideProgress();
        }

        protected Object doInBackground(Object[] params) {
            return this.searchKeyword((String[])params);
        }
    }

    /**
     * Fetches places within 1000 m of the coordinates passed to execute and shows them in the main
     * list.
     */
    private class NearbySearchTask extends AsyncTask {
        private Context context;

        public NearbySearchTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
        }

        protected ArrayList fetchNearbyPlaces(Double... locationParams) {
            URL url = null;
            HttpURLConnection urlConnection = null;

            try {
                // locationParams[0] is the latitude and locationParams[1] the longitude, in the
                // order searchNearby passes them.
                String ex = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + locationParams[0] + "," + locationParams[1] + "&radius=1000&key=" + LocationMapController.this.apiKey;
                url = new URL(ex);
                urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                String response = LocationMapController.this.readStream(in);
                return LocationMapController.this.parsePlaces(response);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                urlConnection.disconnect();
            }
        }

        protected void onProgressUpdate(Object[] values) {
            this.onProgress((Integer[])values);
        }

        public void onProgress(Integer... values) {
        }

        protected void onPostExecute(Object places) {
            this.showNearbyPlaces((ArrayList)places);
        }

        public void showNearbyPlaces(ArrayList places) {
            if(places != null) {
                LocationMapController.this.showListItems(places);
            }

            // Runs even on failure, so the indicator started in searchNearby always stops.
            LocationMapController.this.hideProgress();
        }

        protected Object doInBackground(Object[] params) {
            return this.fetchNearbyPlaces((Double[])params);
        }
    }
}

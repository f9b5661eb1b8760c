/*
 * Shows a page's geographic location on a map. When attached, it inserts a MapView as the lowest
 * child, inset at top and bottom by the action bar height, and requests the map asynchronously;
 * onMapReady configures the map and reads the page's "geo_location" tag to center the camera at
 * zoom 15 and drop a pin with title and address. Lifecycle calls are forwarded to the MapView, and
 * saveMapAsBitmap snapshots it through the drawing cache.
 */
package com.belrazo.location2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.page.location.AbsLocationPageContainer;
import com.belrazo.binder.ui.util.JSONUtil;
import com.belrazo.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapPageContainer extends AbsLocationPageContainer implements OnMapReadyCallback {

    private static final String TAG = "a";
    private MapView mapView;

    private GoogleMap googleMap;
    private UiSettings uiSettings;
    private Marker marker;
    /**
     * Set only in onMapReady; addLocationMarker returns early while it is null, so a pin can
     * appear only once the map is ready.
     */
    private BitmapDescriptor pinIcon = null;

    public MapPageContainer(Context context) {
        super(context);
        init();
    }

    /**
     * Expects the tag to be JSON with "title", "address" and a "location" object holding "lat" and
     * "lng"; a missing tag, unparseable JSON or a page without tags logs and draws nothing.
     */
    private void getLocation() {
        if (mPage != null) {
            Map<String, String> pageTags = mPage.getPageTags();
            if (pageTags != null) {
                String geoLocation = pageTags.get("geo_location");
                if (TextUtils.isEmpty(geoLocation)) {
                    Log.e(TAG, "getLocation() geoLocation null ");
                    return;
                }
                Map<String, Object> map = JSONUtil.parse(geoLocation);
                if (map == null) {
                    Log.e(TAG, "getLocation() map null ");
                    return;
                }
                String title = (String) map.get("title");
                String address = (String) map.get("address");
                Object location = map.get("location");
                // Only a location value of type JSONObject is used; any other type, or none, is
                // logged and neither camera nor marker changes.
                if (location instanceof JSONObject) {
                    // A JSONException is printed and nothing is drawn: for {"lat":10.5} reading
                    // lng throws, and neither camera nor marker changes.
                    double lat = 0.0, lng = 0.0;
                    try {
                        lat = ((JSONObject) location).getDouble("lat");
                        lng = ((JSONObject) location).getDouble("lng");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    LatLng latLng = new LatLng(lat, lng);
                    moveCamera(latLng);
                    addLocationMarker(latLng, title, address);
                } else {
                    Log.e(TAG, "getLocation() ! location instanceof JSONObject ");
                }

            }
        }
    }

    private void init() {
        mapView = new MapView(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        // The same margin is applied top and bottom, and index 0 places the map behind the
        // container's other children.
        int margin = (int) getResources().getDimension(R.dimen.action_bar_height);
        params.setMargins(0, margin, 0, margin);

        mapView.setLayoutParams(params);
        super.addView(mapView, 0);
        loadMapAsync();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        super.removeView(mapView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every intercepted event is fed to the gesture detector; its result is only logged, and
        // the interception decision is left to the superclass.
        if (mGestureDetector.onTouchEvent(ev)) {
            Log.d(TAG, "onInterceptTouchEvent gesture is detected");
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializing Maps here makes BitmapDescriptorFactory usable for the pin icon below.
        MapsInitializer.initialize(getContext());
        this.googleMap = googleMap;

        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        uiSettings = this.googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_pin);

        // Runs last because moveCamera and addLocationMarker need googleMap and pinIcon to be set.
        getLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public Bitmap saveMapAsBitmap() {
        // Temporarily enables caching with a transparent background, builds the cache, copies it,
        // then restores the view's own settings; any exception is logged and null returned.
        try {
            mapView.clearFocus();
            mapView.setPressed(false);

            boolean willNotCache = mapView.willNotCacheDrawing();
            mapView.setWillNotCacheDrawing(false);

            int backgroundColor = mapView.getDrawingCacheBackgroundColor();
            mapView.setDrawingCacheBackgroundColor(0);

            // A non-zero background color means an existing cache was drawn with that background,
            // so it is discarded before rebuilding.
            if (backgroundColor != 0) {
                mapView.destroyDrawingCache();
            }
            mapView.buildDrawingCache();

            Bitmap cacheBitmap = mapView.getDrawingCache();
            if (cacheBitmap == null) {
                mapView.setWillNotCacheDrawing(willNotCache);
                mapView.setDrawingCacheBackgroundColor(backgroundColor);
                return null;
            }
            // The copy is needed because destroyDrawingCache recycles the cache bitmap on the next
            // step.
            Bitmap copy = Bitmap.createBitmap(cacheBitmap);

            mapView.destroyDrawingCache();
            mapView.setWillNotCacheDrawing(willNotCache);
            mapView.setDrawingCacheBackgroundColor(backgroundColor);
            return copy;
        } catch (Exception e) {
            Log.e(TAG, "create map error=" + e.getMessage());
        }

        return null;
    }

    @SuppressWarnings("ResourceType")
    private void loadMapAsync() {
        // The page is taken from the view tag at attach time, so the tag must be set before the
        // container is attached; with no page, onMapReady draws nothing.
        mPage = (BinderPage) super.getTag();
        if (mapView != null) {
            mapView.getMapAsync(this);
        }
    }

    private void moveCamera(LatLng latLng) {
        if (googleMap != null && latLng != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to the location
                    .zoom(15).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    private void addLocationMarker(LatLng latLng, String title, String address) {
        if (googleMap == null || latLng == null || pinIcon == null) {
            return;
        }
        // When only one of title and address is present it fills the other: title "" and address
        // "Main St" give both "Main St". With both empty the pin has no info text.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(address)) {
            title = address;
        } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(address)) {
            address = title;
        }
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(address)) {
            marker = googleMap.addMarker(new MarkerOptions()
                    .title(title)
                    .snippet(address)
                    .position(latLng)
                    .icon(pinIcon));
        } else {
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(pinIcon));
        }
        marker.showInfoWindow();

        // The listener toggles the info window of the single stored marker; returning true keeps
        // the map's default click handling from reopening it.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (MapPageContainer.this.marker.isInfoWindowShown()) {
                    MapPageContainer.this.marker.hideInfoWindow();
                } else {
                    MapPageContainer.this.marker.showInfoWindow();
                }
                mapView.invalidate();
                return true;
            }
        });
    }

}

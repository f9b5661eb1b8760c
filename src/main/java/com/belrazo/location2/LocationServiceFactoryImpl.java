/*
 * Hands out one LocationMapController per factory instance, created lazily on first request with
 * double-checked locking on the LocationMapController class.
 */
package com.belrazo.location2;

import com.belrazo.binder.ui.app.LocationServiceFactory;
import com.belrazo.binder.ui.provider.LocationServiceProvider;

public class LocationServiceFactoryImpl implements LocationServiceFactory {

    private volatile LocationServiceProvider locationProvider;

    @Override
    public LocationServiceProvider getLocationProvider() {
        // The first call creates the controller inside the lock; later calls return the same
        // instance without locking.
        if (locationProvider == null) {
            synchronized (LocationMapController.class) {
                if (locationProvider == null) {
                    locationProvider = new LocationMapController();
                }
            }
        }
        return locationProvider;
    }
}

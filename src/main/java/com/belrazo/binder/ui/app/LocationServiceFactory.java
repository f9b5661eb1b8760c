/*
 * Gives the chat UI its location service (ChatClient sets LocationServiceFactoryImpl). Declared
 * nowhere in the tree; written from that implementation.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.provider.LocationServiceProvider;

public interface LocationServiceFactory {

    LocationServiceProvider getLocationProvider();
}

/*
 * Configures map support for chats by installing location service and page container factories.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.location2.LocationServiceFactoryImpl;
import com.belrazo.location2.PageContainerFactory;
import com.belrazo.sdk.chat.controller.ChatConfig;

public class ChatConfigHelper {
    public void setMapType(ChatConfig.MapType mapType) {
        // Every map type uses the same location service and page container factories.
        switch (mapType) {
            case GOOGLE_MAP:
            default:
                // Both factories go into application-wide holders, a delegate singleton and a
                // static setter, and fresh instances are created on every call.
                ApplicationDelegate.getInstance().setLocationServiceFactory(new LocationServiceFactoryImpl());
                PageContainerProvider.setPageContainerFactory(new PageContainerFactory());
        }
    }
}

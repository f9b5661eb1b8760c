/*
 * The host app's services that the chat UI uses when the host sets them: push notifications and
 * cloud storage. Declared nowhere in the tree; written from its callers (ApplicationDelegate,
 * FlowShareFileHelper), which skip a service that is null.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.provider.PushNotificationProvider;

public interface PartnerServiceFactory {

    PushNotificationProvider getPushNotificationProvider();

    CloudStorageServiceProvider getCloudStorageProvider();
}

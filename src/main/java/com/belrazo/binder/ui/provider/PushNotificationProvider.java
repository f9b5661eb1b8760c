/*
 * The host app's push notifications, told when the chat user is registered (signed in) and
 * unregistered (signed out). Declared nowhere in the tree; written from ApplicationDelegate.
 */
package com.belrazo.binder.ui.provider;

public interface PushNotificationProvider {

    void registered();

    void unregistered();
}

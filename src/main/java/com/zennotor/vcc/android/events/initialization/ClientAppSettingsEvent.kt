/*
 * Published when the client application's settings have been received.
 */
package com.zennotor.vcc.android.events.initialization

class ClientAppSettingsEvent

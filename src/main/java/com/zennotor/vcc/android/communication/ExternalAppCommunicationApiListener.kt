/*
 * The screen that listens to the host app's broadcasts while the component runs (VccBaseActivity);
 * the broadcasts it listens to are named in PelvitorDefaultExternalAppCommunicationApiKt.
 */
package com.zennotor.vcc.android.communication

interface ExternalAppCommunicationApiListener

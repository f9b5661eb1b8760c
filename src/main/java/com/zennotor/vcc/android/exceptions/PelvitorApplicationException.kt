/*
 * The unchecked exception UserGlobalInactivityBroadcaster throws when its tap stream fails.
 * Written from that caller (it throws it without arguments).
 */
package com.zennotor.vcc.android.exceptions

class PelvitorApplicationException : RuntimeException()

/*
 * Published when the customer is logged out through the relay.
 */
package com.zennotor.vcc.android.events.interaction.closing

class RelayLogoutEvent

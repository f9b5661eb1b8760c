/*
 * Published to keep the customer's session alive.
 */
package com.zennotor.vcc.android.events.citi.sessionmanagement

class ExtendKeepAliveEvent

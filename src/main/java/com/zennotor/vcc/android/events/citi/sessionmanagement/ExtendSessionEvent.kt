/*
 * Published to extend the customer's session.
 */
package com.zennotor.vcc.android.events.citi.sessionmanagement

class ExtendSessionEvent

/*
 * Published when the consultant has put the interaction on hold.
 */
package com.zennotor.vcc.android.events.hold

class InteractionOnHoldEvent

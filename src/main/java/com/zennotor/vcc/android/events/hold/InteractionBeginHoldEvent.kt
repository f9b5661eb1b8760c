/*
 * Published when the consultant begins putting the interaction on hold.
 */
package com.zennotor.vcc.android.events.hold

class InteractionBeginHoldEvent

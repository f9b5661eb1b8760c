/*
 * Published when the session has been ended from outside the component.
 */
package com.zennotor.vcc.android.events.interaction.closing

class ExternalSessionTerminatedEvent

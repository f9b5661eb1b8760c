/*
 * Published when the customer cancels the initialization.
 */
package com.zennotor.vcc.android.events.interaction.initialization

class CancelInitializationEvent

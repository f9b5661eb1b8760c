/*
 * Published when the customer's party of the interaction has been initialized.
 */
package com.zennotor.vcc.android.events.interaction.initialization

class CustomerPartyInitializedEvent

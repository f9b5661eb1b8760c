/*
 * Published when the consultant asks to transfer the interaction.
 */
package com.zennotor.vcc.android.events.transfer

class InteractionTransferRequestedEvent

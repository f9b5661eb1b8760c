/*
 * Waiting screen for a transfer that reuses the interaction initialization view and only swaps its
 * texts for transfer wording.
 */
package com.zennotor.vcc.android.view.transfer

import android.content.Context
import android.util.AttributeSet

import com.zennotor.vcc.android.helpers.InteractionTypeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.initializing.DemoInteractionInitializationView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class DemoTransferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DemoInteractionInitializationView(context, attrs, defStyle) {
    override fun setTexts(interactionType: InteractionType) {
        // The interaction type becomes a display label once, and that label is formatted into both
        // the header and the transfer waiting message.
        val type = InteractionTypeHelper.toString(interactionType, textResourceProvider)
        interactionHeader.text = textResourceProvider.getSpanned(ApplicationTextResourcesKey.MobileWaitingHeader, type)
        interactionSubHeader.text = textResourceProvider.getSpanned(ApplicationTextResourcesKey.TransferWaitingMessage, type)
    }
}

/*
 * Supplies the survey thematic group name straight from the interaction config's entry type, read
 * again on every access.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.interaction.model.InteractionConfig

class PelvitorThematicGroup(private val interactionConfig: InteractionConfig) : ThematicGroup {
    override val name: String
        get() {
            return interactionConfig.entryType
        }
}

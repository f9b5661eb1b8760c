/*
 * Starts the soft-token (mobile key) activation for a context (MelvaVoManagerImpl shows the flow's
 * screens over the current activity and starts the view model's process).
 */
package melvavo

import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import events.SoftTokenEvent

interface MelvaVoManager {
    fun activeMelvaVo(
        melvaVoContext: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any?, MelvaVoCallback>
    )
}

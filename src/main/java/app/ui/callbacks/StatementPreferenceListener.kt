/*
 * Callbacks for a statement-preference view: shown, hidden, closed, and savePreference with the
 * chosen StatementPreferenceEntity.
 */
package app.ui.callbacks

import com.sc.core_model.entities.StatementPreferenceEntity

interface StatementPreferenceListener {
    fun onShown()
    fun onHidden()
    fun savePreference(pref: StatementPreferenceEntity)
    fun onClose()
}

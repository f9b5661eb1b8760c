/*
 * StatementPreferenceListener that ignores visibility and close events and drops the preference
 * given to savePreference.
 */
package callbacks

import app.ui.callbacks.StatementPreferenceListener
import com.sc.core_model.entities.StatementPreferenceEntity

class StatementHandler : StatementPreferenceListener {
    override fun onShown() {

    }

    override fun onHidden() {
    }

    override fun savePreference(preference: StatementPreferenceEntity) {

    }

    override fun onClose() {
    }
}

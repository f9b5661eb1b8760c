/*
 * Receives the StatementPreferenceEntity of a tapped statement row for handling.
 */
package app.statements

import com.sc.core_model.entities.StatementPreferenceEntity

interface StatementListener {
    fun onStatementSelected(entity: StatementPreferenceEntity)
}

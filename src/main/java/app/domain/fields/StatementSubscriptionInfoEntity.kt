/*
 * Statement subscription flags and preferences; every field is nullable, so callers must handle
 * each one being absent.
 */
package app.domain.fields

import com.sc.core_model.entities.StatementPreferenceEntity

data class StatementSubscriptionInfoEntity(
    val firstTimeRegisteration: Boolean?,
    val iseAdviceEnable: Boolean?,
    val statementPreferences: List<StatementPreferenceEntity>?,
)

/*
 * Selection semantics for one row: it picks the string for key 23706 when the captured item is
 * selected, otherwise key 23707, and sets it as the receiver's content description.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.sc.core_model.entities.LocalNotificationEntity
import strings.StringLookup
import androidx.compose.ui.semantics.contentDescription

internal class MessageItemSelectedSemantics(
    private val item: LocalNotificationEntity
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = if (item.isSelected) StringLookup.lookup(23706) else StringLookup.lookup(23707)
    }
}

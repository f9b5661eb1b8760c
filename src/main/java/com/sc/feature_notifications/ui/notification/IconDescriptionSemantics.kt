/*
 * A semantics block that sets the ObjectRef's current element as the receiver's content description. The
 * element is read on each call, so any later assignment to it is picked up.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Ref
import androidx.compose.ui.semantics.contentDescription

internal class IconDescriptionSemantics(
    private val iconDescription: Ref.ObjectRef<String>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = iconDescription.element
    }
}

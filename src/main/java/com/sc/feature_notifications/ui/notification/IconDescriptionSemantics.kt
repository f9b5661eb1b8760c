/*
 * A semantics block that passes the receiver and the ObjectRef's current element to q_2.e. The
 * element is read on each call, so any later assignment to it is picked up.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Ref
import v1.q_2

internal class IconDescriptionSemantics(
    private val iconDescription: Ref.ObjectRef<String>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        q_2.e(
            semantics,
            iconDescription.element
        )
    }
}

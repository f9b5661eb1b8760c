/*
 * A composable icon for a notification row. It reads both the icon and its description from shared
 * ObjectRefs, so whatever holds those refs decides what is drawn and announced.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import androidx.compose.foundation.layout.padding
import app.icons2.IconSizes
import kotlin.jvm.internal.Ref
import app.theme.ThemeColor

internal class MessageItemIcon(
    private val icon: Ref.ObjectRef<ProtonIcons>,
    private val iconDescription: Ref.ObjectRef<String>
) {
    @Composable
    operator fun invoke() {
        // icon.element is read on each composition. The 10.dp padding is applied
        // before semantics. mergeDescendants = false stops this node from merging its children's
        // semantics. Tint comes from a theme attribute, and the size is the default icon size.
        ProtonIcon(
            icon = this.icon.element,
            modifier = Modifier.padding(10.dp)
                .semantics(
                    mergeDescendants = false,
                    IconDescriptionSemantics(iconDescription)
                ),
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
            size = IconSizes.defaultSize
        )
    }
}

/*
 * A composable icon for a notification row. It reads both the icon and its description from shared
 * ObjectRefs, so whatever holds those refs decides what is drawn and announced.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import d0.b0_2
import iconsize.DefaultIconSize
import kotlin.jvm.internal.Ref
import app.theme.ThemeColor

internal class MessageItemIcon(
    private val icon: Ref.ObjectRef<ProtonIcons>,
    private val iconDescription: Ref.ObjectRef<String>
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        // icon.element is read on each composition. The 10.dp modifier from b0_2.f is applied
        // before semantics. mergeDescendants = false stops this node from merging its children's
        // semantics. Tint comes from a theme attribute, and the size is DefaultIconSize.
        ProtonIcon(
            icon = this.icon.element,
            modifier = b0_2.f(Modifier, 10.dp)
                .semantics(
                    mergeDescendants = false,
                    IconDescriptionSemantics(iconDescription)
                ),
            tint = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
            size = DefaultIconSize
        )
    }
}

/*
 * Row content for one quick action, drawn as an optional icon followed by the action's translated
 * name. The label's font weight depends on whether this item's index equals the selected index.
 * Each instance captures its item and indices at construction, so a change in selection needs a
 * new instance.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.fields.NestedItem
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup
import app.translation.Translations
import app.theme3.Typography
import b2.q_2

/**
 * icon is a drawable resource id, and null means no image is drawn; composer must be non-null,
 * because both branches dereference it.
 */
class QuickActionItemContent(
    private val icon: Int?,
    private val quickAction: NestedItem,
    private val index: Int,
    private val selectedItemIndex: Int,
) : (RowScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Nothing changed since the last composition: keep the previous content
        if (((changed and 0x51) == 16) && composer!!.skipping) {
            // Skipping keeps the previously emitted icon and text, and reads none of the captured
            // fields.
            composer.skipToGroupEnd()
        } else {
            // With an icon, a 6dp end padding separates the image from the text; without one, the
            // text starts at the row's leading edge.
            icon?.let { iconId ->
                Image(
                    painter = painterResource(iconId),
                    contentDescription = StringLookup.lookup(41518),
                    modifier =
                        Modifier.padding(end = 6.dp).testTag(
                            StringLookup.lookup(41517),
                        ),
                )
            }

            // The translator is read from a composition local, so the label follows whatever
            // Translations the enclosing tree provides; the cast throws if that local holds
            // another type.
            val tips = (composer!!.consume(ToolBarLocals.toolBarLocal) as Translations).translate(quickAction.name, null)

            // With index 2 and selectedItemIndex 2 the weight is q_2.o, and any other index gets
            // q_2.n; copy keeps the rest of bodyMedium and changes only the size to 13sp.
            Text(
                text = tips,
                modifier =
                    Modifier.testTag(
                        StringLookup.lookup(41519),
                    ),
                fontWeight =
                    if (index == selectedItemIndex) q_2.o else q_2.n,
                style = Typography.bodyMedium.copy(fontSize = 13.sp),
            )
        }
    }
}

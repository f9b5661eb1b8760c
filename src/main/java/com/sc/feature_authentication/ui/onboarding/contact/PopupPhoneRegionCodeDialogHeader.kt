/*
 * Draws the header of the phone region code popup: a full-width column holding a box in which a
 * caret-down icon sits at the start and a title is centred across the whole width. Tapping the
 * icon calls onDismissClick, the only callback the header uses. When the flags report nothing new
 * and the composer is skipping, the group is skipped instead of redrawn.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.ColorToken
import com.sc.core_config.LocalStringResolver
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes
import kotlin.jvm.internal.Lambda
import crypto.StringLookup
import typography.AppTypography

// compiled from anonymous ComposableLambda
internal class PopupPhoneRegionCodeDialogHeader(
    private val onDismissClick: () -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Draws unless the masked flags equal 2 and the composer is skipping; for example changed
        // = 3 gives 3 and 11 = 3, not 2, so the header is drawn.
        if ((changed and 0b1011) != 0b0010 || !composer!!.skipping) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)) {
                    Box(modifier = Modifier.padding(start = 24.dp)) {
                        ProtonIcon(ProtonIcons.CaretDown, Modifier.clickable(onClick = { onDismissClick() }), ColorToken.Icon, IconSizes.regular)
                    }
                    // Aligned to the centre of the outer box rather than placed after the icon, so
                    // the title stays centred whatever the icon's width.
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        val headerText = LocalStringResolver.current.resolve(StringLookup.get(44121), null)
                        Text(text = headerText, color = ColorToken.TextColor.Title.color(), style = AppTypography.title)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

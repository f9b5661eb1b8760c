/*
 * QuickLinkButton in the form the portfolio transaction list calls it (TransactionListView's insights
 * link): icon is the quick link's icon, message its name, onClick its click; enabled = false leaves the
 * link drawn but not acting on taps.
 */
package com.sc.ui_components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons

@Composable
fun QuickLinkButton(
	modifier: Modifier = Modifier,
	icon: ProtonIcons?,
	message: String,
	enabled: Boolean = true,
	onClick: () -> Unit,
) = QuickLinkButton(
	modifier = modifier,
	quickLinkIcon = icon,
	quickLinkName = message,
	onClicked = { if (enabled) onClick() },
)

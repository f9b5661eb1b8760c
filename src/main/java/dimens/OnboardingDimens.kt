/*
 * Sizes of the onboarding screens' parts.
 */
package dimens

import androidx.compose.ui.unit.dp

/** The smart ID card tips' checkbox icon (SmartIdCardTipsScreen). */
val ONBOARDING_CHECKBOX_ICON_SIZE = 24.dp

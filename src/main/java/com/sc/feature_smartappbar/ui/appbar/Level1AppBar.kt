/*
 * Decides which action icons a module's top app bar shows. It finds the first enabled menu item
 * whose non-empty deep link URL exists and whose iconName matches a per-module lookup string, then
 * reads that item's tags and passes one show-flag per icon type to TimelineAppBar.
 */
package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.localization.AppConfig2
import app.theme.ThemeColor
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.ActionIconType
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import crypto.StringLookup
import org.koin.androidx.compose.get

@Composable
fun Level1AppBar(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    moduleName: ModuleName,
    config: AppConfig2 = get(),
    logoutButtonStyle: LogoutButtonStyle = LogoutButtonStyle.DEFAULT
) {

    // Only the first matching item counts. A null menu list or no match leaves sectionTitleItem
    // null, which turns every icon flag false.
    val sectionTitleItem = config.menuItems?.asSequence()?.filter {
        it.enabled && (it.deepLink != null && !it.deepLink?.deepLinkUrl.isNullOrEmpty()) && it.iconName == when (moduleName) {
            ModuleName.Discover -> StringLookup.get(10855)
            ModuleName.Invest -> StringLookup.get(10856)
            ModuleName.PayTransfer -> StringLookup.get(10857)
            ModuleName.Profile -> StringLookup.get(10854)
            ModuleName.Holdings -> StringLookup.get(10858)
            else -> null
        }
    }?.firstOrNull()

    val tags = sectionTitleItem?.tags

    // A tag must equal the enum constant's exact name, e.g. "QUESTION" for the question mark. Null
    // tags give false.
    fun hasIcon(type: ActionIconType) = tags?.contains(type.name) ?: false

    // Each flag maps one-to-one to the tag of its icon type's name.
    TimelineAppBar(
        backgroundColor = backgroundColor,
        modifier = modifier,
        iconColor = iconColor,
        moduleName = moduleName,
        isQuestionEnable = hasIcon(ActionIconType.QUESTION),
        isBellEnable = hasIcon(ActionIconType.BELL),
        isChatSmileyEnabled = hasIcon(ActionIconType.CHAT_SMILEY),
        isLogoutEnabled = hasIcon(ActionIconType.LOGOUT),
        logoutButtonStyle = logoutButtonStyle,
        appBarHeight = 56f
    )
}

/*
 * Ten singleton tiles share one base type. Each object's init block runs once, the first time that
 * object is accessed. It translates a key specific to the tile, then evaluates a theme colour
 * reference. The six risk tiles all
 * evaluate GlobalTextColorAttr, so only their keys differ, while the two expiry tiles also
 * evaluate ProtonIcons.Activity.
 */
package ui.cip

import app.i18n.Translations
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcons

// Each tile resolves its label and colour when it is first used.
sealed class CipStatusTile {

    object VeryAggressiveTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.risk.very.aggressive")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object AverseTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.risk.averse")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }


    object ConservativeTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.risk.conservative")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object ModerateTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.risk.moderate")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object ModeratelyAggressiveTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.risk.moderately.aggressive")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object AggressiveTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.risk.aggressive")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    /**
     * Expiring and expired share a key prefix and the Activity icon, and differ only in colour:
     * TravelRes here, GlobalColorGreyAttr in ExpiredTile.
     */
    object ExpiringTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.expiring")
            ProtonIcons.Activity
            ThemeColor.ResourceColor.TravelRes
        }
    }

    object ExpiredTile : CipStatusTile() {
        init {
            Translations.translate("ui.component.cip.expired")
            ProtonIcons.Activity
            ThemeColor.ThemeAttrColor.GlobalColorGreyAttr
        }
    }

    /**
     * This tile and NewStatusTile use the same "cip.status.new" key, so only the colour tells them
     * apart: GlobalTextColorAttr here, ThemeLightBlueRes in NewStatusTile.
     */
    object NewStatusIconTile : CipStatusTile() {
        init {
            Translations.translate("cip.status.new")
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }


    object NewStatusTile : CipStatusTile() {
        init {
            Translations.translate("cip.status.new")
            ThemeColor.ResourceColor.ThemeLightBlueRes
        }
    }
}

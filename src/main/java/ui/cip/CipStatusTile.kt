/*
 * Ten singleton tiles share one base type. Each object's init block runs once, the first time that
 * object is accessed. It calls Translations.text with the same leading 6, a key specific to the
 * tile and two null arguments, then evaluates a theme colour reference. The six risk tiles all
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
            Translations.text(6, "ui.component.cip.risk.very.aggressive", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object AverseTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.risk.averse", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }


    object ConservativeTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.risk.conservative", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object ModerateTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.risk.moderate", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object ModeratelyAggressiveTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.risk.moderately.aggressive", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    object AggressiveTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.risk.aggressive", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }

    /**
     * Expiring and expired share a key prefix and the Activity icon, and differ only in colour:
     * TravelRes here, GlobalColorGreyAttr in ExpiredTile.
     */
    object ExpiringTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.expiring", null, null)
            ProtonIcons.Activity
            ThemeColor.ResourceColor.TravelRes
        }
    }

    object ExpiredTile : CipStatusTile() {
        init {
            Translations.text(6, "ui.component.cip.expired", null, null)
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
            Translations.text(6, "cip.status.new", null, null)
            ThemeColor.ThemeAttrColor.GlobalTextColorAttr
        }
    }


    object NewStatusTile : CipStatusTile() {
        init {
            Translations.text(6, "cip.status.new", null, null)
            ThemeColor.ResourceColor.ThemeLightBlueRes
        }
    }
}

/*
 * Describes one help row with leading and trailing icon keys, text and a click callback, and turns
 * those keys into ProtonIcons and a tint colour. Each key goes through the IconResolver to an id,
 * which is matched against the ProtonIcons ids, with a fixed fallback icon when nothing matches.
 */
package com.sc.feature_authentication.data.entities

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_resources.IconResolver
import eqwhbtf.an_2
import java.io.Serializable
import app.theme.ThemeColor.ResourceColor

data class HelpItemEntity(
    val prefixIcon: String,
    val suffixIcon: String,
    val title: String,
    val subTitle: String? = null,
    val onClick: () -> Unit = {},
) :
    Serializable {
    // Only two suffix keys have a set colour.
    private val suffixIconsColorMapper: Map<String, ResourceColor> = hashMapOf(
        an_2.a(35247) to ResourceColor.ThemeLightGreyLighterRes,
        an_2.a(35248) to ResourceColor.BlackRes
    )

    fun getActionIconColor(): ResourceColor {
        // Any suffix key missing from the map gets the same light-grey colour as the first entry.
        return suffixIconsColorMapper[suffixIcon] ?: ResourceColor.ThemeLightGreyLighterRes
    }

    fun getSuffixIcon(iconResolver: IconResolver): ProtonIcons {
        val iconId = iconResolver.resolveIconId(suffixIcon)
        // Scans every ProtonIcons value on each call and takes the first one whose id equals the
        // resolved id.
        val suffixIcon = ProtonIcons.values().find { it.id == iconId }
        return suffixIcon ?: ProtonIcons.ArrowSquareUpRight
    }

    // Built by hand, so the output includes the onClick lambda's own string form.
    override fun toString(): String {
        return StringBuilder(an_2.a(35255)).append(prefixIcon)
            .append(an_2.a(35256)).append(suffixIcon).append(an_2.a(35257)).append(title)
            .append(an_2.a(35258)).append(subTitle).append(an_2.a(35259)).append(onClick)
            .append(an_2.a(35260)).toString()
    }

    fun getLeadingIcon(iconResolver: IconResolver): ProtonIcons {
        val iconId = iconResolver.resolveIconId(prefixIcon)
        val leadingIcon = ProtonIcons.values().find { it.id == iconId }
        return leadingIcon ?: ProtonIcons.NoteBlank
    }
}

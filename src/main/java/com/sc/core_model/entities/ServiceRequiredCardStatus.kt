/*
 * Defines a fixed set of card statuses, each a singleton bundling a lookup string, a drawable id
 * and a ThemeColor. Callers read value, icon and textColor from whichever object they hold.
 * Because the class is sealed, a when over these objects can be exhaustive without an else.
 */
package com.sc.core_model.entities

import androidx.annotation.DrawableRes
import com.sc.ui.proton.R
import eqwhbtf.an_2
import app.theme.ThemeColor

sealed class ServiceRequiredCardStatus(
    val value: String, @DrawableRes val icon: Int, val textColor: ThemeColor
) {
    object SUCCESSFUL : ServiceRequiredCardStatus(
        value = an_2.a(13890),
        icon = R.drawable.check_circle,
        textColor = ThemeColor.ThemeAttrColor.GlobalColorGreenAttr
    )

    object FAILED : ServiceRequiredCardStatus(
        value = an_2.a(35549),
        icon = R.drawable.warning_circle_bold,
        textColor = ThemeColor.ThemeAttrColor.GlobalColorRedAttr

    )

    /**
     * IN_PROGRESS and INITIATED take a ResourceColor; the others take a theme attribute color.
     */
    object IN_PROGRESS : ServiceRequiredCardStatus(
        value = an_2.a(2840),
        icon = R.drawable.clock,
        textColor = ThemeColor.ResourceColor.TravelRes
    )

    object ACTION_REQUIRED : ServiceRequiredCardStatus(
        value = an_2.a(19261),
        icon = R.drawable.warning_circle_bold,
        textColor = ThemeColor.ThemeAttrColor.GlobalColorRedAttr
    )

    object ATTENTION_NEEDED : ServiceRequiredCardStatus(
        value = an_2.a(46046),
        icon = R.drawable.warning_octagon_bold,
        textColor = ThemeColor.ThemeAttrColor.GlobalColorRedAttr
    )

    object INITIATED : ServiceRequiredCardStatus(
        value = an_2.a(47784),
        icon = R.drawable.clock_clockwise,
        textColor = ThemeColor.ResourceColor.BlackRes
    )
}

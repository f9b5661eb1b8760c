/*
 * The plain app bar configuration that screens build as AppBarConfig(elements, back): the given
 * elements, and a back arrow as the navigation element that runs back.
 */
package appbarconfig

import app.appbar.AppBarElement
import app.appbar.IconElement
import app.appbar.ProtonAppBarElement
import com.sc.ui.proton.icon.ProtonIcons

fun AppBarConfig(elements: List<AppBarElement>, back: () -> Unit): AppBarConfig = object : AppBarConfig {
    override fun helpElement(): ProtonAppBarElement =
        ProtonAppBarElement(IconElement(ProtonIcons.ArrowLeftOverride), back, TestTag = "back")

    override fun elements(): List<AppBarElement> = elements
}

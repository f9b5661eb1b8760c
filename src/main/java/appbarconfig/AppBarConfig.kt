/*
 * What an app bar shows: an optional help element and the other elements in display order.
 */
package appbarconfig

import app.appbar.AppBarElement
import app.appbar.ProtonAppBarElement

interface AppBarConfig {
    fun helpElement(): ProtonAppBarElement?

    fun elements(): List<AppBarElement>
}

package app.appbar

import com.sc.ui.proton.icon.ProtonIcons

/**
 * Holds a ProtonIcons value as app bar content and returns it unchanged from get.
 */
class IconElement(private val protonIcons: ProtonIcons) : ElementHolder<ProtonIcons> {
    init {
        protonIcons.id
    }

    override fun get(): ProtonIcons = protonIcons
}

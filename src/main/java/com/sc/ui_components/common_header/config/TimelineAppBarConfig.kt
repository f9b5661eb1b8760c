/*
 * Supplies the app bar contents for a timeline screen: an optional help icon, the given centre
 * element and an optional logout button, in that list order.
 */
package com.sc.ui_components.common_header.config

import app.appbar.AppBarElement
import app.appbar.ComposableAppBarElement
import app.appbar.ComposableContentHolder
import app.appbar.IconElement
import app.appbar.ProtonAppBarElement
import appbarconfig.AppBarConfig
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup

class TimelineAppBarConfig internal constructor(
    private val helpAction: (() -> Unit)?,
    private val centerElement: ComposableAppBarElement,
    private val logoutAction: (() -> Unit)?,
    private val logoutStyle: LogoutButtonStyle,
) : AppBarConfig {

    /**
     * This returns null, so help only ever appears as an ordinary element from elements().
     */
    override fun helpElement(): ProtonAppBarElement? = null

    override fun elements(): List<AppBarElement> {
        return buildList {
            helpAction?.let {
                add(ProtonAppBarElement(
                    element = IconElement(ProtonIcons.CircleQuestionMark24),
                    action = it,
                    TestTag = StringLookup.get(33898),
                    enabled = true
                ))
            }

            add(centerElement)

            // The logout button is added only when logoutAction is non-null, and its look follows
            // logoutStyle.
            logoutAction?.let {
                add(
                    ComposableAppBarElement(
                        ComposableContentHolder {
                            LogoutButton(logoutStyle, it)
                        },
                        true
                    )
                )
            }
        }
    }
}

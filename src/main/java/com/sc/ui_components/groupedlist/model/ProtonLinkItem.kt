/*
 * Models a list row holding a single Compose link with the given label, bound to a layout whose
 * root is a FrameLayout. initializeViewBinding finds the ComposeView and wraps it together with the
 * root frame. bind then composes the link into that view and routes clicks to onClick.
 */
package com.sc.ui_components.groupedlist.model

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.R
import eqwhbtf.an_2
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import androidx.viewbinding.ViewBindings
import ui.binding.FrameComposeBinding
import app.theme3.Typography

class ProtonLinkItem(
    private val label: String,
    private val onClick: () -> Unit,
): ViewBindingItem<FrameComposeBinding>() {

    override fun getLayout(): Int =
        R.layout.proton_link_item

    override fun bind(binding: FrameComposeBinding, position: Int) = with(binding) {
        composeView.setContent {
            // remember keyed on the item keeps the same lambda across recompositions and creates a
            // new one only when a different item is bound.
            val onClick = remember(this@ProtonLinkItem) {
                {
                    this@ProtonLinkItem.onClick()
                }
            }

            ProtonLink(
                onClick = onClick,
                text = label,
                style = Typography.bodyMediumMuted
            )
        }
    }

    override fun initializeViewBinding(view: View): FrameComposeBinding {
        val protonLinkButton = R.id.protonLinkButton
        val composeView = ViewBindings.findChildViewById<View>(view, protonLinkButton) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(protonLinkButton)
            throw NullPointerException(an_2.a(23362) + resourceName)
        }
        return FrameComposeBinding(view as FrameLayout, composeView)
    }
}

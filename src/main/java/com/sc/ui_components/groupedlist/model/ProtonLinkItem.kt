/*
 * Models a list row holding a single Compose link with the given label, bound to a layout whose
 * root is a FrameLayout. createViewHolder finds the ComposeView and wraps it together with the
 * root frame. bindViewHolder then composes the link into that view and routes clicks to onClick.
 */
package com.sc.ui_components.groupedlist.model

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.R
import eqwhbtf.an_2
import item.ViewBindingItem
import views.ChildViews
import ui.binding.FrameComposeBinding
import app.theme3.Typography

class ProtonLinkItem(
    private val label: String,
    private val onClick: () -> Unit,
): ViewBindingItem<FrameComposeBinding>() {

    override val layoutRes: Int
        get() = R.layout.proton_link_item

    override fun bindViewHolder(binding: FrameComposeBinding, position: Int) = with(binding) {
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
                textStyle = Typography.bodyMediumMuted
            )
        }
    }

    override fun createViewHolder(view: View): FrameComposeBinding {
        val protonLinkButton = R.id.protonLinkButton
        val composeView = ChildViews.find(protonLinkButton, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(protonLinkButton)
            throw NullPointerException(an_2.a(23362) + resourceName)
        }
        return FrameComposeBinding(view as FrameLayout, composeView)
    }
}

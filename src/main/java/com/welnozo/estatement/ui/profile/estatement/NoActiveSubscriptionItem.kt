/*
 * Supplies a list row whose layout hosts a Compose view that renders NoActiveSubscription;
 * initializeViewBinding finds that view in the inflated layout and wraps it with the root, and
 * bind casts the binding back to set the composable content.
 */
package com.welnozo.estatement.ui.profile.estatement

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.welnozo.estatement.R
import app.ui.binding.ComposeHostBinding
import listitems.ViewBindingItem

internal class NoActiveSubscriptionItem(
    private val onAction: () -> Unit
) : ViewBindingItem() {
    override val layoutId = R.layout.no_active_statement_subscription

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // The cast assumes the binding came from initializeViewBinding below; any other
        // ViewBinding type throws ClassCastException.
        val composeViewBinding = viewBinding as ComposeHostBinding
        composeViewBinding.composeView.setContent {
            NoActiveSubscription(onAction)
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        val noActiveSubscription = R.id.noActiveSubscription
        // Fails fast, naming the resource, when the layout lacks this view; the root must also be
        // a ConstraintLayout for the cast on return.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, noActiveSubscription)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(noActiveSubscription)
            )
        return ComposeHostBinding(view as ConstraintLayout, composeView)
    }
}

/*
 * Models one grouped-list row with two text views and a Compose toggle switch, bound into an
 * inflated layout through a view-binding item. initializeViewBinding finds the three child views and
 * wraps them in a ComposeItemBinding, and bind then fills the texts and hosts the toggle
 * in the ComposeView. The checked and enabled flags are Compose snapshot state kept on the item,
 * and the toggle reads them when it composes. A tap does not change either flag here; it hands the
 * whole item to onCheckedChange, which decides what happens next.
 */
package com.sc.ui_components.groupedlist.model

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.widget.ConstraintLayout
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui.proton.toggle.ProtonToggle
import com.sc.ui_components.R
import eqwhbtf.an_2
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import androidx.viewbinding.ViewBindings
import ui.binding.ComposeItemBinding

class GroupedListToggleItem(
    val key: String?,
    val title: String,
    val subtitle: String?,
    private val onCheckedChange: (GroupedListToggleItem) -> Unit,
    checked: Boolean,
) : ViewBindingItem<ComposeItemBinding>() {

    val singleLine: Boolean = false

    /**
     * Seeded from the constructor argument. Because this is mutableStateOf, a later write to value
     * recomposes any toggle that read it.
     */
    val checkedState = mutableStateOf(checked)
    val enabledState = mutableStateOf(true)

    override fun getLayout(): Int =
        R.layout.grouped_list_toggle_item

    override fun bind(binding: ComposeItemBinding, position: Int) = with(binding) {
        subtitleText.text = title

        if (singleLine) {
            subtitleText.maxLines = 1
            subtitleText.ellipsize = TextUtils.TruncateAt.END
        }

        // When the subtitle is null, the second text view is set to GONE so it takes no space in
        // the layout.
        if (subtitle != null) {
            titleText.text = subtitle
            titleText.visibility = View.VISIBLE
        } else {
            titleText.visibility = View.GONE
        }

        // setContent replaces any earlier composition in this ComposeView, so a recycled view
        // shows only this item's toggle.
        composeView.setContent {
            ProtonComposeTheme {
                ProtonToggle(
                    checked = checkedState.value,
                    modifier = Modifier.testTag(an_2.a(2058)),
                    onCheckedChange = { onCheckedChange(this@GroupedListToggleItem) },
                    enabled = enabledState.value,
                )
            }
        }
    }

    override fun initializeViewBinding(view: View): ComposeItemBinding {
        val root = view as ConstraintLayout
        // Tracks the id being looked up so a missing view can be reported by name.
        var missingId = R.id.groupedListItemSubtitle
        val subtitleView = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
        if (subtitleView != null) {
            missingId = R.id.groupedListItemTitle
            val titleView = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
            if (titleView != null) {
                missingId = R.id.switchButton
                val switchView = ViewBindings.findChildViewById<View>(view, missingId) as ComposeView?
                if (switchView != null) {
                    return ComposeItemBinding(root, subtitleView, titleView, switchView)
                }
            }
        }
        // This line is reached only after one lookup returned null, and missingId then names the
        // first view not found. For example, a missing title reports groupedListItemTitle, and
        // switchButton is never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(an_2.a(23355) + resourceName)
    }

}

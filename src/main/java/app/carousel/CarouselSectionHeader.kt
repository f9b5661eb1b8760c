/*
 * A section header that shows a title, an optional icon and a secondary "view all" text.
 * initializeViewBinding finds the three child views in carousel_section_header. bind fills them
 * from the constructor values and wires the secondary text to onViewAllClick.
 */
package app.carousel

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sc.ui_components.R
import com.sc.ui_utils.extensions.hide
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import ui.binding.CardItemBinding
import androidx.viewbinding.ViewBindings

class CarouselSectionHeader(
    private val title: String,
    private val viewAllText: String,
    private val iconRes: Int?,
    private val showViewAll: Boolean = true,
    private val allCaps: Boolean = true,
    private val onViewAllClick: () -> Unit,
) : ViewBindingItem<CardItemBinding>() {
    override fun getLayout(): Int {
        return R.layout.carousel_section_header
    }

    override fun initializeViewBinding(view: View): CardItemBinding {
        val iconView: ImageView? = ViewBindings.findChildViewById(view, R.id.digitalServicesIcon)
        val titleView: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.digitalServicesTitle)
        val secondaryTextView: AppCompatTextView? =
            ViewBindings.findChildViewById(view, R.id.digitalServicesViewAllTextView)

        // All three views are required, and the exception names the first missing one in the order
        // icon, title, view-all text.
        return iconView?.let {
            titleView?.let {
                secondaryTextView?.let {
                    CardItemBinding(
                        view as ConstraintLayout,
                        iconView,
                        titleView,
                        secondaryTextView,
                    )
                }
            }
        }
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    when {
                        iconView == null -> R.id.digitalServicesIcon
                        titleView == null -> R.id.digitalServicesTitle
                        else -> R.id.digitalServicesViewAllTextView
                    },
                )}",
            )
    }

    override fun bind(
        viewBinding: CardItemBinding,
        position: Int,
    ) {
        viewBinding.apply {
            primaryText.text = title
            secondaryText.apply {
                text = viewAllText
                setOnClickListener { onViewAllClick() }
                // When showViewAll is false the text is GONE and takes no space, though its click
                // listener is still attached.
                visibility = if (showViewAll) View.VISIBLE else View.GONE
            }
            // Both a null iconRes and a resource ID of 0 hide the icon, and only a nonzero ID is
            // loaded into it.
            iconRes?.let {
                if (it != 0) iconView.setImageResource(it) else iconView.hide()
            } ?: iconView.hide()
            // allCaps defaults to true, so titles render in upper case unless a caller passes
            // allCaps = false.
            primaryText.isAllCaps = allCaps
        }
    }
}

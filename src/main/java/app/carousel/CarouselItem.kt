/*
 * A single carousel entry that shows a title and an optional icon, and carries a deeplink for
 * whoever handles its clicks. initializeViewBinding pulls the icon and title views out of the
 * inflated carousel_item layout, and bind fills them from the item's values.
 */
package app.carousel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.sc.ui_components.R
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import ui.binding.IconTextRowBinding
import androidx.viewbinding.ViewBindings

class CarouselItem(
    val title: String,
    @DrawableRes val iconRes: Int?,
    val deeplink: String,
) : ViewBindingItem<IconTextRowBinding>() {
    override fun getLayout(): Int {
        return R.layout.carousel_item
    }

    override fun initializeViewBinding(view: View): IconTextRowBinding {
        val iconImage: ImageView? = ViewBindings.findChildViewById(view, R.id.carouselIcon)
        val titleTextView: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.carouselTitleTextView)
        // Both child views must exist. If either is missing, the exception names the icon ID when
        // the icon is absent and the title ID otherwise. The root must be a LinearLayout, or the
        // cast throws.
        return iconImage?.let {
            titleTextView?.let {
                IconTextRowBinding(
                    view as LinearLayout,
                    iconImage,
                    titleTextView,
                )
            }
        } ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                if (iconImage == null) R.id.carouselIcon else R.id.carouselTitleTextView,
            )}",
        )
    }


    override fun bind(
        viewBinding: IconTextRowBinding,
        position: Int,
    ) {
        viewBinding.apply {
            labelView.text = title
            // Fixes the label at two lines, whatever the title's length.
            labelView.setLines(2)
            iconRes?.let {
                iconView.setImageResource(it)
            } ?: iconView.setImageDrawable(null)
        }
    }
}

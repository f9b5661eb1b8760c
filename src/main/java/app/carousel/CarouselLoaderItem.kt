/*
 * A row inflated from digital_services_loader that displays only a title. initializeViewBinding
 * checks one by one that two shimmer containers and the icon, title and secondary text views
 * exist, then builds an ImageTextsBinding from the last three. bind sets the title, and every
 * other display choice comes from fixed fields.
 */
package app.carousel

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sc.ui_components.R
import com.sc.ui_components.shimmer.ShimmerFrameLayout
import com.sc.ui_utils.extensions.hide
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import ui.binding.ImageTextsBinding
import androidx.viewbinding.ViewBindings

class CarouselLoaderItem(
    private val title: String,
) : ViewBindingItem<ImageTextsBinding>() {
    /**
     * These four values never change, so bind always hides the secondary text, hides the icon and
     * leaves the title in its original case.
     */
    private val subtitle: String? = null
    private val iconRes: Int? = null
    private val subtitleVisible: Boolean = false
    private val allCaps: Boolean = false

    override fun getLayout(): Int {
        return R.layout.digital_services_loader
    }

    override fun initializeViewBinding(view: View): ImageTextsBinding {
        // cardView2 and cardView3 are only checked for presence and are not part of the returned
        // binding.
        val loader1: ShimmerFrameLayout? = ViewBindings.findChildViewById(view, R.id.cardView2)
        // Each missing view throws from its own nesting level. The message therefore names the
        // first absent ID in the order cardView2, cardView3, icon, title, secondary text.
        if (loader1 != null) {
            val loader2: ShimmerFrameLayout? = ViewBindings.findChildViewById(view, R.id.cardView3)
            if (loader2 != null) {
                val iconView: ImageView? = ViewBindings.findChildViewById(view, R.id.digitalServicesLoaderIcon)
                if (iconView != null) {
                    val titleView: AppCompatTextView? =
                        ViewBindings.findChildViewById(view, R.id.digitalServicesLoaderTitle)
                    if (titleView != null) {
                        val secondaryTextView: AppCompatTextView? =
                            ViewBindings.findChildViewById(view, R.id.digitalServicesViewAllTextLoaderView)
                        if (secondaryTextView != null) {
                            // The root must be a ConstraintLayout for this cast to succeed.
                            return ImageTextsBinding(
                                view as ConstraintLayout,
                                iconView,
                                titleView,
                                secondaryTextView,
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(
                                R.id
                                    .digitalServicesViewAllTextLoaderView,
                            )}",
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                            R.id
                                .digitalServicesLoaderTitle,
                        )}",
                    )
                }

                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id
                            .digitalServicesLoaderIcon,
                    )}",
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id
                        .cardView3,
                )}",
            )
        }

        // Reached only when cardView2 is missing, before any other view is looked up.
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id
                    .cardView2,
            )}",
        )
    }

    override fun bind(
        viewBinding: ImageTextsBinding,
        position: Int,
    ) {
        viewBinding.apply {
            primaryText.text = title
            // With subtitle null the view keeps its inflated text, and with subtitleVisible false
            // it is GONE.
            secondaryText.let { textView ->
                subtitle?.let { textView.text = it }
                textView.visibility = if (subtitleVisible) View.VISIBLE else View.GONE
            }
            // iconRes is always null here, so this always takes the hide branch.
            iconRes?.let {
                iconView.setImageResource(it)
            } ?: iconView.hide()
            primaryText.isAllCaps = allCaps
        }
    }
}

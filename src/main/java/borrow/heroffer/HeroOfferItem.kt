/*
 * Shows a fixed hero offer card whose title, description, button label and image URL (null here)
 * are constant fields. createViewBinding finds the card's views inside the item layout, and bind
 * fills them in. bind casts its argument to ContainerLayoutBinding, so it needs the binding that
 * createViewBinding builds. Two items are equal when all four fields match, so with these fixed
 * values every instance equals every other.
 */
package borrow.heroffer

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import coil.load
import com.sc.feature_borrow.R
import com.sc.ui_utils.RoundedViewOutlineProvider
import ui.binding.ViewBindingItem
import ui.binding2.ContainerLayoutBinding
import ui.binding2.ItemLayoutBinding

class HeroOfferItem : ViewBindingItem() {

    private val title = "Visa Infinite Credit Card"
    private val description = "Life is an adventure. Go further. Explore. Discover. Apply and enjoy our affluent program."
    private val imageUrl: String? = null
    private val buttonText = "Apply for Instant Approval"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HeroOfferItem
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (buttonText != other.buttonText) return false
        return true
    }

    // Override the function to get the ID of the XML file
    override fun getLayoutId(): Int = R.layout.item_hero_offer

    /**
     * Each view ID is looked up in its parent with ViewBindings.findChildViewById, and a null result counts as missing. The
     * checks nest in the order button, image, subtitle, title, so the first null stops the chain.
     * The exception then names that ID's resource; for example, a null for heroImage reports
     * heroImage, not heroButton.
     */
    override fun createViewBinding(view: View): ViewBinding {
        val heroOfferBaseLayoutId = R.id.heroOfferBaseLayout
        val baseLayout = ViewBindings.findChildViewById<View>(view, heroOfferBaseLayoutId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(heroOfferBaseLayoutId))
        // id holds the last looked-up view so a missing one can be reported by name
        var id = R.id.heroButton
        val heroButton = ViewBindings.findChildViewById<AppCompatButton>(baseLayout, id)
        if (heroButton != null) {
            id = R.id.heroImage
            val heroImage = ViewBindings.findChildViewById<AppCompatImageView>(baseLayout, id)
            if (heroImage != null) {
                id = R.id.heroSubTitle
                val heroSubTitle = ViewBindings.findChildViewById<AppCompatTextView>(baseLayout, id)
                if (heroSubTitle != null) {
                    id = R.id.heroTitle
                    val heroTitle = ViewBindings.findChildViewById<AppCompatTextView>(baseLayout, id)
                    if (heroTitle != null) {
                        val content = ItemLayoutBinding(baseLayout as ConstraintLayout, heroButton, heroImage, heroSubTitle, heroTitle)
                        return ContainerLayoutBinding(view as ConstraintLayout, content)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + baseLayout.resources.getResourceName(id))
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ContainerLayoutBinding
        binding.content.button.text = buttonText
        binding.content.primaryText.text = description
        binding.content.secondaryText.text = title

        val image = binding.content.image
        // Only the top corners are rounded, with radius 10F. clipToOutline must also be set, or
        // the outline would not clip the drawn image.
        image.outlineProvider = RoundedViewOutlineProvider(corner = RoundedViewOutlineProvider.Corner.TOP, radius = 10F)
        image.clipToOutline = true

        image.load(imageUrl)
    }
}

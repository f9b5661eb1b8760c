/*
 * A list item that renders a profile section header: a title that is always shown, plus a status
 * and a number that are each shown only when non-empty. g names the layout, j turns an inflated
 * view of that layout into a ProfileSectionHeaderBinding, and i fills that binding from the three
 * constructor strings. i casts whatever binding it receives, so it only works with the type j
 * returns.
 */
package app.profile.ui

import com.xwray.groupie.viewbinding.BindableItem
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.ProfileSectionHeaderBinding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.R
import androidx.viewbinding.ViewBindings

@NoCoverageGenerated
class ProfileSectionHeaderItem(
    val title: String,
    val status: String,
    val number: String
) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.profile_section_header

    override fun bind(
        viewBinding: ViewBinding,
        position: Int
    ) {
        val binding = viewBinding as ProfileSectionHeaderBinding
        binding.title.text = title
        // An empty status is hidden with GONE so it takes no layout space, rather than showing a
        // blank field.
        if (status.isNotEmpty()) {
            binding.status.text = status
            binding.status.visibility = View.VISIBLE
        } else {
            binding.status.visibility = View.GONE
        }
        // Same rule for the number: "" collapses the view, while "12" is written and shown.
        if (number.isNotEmpty()) {
            binding.number.text = number
            binding.number.visibility = View.VISIBLE
        } else {
            binding.number.visibility = View.GONE
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // Looks up every required child view; the id of the first missing one is reported.
        var id = R.id.profile_number
        // The profile_number card must be present for the binding to be built, but it is not
        // passed to the binding.
        if ((ViewBindings.findChildViewById(view, id) as CardView?) != null) {
            id = R.id.profile_number_text
            val numberText = ViewBindings.findChildViewById(view, id) as TextView?
            if (numberText != null) {
                val root = view as ConstraintLayout
                id = R.id.profile_status
                val statusText = ViewBindings.findChildViewById(view, id) as TextView?
                if (statusText != null) {
                    id = R.id.profile_title
                    val titleText = ViewBindings.findChildViewById(view, id) as TextView?
                    if (titleText != null) {
                        return ProfileSectionHeaderBinding(root, numberText, statusText, titleText)
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first child that came back
        // null; for example, a null status view reports profile_status.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * A list card that shows one service enquiry: a reference line, title, status text and created
 * date taken from a ServiceEnquiryEntity. g gives the card layout, j checks the inflated view and
 * builds a ServicesCardBinding, and i writes the entity's fields into it. i casts the binding it
 * is given, so it expects the type j produces.
 */
package app.profile.ui

import com.xwray.groupie.viewbinding.BindableItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.ServicesCardBinding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.R
import com.sc.feature_profile.domain.entities.ServiceEnquiryEntity
import androidx.viewbinding.ViewBindings

@NoCoverageGenerated
class ServiceEnquiryItem(val serviceEnquiry: ServiceEnquiryEntity) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.profile_services_card

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ServicesCardBinding
        // The reference line is the service type with a "Ref: " prefix, so a serviceType of "ABC"
        // shows as "Ref: ABC".
        binding.referenceNumber.text = "Ref: ${serviceEnquiry.serviceType}"
        binding.serviceTitle.text = serviceEnquiry.title
        // The status field shows the entity's details text.
        binding.status.text = serviceEnquiry.details
        binding.createdDate.text = serviceEnquiry.createdDate

    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // Looks up every required child view; the id of the first missing one is reported.
        var id = R.id.arrow_clock
        if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
            id = R.id.createdDate
            val createdDate = ViewBindings.findChildViewById(view, id) as TextView?
            if (createdDate != null) {
                id = R.id.descriptionText
                // descriptionText, divider and arrow_clock must exist in the layout, but only
                // their presence is checked; none of them is kept in the binding.
                if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                    id = R.id.divider
                    if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                        val root = view as ConstraintLayout
                        id = R.id.referenceNumber
                        val referenceNumber = ViewBindings.findChildViewById(view, id) as TextView?
                        if (referenceNumber != null) {
                            id = R.id.serviceTitle
                            val serviceTitle = ViewBindings.findChildViewById(view, id) as TextView?
                            if (serviceTitle != null) {
                                id = R.id.status
                                val status = ViewBindings.findChildViewById(view, id) as TextView?
                                if (status != null) {
                                    return ServicesCardBinding(root, createdDate, referenceNumber, serviceTitle, status)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because id is updated before each lookup, the thrown message names the first required
        // child that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

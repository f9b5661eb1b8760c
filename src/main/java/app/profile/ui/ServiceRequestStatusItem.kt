/*
 * A status card item for a service request, tied to its own card layout. j checks eight child
 * views and builds a ServiceRequestStatusCardItemBinding from the root and six of them. i never
 * fills the views: every call ends in an exception, so this item can be inflated and bound
 * structurally but cannot show data.
 */
package app.profile.ui

import com.xwray.groupie.viewbinding.BindableItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.ServiceRequestStatusCardItemBinding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.R
import androidx.viewbinding.ViewBindings

@NoCoverageGenerated
class ServiceRequestStatusItem : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.service_request_status_card_item

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // A binding of any other type fails here with ClassCastException before the
        // NullPointerException below is reached.
        viewBinding as ServiceRequestStatusCardItemBinding
        // Binding is not supported for this item.
        throw NullPointerException()
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // Looks up every required child view; the id of the first missing one is reported.
        var id = R.id.action_needed_note_tv
        val actionNeededNote = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
        if (actionNeededNote != null) {
            id = R.id.card_status_icon
            val statusIcon = ViewBindings.findChildViewById(view, id) as ImageView?
            if (statusIcon != null) {
                val root = view as ConstraintLayout
                id = R.id.card_status_ref_id_tv
                val refId = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (refId != null) {
                    id = R.id.card_status_service_name_tv
                    val serviceName = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                    if (serviceName != null) {
                        id = R.id.card_status_status_tv
                        val statusText = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                        if (statusText != null) {
                            id = R.id.card_status_timestamp_tv
                            val timestamp = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                            if (timestamp != null) {
                                id = R.id.imageView
                                // imageView and view are required to be present but are left out
                                // of the binding; view is checked without any cast, so any view
                                // type passes.
                                if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                                    id = R.id.view
                                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                        return ServiceRequestStatusCardItemBinding(
                                            root,
                                            actionNeededNote,
                                            statusIcon,
                                            refId,
                                            serviceName,
                                            statusText,
                                            timestamp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the first lookup that returned null; for example, a missing timestamp
        // reports card_status_timestamp_tv.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}

/*
 * A row that shows one error text inside the ui_state_error_item layout. initializeViewBinding
 * looks up the text view and builds a SplitRowBinding, and bind sets the text and rounds the row's
 * corners.
 */
package app.carousel

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sc.ui_components.R
import com.sc.ui_utils.RoundedViewOutlineProvider
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import ui.binding.SplitRowBinding
import androidx.viewbinding.ViewBindings

class UiStateErrorItem(
    private val text: String
) : ViewBindingItem<SplitRowBinding>() {

    override fun getLayout(): Int {
        return R.layout.ui_state_error_item
    }

    override fun initializeViewBinding(view: View): SplitRowBinding {
        // The same ConstraintLayout root is passed as both layout arguments of the binding, and
        // the cast throws if the root is another type.
        val layout1 = view as ConstraintLayout
        val layout2 = layout1 as ConstraintLayout
        val errorTextView: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.ui_state_error_text)
        if (errorTextView != null) {
            return SplitRowBinding(layout1, layout2, errorTextView)
        }
        val id = R.id.ui_state_error_text
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(id)
        )
    }

    override fun bind(viewBinding: SplitRowBinding, position: Int) {
        viewBinding.apply {
            valueText.text = text
            // Rounds all four corners with a radius of 6.0 on every bind.
            contentLayout.setOutlineProvider(
                RoundedViewOutlineProvider(RoundedViewOutlineProvider.Corner.ALL, 6.0f)
            )
        }
    }
}

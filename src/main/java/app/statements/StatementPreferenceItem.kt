/*
 * Renders one statement preference as a Groupie list row. bind writes the statement type and
 * delivery description into the row and, for non-e-Saver entries, shows the chevron and forwards
 * taps on the preferenceItem view to the listener. initializeViewBinding builds the binding by
 * hand, looking up the chevron, preferenceItem, subtitle and title views by id, and throws when
 * any is absent. The fragment passed in is held only as a StatementListener, so a tap reaches its
 * onStatementSelected with this row's entity.
 */
package app.statements

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.R
import com.sc.feature_profile.ui.profile.estatement.manage.BaseManageStatementFragment
import com.sc.ui_components.textview.AccountNameTextView
import com.sc.ui_utils.extensions.hide
import com.sc.ui_utils.extensions.show
import com.xwray.groupie.viewbinding.BindableItem
import app.binding.AccountRowBinding
import androidx.viewbinding.ViewBindings

class StatementPreferenceItem(
    private val entity: StatementPreferenceEntity,
    listener: BaseManageStatementFragment
) : BindableItem<AccountRowBinding>() {

    /**
     * The fragment is typed as a StatementListener, so onStatementSelected is the only call this
     * row makes back.
     */
    private val listener: StatementListener = listener

    override fun getLayout(): Int {
        return R.layout.manage_statement_item
    }

    override fun bind(viewBinding: AccountRowBinding, position: Int) {
        with(viewBinding) {
            accountName.text = entity.statementTypeDesc
            label.text = entity.deliveryTypeDescription

            // e-Saver statements cannot be managed, so they get no chevron and no click handling
            if (entity.isESaver) {
                icon.hide()
                divider.setOnClickListener(null)
            } else {
                icon.show()
                divider.setOnClickListener {
                    listener.onStatementSelected(entity)
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): AccountRowBinding {
        // Looks up each child view in turn; the id of the first missing one is reported
        var missingId = R.id.chevron
        val icon: ImageView? = ViewBindings.findChildViewById(view, missingId)
        if (icon != null) {
            missingId = R.id.preferenceItem
            val divider: View? = ViewBindings.findChildViewById(view, missingId)
            if (divider != null) {
                missingId = R.id.subtitle
                val label: TextView? = ViewBindings.findChildViewById(view, missingId)
                if (label != null) {
                    missingId = R.id.title
                    val accountName: AccountNameTextView? = ViewBindings.findChildViewById(view, missingId)
                    if (accountName != null) {
                        // The root view is cast to LinearLayout, so the layout's root must be one
                        // or the cast throws.
                        return AccountRowBinding(view as LinearLayout, icon, divider, label, accountName)
                    }
                }
            }
        }
        // missingId still holds the last id tried, so a missing subtitle, for example, reports the
        // subtitle resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

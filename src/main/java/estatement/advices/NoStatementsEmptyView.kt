/*
 * Empty-state list item for the no-statements case, sharing the layout, binding and illustration
 * of the no-advices view and differing only in its translation key.
 */
package estatement.advices

import android.view.View
import app.i18n.Translations
import app.ui.binding.NoStatementBinding
import com.welnozo.estatement.R

class NoStatementsEmptyView : com.xwray.groupie.viewbinding.BindableItem<NoStatementBinding>() {

    override fun getLayout(): Int {
        return R.layout.statement_empty_view
    }

    override fun bind(viewBinding: NoStatementBinding, position: Int) {
        // The cast is valid because initializeViewBinding wraps the view with NoStatementBinding.bind.
        val binding = viewBinding as NoStatementBinding
        val title = Translations.translate("eStatements.eAdvices.screen.noStatements.error")

        // The container is made visible on each bind, so a recycled view still shows the message.
        binding.contentLayout.visibility = View.VISIBLE
        binding.noStatementInfo.text = title
        binding.noStatementIcon.setImageResource(com.sc.ui.proton.R.drawable.ic_illustrations_no_result)
    }

    override fun initializeViewBinding(view: View): NoStatementBinding {
        return NoStatementBinding.bind(view)
    }
}

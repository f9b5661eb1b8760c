/*
 * Empty-state list item for the no-statements case, sharing the layout, binding and illustration
 * of the no-advices view and differing only in its translation key.
 */
package estatement.advices

import android.view.View
import app.i18n.Translations
import app.ui.binding.NoStatementBinding
import com.welnozo.estatement.R

class NoStatementsEmptyView : aa0.a_2() {

    override fun g(): Int {
        return R.layout.statement_empty_view
    }

    override fun i(viewBinding: i5.a_2, position: Int) {
        // The cast is valid because j wraps the view with NoStatementBinding.bind.
        val binding = viewBinding as NoStatementBinding
        val title = Translations.translate("eStatements.eAdvices.screen.noStatements.error")

        // The container is made visible on each bind, so a recycled view still shows the message.
        binding.noStatementView.visibility = View.VISIBLE
        binding.noStatementInfo.text = title
        binding.noStatementIcon.setImageResource(com.sc.ui.proton.R.drawable.ic_illustrations_no_result)
    }

    override fun j(view: View): i5.a_2 {
        return NoStatementBinding.bind(view)
    }
}

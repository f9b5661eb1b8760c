/*
 * Empty-state list item that inflates the statement empty layout and fills it with a translated
 * no-advices message and a no-result illustration.
 */
package estatement.advices

import android.view.View
import app.i18n.Translations
import app.ui.binding.NoStatementBinding
import com.welnozo.estatement.R

class NoAdvicesEmptyView : com.xwray.groupie.viewbinding.BindableItem<NoStatementBinding>() {

    override fun getLayout(): Int {
        return R.layout.statement_empty_view
    }

    override fun bind(viewBinding: NoStatementBinding, position: Int) {
        // The cast holds when the binding comes from initializeViewBinding below, which always builds a
        // NoStatementBinding.
        val binding = viewBinding as NoStatementBinding
        val title = Translations.translate("eStatements.eAdvices.screen.noAdvices.error")

        // Visibility is set on every bind rather than assumed from the layout.
        binding.contentLayout.visibility = View.VISIBLE
        binding.noStatementInfo.text = title
        binding.noStatementIcon.setImageResource(com.sc.ui.proton.R.drawable.ic_illustrations_no_result)
    }

    override fun initializeViewBinding(view: View): NoStatementBinding {
        return NoStatementBinding.bind(view)
    }
}

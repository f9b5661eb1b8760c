/*
 * One past-statement row: it shows the statement's product name and, on a tap (OwnerClickListener),
 * hands its statement (payload) and section type (action) to the list's listener.
 */
package app.ui3

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welnozo.estatement.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType
import com.xwray.groupie.viewbinding.BindableItem
import statementlist.StatementClickListener

class ActionHost(
    @JvmField val action: StatementType,
    @JvmField val payload: ProfileStatementEntity,
    @JvmField val listener: StatementClickListener
) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.past_statement_item

    override fun initializeViewBinding(view: View): ViewBinding = object : ViewBinding {
        override val root: View = view
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding.root.findViewById<TextView>(R.id.statementName)?.text = payload.productName.orEmpty()
        viewBinding.root.setOnClickListener(OwnerClickListener(this))
    }
}

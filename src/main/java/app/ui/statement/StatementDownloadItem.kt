/*
 * Renders one statement row in a list and runs its download state in the icon. In list mode the
 * icon starts as a download or PDF icon, turns into a spinner when tapped, and the download is
 * handed to the fragment with this item as the callback. onRetry and onDismiss then restore the
 * icon and show or hide the error label. In details mode, tapping the row opens the statement
 * details instead. createViewBinding must produce the binding before bindViewHolder can cast and
 * fill it.
 */
package app.ui.statement

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.i18n.Translator
import sdk.LanguageHolder
import app.theme.ThemeColor
import app.ui.binding.ItemSummaryBinding
import listitems.ViewBindingItem
import com.sc.core_starter.i18n.Country
import com.sc.ui.proton.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.ui.profile.estatement.past.histories.BaseStatementHistoriesFragment
import estatement.advices.StatementListCallbacks
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class StatementDownloadItem constructor(
    private val statement: ProfileStatementEntity,
    private val statementListener: BaseStatementHistoriesFragment,
    private val context: Context,
    private val translation: Translator,
    private val isDetailsMode: Boolean
) : ViewBindingItem(), StatementListCallbacks {

    /**
     * Set in bindViewHolder and cleared when the row is bound to another item; while unset, onRetry
     * and onDismiss skip their view updates through the safe calls.
     */
    private var statementIcon: AppCompatImageView? = null
    private var errorLabel: TextView? = null
    private val dateText: String = ""

    private var isLoading: Boolean = false

    /**
     * Stays true across rebinds, so a row that is bound again after a finished download keeps
     * showing the PDF icon.
     */
    private var isPdfReady: Boolean = false

    private var isChecked: Boolean = false

    private val progressDrawable: CircularProgressDrawable =
        CircularProgressDrawable(context).also {
            it.setStyle(CircularProgressDrawable.DEFAULT)
            it.setColorSchemeColors(ThemeColor.ResourceColor.ThemeLightGreyRes.resolveColorInt(context))
            // The bounds form a square whose side is twice the summed values, truncated to Int, so
            // the spinner has a fixed size when it replaces the icon.
            val size = (it.centerRadius + it.strokeWidth).toInt() * 2
            it.setBounds(0, 0, size, size)
        }

    /**
     * Download failed: show the error label and put back the tappable download icon, with its
     * resource ID in the tag as bindViewHolder does.
     */
    override fun onRetry() {
        isLoading = false
        errorLabel?.visibility = View.VISIBLE
        statementIcon?.run {
            val icon = R.drawable.download
            setImageResource(icon)
            tag = icon
            setColorFilter(ThemeColor.AttrColor.GlobalColorBlueAttr.resolveColorInt(this@StatementDownloadItem.context))
        }
    }

    /**
     * Download finished: mark the PDF ready, hide the error label and switch to the PDF icon, so
     * later binds keep that icon.
     */
    override fun onDismiss() {
        isLoading = false
        isPdfReady = true
        errorLabel?.visibility = View.GONE
        statementIcon?.run {
            val icon = R.drawable.ic_pdf
            setImageResource(icon)
            tag = icon
            setColorFilter(ThemeColor.AttrColor.GlobalColorBlueAttr.resolveColorInt(this@StatementDownloadItem.context))
        }
    }

    override val layoutId: Int get() = com.welnozo.estatement.R.layout.statement_history_item

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as ItemSummaryBinding
        // A recycled row is taken from the item it showed before, so that item's callbacks no
        // longer change it.
        val owner = com.welnozo.estatement.R.id.statementAction
        (viewBinding.iconView.getTag(owner) as? StatementDownloadItem)?.let {
            if (it.errorLabel === viewBinding.titleView) {
                it.statementIcon = null
                it.errorLabel = null
            }
        }
        viewBinding.iconView.setTag(owner, this)
        // The date text depends on the type and, for statements, the country. "EADVICE" always
        // uses the locale format. Otherwise SG uses the locale format and every other country uses
        // the eStatement format. A null date shows empty text, and a missing country throws.
        viewBinding.valueView.text =
            dateText.takeIf { it.isNotBlank() } ?: when (statement.statementType) {
                "EADVICE" -> statement.statementDate?.formatDateBasedOnLocale()
                else -> when (LanguageHolder.country ?: throw IllegalStateException("SDK not initialized, Country must be set!")) {
                    Country.SG -> statement.statementDate?.formatDateBasedOnLocale()
                    else -> statement.statementDate?.formatDateBasedOnEStatement()
                }
            }.orEmpty()

        // Details mode shows a caret and opens the statement details; only list mode wires up the
        // download flow.
        if (!isDetailsMode) {
            viewBinding.iconView.also {
                // Each bind resets loading, so a recycled row never keeps a stale spinner state.
                isLoading = false
                // set the tag here for future comparison
                if (isPdfReady) {
                    val icon = R.drawable.ic_pdf
                    it.setImageResource(icon)
                    it.tag = icon
                } else {
                    val icon = R.drawable.download
                    it.setImageResource(icon)
                    it.tag = icon
                }
                it.setColorFilter(ThemeColor.AttrColor.GlobalColorBlueAttr.resolveColorInt(it.context))
                // store the current icon and adjust it once it has been laid out
                statementIcon = it
                // A new listener is added on every bind; each one removes itself after its first
                // layout.
                it.viewTreeObserver.addOnGlobalLayoutListener(ImageLayoutListener(it))
                // The spinner has no resource ID, so the tag is cleared and the tint removed
                // before the download starts; onRetry or onDismiss later restores both.
                it.setOnClickListener { _ ->
                    isLoading = true
                    errorLabel?.visibility = View.GONE
                    viewBinding.iconView.run {
                        setImageDrawable(progressDrawable)
                        tag = null
                        clearColorFilter()
                    }
                    statementListener.download(statement, this, true)
                }
            }
        } else {
            // No tag or tint is set in this branch, unlike the list-mode icons.
            viewBinding.iconView.setImageResource(com.welnozo.estatement.R.drawable.caretright)
            viewBinding.contentLayout.setOnClickListener {
                statementListener.share(statement)
            }
        }

        // This view doubles as the error label that onRetry, onDismiss and the click handler show
        // or hide.
        viewBinding.titleView.text = translation.get("common.error.download").also {
            errorLabel = viewBinding.titleView
        }
    }

    /**
     * Looks up each required child in turn and builds ItemSummaryBinding only if all four are
     * non-null. id is updated before each lookup, so on failure it holds the ID that came back
     * null. For example, if statementAction is missing, the exception names statementAction's
     * resource.
     */
    override fun initializeViewBinding(view: View): ViewBinding {
        var id = com.welnozo.estatement.R.id.downloadErrorLabelTextview
        val errorLabelView = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (errorLabelView != null) {
            id = com.welnozo.estatement.R.id.statementAction
            val actionView = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
            if (actionView != null) {
                id = com.welnozo.estatement.R.id.tile
                val tileLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                if (tileLayout != null) {
                    id = com.welnozo.estatement.R.id.tileName
                    val tileNameView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (tileNameView != null) {
                        return ItemSummaryBinding(
                            view as LinearLayout,
                            errorLabelView,
                            actionView,
                            tileLayout,
                            tileNameView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

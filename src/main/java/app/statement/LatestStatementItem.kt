/*
 * Renders one statement row from a ProfileStatementEntity: a name, an optional date, an action
 * icon and a download error label. bind fills the row and keeps the icon and label in fields, so
 * startDownload, onRetry and onDismiss change the view only after a bind. startDownload shows a
 * spinner and hands this item to statementListener as its callbacks. onRetry marks the entity
 * failed and shows the download icon, while onDismiss marks it succeeded and shows the PDF icon.
 * The downloading flag blocks a second start until one of those resets it.
 */
package app.statement

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBindings
import app.common.DownloadFiles
import app.i18n.translate
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import sdk.LanguageHolder
import app.theme.ThemeColor.ThemeAttrColor
import app.theme.ThemeColor
import app.ui.binding.AccountItemBinding
import com.sc.core_starter.i18n.Country
import com.sc.ui.proton.R
import com.sc.ui_components.textview.AccountNameTextView
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementDownloadStatus
import estatement.advices.StatementActionListener
import estatement.advices.StatementListCallbacks

class LatestStatementItem(
    val context: Context,
    private val entity: ProfileStatementEntity,
    val statementListener: StatementActionListener,
    val showDate: Boolean = false,
    private val itemName: String = "",
    private val showStatementDate: Boolean = true,
    /** Whether the row sits in the eStatement section (the list passes it; by default read off the entity's type). */
    val isEStatement: Boolean = entity.statementType == "ESTATEMENT"
) : ViewBindingItem<AccountItemBinding>(), StatementListCallbacks {

    /**
     * Set by bind and cleared when the row is bound to another item, so the callbacks leave the
     * view untouched while no view is bound to this item.
     */
    private var actionImage: AppCompatImageView? = null
    private var errorLabel: TextView? = null
    /** Icon tag owned by this item; bind puts it on the view and reads it back. */
    private var actionTag: Any? = null
    /**
     * True from startDownload until onRetry or onDismiss runs; while it is true, further
     * startDownload calls return at once.
     */
    private var downloading = false
    private var autoDownload = false

    /**
     * Spinner shown in place of the action icon during a download. Its bounds form a square whose
     * side is twice the truncated sum of radius and stroke. For example, radius 7.5 and stroke 2.8
     * give 10.3, which truncates to 10, so the square is 20 by 20.
     */
    private val progressDrawable: CircularProgressDrawable = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        val size = (centerRadius + strokeWidth).toInt() * 2
        this.setBounds(0, 0, size, size)
    }

    /**
     * Besides tracking the error, this stores FAIL on the entity so a later bind shows the error
     * label again. It also tags the icon as download, so bind restores that icon.
     */
    override fun onRetry() {
        TrackGenericPopupErrorUtils.trackEStatementsDownloadError()
        downloading = false
        entity.downloadStatus = StatementDownloadStatus.FAIL
        actionTag = R.drawable.download
        progressDrawable.stop()
        errorLabel?.visibility = View.VISIBLE
        actionImage?.let { imageView ->
            imageView.setImageResource(R.drawable.download)
            imageView.tag = R.drawable.download
            imageView.setColorFilter(ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(context))
        }
    }

    /**
     * Stores SUCCESS on the entity, hides the error label and tags the icon as the PDF icon, which
     * bind keeps on rebind.
     */
    override fun onDismiss() {
        downloading = false
        entity.downloadStatus = StatementDownloadStatus.SUCCESS
        actionTag = R.drawable.ic_pdf
        progressDrawable.stop()
        errorLabel?.visibility = View.GONE
        actionImage?.let { imageView ->
            imageView.setImageResource(R.drawable.ic_pdf)
            imageView.tag = R.drawable.ic_pdf
            imageView.setColorFilter(ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(context))
        }
    }

    override fun getLayout(): Int {
        return com.welnozo.estatement.R.layout.latest_statement_item
    }

    override fun bind(viewBinding: AccountItemBinding, position: Int) {
        val productName: String

        // Country is read, and throws when unset, only if the entity has a type description.
        // Outside SG, itemName names the row when it is not blank; otherwise the description does.
        if (!entity.statementTypeDesc.isNullOrEmpty() &&
            (LanguageHolder.country
                ?: throw IllegalStateException("SDK not initialized, Country must be set!")) != Country.SG) {
            viewBinding.statementName.text = if (itemName.isBlank())
                entity.statementTypeDesc else
                itemName
        } else if (entity.productType == "CASA" ||
            entity.productType == "CC") {
            // CASA and CC rows show the product name, an asterisk with the last four characters of
            // the account id, and the currency; for example, 0012345678 gives *5678.
            productName = entity.productName.orEmpty()
            val accountId = "*${entity.accountId?.takeLast(4)}"
            val currency = entity.currencyCode.orEmpty()

            viewBinding.statementName.setValue(productName, accountId, currency)
        } else {
            viewBinding.statementName.text = entity.productName
        }

        // Advice statements and SG rows use the locale date format, and all others use the
        // e-statement format. A missing date shows as an empty string.
        if (showStatementDate) {
            viewBinding.statementDate.text = if (entity.statementType == "EADVICE")
                entity.statementDate?.formatDateBasedOnLocale().orEmpty() else
                if ((LanguageHolder.country
                        ?: throw IllegalStateException("SDK not initialized, Country must be set!")) == Country.SG
                ) entity.statementDate?.formatDateBasedOnLocale().orEmpty() else entity.statementDate?.formatDateBasedOnEStatement().orEmpty()
        } else {
            viewBinding.statementDate.visibility = View.GONE
        }
        viewBinding.downloadErrorLabelTextview.text = translate("common.error.download")
        // A recycled row is taken from the item it showed before, so that item's callbacks no
        // longer change it.
        val owner = com.welnozo.estatement.R.id.statementAction
        (viewBinding.statementAction.getTag(owner) as? LatestStatementItem)?.let {
            if (it.actionImage === viewBinding.statementAction) {
                it.actionImage = null
                it.errorLabel = null
            }
        }
        viewBinding.statementAction.setTag(owner, this)
        // Kept so onRetry, onDismiss and startDownload can toggle the label later.
        errorLabel = viewBinding.downloadErrorLabelTextview
        // Visibility follows the status stored on the entity, so a failure recorded by onRetry
        // survives a rebind.
        viewBinding.downloadErrorLabelTextview.visibility =
            if (entity.downloadStatus == StatementDownloadStatus.FAIL) View.VISIBLE else View.GONE
        // A new one-shot listener is added on every bind to center the icon after layout.
        viewBinding.statementAction.let { imageView ->
            imageView.viewTreeObserver.addOnGlobalLayoutListener(
                ImageViewLayoutListener(
                    imageView
                )
            )

            imageView.tag = actionTag
            if (!showDate) {
                // A tag this item set in an earlier bind or callback decides the icon without a
                // file lookup. An unknown tag shows the caret.
                if (imageView.tag != null) {
                    if (imageView.tag == R.drawable.ic_pdf) {
                        imageView.setImageResource(R.drawable.ic_pdf)
                        imageView.tag = R.drawable.ic_pdf
                    } else if (imageView.tag == R.drawable.download) {
                        imageView.setImageResource(R.drawable.download)
                        imageView.tag = R.drawable.download
                    } else {
                        imageView.setImageResource(com.welnozo.estatement.R.drawable.caretright)
                    }
                } else {
                    // With no tag, the icon depends on whether the statement's file is found among
                    // downloads. A null formattedFileName counts as not found.
                    val pdfFile = entity.formattedFileName?.let {
                        DownloadFiles.findDownloadedFile(
                            context,
                            DownloadFiles.defaultFileName(it)
                        )
                    }

                    imageView.setImageResource(if (pdfFile != null) R.drawable.ic_pdf else R.drawable.download)
                    // Tagging the result lets later binds skip the file lookup.
                    imageView.tag =
                        if (pdfFile != null) R.drawable.ic_pdf else R.drawable.download
                }
                imageView.setColorFilter(
                    ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(imageView.context)
                )
            } else if ((LanguageHolder.country
                    ?: throw IllegalStateException("SDK not initialized, Country must be set!")) == Country.SG
            ) {
                // SG rows with showDate run the same file lookup but set no tag.
                imageView.setImageResource(
                    if (entity.formattedFileName?.let {
                            DownloadFiles.findDownloadedFile(
                                context,
                                DownloadFiles.defaultFileName(it)
                            )
                        } != null
                    ) R.drawable.ic_pdf else R.drawable.download
                )

                imageView.setColorFilter(
                    ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(imageView.context)
                )
            } else {
                // Other rows with showDate show a caret. Every branch applies the same blue tint.
                imageView.setImageResource(com.welnozo.estatement.R.drawable.caretright)
                imageView.setColorFilter(
                    ThemeAttrColor.GlobalColorBlueAttr.resolveColorInt(imageView.context)
                )
            }
            // Stored so startDownload and the callbacks can change this icon later.
            actionImage = imageView
            actionTag = imageView.tag
        }

        viewBinding.statementAction.isClickable = false
        viewBinding.statementName.isClickable = false
    }

    override fun initializeViewBinding(view: View): AccountItemBinding {
        // Each required child is looked up in turn; the last id tried names the missing view
        var id = com.welnozo.estatement.R.id.divider
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = com.welnozo.estatement.R.id.downloadErrorLabelTextview
            val downloadErrorLabelTextview = ViewBindings.findChildViewById<TextView>(view, id)
            if (downloadErrorLabelTextview != null) {
                id = com.welnozo.estatement.R.id.statementAction
                val statementAction = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (statementAction != null) {
                    id = com.welnozo.estatement.R.id.statementDate
                    val statementDate = ViewBindings.findChildViewById<TextView>(view, id)
                    if (statementDate != null) {
                        // The root must be a LinearLayout; any other type fails this cast.
                        val root = view as LinearLayout
                        id = com.welnozo.estatement.R.id.statementName
                        val statementName = ViewBindings.findChildViewById<AccountNameTextView>(view, id)
                        if (statementName != null) {
                            return AccountItemBinding(
                                root,
                                downloadErrorLabelTextview,
                                statementAction,
                                statementDate,
                                statementName
                            )
                        }
                    }
                }
            }
        }
        // id still holds the first lookup that returned null, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Downloads the entity passed in here, not necessarily the item's own entity. It replaces the
     * icon with the started spinner under a grey tint, hides the error label, and passes this item
     * as the StatementListCallbacks together with autoDownload.
     */
    fun startDownload(entity: ProfileStatementEntity) {
        if (downloading) return

        downloading = true

        actionImage?.let { imageView ->
            imageView.setColorFilter(
                ThemeColor.ResourceColor.ThemeLightGreyRes.resolveColorInt(imageView.context)
            )
            progressDrawable.start()
            imageView.setImageDrawable(progressDrawable)
        }
        errorLabel?.visibility = View.GONE
        statementListener.download(entity, this, autoDownload)
    }
}

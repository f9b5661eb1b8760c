/*
 * A chat item view for one file: its name, size, timestamp, transfer progress and a state icon. On
 * construction it injects the style and text providers, inflates its layout into itself and sets
 * the out-of-date text. applyCustomization picks the icon and colour set for upload or download,
 * and the displayAs methods then set which child views are shown for each state. Each displayAs
 * method sets the visibility of all six toggled views, so no state carries over into the next one.
 * The plain setters only write text.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.getDrawable
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.toVisibility
import com.zennotor.vcc.android.view.FileIconImageView
import com.zennotor.vcc.android.view.FileIconImageView.FileIconState
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoChatFileView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up by id through bindView from the layout inflated in init.
     */
    private val outerContainer: ConstraintLayout by bindView(R.id.file_info_layout)
    private val innerContainer: ConstraintLayout by bindView(R.id.file_content_layout)
    private val fileName: TextView by bindView(R.id.file_name)
    private val fileSize: TextView by bindView(R.id.file_size)
    private val progress: ProgressBar by bindView(R.id.file_progress)
    private val fileTimestamp: TextView by bindView(R.id.file_sent_time)
    private val fileIcon: FileIconImageView by bindView(R.id.file_icon)
    private val outOfDateMessage: TextView by bindView(R.id.file_out_of_date_message)
    private val openIcon: ImageView by bindView(R.id.ic_open)
    private val downloadIcon: ImageView by bindView(R.id.ic_download)
    private val lineSeparator: View by bindView(R.id.horizontal_line_separator)

    /**
     * Both providers are filled by the inject call in init and are used right after it.
     */
    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    init {
        InjectionContext.getUiComponent().inject(this)
        inflate(context, R.layout.demo_chat_file_view, this)

        outOfDateMessage.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FilesOutOfDateMessage)
    }

    /**
     * mutate() gives the template its own drawable state, so the tint does not reach other users
     * of ic_file_template. It returns the same object, which is why unwrappedDrawable, once
     * tinted, can be set as the background.
     */
    private fun colorFileIconBackground(iconColor: String?) {
        val unwrappedDrawable: Drawable = getDrawable(R.drawable.ic_file_template)
        val wrappedDrawable = unwrappedDrawable.mutate()
        wrappedDrawable.setColorFilter(styleProvider.getColor(iconColor), PorterDuff.Mode.SRC_IN)

        fileIcon.background = unwrappedDrawable
    }

    /**
     * The border and background colours go to the inner container. The expired colours go to the
     * outer container and the out-of-date message. iconColor tints the open and download icons and
     * the icon background, while the icon glyph and the progress bar always take clientMainColor.
     */
    private fun colorFileItem(
            itemBackgroundBorder: String?,
            itemBackground: String?,
            itemExpiredBackground: String?,
            itemExpiredFont: String?,
            itemTitleTextColor: String?,
            itemInfoTextColor: String?,
            lineSeparatorColor: String?,
            iconColor: String?) {
        styleProvider.setViewBackgroundStroke(innerContainer, itemBackgroundBorder)
        styleProvider.setViewBackgroundColor(innerContainer, itemBackground)
        styleProvider.setTextViewTextColor(fileName, itemTitleTextColor)
        styleProvider.setTextViewTextColor(fileSize, itemInfoTextColor)
        styleProvider.setTextViewTextColor(fileTimestamp, itemInfoTextColor)
        styleProvider.setViewBackgroundColor(lineSeparator, lineSeparatorColor)
        styleProvider.setImageViewColor(openIcon, iconColor)
        styleProvider.setImageViewColor(downloadIcon, iconColor)
        colorFileIconBackground(iconColor)
        fileIcon.setColorFilter(styleProvider.getColor(styleProvider.fastCustomizationConfig.clientMainColor))
        styleProvider.setProgressBarProgressColor(progress, styleProvider.fastCustomizationConfig.clientMainColor)

        styleProvider.setViewBackgroundColor(outerContainer, itemExpiredBackground)
        styleProvider.setTextViewTextColor(outOfDateMessage, itemExpiredFont)
    }

    /**
     * The when covers both Type values. A new enum constant would stop this from compiling until
     * it is given a drawable.
     */
    private fun setFileType(type: PelviTorFile.Type) {
        val icon = when(type) {
            PelviTorFile.Type.DOWNLOAD -> R.drawable.ic_demo_file_download_selector
            PelviTorFile.Type.UPLOAD-> R.drawable.ic_demo_file_upload_selector
        }
        fileIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Uploads take the customer message colours and downloads take the agent ones. In both cases
     * the additional-elements colour is passed as both the expired background and the separator
     * colour. Call this before a displayAs method so the icon and tints exist first.
     */
    fun applyCustomization(fileType: PelviTorFile.Type) {
        setFileType(fileType)
        val config = styleProvider.fastCustomizationConfig
        when (fileType) {
            PelviTorFile.Type.UPLOAD -> colorFileItem(
                    config.clientChatCustomerMessageBorderColor,
                    config.clientChatCustomerBackgroundColor,
                    config.clientFileBoxAdditionalElementsColor,
                    config.fileExpiredInfoColor,
                    config.clientFileTitle,
                    config.clientFileText,
                    config.clientFileBoxAdditionalElementsColor,
                    config.clientIconColor)
            PelviTorFile.Type.DOWNLOAD -> {
                colorFileItem(
                        config.clientChatAgentMessageBorderColor,
                        config.clientChatAgentBackgroundColor,
                        config.clientAgentFileBoxAdditionalElementsColor,
                        config.fileExpiredInfoColor,
                        config.clientAgentFileTitleColor,
                        config.clientAgentFileTextColor,
                        config.clientAgentFileBoxAdditionalElementsColor,
                        config.clientAgentIconColor)
            }
        }
    }

    /**
     * Finished shows the timestamp, the open icon and the separator, and hides the progress bar
     * and expiry text.
     */
    fun displayAsFinished() {
        fileIcon.setFileIconState(FileIconState.FINISHED)
        progress.isVisible = false
        outOfDateMessage.isVisible = false

        fileTimestamp.isVisible = true
        downloadIcon.isVisible = false
        openIcon.isVisible = true
        lineSeparator.isVisible = true
    }

    /**
     * Historical matches finished, except the download icon replaces the open icon and the
     * timestamp is hidden.
     */
    fun displayAsHistorical() {
        fileIcon.setFileIconState(FileIconState.FINISHED)
        progress.isVisible = false
        outOfDateMessage.isVisible = false

        fileTimestamp.isVisible = false
        downloadIcon.isVisible = true
        openIcon.isVisible = false
        lineSeparator.isVisible = true
    }

    /**
     * The progress bar is shown empty, reset to 0 so a value left from an earlier transfer is not
     * shown.
     */
    fun displayAsInQueue() {
        fileIcon.setFileIconState(FileIconState.IN_QUEUE)
        fileTimestamp.isVisible = false
        downloadIcon.isVisible = false
        openIcon.isVisible = false
        lineSeparator.isVisible = false

        progress.isVisible = true
        progress.progress = 0
        outOfDateMessage.isVisible = false
    }

    fun displayAsOutdated() {
        fileIcon.setFileIconState(FileIconState.OUTDATED)
        // This tint replaces the clientMainColor filter set in colorFileItem. The other displayAs
        // methods do not reset it, so it stays until applyCustomization runs again.
        fileIcon.setColorFilter(styleProvider.getColor(styleProvider.fastCustomizationConfig.clientCallButtonBackgroundGradient.clientButtonBorder))

        progress.isVisible = false
        outOfDateMessage.isVisible = true

        fileTimestamp.isVisible = true
        downloadIcon.isVisible = false
        openIcon.isVisible = false
        lineSeparator.isVisible = false
    }

    fun displayAsTransfer(pelviTorFile: PelviTorFile.Transfer) {
        fileIcon.setFileIconState(FileIconState.TRANSFER)
        progress.isVisible = true
        // The transfer's progress is converted with toInt and written straight to the bar.
        progress.progress = pelviTorFile.progress.toInt()
        outOfDateMessage.isVisible = false

        fileTimestamp.isVisible = false
        downloadIcon.isVisible = false
        openIcon.isVisible = false
        lineSeparator.isVisible = false
    }

    /**
     * These two hide a single view and leave the rest of the current state as it is.
     */
    fun hideOutdatedMessage() {
        outOfDateMessage.isVisible = false
    }

    fun hideProgressBar() {
        progress.isVisible = false
    }

    fun setFileName(fileName: String?) {
        this.fileName.text = fileName
    }

    fun setFileSize(fileSize: String?) {
        this.fileSize.text = fileSize
    }

    fun setFileTimeStamp(fileTimeStamp: String?) {
        this.fileTimestamp.text = fileTimeStamp
    }

    /**
     * This touches only the timestamp, so call it after a displayAs method to override that
     * method's timestamp choice.
     */
    fun setTimestampVisible(visible: Boolean) {
        this.fileTimestamp.visibility = visible.toVisibility()
    }
}

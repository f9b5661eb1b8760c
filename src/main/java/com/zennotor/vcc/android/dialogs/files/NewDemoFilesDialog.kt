/*
 * Declares a file-private Long constant named ANIM_DURATION, set to 250.
 */
package com.zennotor.vcc.android.dialogs.files

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.listenForItemInserted
import com.zennotor.vcc.android.feature.interactionView.files.BaseFilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.FilesView
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.SimpleAnimatorListener
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.helpers.PdfHelper
import com.zennotor.vcc.android.view.chat.recycler.FileManagerSidesSpacingDecorator
import com.zennotor.vcc.android.view.chat.recycler.VerticalSpacingDecorator
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.olp.components.DaggerLibuiComponent

private const val ANIM_DURATION: Long = 250

/*
 * Shows the interaction's file list in a full-screen dialog that acts as the FilesView for
 * FilesPresenter. onCreate injects the dependencies and sets the frameless style.
 * onActivityCreated styles the views, builds the recycler, sets the texts and wires the buttons,
 * then attaches to the presenter, which from then on drives the dialog through render, updateFile,
 * scrollToBegin and openFile. Scrolling to the last item asks the presenter for more files,
 * guarded by two flags that each render resets. onDestroyView detaches from the presenter and
 * drops pending scroll observers.
 */
class NewDemoFilesDialog : DialogFragment(), FilesView {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var filesAdapter: NewDemoFilesAdapter

    private val mainLayout by bindView<ConstraintLayout>(R.id.files_dialog_main_layout)
    private val closeButton by bindView<ImageView>(R.id.close_button)
    private val addFilesButton by bindView<LinearLayout>(R.id.add_file_button)
    private val addFilesButtonIcon by bindView<ImageView>(R.id.add_file_button_icon)
    private val addFilesButtonText by bindView<TextView>(R.id.add_file_button_text)
    private val filesDialogHeader by bindView<TextView>(R.id.files_dialog_header)
    private val filesRecycler by bindView<RecyclerView>(R.id.files_dialog_recycler)
    private val emptyFilesHeader by bindView<TextView>(R.id.empty_files_header)
    private val emptyFilesMessage by bindView<TextView>(R.id.empty_files_message)
    private val emptyFileListInfoGroup by bindView<Group>(R.id.empty_file_list_info_group)

    /**
     * These fields are filled by hand in onCreate, so they can be used only from onCreate onward.
     */
    @field:Inject lateinit var presenter: FilesPresenter
    @field:Inject lateinit var styleProvider: IStyleProvider
    @field:Inject lateinit var popupRenderingComponent: PopupRenderingComponent
    @field:Inject lateinit var textResourcesProvider: ITextResourcesProvider
    @field:Inject lateinit var pdfHelper: PdfHelper

    /**
     * True from a more-files request until the next render, so scroll events that keep firing at
     * the list end send only one request.
     */
    private var isMoreFileRequest: Boolean = false
    /**
     * Stays false until the first render, so no scroll event can request more files before any
     * list has arrived.
     */
    private var readyForScrolling: Boolean = false
    /**
     * Fade now running on the upload button, or null when none is running; playAnimation cancels
     * it so show and hide never animate alpha at the same time.
     */
    private var currentAnimation: ObjectAnimator? = null

    /**
     * Set only by newInstance; the close button calls it before dismissing.
     */
    private lateinit var dismissCallback: () -> Unit

    /**
     * Observers added by scrollToBegin that are waiting for an insertion; any still registered are
     * removed in onDestroyView.
     */
    private val scrollDataObserver = mutableListOf<RecyclerView.AdapterDataObserver>()

    /**
     * Needs the dialog and its window to exist, which is why onActivityCreated calls it.
     * Color.parseColor throws IllegalArgumentException if a configured colour string cannot be
     * parsed.
     */
    private fun setDynamicStyle() {
        // set background
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor(styleProvider.fastCustomizationConfig.clientBackgroundColor)))
        styleProvider.setTextViewTextColor(filesDialogHeader, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setViewBackgroundColor(addFilesButton, styleProvider.fastCustomizationConfig.clientLinkFontColor)
        styleProvider.setTextViewTextColor(addFilesButtonText, styleProvider.fastCustomizationConfig.clientPopupFontColor)
        styleProvider.setTextViewTextColor(emptyFilesHeader, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(emptyFilesMessage, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setImageViewColor(addFilesButtonIcon, styleProvider.fastCustomizationConfig.clientPopupFontColor)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Fires when the last adapter item is on screen. For example, with 20 items, a last
            // visible index of 19 matches itemCount - 1.
            if (layoutManager.findLastVisibleItemPosition() == filesAdapter.itemCount - 1) {
                if (!isMoreFileRequest && readyForScrolling) {
                    isMoreFileRequest = true
                    presenter.requestAdditionalFiles()
                }
            }
        }
    }

    /**
     * Creates the lateinit layoutManager and filesAdapter that scrollListener reads. The click
     * handler is bound to presenter.onFileClick, so injection must already have run.
     */
    private fun initRecycler() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        filesAdapter = NewDemoFilesAdapter(requireContext(), textResourcesProvider)
        filesAdapter.onFileClickListener = presenter::onFileClick

        filesRecycler.layoutManager = layoutManager
        val sideMargin: Int = filesRecycler.resources.getDimensionPixelSize(R.dimen.files_dialog_files_side_margin)
        val verticalSpacing: Int = filesRecycler.resources.getDimensionPixelSize(R.dimen.small_margin)
        filesRecycler.addItemDecoration(FileManagerSidesSpacingDecorator(sideMargin))
        filesRecycler.addItemDecoration(VerticalSpacingDecorator(verticalSpacing))
        (filesRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        filesRecycler.adapter = filesAdapter
        filesRecycler.addOnScrollListener(scrollListener)
    }

    private fun setTexts() {
        filesDialogHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferPanelHeader)
        addFilesButtonText.text = textResourcesProvider.getText(ApplicationTextResourcesKey.CustomerFileUploadMenuButton)
        emptyFilesHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileEmptyPanelHeader)
        emptyFilesMessage.text = textResourcesProvider.getText(ApplicationTextResourcesKey.FileEmptyPanelText)
    }

    /**
     * Sets VISIBLE when the fade starts, so the whole fade from alpha 0 to 1 can be seen.
     */
    private fun show() {
        if (addFilesButton.visibility == View.VISIBLE && currentAnimation == null) return
        val animation: ObjectAnimator = ObjectAnimator.ofFloat(addFilesButton, "alpha", 0f, 1f)
        animation.duration = ANIM_DURATION

        playAnimation(
            animation,
            onStart = {
                addFilesButton.visibility = View.VISIBLE
            }
        )
    }

    /**
     * Sets GONE only when the fade ends, so the button fades out before it leaves the layout.
     */
    private fun hide() {
        val animation: ObjectAnimator = ObjectAnimator.ofFloat(addFilesButton, "alpha", 1f, 0f)
        animation.duration = ANIM_DURATION

        playAnimation(
            animation,
            onEnd = {
                addFilesButton.visibility = View.GONE
            }
        )
    }

    private fun playAnimation(
        animation: ObjectAnimator,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {}
    ) {
        // Cancelling fires the old animation's onAnimationEnd first. A hide cut short still sets
        // GONE and clears currentAnimation, but the new show's onStart runs after that and
        // restores VISIBLE.
        currentAnimation?.cancel()

        animation.addListener(
            object : SimpleAnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    onStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                    currentAnimation = null
                }
            }
        )

        animation.start()
        // Assigned after start, so the cancelled animation's listener clearing the field cannot
        // overwrite this value.
        currentAnimation = animation
    }

    private fun onAddFilesClick() {
        // The popup reports the chosen option by index: 0 takes a photo, 1 picks a file from
        // storage, and any other value does nothing.
        popupRenderingComponent.showFileUploadDialog(requireContext()) {
            when (it) {
                0 -> presenter.onTakePhotoClicked()
                1 -> presenter.onPickFileFromStorageClicked()
            }
        }
    }

    private fun validateUpdatedFiles(viewState: BaseFilesViewState) {
        // Clearing the request flag lets the next scroll to the end ask for another page. Setting
        // readyForScrolling enables paging from the first render on.
        isMoreFileRequest = false
        readyForScrolling = true

        filesAdapter.updateAdapter(viewState.filesList)

        // The empty-list header and message appear only when the delivered list has no files.
        emptyFileListInfoGroup.visibility = if (viewState.filesList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun validateUploadButton(viewState: BaseFilesViewState) {
        if (viewState.isFilesUploadAvailable) {
            show()
        } else {
            hide()
        }
    }

    /**
     * attach runs last, so the presenter's first render finds the adapter, the texts and the
     * listeners already in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated")
        setDynamicStyle()
        initRecycler()
        setTexts()

        closeButton.setOnClickListener {
            if (::dismissCallback.isInitialized) dismissCallback()
            dismiss()
        }
        addFilesButton.setOnClickListener {
            onAddFilesClick()
        }

        presenter.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies come from the UI component and are given to the fields one by one. The
        // non-nullable ones are checked so that a null fails here rather than later.
        val component: DaggerLibuiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        NewDemoFilesDialog_MembersInjector.injectPresenter(this, Preconditions.checkNotNull(component.coreComponent.filesPresenter(), "Cannot return null from a non-@Nullable component method"))
        NewDemoFilesDialog_MembersInjector.injectStyleProvider(this, Preconditions.checkNotNull(component.coreComponent.styleProvider(), "Cannot return null from a non-@Nullable component method"))
        NewDemoFilesDialog_MembersInjector.injectPopupRenderingComponent(this, component.popupRenderingComponentProvider.get())
        NewDemoFilesDialog_MembersInjector.injectTextResourcesProvider(this, Preconditions.checkNotNull(component.coreComponent.textResourcesProvider(), "Cannot return null from a non-@Nullable component method"))
        NewDemoFilesDialog_MembersInjector.injectPdfHelper(this, component.pdfHelperProvider.get())
        // Set in onCreate, before the dialog is built, so the frameless full-screen theme applies
        // to it.
        this.setStyle(STYLE_NO_FRAME, R.style.Theme_DemoVccDialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        return inflater.inflate(R.layout.demo_files_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching stops the presenter from rendering into destroyed views. Observers whose
        // insertion never came are unregistered so they cannot scroll a stale recycler.
        presenter.detach(this)
        scrollDataObserver.forEach { filesAdapter.unregisterAdapterDataObserver(it) }
    }

    override fun openFile(file: PelviTorFile) {
        FileHelper.openFile(file, pdfHelper, requireContext(), textResourcesProvider)
    }

    /**
     * With waitForNewFile the scroll waits until the adapter reports an insertion, so it targets
     * the new first item rather than the old one. Otherwise it scrolls to the top at once.
     */
    override fun scrollToBegin(waitForNewFile: Boolean) {
        if (waitForNewFile) {
            scrollDataObserver += filesAdapter.listenForItemInserted { observer, _, _ ->
                Timber.d("onItemRangeInserted")
                filesRecycler.smoothScrollToPosition(0)
                scrollDataObserver.remove(observer)
            }
        } else {
            filesRecycler.smoothScrollToPosition(0)
        }
    }

    /**
     * Only the one file changes in the adapter; the list, the flags and the empty-state group stay
     * as they are.
     */
    override fun updateFile(updatedFile: PelviTorFile) {
        filesAdapter.updateFile(updatedFile)
    }

    override fun render(viewState: BaseFilesViewState) {
        Timber.d("render, viewState: $viewState")

        // The upload button is updated before the list, and both are recomputed on every render.
        validateUploadButton(viewState)
        validateUpdatedFiles(viewState)
    }

    companion object {
        const val FILES_DIALOG_TAG: String = "FilesDialog"
        /**
         * The dialog must be created here, because this is the only place dismissCallback gets a
         * value and the close button calls it.
         */
        fun newInstance(dismissCallback: () -> Unit): NewDemoFilesDialog {
            val dialog = NewDemoFilesDialog()
            dialog.dismissCallback = dismissCallback
            return dialog
        }
    }
}

/*
 * Lets a DemoOLPParentLayout add a layout by resource id, passing itself and false.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import com.zennotor.util.extensions.addView
import android.content.Context
import android.media.Image
import android.util.AttributeSet
import android.view.View
import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.exhaustive
import com.zennotor.util.extensions.inflate
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.onlinelegitimation.BaseOLPView
import com.zennotor.vcc.android.activities.onlinelegitimation.BaseOLPView_MembersInjector
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.material.dialog.list.DemoListDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.parseClientData
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification.OLPDocumentVerificationView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification.OLPDocumentVerificationViewDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPCameraView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPCameraViewDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPTakenPhotoDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.OLPTakenPhotoView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions.OLPTermsAndConditionsView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions.OLPTermsAndConditionsViewDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.transferprocess.OLPBeginTransferProcessDelegate
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.transferprocess.OLPMoneyTransferDelegate
import com.zennotor.vcc.android.widget.DemoHintBarView
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import app.olp.components.DaggerLibuiComponent
import kotlin.jvm.JvmOverloads

internal fun DemoOLPParentLayout.addView(layoutResourceId: Int) {
    addView(layoutResourceId, this, false)
}

/*
 * A custom Android view that runs the online legitimation flow on screen. It turns each
 * OLPViewState from the presenter into either a child screen inside the parent layout or a popup
 * dialog, and passes every child-screen and dialog callback back to the presenter. The presenter
 * and helpers are injected from the UI component at construction, and the presenter is attached or
 * detached as the view becomes visible or hidden. Camera, taken-photo and document-verification
 * screens are inflated once and then only re-rendered. The terms and client data dialogs are held
 * in fields so later states update them instead of opening duplicates; finish, cancel and error
 * states dismiss them.
 */
/**
 * Implements every child-screen delegate interface so it can be set as each child's delegate; each
 * delegate method forwards to the presenter inherited from BaseOLPView.
 */
class DemoOLPView @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
) : BaseOLPView(context, attrs, defStyleAttr), OLPTermsAndConditionsViewDelegate, OLPBeginTransferProcessDelegate, OLPCameraViewDelegate, OLPMoneyTransferDelegate, OLPTakenPhotoDelegate, OLPDocumentVerificationViewDelegate {

    /**
     * Holds at most the current step's screen; spawnLayoutOrInvokeRender reads its child, and
     * renderIdleViewState and the retake path empty it.
     */
    private val layout: DemoOLPParentLayout by bindView(R.id.demo_onlinelegitimation_view_layout)

    private val hintView: DemoHintBarView by bindView(R.id.hint_bar_view)

    // region dependencies

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * Used with textResourcesProvider by parseClientData to turn the raw client data of a state
     * into list entries.
     */
    @Inject
    lateinit var dataContractSerializer: DataContractSerializer

    /**
     * Builds every dialog and popup this view shows; the terms and client data dialogs it returns
     * are cast to DemoListDialog so they can be kept and updated later.
     */
    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    /**
     * Read only for the hint display duration.
     */
    @Inject
    lateinit var clientAConfigurationProvider: IClientApplicationConfigurationProvider

    // endregion

    private var termsPopup: DemoListDialog? = null
    /**
     * Both are null until first shown. termsPopup goes back to null through clearTermsPopup, while
     * clientDataPopup is only ever dismissed and is reused by later client data states.
     */
    private var clientDataPopup: DemoListDialog? = null

    init {
        Timber.d("init")
        // Inflating with attach set to true puts the layout's views under this view, so the
        // bindView lookups for layout and hintView can find them.
        context.inflate(R.layout.demo_onlinelegitimation_view, this, true)

        // Injection runs in init so the presenter and providers are set before any render or
        // callback; the cast throws ClassCastException if the UI component is of another type.
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        BaseOLPView_MembersInjector.injectPresenter(this, uiComponent.olpPresenterProvider.get())
        // checkNotNull throws NullPointerException with the given message if the component returns
        // null, so the lateinit fields are never left unset by a null.
        DemoOLPView_MembersInjector.injectTextResourcesProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoOLPView_MembersInjector.injectClientAConfigurationProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoOLPView_MembersInjector.injectPopupRenderingComponent(this, uiComponent.popupRenderingComponentProvider.get())
        DemoOLPView_MembersInjector.injectDataContractSerializer(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.dataContractSerializer(),
                "Cannot return null from a non-@Nullable component method"))
    }

    override fun hideHint() {
        // post runs the block on the view's message queue, so callers on any thread end up
        // touching hintView on the UI thread.
        post {
            Timber.d("Hiding hint isVisible=${hintView.visibility == View.VISIBLE}")
            hintView.hideHint()
        }
    }

    override fun showHint(resource : String) {
        post {
            Timber.d("Showing hint for $resource")
            // Resolve the text resource key by name, falling back to null when it is unknown
            var key: ApplicationTextResourcesKey? = null
            // If valueOf throws for an unknown name, the exception is logged and key stays null,
            // and that null is still passed to getText below.
            try {
                Timber.d("asKey extension for:$resource")
                val resolvedKey = ApplicationTextResourcesKey.valueOf(resource)
                Timber.d("asKey extension for:$resource = $resolvedKey")
                key = resolvedKey
            } catch (e: Exception) {
                Timber.e(e, "asKey extension error")
            }
            // The duration comes from the client configuration and is in seconds.
            hintView.showHint(
                textResourcesProvider.getText(key),
                clientAConfigurationProvider.geHintDisplayerHintDurationInSeconds()
            )
        }
    }

    override fun onViewVisible() {
        Timber.d("OLP onViewVisible presenter.attach")
        // attach and detach are paired with the visibility callbacks, so the presenter only
        // renders into this view while it is shown.
        presenter.attach(this)
    }

    override fun onViewHidden() {
        Timber.w("OLP onViewHidden presenter.detach")
        presenter.detach(this)
    }

    override fun render(viewState: OLPViewState) {

        Timber.d("OLPrender, viewState: " + viewState)

        // exhaustive turns the when into an expression, so the compiler requires a branch for
        // every OLPViewState subtype.
        when (viewState) {
            is OLPViewState.OLPErrorViewState -> {
                showTechnicalErrorPopup()
            }
            is OLPViewState.OLPCanceledViewState -> {
                processCancelledExternally()
            }
            is OLPViewState.OLPFinishedViewState -> {
                finishProcess()
            }
            is OLPViewState.OLPIdleViewState -> {
                renderIdleViewState()

                // Idle empties the container and clears popups first, then reports the take-photo
                // step as finished to the presenter.
                presenter.onOLPTakePhotoStepFinished()
            }
            is OLPViewState.OLPTakenPhotoConfirmationViewState -> {
                renderTakenPhotoViewState(viewState)
            }
            is OLPViewState.OLPClientDataListViewState -> {
                renderClientDataListViewState(viewState)
            }
            is OLPViewState.OLPTermsAndConditionsViewState -> {
                renderTermsAndConditionsViewState(viewState)
            }
            is OLPViewState.OLPDocumentVerificationViewState -> {
                // The client data dialog is closed and the presenter told about the request before
                // the verification screen is spawned or re-rendered.
                clientDataPopup?.dismiss()
                presenter.onOLPDocumentVerificationRequested()
                spawnLayoutOrInvokeRender<OLPDocumentVerificationView, OLPViewState.OLPDocumentVerificationViewState>(layout, R.layout.demo_onlinelegitimation_document_verification_view, viewState)
            }
            is OLPViewState.OLPCameraViewState -> {
                renderCameraViewState(viewState)
            }
            // No screen of the tree shows the transfer steps, and exit comes just before the process closes.
            is OLPViewState.OLPBeginTransferProcessViewState, is OLPViewState.OLPAbortMoneyTransferViewState,
            is OLPViewState.OLPExitViewState -> {}
        }.exhaustive
    }

    /**
     * Setting the field to null makes the next terms state build a new dialog instead of updating
     * the dismissed one.
     */
    private fun clearTermsPopup() {
        termsPopup?.dismiss()
        termsPopup = null
    }

    private fun finishProcess() {
        // Emptying the container first means the finish dialog appears over an empty layout with
        // no live child screen.
        renderIdleViewState()

        showOLPFinishPopup()
    }

    private fun processCancelledExternally() {
        renderIdleViewState()

        showOlpCancelledExternallyPopup()
    }

    private fun renderCameraViewState(viewState: OLPViewState.OLPCameraViewState) {
        clientDataPopup?.dismiss()
        // When the user is leaving, only a confirmation dialog is shown and the current child
        // screen is left as it is; the answer goes back to the presenter.
        if (viewState.userLeaving) {
            popupRenderingComponent.showOlpCancellationDialog(context, {
                presenter.onCameraUserConfirmedLeaving()
            }, {
                presenter.onCameraUserDeniedLeaving()
            })
        } else {
            spawnLayoutOrInvokeRender<OLPCameraView, OLPViewState.OLPCameraViewState>(layout, R.layout.demo_onlinelegitimation_camera_view, viewState)
            presenter.onViewVisible()
        }
    }

    /**
     * Parsing happens on every client data state, even one that only hides the dialog.
     */
    private fun renderClientDataListViewState(viewState: OLPViewState.OLPClientDataListViewState) {
        val rawClientData = viewState.rawClientData
        val values = parseClientData(rawClientData, textResourcesProvider, dataContractSerializer)
        if (viewState.showData) {
            // The first shown state creates the dialog. Later states rebuild the items by index
            // and push them into the existing adapter; for example three parsed values become
            // items 0, 1 and 2 holding each value's content and label.
            if (clientDataPopup == null) {
                clientDataPopup = popupRenderingComponent.showOlpClientDataDialog(context, values) as DemoListDialog?
                clientDataPopup?.show()
            } else {
                var valuesAsListItems = ArrayList<DialogListItem>()
                values.forEachIndexed { index, item -> valuesAsListItems.add(DialogListItem(index, item.content, item.label)) }
                clientDataPopup?.listAdapter?.updateAllList(valuesAsListItems)
                clientDataPopup?.show()
            }
        } else {
            clientDataPopup?.dismiss()
        }
    }

    private fun renderIdleViewState() {
        // Once the container is empty, the next spawnLayoutOrInvokeRender call inflates a new
        // child instead of reusing an old one.
        layout.removeAllViewsInLayout()

        presenter.onViewHidden()

        presenter.clearPopupsRequest()
    }

    private fun renderTakenPhotoViewState(state: OLPViewState.OLPTakenPhotoConfirmationViewState) {
        // Checks run in priority order: leaving, then retake, then refused sending, and only
        // otherwise the photo screen; a state with both userLeaving and retakePhoto true shows
        // only the leaving dialog.
        if (state.userLeaving) {
            showUserLeavingPopup()
        } else if (state.retakePhoto) {
            showRetakePhotoPopup()
        } else if (!state.acceptSending) {
            showCancelSendingPhotoPopup()
        } else {
            // Emptying the container drops the previous child, such as the camera screen, so a
            // fresh taken-photo view is always inflated for this state.
            layout.removeAllViewsInLayout()

            spawnLayoutOrInvokeRender<OLPTakenPhotoView, OLPViewState.OLPTakenPhotoConfirmationViewState>(layout, R.layout.demo_onlinelegitimation_taken_photo_view, state)
            presenter.onViewVisible()
        }
    }

    private fun renderTermsAndConditionsViewState(viewState: OLPViewState.OLPTermsAndConditionsViewState) {
        clientDataPopup?.dismiss()

        // The first terms state creates the dialog; accept and deny go through this view's own
        // methods so clearTermsPopup runs before the presenter is told.
        if (termsPopup == null) {
            termsPopup = popupRenderingComponent.showOlpTermsAndConditionsDialog(context, viewState,
                { position, checked ->
                    presenter.termsAndConditionsItemChecked(position, checked)
                },
                {
                    termsAndConditionsAccepted()
                },
                {
                    termsAndConditionsDenied()
                }) as DemoListDialog?
            termsPopup?.show()
        } else {
            // Update viewstate
            var listItems = ArrayList<DialogListItem>()

            // Each condition becomes a list item whose index is its position. An obligatory item
            // at index 2 with content "X" shows as "* X", and checking it calls
            // termsAndConditionsItemChecked(2, true).
            viewState.conditions.forEachIndexed { index, item ->

                var renderingContent = if (item.obligatory) {
                    "* ${item.content}"
                } else {
                    item.content
                }

                val positionRef = index

                listItems.add(DialogListItem(index,
                    renderingContent,
                    onCheckedListener = { checked: Boolean ->
                        presenter.termsAndConditionsItemChecked(positionRef, checked)
                    }, isChecked = item.userChecked))
            }

            termsPopup?.listAdapter?.updateAllList(listItems)

            // The accept button follows acceptButtonEnabled from the state each time the dialog is
            // updated.
            termsPopup?.positiveButton?.isEnabled = viewState.acceptButtonEnabled
            termsPopup?.show()
        }
    }

    /**
     * User changed its mind, cancel cancels cancellation
     */
    private fun showCancelSendingPhotoPopup() {
        // The positive answer confirms cancelling the photo upload, and the negative one keeps it.
        popupRenderingComponent.showOlpCancellationDialog(context, {
            presenter.onTakenPhotoUploadCancelAccepted()
        }, {
            presenter.onTakenPhotoUploadCancelDenied()
        })
    }

    /**
     * Happy&Positive ending
     */
    private fun showOLPFinishPopup() {
        // Both kept dialogs are dismissed so only the finish dialog remains on screen.
        clientDataPopup?.dismiss()
        termsPopup?.dismiss()

        // Accepting this dialog calls onOLPFinishedPopupAccepted, the same callback the external
        // cancellation dialog uses.
        popupRenderingComponent.showOlpFinishDialog(context) {
            presenter.onOLPFinishedPopupAccepted()
        }
    }

    /**
     * Finish on external request
     */
    private fun showOlpCancelledExternallyPopup() {
        clientDataPopup?.dismiss()
        termsPopup?.dismiss()

        popupRenderingComponent.showOlpCancelledExternallyDialog(context) {
            presenter.onOLPFinishedPopupAccepted()
        }
    }

    private fun showRetakePhotoPopup() {
        val messageText = textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationSystemMessageRetakePicture)
        // On accept, the container is emptied after the presenter is told, so the next camera
        // state inflates a new camera screen.
        popupRenderingComponent.renderOlpPopup(context, messageText, onPositiveClicked = {
            presenter.onTakenPhotoRetakeAccepted()
            layout.removeAllViewsInLayout()

        }, onNegativeClicked = {
            presenter.onTakenPhotoRetakeDenied()
        })
    }

    /**
     * Finish due to error
     */
    private fun showTechnicalErrorPopup() {
        clientDataPopup?.dismiss()
        termsPopup?.dismiss()

        // Accepting the error dialog reports onOLPErrorPopupAccepted, separate from the finish
        // callback.
        popupRenderingComponent.showOlpTechnicalErrorDialog(context) {
            presenter.onOLPErrorPopupAccepted()
        }
    }

    /**
     * Finish due to user intervention requested
     */
    private fun showUserLeavingPopup() {
        popupRenderingComponent.showOlpCancellationDialog(context, {
            presenter.onTakenPhotoUserLeavingAccepted()
        }, {
            presenter.onTakenPhotoUserLeavingDenied()
        })
    }

    /**
     * Used to spawn new layout into parent OR if it has been already spawned, simply invoke MvpView's render method
     */
    private inline fun <reified V : MvpView<VS>, VS : ViewState> spawnLayoutOrInvokeRender(parent: DemoOLPParentLayout, layoutResourceId: Int, viewState: VS) {
        // A child is inflated only when the container has no MvpView child; an existing one is
        // reused.
        if (parent.getChild() !is MvpView<*>) {
            layout.addView(layoutResourceId)
        }

        (parent.getChild() as MvpView<VS>).apply {
            // The delegate is set only while it is null, so each child instance is wired to this
            // view once and an existing delegate is kept.
            when (this) {
                is OLPTermsAndConditionsView -> {
                    if (delegate == null) {
                        delegate = this@DemoOLPView
                    }
                }
                is OLPCameraView -> {
                    if (delegate == null) {
                        delegate = this@DemoOLPView
                    }
                }
                is OLPTakenPhotoView -> {
                    if (delegate == null) {
                        delegate = this@DemoOLPView
                    }
                }
                is OLPDocumentVerificationView -> {
                    if (delegate == null) {
                        delegate = this@DemoOLPView
                    }
                }
            }

            // render runs for both a newly inflated child and a reused one.
            render(viewState)
        }
    }

    // region callbacks from UI but basically also ones from system
    // region Camera

    override fun onCameraClosed() {
        presenter.onCameraClosed()
    }

    override fun onCameraOpened(isFrontCamera: Boolean) {
        presenter.onCameraOpened(isFrontCamera)
    }

    override fun onCameraPreviewStopped() {
        presenter.onCameraPreviewStopped()
    }

    override fun onPhotoTakenFailure(type: TakePictureFailureType) {
        presenter.onCameraPhotoTakenFailure(type)
    }

    /**
     * Called for each preview frame; the Image goes straight to the presenter.
     */
    override fun onPreviewFrame(image: Image) {
        presenter.onPreviewFrame(image)
    }

    override fun onCloseButtonClicked() {
        presenter.onCameraCloseButtonClicked()
    }

    override fun onSwitchCamerasButtonClicked() {
        presenter.onCameraChangeFacingButtonClicked()
    }

    override fun onTakePhotoButtonClicked() {
        presenter.onCameraTakePhotoButtonClicked()
    }

    override fun onChangeFlashButtonClicked() {
        presenter.onCameraChangeFlashButtonClicked()
    }

    // endregion
    // region TakePicture

    override fun onPhotoTakenRetake() {
        presenter.onTakenPhotoRetakeButtonClicked()
    }

    /**
     * Capture success and the later upload confirmation both carry the photo bytes but reach
     * different presenter methods.
     */
    override fun onPhotoTakenSuccessfully(bytes: ByteArray) {
        presenter.onCameraPhotoTakenSuccessfully(bytes)
    }

    override fun onPhotoTakenAccepted(bytes: ByteArray) {
        presenter.onTakenPhotoUploadConfirmedButtonClicked(bytes)
    }

    override fun onPhotoTakenCancelUploadPhoto() {
        presenter.onTakenPhotoCancelButtonClicked()
    }

    override fun onPhotoTakenClose() {
        presenter.onTakenPhotoClosedButtonClicked()
    }

    // endregion
    // region Also triggered naturally from the system, not by UI actions

    override fun beginTransferProcessAccepted() {
        presenter.beginTransferProcessAccepted()
    }

    override fun beginTransferProcessDenied() {
        presenter.beginTransferProcessDenied()
    }

    override fun accountNumberConfirmed() {
        presenter.accountNumberConfirmed()
    }

    override fun termsAndConditionsAccepted() {
        // The dialog reference is cleared before the presenter reacts, so any terms state it emits
        // in response gets a new dialog.
        clearTermsPopup()
        presenter.termsAndConditionsAccepted()
    }

    override fun termsAndConditionsItemChecked(position: Int, checked: Boolean) {
        presenter.termsAndConditionsItemChecked(position, checked)
    }

    override fun termsAndConditionsDenied() {
        clearTermsPopup()
        presenter.termsAndConditionsDenied()
    }

    override fun onDocumentVerificationCameraButtonClicked() {
        // The document verification camera button asks the presenter to swap the camera.
        presenter.onOLPSwapCamera()
    }

    override fun onDocumentVerificationCloseButtonClicked() {
        // Closing the verification screen reports the verification step as finished.
        presenter.onOLPDocumentVerificationFinished()
    }

    // endregion
    // endregion
}

/*
 * Shows and dismisses dialogs about granting Allianz consent by observing boolean LiveData flags
 * on a PolicyViewModel, and receives the dialogs' results through onFragmentResult, because each
 * dialog registers this controller as its result listener. Results either hand false back to the
 * flags through setValue, or, for one request key with response code 0, call matchPolicy in a coroutine.
 * That call raises the success, failure or error flag, and those flags then open the matching
 * dialogs. viewModel must be assigned, and the fragment's view must exist, before
 * handleShowAllianzDialogsObservables runs.
 */
package com.sc.retail.allianz

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.ConsentAcceptanceStatusEntity
import com.sc.core_model.entities.PolicyMatchEntity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.R
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.MessageInfo
import com.sc.ui_components.dialog.RdcUiDialogFragment
import com.sc.ui_components.dialog.showDialog
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.allianz.PolicyViewModel
import translation.TranslatedText
import translation.translateInScope

/**
 * A controller that handles presenting dialog fragments to answer to the user
 * about the success or failure of granting AllianzConsent.
 */
open class AllianzDialogsController(private val fragment: Fragment) : FragmentResultListener {

  companion object {}

  /**
   * Must be assigned before handleShowAllianzDialogsObservables or onFragmentResult runs, or
   * reading it throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: PolicyViewModel

  /**
   * Observes with the view's lifecycle, so observers go away when the view is destroyed. A value
   * already held by the LiveData is delivered again when the view is recreated, which can show the
   * dialog again.
   */
  fun handleAllianzDialogLiveData(
    liveData: MutableLiveData<Boolean>,
    showDialogFunction: () -> Unit,
    dismissDialogFunction: () -> Unit = {},
  ): Unit = liveData.observe(fragment.viewLifecycleOwner) { isShown ->
    if (isShown) showDialogFunction() else dismissDialogFunction()
  }

  private fun showDialog(
    requestKey: String,
    icon: ProtonIcons? = null,
    caption: String? = null,
    message: String?,
    mode: DialogMode = DialogMode.Info,
    buttons: List<TranslatedText>,
    isCancellable: Boolean = false,
    dismissAllowingStateLoss: Boolean = false,
  ) {
    // Caption and message are translated here, and a null message sends no MessageInfo. Passing
    // this as the result listener routes button results to onFragmentResult.
    fragment.showDialog(
      requestKey = requestKey,
      icon = icon,
      caption = caption?.translateInScope(),
      message = message?.let { msg ->
        MessageInfo(
          messageList = listOf(msg.translateInScope()),
          style = R.style.CommonRdcUiDialogMessageInfoStyle
        )
      },
      mode = mode,
      buttons = buttons,
      isCancelable = isCancellable,
      dismissAllowingStateLoss = dismissAllowingStateLoss,
      backgroundColor = Color.BLACK,
      resultListener = this,
    )
  }

  /**
   * The form the profile hub (ProfileController) shows its own dialogs in: a title, an optional
   * subtitle and description (shown as the message lines, subtitle first), translated here like
   * the caption and message above, and the already translated action labels. The title is also the
   * dialog's request key, and this controller hears its result.
   */
  fun showDialog(
    title: String,
    icon: ProtonIcons? = null,
    subtitle: String? = null,
    description: String? = null,
    mode: DialogMode = DialogMode.Default,
    actions: List<String>,
  ): Unit = fragment.showDialog(
    requestKey = title,
    icon = icon,
    caption = title.translateInScope(),
    message = listOfNotNull(subtitle, description).takeIf { it.isNotEmpty() }?.let { lines ->
      MessageInfo(messageList = lines.map { it.translateInScope() }, style = R.style.CommonRdcUiDialogMessageInfoStyle)
    },
    mode = mode,
    buttons = actions,
    resultListener = this,
  )

  /** The connection success dialog's button: its flag goes down (resetDialogFlag); the hub adds to it. */
  open fun onAllianzConnectionSuccessButtonClick(): Unit = resetDialogFlag()

  fun handleShowAllianzDialogsObservables() {
    // Only the progress flag has a dismiss branch; the other three flags do nothing when they turn
    // false.
    viewModel.consentPending.observe(fragment.viewLifecycleOwner) { action ->
      if (action) {
        showAllianzProgressDialog()
      } else {
        hideCurrentDialog()
      }
    }

    handleAllianzDialogLiveData(viewModel.consentSuccess, ::showAllianzSuccessDialog)
    handleAllianzDialogLiveData(viewModel.consentFailure, ::showAllianzNegativeResponseDialog)
    handleAllianzDialogLiveData(viewModel.consentError, ::showAllianzErrorDialog)
  }

  open fun resetDialogFlag(): Unit = viewModel.consentSuccess.setValue(false)

  /**
   * Has no buttons and can be cancelled, so the user can close it while matchPolicy is still
   * running.
   */
  private fun showAllianzProgressDialog(): Unit = showDialog(
    requestKey = an_2.a(35534),
    caption = an_2.a(35535),
    message = null,
    mode = DialogMode.Default,
    buttons = emptyList(),
    isCancellable = true
  )

  private fun hideCurrentDialog() {
    // Looks the dialog up by tag in the parent fragment manager; if nothing is found or it is not
    // an RdcUiDialogFragment, nothing is dismissed.
    val dialog = fragment.parentFragmentManager.findFragmentByTag(an_2.a(35561))
    if (dialog is RdcUiDialogFragment) {
      dialog.dismissAllowingStateLoss()
    }
  }

  private fun showAllianzSuccessDialog(): Unit = showDialog(
    requestKey = an_2.a(35564),
    icon = ProtonIcons.CheckCircle,
    caption = an_2.a(35565),
    message = null,
    mode = DialogMode.Success,
    buttons = listOf(an_2.a(35563).translateInScope())
  )

  private fun showAllianzErrorDialog(): Unit = showDialog(
    requestKey = an_2.a(35556),
    icon = ProtonIcons.XCircle,
    caption = an_2.a(35557),
    message = an_2.a(35558),
    mode = DialogMode.Error,
    buttons = listOf(an_2.a(35555).translateInScope())
  )

  private fun showAllianzNegativeResponseDialog(): Unit {
    showDialog(
      requestKey = an_2.a(35551),
      icon = ProtonIcons.WarningCircle,
      caption = an_2.a(35552),
      message = an_2.a(35553),
      mode = DialogMode.Default,
      buttons = listOf(an_2.a(35550).translateInScope()),
      dismissAllowingStateLoss = true
    )
  }

  override fun onFragmentResult(requestKey: String, data: Bundle) {
    // Read for every request key before the key is matched, not only for the key that checks it.
    val responseCode = data.get(an_2.a(14621)) as Int
    when (requestKey) {
      an_2.a(14627) -> viewModel.consentFailure.setValue(false)
      an_2.a(14626) -> viewModel.consentError.setValue(false)
      // Policy matching only starts for response code 0
      an_2.a(14625) -> if (responseCode == 0) {
        viewModel.consentPending.setValue(true)
        // Runs in the view model's scope, so the request is not cancelled when the fragment's view
        // is destroyed.
        viewModel.viewModelScope.launch {
          when (val response = viewModel.policyUseCase.policyRepository.getPolicyMatch()) {
            is ApiResult.SuccessResult<PolicyMatchEntity> -> {
              when (response.data.status) {
                ConsentAcceptanceStatusEntity.SUCCESS -> {
                  val insurancesResponse = response.data.insurancesResponse
                  viewModel.updateInsurances(insurancesResponse)
                  viewModel.consentSuccess.setValue(true)
                }
                ConsentAcceptanceStatusEntity.FAILURE -> {
                  viewModel.consentFailure.setValue(true)
                }
                ConsentAcceptanceStatusEntity.ERROR -> {
                  viewModel.consentError.setValue(true)
                }
                else -> Unit
              }
              // Passes false to consentPending only after a result flag has been raised, so
              // the progress dialog stays up until an outcome is set.
              viewModel.consentPending.setValue(false)
            }
            is ApiResult.ErrorResult -> {
              viewModel.consentError.setValue(true)
              viewModel.consentPending.setValue(false)
            }
            else -> Unit
          }
        }
      }
      // Routes through the open resetDialogFlag, so a subclass can change what this result does.
      an_2.a(14624) -> {
        resetDialogFlag()
      }
    }
  }
}

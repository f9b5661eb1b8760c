/*
 * Runs the soft-token activation stage. Once a context is set, it asks the user to confirm through
 * a one-button dialog whose message includes the device brand, and then calls the repository's
 * activate with a fixed one-entry map. The dialog callback is bridged into the coroutine, so
 * activation waits for the user's answer. A refusal, an error result or a partial result each end
 * the flow by throwing MelvaVoActivationException, and only any other result returns normally.
 */
package com.sc.feature_melvavo.handler.impl

import app.config5.CommonConfigProvider
import app.i18n.Translations
import app.network.response.ApiResult
import app.melvavo.session.MelvaVoDependencies
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import com.sc.core_logger.Logger
import com.sc.core_utils.formatWithFallback
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoActivationException
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import dialog.DialogConfig
import events.SoftTokenEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MelvaVoActivationHandler(
    private val dialogs: DialogManager,
    private val deviceProvider: CommonConfigProvider,
    private val activationService: MelvaVoDependencies
) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {

    override suspend fun setCurrentContext(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>
    ) {
        super.setCurrentContext(context)
        Logger.debug(StringLookup.lookup(29260))
        // The whole activation runs inside setCurrentContext, so this call suspends until the
        // dialog is answered and activation finishes, and its exception reaches the caller of
        // setCurrentContext.
        startWithActivationFlow()
    }

    override fun getStage() = MelvaVoStage.ST_ACTIVATION

    suspend fun startWithActivationFlow() {
        Logger.debug(StringLookup.lookup(29262))
        val title = Translations.translate(StringLookup.lookup(29263))
        val confirmMessage = Translations.translate(StringLookup.lookup(29264))
        // The brand goes through formatWithFallback before it is placed in the substitution map
        // that the suffix translation uses.
        val input = mapOf(StringLookup.lookup(29265) to formatWithFallback(deviceProvider.brand))
        val suffix = Translations.translate(StringLookup.lookup(29266), null, input)

        // The message is built from the confirm text, then a looked-up separator, then the brand
        // suffix.
        val dialogMessage = confirmMessage + StringLookup.lookup(29267) + suffix
        val buttons = listOf(Translations.translate(StringLookup.lookup(29268)))

        // The coroutine stays suspended until the dialog callback resumes it with the confirmed
        // flag.
        val confirmed = suspendCancellableCoroutine<Boolean> { cont ->

            dialogs.show(
                DialogConfig(
                    title = title,
                    content = dialogMessage,
                    btnList = buttons
                )
            ) { result ->
                // any result other than -1 counts as confirmed
                cont.resume(result != -1)
            }
        }

        if (confirmed) {
            val activationData = mapOf(StringLookup.lookup(29269) to StringLookup.lookup(29270))
            val activationResult = activationService.melvaVoRepository.activate(activationData)

            // ErrorResult's exception is read directly, but PartialResult's may be null, so the
            // second branch can throw with a null message; results of any other kind count as
            // success.
            if (activationResult is ApiResult.ErrorResult) {
                throw MelvaVoActivationException(activationResult.exception.message)
            } else if (activationResult is ApiResult.PartialResult<*>) {
                throw MelvaVoActivationException(activationResult.exception?.message)
            }
        } else {
            // Declining throws the same exception type as a failed activation, but with no
            // message.
            throw MelvaVoActivationException()
        }
    }

}

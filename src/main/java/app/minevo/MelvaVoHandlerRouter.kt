/*
 * Dispatches soft token actions to handlers stored by stage. Continue finds the stage's handler,
 * records it as current and has it run the next step with its own context. Finish tells the last
 * handler found to finish.
 */
package app.minevo

import app.di4.KoinAware
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import viewmodel.BaseViewModel

class MelvaVoHandlerRouter<T, E: BaseViewModel, R, C: MelvaVoCallback>: KoinAware{

    /**
     * Because this is lateinit, it must be assigned before any action is handled, or the lookup
     * throws.
     */
    lateinit var melvaVoHandlersMap: LinkedHashMap<MelvaVoStage, AbstractMelvaVoHandler<T, E, R, C>>

    var currentHandler: AbstractMelvaVoHandler<T, E, R, C>? = null

    fun findHandler(melvaVoStage: MelvaVoStage?): AbstractMelvaVoHandler<T, E, R, C>? {
        // A null or unmapped stage returns null and leaves currentHandler as it was, so Finish
        // still reaches the previous handler.
        return melvaVoStage?.let { stage ->
            melvaVoHandlersMap[stage]?.also {
                currentHandler = it
            }
        }
    }

    suspend fun handleAction(action: MelvaVoAction) {
        when (action) {
            is MelvaVoAction.Continue -> {
                findHandler(action.melvaVoStage)?.let {
                    it.doNextHandler(action.melvaVoStage, it.currentContext)
                }
            }

            MelvaVoAction.Finish -> {
                currentHandler?.finishHandling(currentHandler?.currentContext)
            }
        }
    }

}

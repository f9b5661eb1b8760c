/*
 * Tells the router to finish, or to continue at an optional stage.
 */
package app.minevo

import com.sc.feature_melvavo.handler.MelvaVoStage

sealed class MelvaVoAction {
    object Finish: MelvaVoAction()
    data class Continue(val melvaVoStage: MelvaVoStage? = null): MelvaVoAction()
}

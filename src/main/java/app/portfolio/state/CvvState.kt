/*
 * CVV display states: hidden, a loaded value with a mutable visibility flag, or an error holding a
 * fixed placeholder.
 */
package app.portfolio.state

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed interface CvvState {
    object Hidden : CvvState
    data class CvvSuccess(
        val cvv: String,
        var isCvvVisible: Boolean
    ) : CvvState

    /**
     * Defaults let an error be built with no arguments, giving the placeholder with visibility
     * off.
     */
    data class ErrorState(
        val cvv: String = "***",
        var isCvvVisible: Boolean = false
    ) : CvvState


}

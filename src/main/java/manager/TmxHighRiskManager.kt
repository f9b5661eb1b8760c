/*
 * Handles a TMX (device-risk) high-risk error answer: feature_melvavo's TmxHighRiskManagerImpl warns
 * with the given message, or a default text when it is blank, and ends the session.
 */
package manager

interface TmxHighRiskManager {
    fun handleTmxHighRiskError(errorMessage: String?)
}

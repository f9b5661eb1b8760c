/*
 * Provides a singleton RiskAssessmentConfig that adds nothing to its base class.
 */
package app.tmx2


object TmxSessionDefaults : RiskAssessmentConfig()

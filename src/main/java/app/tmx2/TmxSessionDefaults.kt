/*
 * Provides a singleton RiskAssessmentConfig that adds nothing to its base class.
 */
package app.tmx2

import app.risk.RiskAssessmentConfig

object TmxSessionDefaults : RiskAssessmentConfig()

/*
 * Settings for the device risk assessment: either the TMX settings or the defaults used when TMX
 * is off. Sealed, so a choice between the two covers every case.
 */
package app.tmx2

sealed class RiskAssessmentConfig

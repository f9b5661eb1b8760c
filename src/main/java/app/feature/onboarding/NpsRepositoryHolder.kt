/*
 * Holds one NpsSurveyFeedbackSubmitter as a single field.
 */
package app.feature.onboarding

import app.data.repository.NpsSurveyFeedbackSubmitter

class NpsRepositoryHolder(val npsRepository: NpsSurveyFeedbackSubmitter)

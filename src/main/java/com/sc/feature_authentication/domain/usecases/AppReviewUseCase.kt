/*
 * Decides whether an in-app review prompt may be shown, based on when it was last shown and on a
 * stored review status, and records that a prompt was shown. saveAppReviewStatus stores the prompt
 * time and sets the status to the current build flavor. showAppReview reads both values back from
 * the first emission of each repository flow, blocking the calling thread while it does.
 */
package com.sc.feature_authentication.domain.usecases

import app.common.AppInfoProvider
import crypto.StringLookup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.investment2.UserRepository
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

class AppReviewUseCase(
    private val reviewRepository: UserRepository,
    private val userSession: AppInfoProvider,
) {
    suspend fun fetchAppReviewDetails() {
        val lastPromptMillis = reviewRepository.getAppReviewShowDate().first()
        val reviewStatus = reviewRepository.getAppReviewShowDate().first()
        val appVersion = reviewRepository.getAppReviewVersion().first()
    }
    /**
     * Once this has run, showAppReview returns false until the build flavor differs from the
     * stored status.
     */
    suspend fun saveAppReviewStatus() {
        reviewRepository.saveAppReviewShowDate()
        val buildFlavor = userSession.getBuildFlavor()
        reviewRepository.setAppReviewVersion(buildFlavor)
    }

    /**
     * Returns true only when enough calendar days have passed (or no prompt was ever recorded) and
     * no status matching the current build flavor is stored.
     */
    fun showAppReview(daysToCheckSinceLastPromptShown: Int): Boolean {
        var showReview = false
        runBlocking {

            val lastPromptMillis = reviewRepository.getAppReviewShowDate().first()
            val reviewStatus = reviewRepository.getAppReviewVersion().first()
            // Without a recorded prompt time the review may be shown right away
            if(lastPromptMillis!=null){

                val day1 = Date(System.currentTimeMillis())
                val day1_local = day1.toInstant().atZone(ZoneId.of(StringLookup.get(28769))).toLocalDate()
                val day2 = Date(lastPromptMillis).toInstant().atZone(ZoneId.of(StringLookup.get(28769))).toLocalDate()
                // Days are counted between local dates in the looked-up zone, not in 24-hour
                // spans. For example, a last prompt on day 1 and today on day 10 gives 9. That is
                // shown for a threshold of 7, but not for a threshold of 9, because the comparison
                // is strict.
                val daysToShowReviewActivity = ChronoUnit.DAYS.between(day2, day1_local)
                showReview = daysToShowReviewActivity > daysToCheckSinceLastPromptShown
            } else {
                showReview = true
            }
            // A status stored for the current build flavor suppresses the review
            if(reviewStatus==null || reviewStatus !=userSession.getBuildFlavor() || reviewStatus.isEmpty()){
                showReview = showReview && true
            } else {
                showReview = showReview && false
            }
        }
        return showReview
    }
}

/*
 * The Play in-app review callbacks of SCMSSClient.launchReview: a requested ReviewInfo is kept on
 * the ReviewState; without a stored one, the fallback launches the flow from a fresh request once
 * it succeeds. The end of the review flow needs no action.
 */
package app.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewRequestListener(private val reviewState: ReviewState) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) reviewState.reviewInfo = task.result
    }
}

class ReviewLaunchListener(private val reviewState: ReviewState) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
    }
}

class ReviewFallbackListener(
    private val reviewState: ReviewState,
    private val manager: ReviewManager
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewState.reviewInfo = task.result
            manager.launchReviewFlow(reviewState.activity, task.result)
                .addOnCompleteListener(ReviewLaunchListener(reviewState))
        }
    }
}

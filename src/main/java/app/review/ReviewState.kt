/*
 * Holds the activity a review runs in and a ReviewInfo, null until set.
 */
package app.review

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo

class ReviewState(
    val activity: Activity
) {
    var reviewInfo: ReviewInfo? = null
}

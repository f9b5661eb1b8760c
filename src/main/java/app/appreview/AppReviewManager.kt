/*
 * Declares setup, launch, prompting and dismissal of an app review; launch and prompt take an
 * action string.
 */
package app.appreview

import androidx.fragment.app.FragmentActivity
import com.sc.core_utils.NoCoverageGenerated

interface AppReviewManager {

    fun initialize()

    @NoCoverageGenerated
    fun launchReview(activity: FragmentActivity, action: String)

    @NoCoverageGenerated
    fun showReviewPrompt(action: String)

    fun dismissReview()

    companion object
}

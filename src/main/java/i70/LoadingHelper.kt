/*
 * Shows and hides a plain progress indicator over a fragment's activity: a centred ProgressBar
 * added to the activity's content frame, found again by its tag. It works before the fragment's
 * own view exists (MultiPurposeWebViewFragment shows it from onCreateView).
 */
package i70

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

object LoadingHelper {
    private const val TAG = "LoadingHelper.progress"

    fun showLoading(fragment: Fragment) {
        val content = fragment.activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewWithTag<ProgressBar>(TAG) != null) return
        val progress = ProgressBar(content.context).apply { tag = TAG }
        content.addView(
            progress,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
    }

    fun hideLoading(fragment: Fragment) {
        val content = fragment.activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<ProgressBar>(TAG)?.let { content.removeView(it) }
    }
}

/*
 * Opens the section's redirection URL in a browser Custom Tab whenever the view is clicked, using
 * the section's own context to launch it; both values are read at click time, not at construction.
 */
package app.profile.ui

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.ui.profile.items.LocateBranchSection

class LocateBranchClickListener(val section: LocateBranchSection) : View.OnClickListener {

    @NoCoverageGenerated
    override fun onClick(v: View?) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(section.context, Uri.parse(section.entity.thirdText))
    }

}

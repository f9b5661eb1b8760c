/*
 * Click listener of the profile's about card (AboutSection): opens the about screen through the
 * section's profile navigation actions.
 */
package listeners

import android.view.View
import com.sc.feature_profile.ui.profile.items.AboutSection

class AboutSectionClickListener(private val section: AboutSection, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        section.navigationActions.goToAboutScreen()
    }
}

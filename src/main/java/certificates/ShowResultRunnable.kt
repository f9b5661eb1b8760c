/*
 * App2AppActivity's answer to a merchant app's request, run on the main thread once the merchant URL
 * has been checked: a valid merchant opens the App-to-App journey (nav_ember_webview's
 * deeplink_app_to_app, whose bridge handler reads the session the activity filled) in MainActivity,
 * started as showError starts it; any other request gets the activity's error dialog.
 */
package certificates

import android.content.Intent
import android.net.Uri
import com.sc.feature_payments.R
import com.sc.feature_ember.app2app.App2AppActivity
import com.sc.ui.MainActivity
import eqwhbtf.an_2

class ShowResultRunnable(
    private val activity: App2AppActivity,
    private val isValidMerchantApp: Boolean,
    private val app2appURL: String?,
) : Runnable {
    override fun run() {
        if (!isValidMerchantApp) {
            activity.showError()
            return
        }
        val intent = Intent(activity.applicationContext, MainActivity::class.java)
        intent.data = Uri.parse(activity.getString(R.string.deeplink_app_to_app))
        intent.putExtra(an_2.a(15028), true)
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        activity.startActivity(intent)
    }
}

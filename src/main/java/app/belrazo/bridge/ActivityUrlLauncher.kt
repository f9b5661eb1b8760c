/*
 * UrlLauncher that hands the address to the activity that views it (ACTION_VIEW), started from
 * the application context that notificationModule passes in, so it needs a new task.
 */
package app.belrazo.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri

class ActivityUrlLauncher(private val context: Context) : UrlLauncher {
    override fun launch(url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/*
 * Opens the system share chooser for sendIntent and keeps mail and messaging apps out of it. It
 * builds the chooser with pendingIntent's IntentSender as the callback. It then asks the package
 * manager, reached through handler.bridge.context, which activities can handle sendIntent, and
 * lists those whose package name contains an excluded fragment in the chooser's exclude extra.
 * Finally it starts the chooser for a result through handler.bridge.
 */
package app.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import com.sc.feature_webview.jshandler.social_sharing.SocialSharingHandler

class ShareChooserRunnable(
    val sendIntent: Intent,
    val chooserTitle: String,
    val pendingIntent: PendingIntent,
    val handler: SocialSharingHandler,
    val requestFlag: Boolean,
) : Runnable {

    // Package name fragments whose activities are excluded from the chooser
    private val EXCLUDED_LABELS = listOf("mms", "email", "messaging", "outlook", "gm")

    override fun run() {
        // The chooser is created first, and the exclusion list is put into it afterward as an
        // extra.
        val chooserIntent = Intent.createChooser(sendIntent, chooserTitle, pendingIntent.intentSender)

        // Collect ComponentName objects to exclude
        val excludedComponents = mutableListOf<ComponentName>()

        sendIntent.let { shareIntent ->
            val pm = handler.bridge.context.packageManager
            // If the package manager is null, resInfoList is null and nothing is excluded, but the
            // chooser is still launched.
            val resInfoList = pm?.queryIntentActivities(shareIntent, 0)

            resInfoList?.forEach { resolveInfo ->
                val activityInfo = resolveInfo.activityInfo
                val packageName  = activityInfo.packageName
                val clsName      = activityInfo.name

                // This is a plain substring test on the package name, so "gm" matches anywhere in
                // it: a package named "com.example.gmaps" would also be excluded.
                val shouldExclude = EXCLUDED_LABELS.any { label -> packageName.contains(label) }
                if (shouldExclude) {
                    excludedComponents.add(ComponentName(packageName, clsName))
                }
            }
        }

        // Exclude the matched activities from the chooser
        chooserIntent.putExtra(
            Intent.EXTRA_EXCLUDE_COMPONENTS,
            excludedComponents.toTypedArray()
        )

        // The request code is 1 when requestFlag is true and 2 otherwise.
        handler.bridge.startActivityForResult(
            handler,
            chooserIntent,
            if (requestFlag) 1 else 2
        )
    }
}

/*
 * Opens a share chooser for sendIntent with pendingIntent's IntentSender as the callback, and
 * excludes mail and messaging activities from it. The activities to exclude come from querying a
 * separate plain-text ACTION_SEND intent that carries the message and the url, not from sendIntent
 * itself. The chooser is then started for a result through handler.bridge.
 */
package app.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import com.sc.feature_webview.jshandler.social_sharing.SocialSharingHandler2
import kotlin.jvm.internal.Ref

class TextShareRunnable (
    val message: String?,
    val url: String?,
    val sendIntent: Intent,
    val finalTitle: Ref.ObjectRef<String?>,
    val pendingIntent: PendingIntent,
    val handler: SocialSharingHandler2,
    val requestFlag: Boolean
) : Runnable {

    override fun run() {
        // backupIntent is only used for the package-manager query below and is never launched.
        val backupIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                // The text is the message and the url on separate lines: message "Hi" and url "u"
                // give "Hi\nu".
                putExtra(Intent.EXTRA_TEXT, "$message\n$url")
                type = "text/plain"
            }

        // finalTitle.element is read when run executes, so it reflects any value set after
        // construction, and it may be null.
        val chooserIntent= Intent.createChooser(sendIntent, finalTitle.element, pendingIntent.intentSender)
        val excludedComponents = mutableListOf<ComponentName>()
        handler.bridge.context.packageManager.queryIntentActivities(backupIntent, 0).forEach { resInfoList ->
            val name = resInfoList.activityInfo.packageName
            val clsName = resInfoList.activityInfo.name
            // Any package name containing one of these five fragments as a substring is excluded.
            if (name.contains("mms") || name.contains("email") || name.contains("messaging") || name.contains("outlook") || name.contains("gm")) {
                excludedComponents.add(ComponentName(name, clsName))
            }
        }

        chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents.toTypedArray())
        handler.bridge.startActivityForResult(
            handler,
            chooserIntent,
            if (requestFlag) 1 else 2,
        )
    }
}

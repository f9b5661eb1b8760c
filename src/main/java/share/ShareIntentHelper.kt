/*
 * Written from its call (declared nowhere in the tree): hands a page's title, link and description
 * to the system share chooser as plain text, the description and the link on separate lines (as
 * the tree's TextShareRunnable joins a message and a url), under the page title.
 */
package share

import android.content.Context
import android.content.Intent

object ShareIntentHelper {
    fun share(context: Context, title: String, url: String, desc: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, "$desc\n$url")
        }
        context.startActivity(Intent.createChooser(sendIntent, title))
    }
}

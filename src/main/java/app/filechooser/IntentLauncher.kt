/*
 * Opens a URI string with an ACTION_VIEW intent in a new task, so any Context can start it. Types
 * 2, 3 and 4 add a tel:, geo: or mailto: prefix. Other types, null included, use the string
 * unchanged. A null uri does nothing.
 */
package app.filechooser

import android.content.Context
import android.content.Intent
import android.net.Uri

class IntentLauncher {
    companion object {

        @JvmStatic
        fun openUri(context: Context, type: Int?, uri: String?) {
            if (uri == null) {
                return
            }
            if (type == 2 || type == 3 || type == 4) {
                var start_content = ""
                when (type) {
                    2 -> start_content = "tel:"
                    3 -> start_content = "geo:"
                    4 -> start_content = "mailto:"
                }

                // The prefix check is case-sensitive. For type 2, "tel:123" stays, "123" becomes
                // "tel:123" and "TEL:123" becomes "tel:TEL:123".
                val realUri = if (uri.startsWith(start_content, false)) {
                    uri
                } else {
                    start_content + uri
                }
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(realUri)
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri)
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

        }

    }
}

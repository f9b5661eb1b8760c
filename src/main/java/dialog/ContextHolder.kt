/*
 * Keeps the context the rating dialogs are built on.
 */
package dialog

import android.content.Context

class ContextHolder(val context: Context)
